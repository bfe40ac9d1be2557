/*
 * Binds the activity_shop layout, giving typed access to a CoordinatorLayout root and twelve
 * required children: an AppBarLayout, a LinearLayout, a RecyclerView, a plain View and eight
 * TextViews. Either inflate overload produces the tree and calls bind, which finds each id in
 * order and throws on the first one missing. Otherwise the private constructor stores all the
 * references once.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtClrq;

  @NonNull
  public final TextView txtJgdm;

  @NonNull
  public final TextView txtJjzt;

  @NonNull
  public final TextView txtJyfw;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtXydm;

  @NonNull
  public final TextView txtZcdz;

  /**
   * Declared as plain View, so any view class with the id view satisfies bind, and no
   * ClassCastException can arise for it.
   */
  @NonNull
  public final View view;

  /**
   * The order of parameters matches the lookup order in bind and the positional call that ends it.
   */
  private ActivityShopBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtClrq, @NonNull TextView txtJgdm,
      @NonNull TextView txtJjzt, @NonNull TextView txtJyfw, @NonNull TextView txtShopName,
      @NonNull TextView txtXydm, @NonNull TextView txtZcdz, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.recyclerView = recyclerView;
    this.txtClrq = txtClrq;
    this.txtJgdm = txtJgdm;
    this.txtJjzt = txtJjzt;
    this.txtJyfw = txtJyfw;
    this.txtShopName = txtShopName;
    this.txtXydm = txtXydm;
    this.txtZcdz = txtZcdz;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout parameters; attachToRoot false keeps
    // the inflater from adding the view.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked appbar first and view last. With recycler_view and txt_zcdz both absent,
    // bind breaks on recycler_view, the fourth lookup, and reports only that.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_clrq;
      TextView txtClrq = rootView.findViewById(id);
      if (txtClrq == null) {
        break missingId;
      }

      id = R.id.txt_jgdm;
      TextView txtJgdm = rootView.findViewById(id);
      if (txtJgdm == null) {
        break missingId;
      }

      id = R.id.txt_jjzt;
      TextView txtJjzt = rootView.findViewById(id);
      if (txtJjzt == null) {
        break missingId;
      }

      id = R.id.txt_jyfw;
      TextView txtJyfw = rootView.findViewById(id);
      if (txtJyfw == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_xydm;
      TextView txtXydm = rootView.findViewById(id);
      if (txtXydm == null) {
        break missingId;
      }

      id = R.id.txt_zcdz;
      TextView txtZcdz = rootView.findViewById(id);
      if (txtZcdz == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve views were found.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting the root confirms the layout's top element is a CoordinatorLayout, throwing
      // ClassCastException otherwise.
      return new ActivityShopBinding((CoordinatorLayout) rootView, appbar, navBack, navTitle,
          recyclerView, txtClrq, txtJgdm, txtJjzt, txtJyfw, txtShopName, txtXydm, txtZcdz, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown rather than returning null, a caller that catches nothing crashes on
    // a layout missing any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the nine required child views of the activity_scratch_detail
 * layout and to its CoordinatorLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each view by id in a fixed order, then either calls the private constructor
 * or throws naming the first id it could not find. Fields never change after construction, so an
 * instance stays tied to the one tree it was bound to.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.view.ScratchView;

public final class ActivityScratchDetailBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout guaLayout;

  /**
   * The layout must declare this id as a ScratchView or a subclass of it; any other type fails in
   * bind with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ScratchView guaguakaView;

  @NonNull
  public final ScratchView guaguakaView2;

  @NonNull
  public final ImageView imgGua;

  @NonNull
  public final ImageView imgGuaTitle;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView txtGuaCoin;

  private ActivityScratchDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout guaLayout,
      @NonNull ScratchView guaguakaView, @NonNull ScratchView guaguakaView2,
      @NonNull ImageView imgGua, @NonNull ImageView imgGuaTitle, @NonNull LinearLayout navBack,
      @NonNull TextView navTitle, @NonNull TextView txtGuaCoin) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.guaLayout = guaLayout;
    this.guaguakaView = guaguakaView;
    this.guaguakaView2 = guaguakaView2;
    this.imgGua = imgGua;
    this.imgGuaTitle = imgGuaTitle;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtGuaCoin = txtGuaCoin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters.
    // Attaching happens on the next lines through addView, which is why attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_scratch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one in id. If only
    // img_gua is absent, the first four lookups succeed and the fifth breaks with id set to
    // R.id.img_gua.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.guaLayout;
      LinearLayout guaLayout = rootView.findViewById(id);
      if (guaLayout == null) {
        break missingId;
      }

      id = R.id.guaguaka_view;
      ScratchView guaguakaView = rootView.findViewById(id);
      if (guaguakaView == null) {
        break missingId;
      }

      id = R.id.guaguaka_view2;
      ScratchView guaguakaView2 = rootView.findViewById(id);
      if (guaguakaView2 == null) {
        break missingId;
      }

      id = R.id.img_gua;
      ImageView imgGua = rootView.findViewById(id);
      if (imgGua == null) {
        break missingId;
      }

      id = R.id.img_gua_title;
      ImageView imgGuaTitle = rootView.findViewById(id);
      if (imgGuaTitle == null) {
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

      id = R.id.txt_gua_coin;
      TextView txtGuaCoin = rootView.findViewById(id);
      if (txtGuaCoin == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityScratchDetailBinding((CoordinatorLayout) rootView, appbar, guaLayout,
          guaguakaView, guaguakaView2, imgGua, imgGuaTitle, navBack, navTitle, txtGuaCoin);
    }
    // Converts the numeric id into its package-qualified resource name, one ending in id/img_gua
    // for example, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

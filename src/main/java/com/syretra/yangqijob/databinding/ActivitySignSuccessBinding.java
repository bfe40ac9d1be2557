/*
 * Binds the activity_sign_success layout to public final fields: an app bar, six LinearLayouts
 * including navBack and navMore, a RecyclerView and five TextViews. inflate creates the tree and
 * hands it to bind. bind checks all thirteen child ids in a fixed order and throws on the first
 * absent one, so the private constructor only ever receives non-null views.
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

public final class ActivitySignSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout btnContract;

  @NonNull
  public final LinearLayout btnOnline;

  @NonNull
  public final LinearLayout lineTimedown;

  @NonNull
  public final LinearLayout lineTousu;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final LinearLayout navMore;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView txtContract1;

  @NonNull
  public final TextView txtContract2;

  @NonNull
  public final TextView txtTimedown;

  @NonNull
  public final TextView txtTip;

  private ActivitySignSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout btnContract,
      @NonNull LinearLayout btnOnline, @NonNull LinearLayout lineTimedown,
      @NonNull LinearLayout lineTousu, @NonNull LinearLayout navBack, @NonNull LinearLayout navMore,
      @NonNull TextView navTitle, @NonNull RecyclerView recommendList,
      @NonNull TextView txtContract1, @NonNull TextView txtContract2, @NonNull TextView txtTimedown,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnContract = btnContract;
    this.btnOnline = btnOnline;
    this.lineTimedown = lineTimedown;
    this.lineTousu = lineTousu;
    this.navBack = navBack;
    this.navMore = navMore;
    this.navTitle = navTitle;
    this.recommendList = recommendList;
    this.txtContract1 = txtContract1;
    this.txtContract2 = txtContract2;
    this.txtTimedown = txtTimedown;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call because an attaching inflate returns the parent, not
    // the layout root that bind needs. The parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_sign_success, parent, false);
    // Requires a non-null parent when true; a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth. If an
   * id occurs more than once, only the first view found is bound.
   */
  @NonNull
  public static ActivitySignSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so the order decides the message. With both btn_online and
      // txt_tip absent, the exception names btn_online and txt_tip is never checked.
      id = R.id.btn_contract;
      LinearLayout btnContract = rootView.findViewById(id);
      if (btnContract == null) {
        break missingId;
      }

      id = R.id.btn_online;
      LinearLayout btnOnline = rootView.findViewById(id);
      if (btnOnline == null) {
        break missingId;
      }

      id = R.id.line_timedown;
      LinearLayout lineTimedown = rootView.findViewById(id);
      if (lineTimedown == null) {
        break missingId;
      }

      id = R.id.line_tousu;
      LinearLayout lineTousu = rootView.findViewById(id);
      if (lineTousu == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_more;
      LinearLayout navMore = rootView.findViewById(id);
      if (navMore == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.txt_contract1;
      TextView txtContract1 = rootView.findViewById(id);
      if (txtContract1 == null) {
        break missingId;
      }

      id = R.id.txt_contract2;
      TextView txtContract2 = rootView.findViewById(id);
      if (txtContract2 == null) {
        break missingId;
      }

      id = R.id.txt_timedown;
      TextView txtTimedown = rootView.findViewById(id);
      if (txtTimedown == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a CoordinatorLayout; otherwise
      // this throws ClassCastException even though every child was found.
      return new ActivitySignSuccessBinding((CoordinatorLayout) rootView, appbar, btnContract,
          btnOnline, lineTimedown, lineTousu, navBack, navMore, navTitle, recommendList,
          txtContract1, txtContract2, txtTimedown, txtTip);
    }
    // getResourceName gives a package:type/entry string, so the message names the layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

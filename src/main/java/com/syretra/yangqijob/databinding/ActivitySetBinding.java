/*
 * Binds the activity_set layout, whose thirteen required children under a CoordinatorLayout root
 * are seven LinearLayouts, four TextViews, a Switch and an AppBarLayout. Both inflate overloads
 * inflate activity_set and hand the root to bind. bind searches for each id in declaration order
 * and builds the binding through the private constructor only when all are present. Otherwise it
 * throws with the resource name of the first missing id. The fields are final and set once.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout lineAccount;

  @NonNull
  public final LinearLayout lineCache;

  @NonNull
  public final LinearLayout lineGexing;

  @NonNull
  public final LinearLayout lineLoginOut;

  @NonNull
  public final LinearLayout linePush;

  @NonNull
  public final LinearLayout lineVersion;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  /**
   * Typed as android.widget.Switch, so the layout's switch_gexing must be that class or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final Switch switchGexing;

  @NonNull
  public final TextView txtCache;

  @NonNull
  public final TextView txtPush;

  @NonNull
  public final TextView txtVersion;

  /**
   * Parameters follow the same order as the lookups in bind, and the call at the end of bind
   * passes them by position. Adding a view therefore means changing both together.
   */
  private ActivitySetBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout lineAccount, @NonNull LinearLayout lineCache,
      @NonNull LinearLayout lineGexing, @NonNull LinearLayout lineLoginOut,
      @NonNull LinearLayout linePush, @NonNull LinearLayout lineVersion,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle, @NonNull Switch switchGexing,
      @NonNull TextView txtCache, @NonNull TextView txtPush, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.lineAccount = lineAccount;
    this.lineCache = lineCache;
    this.lineGexing = lineGexing;
    this.lineLoginOut = lineLoginOut;
    this.linePush = linePush;
    this.lineVersion = lineVersion;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.switchGexing = switchGexing;
    this.txtCache = txtCache;
    this.txtPush = txtPush;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root then has no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since LayoutInflater accepts a null root when attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the view is attached after inflation rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With thirteen lookups in sequence, a layout lacking both line_push and txt_version fails on
    // the sixth, line_push, and txt_version is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.line_account;
      LinearLayout lineAccount = rootView.findViewById(id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_cache;
      LinearLayout lineCache = rootView.findViewById(id);
      if (lineCache == null) {
        break missingId;
      }

      id = R.id.line_gexing;
      LinearLayout lineGexing = rootView.findViewById(id);
      if (lineGexing == null) {
        break missingId;
      }

      id = R.id.line_login_out;
      LinearLayout lineLoginOut = rootView.findViewById(id);
      if (lineLoginOut == null) {
        break missingId;
      }

      id = R.id.line_push;
      LinearLayout linePush = rootView.findViewById(id);
      if (linePush == null) {
        break missingId;
      }

      id = R.id.line_version;
      LinearLayout lineVersion = rootView.findViewById(id);
      if (lineVersion == null) {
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

      id = R.id.switch_gexing;
      // A view with this id but a different class throws ClassCastException at this assignment
      // instead of reaching the missing-id path.
      Switch switchGexing = rootView.findViewById(id);
      if (switchGexing == null) {
        break missingId;
      }

      id = R.id.txt_cache;
      TextView txtCache = rootView.findViewById(id);
      if (txtCache == null) {
        break missingId;
      }

      id = R.id.txt_push;
      TextView txtPush = rootView.findViewById(id);
      if (txtPush == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the result is null.
      return new ActivitySetBinding((CoordinatorLayout) rootView, appbar, lineAccount, lineCache,
          lineGexing, lineLoginOut, linePush, lineVersion, navBack, navTitle, switchGexing,
          txtCache, txtPush, txtVersion);
    }
    // The name comes from the app's resources, for example one ending in id/line_push, and is
    // appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

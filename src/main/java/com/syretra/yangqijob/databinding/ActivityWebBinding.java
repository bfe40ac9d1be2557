/*
 * Binds the activity_web layout, exposing its app bar, a header bar with a title TextView, two
 * ConstraintLayout controls named iconBack and iconClose, and a LinearLayout named webLayout.
 * inflate builds the tree and calls bind. bind resolves the six ids in sequence and throws naming
 * the first one not found, so the constructor runs only with every view present.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout headerBarView;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final ConstraintLayout iconBack;

  @NonNull
  public final ConstraintLayout iconClose;

  @NonNull
  public final LinearLayout webLayout;

  private ActivityWebBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout headerBarView, @NonNull TextView headerTxt,
      @NonNull ConstraintLayout iconBack, @NonNull ConstraintLayout iconClose,
      @NonNull LinearLayout webLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.headerBarView = headerBarView;
    this.headerTxt = headerTxt;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching yields the layout root with layout parameters suited
    // to that parent; attachment, if asked for, follows explicitly.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // The lookup uses the id exactly as headerBarView, unlike the snake_case ids around it, so
      // the layout must declare it in that form.
      id = R.id.headerBarView;
      ConstraintLayout headerBarView = rootView.findViewById(id);
      if (headerBarView == null) {
        break missingId;
      }

      id = R.id.header_txt;
      TextView headerTxt = rootView.findViewById(id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.icon_back;
      // The typed assignment casts the found view, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than reaching the missing-id path.
      ConstraintLayout iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ConstraintLayout iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.web_layout;
      LinearLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      // Only a CoordinatorLayout root passes this cast.
      return new ActivityWebBinding((CoordinatorLayout) rootView, appbar, headerBarView, headerTxt,
          iconBack, iconClose, webLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

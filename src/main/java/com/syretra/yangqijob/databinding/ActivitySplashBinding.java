/*
 * Wraps the splash layout's views in a typed holder: inflate builds the tree from
 * R.layout.activity_splash and passes its root to bind, or bind takes an existing tree. The root
 * LinearLayout serves as both getRoot's result and splashContainer, so no child lookups happen.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout splashContainer;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's top view is a LinearLayout; any other type throws
    // ClassCastException here.
    LinearLayout splashContainer = (LinearLayout) rootView;

    return new ActivitySplashBinding((LinearLayout) rootView, splashContainer);
  }
}

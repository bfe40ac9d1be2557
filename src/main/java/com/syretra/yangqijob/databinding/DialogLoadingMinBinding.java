/*
 * Inflates the dialog_loading_min layout, or takes an already inflated tree, and keeps typed
 * references to its LinearLayout root and its single ImageView. Both inflate overloads route
 * through bind, which either finds that view or throws naming its ID.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogLoadingMinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLoad;

  private DialogLoadingMinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLoad) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true the root is added by
    // hand, so a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_loading_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingMinBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_load;
      ImageView imgLoad = rootView.findViewById(id);
      if (imgLoad == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed to bind is not a LinearLayout.
      return new DialogLoadingMinBinding((LinearLayout) rootView, imgLoad);
    }
    // Only the img_load lookup can lead here, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

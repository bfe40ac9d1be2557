/*
 * Inflates the dialog_loading layout, or takes an already inflated tree, and keeps typed
 * references to its LinearLayout root and the one ImageView inside it. Both inflate overloads
 * route through bind, which either finds that ImageView or throws naming its ID.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingImgCoin;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingImgCoin) {
    this.rootView = rootView;
    this.loadingImgCoin = loadingImgCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true the root is added by
    // hand, so a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loading_img_coin;
      ImageView loadingImgCoin = rootView.findViewById(id);
      if (loadingImgCoin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, loadingImgCoin);
    }
    // Reached only when loading_img_coin is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_footer layout, a LinearLayout root holding an image, a progress bar and a text,
 * to typed fields. Both inflate overloads feed bind, which looks up the three children and returns
 * a binding only if each one exists. Code using the footer then reads footImg, footProress and
 * footTxt instead of searching by id.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ViewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footImg;

  @NonNull
  public final ProgressBar footProress;

  @NonNull
  public final TextView footTxt;

  private ViewFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView footImg,
      @NonNull ProgressBar footProress, @NonNull TextView footTxt) {
    this.rootView = rootView;
    this.footImg = footImg;
    this.footProress = footProress;
    this.footTxt = footTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params on the
    // root while leaving attachment to the caller. With attachToParent true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // Children are checked in the order image, progress bar, text. If the image is present but
      // the progress bar is missing, id still holds foot_proress when the chain breaks, and that
      // is the name reported.
      id = R.id.foot_img;
      ImageView footImg = rootView.findViewById(id);
      if (footImg == null) {
        break missingId;
      }

      id = R.id.foot_proress;
      ProgressBar footProress = rootView.findViewById(id);
      if (footProress == null) {
        break missingId;
      }

      id = R.id.foot_txt;
      TextView footTxt = rootView.findViewById(id);
      if (footTxt == null) {
        break missingId;
      }

      return new ViewFooterBinding((LinearLayout) rootView, footImg, footProress, footTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_job_sign layout, whose root is a LinearLayout holding one ShapeableImageView, so
 * callers reach that image through a field instead of repeated lookups. Both inflate overloads end
 * in bind, which finds the image by id, casts the root and builds the holder, which stays tied to
 * that one inflated tree.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.yangqijob.R;

public final class ItemJobSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgJobSign;

  /**
   * Private, so every instance comes from bind after the image has been checked as present.
   */
  private ItemJobSignBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgJobSign) {
    this.rootView = rootView;
    this.imgJobSign = imgJobSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while leaving attach false lets the inflater give the root layout params
   * from that parent; attaching is then done by hand, and with attachToParent true a null parent
   * makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemJobSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout because it is cast to one; any other root type throws
   * ClassCastException.
   */
  @NonNull
  public static ItemJobSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    missingId: {
      id = R.id.img_job_sign;
      ShapeableImageView imgJobSign = rootView.findViewById(id);
      if (imgJobSign == null) {
        break missingId;
      }

      return new ItemJobSignBinding((LinearLayout) rootView, imgJobSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

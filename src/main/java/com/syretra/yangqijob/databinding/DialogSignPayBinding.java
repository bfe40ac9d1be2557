/*
 * Binds dialog_sign_pay, whose root is a LinearLayout, and exposes a Button, two ImageViews and
 * two ConstraintLayout rows as public final fields. Unlike the ConstraintLayout-rooted dialogs,
 * the linearLayout field is not found by ID; it is the root itself, so getRoot and linearLayout
 * return the same object. The inflate overloads build the tree and hand it to bind. bind throws
 * NullPointerException naming the first of its five searched IDs that is missing.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogSignPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayConfirm;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWxpay;

  @NonNull
  public final ConstraintLayout lineAlipay;

  @NonNull
  public final ConstraintLayout lineWxpay;

  /**
   * Refers to the same view as rootView. bind fills it from the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private DialogSignPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayConfirm,
      @NonNull ImageView imgAlipay, @NonNull ImageView imgWxpay,
      @NonNull ConstraintLayout lineAlipay, @NonNull ConstraintLayout lineWxpay,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnPayConfirm = btnPayConfirm;
    this.imgAlipay = imgAlipay;
    this.imgWxpay = imgWxpay;
    this.lineAlipay = lineAlipay;
    this.lineWxpay = lineWxpay;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, and the explicit addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.dialog_sign_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing the five looked-up IDs. The root type
   * is checked only after all five are found.
   */
  @NonNull
  public static DialogSignPayBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_pay_confirm;
      Button btnPayConfirm = rootView.findViewById(id);
      if (btnPayConfirm == null) {
        break missingId;
      }

      id = R.id.img_alipay;
      ImageView imgAlipay = rootView.findViewById(id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_wxpay;
      ImageView imgWxpay = rootView.findViewById(id);
      if (imgWxpay == null) {
        break missingId;
      }

      id = R.id.line_alipay;
      ConstraintLayout lineAlipay = rootView.findViewById(id);
      if (lineAlipay == null) {
        break missingId;
      }

      id = R.id.line_wxpay;
      ConstraintLayout lineWxpay = rootView.findViewById(id);
      if (lineWxpay == null) {
        break missingId;
      }

      // No lookup is needed because the root is the view itself, so this field cannot be missing.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new DialogSignPayBinding((LinearLayout) rootView, btnPayConfirm, imgAlipay, imgWxpay,
          lineAlipay, lineWxpay, linearLayout);
    }
    // Example: if line_wxpay alone is missing, the four earlier lookups pass and the message names
    // line_wxpay. The cast just above is never reached in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

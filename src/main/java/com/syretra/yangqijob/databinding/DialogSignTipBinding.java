/*
 * Binds dialog_sign_tip, a LinearLayout-rooted tree, to public final fields: a Button, three
 * LinearLayout rows, five TextViews, and linearLayout, which is the root itself. Both inflate
 * overloads inflate the layout and then call bind. bind checks nine IDs in a fixed order and casts
 * the root partway through, so the kind of failure depends on where the first problem is. A
 * complete tree yields an object whose fields and getRoot stay fixed for its lifetime.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogSignTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignConfirm;

  @NonNull
  public final LinearLayout lineLimit1;

  @NonNull
  public final LinearLayout lineLimit2;

  @NonNull
  public final LinearLayout lineSignTip;

  /**
   * Same view as rootView. It is taken from the root by a cast, not found by ID.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtLimit1Name;

  @NonNull
  public final TextView txtLimit1Value;

  @NonNull
  public final TextView txtLimit2Name;

  @NonNull
  public final TextView txtLimit2Value;

  @NonNull
  public final TextView txtSignTip;

  /**
   * Reachable only from bind, so every argument here has already passed a null check or comes from
   * the root cast.
   */
  private DialogSignTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignConfirm,
      @NonNull LinearLayout lineLimit1, @NonNull LinearLayout lineLimit2,
      @NonNull LinearLayout lineSignTip, @NonNull LinearLayout linearLayout,
      @NonNull TextView txtLimit1Name, @NonNull TextView txtLimit1Value,
      @NonNull TextView txtLimit2Name, @NonNull TextView txtLimit2Value,
      @NonNull TextView txtSignTip) {
    this.rootView = rootView;
    this.btnSignConfirm = btnSignConfirm;
    this.lineLimit1 = lineLimit1;
    this.lineLimit2 = lineLimit2;
    this.lineSignTip = lineSignTip;
    this.linearLayout = linearLayout;
    this.txtLimit1Name = txtLimit1Name;
    this.txtLimit1Value = txtLimit1Value;
    this.txtLimit2Name = txtLimit2Name;
    this.txtLimit2Value = txtLimit2Value;
    this.txtSignTip = txtSignTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when attachToParent is true, so bind
    // receives the dialog root, not parent.
    View root = inflater.inflate(R.layout.dialog_sign_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all nine looked-up IDs. Because the
   * cast sits between the lookups, a bad root can be reported as either a missing ID or a wrong
   * type.
   */
  @NonNull
  public static DialogSignTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_sign_confirm;
      Button btnSignConfirm = rootView.findViewById(id);
      if (btnSignConfirm == null) {
        break missingId;
      }

      id = R.id.line_limit1;
      LinearLayout lineLimit1 = rootView.findViewById(id);
      if (lineLimit1 == null) {
        break missingId;
      }

      id = R.id.line_limit2;
      LinearLayout lineLimit2 = rootView.findViewById(id);
      if (lineLimit2 == null) {
        break missingId;
      }

      id = R.id.line_sign_tip;
      LinearLayout lineSignTip = rootView.findViewById(id);
      if (lineSignTip == null) {
        break missingId;
      }

      // The cast runs after the first four lookups and before the last five. Example: a
      // FrameLayout root that has all four row IDs but lacks txt_sign_tip throws
      // ClassCastException here, not the missing-ID exception.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.txt_limit1_name;
      TextView txtLimit1Name = rootView.findViewById(id);
      if (txtLimit1Name == null) {
        break missingId;
      }

      id = R.id.txt_limit1_value;
      TextView txtLimit1Value = rootView.findViewById(id);
      if (txtLimit1Value == null) {
        break missingId;
      }

      id = R.id.txt_limit2_name;
      TextView txtLimit2Name = rootView.findViewById(id);
      if (txtLimit2Name == null) {
        break missingId;
      }

      id = R.id.txt_limit2_value;
      TextView txtLimit2Value = rootView.findViewById(id);
      if (txtLimit2Value == null) {
        break missingId;
      }

      id = R.id.txt_sign_tip;
      TextView txtSignTip = rootView.findViewById(id);
      if (txtSignTip == null) {
        break missingId;
      }

      return new DialogSignTipBinding((LinearLayout) rootView, btnSignConfirm, lineLimit1,
          lineLimit2, lineSignTip, linearLayout, txtLimit1Name, txtLimit1Value, txtLimit2Name,
          txtLimit2Value, txtSignTip);
    }
    // Example: if txt_limit2_value is missing, id holds R.id.txt_limit2_value at the break, and
    // the message names it even though txt_sign_tip was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_sign_bag tree, a ConstraintLayout root holding a Button, two ImageViews, a
 * LinearLayout and two TextViews, to public final fields so callers can reach those views
 * directly. Both inflate overloads inflate the layout and then call bind. bind looks up each of
 * the six IDs in turn and builds the instance only if all of them exist; otherwise it throws
 * NullPointerException naming the first ID it could not find.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogSignBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  /**
   * Required like every other field: if the layout drops the linearLayout3 ID, bind throws instead
   * of leaving this null.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtTip;

  private DialogSignBagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPositive,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull LinearLayout linearLayout3,
      @NonNull TextView txtCoin, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.linearLayout3 = linearLayout3;
    this.txtCoin = txtCoin;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of LayoutInflater so the returned view is the dialog root, which bind
    // expects, rather than parent.
    View root = inflater.inflate(R.layout.dialog_sign_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains all six IDs. Otherwise this
   * throws NullPointerException for a missing ID, or ClassCastException when it builds the result.
   */
  @NonNull
  public static DialogSignBagBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      // findViewById searches only this rootView and its descendants, so an img_close in another
      // layout cannot be returned here.
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = rootView.findViewById(id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new DialogSignBagBinding((ConstraintLayout) rootView, btnPositive, imgBg, imgClose,
          linearLayout3, txtCoin, txtTip);
    }
    // Example: with btn_positive and img_bg present but img_close missing, id is R.id.img_close at
    // the break, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

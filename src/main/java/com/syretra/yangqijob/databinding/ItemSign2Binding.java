/*
 * Binds the item_sign2 layout: a ConstraintLayout root with an ImageView imgBg and TextViews
 * txtMoney, txtPer and txtTip. Both inflate overloads inflate that layout and pass the root to
 * bind, which checks the four children in order and throws with the resource name of the first one
 * missing.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ItemSign2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtTip;

  /**
   * txtMoney, txtPer and txtTip share the TextView type, so their argument order must match the
   * call at the end of bind or the values are swapped silently.
   */
  private ItemSign2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull TextView txtMoney, @NonNull TextView txtPer, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.txtMoney = txtMoney;
    this.txtPer = txtPer;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSign2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation; the view is attached afterwards only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemSign2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout, so a tree with another root type throws
   * ClassCastException even when all four ids are present.
   */
  @NonNull
  public static ItemSign2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    // With img_bg and txt_tip both missing, the message names img_bg, since it is checked first.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new ItemSign2Binding((ConstraintLayout) rootView, imgBg, txtMoney, txtPer, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

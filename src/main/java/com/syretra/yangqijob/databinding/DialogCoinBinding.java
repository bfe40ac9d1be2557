/*
 * Inflates the dialog_coin layout, or takes an already inflated tree, and keeps typed references
 * to its LinearLayout root and eleven views inside it: four TextViews, four ImageViews, two
 * LinearLayouts and a FrameLayout. Both inflate overloads route through bind, which looks the
 * eleven IDs up one after another and either builds the binding from all of them or throws naming
 * the first one absent. The fields are public and final, so callers reach the views directly and
 * cannot reassign them.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The view under btn_positive must be a LinearLayout or a subclass; findViewById's generic
   * result is cast on assignment in bind, so any other type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPositive;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final LinearLayout mainBox;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtPositive;

  @NonNull
  public final TextView txtTip;

  private DialogCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnPositive, @NonNull TextView closeTime,
      @NonNull FrameLayout expressContainer, @NonNull ImageView imgCoin,
      @NonNull ImageView imgPlay, @NonNull ImageView imgRotate, @NonNull LinearLayout mainBox,
      @NonNull TextView txtCoin, @NonNull TextView txtPositive, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.closeTime = closeTime;
    this.expressContainer = expressContainer;
    this.imgCoin = imgCoin;
    this.imgPlay = imgPlay;
    this.imgRotate = imgRotate;
    this.mainBox = mainBox;
    this.txtCoin = txtCoin;
    this.txtPositive = txtPositive;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by hand next, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the listed order, so when several views are absent only the earliest is
    // named, e.g. btn_close rather than txt_tip.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      LinearLayout btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = rootView.findViewById(id);
      if (closeTime == null) {
        break missingId;
      }

      // expressContainer is the only FrameLayout in this binding; a different view type under this
      // ID fails the assignment with ClassCastException.
      id = R.id.express_container;
      FrameLayout expressContainer = rootView.findViewById(id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.img_coin;
      ImageView imgCoin = rootView.findViewById(id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgRotate;
      ImageView imgRotate = rootView.findViewById(id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.mainBox;
      LinearLayout mainBox = rootView.findViewById(id);
      if (mainBox == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = rootView.findViewById(id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      TextView txtPositive = rootView.findViewById(id);
      if (txtPositive == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // All eleven views were found; the root cast still throws ClassCastException if bind was
      // given a view that is not a LinearLayout.
      return new DialogCoinBinding((LinearLayout) rootView, btnClose, btnPositive, closeTime,
          expressContainer, imgCoin, imgPlay, imgRotate, mainBox, txtCoin, txtPositive, txtTip);
    }
    // id holds the ID whose lookup failed, so getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

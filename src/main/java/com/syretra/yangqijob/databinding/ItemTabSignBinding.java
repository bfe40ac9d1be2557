/*
 * Gives typed access to the item_tab_sign layout: a LinearLayout root with Buttons btnCancel and
 * btnTousu, LinearLayouts btnKefu and itemView, and TextViews txtInfo, txtPrice, txtStatus and
 * txtTitle. Inflation always ends in bind, which resolves the eight children by id in declaration
 * order, returns a holder only when all are present and otherwise throws naming the first absent
 * id. Callers read or wire the views through the public final fields; the holder has no behaviour
 * of its own.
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

public final class ItemTabSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * A LinearLayout rather than a Button, so bind assigns the btn_kefu lookup to a LinearLayout; if
   * the layout puts another view type on that id, the assignment throws ClassCastException during
   * bind.
   */
  @NonNull
  public final LinearLayout btnKefu;

  @NonNull
  public final Button btnTousu;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  /**
   * Two Buttons, two LinearLayouts and four TextViews share types pairwise or more, so the
   * argument order must match bind's call exactly or fields get the wrong views without a compile
   * error.
   */
  private ItemTabSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnKefu, @NonNull Button btnTousu, @NonNull LinearLayout itemView,
      @NonNull TextView txtInfo, @NonNull TextView txtPrice, @NonNull TextView txtStatus,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnKefu = btnKefu;
    this.btnTousu = btnTousu;
    this.itemView = itemView;
    this.txtInfo = txtInfo;
    this.txtPrice = txtPrice;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, and a true attachToParent with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemTabSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    // Lookup order decides which id the exception names; with btn_tousu and txt_title both
    // missing, the message names btn_tousu.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_kefu;
      LinearLayout btnKefu = rootView.findViewById(id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btn_tousu;
      Button btnTousu = rootView.findViewById(id);
      if (btnTousu == null) {
        break missingId;
      }

      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // only after all eight lookups have succeeded.
      return new ItemTabSignBinding((LinearLayout) rootView, btnCancel, btnKefu, btnTousu,
          itemView, txtInfo, txtPrice, txtStatus, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

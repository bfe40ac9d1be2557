/*
 * Binds the item_msg layout: a LinearLayout root with an avatar ShapeableImageView, an inner
 * itemView LinearLayout and seven TextViews from txtDate to txtUnread. Inflation always passes
 * through bind, which resolves the nine child views in a fixed order and either returns a holder
 * with all of them or throws naming the first one not found. The holder only caches references; it
 * keeps no other state and sets no content.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.yangqijob.R;

public final class ItemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgAvatar;

  /**
   * Found by R.id.item_view through findViewById, which also checks the root, so this is not
   * assumed to be a different object from rootView.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtReceiveMsg;

  @NonNull
  public final TextView txtShopname;

  @NonNull
  public final TextView txtUnread;

  /**
   * Seven adjacent parameters are TextViews, so swapping two in the call at the end of bind would
   * still compile but put texts in the wrong fields; order here and there must stay matched.
   */
  private ItemMsgBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imgAvatar,
      @NonNull LinearLayout itemView, @NonNull TextView txtDate, @NonNull TextView txtJobTitle,
      @NonNull TextView txtNickname, @NonNull TextView txtPrice, @NonNull TextView txtReceiveMsg,
      @NonNull TextView txtShopname, @NonNull TextView txtUnread) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.itemView = itemView;
    this.txtDate = txtDate;
    this.txtJobTitle = txtJobTitle;
    this.txtNickname = txtNickname;
    this.txtPrice = txtPrice;
    this.txtReceiveMsg = txtReceiveMsg;
    this.txtShopname = txtShopname;
    this.txtUnread = txtUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_msg with the parent used only for layout params, then adds it by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree, provided its root is a LinearLayout (the cast throws
   * ClassCastException otherwise) and all nine ids are found in it.
   */
  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    // Lookups run img_avatar, item_view, txt_date, txt_job_title, txt_nickname, txt_price,
    // txt_receive_msg, txt_shopname, txt_unread; if both txt_date and txt_unread are absent, the
    // exception names txt_date because the block is left at the first null.
    missingId: {
      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_job_title;
      TextView txtJobTitle = rootView.findViewById(id);
      if (txtJobTitle == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = rootView.findViewById(id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_receive_msg;
      TextView txtReceiveMsg = rootView.findViewById(id);
      if (txtReceiveMsg == null) {
        break missingId;
      }

      id = R.id.txt_shopname;
      TextView txtShopname = rootView.findViewById(id);
      if (txtShopname == null) {
        break missingId;
      }

      id = R.id.txt_unread;
      TextView txtUnread = rootView.findViewById(id);
      if (txtUnread == null) {
        break missingId;
      }

      return new ItemMsgBinding((LinearLayout) rootView, imgAvatar, itemView, txtDate, txtJobTitle,
          txtNickname, txtPrice, txtReceiveMsg, txtShopname, txtUnread);
    }
    // id still holds the value set just before the failing lookup, which is why each id is
    // assigned to the shared variable before its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

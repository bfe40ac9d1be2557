/*
 * Holds typed references to the views of the fragment_task layout, whose root is a LinearLayout.
 * inflate creates the tree and passes the root to bind; bind can also be called directly on a root
 * inflated elsewhere. bind looks up seventeen required views by id in alphabetical field order and
 * passes them to the private constructor. The first lookup that returns null ends the search and
 * becomes a NullPointerException naming that view's resource. A binding is returned only when all
 * seventeen views were found.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

/**
 * Instances are immutable, because every field is final and assigned once.
 */
public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCoin;

  @NonNull
  public final TextView btnGuanzhu;

  @NonNull
  public final LinearLayout btnMoney;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final LinearLayout lineGuaguaka;

  @NonNull
  public final LinearLayout lineGuanzhu;

  @NonNull
  public final LinearLayout lineHeaderBar;

  @NonNull
  public final LinearLayout lineLottery;

  @NonNull
  public final LinearLayout lineSignlist;

  @NonNull
  public final LinearLayout lineVideo;

  @NonNull
  public final LinearLayout lineWallet;

  @NonNull
  public final LinearLayout topLineBtn;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtSign;

  @NonNull
  public final TextView txtVideoTip;

  /**
   * Private, so bind is the only caller and each view passed in has already been checked for null.
   */
  private FragmentTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCoin,
      @NonNull TextView btnGuanzhu, @NonNull LinearLayout btnMoney, @NonNull TextView btnVideo,
      @NonNull FrameLayout expressContainer, @NonNull LinearLayout lineGuaguaka,
      @NonNull LinearLayout lineGuanzhu, @NonNull LinearLayout lineHeaderBar,
      @NonNull LinearLayout lineLottery, @NonNull LinearLayout lineSignlist,
      @NonNull LinearLayout lineVideo, @NonNull LinearLayout lineWallet,
      @NonNull LinearLayout topLineBtn, @NonNull TextView txtCoin, @NonNull TextView txtMoney,
      @NonNull TextView txtSign, @NonNull TextView txtVideoTip) {
    this.rootView = rootView;
    this.btnCoin = btnCoin;
    this.btnGuanzhu = btnGuanzhu;
    this.btnMoney = btnMoney;
    this.btnVideo = btnVideo;
    this.expressContainer = expressContainer;
    this.lineGuaguaka = lineGuaguaka;
    this.lineGuanzhu = lineGuanzhu;
    this.lineHeaderBar = lineHeaderBar;
    this.lineLottery = lineLottery;
    this.lineSignlist = lineSignlist;
    this.lineVideo = lineVideo;
    this.lineWallet = lineWallet;
    this.topLineBtn = topLineBtn;
    this.txtCoin = txtCoin;
    this.txtMoney = txtMoney;
    this.txtSign = txtSign;
    this.txtVideoTip = txtVideoTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies LayoutParams. addView attaches
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole tree under the root. Each assignment's implied cast throws a
   * ClassCastException if a view with the right id has a different class.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw. With
    // seventeen checks in field order, if both line_wallet and btn_coin are missing, the message
    // names btn_coin, because it is checked first.
    missingId: {
      id = R.id.btn_coin;
      LinearLayout btnCoin = rootView.findViewById(id);
      if (btnCoin == null) {
        break missingId;
      }

      // The btn_ prefix does not fix the type: this id must resolve to a TextView, unlike btn_coin
      // and btn_money, which must be LinearLayouts.
      id = R.id.btn_guanzhu;
      TextView btnGuanzhu = rootView.findViewById(id);
      if (btnGuanzhu == null) {
        break missingId;
      }

      id = R.id.btn_money;
      LinearLayout btnMoney = rootView.findViewById(id);
      if (btnMoney == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = rootView.findViewById(id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.line_guaguaka;
      LinearLayout lineGuaguaka = rootView.findViewById(id);
      if (lineGuaguaka == null) {
        break missingId;
      }

      id = R.id.line_guanzhu;
      LinearLayout lineGuanzhu = rootView.findViewById(id);
      if (lineGuanzhu == null) {
        break missingId;
      }

      id = R.id.line_header_bar;
      LinearLayout lineHeaderBar = rootView.findViewById(id);
      if (lineHeaderBar == null) {
        break missingId;
      }

      id = R.id.line_lottery;
      LinearLayout lineLottery = rootView.findViewById(id);
      if (lineLottery == null) {
        break missingId;
      }

      id = R.id.line_signlist;
      LinearLayout lineSignlist = rootView.findViewById(id);
      if (lineSignlist == null) {
        break missingId;
      }

      id = R.id.line_video;
      LinearLayout lineVideo = rootView.findViewById(id);
      if (lineVideo == null) {
        break missingId;
      }

      id = R.id.line_wallet;
      LinearLayout lineWallet = rootView.findViewById(id);
      if (lineWallet == null) {
        break missingId;
      }

      id = R.id.top_line_btn;
      LinearLayout topLineBtn = rootView.findViewById(id);
      if (topLineBtn == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = rootView.findViewById(id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_sign;
      TextView txtSign = rootView.findViewById(id);
      if (txtSign == null) {
        break missingId;
      }

      id = R.id.txt_video_tip;
      TextView txtVideoTip = rootView.findViewById(id);
      if (txtVideoTip == null) {
        break missingId;
      }

      // The root cast happens last, so it runs only after all seventeen lookups succeed, and a
      // wrong root class surfaces as a ClassCastException.
      return new FragmentTaskBinding((LinearLayout) rootView, btnCoin, btnGuanzhu, btnMoney,
          btnVideo, expressContainer, lineGuaguaka, lineGuanzhu, lineHeaderBar, lineLottery,
          lineSignlist, lineVideo, lineWallet, topLineBtn, txtCoin, txtMoney, txtSign, txtVideoTip);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName turns it
    // into the qualified package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

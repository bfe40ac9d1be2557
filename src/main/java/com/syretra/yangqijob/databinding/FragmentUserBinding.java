/*
 * Holds typed references to the views of the fragment_user layout so callers can reach them
 * without repeated lookups. Both inflate overloads lead into bind, which looks up twenty-two views
 * by ID on the given root. It builds the binding only when every one of them is found; otherwise
 * it throws and names the first missing ID. Every field is final and is set once in the private
 * constructor, so a binding always refers to the single view tree it was built from.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.yangqijob.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast there to LinearLayout. It is kept private and exposed only
   * through getRoot, while the child views below are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAd;

  /**
   * A ShapeableImageView from Material Components, found under R.id.img_avatar. bind assigns the
   * lookup result to this type, so a view of another type under that ID fails with
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final LinearLayout lineAd;

  @NonNull
  public final LinearLayout lineBaoming;

  @NonNull
  public final LinearLayout lineCoin;

  @NonNull
  public final LinearLayout lineFavorite;

  @NonNull
  public final LinearLayout lineHeaderBar;

  @NonNull
  public final LinearLayout lineHezuo;

  @NonNull
  public final LinearLayout lineLinghua;

  @NonNull
  public final LinearLayout lineMoney;

  @NonNull
  public final LinearLayout lineResume;

  @NonNull
  public final LinearLayout lineService;

  @NonNull
  public final LinearLayout lineSet;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final LinearLayout lineUserInfo;

  @NonNull
  public final LinearLayout lineWallet;

  @NonNull
  public final LinearLayout lineXieyi;

  @NonNull
  public final LinearLayout lineYinsi;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTip;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAd,
      @NonNull ShapeableImageView imgAvatar, @NonNull LinearLayout lineAd,
      @NonNull LinearLayout lineBaoming, @NonNull LinearLayout lineCoin,
      @NonNull LinearLayout lineFavorite, @NonNull LinearLayout lineHeaderBar,
      @NonNull LinearLayout lineHezuo, @NonNull LinearLayout lineLinghua,
      @NonNull LinearLayout lineMoney, @NonNull LinearLayout lineResume,
      @NonNull LinearLayout lineService, @NonNull LinearLayout lineSet, @NonNull LinearLayout lineTop,
      @NonNull LinearLayout lineUserInfo, @NonNull LinearLayout lineWallet,
      @NonNull LinearLayout lineXieyi, @NonNull LinearLayout lineYinsi, @NonNull TextView txtCoin,
      @NonNull TextView txtMoney, @NonNull TextView txtName, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.imgAvatar = imgAvatar;
    this.lineAd = lineAd;
    this.lineBaoming = lineBaoming;
    this.lineCoin = lineCoin;
    this.lineFavorite = lineFavorite;
    this.lineHeaderBar = lineHeaderBar;
    this.lineHezuo = lineHezuo;
    this.lineLinghua = lineLinghua;
    this.lineMoney = lineMoney;
    this.lineResume = lineResume;
    this.lineService = lineService;
    this.lineSet = lineSet;
    this.lineTop = lineTop;
    this.lineUserInfo = lineUserInfo;
    this.lineWallet = lineWallet;
    this.lineXieyi = lineXieyi;
    this.lineYinsi = lineYinsi;
    this.txtCoin = txtCoin;
    this.txtMoney = txtMoney;
    this.txtName = txtName;
    this.txtTip = txtTip;
  }

  /**
   * Returns the LinearLayout root that bind received, which is the top of the tree every public
   * field belongs to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no
   * parent-derived LayoutParams. Use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the inflated layout root rather than
    // the parent. A non-null parent still supplies layout params for that root, and attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown even though
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the first view that was
    // not found.
    int id;
    // The labeled block replaces early returns: any failed lookup breaks out to the throw below,
    // and only a run in which all 22 views are found reaches the constructor. Lookups go in the
    // listed order, so with img_ad present and img_avatar absent the checks stop at img_avatar and
    // the rest are never searched.
    missingId: {
      id = R.id.img_ad;
      ImageView imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.line_ad;
      LinearLayout lineAd = rootView.findViewById(id);
      if (lineAd == null) {
        break missingId;
      }

      id = R.id.line_baoming;
      LinearLayout lineBaoming = rootView.findViewById(id);
      if (lineBaoming == null) {
        break missingId;
      }

      id = R.id.line_coin;
      LinearLayout lineCoin = rootView.findViewById(id);
      if (lineCoin == null) {
        break missingId;
      }

      id = R.id.line_favorite;
      LinearLayout lineFavorite = rootView.findViewById(id);
      if (lineFavorite == null) {
        break missingId;
      }

      id = R.id.line_header_bar;
      LinearLayout lineHeaderBar = rootView.findViewById(id);
      if (lineHeaderBar == null) {
        break missingId;
      }

      id = R.id.line_hezuo;
      LinearLayout lineHezuo = rootView.findViewById(id);
      if (lineHezuo == null) {
        break missingId;
      }

      id = R.id.line_linghua;
      LinearLayout lineLinghua = rootView.findViewById(id);
      if (lineLinghua == null) {
        break missingId;
      }

      id = R.id.line_money;
      LinearLayout lineMoney = rootView.findViewById(id);
      if (lineMoney == null) {
        break missingId;
      }

      id = R.id.line_resume;
      LinearLayout lineResume = rootView.findViewById(id);
      if (lineResume == null) {
        break missingId;
      }

      id = R.id.line_service;
      LinearLayout lineService = rootView.findViewById(id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.line_set;
      LinearLayout lineSet = rootView.findViewById(id);
      if (lineSet == null) {
        break missingId;
      }

      id = R.id.line_top;
      LinearLayout lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.line_user_info;
      LinearLayout lineUserInfo = rootView.findViewById(id);
      if (lineUserInfo == null) {
        break missingId;
      }

      id = R.id.line_wallet;
      LinearLayout lineWallet = rootView.findViewById(id);
      if (lineWallet == null) {
        break missingId;
      }

      id = R.id.line_xieyi;
      LinearLayout lineXieyi = rootView.findViewById(id);
      if (lineXieyi == null) {
        break missingId;
      }

      id = R.id.line_yinsi;
      LinearLayout lineYinsi = rootView.findViewById(id);
      if (lineYinsi == null) {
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

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is some
      // other view type, even when all children were found.
      return new FragmentUserBinding((LinearLayout) rootView, imgAd, imgAvatar, lineAd, lineBaoming,
          lineCoin, lineFavorite, lineHeaderBar, lineHezuo, lineLinghua, lineMoney, lineResume,
          lineService, lineSet, lineTop, lineUserInfo, lineWallet, lineXieyi, lineYinsi, txtCoin,
          txtMoney, txtName, txtTip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view; for example, it ends in id/img_avatar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

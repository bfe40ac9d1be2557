/*
 * Holds typed references to the views of the activity_money_cash layout, so callers reach them as
 * fields rather than through their own id lookups. Both inflate overloads end in bind, and callers
 * holding an already inflated view can call bind directly. bind looks up each of the nineteen
 * child ids in a fixed order and then builds the object through the private constructor. The
 * object keeps no other state: every reference is final and set once.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

public final class ActivityMoneyCashBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * CoordinatorLayout, so a layout whose top element is another type fails with a
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnCashlist;

  @NonNull
  public final TextView btnMoneylist;

  @NonNull
  public final Button btnSubmit;

  /**
   * cashItem1 through cashItem6 are separate fields, one per id, each found by its own lookup in
   * bind; adding a seventh needs a new field, constructor parameter and lookup.
   */
  @NonNull
  public final ConstraintLayout cashItem1;

  @NonNull
  public final ConstraintLayout cashItem2;

  @NonNull
  public final ConstraintLayout cashItem3;

  @NonNull
  public final ConstraintLayout cashItem4;

  @NonNull
  public final ConstraintLayout cashItem5;

  @NonNull
  public final ConstraintLayout cashItem6;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWxpay;

  @NonNull
  public final ConstraintLayout lineAlipay;

  @NonNull
  public final LinearLayout lineList1;

  @NonNull
  public final LinearLayout lineList2;

  @NonNull
  public final ConstraintLayout lineWxpay;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView txtMoney;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned a non-null view, which is what backs the NonNull annotations on the fields.
   */
  private ActivityMoneyCashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnCashlist, @NonNull TextView btnMoneylist,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout cashItem1,
      @NonNull ConstraintLayout cashItem2, @NonNull ConstraintLayout cashItem3,
      @NonNull ConstraintLayout cashItem4, @NonNull ConstraintLayout cashItem5,
      @NonNull ConstraintLayout cashItem6, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgWxpay, @NonNull ConstraintLayout lineAlipay,
      @NonNull LinearLayout lineList1, @NonNull LinearLayout lineList2,
      @NonNull ConstraintLayout lineWxpay, @NonNull LinearLayout navBack,
      @NonNull TextView navTitle, @NonNull TextView txtMoney) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnCashlist = btnCashlist;
    this.btnMoneylist = btnMoneylist;
    this.btnSubmit = btnSubmit;
    this.cashItem1 = cashItem1;
    this.cashItem2 = cashItem2;
    this.cashItem3 = cashItem3;
    this.cashItem4 = cashItem4;
    this.cashItem5 = cashItem5;
    this.cashItem6 = cashItem6;
    this.imgAlipay = imgAlipay;
    this.imgWxpay = imgWxpay;
    this.lineAlipay = lineAlipay;
    this.lineList1 = lineList1;
    this.lineList2 = lineList2;
    this.lineWxpay = lineWxpay;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtMoney = txtMoney;
  }

  /**
   * Returns the same view passed to bind, typically handed to setContentView or returned from a
   * view-creating callback.
   */
  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind always
    // receives the layout's own root rather than the parent; parent is still passed so the root
    // gets layout params matching it. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_money_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyCashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Each break skips the return at the end of the block and lands on the throw below, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is found but btn_cashlist is not, id holds R.id.btn_cashlist at the
      // break, and the message names that resource.
      id = R.id.btn_cashlist;
      TextView btnCashlist = rootView.findViewById(id);
      if (btnCashlist == null) {
        break missingId;
      }

      id = R.id.btn_moneylist;
      TextView btnMoneylist = rootView.findViewById(id);
      if (btnMoneylist == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a Button throws a ClassCastException here rather than the missing-view error.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cashItem1;
      ConstraintLayout cashItem1 = rootView.findViewById(id);
      if (cashItem1 == null) {
        break missingId;
      }

      id = R.id.cashItem2;
      ConstraintLayout cashItem2 = rootView.findViewById(id);
      if (cashItem2 == null) {
        break missingId;
      }

      id = R.id.cashItem3;
      ConstraintLayout cashItem3 = rootView.findViewById(id);
      if (cashItem3 == null) {
        break missingId;
      }

      id = R.id.cashItem4;
      ConstraintLayout cashItem4 = rootView.findViewById(id);
      if (cashItem4 == null) {
        break missingId;
      }

      id = R.id.cashItem5;
      ConstraintLayout cashItem5 = rootView.findViewById(id);
      if (cashItem5 == null) {
        break missingId;
      }

      id = R.id.cashItem6;
      ConstraintLayout cashItem6 = rootView.findViewById(id);
      if (cashItem6 == null) {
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

      id = R.id.lineList1;
      LinearLayout lineList1 = rootView.findViewById(id);
      if (lineList1 == null) {
        break missingId;
      }

      id = R.id.lineList2;
      LinearLayout lineList2 = rootView.findViewById(id);
      if (lineList2 == null) {
        break missingId;
      }

      id = R.id.line_wxpay;
      ConstraintLayout lineWxpay = rootView.findViewById(id);
      if (lineWxpay == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      return new ActivityMoneyCashBinding((CoordinatorLayout) rootView, appbar, btnCashlist,
          btnMoneylist, btnSubmit, cashItem1, cashItem2, cashItem3, cashItem4, cashItem5,
          cashItem6, imgAlipay, imgWxpay, lineAlipay, lineList1, lineList2, lineWxpay, navBack,
          navTitle, txtMoney);
    }
    // getResourceName returns the full name in package:type/entry form, and throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

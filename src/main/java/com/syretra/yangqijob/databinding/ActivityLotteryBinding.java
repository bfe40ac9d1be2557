/*
 * Binds the views of the activity_lottery layout, whose root is a CoordinatorLayout, to 25 typed
 * public fields. Callers either use an inflate overload, which inflates the layout and passes the
 * root to bind, or call bind on a root they inflated themselves. bind looks up every required id
 * in declaration order and throws a NullPointerException naming the first id it cannot find, so a
 * binding it returns has no null fields. Fields are final and set once by the private constructor,
 * which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

/**
 * Holding an instance means all 25 lookups succeeded against the same tree, since bind is the only
 * caller of the constructor.
 */
public final class ActivityLotteryBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to CoordinatorLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBoxBg;

  @NonNull
  public final ImageView imageTitle;

  /**
   * item1 through item8 are eight separate ConstraintLayout fields rather than an array, so code
   * that treats them as a sequence must list each by name.
   */
  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final ConstraintLayout item4;

  @NonNull
  public final ConstraintLayout item5;

  @NonNull
  public final ConstraintLayout item6;

  @NonNull
  public final ConstraintLayout item7;

  @NonNull
  public final ConstraintLayout item8;

  @NonNull
  public final ConstraintLayout itemBtn;

  /**
   * itemImg1 through itemImg8 are likewise eight separate ImageView fields, each looked up by its
   * own id.
   */
  @NonNull
  public final ImageView itemImg1;

  @NonNull
  public final ImageView itemImg2;

  @NonNull
  public final ImageView itemImg3;

  @NonNull
  public final ImageView itemImg4;

  @NonNull
  public final ImageView itemImg5;

  @NonNull
  public final ImageView itemImg6;

  @NonNull
  public final ImageView itemImg7;

  @NonNull
  public final ImageView itemImg8;

  @NonNull
  public final LinearLayout jiangBox;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView txtCount;

  /**
   * Only copies references; it checks nothing and relies on bind having rejected any null lookup
   * before calling it.
   */
  private ActivityLotteryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imageBg2, @NonNull ImageView imageBoxBg,
      @NonNull ImageView imageTitle, @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item2, @NonNull ConstraintLayout item3,
      @NonNull ConstraintLayout item4, @NonNull ConstraintLayout item5,
      @NonNull ConstraintLayout item6, @NonNull ConstraintLayout item7,
      @NonNull ConstraintLayout item8, @NonNull ConstraintLayout itemBtn,
      @NonNull ImageView itemImg1, @NonNull ImageView itemImg2, @NonNull ImageView itemImg3,
      @NonNull ImageView itemImg4, @NonNull ImageView itemImg5, @NonNull ImageView itemImg6,
      @NonNull ImageView itemImg7, @NonNull ImageView itemImg8, @NonNull LinearLayout jiangBox,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageBg2 = imageBg2;
    this.imageBoxBg = imageBoxBg;
    this.imageTitle = imageTitle;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.itemBtn = itemBtn;
    this.itemImg1 = itemImg1;
    this.itemImg2 = itemImg2;
    this.itemImg3 = itemImg3;
    this.itemImg4 = itemImg4;
    this.itemImg5 = itemImg5;
    this.itemImg6 = itemImg6;
    this.itemImg7 = itemImg7;
    this.itemImg8 = itemImg8;
    this.jiangBox = jiangBox;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are not applied as
    // layout params and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root. attachToRoot
    // stays false so the call returns the layout's root, which is what bind needs, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_lottery, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so whatever value it holds at a break belongs to the
    // view that just came back null.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image_bg2;
      ImageView imageBg2 = rootView.findViewById(id);
      if (imageBg2 == null) {
        break missingId;
      }

      id = R.id.image_box_bg;
      ImageView imageBoxBg = rootView.findViewById(id);
      if (imageBoxBg == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      // For example, if appbar and the three image views before this are found but item1 is not,
      // the block breaks with id equal to R.id.item1 and none of the remaining 20 lookups run.
      id = R.id.item1;
      ConstraintLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ConstraintLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ConstraintLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ConstraintLayout item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      ConstraintLayout item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      ConstraintLayout item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      ConstraintLayout item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      ConstraintLayout item8 = rootView.findViewById(id);
      if (item8 == null) {
        break missingId;
      }

      // itemBtn is a ConstraintLayout like the eight items, but it is looked up and stored under
      // its own id and field.
      id = R.id.itemBtn;
      ConstraintLayout itemBtn = rootView.findViewById(id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.itemImg1;
      ImageView itemImg1 = rootView.findViewById(id);
      if (itemImg1 == null) {
        break missingId;
      }

      id = R.id.itemImg2;
      ImageView itemImg2 = rootView.findViewById(id);
      if (itemImg2 == null) {
        break missingId;
      }

      id = R.id.itemImg3;
      ImageView itemImg3 = rootView.findViewById(id);
      if (itemImg3 == null) {
        break missingId;
      }

      id = R.id.itemImg4;
      ImageView itemImg4 = rootView.findViewById(id);
      if (itemImg4 == null) {
        break missingId;
      }

      id = R.id.itemImg5;
      ImageView itemImg5 = rootView.findViewById(id);
      if (itemImg5 == null) {
        break missingId;
      }

      id = R.id.itemImg6;
      ImageView itemImg6 = rootView.findViewById(id);
      if (itemImg6 == null) {
        break missingId;
      }

      id = R.id.itemImg7;
      ImageView itemImg7 = rootView.findViewById(id);
      if (itemImg7 == null) {
        break missingId;
      }

      id = R.id.itemImg8;
      ImageView itemImg8 = rootView.findViewById(id);
      if (itemImg8 == null) {
        break missingId;
      }

      id = R.id.jiang_box;
      LinearLayout jiangBox = rootView.findViewById(id);
      if (jiangBox == null) {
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

      id = R.id.txt_count;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      // Reached only after all 25 views were found. The cast requires the inflated root to be a
      // CoordinatorLayout; otherwise ClassCastException is thrown here rather than the
      // missing-view exception.
      return new ActivityLotteryBinding((CoordinatorLayout) rootView, appbar, imageBg2, imageBoxBg,
          imageTitle, item1, item2, item3, item4, item5, item6, item7, item8, itemBtn, itemImg1,
          itemImg2, itemImg3, itemImg4, itemImg5, itemImg6, itemImg7, itemImg8, jiangBox, navBack,
          navTitle, txtCount);
    }
    // Converts the numeric id to its full resource name so the exception says which view is
    // missing; ids that were already found are never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

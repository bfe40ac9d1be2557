/*
 * Inflates the dialog_job_recommend layout, or takes an already inflated tree, and keeps typed
 * references to its ConstraintLayout root, two ImageViews, two TextViews and a RecyclerView. Both
 * inflate overloads route through bind, which looks the five IDs up in order and either builds the
 * binding or throws naming the first one absent. The binding sets no adapter or layout manager on
 * the RecyclerView, so the caller must supply both before the list shows anything.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogJobRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtTitle;

  private DialogJobRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull RecyclerView recommendList,
      @NonNull TextView txtRemark, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.recommendList = recommendList;
    this.txtRemark = txtRemark;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by hand next, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_job_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobRecommendBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The view under recommend_list must be a RecyclerView or a subclass; any other type fails
      // the assignment with ClassCastException.
      id = R.id.recommend_list;
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind was given a ConstraintLayout.
      return new DialogJobRecommendBinding((ConstraintLayout) rootView, imgBg, imgClose,
          recommendList, txtRemark, txtTitle);
    }
    // id still holds the failed ID at this point, e.g. R.id.txt_remark if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

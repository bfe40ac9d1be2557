/*
 * Holds the inner LinearLayout and the two TextViews of the item_job_recommend layout under a
 * LinearLayout root. Both inflate overloads build the tree and pass it to bind. bind searches for
 * the three IDs in order and throws NullPointerException naming the first one not found.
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

import com.syretra.yangqijob.R;

public final class ItemJobRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.item_view inside the root, so it is separate from the view getRoot returns
   * unless the root itself carries that ID.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTitle;

  private ItemJobRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull TextView txtTip, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.txtTip = txtTip;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; false keeps the inflater
    // from attaching it.
    View root = inflater.inflate(R.layout.item_job_recommend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobRecommendBinding bind(@NonNull View rootView) {
    int id;
    // txt_tip is checked before txt_title, so if both are missing only txt_tip is reported.
    missingId: {
      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemJobRecommendBinding((LinearLayout) rootView, itemView, txtTip, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_favorite layout: a LinearLayout root holding two inner LinearLayouts and three
 * TextViews. inflate produces the view tree and hands it to bind. bind resolves each ID in turn
 * and builds the binding only when all five views are present; otherwise it throws.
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

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by R.id.item_view inside the root. Because findViewById also checks the
   * view it is called on, this is the root itself only if the layout puts that ID on its root
   * element.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private ItemFavoriteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull LinearLayout lineTag, @NonNull TextView txtPer, @NonNull TextView txtPrice,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.lineTag = lineTag;
    this.txtPer = txtPer;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // If item_view and line_tag resolve but txt_per does not, id still holds R.id.txt_per when the
    // block is left, and that name goes into the message; txt_price and txt_title are not
    // searched.
    missingId: {
      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails even after
      // every child was found.
      return new ItemFavoriteBinding((LinearLayout) rootView, itemView, lineTag, txtPer, txtPrice,
          txtTitle);
    }
    // Looks up the resource name for the error text; this line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

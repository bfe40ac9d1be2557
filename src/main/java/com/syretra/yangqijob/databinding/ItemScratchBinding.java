/*
 * Wraps the item_scratch layout, whose root is a ConstraintLayout holding a FrameLayout bgMask, an
 * ImageView imgBg and TextViews txtCan and txtTitle. bind resolves those four by id, and takes
 * itemView straight from the root instead of searching, so the holder exposes the same
 * ConstraintLayout through both getRoot and itemView. It throws with the first missing id's
 * resource name if a lookup fails.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ItemScratchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bgMask;

  @NonNull
  public final ImageView imgBg;

  /**
   * Same object as rootView, so a listener or padding set on it applies to the whole root.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView txtCan;

  @NonNull
  public final TextView txtTitle;

  private ItemScratchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bgMask,
      @NonNull ImageView imgBg, @NonNull ConstraintLayout itemView, @NonNull TextView txtCan,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bgMask = bgMask;
    this.imgBg = imgBg;
    this.itemView = itemView;
    this.txtCan = txtCan;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScratchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_scratch with parent only for layout params and adds it afterwards when
   * attachToParent is true; a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemScratchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scratch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScratchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    // Checks run bg_mask, img_bg, txt_can, txt_title; the first null one is the id named in the
    // exception.
    missingId: {
      id = R.id.bg_mask;
      FrameLayout bgMask = rootView.findViewById(id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the item view; the cast throws
      // ClassCastException for a non-ConstraintLayout root, and id is left unchanged here since
      // every later failure first reassigns it.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.txt_can;
      TextView txtCan = rootView.findViewById(id);
      if (txtCan == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemScratchBinding((ConstraintLayout) rootView, bgMask, imgBg, itemView, txtCan,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

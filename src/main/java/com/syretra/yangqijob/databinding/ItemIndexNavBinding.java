/*
 * Pairs the ImageView and TextView of the item_index_nav layout with its LinearLayout root.
 * inflate creates the tree and delegates to bind, which throws NullPointerException naming the ID
 * if either child is absent.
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

import com.syretra.yangqijob.R;

public final class ItemIndexNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNav;

  @NonNull
  public final TextView txtNav;

  private ItemIndexNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNav,
      @NonNull TextView txtNav) {
    this.rootView = rootView;
    this.imgNav = imgNav;
    this.txtNav = txtNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment is left to addView, so
    // the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.item_index_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexNavBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups, and img_nav is checked first, so if both views are missing the
    // message names img_nav.
    missingId: {
      id = R.id.img_nav;
      ImageView imgNav = rootView.findViewById(id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.txt_nav;
      TextView txtNav = rootView.findViewById(id);
      if (txtNav == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemIndexNavBinding((LinearLayout) rootView, imgNav, txtNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

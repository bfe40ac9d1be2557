/*
 * Binds R.layout.cp_list_item_location_layout: a LinearLayout root with a TextView
 * cp_list_item_location and a FrameLayout cp_list_item_location_layout. inflate builds the tree
 * and hands the root to bind. bind finds both children by id, in that order, and throws naming the
 * first missing one; a binding is created only when both exist.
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

public final class CpListItemLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpListItemLocation;

  @NonNull
  public final FrameLayout cpListItemLocationLayout;

  private CpListItemLocationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpListItemLocation, @NonNull FrameLayout cpListItemLocationLayout) {
    this.rootView = rootView;
    this.cpListItemLocation = cpListItemLocation;
    this.cpListItemLocationLayout = cpListItemLocationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false the call returns the layout's
    // own root, and attaching is done below if requested.
    View root = inflater.inflate(R.layout.cp_list_item_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemLocationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cp_list_item_location;
      TextView cpListItemLocation = rootView.findViewById(id);
      if (cpListItemLocation == null) {
        break missingId;
      }

      id = R.id.cp_list_item_location_layout;
      // Example: if the TextView is found but this FrameLayout is not, id stays
      // R.id.cp_list_item_location_layout and the exception names it. If the TextView were
      // missing, this lookup would never run.
      FrameLayout cpListItemLocationLayout = rootView.findViewById(id);
      if (cpListItemLocationLayout == null) {
        break missingId;
      }

      return new CpListItemLocationLayoutBinding((LinearLayout) rootView, cpListItemLocation,
          cpListItemLocationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

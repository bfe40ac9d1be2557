/*
 * Binds R.layout.cp_grid_item_layout, a FrameLayout root holding a TextView with id
 * cp_gird_item_name. inflate creates the tree and passes its root to bind. bind checks for that
 * single child and reuses the root itself as cpGridItemLayout, so getRoot and cpGridItemLayout
 * refer to the same view.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class CpGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cpGirdItemName;

  @NonNull
  public final FrameLayout cpGridItemLayout;

  private CpGridItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cpGirdItemName, @NonNull FrameLayout cpGridItemLayout) {
    this.rootView = rootView;
    this.cpGirdItemName = cpGirdItemName;
    this.cpGridItemLayout = cpGridItemLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp_grid_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpGridItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cp_gird_item_name;
      // rootView is not null-checked, so a null argument fails on this call with a
      // NullPointerException before any missing id can be reported.
      TextView cpGirdItemName = rootView.findViewById(id);
      if (cpGirdItemName == null) {
        break missingId;
      }

      FrameLayout cpGridItemLayout = (FrameLayout) rootView;

      return new CpGridItemLayoutBinding((FrameLayout) rootView, cpGirdItemName, cpGridItemLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

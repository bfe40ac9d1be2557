/*
 * Holds the views of the item_job_tag layout: a LinearLayout root and the TextView txtTag. Both
 * inflate overloads inflate that layout and hand the root to bind, which looks up txtTag by id and
 * throws with the missing id's resource name if it is absent.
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

public final class ItemJobTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTag;

  private ItemJobTagBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below only when attachToParent is
    // true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_job_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout, so binding another root type throws ClassCastException;
   * findViewById also checks the root itself, so txt_tag may be on any view in the tree.
   */
  @NonNull
  public static ItemJobTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to build the error message.
    int id;
    missingId: {
      id = R.id.txt_tag;
      TextView txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      return new ItemJobTagBinding((LinearLayout) rootView, txtTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in txt_tag when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

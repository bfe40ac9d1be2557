/*
 * Binds the view_toast layout, a LinearLayout root with one required TextView txtToast, to typed
 * fields. inflate produces the tree, and bind checks for the text view before wrapping both.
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

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtToast;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull TextView txtToast) {
    this.rootView = rootView;
    this.txtToast = txtToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that a given parent can still set the root's layout params.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.txt_toast;
      TextView txtToast = rootView.findViewById(id);
      if (txtToast == null) {
        break missingId;
      }

      return new ViewToastBinding((LinearLayout) rootView, txtToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout without txt_toast, the message ends with the full resource name of that id, so
    // the log shows which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

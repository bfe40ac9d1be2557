/*
 * Binds the oauth_title_layout layout, a RelativeLayout root with one required ImageView returnId,
 * to typed fields. inflate creates the tree, and bind checks for the image before building the
 * binding.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class OauthTitleLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView returnId;

  private OauthTitleLayoutBinding(RelativeLayout rootView, ImageView returnId) {
    this.rootView = rootView;
    this.returnId = returnId;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OauthTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OauthTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own; the optional parent only shapes the root's layout
    // params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.oauth_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OauthTitleLayoutBinding bind(View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.returnId;
      ImageView returnId = rootView.findViewById(id);
      if (returnId == null) {
        break missingId;
      }

      // Reached only when the image was found; a root that is not a RelativeLayout makes the cast
      // throw ClassCastException.
      return new OauthTitleLayoutBinding((RelativeLayout) rootView, returnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

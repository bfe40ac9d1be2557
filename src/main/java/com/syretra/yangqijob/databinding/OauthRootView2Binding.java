/*
 * Gives typed access to the oauth_root_view2 layout: a RelativeLayout root and seven required
 * children. These are the feedback, other-way and state texts, a logo image, and a navigation bar
 * made of a container, a return row and a title. inflate builds the tree and passes it to bind,
 * which resolves each child in a fixed order and constructs the binding only when all seven were
 * found. No parameter carries nullness annotations, but a null parent is still usable only while
 * attachToParent is false.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class OauthRootView2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView cmccOuathFeedback;

  public final ImageView cmccOuathImageLogo;

  public final RelativeLayout cmccOuathNaviContainer;

  public final LinearLayout cmccOuathNaviReturn;

  public final TextView cmccOuathNaviTitle;

  public final TextView cmccOuathOtherWay;

  public final TextView cmccOuathStateText;

  private OauthRootView2Binding(RelativeLayout rootView, TextView cmccOuathFeedback,
      ImageView cmccOuathImageLogo, RelativeLayout cmccOuathNaviContainer,
      LinearLayout cmccOuathNaviReturn, TextView cmccOuathNaviTitle, TextView cmccOuathOtherWay,
      TextView cmccOuathStateText) {
    this.rootView = rootView;
    this.cmccOuathFeedback = cmccOuathFeedback;
    this.cmccOuathImageLogo = cmccOuathImageLogo;
    this.cmccOuathNaviContainer = cmccOuathNaviContainer;
    this.cmccOuathNaviReturn = cmccOuathNaviReturn;
    this.cmccOuathNaviTitle = cmccOuathNaviTitle;
    this.cmccOuathOtherWay = cmccOuathOtherWay;
    this.cmccOuathStateText = cmccOuathStateText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OauthRootView2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OauthRootView2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout params for the root but is not attached to here.
    // Attachment follows only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.oauth_root_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OauthRootView2Binding bind(View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // The first null lookup ends the chain, so when several children are missing only the
      // earliest in this order is reported. For example, a layout lacking both the feedback and
      // the state text names only the feedback id.
      id = R.id.cmcc_ouath_feedback;
      TextView cmccOuathFeedback = rootView.findViewById(id);
      if (cmccOuathFeedback == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_image_logo;
      ImageView cmccOuathImageLogo = rootView.findViewById(id);
      if (cmccOuathImageLogo == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_navi_container;
      RelativeLayout cmccOuathNaviContainer = rootView.findViewById(id);
      if (cmccOuathNaviContainer == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_navi_return;
      LinearLayout cmccOuathNaviReturn = rootView.findViewById(id);
      if (cmccOuathNaviReturn == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_navi_title;
      TextView cmccOuathNaviTitle = rootView.findViewById(id);
      if (cmccOuathNaviTitle == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_other_way;
      TextView cmccOuathOtherWay = rootView.findViewById(id);
      if (cmccOuathOtherWay == null) {
        break missingId;
      }

      id = R.id.cmcc_ouath_state_text;
      TextView cmccOuathStateText = rootView.findViewById(id);
      if (cmccOuathStateText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the children are stored exactly as found,
      // with no further checks.
      return new OauthRootView2Binding((RelativeLayout) rootView, cmccOuathFeedback,
          cmccOuathImageLogo, cmccOuathNaviContainer, cmccOuathNaviReturn, cmccOuathNaviTitle,
          cmccOuathOtherWay, cmccOuathStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

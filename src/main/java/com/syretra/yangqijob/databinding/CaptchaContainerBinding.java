/*
 * Binds the captcha_container layout, whose root is a LinearLayout rather than a
 * CoordinatorLayout. Its fields cover the accessRight and accessFailed groups with their
 * TextViews, a refresh ImageView, and the project's TextSeekbar and PictureVertifyView widgets.
 * Control flows from inflate to bind. bind requires all seven child ids and stops at the first
 * missing one with a NullPointerException naming it.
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
import com.syretra.yangqijob.view.captcha.PictureVertifyView;
import com.syretra.yangqijob.view.captcha.TextSeekbar;

public final class CaptchaContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessFailed;

  @NonNull
  public final TextView accessFailedText;

  @NonNull
  public final LinearLayout accessRight;

  @NonNull
  public final TextView accessText;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextSeekbar seekbar;

  @NonNull
  public final PictureVertifyView vertifyView;

  private CaptchaContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessFailed, @NonNull TextView accessFailedText,
      @NonNull LinearLayout accessRight, @NonNull TextView accessText, @NonNull ImageView refresh,
      @NonNull TextSeekbar seekbar, @NonNull PictureVertifyView vertifyView) {
    this.rootView = rootView;
    this.accessFailed = accessFailed;
    this.accessFailedText = accessFailedText;
    this.accessRight = accessRight;
    this.accessText = accessText;
    this.refresh = refresh;
    this.seekbar = seekbar;
    this.vertifyView = vertifyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and left detached, with no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater call keeps the returned view as the layout root that bind
    // expects. The parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.captcha_container, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both accessFailed and accessRight are required here, so a layout lacking either one fails
      // binding even if the other is present.
      id = R.id.accessFailed;
      LinearLayout accessFailed = rootView.findViewById(id);
      if (accessFailed == null) {
        break missingId;
      }

      id = R.id.accessFailedText;
      TextView accessFailedText = rootView.findViewById(id);
      if (accessFailedText == null) {
        break missingId;
      }

      id = R.id.accessRight;
      LinearLayout accessRight = rootView.findViewById(id);
      if (accessRight == null) {
        break missingId;
      }

      id = R.id.accessText;
      TextView accessText = rootView.findViewById(id);
      if (accessText == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The custom widgets are matched by id and then cast. A view with this id of another class
      // throws ClassCastException at the assignment instead of the missing-id exception.
      TextSeekbar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.vertifyView;
      PictureVertifyView vertifyView = rootView.findViewById(id);
      if (vertifyView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new CaptchaContainerBinding((LinearLayout) rootView, accessFailed, accessFailedText,
          accessRight, accessText, refresh, seekbar, vertifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_main layout, rooted at a LinearLayout, to 18 typed public
 * fields. The inflate overloads inflate the layout and pass its root to bind; bind can also be
 * called directly on a root inflated elsewhere. bind resolves each id in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException with that id's resource name,
 * so every returned binding has all fields non-null. The fields cover five nav entries, nav0 to
 * nav4, plus containers and txtUnread.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

/**
 * The private constructor leaves bind as the only way to build an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * nav0, nav1 and nav4 are LinearLayouts, each with an image and a text field; nav2 and nav3 are
   * ConstraintLayouts, and nav2 alone has no text field here.
   */
  @NonNull
  public final LinearLayout nav0;

  @NonNull
  public final ImageView nav0Img;

  @NonNull
  public final TextView nav0Txt;

  @NonNull
  public final LinearLayout nav1;

  @NonNull
  public final ImageView nav1Img;

  @NonNull
  public final TextView nav1Txt;

  @NonNull
  public final ConstraintLayout nav2;

  @NonNull
  public final ImageView nav2Img;

  @NonNull
  public final ConstraintLayout nav3;

  @NonNull
  public final ImageView nav3Img;

  @NonNull
  public final TextView nav3Txt;

  @NonNull
  public final LinearLayout nav4;

  @NonNull
  public final ImageView nav4Img;

  @NonNull
  public final TextView nav4Txt;

  @NonNull
  public final TextView txtUnread;

  /**
   * Stores the already verified views; it performs no lookups or null checks of its own.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull FrameLayout mainContainer, @NonNull LinearLayout nav0, @NonNull ImageView nav0Img,
      @NonNull TextView nav0Txt, @NonNull LinearLayout nav1, @NonNull ImageView nav1Img,
      @NonNull TextView nav1Txt, @NonNull ConstraintLayout nav2, @NonNull ImageView nav2Img,
      @NonNull ConstraintLayout nav3, @NonNull ImageView nav3Img, @NonNull TextView nav3Txt,
      @NonNull LinearLayout nav4, @NonNull ImageView nav4Img, @NonNull TextView nav4Txt,
      @NonNull TextView txtUnread) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.mainContainer = mainContainer;
    this.nav0 = nav0;
    this.nav0Img = nav0Img;
    this.nav0Txt = nav0Txt;
    this.nav1 = nav1;
    this.nav1Img = nav1Img;
    this.nav1Txt = nav1Txt;
    this.nav2 = nav2;
    this.nav2Img = nav2Img;
    this.nav3 = nav3;
    this.nav3Img = nav3Img;
    this.nav3Txt = nav3Txt;
    this.nav4 = nav4;
    this.nav4Img = nav4Img;
    this.nav4Txt = nav4Txt;
    this.txtUnread = txtUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToRoot is false so the inflater
    // returns the layout root itself, which bind requires, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is set before every lookup, its value at a break is exactly the id of the view
    // that was null.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nav0;
      LinearLayout nav0 = rootView.findViewById(id);
      if (nav0 == null) {
        break missingId;
      }

      id = R.id.nav0_img;
      ImageView nav0Img = rootView.findViewById(id);
      if (nav0Img == null) {
        break missingId;
      }

      id = R.id.nav0_txt;
      TextView nav0Txt = rootView.findViewById(id);
      if (nav0Txt == null) {
        break missingId;
      }

      id = R.id.nav1;
      LinearLayout nav1 = rootView.findViewById(id);
      if (nav1 == null) {
        break missingId;
      }

      id = R.id.nav1_img;
      ImageView nav1Img = rootView.findViewById(id);
      if (nav1Img == null) {
        break missingId;
      }

      id = R.id.nav1_txt;
      TextView nav1Txt = rootView.findViewById(id);
      if (nav1Txt == null) {
        break missingId;
      }

      // Example: if the nine views before nav2 are all found but nav2 is not, the block breaks
      // with id equal to R.id.nav2 and the remaining eight lookups are skipped.
      id = R.id.nav2;
      ConstraintLayout nav2 = rootView.findViewById(id);
      if (nav2 == null) {
        break missingId;
      }

      id = R.id.nav2_img;
      ImageView nav2Img = rootView.findViewById(id);
      if (nav2Img == null) {
        break missingId;
      }

      id = R.id.nav3;
      ConstraintLayout nav3 = rootView.findViewById(id);
      if (nav3 == null) {
        break missingId;
      }

      id = R.id.nav3_img;
      ImageView nav3Img = rootView.findViewById(id);
      if (nav3Img == null) {
        break missingId;
      }

      id = R.id.nav3_txt;
      TextView nav3Txt = rootView.findViewById(id);
      if (nav3Txt == null) {
        break missingId;
      }

      id = R.id.nav4;
      LinearLayout nav4 = rootView.findViewById(id);
      if (nav4 == null) {
        break missingId;
      }

      id = R.id.nav4_img;
      ImageView nav4Img = rootView.findViewById(id);
      if (nav4Img == null) {
        break missingId;
      }

      id = R.id.nav4_txt;
      TextView nav4Txt = rootView.findViewById(id);
      if (nav4Txt == null) {
        break missingId;
      }

      // txtUnread is the last lookup, so it is reported only when all 17 earlier views were
      // present.
      id = R.id.txt_unread;
      TextView txtUnread = rootView.findViewById(id);
      if (txtUnread == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; the cast needs the root to be a LinearLayout,
      // and any other root type fails here with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, linearLayout, linearLayout2,
          mainContainer, nav0, nav0Img, nav0Txt, nav1, nav1Img, nav1Txt, nav2, nav2Img, nav3, nav3Img,
          nav3Txt, nav4, nav4Img, nav4Txt, txtUnread);
    }
    // Resolves the numeric id to its full resource name for the message, so a failing bind names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

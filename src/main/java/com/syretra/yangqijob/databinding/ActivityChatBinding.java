/*
 * Binds the chat screen's layout to typed references for its app bar, navigation controls, contact
 * and job rows, status image and TUIKit ChatView. Either inflate overload loads activity_chat and
 * passes the root to bind. bind looks up eleven views in a fixed order and either returns a holder
 * with all of them or throws, naming the first ID it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * None of these fields is ever null, since construction happens only after every lookup in bind
   * succeeds, and each is set exactly once.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The chat component from Tencent's TUIKit, found by ID like the plain widgets.
   */
  @NonNull
  public final ChatView chatView;

  @NonNull
  public final ImageView imgContract;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout lineContract;

  @NonNull
  public final LinearLayout lineJob;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final LinearLayout navMore;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView navTitle2;

  @NonNull
  public final TextView txtContract;

  private ActivityChatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ChatView chatView, @NonNull ImageView imgContract, @NonNull ImageView imgStatus,
      @NonNull LinearLayout lineContract, @NonNull LinearLayout lineJob,
      @NonNull LinearLayout navBack, @NonNull LinearLayout navMore, @NonNull TextView navTitle,
      @NonNull TextView navTitle2, @NonNull TextView txtContract) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chatView = chatView;
    this.imgContract = imgContract;
    this.imgStatus = imgStatus;
    this.lineContract = lineContract;
    this.lineJob = lineJob;
    this.navBack = navBack;
    this.navMore = navMore;
    this.navTitle = navTitle;
    this.navTitle2 = navTitle2;
    this.txtContract = txtContract;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root, usually
    // through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added manually, so that bind gets the layout root
    // itself; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. For example, if img_status is absent, appbar, chat_view and
    // img_contract are found, id is set to R.id.img_status, and control jumps out to the
    // exception.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chat_view;
      ChatView chatView = rootView.findViewById(id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.img_contract;
      ImageView imgContract = rootView.findViewById(id);
      if (imgContract == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.line_contract;
      LinearLayout lineContract = rootView.findViewById(id);
      if (lineContract == null) {
        break missingId;
      }

      id = R.id.line_job;
      LinearLayout lineJob = rootView.findViewById(id);
      if (lineJob == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_more;
      LinearLayout navMore = rootView.findViewById(id);
      if (navMore == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.nav_title2;
      TextView navTitle2 = rootView.findViewById(id);
      if (navTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_contract;
      TextView txtContract = rootView.findViewById(id);
      if (txtContract == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast fails if the layout root is
      // not a CoordinatorLayout.
      return new ActivityChatBinding((CoordinatorLayout) rootView, appbar, chatView, imgContract,
          imgStatus, lineContract, lineJob, navBack, navMore, navTitle, navTitle2, txtContract);
    }
    // Resolves the failed numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_msg layout, whose root is a LinearLayout.
 * Callers get an instance from inflate, which creates the view tree and passes its root to bind,
 * or by calling bind on a root they already hold. bind looks up eighteen required views by id, in
 * alphabetical order, and passes them to the private constructor. The first one not found ends the
 * search and becomes a NullPointerException naming that resource. The refresh layout is found as a
 * descendant, so the root need not be the refresh container.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

/**
 * Every field is final and set once, so a binding never changes after bind returns it.
 */
public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPushClose;

  @NonNull
  public final LinearLayout lineHeaderBar;

  @NonNull
  public final LinearLayout lineKefu;

  @NonNull
  public final LinearLayout lineNotice;

  @NonNull
  public final LinearLayout linePush;

  @NonNull
  public final LinearLayout linePushOpen;

  @NonNull
  public final LinearLayout lineService;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the id refresh_layout anywhere under the root, not taken from the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final LinearLayout scrollLineLayout;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtNoticeMsg;

  @NonNull
  public final TextView txtNoticeNoread;

  @NonNull
  public final TextView txtReceiveMsg;

  @NonNull
  public final TextView txtServiceUnread;

  @NonNull
  public final TextView txtUnread;

  /**
   * Private, so instances come only from bind, where each view has already been checked for null.
   */
  private FragmentMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPushClose,
      @NonNull LinearLayout lineHeaderBar, @NonNull LinearLayout lineKefu,
      @NonNull LinearLayout lineNotice, @NonNull LinearLayout linePush,
      @NonNull LinearLayout linePushOpen, @NonNull LinearLayout lineService,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollLayout, @NonNull LinearLayout scrollLineLayout,
      @NonNull TextView txtJobTitle, @NonNull TextView txtNickname, @NonNull TextView txtNoticeMsg,
      @NonNull TextView txtNoticeNoread, @NonNull TextView txtReceiveMsg,
      @NonNull TextView txtServiceUnread, @NonNull TextView txtUnread) {
    this.rootView = rootView;
    this.imgPushClose = imgPushClose;
    this.lineHeaderBar = lineHeaderBar;
    this.lineKefu = lineKefu;
    this.lineNotice = lineNotice;
    this.linePush = linePush;
    this.linePushOpen = linePushOpen;
    this.lineService = lineService;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.scrollLineLayout = scrollLineLayout;
    this.txtJobTitle = txtJobTitle;
    this.txtNickname = txtNickname;
    this.txtNoticeMsg = txtNoticeMsg;
    this.txtNoticeNoread = txtNoticeNoread;
    this.txtReceiveMsg = txtReceiveMsg;
    this.txtServiceUnread = txtServiceUnread;
    this.txtUnread = txtUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build LayoutParams from,
    // and the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies LayoutParams. attachToParent true
    // then adds the root with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and every descendant. Each assignment below carries an implied
   * cast, so a view found under the right id but with the wrong class throws a ClassCastException
   * at once.
   */
  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skips the return and reaches the throw below. With
    // eighteen checks in field order, if both line_kefu and txt_unread are missing, the message
    // names line_kefu, because it is checked third.
    missingId: {
      id = R.id.img_push_close;
      ImageView imgPushClose = rootView.findViewById(id);
      if (imgPushClose == null) {
        break missingId;
      }

      id = R.id.line_header_bar;
      LinearLayout lineHeaderBar = rootView.findViewById(id);
      if (lineHeaderBar == null) {
        break missingId;
      }

      id = R.id.line_kefu;
      LinearLayout lineKefu = rootView.findViewById(id);
      if (lineKefu == null) {
        break missingId;
      }

      id = R.id.line_notice;
      LinearLayout lineNotice = rootView.findViewById(id);
      if (lineNotice == null) {
        break missingId;
      }

      id = R.id.line_push;
      LinearLayout linePush = rootView.findViewById(id);
      if (linePush == null) {
        break missingId;
      }

      id = R.id.line_push_open;
      LinearLayout linePushOpen = rootView.findViewById(id);
      if (linePushOpen == null) {
        break missingId;
      }

      id = R.id.line_service;
      LinearLayout lineService = rootView.findViewById(id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the lookups before it, this uses the snake_case id refresh_layout, which the layout
      // must declare under that exact name.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_line_layout;
      LinearLayout scrollLineLayout = rootView.findViewById(id);
      if (scrollLineLayout == null) {
        break missingId;
      }

      id = R.id.txt_job_title;
      TextView txtJobTitle = rootView.findViewById(id);
      if (txtJobTitle == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = rootView.findViewById(id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_notice_msg;
      TextView txtNoticeMsg = rootView.findViewById(id);
      if (txtNoticeMsg == null) {
        break missingId;
      }

      id = R.id.txt_notice_noread;
      TextView txtNoticeNoread = rootView.findViewById(id);
      if (txtNoticeNoread == null) {
        break missingId;
      }

      id = R.id.txt_receive_msg;
      TextView txtReceiveMsg = rootView.findViewById(id);
      if (txtReceiveMsg == null) {
        break missingId;
      }

      id = R.id.txt_service_unread;
      TextView txtServiceUnread = rootView.findViewById(id);
      if (txtServiceUnread == null) {
        break missingId;
      }

      id = R.id.txt_unread;
      TextView txtUnread = rootView.findViewById(id);
      if (txtUnread == null) {
        break missingId;
      }

      // The root cast comes last, so it runs only when all eighteen lookups succeeded, and a wrong
      // root class shows up as a ClassCastException.
      return new FragmentMsgBinding((LinearLayout) rootView, imgPushClose, lineHeaderBar, lineKefu,
          lineNotice, linePush, linePushOpen, lineService, recyclerView, refreshLayout,
          scrollLayout, scrollLineLayout, txtJobTitle, txtNickname, txtNoticeMsg, txtNoticeNoread,
          txtReceiveMsg, txtServiceUnread, txtUnread);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName gives the
    // qualified package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

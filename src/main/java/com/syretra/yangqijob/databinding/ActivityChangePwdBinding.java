/*
 * Binds the change-password layout to typed view references. inflate loads activity_change_pwd and
 * passes its root to bind, which finds each required view by ID and builds the holder. At the
 * first missing view, bind throws and names that view's resource ID, so callers get either a fully
 * filled binding or none.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; bind casts it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * refuses to build a binding when any lookup fails.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtPwd;

  @NonNull
  public final EditText txtTel;

  private ActivityChangePwdBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnSend, @NonNull Button btnSubmit,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle, @NonNull EditText txtCode,
      @NonNull EditText txtPwd, @NonNull EditText txtTel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSend = btnSend;
    this.btnSubmit = btnSubmit;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtCode = txtCode;
    this.txtPwd = txtPwd;
    this.txtTel = txtTel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so bind always receives the layout root
    // rather than the parent. If attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, and id still holds
    // the ID that was being searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.txt_code;
      EditText txtCode = rootView.findViewById(id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_pwd;
      EditText txtPwd = rootView.findViewById(id);
      if (txtPwd == null) {
        break missingId;
      }

      id = R.id.txt_tel;
      EditText txtTel = rootView.findViewById(id);
      if (txtTel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangePwdBinding((CoordinatorLayout) rootView, appbar, btnSend, btnSubmit,
          navBack, navTitle, txtCode, txtPwd, txtTel);
    }
    // Turns the numeric ID into its resource name. For example, if txt_code is absent after appbar
    // through nav_title were found, the message names txt_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_login layout to 17 typed public fields, so callers reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind,
 * or a caller passes an already inflated root straight to bind. bind looks up every required id in
 * a fixed order and fails fast with a NullPointerException naming the first one it cannot find, so
 * a returned binding never holds a null view. All fields are final and refer to the root or views
 * inside it.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

/**
 * Only bind creates instances, because the constructor is private, so every instance has passed
 * bind's null checks against one view tree.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final Button loginBtnSend;

  @NonNull
  public final CheckBox loginCheck;

  @NonNull
  public final LinearLayout loginLineCode;

  @NonNull
  public final LinearLayout loginLinePwd;

  @NonNull
  public final ImageView loginPwd;

  @NonNull
  public final ImageView loginSms;

  @NonNull
  public final Button loginSubmit;

  /**
   * loginTxtCode, loginTxtPwd and loginTxtTel are the three EditText fields in this layout.
   */
  @NonNull
  public final EditText loginTxtCode;

  @NonNull
  public final TextView loginTxtExit;

  @NonNull
  public final TextView loginTxtForget;

  @NonNull
  public final EditText loginTxtPwd;

  @NonNull
  public final EditText loginTxtTel;

  @NonNull
  public final TextView loginTxtXieyi;

  @NonNull
  public final TextView loginTxtYinsi;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView txtFeedback;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull Button loginBtnSend, @NonNull CheckBox loginCheck,
      @NonNull LinearLayout loginLineCode, @NonNull LinearLayout loginLinePwd,
      @NonNull ImageView loginPwd, @NonNull ImageView loginSms, @NonNull Button loginSubmit,
      @NonNull EditText loginTxtCode, @NonNull TextView loginTxtExit,
      @NonNull TextView loginTxtForget, @NonNull EditText loginTxtPwd,
      @NonNull EditText loginTxtTel, @NonNull TextView loginTxtXieyi,
      @NonNull TextView loginTxtYinsi, @NonNull LinearLayout mainLayout,
      @NonNull TextView txtFeedback) {
    // Only stores references; no lookups or checks happen here, so the constructor relies on bind
    // having verified each argument.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loginBtnSend = loginBtnSend;
    this.loginCheck = loginCheck;
    this.loginLineCode = loginLineCode;
    this.loginLinePwd = loginLinePwd;
    this.loginPwd = loginPwd;
    this.loginSms = loginSms;
    this.loginSubmit = loginSubmit;
    this.loginTxtCode = loginTxtCode;
    this.loginTxtExit = loginTxtExit;
    this.loginTxtForget = loginTxtForget;
    this.loginTxtPwd = loginTxtPwd;
    this.loginTxtTel = loginTxtTel;
    this.loginTxtXieyi = loginTxtXieyi;
    this.loginTxtYinsi = loginTxtYinsi;
    this.mainLayout = mainLayout;
    this.txtFeedback = txtFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML are not turned into layout params,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // which is what bind needs, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before searching, so at any break id holds exactly the view that
    // came back null. For example, if btn_close and login_btn_send are found but login_check is
    // not, id equals R.id.login_check and the later 14 lookups never run.
    missingId: {
      id = R.id.btn_close;
      LinearLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.login_btn_send;
      Button loginBtnSend = rootView.findViewById(id);
      if (loginBtnSend == null) {
        break missingId;
      }

      id = R.id.login_check;
      CheckBox loginCheck = rootView.findViewById(id);
      if (loginCheck == null) {
        break missingId;
      }

      id = R.id.login_line_code;
      LinearLayout loginLineCode = rootView.findViewById(id);
      if (loginLineCode == null) {
        break missingId;
      }

      id = R.id.login_line_pwd;
      LinearLayout loginLinePwd = rootView.findViewById(id);
      if (loginLinePwd == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      ImageView loginPwd = rootView.findViewById(id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.login_sms;
      ImageView loginSms = rootView.findViewById(id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.login_submit;
      Button loginSubmit = rootView.findViewById(id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_txt_code;
      EditText loginTxtCode = rootView.findViewById(id);
      if (loginTxtCode == null) {
        break missingId;
      }

      id = R.id.login_txt_exit;
      TextView loginTxtExit = rootView.findViewById(id);
      if (loginTxtExit == null) {
        break missingId;
      }

      id = R.id.login_txt_forget;
      TextView loginTxtForget = rootView.findViewById(id);
      if (loginTxtForget == null) {
        break missingId;
      }

      id = R.id.login_txt_pwd;
      EditText loginTxtPwd = rootView.findViewById(id);
      if (loginTxtPwd == null) {
        break missingId;
      }

      id = R.id.login_txt_tel;
      EditText loginTxtTel = rootView.findViewById(id);
      if (loginTxtTel == null) {
        break missingId;
      }

      id = R.id.login_txt_xieyi;
      TextView loginTxtXieyi = rootView.findViewById(id);
      if (loginTxtXieyi == null) {
        break missingId;
      }

      id = R.id.login_txt_yinsi;
      TextView loginTxtYinsi = rootView.findViewById(id);
      if (loginTxtYinsi == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // txt_feedback is checked last, so it is reported missing only when all 16 earlier lookups
      // succeeded.
      id = R.id.txt_feedback;
      TextView txtFeedback = rootView.findViewById(id);
      if (txtFeedback == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnClose, loginBtnSend, loginCheck,
          loginLineCode, loginLinePwd, loginPwd, loginSms, loginSubmit, loginTxtCode, loginTxtExit,
          loginTxtForget, loginTxtPwd, loginTxtTel, loginTxtXieyi, loginTxtYinsi, mainLayout,
          txtFeedback);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing; views already found are never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

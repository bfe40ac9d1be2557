/*
 * Wraps an inflated dialog_resume tree, rooted at a ConstraintLayout, in an object whose public
 * final fields hold thirteen child views: one EditText, six clickable LinearLayouts, four
 * TextViews, a Button and an ImageView. Callers can use either inflate overload, which builds the
 * tree and then calls bind, or pass an existing tree straight to bind. bind finds every view by ID
 * before it constructs anything, so an instance exists only when all thirteen were found. The
 * object holds no other state.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class DialogResumeBinding implements ViewBinding {
  /**
   * Returned by getRoot to meet the ViewBinding contract; it is the same view passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout btnSexMan;

  @NonNull
  public final LinearLayout btnSexWoman;

  @NonNull
  public final LinearLayout btnWorker1;

  @NonNull
  public final LinearLayout btnWorker2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lineAddress;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCounty;

  /**
   * The only input widget among the fields, so typed text is read from here rather than from a
   * TextView.
   */
  @NonNull
  public final EditText txtName;

  @NonNull
  public final TextView txtProvince;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private DialogResumeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBirthday,
      @NonNull Button btnNext, @NonNull LinearLayout btnSexMan, @NonNull LinearLayout btnSexWoman,
      @NonNull LinearLayout btnWorker1, @NonNull LinearLayout btnWorker2, @NonNull ImageView imgClose,
      @NonNull LinearLayout lineAddress, @NonNull TextView txtBirthday, @NonNull TextView txtCity,
      @NonNull TextView txtCounty, @NonNull EditText txtName, @NonNull TextView txtProvince) {
    this.rootView = rootView;
    this.btnBirthday = btnBirthday;
    this.btnNext = btnNext;
    this.btnSexMan = btnSexMan;
    this.btnSexWoman = btnSexWoman;
    this.btnWorker1 = btnWorker1;
    this.btnWorker2 = btnWorker2;
    this.imgClose = imgClose;
    this.lineAddress = lineAddress;
    this.txtBirthday = txtBirthday;
    this.txtCity = txtCity;
    this.txtCounty = txtCounty;
    this.txtName = txtName;
    this.txtProvince = txtProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no container to resolve against, so
    // the caller must supply layout params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so inflate returns the layout's own root
    // instead of parent. Parent is still used to build the root's layout params, and the add is
    // done by hand just below.
    View root = inflater.inflate(R.layout.dialog_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose subtree holds all thirteen IDs. A
   * missing ID throws NullPointerException, and a root of another type throws ClassCastException.
   */
  @NonNull
  public static DialogResumeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_birthday;
      LinearLayout btnBirthday = rootView.findViewById(id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sex_man;
      LinearLayout btnSexMan = rootView.findViewById(id);
      if (btnSexMan == null) {
        break missingId;
      }

      id = R.id.btn_sex_woman;
      LinearLayout btnSexWoman = rootView.findViewById(id);
      if (btnSexWoman == null) {
        break missingId;
      }

      id = R.id.btn_worker_1;
      LinearLayout btnWorker1 = rootView.findViewById(id);
      if (btnWorker1 == null) {
        break missingId;
      }

      id = R.id.btn_worker_2;
      LinearLayout btnWorker2 = rootView.findViewById(id);
      if (btnWorker2 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line_address;
      LinearLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.txt_birthday;
      TextView txtBirthday = rootView.findViewById(id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_county;
      TextView txtCounty = rootView.findViewById(id);
      if (txtCounty == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_province;
      TextView txtProvince = rootView.findViewById(id);
      if (txtProvince == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a missing view is reported before a
      // wrong root type is.
      return new DialogResumeBinding((ConstraintLayout) rootView, btnBirthday, btnNext, btnSexMan,
          btnSexWoman, btnWorker1, btnWorker2, imgClose, lineAddress, txtBirthday, txtCity,
          txtCounty, txtName, txtProvince);
    }
    // Example: if only txt_city is absent, the first nine lookups pass and id still holds
    // R.id.txt_city when the block is left. The message then ends with the resource name in
    // package:id/txt_city form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

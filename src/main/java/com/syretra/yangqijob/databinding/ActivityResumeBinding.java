/*
 * Holds typed references to the views of the activity_resume layout, so callers reach the twenty
 * child views as fields. The inflate overloads inflate the layout and pass its root to bind;
 * callers with an inflated view can also call bind directly. bind resolves each id in a fixed
 * order, stops at the first missing one, and otherwise builds the object through the private
 * constructor. The object keeps no other state: every reference is final and set once.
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

public final class ActivityResumeBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to CoordinatorLayout, so this must be
   * the layout's top element type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as LinearLayout rather than Button, so callers attach click listeners to a container
   * view here.
   */
  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final LinearLayout lineAddress;

  @NonNull
  public final LinearLayout lineBirthday;

  @NonNull
  public final LinearLayout lineEdu;

  @NonNull
  public final LinearLayout lineSex;

  @NonNull
  public final LinearLayout lineWork;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCounty;

  @NonNull
  public final TextView txtEdu;

  /**
   * txtName and txtSchool are EditText, while the other txt fields are plain TextView.
   */
  @NonNull
  public final EditText txtName;

  @NonNull
  public final TextView txtProvince;

  @NonNull
  public final EditText txtSchool;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtTel;

  @NonNull
  public final TextView txtWork;

  /**
   * Private, so instances come only from bind, which calls this only once all twenty lookups
   * returned non-null views.
   */
  private ActivityResumeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnNext, @NonNull LinearLayout btnSubmit, @NonNull LinearLayout lineAddress,
      @NonNull LinearLayout lineBirthday, @NonNull LinearLayout lineEdu,
      @NonNull LinearLayout lineSex, @NonNull LinearLayout lineWork, @NonNull LinearLayout navBack,
      @NonNull TextView navTitle, @NonNull TextView txtBirthday, @NonNull TextView txtCity,
      @NonNull TextView txtCounty, @NonNull TextView txtEdu, @NonNull EditText txtName,
      @NonNull TextView txtProvince, @NonNull EditText txtSchool, @NonNull TextView txtSex,
      @NonNull TextView txtTel, @NonNull TextView txtWork) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.lineAddress = lineAddress;
    this.lineBirthday = lineBirthday;
    this.lineEdu = lineEdu;
    this.lineSex = lineSex;
    this.lineWork = lineWork;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtBirthday = txtBirthday;
    this.txtCity = txtCity;
    this.txtCounty = txtCounty;
    this.txtEdu = txtEdu;
    this.txtName = txtName;
    this.txtProvince = txtProvince;
    this.txtSchool = txtSchool;
    this.txtSex = txtSex;
    this.txtTel = txtTel;
    this.txtWork = txtWork;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent-derived layout params, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately, so bind gets the layout's root and
    // not the parent. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // A break jumps past the return at the block's end to the throw below, with id left on the id
    // that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is present but btn_next is missing, id equals R.id.btn_next when the
      // block is left, so the message names btn_next.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      LinearLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.line_address;
      LinearLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_birthday;
      LinearLayout lineBirthday = rootView.findViewById(id);
      if (lineBirthday == null) {
        break missingId;
      }

      id = R.id.line_edu;
      LinearLayout lineEdu = rootView.findViewById(id);
      if (lineEdu == null) {
        break missingId;
      }

      id = R.id.line_sex;
      LinearLayout lineSex = rootView.findViewById(id);
      if (lineSex == null) {
        break missingId;
      }

      id = R.id.line_work;
      LinearLayout lineWork = rootView.findViewById(id);
      if (lineWork == null) {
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

      id = R.id.txt_edu;
      TextView txtEdu = rootView.findViewById(id);
      if (txtEdu == null) {
        break missingId;
      }

      id = R.id.txt_name;
      // findViewById casts to the variable's type, so a view with this id that is not an EditText
      // raises a ClassCastException instead of the missing-view error.
      EditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_province;
      TextView txtProvince = rootView.findViewById(id);
      if (txtProvince == null) {
        break missingId;
      }

      id = R.id.txt_school;
      EditText txtSchool = rootView.findViewById(id);
      if (txtSchool == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txt_tel;
      TextView txtTel = rootView.findViewById(id);
      if (txtTel == null) {
        break missingId;
      }

      id = R.id.txt_work;
      TextView txtWork = rootView.findViewById(id);
      if (txtWork == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed to bind is a CoordinatorLayout; any other type
      // throws here after every lookup has passed.
      return new ActivityResumeBinding((CoordinatorLayout) rootView, appbar, btnNext, btnSubmit,
          lineAddress, lineBirthday, lineEdu, lineSex, lineWork, navBack, navTitle, txtBirthday,
          txtCity, txtCounty, txtEdu, txtName, txtProvince, txtSchool, txtSex, txtTel, txtWork);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

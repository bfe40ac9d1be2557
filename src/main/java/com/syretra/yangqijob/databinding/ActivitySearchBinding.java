/*
 * Binds the activity_search layout so callers get its CoordinatorLayout root and six required
 * child views as non-null typed fields. inflate creates the tree and delegates to bind, which
 * checks the ids in order and throws on the first one absent. The private constructor runs only
 * once every view has been found.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.view.FixGridLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final FixGridLayout lineList;

  @NonNull
  public final LinearLayout lineSearch;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final EditText txtSearchInput;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnSearch, @NonNull FixGridLayout lineList, @NonNull LinearLayout lineSearch,
      @NonNull LinearLayout navBack, @NonNull EditText txtSearchInput) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSearch = btnSearch;
    this.lineList = lineList;
    this.lineSearch = lineSearch;
    this.navBack = navBack;
    this.txtSearchInput = txtSearchInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, where a null parent would throw here; the inflation
      // above never attaches by itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // findViewById checks rootView itself and then its descendants, returning null when no view
      // in the tree has the id.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.line_list;
      // FixGridLayout is matched by type through the generic findViewById; if the layout declared
      // line_list as another class, this assignment throws ClassCastException.
      FixGridLayout lineList = rootView.findViewById(id);
      if (lineList == null) {
        break missingId;
      }

      id = R.id.line_search;
      LinearLayout lineSearch = rootView.findViewById(id);
      if (lineSearch == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.txt_search_input;
      EditText txtSearchInput = rootView.findViewById(id);
      if (txtSearchInput == null) {
        break missingId;
      }

      return new ActivitySearchBinding((CoordinatorLayout) rootView, appbar, btnSearch, lineList,
          lineSearch, navBack, txtSearchInput);
    }
    // When several views are missing, only the first in lookup order is reported. With both
    // btn_search and txt_search_input absent, for example, the message names btn_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

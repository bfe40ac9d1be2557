/*
 * Gives typed, direct references to the views of the fragment_main layout so callers need no
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes its
 * root to bind, which finds each required child by id and hands them all to the private
 * constructor. The root itself serves as the swipe-refresh container, so getRoot and refreshLayout
 * return the same object. If a required child is absent, bind stops at the first one and throws a
 * NullPointerException naming that resource. A binding object therefore exists only when every
 * field holds a view.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syretra.yangqijob.R;

/**
 * Instances never change after construction, because every field is final and is set once by the
 * private constructor.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout lineCity;

  @NonNull
  public final LinearLayout lineLinghua;

  @NonNull
  public final LinearLayout lineSearch;

  /**
   * The same object as rootView, taken from the root itself instead of from a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LinearLayout topLayoutBox;

  @NonNull
  public final LinearLayout topNav;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build one, and each argument has already passed its null
   * check there.
   */
  private FragmentMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout lineCity, @NonNull LinearLayout lineLinghua,
      @NonNull LinearLayout lineSearch, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ConstraintLayout topLayout,
      @NonNull LinearLayout topLayoutBox, @NonNull LinearLayout topNav, @NonNull TextView txtCity,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lineCity = lineCity;
    this.lineLinghua = lineLinghua;
    this.lineSearch = lineSearch;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
    this.topLayoutBox = topLayoutBox;
    this.topNav = topNav;
    this.txtCity = txtCity;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from for the root's layout_
   * attributes, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies LayoutParams and addView
   * does the attaching. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. findViewById searches the root and all its
   * descendants, and each assignment's implied cast throws a ClassCastException if a found view
   * has another type.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    // Lookups run in alphabetical field order, so if both tab_layout and txt_city are missing,
    // only tab_layout is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.line_city;
      LinearLayout lineCity = rootView.findViewById(id);
      if (lineCity == null) {
        break missingId;
      }

      id = R.id.line_linghua;
      LinearLayout lineLinghua = rootView.findViewById(id);
      if (lineLinghua == null) {
        break missingId;
      }

      id = R.id.line_search;
      LinearLayout lineSearch = rootView.findViewById(id);
      if (lineSearch == null) {
        break missingId;
      }

      // No lookup here, because the root is the refresh layout. A root of another type fails this
      // cast with a ClassCastException instead of reaching the missing-view path.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_layout_box;
      LinearLayout topLayoutBox = rootView.findViewById(id);
      if (topLayoutBox == null) {
        break missingId;
      }

      id = R.id.top_nav;
      LinearLayout topNav = rootView.findViewById(id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainBinding((SwipeRefreshLayout) rootView, appbarLayout, coordinatorLayout,
          lineCity, lineLinghua, lineSearch, refreshLayout, tabLayout, toolbar, toolbarLayout,
          topLayout, topLayoutBox, topNav, txtCity, viewPager);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName returns
    // the qualified package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

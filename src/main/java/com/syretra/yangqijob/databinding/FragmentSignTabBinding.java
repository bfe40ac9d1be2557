/*
 * Binds the fragment_sign_tab layout, whose LinearLayout root contains four required views.
 * inflate builds the tree from the layout and calls bind, which finds each view by id and
 * constructs the binding with it. A missing view stops the search and produces a
 * NullPointerException naming its resource, so a binding that exists always has all five
 * references set.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class FragmentSignTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final LinearLayout scrollLineLayout;

  private FragmentSignTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollLayout, @NonNull LinearLayout scrollLineLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.scrollLineLayout = scrollLineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; parent only provides LayoutParams. The addView call
    // attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block and skips the return. Checks run in field order, so
    // if both recycler_view and scroll_layout are missing, recycler_view is reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup uses the camel-case id refreshLayout, so the layout must declare exactly that
      // name for the lookup to succeed.
      id = R.id.refreshLayout;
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

      // The root cast runs only after all four lookups pass, so a root that is not a LinearLayout
      // fails with a ClassCastException, not the missing-view error.
      return new FragmentSignTabBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          scrollLayout, scrollLineLayout);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName expands
    // it to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

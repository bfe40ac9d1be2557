/*
 * Gives typed access to the views of the activity_job_list layout so callers need no findViewById
 * calls of their own. inflate builds the view tree from that layout and hands its root to bind,
 * and bind can also be called directly on a tree that already exists. bind looks up each child
 * view by ID in a fixed order. It then either fills every field through the private constructor or
 * throws naming the first ID it could not find, so a returned instance never holds a null view.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ActivityJobListBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts it to CoordinatorLayout, so a root of any other class
     * fails there with ClassCastException.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    
    @NonNull
    public final android.widget.LinearLayout navBack;
    
    @NonNull
    public final android.widget.TextView navTitle;
    
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollLayout;
    
    @NonNull
    public final android.widget.LinearLayout scrollLineLayout;
    
    private ActivityJobListBinding(
        @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull com.google.android.material.appbar.AppBarLayout appbar,
        @NonNull android.widget.LinearLayout navBack,
        @NonNull android.widget.TextView navTitle,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        @NonNull androidx.core.widget.NestedScrollView scrollLayout,
        @NonNull android.widget.LinearLayout scrollLineLayout
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.navBack = navBack;
        this.navTitle = navTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollLayout = scrollLayout;
        this.scrollLineLayout = scrollLineLayout;
    }
    
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityJobListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityJobListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent only supplies layout parameters for
        // the root, and attaching is done by hand below, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_job_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityJobListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so at every break it still holds the ID that failed; for
        // example, if nav_title is absent, the throw below reports R.id.nav_title.
        int id;
        // Any failed lookup leaves this labeled block and falls through to the throw. The lookups
        // run in alphabetical order of ID name, so when several views are missing only the first
        // in that order is reported.
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appbar = rootView.findViewById(R.id.appbar);
            if (appbar == null) {
                break missingId;
            }
            
            id = R.id.nav_back;
            android.widget.LinearLayout navBack = rootView.findViewById(R.id.nav_back);
            if (navBack == null) {
                break missingId;
            }
            
            id = R.id.nav_title;
            android.widget.TextView navTitle = rootView.findViewById(R.id.nav_title);
            if (navTitle == null) {
                break missingId;
            }
            
            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            
            id = R.id.refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }
            
            id = R.id.scroll_layout;
            androidx.core.widget.NestedScrollView scrollLayout = rootView.findViewById(R.id.scroll_layout);
            if (scrollLayout == null) {
                break missingId;
            }
            
            id = R.id.scroll_line_layout;
            android.widget.LinearLayout scrollLineLayout = rootView.findViewById(R.id.scroll_line_layout);
            if (scrollLineLayout == null) {
                break missingId;
            }
            
            return new ActivityJobListBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appbar, navBack, navTitle, recyclerView, refreshLayout, scrollLayout, scrollLineLayout
            );
        }
        
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

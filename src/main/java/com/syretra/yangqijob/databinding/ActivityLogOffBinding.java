/*
 * Gives typed access to the activity_log_off layout's appbar, btnOff button, navBack layout and
 * navTitle text view, plus its CoordinatorLayout root. inflate builds the tree from the layout and
 * hands its root to bind. bind looks up the four child views by ID and returns a fully populated
 * instance or throws naming the first ID it cannot find.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

// 注销页面 Binding
public final class ActivityLogOffBinding implements ViewBinding {
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    
    @NonNull
    public final android.widget.Button btnOff;
    
    @NonNull
    public final android.widget.LinearLayout navBack;
    
    @NonNull
    public final android.widget.TextView navTitle;
    
    private ActivityLogOffBinding(
        @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull com.google.android.material.appbar.AppBarLayout appbar,
        @NonNull android.widget.Button btnOff,
        @NonNull android.widget.LinearLayout navBack,
        @NonNull android.widget.TextView navTitle
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnOff = btnOff;
        this.navBack = navBack;
        this.navTitle = navTitle;
    }
    
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent only shapes the root's layout
        // parameters. A true attachToParent then adds the root by hand, so parent must not be null
        // in that case.
        View root = inflater.inflate(R.layout.activity_log_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLogOffBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it still names the failing view. If
        // btn_off were missing, the message would name btn_off and the later nav_back and
        // nav_title lookups would not run.
        int id;
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appbar = rootView.findViewById(R.id.appbar);
            if (appbar == null) {
                break missingId;
            }
            
            id = R.id.btn_off;
            android.widget.Button btnOff = rootView.findViewById(R.id.btn_off);
            if (btnOff == null) {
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
            
            // Reached only when all four lookups succeeded. The cast of the root happens here, so
            // a root of another class fails with ClassCastException.
            return new ActivityLogOffBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appbar, btnOff, navBack, navTitle
            );
        }
        
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

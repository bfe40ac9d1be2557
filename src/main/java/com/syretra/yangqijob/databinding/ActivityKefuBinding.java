/*
 * Gives typed access to the five child views of the activity_kefu layout, including a chat view
 * from the chat UI library, plus its CoordinatorLayout root. inflate builds the tree from the
 * layout and passes its root to bind. bind finds each child by ID in a fixed order and either
 * returns a fully populated instance or throws naming the first ID not found.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ActivityKefuBinding implements ViewBinding {
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    
    /**
     * Typed as the chat library's ChatView, so bind fails with ClassCastException if the chat_view
     * element in the layout is a different class.
     */
    @NonNull
    public final com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView chatView;
    
    @NonNull
    public final android.widget.LinearLayout navBack;
    
    @NonNull
    public final android.widget.TextView navTitle;
    
    /**
     * A separate title view from navTitle, found by nav_title2; bind requires both, so the layout
     * must declare nav_title and nav_title2.
     */
    @NonNull
    public final android.widget.TextView navTitle2;
    
    private ActivityKefuBinding(
        @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull com.google.android.material.appbar.AppBarLayout appbar,
        @NonNull com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView chatView,
        @NonNull android.widget.LinearLayout navBack,
        @NonNull android.widget.TextView navTitle,
        @NonNull android.widget.TextView navTitle2
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.chatView = chatView;
        this.navBack = navBack;
        this.navTitle = navTitle;
        this.navTitle2 = navTitle2;
    }
    
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater; parent only supplies layout parameters. A true
        // attachToParent adds the root by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_kefu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityKefuBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // names the view that was missing. For example, a layout without chat_view is reported as
        // chat_view even if nav_title2 is also absent.
        int id;
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appbar = rootView.findViewById(R.id.appbar);
            if (appbar == null) {
                break missingId;
            }
            
            id = R.id.chat_view;
            com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView chatView = rootView.findViewById(R.id.chat_view);
            if (chatView == null) {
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
            
            id = R.id.nav_title2;
            android.widget.TextView navTitle2 = rootView.findViewById(R.id.nav_title2);
            if (navTitle2 == null) {
                break missingId;
            }
            
            return new ActivityKefuBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appbar, chatView, navBack, navTitle, navTitle2
            );
        }
        
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

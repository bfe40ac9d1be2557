/*
 * Gives typed access to the nineteen child views of the activity_job_pdetail layout, plus its
 * root, so callers need no findViewById calls of their own. inflate builds the view tree from that
 * layout and hands its root to bind, which can also be called directly on an existing tree. bind
 * looks up every child by ID, one at a time in alphabetical order of ID name, and passes them to
 * the private constructor only when all are found. The first missing ID ends the search with an
 * exception, so a returned instance never holds a null view.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ActivityJobPdetailBinding implements ViewBinding {
    /**
     * Top of the bound tree, exposed through getRoot. bind casts the view it receives to
     * CoordinatorLayout, so a layout whose root is another class fails with ClassCastException.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
      
    /**
     * Each public field is final and set once by the constructor. In bind, each findViewById
     * result is assigned to a variable of the field's declared type. An ID that exists in the
     * layout on a view of a different class therefore fails with ClassCastException at that
     * assignment rather than being stored.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    
    @NonNull
    public final android.widget.RelativeLayout baomingLayout;
    
    @NonNull
    public final android.widget.Button btnBaoming;
    
    @NonNull
    public final android.widget.ImageView imgFavorite;
    
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imgShopLogo;
    
    /**
     * Declared as the app's own RichWebView, so the job_txt_content element in the layout must be
     * that class or a subclass for bind to succeed.
     */
    @NonNull
    public final com.syretra.yangqijob.view.RichWebView jobTxtContent;
    
    @NonNull
    public final android.widget.LinearLayout lineShop;
    
    @NonNull
    public final android.widget.LinearLayout navBack;
    
    @NonNull
    public final android.widget.LinearLayout navFavorite;
    
    @NonNull
    public final android.widget.TextView navTitle;
    
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollLayout;
    
    @NonNull
    public final android.widget.LinearLayout scrollLineLayout;
    
    @NonNull
    public final android.widget.TextView txtBaomingCount;
    
    @NonNull
    public final android.widget.TextView txtPayMoney;
    
    @NonNull
    public final android.widget.TextView txtPayOldmoney;
    
    @NonNull
    public final android.widget.TextView txtPayXieyi;
    
    @NonNull
    public final android.widget.TextView txtShopName;
    
    @NonNull
    public final android.widget.TextView txtTitle;
    
    /**
     * Parameter order must match the argument list at the end of bind. Several neighbours share a
     * type, such as the six TextViews from txtBaomingCount to txtTitle and the LinearLayouts
     * lineShop, navBack and navFavorite. Swapping two of them would still compile but would bind
     * each field to the wrong view.
     */
    private ActivityJobPdetailBinding(
        @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull com.google.android.material.appbar.AppBarLayout appbar,
        @NonNull android.widget.RelativeLayout baomingLayout,
        @NonNull android.widget.Button btnBaoming,
        @NonNull android.widget.ImageView imgFavorite,
        @NonNull com.google.android.material.imageview.ShapeableImageView imgShopLogo,
        @NonNull com.syretra.yangqijob.view.RichWebView jobTxtContent,
        @NonNull android.widget.LinearLayout lineShop,
        @NonNull android.widget.LinearLayout navBack,
        @NonNull android.widget.LinearLayout navFavorite,
        @NonNull android.widget.TextView navTitle,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull androidx.core.widget.NestedScrollView scrollLayout,
        @NonNull android.widget.LinearLayout scrollLineLayout,
        @NonNull android.widget.TextView txtBaomingCount,
        @NonNull android.widget.TextView txtPayMoney,
        @NonNull android.widget.TextView txtPayOldmoney,
        @NonNull android.widget.TextView txtPayXieyi,
        @NonNull android.widget.TextView txtShopName,
        @NonNull android.widget.TextView txtTitle
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.baomingLayout = baomingLayout;
        this.btnBaoming = btnBaoming;
        this.imgFavorite = imgFavorite;
        this.imgShopLogo = imgShopLogo;
        this.jobTxtContent = jobTxtContent;
        this.lineShop = lineShop;
        this.navBack = navBack;
        this.navFavorite = navFavorite;
        this.navTitle = navTitle;
        this.recyclerView = recyclerView;
        this.scrollLayout = scrollLayout;
        this.scrollLineLayout = scrollLineLayout;
        this.txtBaomingCount = txtBaomingCount;
        this.txtPayMoney = txtPayMoney;
        this.txtPayOldmoney = txtPayOldmoney;
        this.txtPayXieyi = txtPayXieyi;
        this.txtShopName = txtShopName;
        this.txtTitle = txtTitle;
    }
    
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityJobPdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityJobPdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent, when given, only supplies layout
        // parameters for the root, and attaching happens by hand just after. If attachToParent is
        // true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_job_pdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityJobPdetailBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so at any break it holds the ID that failed. If
        // txt_pay_money were missing, the throw would report R.id.txt_pay_money even when later
        // IDs are missing too.
        int id;
        // Any failed lookup jumps out of this labeled block straight to the throw; reaching the
        // return means all nineteen lookups succeeded.
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appbar = rootView.findViewById(R.id.appbar);
            if (appbar == null) {
                break missingId;
            }
            
            id = R.id.baoming_layout;
            android.widget.RelativeLayout baomingLayout = rootView.findViewById(R.id.baoming_layout);
            if (baomingLayout == null) {
                break missingId;
            }
            
            id = R.id.btn_baoming;
            android.widget.Button btnBaoming = rootView.findViewById(R.id.btn_baoming);
            if (btnBaoming == null) {
                break missingId;
            }
            
            id = R.id.img_favorite;
            android.widget.ImageView imgFavorite = rootView.findViewById(R.id.img_favorite);
            if (imgFavorite == null) {
                break missingId;
            }
            
            id = R.id.img_shop_logo;
            com.google.android.material.imageview.ShapeableImageView imgShopLogo = rootView.findViewById(R.id.img_shop_logo);
            if (imgShopLogo == null) {
                break missingId;
            }
            
            id = R.id.job_txt_content;
            com.syretra.yangqijob.view.RichWebView jobTxtContent = rootView.findViewById(R.id.job_txt_content);
            if (jobTxtContent == null) {
                break missingId;
            }
            
            id = R.id.line_shop;
            android.widget.LinearLayout lineShop = rootView.findViewById(R.id.line_shop);
            if (lineShop == null) {
                break missingId;
            }
            
            id = R.id.nav_back;
            android.widget.LinearLayout navBack = rootView.findViewById(R.id.nav_back);
            if (navBack == null) {
                break missingId;
            }
            
            id = R.id.nav_favorite;
            android.widget.LinearLayout navFavorite = rootView.findViewById(R.id.nav_favorite);
            if (navFavorite == null) {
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
            
            id = R.id.txt_baoming_count;
            android.widget.TextView txtBaomingCount = rootView.findViewById(R.id.txt_baoming_count);
            if (txtBaomingCount == null) {
                break missingId;
            }
            
            id = R.id.txt_pay_money;
            android.widget.TextView txtPayMoney = rootView.findViewById(R.id.txt_pay_money);
            if (txtPayMoney == null) {
                break missingId;
            }
            
            id = R.id.txt_pay_oldmoney;
            android.widget.TextView txtPayOldmoney = rootView.findViewById(R.id.txt_pay_oldmoney);
            if (txtPayOldmoney == null) {
                break missingId;
            }
            
            id = R.id.txt_pay_xieyi;
            android.widget.TextView txtPayXieyi = rootView.findViewById(R.id.txt_pay_xieyi);
            if (txtPayXieyi == null) {
                break missingId;
            }
            
            id = R.id.txt_shop_name;
            android.widget.TextView txtShopName = rootView.findViewById(R.id.txt_shop_name);
            if (txtShopName == null) {
                break missingId;
            }
            
            id = R.id.txt_title;
            android.widget.TextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }
            
            // Arguments follow the constructor's parameter order exactly. The root is cast here,
            // after all children were found, so a missing child is reported before a wrong root
            // class.
            return new ActivityJobPdetailBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appbar, baomingLayout, btnBaoming, imgFavorite, imgShopLogo, jobTxtContent,
                lineShop, navBack, navFavorite, navTitle, recyclerView, scrollLayout,
                scrollLineLayout, txtBaomingCount, txtPayMoney, txtPayOldmoney,
                txtPayXieyi, txtShopName, txtTitle
            );
        }
        
        // getResourceName turns the numeric ID kept in id into its resource name, so the message
        // names the missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

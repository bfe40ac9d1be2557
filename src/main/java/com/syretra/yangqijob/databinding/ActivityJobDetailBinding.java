/*
 * Wraps the job-detail layout so its views can be reached as typed fields. The two inflate
 * overloads build the tree from R.layout.activity_job_detail and pass the root to bind. bind can
 * also take a tree inflated elsewhere, and it resolves thirty-two views by id in one fixed order.
 * Only when all of them are found does it call the private constructor, so a returned binding has
 * no null field. A missing id is turned into a NullPointerException naming the first id that
 * failed, and no partial binding is returned.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.view.RichWebView;

public final class ActivityJobDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor and refers to a view inside rootView's
   * tree, so it stays valid for as long as that tree is in use.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout baomingLayout;

  @NonNull
  public final Button btnBaoming;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgRealType;

  @NonNull
  public final ShapeableImageView imgShopLogo;

  /**
   * Typed as the project's own RichWebView, so the view with id job_txt_content in the layout must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RichWebView jobTxtContent;

  @NonNull
  public final ConstraintLayout lineAddress;

  @NonNull
  public final LinearLayout lineBaozhang;

  @NonNull
  public final LinearLayout linePerson;

  @NonNull
  public final LinearLayout lineShop;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final LinearLayout navFavorite;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final LinearLayout scrollLineLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBaomingCount;

  @NonNull
  public final TextView txtHits;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPerson;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRealTitle;

  @NonNull
  public final TextView txtRealTypeName;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkDate;

  @NonNull
  public final TextView txtWorkTime;

  /**
   * All thirty-three arguments are positional and many neighbours share a type, twelve TextViews
   * in a row at the end. Swapping two of them still compiles, so the order here must stay matched
   * to the call in bind.
   */
  private ActivityJobDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout baomingLayout,
      @NonNull Button btnBaoming, @NonNull LinearLayout btnMore, @NonNull ImageView imageView,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgRealType,
      @NonNull ShapeableImageView imgShopLogo, @NonNull RichWebView jobTxtContent,
      @NonNull ConstraintLayout lineAddress, @NonNull LinearLayout lineBaozhang,
      @NonNull LinearLayout linePerson, @NonNull LinearLayout lineShop,
      @NonNull LinearLayout lineTag, @NonNull LinearLayout navBack,
      @NonNull LinearLayout navFavorite, @NonNull TextView navTitle,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollLayout,
      @NonNull LinearLayout scrollLineLayout, @NonNull TextView txtAddress,
      @NonNull TextView txtBaomingCount, @NonNull TextView txtHits, @NonNull TextView txtPer,
      @NonNull TextView txtPerson, @NonNull TextView txtPrice, @NonNull TextView txtRealTitle,
      @NonNull TextView txtRealTypeName, @NonNull TextView txtShopName, @NonNull TextView txtTitle,
      @NonNull TextView txtWorkDate, @NonNull TextView txtWorkTime) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.baomingLayout = baomingLayout;
    this.btnBaoming = btnBaoming;
    this.btnMore = btnMore;
    this.imageView = imageView;
    this.imgFavorite = imgFavorite;
    this.imgRealType = imgRealType;
    this.imgShopLogo = imgShopLogo;
    this.jobTxtContent = jobTxtContent;
    this.lineAddress = lineAddress;
    this.lineBaozhang = lineBaozhang;
    this.linePerson = linePerson;
    this.lineShop = lineShop;
    this.lineTag = lineTag;
    this.navBack = navBack;
    this.navFavorite = navFavorite;
    this.navTitle = navTitle;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.scrollLineLayout = scrollLineLayout;
    this.txtAddress = txtAddress;
    this.txtBaomingCount = txtBaomingCount;
    this.txtHits = txtHits;
    this.txtPer = txtPer;
    this.txtPerson = txtPerson;
    this.txtPrice = txtPrice;
    this.txtRealTitle = txtRealTitle;
    this.txtRealTypeName = txtRealTypeName;
    this.txtShopName = txtShopName;
    this.txtTitle = txtTitle;
    this.txtWorkDate = txtWorkDate;
    this.txtWorkTime = txtWorkTime;
  }

  /**
   * Returns the same CoordinatorLayout that bind received; this is the view to hand to
   * setContentView or to attach to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the new root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When a parent is given it only supplies
    // layout parameters for the root, and attaching is done just below by hand so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_job_detail, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw after it, so the end
    // of the block is reached only when some view is missing.
    missingId: {
      // Lookups run in field order and stop at the first gap. If both btn_baoming and txt_hits are
      // absent, only btn_baoming is reported, and fixing it exposes txt_hits on the next run.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.baoming_layout;
      RelativeLayout baomingLayout = rootView.findViewById(id);
      if (baomingLayout == null) {
        break missingId;
      }

      id = R.id.btn_baoming;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // layout holding two views with the same id binds whichever is found first.
      Button btnBaoming = rootView.findViewById(id);
      if (btnBaoming == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_real_type;
      ImageView imgRealType = rootView.findViewById(id);
      if (imgRealType == null) {
        break missingId;
      }

      id = R.id.img_shop_logo;
      ShapeableImageView imgShopLogo = rootView.findViewById(id);
      if (imgShopLogo == null) {
        break missingId;
      }

      id = R.id.job_txt_content;
      RichWebView jobTxtContent = rootView.findViewById(id);
      if (jobTxtContent == null) {
        break missingId;
      }

      id = R.id.line_address;
      // The assignment casts to the declared type. If the view with id line_address were a
      // LinearLayout like the other line_ views, this line would throw ClassCastException rather
      // than break out of the block.
      ConstraintLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_baozhang;
      LinearLayout lineBaozhang = rootView.findViewById(id);
      if (lineBaozhang == null) {
        break missingId;
      }

      id = R.id.line_person;
      LinearLayout linePerson = rootView.findViewById(id);
      if (linePerson == null) {
        break missingId;
      }

      id = R.id.line_shop;
      LinearLayout lineShop = rootView.findViewById(id);
      if (lineShop == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_favorite;
      LinearLayout navFavorite = rootView.findViewById(id);
      if (navFavorite == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_baoming_count;
      TextView txtBaomingCount = rootView.findViewById(id);
      if (txtBaomingCount == null) {
        break missingId;
      }

      id = R.id.txt_hits;
      TextView txtHits = rootView.findViewById(id);
      if (txtHits == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_person;
      TextView txtPerson = rootView.findViewById(id);
      if (txtPerson == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_real_title;
      TextView txtRealTitle = rootView.findViewById(id);
      if (txtRealTitle == null) {
        break missingId;
      }

      id = R.id.txt_real_type_name;
      TextView txtRealTypeName = rootView.findViewById(id);
      if (txtRealTypeName == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_work_date;
      TextView txtWorkDate = rootView.findViewById(id);
      if (txtWorkDate == null) {
        break missingId;
      }

      id = R.id.txt_work_time;
      TextView txtWorkTime = rootView.findViewById(id);
      if (txtWorkTime == null) {
        break missingId;
      }

      // The layout's root must itself be a CoordinatorLayout, otherwise this cast throws
      // ClassCastException even after every lookup has succeeded.
      return new ActivityJobDetailBinding((CoordinatorLayout) rootView, appbar, baomingLayout,
          btnBaoming, btnMore, imageView, imgFavorite, imgRealType, imgShopLogo, jobTxtContent,
          lineAddress, lineBaozhang, linePerson, lineShop, lineTag, navBack, navFavorite, navTitle,
          recyclerView, scrollLayout, scrollLineLayout, txtAddress, txtBaomingCount, txtHits, txtPer,
          txtPerson, txtPrice, txtRealTitle, txtRealTypeName, txtShopName, txtTitle, txtWorkDate,
          txtWorkTime);
    }
    // getResourceName turns the failed id into its full name in package:type/entry form, for
    // example one ending in id/txt_work_time, so the message points at the layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break above, so id here always holds the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

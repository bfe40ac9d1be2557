/*
 * Binds the item_job layout and exposes eleven child views: an ImageView, a FrameLayout, three
 * LinearLayouts and six TextViews. Control always ends in bind, whether a caller starts from
 * inflate or from an existing view. bind resolves the IDs in a fixed order and either builds the
 * binding with all eleven views or throws for the first one that is absent. The fields are final
 * and public, so holders of the binding read the views directly without further lookups.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class ItemJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRealType;

  /**
   * A FrameLayout, unlike the other containers here. bind assigns the lookup to this type, so the
   * view under R.id.item_adcontent must be a FrameLayout or a subclass, or a ClassCastException
   * follows.
   */
  @NonNull
  public final FrameLayout itemAdcontent;

  /**
   * Looked up by R.id.item_view from the root. It is distinct from the view getRoot returns unless
   * the layout gives its root element that ID.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout lineAddr;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTitle;

  private ItemJobBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRealType,
      @NonNull FrameLayout itemAdcontent, @NonNull LinearLayout itemView,
      @NonNull LinearLayout lineAddr, @NonNull LinearLayout lineTag, @NonNull TextView txtAddress,
      @NonNull TextView txtDistance, @NonNull TextView txtPer, @NonNull TextView txtPrice,
      @NonNull TextView txtShopName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgRealType = imgRealType;
    this.itemAdcontent = itemAdcontent;
    this.itemView = itemView;
    this.lineAddr = lineAddr;
    this.lineTag = lineTag;
    this.txtAddress = txtAddress;
    this.txtDistance = txtDistance;
    this.txtPer = txtPer;
    this.txtPrice = txtPrice;
    this.txtShopName = txtShopName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so both attachment and parent-derived layout params are skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.item_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in sequence, and the first null breaks out with id still naming that
    // view. For example, if everything through txt_price resolves but txt_shop_name does not, the
    // message names txt_shop_name and txt_title is never searched.
    missingId: {
      id = R.id.img_real_type;
      ImageView imgRealType = rootView.findViewById(id);
      if (imgRealType == null) {
        break missingId;
      }

      id = R.id.item_adcontent;
      FrameLayout itemAdcontent = rootView.findViewById(id);
      if (itemAdcontent == null) {
        break missingId;
      }

      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.line_addr;
      LinearLayout lineAddr = rootView.findViewById(id);
      if (lineAddr == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = rootView.findViewById(id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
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

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though all the lookups succeeded.
      return new ItemJobBinding((LinearLayout) rootView, imgRealType, itemAdcontent, itemView,
          lineAddr, lineTag, txtAddress, txtDistance, txtPer, txtPrice, txtShopName, txtTitle);
    }
    // Reached only through a break, so id always names a view that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

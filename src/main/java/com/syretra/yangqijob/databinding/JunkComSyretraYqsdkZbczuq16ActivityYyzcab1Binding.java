/*
 * Holds typed references into the junk_com_syretra_yqsdk_zbczuq16_activity_yyzcab1 layout: its
 * LinearLayout root and the single required TextView tvTextWkcszy. inflate creates the view tree
 * and hands it to bind. bind can also be called on its own to wrap a tree that already exists.
 * Either way, the binding exists only if the text view is found.
 */
package com.syretra.yangqijob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;

public final class JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextWkcszy;

  private JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWkcszy) {
    this.rootView = rootView;
    this.tvTextWkcszy = tvTextWkcszy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent to derive layout params from, and
    // never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_syretra_yqsdk_zbczuq16_activity_yyzcab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.tv_text_wkcszy;
      TextView tvTextWkcszy = rootView.findViewById(id);
      if (tvTextWkcszy == null) {
        break missingId;
      }

      return new JunkComSyretraYqsdkZbczuq16ActivityYyzcab1Binding((LinearLayout) rootView,
          tvTextWkcszy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name, ending in id/tv_text_wkcszy, so the
    // log shows which view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

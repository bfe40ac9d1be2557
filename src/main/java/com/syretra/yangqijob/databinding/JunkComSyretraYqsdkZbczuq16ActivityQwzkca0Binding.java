/*
 * Wraps the inflated junk_com_syretra_yqsdk_zbczuq16_activity_qwzkca0 layout, a LinearLayout root
 * with one required TextView, in an object with typed fields. Both inflate overloads end in bind,
 * which looks the text view up by id and either returns the binding or throws. Callers then read
 * tvTextVruxwo and use getRoot as the view to show.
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

public final class JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextVruxwo;

  private JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextVruxwo) {
    this.rootView = rootView;
    this.tvTextVruxwo = tvTextVruxwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is passed here only so the root gets matching layout params. Attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.junk_com_syretra_yqsdk_zbczuq16_activity_qwzkca0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.tv_text_vruxwo;
      TextView tvTextVruxwo = rootView.findViewById(id);
      if (tvTextVruxwo == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout; any other view class makes
      // it throw ClassCastException.
      return new JunkComSyretraYqsdkZbczuq16ActivityQwzkca0Binding((LinearLayout) rootView,
          tvTextVruxwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Stand-in for androidx.viewbinding:viewbinding (no registry here serves it): the interface that the
 * checked-in databinding/*Binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}

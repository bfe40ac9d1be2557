/*
 * Stand-in for TUIKit's TUICore BaseFragment: the base of the kit's fragments, a plain AndroidX
 * Fragment.
 */
package com.tencent.qcloud.tuicore.component.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

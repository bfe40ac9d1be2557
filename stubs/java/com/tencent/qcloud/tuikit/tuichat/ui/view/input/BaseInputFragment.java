/*
 * Stand-in for TUIKit's TUIChat BaseInputFragment: the base of the panels shown under the chat's
 * input (the app's quick phrases, WordsFragment).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;

public class BaseInputFragment extends BaseFragment {
}

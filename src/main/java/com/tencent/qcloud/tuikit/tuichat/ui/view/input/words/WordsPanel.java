/*
 * Manages the quick-phrase panel under the input box. On the first show, a WordsFragment is
 * created and committed into the container; after that, toggling only changes the container's
 * visibility and the fragment is kept. When a phrase is picked, the panel hides first and then
 * hands the phrase to the owner's callback.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.words;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

/**
 * 输入框下方的常用语面板：放入 WordsFragment，点选一条常用语后收起面板并交给回调（作为文字消息发出）
 */
public class WordsPanel {
    /**
     * Its id is used as the fragment's host view id, so it must have one and already be in the
     * activity's view tree.
     */
    private final FrameLayout mContainer;
    private final IUIKitCallback<String> mOnPicked;
    private WordsFragment mFragment;

    /**
     * @param container 面板容器（需有 id，且已在当前页面里）
     * @param onPicked  点选的常用语
     */
    public WordsPanel(FrameLayout container, IUIKitCallback<String> onPicked) {
        this.mContainer = container;
        this.mOnPicked = onPicked;
    }

    /**
     * The panel's only shown/hidden state is the container's visibility; no separate flag is kept.
     */
    private boolean isShown() {
        return mContainer.getVisibility() == View.VISIBLE;
    }

    //显示 / 收起
    public void toggle() {
        if (isShown()) {
            hide();
        } else {
            show();
        }
    }

    private void show() {
        FragmentActivity activity = findActivity(mContainer.getContext());
        // If no FragmentActivity is found in the context chain, show() does nothing and the panel
        // stays hidden.
        if (activity == null) return;
        if (mFragment == null) {
            // Created only once; later shows reuse this fragment and its callback.
            mFragment = WordsFragment.Instance();
            //回调要在 onCreateView 之前设置
            mFragment.setCallback(new IUIKitCallback<String>() {
                @Override
                public void onSuccess(String phrase) {
                    // Hides before calling the owner, so the panel is already closed when the
                    // phrase is handled.
                    hide();
                    mOnPicked.onSuccess(phrase);
                }
            });
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(mContainer.getId(), mFragment)
                    .commitNowAllowingStateLoss();
        }
        mContainer.setVisibility(View.VISIBLE);
    }

    private void hide() {
        mContainer.setVisibility(View.GONE);
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps wrappers such as a ContextThemeWrapper around the activity. If a context that is
        // not a ContextWrapper is reached first, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Minimal waiting dialog that rotates a single image a full turn, from 0 to 360 degrees, over a
 * transparent, undimmed window.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogLoadingMinBinding;
import com.syretra.yangqijob.utils.AnimUtils;

/*
 * @描述       简单等待
 */
public class LoadingMinDialog extends BaseDialog<DialogLoadingMinBinding> {

    public LoadingMinDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so this call
        // and the window setup run ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // FLAG_LAYOUT_IN_SCREEN lets the window lay out across the whole screen, ignoring
        // decorations such as the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        //背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景透明（兼容）
        getWindow().setDimAmount(0f);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        AnimUtils.createAnimator()
                .play(binding.imgLoad,"Rotation",new LinearInterpolator(),-1,1200,0f, 360f)
                .playAnimDelay(0);
    }
}

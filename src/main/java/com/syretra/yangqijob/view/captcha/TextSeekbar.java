/*
 * Draws a grey, centred hint over the bar whenever progress is 0: before the first drag and after
 * Captcha resets the bar to 0. The hint disappears as soon as the thumb leaves 0.
 */
package com.syretra.yangqijob.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * TextSeekbar 拼图验证码的滑动条，滑块在起点时在轨道中间显示提示文字
 */
public class TextSeekbar extends SeekBar {
    private static final String HINT = "向右拖动滑块完成拼图";
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSeekbar(Context context) {
        this(context, null);
    }

    public TextSeekbar(Context context, AttributeSet attrs) {
        // Passes seekBarStyle rather than 0 so the view keeps the platform seek bar look when
        // inflated from XML.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The 14sp size is converted to pixels with the current display metrics.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getProgress() == 0) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Centres the text box vertically. Example: height 100, ascent -30, descent 8 gives 50
            // - (-22 / 2) = 61.
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(HINT, getWidth() / 2f, baseline, mTextPaint);
        }
    }
}

/*
 * Runs one slide-puzzle attempt at a time. Seek bar progress moves the block in the verify view,
 * and releasing the thumb runs check(). check() shows the right or failed views and passes the
 * time or failure count to a CaptchaListener, whose returned text replaces the result label.
 * mIsArmed gates each attempt: rearm() sets it from the failure count and enables the bar, and
 * check() clears it so each release is judged once. mFailCount survives rearm(), refresh and
 * setBitmap, and is cleared only by reset(true).
 */
package com.syretra.yangqijob.view.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;

import com.syretra.yangqijob.databinding.CaptchaContainerBinding;

/**
 * Captcha 滑动拼图验证码
 *
 * 位置规则(与像素无关)：
 * 滑动条进度与拼图块位置线性对应：blockFraction = progress / max (max = 1000)，
 * 拼图块左边 x = blockFraction × (图片宽 - 拼图块宽)；
 * 缺口左边 x = gapFraction × (图片宽 - 拼图块宽)，gapFraction 在 [0.3, 0.9] 内随机，
 * 可由 PictureVertifyView.getGapFraction() 读到。
 * 松手时 |blockFraction - gapFraction| <= 0.04 为验证通过，否则失败；失败满3次后锁定，reset(true) 才能再试。
 */
public class Captcha extends FrameLayout {
    private static final int SEEKBAR_MAX = 1000;       //滑动条最大进度
    private static final float TOLERANCE = 0.04f;      //允许的误差(比例)
    private static final int MAX_FAILED_COUNT = 3;     //最多失败次数

    private final CaptchaContainerBinding binding;
    private CaptchaListener mCaptchaListener;
    private int mFailCount = 0;
    private boolean mIsArmed = false;   //是否等待用户拖动
    /**
     * Set by rearm() and again when an armed drag starts; onAccess gets the uptime elapsed since
     * the later of the two.
     */
    private long mStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Captcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = CaptchaContainerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.seekbar.setMax(SEEKBAR_MAX);
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns progress into the block's fraction, e.g. 450 / 1000 = 0.45. fromUser is
                // not checked, so the setProgress(0) in rearm() also moves the block.
                binding.vertifyView.setBlockFraction(progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // When not armed (locked, or already judged), a drag start neither restarts the
                // timer nor clears the shown result.
                if (mIsArmed) {
                    mStartTime = SystemClock.uptimeMillis();
                    binding.accessRight.setVisibility(GONE);
                    binding.accessFailed.setVisibility(GONE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // check() returns at once if the attempt was already judged, so only the first
                // release after rearm() counts.
                check();
            }
        });
        // 换一个缺口重新验证
        binding.refresh.setOnClickListener(v -> {
            // The gap is renewed before reset(false), so the next try uses it; failures are kept,
            // so a locked captcha stays locked after refresh.
            binding.vertifyView.newGap();
            reset(false);
        });
        // Starts unlocked, because mFailCount is 0 here, with the bar at 0 and enabled.
        rearm();
    }

    /**
     * 设置验证图片，重新生成缺口
     */
    public void setBitmap(@DrawableRes int resId) {
        binding.vertifyView.setImageResource(resId);
        binding.vertifyView.newGap();
        // Failures are not cleared here, so a new picture does not unlock a captcha that has
        // already failed three times.
        rearm();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mCaptchaListener = listener;
    }

    /**
     * 拼图块回到起点重新验证
     * @param clearFailed 是否清空失败次数
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            mFailCount = 0;
        }
        rearm();
    }

    private void rearm() {
        // After the third failure mFailCount is 3, and 3 < 3 is false, so the bar stays disabled
        // until reset(true).
        mIsArmed = mFailCount < MAX_FAILED_COUNT;
        binding.accessRight.setVisibility(GONE);
        binding.accessFailed.setVisibility(GONE);
        binding.seekbar.setProgress(0);
        // Sets the block directly as well, because setProgress(0) does not call onProgressChanged
        // when progress is already 0.
        binding.vertifyView.setBlockFraction(0);
        binding.seekbar.setEnabled(mIsArmed);
        mStartTime = SystemClock.uptimeMillis();
    }

    /**
     * 松手后判断拼图块是否对准缺口
     */
    private void check() {
        if (!mIsArmed) {
            return;
        }
        // Ends the attempt before judging. Both outcomes leave the bar disabled until reset() or
        // refresh; a pass is not re-armed on its own.
        mIsArmed = false;
        binding.seekbar.setEnabled(false);
        float gap = binding.vertifyView.getGapFraction();
        // Example: gap 0.62 and block 0.65 differ by 0.03, which is at most 0.04, so it passes; a
        // block at 0.67 differs by 0.05 and fails.
        if (Math.abs(binding.vertifyView.getBlockFraction() - gap) <= TOLERANCE) {
            // 吸附到缺口
            binding.vertifyView.setBlockFraction(gap);
            binding.accessFailed.setVisibility(GONE);
            binding.accessRight.setVisibility(VISIBLE);
            if (mCaptchaListener != null) {
                String text = mCaptchaListener.onAccess(SystemClock.uptimeMillis() - mStartTime);
                // A null return leaves the layout's own text in place.
                if (text != null) {
                    binding.accessText.setText(text);
                }
            }
        } else {
            mFailCount++;
            binding.accessRight.setVisibility(GONE);
            binding.accessFailed.setVisibility(VISIBLE);
            if (mCaptchaListener != null) {
                // The failure that brings the count to 3 calls onMaxFailed instead of onFailed(3).
                String text = mFailCount >= MAX_FAILED_COUNT
                        ? mCaptchaListener.onMaxFailed()
                        : mCaptchaListener.onFailed(mFailCount);
                if (text != null) {
                    binding.accessFailedText.setText(text);
                }
            }
        }
    }

    /**
     * 验证结果回调，返回值显示在结果提示上
     */
    public interface CaptchaListener {
        /**
         * 验证通过
         * @param time 拖动用时(毫秒)
         */
        String onAccess(long time);

        /**
         * 验证失败
         * @param count 已失败次数
         */
        String onFailed(int count);

        /**
         * 失败次数达到上限
         */
        String onMaxFailed();
    }
}

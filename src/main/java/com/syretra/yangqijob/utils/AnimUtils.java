/*
 * Fluent builder around a single AnimatorSet. play adds the first float property animator and
 * keeps the Builder it returns, and with attaches further animators that start together with that
 * first one. play must come before with, because with uses the stored builder. playAnim or
 * playAnimDelay then starts the set, and cancel stops all of its animators.
 */
package com.syretra.yangqijob.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * 属性动画组合
 */
public class AnimUtils {
    private AnimUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static AnimatorSetWrap createAnimator() {
        return new AnimatorSetWrap();
    }

    public static class AnimatorSetWrap {
        private final AnimatorSet animatorSet = new AnimatorSet();
        private AnimatorSet.Builder builder;

        /**
         * 第一个动画；repeatCount 为 -1 时无限重复
         */
        public AnimatorSetWrap play(View target, String prop, TimeInterpolator interpolator, int repeatCount, long duration, float... values) {
            // Calling play again starts a new group anchored on the new animator; later with calls
            // join that group.
            builder = animatorSet.play(create(target, prop, interpolator, repeatCount, duration, values));
            return this;
        }

        /**
         * 与前一个动画同时播放
         */
        public AnimatorSetWrap with(View target, String prop, TimeInterpolator interpolator, int repeatCount, long duration, float... values) {
            builder.with(create(target, prop, interpolator, repeatCount, duration, values));
            return this;
        }

        public void playAnim() {
            animatorSet.start();
        }

        public void playAnimDelay(long delay) {
            // The start delay stays on the set, so a later playAnim also waits for it.
            animatorSet.setStartDelay(delay);
            animatorSet.start();
        }

        public void cancel() {
            animatorSet.cancel();
        }

        private ObjectAnimator create(View target, String prop, TimeInterpolator interpolator, int repeatCount, long duration, float... values) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, prop, values);
            // A null interpolator keeps the ObjectAnimator's default.
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.setRepeatCount(repeatCount);
            animator.setDuration(duration);
            return animator;
        }
    }
}

/*
 * Stand-in for Pangle ad SDK's TTNativeExpressAd: render() reports onRenderSuccess with its view and size
 * in dp, then onAdShow, posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTNativeExpressAd {
    /** TTAdConstant.INTERACTION_TYPE_LANDING_PAGE */
    private static final int INTERACTION_TYPE = 3;

    private final View expressAdView;
    private final float width;
    private final float height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(View expressAdView, float width, float height) {
        this.expressAdView = expressAdView;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering never fails here, so onRenderFail is never called, unlike the Pangle SDK, which
     * can report a render failure.
     */
    public void render() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(expressAdView, width, height);
            }
        });
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(expressAdView, INTERACTION_TYPE);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

/*
 * Stand-in for GDT ad SDK's NativeExpressADView: a real view (a frame holding the text "广告") sized from
 * the ADSize in dp; render() reports onRenderSuccess then onADExposure on the main looper.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private DownloadConfirmListener downloadConfirmListener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() > 0 ? Math.round(adSize.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = adSize.getHeight() > 0 ? Math.round(adSize.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Here rendering always succeeds and exposure follows at once, on screen or not; the real SDK
     * can report a render failure and reports exposure only when the ad is shown.
     */
    public void render() {
        handler.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
        handler.post(() -> {
            if (!destroyed) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }
}

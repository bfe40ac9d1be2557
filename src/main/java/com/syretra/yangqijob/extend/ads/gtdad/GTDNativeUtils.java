/*
 * Loads one native express ad into a caller's FrameLayout and reports whether it rendered. Call
 * init before loadAd, because loadAd builds the NativeExpressAD with the stored context. loadAd
 * clears the container, requests a single ad, and the listener then swaps the loaded view into the
 * container and renders it. The caller's onSuccess comes from render success; a failed render or
 * no fill gives onFail. Closing the ad empties and hides the container.
 */
package com.syretra.yangqijob.extend.ads.gtdad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.syretra.yangqijob.extend.ads.gtdad.util.DownloadConfirmHelper;

import java.util.List;

public class GTDNativeUtils {
    private static final String TAG = "GTDAd";
    private String mCodeId;
    private FrameLayout mNativeContainer;
    /**
     * Holds the view currently in the container, so that a later load on the same instance can
     * destroy it first.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;


    public GTDNativeUtils() {
    }

    public GTDNativeUtils init(Context context) {
        mContext = context;
        return this;
    }

    /**
     * A size of 0 means use the default. For example, width 0 and height 200 give
     * ADSize(MATCH_PARENT, 200).
     */
    public GTDNativeUtils loadAd(String codeId, FrameLayout mNativeContainer, int expressViewWidth, int expressViewHeight, OnCallBack onCallBack) {
        this.mCodeId = codeId;
        this.mNativeContainer = mNativeContainer;
        // Clears the container up front so an old ad does not stay on screen while the new request
        // runs.
        mNativeContainer.removeAllViews();
        int width = expressViewWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : expressViewWidth;
        int height = expressViewHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : expressViewHeight;
        ADSize adSize = new ADSize(width, height);
        NativeExpressAD.NativeExpressADListener expressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // This is the container passed to loadAd, not the field. Hiding it means
                // onADLoaded must make it visible again.
                if (mNativeContainer != null && mNativeContainer.getChildCount() > 0) {
                    mNativeContainer.removeAllViews();
                    mNativeContainer.setVisibility(View.GONE);
                }
                nativeExpressADView.destroy();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                //广告加载完成，有可以用的广告
                if (nativeExpressADView != null) {
                    // Destroys any view from an earlier load on this instance before replacing it.
                    // On a new instance the field is null.
                    nativeExpressADView.destroy();
                }
                // Undoes a hide left by an earlier onADClosed.
                if (mNativeContainer.getVisibility() != View.VISIBLE) {
                    mNativeContainer.setVisibility(View.VISIBLE);
                }
                if (mNativeContainer.getChildCount() > 0) {
                    mNativeContainer.removeAllViews();
                }
                // Only the first ad is used, matching the loadAD(1) request below.
                nativeExpressADView = list.get(0);
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                mNativeContainer.addView(nativeExpressADView);
                // The ad is added to the container before render. The caller learns the result in
                // onRenderSuccess or onRenderFail.
                nativeExpressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Unlike onRenderSuccess, this calls onCallBack without a null check.
                onCallBack.onFail();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (onCallBack != null) {
                    onCallBack.onSuccess();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }


            @Override
            public void onNoAD(AdError adError) {
                //广告加载失败，包括广告位id不能使用以及无填充等
                onCallBack.onFail();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        };
        nativeExpressAD = new NativeExpressAD(mContext, adSize, mCodeId, expressADListener);
        // Requests exactly one ad.
        nativeExpressAD.loadAD(1);
        return this;
    }

    public interface OnCallBack {
        void onSuccess();

        void onFail();
    }

}

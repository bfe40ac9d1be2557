/*
 * Loads one native express ad for a code id and places its rendered view into a container the
 * caller supplies. init must be called first to store the context and create the ad loader. loadAd
 * then clears the container, requests a single ad and renders it. The view is added on render
 * success, and then the callback's onSuccess fires. A load error, an empty result and a render
 * failure each call onFail. Only one ad is kept, and the previous one is destroyed when a new one
 * arrives.
 */
package com.syretra.yangqijob.extend.ads.ttad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.List;

public class TTNativeUtils {
    private static final String TAG = "TTAd";
    private String mCodeId;
    private FrameLayout mNativeContainer;
    /**
     * The ad last loaded, kept so it can be destroyed when a later load replaces it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;


    public TTNativeUtils() {
    }

    public TTNativeUtils init(Context context) {
        mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        return this;
    }

    public TTNativeUtils loadAd(String codeId, FrameLayout mNativeContainer, int expressViewWidth, int expressViewHeight, OnCallBack onCallBack) {
        this.mCodeId = codeId;
        this.mNativeContainer = mNativeContainer;
        // Old content is removed when the request is made, so the container stays empty if loading
        // fails.
        mNativeContainer.removeAllViews();
        //宽度为0时铺满屏幕宽度，高度为0时自适应（单位dp）
        float width = expressViewWidth == 0 ? DensityUtils.px2dip(mContext, DensityUtils.getScreenWidth()) : expressViewWidth;
        float height = expressViewHeight;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告加载失败，包括广告位id不能使用以及无填充等
                onCallBack.onFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //广告加载完成，有可以用的广告
                if (ads == null || ads.size() == 0) {
                    onCallBack.onFail();
                    return;
                }
                if (mTTAd != null) {
                    // Releases the previous ad before its reference is replaced.
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onCallBack.onFail();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //渲染成功后加入容器
                        if (mNativeContainer.getVisibility() != View.VISIBLE) {
                            mNativeContainer.setVisibility(View.VISIBLE);
                        }
                        // Clearing again removes a view that an earlier render added to the same
                        // container.
                        if (mNativeContainer.getChildCount() > 0) {
                            mNativeContainer.removeAllViews();
                        }
                        mNativeContainer.addView(view);
                        if (onCallBack != null) {
                            onCallBack.onSuccess();
                        }
                    }
                });
                // Nothing is shown before render. The view reaches the container only in
                // onRenderSuccess.
                mTTAd.render();
            }
        });
        return this;
    }

    public interface OnCallBack {
        void onSuccess();

        void onFail();
    }

}

/*
 * Shows a web page inside the activity using AgentWeb, with the title and address read from the
 * intent extras "title" and "web_url". initData builds the web view and wires back-key handling
 * plus a JavaScript bridge exposed as "android"; initListener then hooks the header back and close
 * icons. The back icon and the hardware back key both step through page history first and close
 * the activity only when there is none. Any exception during setup is caught and logged, leaving
 * the page unloaded.
 */
package com.syretra.yangqijob.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityWebBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.PermissionUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.logger.Logger;

public class WebActivity extends BaseActivity <ActivityWebBinding> {
    // 传递过来的数据
    private Bundle bundle;

    private AgentWeb agentWeb;
    private WebView webView;

    @Override
    protected void init() {
        setFullScreen();

        // Extras may be null when none were sent; the resulting exception in initData is caught by
        // its catch block.
        bundle = getIntent().getExtras();

        initData();
        initListener();
    } // func

    /**
     * Both listeners use webView, which exists only when initData found a web_url.
     */
    private void initListener() {
        //返回
        binding.iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击回退按钮
                if (webView.canGoBack()) {//如果有上一个页面
                    webView.goBack();//返回上一个页面
                } else {
                    finish();
                }
            }
        });

        //关闭
        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭按钮
                finish();
            }
        });
    }

    private void initData() {
        try {
            String title = bundle.getString("title");
            if (title != null) {
                binding.headerTxt.setText(title);
            }

            String url = bundle.getString("web_url");
            if (url != null) {
                agentWeb = AgentWeb.with(this)
                        .setAgentWebParent(binding.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(0, 0)//设置进度条颜色与高度
                        .createAgentWeb()
                        .ready()
                        .go(url);

                // Kept so the header back icon and the key listener can query canGoBack.
                webView = agentWeb.getWebCreator().getWebView();

                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the first ACTION_DOWN of a back press with page history is
                        // consumed; if agentWeb.back() reports it could not go back, the activity
                        // finishes. Any other key or state returns false so the activity handles
                        // it normally.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (webView.canGoBack()) {
                                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    if (!agentWeb.back()) {
                                        finish();
                                    }
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });

                // 增加Js接口
                agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, mContext));

                // 打开Web的本地存储
                agentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
            }
        } catch (Exception e) {
            Logger.eTag("web", e.getMessage());
        }
    }

    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void toast(final String txt) {
            // JavascriptInterface methods run on a WebView background thread, so the toast is
            // posted to the main thread through mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMiddle(txt, 2000);
                }
            });
        }

        /**
         * H5侧专用，不要去调用
         */
        @JavascriptInterface
        public void finish() {
            // Qualified with WebActivity.this because a bare finish() here would call this bridge
            // method itself.
            WebActivity.this.finish();
        }

        /**
         * H5侧专用，不要去调用
         */
        @JavascriptInterface
        public boolean checkPermission() {
            // Write access is checked first; if it is not granted the method returns false without
            // checking read access, so true means both were granted.
            boolean writeGranted = PermissionUtils.checkPermission((Activity) mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "为了更好的为您提供服务，需获取您的存储和读写权限。", true);
            if (writeGranted == false) {
                return false;
            }
            boolean readGranted = PermissionUtils.checkPermission((Activity) mContext, "android.permission.READ_EXTERNAL_STORAGE", "为了更好的为您提供服务，需获取您的存储和读写权限。", true);
            if (readGranted == false) {
                return false;
            }
            return true;
        }

        /**
         * H5侧专用，不要去调用
         */
        @JavascriptInterface
        public void navigateTo(int type, String linkurl) {
            // The numeric type is passed as text, e.g. 3 becomes "3", with an empty string as the
            // extra parameter.
            FuncUtils.openPage(mContext, type+"", linkurl, "");
        }

        /**
         * H5侧专用，不要去调用
         */
        @JavascriptInterface
        public void navigateTo(int type, String linkurl, String param) {
            // Same as the two-argument form but forwards the page-supplied param.
            FuncUtils.openPage(mContext, type+"", linkurl, param);
        }
    } // class

} // class

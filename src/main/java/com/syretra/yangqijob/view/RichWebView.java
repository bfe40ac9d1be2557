/*
 * Overrides loadDataWithBaseURL so that every caller passes through the fragment wrapping.
 * Overrides onMeasure so that any height spec that is not exact becomes a very large AT_MOST spec,
 * which lets the WebView report its full content height.
 */
package com.syretra.yangqijob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * RichWebView 显示职位详情的富文本(html)
 * 放在NestedScrollView里，高度跟随内容；图片宽度不超过屏幕
 */
public class RichWebView extends WebView {

    public RichWebView(Context context) {
        super(context);
        init();
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 由外层滚动，自身不显示滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        // Used when the loaded data declares no encoding.
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 给html片段加上viewport和图片自适应的样式，完整的html页面原样显示
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Null data becomes an empty string, which is then wrapped into an empty page.
        String html = data == null ? "" : data;
        // This is a case-insensitive substring test, so any data containing "<html" anywhere, even
        // inside text, is loaded unchanged.
        if (!html.toLowerCase().contains("<html")) {
            html = "<html><head>"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                    + "<style>body{margin:0;padding:0;word-wrap:break-word;}"
                    + "img{max-width:100%;height:auto;}table{max-width:100%;}</style>"
                    + "</head><body>" + html + "</body></html>";
        }
        super.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
    }

    /**
     * 高度为固定值时(详情折叠)按固定值，否则按内容高度撑开
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. An AT_MOST spec
            // of that size lets the WebView take its full content height, even when a scrolling
            // parent passes UNSPECIFIED.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

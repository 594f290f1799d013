/*
 * A WebView that reports its rendered content size when a page finishes loading, so a parent can
 * size it to the content. setClickAble decides whether links inside the page may navigate.
 * JavaScript is turned on only when the view is built through the type constructor with TYPE_FAQ.
 * Every constructor ends in the attribute-set one, which installs the client that does both the
 * link check and the size report.
 */
package com.zalnevo.c.ui.goods.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 商品图文详情/常见疑问页面，内容加载完成后回调内容尺寸，供外层按内容高度摆放
 */
public class GoodsDetailsWebView extends WebView {

    /**
     * 常见疑问页面，加载网址
     */
    public static final int TYPE_FAQ = 1;

    private OnContentSizeChangedListener onContentSizeChangedListener;
    /**
     * Defaults to false, so every in-page navigation is blocked until setClickAble(true) is
     * called.
     */
    private boolean clickAble;

    public GoodsDetailsWebView(Context context) {
        this(context, (AttributeSet) null);
    }

    public GoodsDetailsWebView(Context context, int type) {
        this(context, (AttributeSet) null);
        // Any type other than TYPE_FAQ turns JavaScript off explicitly.
        getSettings().setJavaScriptEnabled(type == TYPE_FAQ);
    }

    public GoodsDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Returning true from shouldOverrideUrlLoading cancels the navigation, which is why the
        // flag is negated.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 不可点击时拦截页面内的跳转
                return !clickAble;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyContentSize();
            }
        });
    }

    public void loadHtml(String html) {
        // No base URL is given, so relative links in the HTML have nothing to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setOnContentSizeChangedListener(OnContentSizeChangedListener listener) {
        this.onContentSizeChangedListener = listener;
    }

    private void notifyContentSize() {
        if (onContentSizeChangedListener != null) {
            // getContentHeight is in CSS pixels, so it is scaled by screen density. For example,
            // 800 at density 2.75 gives 2200 physical pixels, truncated to an int. The width
            // passed is the view's current width, not the content width.
            int height = (int) (getContentHeight() * getResources().getDisplayMetrics().density);
            onContentSizeChangedListener.onContentSizeChanged(getWidth(), height);
        }
    }

    public interface OnContentSizeChangedListener {
        void onContentSizeChanged(int width, int height);
    }
}

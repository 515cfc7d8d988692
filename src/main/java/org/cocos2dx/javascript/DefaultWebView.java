/*
 * A WebView for the game page: it turns on JavaScript and DOM storage, which the H5 game needs,
 * and hands every resource request to the shared cache interceptor, whose answer is used as is.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

// 游戏页面的 WebView：开启 H5 游戏所需的设置，资源请求交给缓存库
public class DefaultWebView extends WebView {

    public DefaultWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this off the UI thread; a null from the interceptor lets the
                // WebView load the resource over the network itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }
        });
    }
}

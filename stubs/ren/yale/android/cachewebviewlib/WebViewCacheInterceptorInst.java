/* Small replacement for the WebView cache library's single instance (see WebViewCacheInterceptor). */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst instance = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public void loadUrl(String url, String userAgent) {
        if (interceptor != null) {
            interceptor.loadUrl(url, userAgent);
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return interceptor == null ? null : interceptor.interceptRequest(request);
    }
}

/*
 * Checks the resource cache behind DefaultWebView by passing requests through the WebViewClient it
 * installed. A local HTTP server counts hits and records the User-Agent. A cacheable script must
 * be fetched once and then read from disk. HTML and failed fetches must get null, so the WebView
 * loads them itself.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class WebViewCacheTest extends LaunchedActivityTest {

    private WebResourceResponse intercept(String url) {
        // A plain GET with no headers and not for the main frame, just enough for the interceptor
        // to read its URL and method.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Uses the client installed at launch, so the real interception path runs.
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request);
    }

    @Test
    public void scriptIsFetchedOnceThenServedFromTheDiskCache() throws Exception {
        byte[] body = "window.game = 1;".getBytes(StandardCharsets.UTF_8);
        AtomicInteger requests = new AtomicInteger();
        AtomicReference<String> userAgent = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port; a backlog of 0 takes the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.js", exchange -> {
            requests.incrementAndGet();
            userAgent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The query leaves the extension as js; the second intercept must be served without a
            // new request.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.js?v=1";
            assertArrayEquals(body, intercept(url).getData().readAllBytes());
            assertArrayEquals(body, intercept(url).getData().readAllBytes());
            // One server hit for two intercepts shows the second read came from the disk cache.
            assertEquals(1, requests.get());
            // The fetch must carry the WebView's own User-Agent.
            assertEquals(webView.getSettings().getUserAgentString(), userAgent.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void htmlAndFailedFetchesAreLeftToTheWebView() {
        // html is not a cached extension, so the answer is null.
        assertNull(intercept("http://127.0.0.1:9/index.html"));
        // js is cacheable, but the fetch from this address fails, so null is returned too.
        assertNull(intercept("http://127.0.0.1:9/missing.js"));
    }
}

/*
 * Small replacement for the WebView resource cache library (ren.yale.android.cachewebviewlib), which
 * no registry serves; written from its callers. A GET for a listed extension is served from
 * assets/<assetsDir>/<path> where the APK holds it, else from the disk cache under the app's cache
 * folder, else fetched, stored there and served. Anything else, or a failed fetch: null, and the
 * WebView loads it itself. The cache size is kept but nothing is evicted.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";
    private final Builder builder;
    private final File cacheDir;
    private String userAgent;

    private WebViewCacheInterceptor(Builder builder) {
        this.builder = builder;
        this.cacheDir = new File(builder.context.getCacheDir(), "webview_cache");
    }

    void loadUrl(String url, String userAgent) {
        this.userAgent = userAgent;
        log("load " + url);
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        Uri uri = request.getUrl();
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (!"GET".equalsIgnoreCase(request.getMethod()) || !builder.extensions.canCache(extension)) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            InputStream asset = builder.context.getAssets().open(builder.assetsDir + uri.getPath());
            log("asset " + uri);
            return new WebResourceResponse(mimeType, null, asset);
        } catch (IOException notInAssets) {
            // not shipped in the APK: disk cache or network
        }
        File file = new File(cacheDir, uri.getAuthority() + uri.getPath());
        try {
            if (!file.exists()) {
                fetch(uri.toString(), file);
            }
            log("cache " + uri);
            return new WebResourceResponse(mimeType, null, new FileInputStream(file));
        } catch (IOException e) {
            log("fetch failed " + uri + ": " + e);
            return null;
        }
    }

    private void fetch(String url, File file) throws IOException {
        log("fetch " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            connection.disconnect();
        }
    }

    private void log(String message) {
        if (builder.debug) {
            Log.d(TAG, message);
        }
    }

    public static class Builder {
        private final Context context;
        private long cacheSize;
        private boolean debug;
        private CacheExtensionConfig extensions = new CacheExtensionConfig();
        private String assetsDir = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig extensions) {
            this.extensions = extensions;
            return this;
        }

        public Builder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            return this;
        }

        WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}

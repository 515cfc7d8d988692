/* Small replacement for the WebView cache library's extension list (see WebViewCacheInterceptor). */
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

public class CacheExtensionConfig {
    /**
     * The set starts empty here, so only added extensions are cached; the library's config starts
     * with built-in static file types such as js and css.
     */
    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig addExtension(String extension) {
        extensions.add(extension.toLowerCase());
        return this;
    }

    public CacheExtensionConfig removeExtension(String extension) {
        extensions.remove(extension.toLowerCase());
        return this;
    }

    public boolean canCache(String extension) {
        return extensions.contains(extension.toLowerCase());
    }
}

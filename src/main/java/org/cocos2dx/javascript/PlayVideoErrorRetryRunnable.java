/*
 * Evaluates window.gamePlatforms.playVideoError() on the activity's WebView; it must be run on the
 * UI thread, where that WebView lives.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class PlayVideoErrorRetryRunnable implements Runnable {
    private final AppActivity activity;

    PlayVideoErrorRetryRunnable(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.playVideoError()",null);
    }
}

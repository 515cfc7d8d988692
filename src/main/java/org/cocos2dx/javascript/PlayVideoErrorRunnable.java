/*
 * Posted by playVideo when no reward ad is ready; evaluates window.gamePlatforms.playVideoError()
 * on the activity's WebView on the UI thread.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class PlayVideoErrorRunnable implements Runnable {
    private final AppActivity activity;

    PlayVideoErrorRunnable(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.playVideoError()",null);
    }
}

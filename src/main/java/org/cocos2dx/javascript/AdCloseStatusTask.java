/*
 * Posts a call to the page's window.gamePlatforms.setPlayVideoStatus() through the listener's
 * activity WebView, on the UI thread, when a reward ad closes.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class AdCloseStatusTask implements Runnable {
    private final RewardAdInteractionImpl listener;

    AdCloseStatusTask(RewardAdInteractionImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WebView) listener.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

/*
 * Posted when the player skips the reward video; calls window.gamePlatforms.setPlayVideoStatus()
 * through the activity's WebView on the UI thread.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class SkippedVideoStatusTask implements Runnable {
    private final RewardAdInteractionImpl listener;

    SkippedVideoStatusTask(RewardAdInteractionImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WebView) listener.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

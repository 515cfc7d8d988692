/*
 * Posted when the reward video fails during playback; calls
 * window.gamePlatforms.setPlayVideoStatus() through the activity's WebView on the UI thread.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class VideoErrorStatusTask implements Runnable {
    private final RewardAdInteractionImpl listener;

    VideoErrorStatusTask(RewardAdInteractionImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WebView) listener.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

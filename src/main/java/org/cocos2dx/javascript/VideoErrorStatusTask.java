package org.cocos2dx.javascript;

import android.webkit.WebView;

class VideoErrorStatusTask implements Runnable {
    private final RewardAdInteractionImpl activity;

    VideoErrorStatusTask(RewardAdInteractionImpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

package org.cocos2dx.javascript;

import android.webkit.WebView;

class SkippedVideoStatusTask implements Runnable {
    private final RewardAdInteractionImpl activity;

    SkippedVideoStatusTask(RewardAdInteractionImpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

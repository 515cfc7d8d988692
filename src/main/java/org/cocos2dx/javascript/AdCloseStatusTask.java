package org.cocos2dx.javascript;

import android.webkit.WebView;

class AdCloseStatusTask implements Runnable {
    private final RewardAdInteractionImpl activity;

    AdCloseStatusTask(RewardAdInteractionImpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
    }
}

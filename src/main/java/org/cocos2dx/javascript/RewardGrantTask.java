package org.cocos2dx.javascript;

import android.webkit.WebView;

class RewardGrantTask implements Runnable {
    private final RewardAdInteractionImpl activity;

    RewardGrantTask(RewardAdInteractionImpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((WebView) activity.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.GrantMiYaVideoRwd()",null);
    }
}

package org.cocos2dx.javascript;

import android.webkit.WebView;

class RewardVerifyTask implements Runnable {
    private final RewardAdInteractionImpl activity;

    RewardVerifyTask(RewardAdInteractionImpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView wv = (WebView) activity.activity.mWebView;
    }
}

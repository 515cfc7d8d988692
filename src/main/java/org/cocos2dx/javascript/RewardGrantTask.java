/*
 * Posted on the UI thread by onRewardArrived when the reward is verified; calls
 * window.gamePlatforms.GrantMiYaVideoRwd() so the page grants it.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;

class RewardGrantTask implements Runnable {
    private final RewardAdInteractionImpl listener;

    RewardGrantTask(RewardAdInteractionImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((WebView) listener.activity.mWebView).evaluateJavascript("javascript:window.gamePlatforms.GrantMiYaVideoRwd()",null);
    }
}

/*
 * Posted by playVideo once an ad has loaded; shows the stored AppActivity.mttRewardVideoAd over
 * the activity, and its events go to RewardAdInteractionImpl.
 */
package org.cocos2dx.javascript;

class ShowRewardVideoTask implements Runnable {
    private final AppActivity activity;

    ShowRewardVideoTask(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("播放广告===================-----------");
        AppActivity.mttRewardVideoAd.showRewardVideoAd(AppActivity.context);
    }
}

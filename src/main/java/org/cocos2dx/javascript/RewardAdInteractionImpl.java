/*
 * Receives the reward video's events and turns them into analytics reports and page calls. Show
 * and click events reach ReYunUtil with the network tag kept in AppActivity.adPlatform. Close,
 * skip and error events post setPlayVideoStatus() to the UI thread, and a verified arrival posts
 * the reward grant. Close also starts loading the next ad.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.reyun.ReYunUtil;

class RewardAdInteractionImpl implements TTRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = "AppActivity";
    final AppActivity activity;

    RewardAdInteractionImpl(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "Callback --> rewardVideoAd show");
        // Mediation info comes from the static last-loaded ad, not from a reference kept here; a
        // null ecpm skips reporting and leaves adPlatform unchanged.
        MediationAdEcpmInfo showEcpm = AppActivity.mttRewardVideoAd.getMediationManager().getShowEcpm();
        if (showEcpm != null) {
            // Only "gdt" maps to "ylh"; any other network name is reported as "csj".
            if (showEcpm.getSdkName().equals("gdt")) {
                AppActivity.adPlatform = "ylh";
                Log.d(TAG, "show ylh =====================================");
                ReYunUtil.setAdShow("ylh","YOUR_REWARD_AD_CODE_ID","1");
            }else {
                AppActivity.adPlatform = "csj";
                Log.d(TAG, "show csj =====================================");
                ReYunUtil.setAdShow("csj","YOUR_REWARD_AD_CODE_ID","1");
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "Callback --> rewardVideoAd bar click");
        //广告键值对上传
        ReYunUtil.setAdClick(AppActivity.adPlatform,"YOUR_REWARD_AD_CODE_ID");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "Callback --> rewardVideoAd close");
        // The page update is posted before the next ad is requested; if that load succeeds, loadAd
        // replaces mttRewardVideoAd.
        AppActivity.context.runOnUiThread(new AdCloseStatusTask(this));
        activity.loadAd();
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "Callback --> rewardVideoAd complete");
    }

    @Override
    public void onVideoError() {
        Log.e(TAG, "Callback --> rewardVideoAd error");
        AppActivity.context.runOnUiThread(new VideoErrorStatusTask(this));
    }

    //播放完成后，奖励验证回调，rewardVerify：是否有效，
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,String errorMsg) {
        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName+" errorCode:" + errorCode + " errorMsg:" + errorMsg;
        Log.e(TAG, "Callback --> " + logString);
        
        // RewardVerifyTask does nothing, so rewards reach the page only through onRewardArrived.
        AppActivity.context.runOnUiThread(new RewardVerifyTask(this));
    }

    /**
     * 奖励发放回调
     *
     * @param verify   是否有效
     * @param rewardAmount 奖励的数量
     * @param extraInfo 附加信息
     */
    @Override
    public void onRewardArrived(boolean verify, int rewardAmount, Bundle extraInfo) {
        Log.d(TAG, "onRewardArrived");
        // An unverified arrival is only logged, and no reward reaches the page.
        if (!verify) {
            Log.d(TAG, "发送奖励失败 ");
        } else {
            AppActivity.context.runOnUiThread(new RewardGrantTask(this));
        }
    }


    @Override
    public void onSkippedVideo() {
        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
        AppActivity.context.runOnUiThread(new SkippedVideoStatusTask(this));
    }
}

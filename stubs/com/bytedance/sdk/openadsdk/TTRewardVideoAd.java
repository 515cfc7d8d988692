/*
 * Stand-in for the ad SDK's rewarded video (see TTAdSdk): showing it plays it to the end at once,
 * and its ecpm then names the SDK that served it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

public class TTRewardVideoAd {
    private final String sdkName;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public TTRewardVideoAd(String sdkName) {
        this.sdkName = sdkName;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean verify, int rewardAmount, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationRewardManager getMediationManager() {
        return () -> shown ? new MediationAdEcpmInfo(sdkName) : null;
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        listener.onAdShow();
        listener.onVideoComplete();
        // The reward is fixed here at 1 named "reward" and always verified, whereas the SDK
        // reports the amount and name set up for the ad placement.
        listener.onRewardVerify(true, 1, "reward", 0, "");
        listener.onRewardArrived(true, 1, new Bundle());
        listener.onAdClose();
    }
}

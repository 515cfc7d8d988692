/* Stand-in for the ad SDK's loader (see TTAdSdk): answers on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // No request is made and the answer depends only on the init flag and code id, where the
        // real SDK fetches the ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(4000, "sdk not initialised");
            } else if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                listener.onError(40006, "no code id");
            } else {
                TTRewardVideoAd ad = new TTRewardVideoAd("pangle");
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }
}

/* Stand-in for the ad SDK's mediation view of a rewarded video (see TTAdSdk). */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    MediationAdEcpmInfo getShowEcpm();
}

/* Stand-in for the ad SDK's ecpm of a shown ad (see TTAdSdk): the SDK that served it. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;

    public MediationAdEcpmInfo(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getSdkName() {
        return sdkName;
    }
}

/* Stand-in for the ad SDK's ad request (see TTAdSdk): only the code id is kept. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Ad count, load type, view size, orientation and mediation settings are all dropped here,
         * while the SDK's AdSlot keeps them for the request.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}

/* Stand-in for the ad SDK's mediation settings of a request (see TTAdSdk): nothing is kept. */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}

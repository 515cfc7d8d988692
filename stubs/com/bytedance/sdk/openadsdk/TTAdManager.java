/* Stand-in for the ad SDK's manager (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public String getSDKVersion() {
        // A fixed text, where the real manager reports the SDK's version.
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

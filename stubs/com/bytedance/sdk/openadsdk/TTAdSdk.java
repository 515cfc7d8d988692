/*
 * Stand-in for the Pangle (穿山甲) ad SDK's entry point, not the SDK: no network, no real ads.
 * Its ads load on the main thread and play at once to the end for a viewer who watches them.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init " + appId + " for " + context.getPackageName());
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

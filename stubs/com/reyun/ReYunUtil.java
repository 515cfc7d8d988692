/* Stand-in for the ReYun analytics SDK: logs each event it is given, sends nothing. */
package com.reyun;

import android.content.Context;
import android.util.Log;

public class ReYunUtil {
    private static final String TAG = "ReYunUtil";

    public ReYunUtil(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void setAdShow(String adPlatform, String adId, String result) {
        Log.i(TAG, "setAdShow " + adPlatform + " " + adId + " " + result);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "setAdClick " + adPlatform + " " + adId);
    }
}

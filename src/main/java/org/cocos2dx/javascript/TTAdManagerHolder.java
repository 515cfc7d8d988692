/*
 * Returns the ad SDK's manager, first initialising the SDK with the app id whenever it reports no
 * successful init; AppActivity.context must be set before the first call.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

// 穿山甲SDK：首次使用时初始化，之后返回同一个 TTAdManager
public class TTAdManagerHolder {

    public static TTAdManager get() {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(AppActivity.context, "YOUR_CSJ_APP_ID");
        }
        return TTAdSdk.getAdManager();
    }
}

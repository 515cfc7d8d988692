/*
 * Checks the rewarded-video path of AppActivity with the ad SDK. It covers loading an ad, playing
 * it, granting the reward to the game and resetting its play status. It also covers reporting
 * shows and clicks to ReYun under the name of the serving SDK. Ad loads answer through the main
 * looper, so the tests idle it before reading results.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class RewardVideoTest extends LaunchedActivityTest {
    private static final String GRANT = "javascript:window.gamePlatforms.GrantMiYaVideoRwd()";
    private static final String STATUS = "javascript:window.gamePlatforms.setPlayVideoStatus()";

    @Test
    public void loadedAdPlaysAndRewardsTheGame() throws Exception {
        // Clears the stored ad and waits until a load answered on the main looper stores a new
        // one.
        AppActivity.mttRewardVideoAd = null;
        idleUntil(() -> AppActivity.mttRewardVideoAd != null);
        TTRewardVideoAd shown = AppActivity.mttRewardVideoAd;

        // The ad plays to its end at once, so the show report and both scripts exist straight
        // after this call.
        activity.playVideo();

        assertTrue(logs("ReYunUtil"), logs("ReYunUtil").contains("setAdShow csj"));
        // First the grant, then the status reset, and no other script.
        assertEquals(Arrays.asList(GRANT, STATUS), scripts());
        // Running the posted tasks lets the next load finish, and it replaces the ad just shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, AppActivity.mttRewardVideoAd);
    }

    @Test
    public void loadErrorAndNoAdTellTheGame() {
        // With the SDK flagged as not initialised, loads answer with an error; the flag is static,
        // so finally restores it for later tests.
        ReflectionHelpers.setStaticField(TTAdSdk.class, "initSuccess", false);
        try {
            activity.loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            // A load error resets the game's play status.
            assertEquals(STATUS, lastScript());

            // Playing after the failed load must send playVideoError.
            activity.playVideo();
            assertEquals("javascript:window.gamePlatforms.playVideoError()", lastScript());
        } finally {
            ReflectionHelpers.setStaticField(TTAdSdk.class, "initSuccess", true);
        }
    }

    @Test
    public void clicksAreReportedForTheSdkThatServedTheShownAd() {
        RewardAdInteractionImpl listener = new RewardAdInteractionImpl(activity);
        // gdt must be reported as ylh and pangle as csj, each show followed by its click.
        for (String sdk : new String[] {"gdt", "pangle"}) {
            AppActivity.mttRewardVideoAd = new TTRewardVideoAd(sdk);
            AppActivity.mttRewardVideoAd.setRewardAdInteractionListener(listener);
            AppActivity.mttRewardVideoAd.showRewardVideoAd(activity);
            listener.onAdVideoBarClick();
        }
        String events = logs("ReYunUtil");
        assertTrue(events, events.matches("(?s).*setAdShow ylh.*setAdClick ylh.*setAdShow csj.*setAdClick csj.*"));
    }

    @Test
    public void onlyAVerifiedRewardIsGrantedAndSkipOrErrorResetsTheStatus() {
        RewardAdInteractionImpl listener = new RewardAdInteractionImpl(activity);
        // An unverified reward (false) must grant nothing.
        listener.onRewardArrived(false, 1, new Bundle());
        assertFalse(scripts().contains(GRANT));
        listener.onSkippedVideo();
        listener.onVideoError();
        // Skip and error each send the status script, and then showAds sends the grant.
        activity.showAds();
        assertEquals(Arrays.asList(STATUS, STATUS, GRANT), scripts());
    }
}

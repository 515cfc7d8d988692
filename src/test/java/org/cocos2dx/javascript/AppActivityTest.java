/*
 * Checks AppActivity after a full launch. It covers the game page URL and its bridge, the loading
 * screen and its timed progress bar, and removal of the launch screen once the game reports ready.
 * It also covers the exception monitor that page progress switches on and the forwarding of each
 * lifecycle callback to the channel SDK. Each test starts from the activity that
 * LaunchedActivityTest has just set up.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AppActivityTest extends LaunchedActivityTest {

    @Test
    public void launchShowsLoadingAndLoadsTheGamePage() throws Exception {
        assertTrue(webView instanceof DefaultWebView);
        // The activity itself must be registered as the page's "AppActivity" JavaScript object.
        assertSame(activity, shadowOf(webView).getJavascriptInterface("AppActivity"));
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("game page loaded: " + url);
        // Pattern.quote keeps the dots and slashes of the configured address literal; the rest
        // demands a numeric r and pf=hykb, as in "<clientaddr>?r=123&pf=hykb".
        assertTrue(url, url.matches(Pattern.quote(activity.getString(R.string.clientaddr)) + "\\?r=\\d+&pf=hykb"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.waitingView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals(activity.getString(R.string.init_tips), ((TextView) activity.findViewById(R.id.textViewInit)).getText().toString());
        ProgressBar progress = activity.findViewById(R.id.loadingProgress);
        assertEquals(10000, progress.getMax());
        // A timer fills the bar, so after 300 ms it must have moved but not past 9900, where the
        // next test expects it to stop.
        Thread.sleep(300);
        assertTrue(progress.getProgress() > 0 && progress.getProgress() <= 9900);

        ViewGroup viewGroup = activity.findViewById(R.id.viewGroup);
        int views = viewGroup.getChildCount();
        // A failed init answer (code 0) must leave the child views of viewGroup as they are.
        sdkListener().InitCallback(0, new Bundle());
        assertEquals(views, viewGroup.getChildCount());
    }

    @Test
    public void aFullLoadingBarEndsItsTimer() throws Exception {
        ProgressBar progress = activity.findViewById(R.id.loadingProgress);
        // Polls for up to 60 seconds (600 × 100 ms) for the bar to reach 9900.
        for (int i = 0; i < 600 && progress.getProgress() < 9900; i++) {
            Thread.sleep(100);
        }
        assertEquals(9900, progress.getProgress());
        Timer timer = ReflectionHelpers.getField(activity, "mLoadingTimer");
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so this proves
        // that a full bar stops mLoadingTimer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void gameReadyRemovesTheLaunchScreen() {
        // Afterwards the loading view is hidden, flashView is gone and the WebView is the first
        // child.
        activity.JSToBigBlueH5();
        ViewGroup viewGroup = activity.findViewById(R.id.viewGroup);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
        assertNull(viewGroup.findViewById(R.id.flashView));
        assertSame(webView, viewGroup.getChildAt(0));
    }

    @Test
    public void pageProgressTurnsOnBuglyMonitorAndClearGameBlanksThePage() {
        // The exceptionUploader interface is absent until the page reports progress through the
        // WebChromeClient.
        assertNull(shadowOf(webView).getJavascriptInterface("exceptionUploader"));
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertNotNull(shadowOf(webView).getJavascriptInterface("exceptionUploader"));
        // clearGame must load about:blank into the same WebView.
        activity.clearGame();
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        // Drives a second full round of lifecycle calls; onActivityResult and
        // onRequestPermissionsResult are invoked on the activity directly.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"))
                .configurationChange(new Configuration()).windowFocusChanged(true);
        activity.onActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        // The activity is resumed again at this point, so it is paused and stopped before it is
        // destroyed, in Android's order.
        controller.pause().stop().destroy();
        // ZSwanCore here logs each forwarded call under its tag; the check uses contains, so the
        // order of calls is not tested.
        String calls = logs("ZSwanCore");
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onConfigurationChanged", "onWindowFocusChanged true", "onActivityResult 7", "onRequestPermissionsResult 9", "onDestroy"}) {
            assertTrue(call + " in " + calls, calls.contains(call));
        }
    }
}

/*
 * Base of the activity tests. Before each test it launches AppActivity through Robolectric and
 * keeps the controller, the activity and the WebView found as the first child of viewGroup. Its
 * helpers read the scripts sent to that WebView, the channel SDK listener of AppActivity and the
 * Android log.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mayisdk.msdk.api.listener.TgPlatFormListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Launches AppActivity as Android does and keeps every script that it hands its WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchedActivityTest.RecordingWebView.class)
public abstract class LaunchedActivityTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;
    WebView webView;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, so each test begins with a
        // shown, resumed activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Relies on the layout putting the WebView first in viewGroup.
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildAt(0);
    }

    List<String> scripts() {
        // Shadow.extract yields a RecordingWebView because @Config installs it as the WebView
        // shadow.
        return ((RecordingWebView) Shadow.extract(webView)).scripts;
    }

    String lastScript() {
        // Only the most recent script; scripts() gives the full order.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    static TgPlatFormListener sdkListener() {
        // A private static field of AppActivity, read by reflection.
        return ReflectionHelpers.getStaticField(AppActivity.class, "tgPlatFormListener");
    }

    /**
     * Joins every message logged under the tag so far, one per line.
     */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds, each running the pending main-looper tasks;
        // it returns quietly on timeout, so the caller's asserts must catch a condition that never
        // came true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Every script in the order evaluated, whereas ShadowWebView keeps only the last.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // The super call keeps getLastEvaluatedJavascript and the callback working.
            super.evaluateJavascript(script, callback);
        }
    }
}

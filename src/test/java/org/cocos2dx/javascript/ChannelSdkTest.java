/*
 * Checks how AppActivity deals with the channel SDK ZSwanCore. This covers login and its signature
 * check, the user ids given to Bugly, account switch and logout answers turned into game scripts,
 * role info and purchases. Tests call AppActivity's static entry points or answer through the
 * listener it registered. They then read the scripts the WebView received, the SDK's log and
 * System.out.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.mayisdk.msdk.ZSwanCore;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;

public class ChannelSdkTest extends LaunchedActivityTest {
    /**
     * The game's login call; between this prefix and the closing parenthesis sits a quoted JSON
     * string, see loginJson.
     */
    private static final String LOGIN = "javascript:window.gamePlatforms.login(";

    /**
     * Replaces the installed package info so that the app's own package reports a single fixed
     * signature, which these tests treat as foreign.
     */
    private void installSignature() throws Exception {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), 0);
        info.signatures = new Signature[] {new Signature("0123456789abcdef")};
        shadowOf(packageManager).installPackage(info);
    }

    @Test
    public void loginWithAForeignSignatureEndsTheGame() throws Exception {
        installSignature();
        // ZSwanCore here answers login at once with a new guest, so the user id starts with
        // "guest"; the floating centre is shown, but the last script tells the game to end.
        AppActivity.RequestLogin();
        assertTrue(CrashReport.getUserId().startsWith("guest"));
        assertTrue(logs("ZSwanCore").contains("showFloatcent"));
        assertEquals("javascript:cc.director.emit('endGameTip')", lastScript());
    }

    @Test
    public void loginTakesTheUserIdFromWxdataAndAFailedLoginOnlyTraces() throws Exception {
        installSignature();
        Bundle account = new Bundle();
        account.putString("uid", "u1");
        account.putString("wxdata", "{\"nickname\":\"n\",\"openid\":\"wx42\",\"sex\":1}");
        // A successful login with wxdata takes the user id from its openid (wx42), not from uid
        // (u1).
        sdkListener().LoginCallback(1, account);
        assertEquals("wx42", CrashReport.getUserId());

        scripts().clear();
        // A failed login (code 0) keeps the previous user id and sends the game nothing.
        sdkListener().LoginCallback(0, new Bundle());
        assertEquals("wx42", CrashReport.getUserId());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void accountSwitchLogsTheGameInAgainAndAFailedSwitchAsksAgain() throws Exception {
        // changeAccount answers code 1 with a new guest, giving the first login script; the failed
        // switch that follows must lead to a new login, so the second script carries another guest
        // id.
        ZSwanCore.getInstance().changeAccount(activity);
        sdkListener().ChangeAccountCallback(0, new Bundle());
        assertEquals(2, scripts().size());
        JSONObject first = loginJson(scripts().get(0));
        JSONObject second = loginJson(scripts().get(1));
        assertNotEquals(first.getString("uid"), second.getString("uid"));
        assertEquals(second.getString("uid"), CrashReport.getUserId());
        assertTrue(second.has("token") && second.has("result"));
    }

    private static JSONObject loginJson(String script) throws Exception {
        assertTrue(script, script.startsWith(LOGIN));
        // Cuts off the prefix and the final ")"; the rest is a string literal that JSONTokener
        // turns into JSON text, which is then parsed, e.g. login("{\"uid\":\"guest2\"}") gives
        // {"uid":"guest2"}.
        String quoted = script.substring(LOGIN.length(), script.length() - 1);
        return new JSONObject((String) new JSONTokener(quoted).nextValue());
    }

    @Test
    public void logoutTellsTheGame() {
        // Code 0 sends nothing; only code 1 emits logoutOrChangeAccount.
        sdkListener().LoginOutCallback(0, new Bundle());
        assertTrue(scripts().isEmpty());
        sdkListener().LoginOutCallback(1, new Bundle());
        assertEquals("javascript:cc.director.emit('logoutOrChangeAccount')", lastScript());
    }

    @Test
    public void roleInfoReachesTheSdk() {
        // The SDK must get the info as an enterGameView map, with serverId from the first
        // argument, rolename from the fourth and vip from the last.
        AppActivity.sendInfoGame("1", "s1", "r1", "hero", "10", "100", "200", "3");
        String sent = logs("ZSwanCore");
        assertTrue(sent, sent.contains("sendInfoAboutGame enterGameView {")
                && sent.contains("serverId=1") && sent.contains("rolename=hero") && sent.contains("vip=3"));
    }

    @Test
    public void purchasePaysTheOrderAndTracesTheAnswer() {
        // System.out is swapped to capture the payment traces; finally restores it and resets
        // setPaid, because ZSwanCore is one instance shared by all tests.
        PrintStream out = System.out;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setOut(new PrintStream(trace, true));
        try {
            // Pay answers unpaid for o1, then paid for o2 once setPaid(true) has run.
            AppActivity.purchase("o1", "1", "6", "g1", "gems", "60 gems", "1", "10", "hero", "r1", "s1", "x", "p1");
            ZSwanCore.getInstance().setPaid(true);
            AppActivity.purchase("o2", "1", "6", "g1", "gems", "60 gems", "1", "10", "hero", "r1", "s1", "x", "p2");
        } finally {
            ZSwanCore.getInstance().setPaid(false);
            System.setOut(out);
        }
        String paid = logs("ZSwanCore");
        // Both orders must reach pay, and the logged order carries vipLevel=0.
        assertTrue(paid, paid.contains("gameOrder=o1") && paid.contains("vipLevel=0") && paid.contains("gameOrder=o2"));
        // (?s) lets .* cross line breaks; the failure trace of o1 must come before the success
        // trace of o2.
        assertTrue(trace.toString(), trace.toString().matches("(?s).*支付失败.*支付成功.*"));
    }
}

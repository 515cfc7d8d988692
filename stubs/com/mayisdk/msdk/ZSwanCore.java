/*
 * Stand-in for the channel SDK with its sign-in and billing, not the SDK: init succeeds, login and
 * changeAccount sign in a new guest, pay answers unpaid unless a test's own call to setPaid says
 * otherwise, and every other call only logs what it got.
 */
package com.mayisdk.msdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mayisdk.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;
import java.util.UUID;

public class ZSwanCore {
    private static final String TAG = "ZSwanCore";
    private static final ZSwanCore instance = new ZSwanCore();
    private TgPlatFormListener listener;
    private boolean paid;
    private int guests;

    public static ZSwanCore getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, TgPlatFormListener listener) {
        this.listener = listener;
        Bundle params = new Bundle();
        params.putBoolean("isexit", false);
        listener.InitCallback(1, params);
    }

    public void login(Context context) {
        listener.LoginCallback(1, guest());
    }

    public void changeAccount(Context context) {
        listener.ChangeAccountCallback(1, guest());
    }

    private Bundle guest() {
        Bundle params = new Bundle();
        params.putString("uid", "guest" + (++guests));
        params.putString("token", UUID.randomUUID().toString());
        params.putString("wxdata", "");
        return params;
    }

    /** For tests only: whether pay answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Context context, HashMap<String, Object> order) {
        Log.i(TAG, "pay " + order);
        listener.payCallback(paid ? 1 : 0, new Bundle());
    }

    public void sendInfoAboutGame(String type, HashMap<String, Object> info) {
        Log.i(TAG, "sendInfoAboutGame " + type + " " + info);
    }

    public void showFloatcent() {
        Log.i(TAG, "showFloatcent");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged " + hasFocus);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}

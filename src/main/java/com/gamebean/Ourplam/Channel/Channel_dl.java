/*
 * Forwards sign-in, account switch, payment and lifecycle events to DlSdk's static calls. Each SDK
 * call gets a callback that only writes the answer's code and message to the log. Nothing comes
 * back to the caller, so results can be read only from the log, which is what ChannelTest does.
 */
package com.gamebean.Ourplam.Channel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import dl.sdk.DlSdk;

/**
 * The project's adapter to the "dl" channel's SDK. Each answer from the SDK is logged under TAG.
 */
public class Channel_dl {

    public static final String TAG = "Channel_dl";

    public Channel_dl() {
    }

    public void login(Activity activity) {
        DlSdk.login(activity, logAnswer("login"));
    }

    public void accountSwitch(Activity activity) {
        DlSdk.switchAccount(activity, logAnswer("accountSwitch"));
    }

    /** Reads the order by the keys that poem.Pay writes. */
    public void pay(Activity activity, Bundle b) {
        String orderID = b.getString("orderID");
        // Missing keys give the Bundle defaults: null for strings and 0 for numbers. The order ID
        // is read once, so the log label names the same order the SDK was given.
        DlSdk.pay(activity, orderID, b.getFloat("amount"), b.getInt("serverID"), b.getInt("roleID"),
                b.getString("roleName"), b.getString("username"), b.getInt("multiple"), b.getInt("giftmoney"),
                logAnswer("pay " + orderID));
    }

    /** Logs the SDK's answer to a job as "job: code message". */
    private static DlSdk.Callback logAnswer(final String job) {
        return new DlSdk.Callback() {
            public void onResult(int code, String message) {
                Log.i(TAG, job + ": " + code + " " + message);
            }
        };
    }

    public void onResume() {
        DlSdk.onResume();
    }

    public void onPause() {
        DlSdk.onPause();
    }

    public void onDestroy() {
        DlSdk.onDestroy();
    }
}

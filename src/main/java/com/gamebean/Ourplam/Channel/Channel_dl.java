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
        DlSdk.login(activity, new DlSdk.Callback() {
            public void onResult(int code, String message) {
                Log.i(TAG, "login: " + code + " " + message);
            }
        });
    }

    public void accountSwitch(Activity activity) {
        DlSdk.switchAccount(activity, new DlSdk.Callback() {
            public void onResult(int code, String message) {
                Log.i(TAG, "accountSwitch: " + code + " " + message);
            }
        });
    }

    /** Reads the order by the keys that poem.Pay writes. */
    public void pay(Activity activity, Bundle b) {
        final String orderID = b.getString("orderID");
        DlSdk.pay(activity, orderID, b.getFloat("amount"), b.getInt("serverID"), b.getInt("roleID"),
                b.getString("roleName"), b.getString("username"), b.getInt("multiple"), b.getInt("giftmoney"),
                new DlSdk.Callback() {
                    public void onResult(int code, String message) {
                        Log.i(TAG, "pay " + orderID + ": " + code + " " + message);
                    }
                });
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

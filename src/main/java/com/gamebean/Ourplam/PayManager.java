/*
 * Keeps one activity and one channel in static fields shared by every caller, and forwards each
 * To* call to that channel along with that activity. Until setPay runs, channel is null and any
 * To* call throws NullPointerException.
 */
package com.gamebean.Ourplam;

import android.app.Activity;
import android.os.Bundle;

import com.gamebean.Ourplam.Channel.Channel_dl;

/**
 * Hands the game's login, account switch and payment requests to the channel that setPay kept.
 * poem's handler calls To* on the main thread, after MainActivity.onCreate has called setPay.
 */
public class PayManager {

    private static Activity activity;
    private static Channel_dl channel;

    public static void setPay(Activity act, Channel_dl ch) {
        activity = act;
        channel = ch;
    }

    public static void ToLogin() {
        channel.login(activity);
    }

    public static void ToAccountSwitch() {
        channel.accountSwitch(activity);
    }

    public static void ToPay(Bundle b) {
        channel.pay(activity, b);
    }
}

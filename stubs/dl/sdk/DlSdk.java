/*
 * Stand-in for the "dl" channel's sign-in and billing SDK, which cannot be had here.
 * It signs no account in and takes no payment: sign-in answers that no account signed in,
 * and every order answers unpaid. It logs each call under its own tag.
 */
package dl.sdk;

import android.app.Activity;
import android.util.Log;

public final class DlSdk {

    public static final String TAG = "DlSdk";
    public static final int NOT_SIGNED_IN = 1;
    public static final int UNPAID = 2;

    /** Receives the SDK's answer to a sign-in, account switch or payment. */
    public interface Callback {
        void onResult(int code, String message);
    }

    public static void login(Activity activity, Callback callback) {
        Log.i(TAG, "login from " + activity.getClass().getName());
        callback.onResult(NOT_SIGNED_IN, "no account signed in");
    }

    public static void switchAccount(Activity activity, Callback callback) {
        Log.i(TAG, "switchAccount from " + activity.getClass().getName());
        callback.onResult(NOT_SIGNED_IN, "no account signed in");
    }

    public static void pay(Activity activity, String orderId, float amount, int serverId, int roleId,
                           String roleName, String username, int multiple, int giftMoney, Callback callback) {
        Log.i(TAG, "pay order " + orderId + " amount " + amount + " server " + serverId + " role " + roleId
                + " " + roleName + " user " + username + " multiple " + multiple + " gift " + giftMoney);
        callback.onResult(UNPAID, "order " + orderId + " unpaid");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}

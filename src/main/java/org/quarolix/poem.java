/*
 * Hosts the Cocos2d-x game activity and offers static entry points for showing a loading spinner,
 * confirming quit, login, account switch, payment, opening a URL and holding a screen wake lock.
 * onCreate fills the shared static state (context, activity, version code, device id, wake lock
 * and a Handler), so the static methods rely on it having run. Most static methods do not touch
 * the UI themselves: they post a Message whose what code the handler maps to an instance do
 * method, run on the main thread that created the handler. Login, account switch and payment are
 * passed on to PayManager.
 */
package org.quarolix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.gamebean.Ourplam.PayManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class poem extends Cocos2dxActivity {

    /**
     * Both app and ctx point at the most recently created instance, reassigned on every onCreate.
     */
    public static Activity app;
    /**
     * Message what codes that the handler switches on; the last three are protected so subclasses
     * can post them too.
     */
    private static final int SHOW_LOADING = 1;
    private static final int HIDE_LOADING = 2;
    private static final int QUIT_CONFIRM = 3;
    private static final int FINISH = 4;
    private static final int SHOW_LOGIN = 5;
    private static final int ENTER_PLATFORM = 6;
    protected static final int PAY = 7;
    protected static final int LOGIN_OUT = 8;
    protected static final int ACCOUNT_SWITH = 9;



    public static Context ctx = null;
    private static PowerManager powerManager = null;
    private static PowerManager.WakeLock wakeLock = null;
    /**
     * Static, so it outlives a recreated activity and lets onCreate move a held lock to the new
     * instance.
     */
    private static boolean lockAcquired = false;
    private static String deviceId;
    private static int versionCode = 0;

    private ProgressDialog loadingDialog;
    protected static Handler handler;

    static {
        // Runs once when the class is first initialized, before any instance exists.
        System.loadLibrary("game");
    }

    public poem(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        app=this;
        String pName = getApplication().getPackageName();
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(pName, 0);
            // If the package lookup fails, versionCode keeps its previous value, 0 on first
            // launch.
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // One spinner per instance; because it is not cancelable, only a HIDE_LOADING message
        // closes it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        // wake lock that keeps the screen on and wakes the device when acquired
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The old lock is kept so it is released only after the new one is held, keeping the
        // screen on throughout the switch.
        PowerManager.WakeLock oldLock = wakeLock;
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "poem");
        // A lock that an earlier instance holds passes to the new one.
        if(lockAcquired) { wakeLock.acquire(); oldLock.release(); }

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Fallback order: telephony id, then genPseudoId, then the empty string, so after onCreate
        // getDeviceId_2 does not return null.
        deviceId = tm.getDeviceId();
        if(deviceId == null || deviceId.length() == 0) deviceId = genPseudoId();
        if(deviceId == null) deviceId = "";
        // Replaced on each onCreate, so messages from the static senders reach the newest
        // instance.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Codes with no case are ignored.
                switch (msg.what) {
                    case SHOW_LOADING:
                        doShowLoading((String)msg.obj);
                        break;
                    case HIDE_LOADING:
                        doHideLoading();
                        break;
                    case QUIT_CONFIRM:
                        doQuitConfirm();
                        break;
                    case FINISH:
                        doFinish();
                        break;
                    case SHOW_LOGIN:
                        doShowLogin();
                        break;
                    case ENTER_PLATFORM:
                        doEnterPlatform();
                        break;
                    case PAY:
                        doPay(msg.getData());
                        break;
                    case LOGIN_OUT:
                        doLoginout();
                        break;
                    case ACCOUNT_SWITH:
                        doAccountSwitch();
                        break;

                }
            }
        };

    }

    protected void onPause(){
        super.onPause();
        Log.v("poem","paused");
    }

    protected void onResume(){
        super.onResume();
        Log.v("poem","resumed");
    }

    /**
     * Needs handler to have been set by onCreate before it is called.
     */
    public static void quitConfirm(){
        Message msg = new Message();
        msg.what = QUIT_CONFIRM;
        handler.sendMessage(msg);
    }

    public static void quitApplication(){
        if (handler != null) {
            Message msg = new Message();
            msg.what = FINISH;
            handler.sendMessage(msg);
        }
    }

    public static int getVersionCode(){
        return versionCode;
    }

    /**
     * Starts the activity on the caller's thread, not through the handler, and does nothing before
     * onCreate sets app.
     */
    public static void openURL(String url){
        if(app != null){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            app.startActivity(intent);
        }
    }

    public static String getDeviceId_2(){
        return deviceId;
    }

    /**
     * Builds 13 digits, each one a Build field's length mod 10; for example a 12-character BOARD
     * gives 2 and a 6-character BRAND gives 6, so the id starts "26".
     */
    public static String genPseudoId(){
        String id = "";
        id += Build.BOARD.length() % 10;
        id += Build.BRAND.length() % 10;
        id += Build.CPU_ABI.length() % 10;
        id += Build.DEVICE.length() % 10;
        id += Build.DISPLAY.length() % 10;
        id += Build.HOST.length() % 10;
        id += Build.ID.length() % 10;
        id += Build.MANUFACTURER.length() % 10;
        id += Build.MODEL.length() % 10;
        id += Build.PRODUCT.length() % 10;
        id += Build.TAGS.length() % 10;
        id += Build.TYPE.length() % 10;
        id += Build.USER.length() % 10;

        return id;
    }

    /**
     * Returns true whenever a lock exists, even if acquire threw; lockAcquired then stays false so
     * a later call tries again. It returns false only before onCreate has created the lock.
     */
    public static boolean acquireWakeLock(){
        if(lockAcquired) {
            return true;
        }
        if(wakeLock != null) {
            try {
                wakeLock.acquire();
                lockAcquired = true;
            } catch (SecurityException e) {
                Log.e("cocos2d", "can't acquire wake lock:"+e.toString());
            }
            return true;
        }else {
            return false;
        }
    }

    public static boolean releaseWakeLock(){
        // Returns true whenever the lock exists, even if release threw or it was not held.
        if(wakeLock != null) {
            try {
                if(lockAcquired) wakeLock.release();
                // If release throws, this line is skipped and the flag stays true.
                lockAcquired = false;
            } catch (SecurityException e) {
                Log.e("cocos2d", "can't release wake lock:"+e.toString());
            }

            return true;
        }else {
            return false;
        }
    }

    public static void showLoading(){
        showLoading(null);
    }
    /**
     * A null message is allowed; the no-argument overload passes null.
     */
    public static void showLoading(String sMsg){
        Message msg = new Message();
        msg.what = SHOW_LOADING;
        msg.obj = sMsg;
        handler.sendMessage(msg);

    }
    /**
     * Runs on the main thread via SHOW_LOADING.
     */
    public void doShowLoading(String sMsg){
            loadingDialog.setMessage(sMsg);
            loadingDialog.show();
    }

    public static void hideLoading(){
        Message msg = new Message();
        msg.what = HIDE_LOADING;
        handler.sendMessage(msg);
    }
    public void doHideLoading(){
            // hide keeps the dialog so later SHOW_LOADING messages can show it again.
            loadingDialog.hide();
    }

    /**
     * The positive button finishes the activity and ends the process; the negative button only
     * closes the dialog.
     */
    public void doQuitConfirm(){
        new AlertDialog.Builder(this)
                .setTitle("\u95ab\ufffd1\u951f\ufffd7\u9351\ufffd1\u951f\ufffd7")
                .setMessage("\u93ae\u3127\u2018\u7039\u6c3e\u62f71\u951f\ufffd7\u951f\ufffd1\u951f\ufffd7\u9351\u54c4\u60a7\u951b\ufffd1\u951f\ufffd7")
                .setPositiveButton("\u7ead\ue1bc\u757e",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int whichButton) {
                                finish();
                                android.os.Process.killProcess(android.os.Process
                                        .myPid());
                            }
                        })
                .setNegativeButton("\u9359\u6828\u79f7", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Ends the whole process, not just this activity.
     */
    public void doFinish(){
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void accountLogin(){
        if (handler != null) {
            Message msg = new Message();
            msg.what = SHOW_LOGIN;
            handler.sendMessage(msg);
        }
    }
    public static void accountSwitch(){
        if (handler != null) {
            Message msg = new Message();
            msg.what = ACCOUNT_SWITH;
            handler.sendMessage(msg);
        }
    }

    /**
     * Does nothing in this class; LOGIN_OUT messages land here.
     */
    public  void doLoginout(){
    }

    public void doAccountSwitch(){
        // Runs on the main thread via ACCOUNT_SWITH.
        PayManager.ToAccountSwitch();
    }


    public  void doShowLogin(){
        // Runs on the main thread via SHOW_LOGIN.
        PayManager.ToLogin();
    }


    public static void enterPlatform(){
        if (handler != null) {
            Message msg = new Message();
            msg.what = ENTER_PLATFORM;
            handler.sendMessage(msg);
        }
    }

    /**
     * Does nothing in this class; ENTER_PLATFORM messages land here.
     */
    public void doEnterPlatform(){
    }

    public void doPay(Bundle b){
        // Receives the same Bundle that Pay filled, keys unchanged.
        PayManager.ToPay(b);
    }

    /**
     * Packs the eight arguments into the message's own data Bundle under keys that match the
     * parameter names, then posts PAY so doPay runs on the main thread.
     */
    public static void Pay(String orderID,float amount,int serverID,int roleID,String roleName,String username,int multiple,int giftmoney){

        Message msg = new Message();
        msg.what = PAY;
        Bundle b = msg.getData();
        b.putString("orderID", orderID);
        b.putFloat("amount", amount);
        b.putInt("serverID", serverID);
        b.putInt("roleID", roleID);
        b.putString("roleName", roleName);
        b.putString("username", username);
        b.putInt("multiple", multiple);
        b.putInt("giftmoney", giftmoney);
        handler.sendMessage(msg);

    }
}

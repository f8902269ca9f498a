/*
 * Launches MainActivity under Robolectric, calls poem's static methods and checks their effects
 * through shadows. It covers the version code, the device ID and its fallback, wake lock holding,
 * the loading and quit dialogs, process kill and started intents. The controller is built for each
 * test but launched only inside the test, so a test can arrange shadows such as the telephony
 * device ID first. Calls that post work to the main thread are followed by idle() before the
 * assertions.
 */
package com.lannorex.nsdlm.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quarolix.poem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

/** poem's static calls, as the native game makes them, on a launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity launch() {
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionCodeIsTheManifests() {
        launch();
        assertEquals(1, poem.getVersionCode());
    }

    @Test
    public void deviceIdIsTheTelephonyIdWhenThereIsOne() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Arranged before launch() so the ID is already present when the activity starts.
        shadowOf(tm).setDeviceId("356938035643809");
        launch();
        assertEquals("356938035643809", poem.getDeviceId_2());
    }

    @Test
    public void deviceIdFallsBackToThePseudoId() {
        launch();
        // With no telephony ID, the value is 13 digits and equals a fresh genPseudoId(), so the
        // pseudo ID is the same on every call.
        assertTrue(poem.getDeviceId_2().matches("\\d{13}"));
        assertEquals(poem.genPseudoId(), poem.getDeviceId_2());
    }

    @Test
    public void wakeLockIsHeldOnceAndFreedOnRelease() {
        launch();
        assertTrue(poem.acquireWakeLock());
        // A second acquire still answers true but does not take the lock again; the shadow counts
        // only one hold.
        assertTrue(poem.acquireWakeLock());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertTrue(poem.releaseWakeLock());
        assertFalse(lock.isHeld());
        // Releasing a lock that is no longer held also answers true.
        assertTrue(poem.releaseWakeLock());
        assertFalse(lock.isHeld());
    }

    @Test
    public void wakeLockHeldAcrossRecreationIsFreedOnRelease() {
        launch();
        poem.acquireWakeLock();
        PowerManager.WakeLock before = ShadowPowerManager.getLatestWakeLock();
        // Recreation yields a new lock that is held while the first one is let go, and release
        // then frees the new lock.
        controller.recreate();
        PowerManager.WakeLock after = ShadowPowerManager.getLatestWakeLock();
        assertTrue(after.isHeld());
        assertFalse(before.isHeld());
        assertTrue(poem.releaseWakeLock());
        assertFalse(after.isHeld());
    }

    @Test
    public void loadingShowsWithItsMessageThenHides() {
        launch();
        poem.showLoading("loading");
        idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("loading", shadowOf(dialog).getMessage());
        poem.hideLoading();
        idle();
        assertFalse(dialog.isShowing());
        // The no-argument form shows the same dialog object again, with an empty message rather
        // than the earlier "loading".
        poem.showLoading();
        idle();
        assertTrue(dialog.isShowing());
        assertTrue(TextUtils.isEmpty(shadowOf(dialog).getMessage()));
    }

    private AlertDialog quitDialog() {
        poem.quitConfirm();
        // The dialog is shown through posted work, so the looper must idle before the dialog
        // exists.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertFinishedAndKilled(MainActivity activity) {
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void quitConfirmPositiveFinishesAndKills() {
        MainActivity activity = launch();
        quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFinishedAndKilled(activity);
    }

    @Test
    public void quitConfirmNegativeCancelsAndStays() {
        MainActivity activity = launch();
        AlertDialog dialog = quitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button only dismisses the dialog: there is no finish and no process kill.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void quitApplicationFinishesAndKills() {
        MainActivity activity = launch();
        // Unlike quitConfirm, no dialog and no click are needed to finish the activity and kill
        // the process.
        poem.quitApplication();
        assertFinishedAndKilled(activity);
    }

    @Test
    public void openURLStartsAViewIntent() {
        MainActivity activity = launch();
        poem.openURL("https://example.org/news");
        // openURL starts a VIEW intent with the URL as its data, which the shadow captures instead
        // of opening.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }
}

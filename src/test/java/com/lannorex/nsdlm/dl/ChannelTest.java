/*
 * Launches MainActivity for each test and makes the calls the native game makes through poem. It
 * then reads back what DlSdk and Channel_dl logged, to check that each request arrived with the
 * right activity and fields and that each answer came back through its callback.
 */
package com.lannorex.nsdlm.dl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gamebean.Ourplam.Channel.Channel_dl;

import dl.sdk.DlSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quarolix.poem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Login, account switch, payment and lifecycle, from poem's static calls through PayManager and Channel_dl. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * setup() takes the activity through resume, so every expected DlSdk log list begins with
     * onResume before a test does anything.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private static List<String> logs(String tag) {
        // Runs the work posted to the main looper first, because poem's calls reach PayManager
        // through a handler; without this step the lists could be missing entries.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void accountLoginSignsInWithTheActivity() {
        poem.accountLogin();
        assertEquals(Arrays.asList("onResume", "login from " + MainActivity.class.getName()), logs(DlSdk.TAG));
        assertEquals(Arrays.asList("login: 1 no account signed in"), logs(Channel_dl.TAG));
    }

    @Test
    public void accountSwitchSwitchesThroughTheSdk() {
        poem.accountSwitch();
        // Index 1 is used because entry 0 is the onResume logged at launch.
        assertEquals("switchAccount from " + MainActivity.class.getName(), logs(DlSdk.TAG).get(1));
        assertEquals(Arrays.asList("accountSwitch: 1 no account signed in"), logs(Channel_dl.TAG));
    }

    @Test
    public void payHandsEachOrderOnAndLogsItsUnpaidAnswer() {
        poem.Pay("o-1", 6.0f, 2, 1001, "role", "user", 10, 0);
        poem.Pay("o-2", 30.0f, 3, 1002, "hero", "player", 1, 5);
        assertEquals(Arrays.asList("onResume",
                "pay order o-1 amount 6.0 server 2 role 1001 role user user multiple 10 gift 0",
                "pay order o-2 amount 30.0 server 3 role 1002 hero user player multiple 1 gift 5"), logs(DlSdk.TAG));
        // Each label carries the order ID that Channel_dl read from the Bundle, so this also
        // checks that the key names written by poem.Pay match the ones read.
        assertEquals(Arrays.asList("pay o-1: 2 order o-1 unpaid", "pay o-2: 2 order o-2 unpaid"), logs(Channel_dl.TAG));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Stopping logs nothing to DlSdk, so only the pause and the destroy add entries after the
        // launch's onResume.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onResume", "onPause", "onDestroy"), logs(DlSdk.TAG));
    }
}

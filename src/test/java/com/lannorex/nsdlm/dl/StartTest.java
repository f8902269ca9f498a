/*
 * Checks that one launch leaves poem.app and poem.ctx pointing at the same activity instance, and
 * that "resumed" is the first message logged under poem's tag.
 */
package com.lannorex.nsdlm.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quarolix.poem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app: MainActivity through create, start and resume, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() {
        // Unlike setup(), no visible() step follows resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        assertSame(activity, poem.app);
        assertSame(activity, poem.ctx);
        assertEquals("resumed", ShadowLog.getLogsForTag("poem").get(0).msg);
    }
}

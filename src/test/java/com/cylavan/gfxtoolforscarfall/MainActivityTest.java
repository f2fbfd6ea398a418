/*
 * Drives MainActivity through Robolectric's lifecycle controller and main-looper clock. After
 * onCreate the title shows the app name with an animation attached. Exactly four seconds later a
 * non-cancelable "NOTE" dialog appears, and its positive button dismisses it and starts
 * Setting1Activity while MainActivity keeps running. The second test checks that destroying the
 * activity before the delay ends leaves no dialog.
 */
package com.cylavan.gfxtoolforscarfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void titleFadesInThenNoticeOnlyGotItLeadsToSetting1() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The uptime is read right after create, since start, resume and visible let the animation
        // move the clock before the test waits.
        long created = SystemClock.uptimeMillis();
        MainActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertNotNull(title.getAnimation());
        controller.start().resume().visible();

        // The fade moves the clock on, so the 4 s count from onCreate
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Worked example: with created at 1000 and the clock now at 1300, this idles 3690 ms, to
        // 4990, which is 10 ms short of the deadline; the next idle reaches 5000 exactly, when the
        // dialog must appear.
        looper.idleFor(Duration.ofMillis(created + 3990 - SystemClock.uptimeMillis()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        looper.idleFor(Duration.ofMillis(10));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("NOTE", shadowOf(notice).getTitle().toString());
        assertEquals("If your Internet is not connected, then settings might not get applied",
                shadowOf(notice).getMessage().toString());

        // Not cancelable: back leaves it open
        notice.onBackPressed();
        assertTrue(notice.isShowing());

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the looper; idling runs it, so the dismissal and the
        // started activity are visible.
        looper.idle();
        assertFalse(notice.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting1Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithinFourSecondsShowsNoNotice() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed before the looper has run any delayed work, so a pending
        // notice would still be queued.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

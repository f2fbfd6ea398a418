/*
 * Exercises Setting1Activity and Setting2Activity. On both screens the share buttons open a "Share
 * using" chooser around a plain-text send of the store link with the same non-empty subject. The
 * advanced button on the first screen and the run button on the second show a loading dialog,
 * initialize ads with the appId string and load an interstitial on unit i1 or i2. The first screen
 * then opens Setting2Activity, and the second shows a "Settings Loaded" notice. The InterstitialAd
 * here posts each load result and each close to the main looper, so the tests idle the looper to
 * let the ad answer.
 */
package com.cylavan.gfxtoolforscarfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.services.platform.api.ads.InterstitialAd;
import lib.services.platform.api.internal.ads.AdsInitializer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivitiesTest {

    @After
    public void resetAds() {
        // The load error is static and would leak into the next test, so -1 restores served ads.
        InterstitialAd.failLoads(-1);
        // The AdsInitializer singleton keeps the last app id across tests; clearing it makes each
        // appId assertion prove a fresh initialize call.
        AdsInitializer.getInstance().appId = null;
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() runs create through visible, so the buttons are laid out and clickable.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Clicks the button, checks the loading dialog is up, then lets the ad answer.
     */
    private static Dialog clickAndLetAdAnswer(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // The loading dialog is shown during the click itself, before any posted ad callback runs,
        // so it is the latest dialog here.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Idling runs the posted load callback and also the close posted by show(), because idle
        // drains the queue until it is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        return loading;
    }

    /**
     * Clicks the share button and returns the intent that the "Share using" chooser wraps.
     */
    private static Intent share(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void shareOnBothScreensOffersTheStoreLink() {
        String subject = share(start(Setting1Activity.class), R.id.share1).getStringExtra(Intent.EXTRA_SUBJECT);
        assertFalse(subject.isEmpty());
        // Both screens must use the same subject string as the first one.
        assertEquals(subject, share(start(Setting2Activity.class), R.id.share2).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void advancedShowsAdOnUnitI1ThenOpensSetting2() {
        Setting1Activity activity = start(Setting1Activity.class);
        clickAndLetAdAnswer(activity, R.id.advanced);
        assertEquals(activity.getString(R.string.appId), AdsInitializer.getInstance().appId);
        assertEquals(activity.getString(R.string.i1), activity.interstitialAd.adUnitId);
        assertEquals(Setting2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledLoadingShowsNoAdAndTheNextClickOpensSetting2Once() {
        Setting1Activity activity = start(Setting1Activity.class);
        activity.findViewById(R.id.advanced).performClick();
        // Pressing back cancels the loading dialog before the ad answers; the pending load
        // callback still runs on idle, yet no screen may open.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickAndLetAdAnswer(activity, R.id.advanced);
        assertEquals(Setting2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only one start is recorded, so the cancelled first load queued no extra navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void runShowsAdOnUnitI2ThenNoticeThatOnlyOkayCloses() {
        Setting2Activity activity = start(Setting2Activity.class);
        clickAndLetAdAnswer(activity, R.id.run);
        assertEquals(activity.getString(R.string.appId), AdsInitializer.getInstance().appId);
        assertEquals(activity.getString(R.string.i2), activity.interstitialAd.adUnitId);

        // The notice is an androidx AlertDialog, so its title is read from the AppCompat
        // alertTitle view.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Settings Loaded", ((TextView) notice.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("You can now run game", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // Okay only closes the notice and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedAdLoadDismissesLoadingAndOnlySetting1MovesOn() {
        // Any code of 0 or more makes later loads fail; 3 serves as the error here.
        InterstitialAd.failLoads(3);
        Setting1Activity first = start(Setting1Activity.class);
        clickAndLetAdAnswer(first, R.id.advanced);
        assertEquals(Setting2Activity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Setting2Activity second = start(Setting2Activity.class);
        Dialog loading = clickAndLetAdAnswer(second, R.id.run);
        // On a failed load the second screen shows no notice, so the latest dialog is still the
        // dismissed loading dialog and no activity is started.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}

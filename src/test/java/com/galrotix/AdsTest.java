/*
 * Robolectric tests of ccMain's banner, rating prompt and emulator paths. Most tests launch
 * through AppTesting against the local rates server. Preferences written with commit() before a
 * launch decide whether the banner shows, and broadcasts sent to the running activity hide and
 * show its main layout. The rating test launches twice because the stored counter has to move
 * before the prompt appears.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void consentSetsUpTheBannerAndBroadcastsHideAndShowItsPlace() throws Exception {
        ccMain main = AppTesting.launch().get();
        assertTrue(((ccApplication) main.getApplication()).adShown);
        // adView exists only some time after launch, so the test waits for it instead of asserting
        // at once.
        AppTesting.waitFor(() -> main.adView != null);
        assertEquals(View.VISIBLE, main.adView.getVisibility());

        // "SHOW" makes the main layout INVISIBLE and "DESTROY" makes it VISIBLE again; idle lets
        // the receiver run before each check.
        main.sendBroadcast(new Intent("SHOW"));
        AppTesting.idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layoutMain).getVisibility());
        main.sendBroadcast(new Intent("DESTROY"));
        AppTesting.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutMain).getVisibility());
    }

    @Test
    public void bannerStaysHiddenWhenDisabledOrShownEnough() throws Exception {
        // commit() writes at once, so the launch that follows already reads the changed value.
        Prefs.preferences.edit().putBoolean("adsEnabled", false).commit();
        ccMain disabled = AppTesting.launch().get();
        AppTesting.waitFor(() -> disabled.adView != null);
        assertEquals(View.INVISIBLE, disabled.adView.getVisibility());

        // Removing adsEnabled leaves a banner count of 3 as the only reason to keep the banner
        // hidden.
        Prefs.preferences.edit().remove("adsEnabled").putInt("banner", 3).commit();
        ccMain shownEnough = AppTesting.launch().get();
        AppTesting.waitFor(() -> shownEnough.adView != null);
        assertEquals(View.INVISIBLE, shownEnough.adView.getVisibility());
    }

    @Test
    public void fiftiethStartAsksForARatingOnce() throws Exception {
        // With 48 stored, the first launch shows no dialog and the second one does.
        Prefs.preferences.edit().putInt("rateApp", 48).commit();
        AppTesting.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ccMain main = AppTesting.launch().get();
        AppTesting.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTesting.idle();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // Accepting opens the store page for this package and stores -1 under rateApp.
        assertEquals(-1, Prefs.preferences.getInt("rateApp", 0));
        assertFalse(main.isAdReady());
    }

    @Test
    public void emulatorIsTurnedAway() {
        // With this build fingerprint the activity finishes during setup and shows the no-emulator
        // toast.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:15/AE3A/1:user/release-keys");
        ccMain main = Robolectric.buildActivity(ccMain.class).setup().get();

        assertTrue(main.isFinishing());
        assertEquals(main.getString(R.string.toastNoEmulator), ShadowToast.getTextOfLatestToast());
    }
}

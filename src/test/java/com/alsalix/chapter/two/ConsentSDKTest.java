/*
 * Runs the consent flow through the home screen. Before the user answers, ad requests carry the
 * AdMob "npa" extra set to "1". After Yes is tapped, the stored choice reads as personalized and
 * requests carry no AdMob extras at all. A second launch of home shows no new dialog and still
 * reads the stored answer.
 */
package com.alsalix.chapter.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentSDKTest
{
    @Test
    public void answerGivenOnceDecidesPersonalizedAdsAfterARestartToo()
    {
        MainActivity home = Screens.home();
        assertFalse(ConsentSDK.isConsentPersonalized(home));
        assertEquals("1", ConsentSDK.getAdRequest(home).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work waiting on the main looper, so the click's effects are finished before the
        // stored answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConsentSDK.isConsentPersonalized(home));
        assertNull(ConsentSDK.getAdRequest(home).getNetworkExtrasBundle(AdMobAdapter.class));

        // The dialogs shown so far are counted so the check below can show that the second launch
        // adds none, since checkConsent returns early once an answer is stored.
        int asked = ShadowDialog.getShownDialogs().size();
        MainActivity restarted = Screens.home();
        assertEquals(asked, ShadowDialog.getShownDialogs().size());
        assertTrue(ConsentSDK.isConsentPersonalized(restarted));
    }
}

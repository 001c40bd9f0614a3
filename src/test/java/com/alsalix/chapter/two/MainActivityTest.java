/*
 * Launches the home screen and checks what it builds: a dialog at start, six grid cells with
 * labels and pictures, a banner and a loaded interstitial. The Rate and Share cells and the back
 * prompt are checked by the intents they start and by whether home finishes. Rate from the back
 * prompt leaves home running, and Leave finishes it.
 */
package com.alsalix.chapter.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * The store page that AppRater.rateLink builds from the package name.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.alsalix.chapter.two";

    @Test
    public void homeShowsTheGridBannerConsentAndLoadedInterstitial()
    {
        MainActivity home = Screens.home();
        // A fresh install has no stored consent answer, so a dialog is already showing at launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        GridView grid = home.findViewById(R.id.gridbuttons);
        String[] labels = {"Categories", "Articles", "Favorites", "Settings", "Rate", "Share"};
        assertEquals(labels.length, grid.getChildCount());
        for (int i = 0; i < labels.length; i++)
        {
            View cell = grid.getChildAt(i);
            assertEquals(labels[i], ((TextView) cell.findViewById(R.id.gridName)).getText().toString());
            // A null drawable would mean the cell's image name matched no drawable.
            assertNotNull(((ImageView) cell.findViewById(R.id.gridImage)).getDrawable());
        }
        assertTrue(((LinearLayout) home.findViewById(R.id.unitads)).getChildAt(0) instanceof AdView);
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void rateOpensTheStorePageOfThePackage()
    {
        MainActivity home = Screens.home();
        // Grid position 4 is the Rate cell, per the labels above.
        Screens.tapGrid(home, 4);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());
    }

    @Test
    public void shareOffersTextNamingThePackage()
    {
        MainActivity home = Screens.home();
        // Grid position 5 is the Share cell.
        Screens.tapGrid(home, 5);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent itself under EXTRA_INTENT, which holds the text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void backPromptsToRateOrLeave()
    {
        MainActivity home = Screens.home();
        home.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work waiting on the main looper, so the tap's started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        // Rate only opens the store page; home keeps running.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leave calls finish on the activity that showed the prompt.
        assertTrue(home.isFinishing());
    }
}

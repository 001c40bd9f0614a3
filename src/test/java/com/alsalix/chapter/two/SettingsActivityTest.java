/*
 * Drives the settings screen as a user reaches it through the Screens helpers: from the home grid
 * cell at position 3, and from the settings menu item of the list screen opened by cell 0. The
 * first test clicks each settings entry in turn and checks the action and data of the intent it
 * fires. The second swaps the shared static interstitial for a Mockito spy so its show() call can
 * be verified.
 */
package com.alsalix.chapter.two;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    @Test
    public void settingsFromTheGridFiresEachEntrysIntent() throws Exception
    {
        MainActivity home = Screens.home();
        Screens.tapGrid(home, 3);
        SettingsActivity settings = Screens.next(home);
        assertEquals("Settings", settings.getTitle().toString());
        ListView entries = settings.findViewById(R.id.listSettings);
        String[][] expected = {
                {Intent.ACTION_VIEW, SettingsClasse.privacy_policy_url},
                {Intent.ACTION_SENDTO, "mailto:" + SettingsClasse.contactMail},
                {Intent.ACTION_VIEW, SettingsClasse.more_apps_link}};
        for (int i = 0; i < expected.length; i++)
        {
            entries.performItemClick(null, i, i);
            // Robolectric takes this intent off the queue of started activities, so each pass
            // reads only the intent fired by its own click.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getAction());
            assertEquals(expected[i][1], intent.getDataString());
        }
    }

    @Test
    public void settingsFromAListMenuShowsTheInterstitial() throws Exception
    {
        MainActivity home = Screens.home();
        Screens.tapGrid(home, 0);
        ListCategories list = Screens.next(home);
        // The spy goes into the static field before the menu click, so the final verify sees only
        // calls made through that field after the swap.
        ListCategories.mInterstitialAd = spy(ListCategories.mInterstitialAd);
        shadowOf(list).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Screens.next(list);
        assertEquals("Settings", settings.getTitle().toString());
        verify(ListCategories.mInterstitialAd).show();
    }
}

/*
 * Opens the list screens from the home grid and checks the first-run copy of the bundled database,
 * category and article searches, Up, right-to-left layout and the interstitial that item taps
 * share. Cell 0 opens the categories and cell 1 opens all articles. Static settings are put back
 * around each test so that no test depends on another's leftover state.
 */
package com.alsalix.chapter.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.alsalix.chapter.two.config.admob;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest
{
    @Before
    public void firstTap()
    {
        // mCount is static and outlives a single test, so it is put back to its starting value to
        // keep the tap count here from including earlier tests' taps.
        admob.mCount = 1;
    }

    @After
    public void leftToRight()
    {
        // supportRTL is static, so a test that turns it on must not leave later screens mirrored.
        SettingsClasse.supportRTL = false;
    }

    private static ListCategories categories() throws Exception
    {
        MainActivity home = Screens.home();
        // The database file must not exist before a list screen opens, so opening one is what puts
        // the bundled copy in place.
        assertFalse(home.getDatabasePath("db.sqlite").exists());
        Screens.tapGrid(home, 0);
        return Screens.next(home);
    }

    @Test
    public void categoriesAreListedFromTheBundledDatabaseOnFirstRun() throws Exception
    {
        ListCategories list = categories();
        assertTrue(list.getDatabasePath("db.sqlite").exists());
        assertEquals("All categories", list.getTitle().toString());
        assertEquals(Arrays.asList("History", "Science", "Travel"), Screens.rows(list));
        assertTrue(((LinearLayout) list.findViewById(R.id.unitads)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void categorySearchNarrowsByNameAndClearingListsAll() throws Exception
    {
        ListCategories list = categories();
        // "ien" appears only in "Science" among History, Science and Travel.
        Screens.search(list, "ien");
        assertEquals(Arrays.asList("Science"), Screens.rows(list));
        Screens.search(list, "nothing like it");
        assertTrue(Screens.nothingFound(list));
        Screens.search(list, "");
        assertFalse(Screens.nothingFound(list));
        assertEquals(3, Screens.rows(list).size());
    }

    @Test
    public void categoryOpensOnlyItsArticlesAndSearchStaysInside() throws Exception
    {
        ListCategories list = categories();
        // Row 2 is Travel, the third category in table order.
        Screens.tapRow(list, 2);
        ListArticles travel = Screens.next(list);
        assertEquals("Travel", travel.getTitle().toString());
        assertEquals(Arrays.asList("Packing light", "Night trains"), Screens.rows(travel));
        // "ing" matches "Packing light" but not "Night trains", so one row is left and the search
        // stays inside Travel.
        Screens.search(travel, "ing");
        assertEquals(Arrays.asList("Packing light"), Screens.rows(travel));
        Screens.search(travel, "bees");
        assertTrue(Screens.nothingFound(travel));
    }

    @Test
    public void allArticlesAreListedAndSearchedByTitle() throws Exception
    {
        MainActivity home = Screens.home();
        Screens.tapGrid(home, 1);
        ListArticles list = Screens.next(home);
        assertEquals("All articles", list.getTitle().toString());
        assertEquals(7, Screens.rows(list).size());
        // Of all seven titles, "ing" matches two, listed in table order.
        Screens.search(list, "ing");
        assertEquals(Arrays.asList("The printing press", "Packing light"), Screens.rows(list));
    }

    @Test
    public void upFinishesTheListScreen() throws Exception
    {
        ListCategories list = categories();
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void rightToLeftMirrorsTheListScreen() throws Exception
    {
        // Set before the screen is created, because the layout direction and the back arrow are
        // chosen when it opens.
        SettingsClasse.supportRTL = true;
        ListCategories list = categories();
        assertEquals(View.LAYOUT_DIRECTION_RTL, list.getWindow().getDecorView().getLayoutDirection());
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertEquals(R.drawable.ic_arrow_back_rtl, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void everyThirdItemTapAcrossListsShowsAnInterstitialThatIsReloaded() throws Exception
    {
        ListCategories list = categories();
        // The spy keeps the real ad's behaviour while recording show and loadAd calls, and the
        // static field is replaced so the screen uses the spy.
        ListCategories.mInterstitialAd = spy(ListCategories.mInterstitialAd);
        Screens.tapRow(list, 0);
        ListArticles history = Screens.next(list);
        ListArticles.mInterstitialAd = spy(ListArticles.mInterstitialAd);
        // Second tap overall, after the category tap, so no interstitial yet.
        Screens.tapRow(history, 0);
        verify(ListArticles.mInterstitialAd, never()).show();
        // The third tap counted across both screens shows the articles screen's interstitial,
        // which is then loaded again and reads as loaded.
        Screens.tapRow(history, 1);
        verify(ListArticles.mInterstitialAd).show();
        verify(ListArticles.mInterstitialAd).loadAd(any());
        assertTrue(ListArticles.mInterstitialAd.isLoaded());
        // The categories ad was never shown, because its screen saw only the first tap.
        verify(ListCategories.mInterstitialAd, never()).show();
    }
}

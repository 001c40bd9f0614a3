/*
 * Drives real screens: grid cell 1 opens the all-articles list, and its first row opens Details.
 * One test checks the article's title and text from the bundled database. The other follows a
 * favorite round trip: marking it in Details lists it under Favorites, searches narrow or empty
 * that list, and unmarking it from a Details opened from Favorites leaves the list empty once that
 * screen pauses and resumes.
 */
package com.alsalix.chapter.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest
{
    /**
     * Grid position 1 is Articles; its row 0 is the first article, "The first libraries".
     */
    private static Details firstArticle(MainActivity home) throws Exception
    {
        Screens.tapGrid(home, 1);
        ListArticles list = Screens.next(home);
        Screens.tapRow(list, 0);
        return Screens.next(list);
    }

    @Test
    public void articleShowsItsTitleAndText() throws Exception
    {
        Details details = firstArticle(Screens.home());
        assertEquals("The first libraries", details.getTitle().toString());
        assertEquals("Clay tablets were kept in rooms set aside for them long before paper was known.",
                ((TextView) details.findViewById(R.id.detail)).getText().toString());
    }

    @Test
    public void markedArticleIsListedUnderFavoritesUntilUnmarked() throws Exception
    {
        MainActivity home = Screens.home();
        Details details = firstArticle(home);
        CheckBox favorite = details.findViewById(R.id.favorite);
        assertFalse(favorite.isChecked());
        // performClick toggles the box and fires its listener, so the mark reaches the database
        // before Favorites is opened.
        favorite.performClick();

        Screens.tapGrid(home, 2);
        ActivityController<ListFavoriteArticles> controller = Robolectric.buildActivity(ListFavoriteArticles.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ListFavoriteArticles favorites = controller.get();
        assertEquals(Arrays.asList("The first libraries"), Screens.rows(favorites));
        Screens.search(favorites, "libr");
        assertEquals(Arrays.asList("The first libraries"), Screens.rows(favorites));
        Screens.search(favorites, "trains");
        assertTrue(Screens.nothingFound(favorites));
        assertEquals(0, Screens.shown(favorites));
        // The search is cleared so the single favorite is back at position 0 before it is tapped.
        Screens.search(favorites, "");

        ListView rows = favorites.findViewById(R.id.listViewtest);
        // performItemClick with a null view still calls the list's item listener for position 0.
        rows.performItemClick(null, 0, 0);
        Details again = Screens.next(favorites);
        CheckBox marked = again.findViewById(R.id.favorite);
        assertTrue(marked.isChecked());
        marked.performClick();
        // The emptied list is checked only after pause and resume, which is when the favorites
        // screen is expected to show the change.
        controller.pause().resume();
        assertTrue(Screens.nothingFound(favorites));
        assertEquals(0, Screens.shown(favorites));
    }
}

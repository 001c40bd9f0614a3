package com.alsalix.chapter.two;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps through the app as a user does: each screen is started from the intent the previous one
 * fired.
 */
final class Screens
{
    private Screens()
    {
    }

    static MainActivity home()
    {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the home grid's cell at that position. */
    static void tapGrid(MainActivity home, int position)
    {
        GridView grid = home.findViewById(R.id.gridbuttons);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException
    {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at that position of a list screen's RecyclerView. */
    static void tapRow(Activity list, int position)
    {
        RecyclerView rows = list.findViewById(R.id.listViewtest);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of the rows a list screen holds, shown or scrolled away. */
    static List<String> rows(Activity list)
    {
        View rows = list.findViewById(R.id.listViewtest);
        List<String> texts = new ArrayList<>();
        if (rows instanceof RecyclerView)
        {
            RecyclerView.Adapter adapter = ((RecyclerView) rows).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++)
            {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) rows, 0);
                adapter.bindViewHolder(holder, i);
                texts.add(((TextView) holder.itemView).getText().toString());
            }
        }
        else
        {
            Adapter adapter = ((ListView) rows).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++)
            {
                texts.add(((TextView) adapter.getView(i, null, (ListView) rows)).getText().toString());
            }
        }
        return texts;
    }

    /** How many rows a list screen still shows for the user to tap. */
    static int shown(Activity list)
    {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewGroup) list.findViewById(R.id.listViewtest)).getChildCount();
    }

    static boolean nothingFound(Activity list)
    {
        return list.findViewById(R.id.noArticles).getVisibility() == View.VISIBLE;
    }

    /** Types into the search field of a list screen's toolbar. */
    static void search(Activity list, String text)
    {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery(text, false);
    }
}

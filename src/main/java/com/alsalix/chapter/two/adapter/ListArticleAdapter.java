package com.alsalix.chapter.two.adapter;

import android.content.Context;

import com.alsalix.chapter.two.module.ItemListview;

import java.util.ArrayList;

/**
 * The article list's rows and taps, showing each article's title.
 */
public class ListArticleAdapter extends ListCategorieAdapter
{
    public ListArticleAdapter(Context context, ArrayList<Object> items)
    {
        super(context, items);
    }

    @Override
    protected String getLabel(Object item)
    {
        return ((ItemListview) item).getTitle();
    }
}

/*
 * Lists favorite articles in item_list rows: ArrayAdapter inflates or reuses the row and fills it
 * with the item's toString.
 */
package com.alsalix.chapter.two.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsalix.chapter.two.R;
import com.alsalix.chapter.two.module.ItemListview;

import java.util.List;

/**
 * One row a favorite article, showing its title.
 */
public class ListFavoriteArticleAdapter extends ArrayAdapter<ItemListview>
{
    public ListFavoriteArticleAdapter(Context context, List<ItemListview> items)
    {
        super(context, R.layout.item_list, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The title then replaces that default text, so the model needs no toString of its own.
        view.setText(getItem(position).getTitle());
        return view;
    }
}

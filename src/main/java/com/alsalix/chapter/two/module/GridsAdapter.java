/*
 * Fills the home grid with item_grid cells from a fixed list of Item objects. Each picture is
 * resolved at bind time from the item's image name to a drawable id in this package, so the Item
 * holds a name rather than a resource id. Recycled cells are reused, and both the picture and the
 * label are reset on every bind.
 */
package com.alsalix.chapter.two.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalix.chapter.two.R;

import java.util.List;

/**
 * The home grid's cells: each item's picture, looked up by name among the drawables, above its
 * label.
 */
public class GridsAdapter extends BaseAdapter
{
    private Context mContext;
    private List<Item> mItems;

    public GridsAdapter(Context context, List<Item> items)
    {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so ids are tied to the list order and are not stable if
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a missing view is inflated; a recycled cell still shows its old item until both
        // fields below are overwritten.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid, parent, false);
        }
        Item item = mItems.get(position);
        ImageView image = convertView.findViewById(R.id.gridImage);
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the cell without a picture instead of failing.
        image.setImageResource(mContext.getResources().getIdentifier(item.getImage(), "drawable", mContext.getPackageName()));
        ((TextView) convertView.findViewById(R.id.gridName)).setText(item.getName());
        return convertView;
    }
}

/*
 * Shows a list in item_list rows whose text comes from getLabel, which casts each item to
 * Categorie here and is overridden by ListArticleAdapter to show article titles. Items are held as
 * plain Objects, so the list's contents must match the class in use or the cast fails when a row
 * is bound. Each ViewHolder registers itself as its row's click listener and forwards the tap,
 * with the current adapter position, to the listener given to setClickListener. That listener is
 * called without a check, so it must be set before rows can be tapped.
 */
package com.alsalix.chapter.two.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalix.chapter.two.R;
import com.alsalix.chapter.two.module.Categorie;

import java.util.ArrayList;

/**
 * One row a category, showing its name. A tap on a row is handed to the ItemClickListener with the
 * row's position.
 */
public class ListCategorieAdapter extends RecyclerView.Adapter<ListCategorieAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private ArrayList<Object> mItems;
    private ItemClickListener mClickListener;

    public ListCategorieAdapter(Context context, ArrayList<Object> items)
    {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept as given; every bind and count reads it, so the caller's later
        // changes to it are what the rows show.
        this.mItems = items;
    }

    /**
     * The text a row shows for its item.
     */
    protected String getLabel(Object item)
    {
        return ((Categorie) item).getName();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself,
        // hence false.
        return new ViewHolder(mInflater.inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        ((TextView) holder.itemView).setText(getLabel(mItems.get(position)));
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    public void setClickListener(ItemClickListener itemClickListener)
    {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The position is read at tap time, so it reflects the adapter's current data rather
            // than the position the row was bound with.
            mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}

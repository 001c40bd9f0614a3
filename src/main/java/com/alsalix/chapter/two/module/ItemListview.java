package com.alsalix.chapter.two.module;

/**
 * A row of the articles table, as the article lists show it.
 */
public class ItemListview
{
    private int id;
    private String title;
    private String text;

    public ItemListview(int id, String title, String text)
    {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }
}

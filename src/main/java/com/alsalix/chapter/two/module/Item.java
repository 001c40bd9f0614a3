package com.alsalix.chapter.two.module;

/**
 * One cell of the home grid: the name of its picture among the drawables, and its label.
 */
public class Item
{
    private int id;
    private String image;
    private String name;

    public Item(int id, String image, String name)
    {
        this.id = id;
        this.image = image;
        this.name = name;
    }

    public String getImage()
    {
        return image;
    }

    public String getName()
    {
        return name;
    }
}

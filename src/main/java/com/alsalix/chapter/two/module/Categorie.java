/*
 * Holds the id and name that getCategories reads from one categories row; both are set once, and
 * there are no setters.
 */
package com.alsalix.chapter.two.module;

/**
 * A row of the categories table.
 */
public class Categorie
{
    private int id;
    private String name;

    public Categorie(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}

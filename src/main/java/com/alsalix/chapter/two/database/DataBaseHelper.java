/*
 * Every public query joins a fixed SELECT with an optional WHERE clause and hands it, with its
 * arguments bound as strings, to getCategories or getItems. Those open the readable database, map
 * each cursor row to a model in the selected column order, and close the cursor before returning.
 * Title and name searches match substrings through LIKE patterns built by contains. Favorites live
 * in the articles table's favorite column as 0 or 1, which setFavorite writes and isFavorite and
 * the favorites queries read.
 */
package com.alsalix.chapter.two.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alsalix.chapter.two.module.Categorie;
import com.alsalix.chapter.two.module.ItemListview;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the categories and articles of "db.sqlite". The list screens copy the bundled asset over
 * this helper's own path on first run, so the tables come with that copy and are never created
 * here.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
    public static final String DBNAME = "db.sqlite";
    private static final String ARTICLES = "SELECT id, title, text FROM articles";

    /**
     * The helper kept from launch. Building it opens nothing, so no empty database file is left
     * for the list screens to take for the bundled one.
     */
    private static DataBaseHelper mDatabase;

    public DataBaseHelper(Context context)
    {
        super(context, DBNAME, null, 1);
    }

    public static void setmDatabase(Context context)
    {
        // The application context is used, so the kept helper holds on to no activity after that
        // activity ends.
        mDatabase = new DataBaseHelper(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The bundled copy brings the tables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public List<Categorie> getListCategories()
    {
        return getCategories("SELECT id, name FROM categories");
    }

    public List<Categorie> getListCategoriesFilterByTitle(String name)
    {
        // A search for "ien" becomes "%ien%", which among History, Science and Travel matches only
        // Science.
        return getCategories("SELECT id, name FROM categories WHERE name LIKE ?", contains(name));
    }

    public List<ItemListview> getListItem()
    {
        return getItems(ARTICLES);
    }

    public List<ItemListview> getListItemFilterByIdCat(int id_cat)
    {
        // rawQuery binds arguments only as strings, so the category id is passed as its decimal
        // text.
        return getItems(ARTICLES + " WHERE id_cat = ?", String.valueOf(id_cat));
    }

    public List<ItemListview> getListItemFilterByTitle(String title)
    {
        return getItems(ARTICLES + " WHERE title LIKE ?", contains(title));
    }

    public List<ItemListview> getListItemFilterByTitleAndCategorie(String title, int id_cat)
    {
        return getItems(ARTICLES + " WHERE title LIKE ? AND id_cat = ?", contains(title), String.valueOf(id_cat));
    }

    public List<ItemListview> getFavoritesItemsList()
    {
        // Only rows that setFavorite set to true (stored as 1) match here.
        return getItems(ARTICLES + " WHERE favorite = 1");
    }

    public List<ItemListview> getFavoritesItemsListFilterByTitle(String title)
    {
        return getItems(ARTICLES + " WHERE favorite = 1 AND title LIKE ?", contains(title));
    }

    public boolean isFavorite(int id)
    {
        // The query yields a row only if the article exists and is marked, so moveToFirst gives
        // the answer directly; an unknown id reads as not favorite.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM articles WHERE id = ? AND favorite = 1", new String[]{String.valueOf(id)});
        boolean favorite = cursor.moveToFirst();
        cursor.close();
        return favorite;
    }

    public void setFavorite(int id, boolean favorite)
    {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // An id that matches no row updates nothing and raises no error.
        getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(id)});
    }

    private static String contains(String text)
    {
        // Empty text gives "%%", which matches every non-null value, and that is how a cleared
        // search lists everything; % and _ typed by the user also act as wildcards because they
        // are not escaped.
        return "%" + text + "%";
    }

    private List<Categorie> getCategories(String sql, String... args)
    {
        List<Categorie> list = new ArrayList<>();
        // With no filter the varargs array is empty, which matches a query without placeholders.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext())
        {
            // Column indexes follow the SELECT order: id first, then name.
            list.add(new Categorie(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    private List<ItemListview> getItems(String sql, String... args)
    {
        List<ItemListview> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext())
        {
            // Column indexes follow the ARTICLES select: id, title, then text.
            list.add(new ItemListview(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}

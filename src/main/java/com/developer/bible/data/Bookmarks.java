/*
 * Keeps the favourite verse ids as a sorted list that mirrors the preferences file. Each add or
 * remove first reloads the whole list, changes it, then rewrites every key, so the list in memory
 * matches what is stored after each call.
 */
package com.developer.bible.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Favourite verse ids, kept in the "Bookmarks" preferences file under keys bookmark0, bookmark1
 * and so on, the same layout Marcadores uses. Loading stops at the first missing index.
 */
public class Bookmarks
{

    private Context context;
    /**
     * loadBookmarks fills this public list, and callers read it directly after loading.
     */
    public List<Integer> bookmarks = new ArrayList<Integer>();

    public Bookmarks(Context context) {
        this.context = context;
    }

    public void loadBookmarks()
    {
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("Bookmarks", Context.MODE_PRIVATE);

        int i = 0;
        // Reading stops at the first gap: with keys bookmark0, bookmark1 and bookmark3, only the
        // first two load.
        while (preferences.contains("bookmark" + i))
        {
            bookmarks.add(preferences.getInt("bookmark" + i, 0));
            i++;
        }
        Collections.sort(bookmarks);
    }

    public void saveBookmarks()
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("Bookmarks", Context.MODE_PRIVATE).edit();

        // Clearing first keeps the keys contiguous from bookmark0 after a removal.
        editor.clear();
        for (int i = 0; i < bookmarks.size(); i++)
        {
            editor.putInt("bookmark" + i, bookmarks.get(i));
        }
        editor.commit();
    }

    public void addBookmark(Integer verseId)
    {
        loadBookmarks();
        if (!bookmarks.contains(verseId))
        {
            bookmarks.add(verseId);
            Collections.sort(bookmarks);
            saveBookmarks();
        }
    }

    public void removeBookmark(Integer verseId)
    {
        loadBookmarks();
        // remove(Integer) removes by value, not by index; an id that is absent leaves the list
        // unchanged, but the list is still rewritten.
        bookmarks.remove(verseId);
        saveBookmarks();
    }
}

/*
 * Keeps integer verse ids in the private SharedPreferences file "Marcadores" under contiguous keys
 * bookmark0, bookmark1 and so on. Each load clears the public bookmarks list, reads keys until the
 * first missing one and sorts the result; saveMarcadores wipes the file and rewrites the list from
 * key 0. addMarcadores and removeBookmark first reload the whole file unfiltered, so the following
 * save writes back every stored entry, not only one book's.
 */
package com.developer.bible.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Marcadores
{


    private Context context;
    public List<Integer> bookmarks = new ArrayList<Integer>();

    public Marcadores(Context context) {
        this.context = context;
    }

    public void loadMarcadores(String librodialog)
    {
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("Marcadores", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        // Stops at the first gap in numbering; entries after a missing key are not read.
        while ( preferences.contains(text) )
        {
            int versicleId = preferences.getInt( text, 0);



            if( versicleId != 0)
            {
                // The first two digits of a stored id identify the book
                if (String.valueOf(versicleId).substring(0, 2).equalsIgnoreCase(librodialog))
                {
                    bookmarks.add(versicleId);
                }
            }

            text = "bookmark" + ++i;
        }
        Collections.sort(bookmarks);
    }

    public void saveMarcadores()
    {
        SharedPreferences preferences = context.getSharedPreferences("Marcadores", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Removing every old key first keeps the keys contiguous after the list shrinks, so the
        // next load cannot read stale trailing entries.
        editor.clear();

        for (int i = 0; i < bookmarks.size(); i++)
        {
            Integer b = bookmarks.get(i);
            editor.putInt("bookmark" + i, b);
        }

        editor.commit();
    }

    public void addMarcadores(Integer Bookmark)
    {
        loadMarcadores();
        if( !bookmarks.contains(Bookmark) )
        {
            bookmarks.add(Bookmark);
            Collections.sort(bookmarks);
            saveMarcadores();
        }
    }
    public void removeBookmark(Integer idBookmark)
    {
        loadMarcadores();

        for(int i = 0; i <= bookmarks.size()-1; i++)
        {
            String g = String.valueOf(bookmarks.get(i));
            // Drops the first two digits: stored 431203 gives 1203, which is then compared to
            // idBookmark.
            int raiz = Integer.valueOf(g.substring(2,g.length()));
            if(raiz == idBookmark) {
                // Decrementing i makes the loop revisit this index, which now holds the next
                // element, so adjacent matches are all removed.
                bookmarks.remove(i--);

            }
        }

        Collections.sort(bookmarks);
        saveMarcadores();
    }

    public void loadMarcadores()
    {
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("Marcadores", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while ( preferences.contains(text) )
        {
            int versicleId = preferences.getInt( text, 0);
            if( versicleId != 0)
            {
                    bookmarks.add(versicleId);
            }
            text = "bookmark" + ++i;
        }
        Collections.sort(bookmarks);
    }


    public int GetIDMarcador(int idfilter)
    {
        int resp = 0;
        // Clears the shared bookmarks list and never refills it, so callers find it empty
        // afterwards.
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("Marcadores", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while (preferences.contains(text)) {
            int versicleId = preferences.getInt(text, 0);
            if (versicleId != 0) {
                String g = String.valueOf(versicleId);
                int id = Integer.parseInt(g.substring(2, g.length()));

                if(id == idfilter){
                    // Keeps the full stored id, not the trimmed one; if several match, the last
                    // key scanned wins, and 0 means no match.
                    resp = versicleId;
                }

            }
            text = "bookmark" + ++i;
        }

        Collections.sort(bookmarks);

        return resp;
    }
}

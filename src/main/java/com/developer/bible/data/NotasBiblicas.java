/*
 * Keeps note strings of the form "<id>@<text>" in the private SharedPreferences file
 * "NotasBiblicas", under contiguous keys bookmark0, bookmark1 and so on. Loads clear the public
 * bookmarks list, read keys until the first missing one and sort; saveMarcadores wipes the file
 * and rewrites the list from key 0. addMarcadores and removeBookmark reload everything with
 * loadNotas before saving, while the two GetIDNotas lookups only scan the file and leave the list
 * empty.
 */
package com.developer.bible.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotasBiblicas
{

    private Context context;
    public List<String> bookmarks = new ArrayList<String>();

    public NotasBiblicas(Context context) {
        this.context = context;
    }

    public void loadMarcadores(String librodialog)
    {
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("NotasBiblicas", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while ( preferences.contains(text) )
        {
            // Uses "0" as the empty marker here, while loadNotas uses "N/A"; an entry equal to the
            // marker is skipped.
            String versicleId = preferences.getString( text, "0");

            if( !versicleId.equalsIgnoreCase("0"))
            {
                // Compares the first two characters of the string, so for "431203@text" the book
                // part is "43".
                if (versicleId.substring(0, 2).equalsIgnoreCase(librodialog))
                {
                    bookmarks.add(versicleId);
                }
            }

            text = "bookmark" + ++i;
        }
        // Sorting is by string, not by number: "45@a" sorts after "1203@b" because '4' follows
        // '1'.
        Collections.sort(bookmarks);
    }

    public void saveMarcadores()
    {
        SharedPreferences preferences = context.getSharedPreferences("NotasBiblicas", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.clear();

        for (int i = 0; i < bookmarks.size(); i++)
        {
            String b = bookmarks.get(i);
            editor.putString("bookmark" + i, b);
        }

        editor.commit();
    }

    public void addMarcadores(String Bookmark)
    {
        loadNotas();



        int indexId = Bookmark.indexOf("@");

        String g = Bookmark.substring(1,indexId);
        String raiz = Bookmark.substring(indexId+1,Bookmark.length());



        // Duplicates are checked on the whole string, so the same id with a different text is
        // stored as a second entry.
        if( !bookmarks.contains(Bookmark) )
        {
            bookmarks.add(Bookmark);
            Collections.sort(bookmarks);
            saveMarcadores();
        }
    }
    public void removeBookmark(Integer idBookmark)
    {
        loadNotas();

        for(int i = 0; i <= bookmarks.size()-1; i++)
        {
            String g = bookmarks.get(i);
            // Stored notes have the form "<id>@<text>"
            g = g.substring(0,g.indexOf("@"));

            // Every stored entry must contain "@"; otherwise indexOf gives -1 and substring
            // throws, and a non-numeric prefix makes valueOf throw.
            int raiz = Integer.valueOf(g);
            if(raiz == idBookmark) {
                bookmarks.remove(i--);

            }
        }

        Collections.sort(bookmarks);
        saveMarcadores();
    }

    public void loadNotas()
    {
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("NotasBiblicas", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while ( preferences.contains(text) )
        {
            String versicleId = preferences.getString(text, "N/A");


            if( !versicleId.equalsIgnoreCase("N/A"))
            {
                bookmarks.add(versicleId);
            }
            text = "bookmark" + ++i;
        }
        Collections.sort(bookmarks);
    }


    public int GetIDNotas(int idfilter)
    {
        int resp = 0;
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("NotasBiblicas", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while (preferences.contains(text)) {
            String versicleId = preferences.getString(text, "0");
            if (!versicleId.equalsIgnoreCase("0") )
            {
                // For example, "1203@text" parses to 1203.
                int id = Integer.parseInt(versicleId.substring(0,versicleId.indexOf("@")));


                if(id == idfilter){
                    // Yields idfilter itself when any entry matches, so the result only tells
                    // whether a note exists, with 0 for none.
                    resp = id;
                }

            }
            text = "bookmark" + ++i;
        }

        Collections.sort(bookmarks);

        return resp;
    }

    public String GetIDNotasString(int idfilter)
    {
        String resp = "";
        bookmarks.clear();
        SharedPreferences preferences = context.getSharedPreferences("NotasBiblicas", Context.MODE_PRIVATE);

        String text = "bookmark0";
        int i = 0;

        while (preferences.contains(text)) {
            String versicleId = preferences.getString(text, "0");
            if (!versicleId.equalsIgnoreCase("0") )
            {
                int id = Integer.parseInt(versicleId.substring(0,versicleId.indexOf("@")));

                if(id == idfilter){
                    // Keeps the whole "<id>@<text>" entry of the last matching key, or the empty
                    // string if none matches.
                    resp = versicleId;
                }

            }
            text = "bookmark" + ++i;
        }

        Collections.sort(bookmarks);

        return resp;
    }

}

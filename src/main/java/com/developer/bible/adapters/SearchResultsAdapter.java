/*
 * Builds each search row from a Verse, reusing convertView when one is given and inflating
 * R.layout.row otherwise. The book name comes from a linear scan of the book list passed in at
 * construction.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.developer.bible.data.Book;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;

import java.util.List;

/**
 * Search results: each row shows the reference ("book chapter:verse") over the verse text.
 */
public class SearchResultsAdapter extends ArrayAdapter<Verse> {

    private List<Book> books;

    public SearchResultsAdapter(Context context, List<Verse> verses, List<Book> books) {
        super(context, R.layout.row, verses);
        this.books = books;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
        }
        Verse verse = getItem(position);
        String bookName = "";
        // Every book is scanned for each row. With no match the name stays empty, so the reference
        // reads like " 3:16".
        for (Book book : books) {
            if (book.id == verse.bookId) {
                bookName = book.name;
            }
        }
        ((TextView) row.findViewById(R.id.company)).setText(bookName + " " + verse.chapter + ":" + verse.number);
        ((TextView) row.findViewById(R.id.sub)).setText(verse.text);
        return row;
    }
}

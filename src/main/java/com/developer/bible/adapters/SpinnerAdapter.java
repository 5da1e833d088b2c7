/*
 * Feeds a spinner with a list of books. Both the closed view and the drop-down rows are built by
 * getCustomView, which inflates a fresh row layout and writes the book's name into two text views.
 * convertView is never reused, so each call pays for a full inflation.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.developer.bible.data.Book;
import com.developer.bible.niv.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Book> {
    List<Book> booklist;
    LayoutInflater inflater;
    Context context;
    String[] strings={
            "Inter Milan", "AC Milan", "Manchester City", "Barcelona", "Valencia", "Juventus"
    };
    public SpinnerAdapter(Context context, int resourceId,
                              List<Book> objects) {
        super(context, resourceId, objects);
        this.booklist=objects;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        // Passing false attaches nothing to parent; parent only supplies layout parameters for the
        // new row.
        View row = inflater.inflate(R.layout.row, parent, false);
        TextView textView = (TextView) row.findViewById(R.id.company);
        textView.setText(booklist.get(position).name);
        TextView sub = (TextView) row.findViewById(R.id.sub);
        // The subtitle shows the same name as the main line.
        sub.setText(booklist.get(position).name);
        return row;
    }
}

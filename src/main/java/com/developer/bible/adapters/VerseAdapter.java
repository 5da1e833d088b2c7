/*
 * Wraps a verse list in an ArrayAdapter with the platform's single-line row layout and adds
 * nothing of its own.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.developer.bible.data.Verse;

import java.util.List;

/**
 * Holds a list of verses; index and Utils draw the daily verse from it.
 */
public class VerseAdapter extends ArrayAdapter<Verse> {

    public VerseAdapter(Context context, List<Verse> verses) {
        super(context, android.R.layout.simple_list_item_1, verses);
    }
}

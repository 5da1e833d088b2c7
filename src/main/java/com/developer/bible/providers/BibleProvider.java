/*
 * A ContentProvider that only answers queries. Its helper is created in onCreate and opens the
 * database for reading on each query. Inserts, updates and deletes throw
 * UnsupportedOperationException, and getType returns null.
 */
package com.developer.bible.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Read-only access to the Bible database for the ContentResolver calls of BibleLibrary:
 * content://com.developer.bible.niv.provider/&lt;table&gt; queries that table.
 */
public class BibleProvider extends ContentProvider {

    public static final String AUTHORITY = "com.developer.bible.niv.provider";

    private BibleDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new BibleDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The last path segment is used as the table name, so the books Uri reads the books table.
        // The cursor is returned open, and the caller closes it.
        return helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}

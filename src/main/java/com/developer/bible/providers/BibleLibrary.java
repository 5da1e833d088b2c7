/*
 * Every read follows the same shape: open a cursor, copy its rows into Book or Verse objects, then
 * close it. The Context methods create a fresh BibleDatabaseHelper on each call and close it in
 * finally. They share verses for row queries and number for single values. readVerses turns any
 * cursor with the five VERSE_COLUMNS, in that order, into Verse objects.
 */
package com.developer.bible.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.developer.bible.data.Book;
import com.developer.bible.data.HeaderChapter;
import com.developer.bible.data.Verse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads books, verses and section headings. The ContentResolver calls go through BibleProvider;
 * the Context calls open BibleDatabaseHelper themselves.
 */
public class BibleLibrary {

    /**
     * Both Uris end in the table name, which BibleProvider uses as the table to query.
     */
    private static final Uri BOOKS = Uri.parse("content://" + BibleProvider.AUTHORITY + "/books");
    private static final Uri VERSES = Uri.parse("content://" + BibleProvider.AUTHORITY + "/verses");
    /**
     * readVerses reads these columns by position, so their order must match the Verse constructor:
     * id, book, chapter, verse number, text.
     */
    private static final String[] VERSE_COLUMNS = {"id", "Bookid", "chapter", "verse", "text"};

    public static List<Book> getBooks(ContentResolver resolver) {
        Cursor cursor = resolver.query(BOOKS, new String[]{"id", "name"}, null, null, "id");
        List<Book> books = new ArrayList<Book>();
        while (cursor.moveToNext()) {
            books.add(new Book(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return books;
    }

    /**
     * Returns null when no book has this id.
     */
    public static Book getBook(ContentResolver resolver, int bookId) {
        Cursor cursor = resolver.query(BOOKS, new String[]{"id", "name"}, "id=?",
                new String[]{String.valueOf(bookId)}, null);
        // moveToFirst returns false on an empty cursor, which gives null.
        Book book = cursor.moveToFirst() ? new Book(cursor.getInt(0), cursor.getString(1)) : null;
        cursor.close();
        return book;
    }

    /**
     * Returns null when no verse has this id.
     */
    public static Verse getVerse(ContentResolver resolver, int verseId) {
        List<Verse> verses = readVerses(resolver.query(VERSES, VERSE_COLUMNS, "id=?",
                new String[]{String.valueOf(verseId)}, null));
        return verses.isEmpty() ? null : verses.get(0);
    }

    /**
     * Every verse of the book, in order.
     */
    public static List<Verse> getVerses(ContentResolver resolver, int bookId) {
        return readVerses(resolver.query(VERSES, VERSE_COLUMNS, "Bookid=?",
                new String[]{String.valueOf(bookId)}, "id"));
    }

    /**
     * The highest chapter number of the book, 0 when it has no verses.
     */
    public static int getChapterCount(ContentResolver resolver, Book book) {
        // IFNULL turns the NULL that MAX gives over no rows into 0, and an aggregate always
        // returns one row, so moveToFirst finds it.
        Cursor cursor = resolver.query(VERSES, new String[]{"IFNULL(MAX(chapter), 0)"}, "Bookid=?",
                new String[]{String.valueOf(book.id)}, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Same as getVerse, read straight from the database.
     */
    public static Verse getVerse5(Context context, int verseId) {
        List<Verse> verses = verses(context, "id=?", String.valueOf(verseId));
        return verses.isEmpty() ? null : verses.get(0);
    }

    /**
     * The verse's text, or "" when no verse has this id.
     */
    public static String getVerseString(Context context, int verseId) {
        Verse verse = getVerse5(context, verseId);
        return verse == null ? "" : verse.text;
    }

    /**
     * The verses matching a WHERE clause that the caller writes, in id order.
     */
    public static List<Verse> getVerses4(Context context, String where) {
        // where is passed as is, with no bound arguments, so any values must already be written
        // into it.
        return verses(context, where);
    }

    /**
     * Same as getChapterCount, read straight from the database.
     */
    public static int getChapterCount2(Context context, int bookId) {
        // longForQuery returns a long, which is cast down to int here.
        return (int) number(context, "SELECT IFNULL(MAX(chapter), 0) FROM verses WHERE Bookid=?",
                String.valueOf(bookId));
    }

    /**
     * The number of verses in that book and chapter: 0 means there is no such chapter.
     */
    public static int ValidarHistoricoBook(Context context, int bookId, int chapter) {
        // COUNT(*) always yields one row, so there is no empty case to handle.
        return (int) number(context, "SELECT COUNT(*) FROM verses WHERE Bookid=? AND chapter=?",
                String.valueOf(bookId), String.valueOf(chapter));
    }

    /**
     * The chapter's verses, in order.
     */
    public static List<Verse> getChapter(Context context, int bookId, int chapter) {
        return verses(context, "Bookid=? AND chapter=?", String.valueOf(bookId), String.valueOf(chapter));
    }

    /**
     * The chapter's section headings, each with the verse it stands before.
     */
    public static List<HeaderChapter> getHeaders(Context context, int bookId, int chapter) {
        BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
        List<HeaderChapter> headers = new ArrayList<HeaderChapter>();
        try {
            // The LEFT JOIN keeps headings that have no matching verse, and IFNULL gives them
            // verse id 0. Rows come in order of the verse each heading stands before.
            Cursor cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT h.Bookid, h.chapter, h.verse, IFNULL(v.id, 0), h.title FROM headers h"
                    + " LEFT JOIN verses v ON v.Bookid=h.Bookid AND v.chapter=h.chapter AND v.verse=h.verse"
                    + " WHERE h.Bookid=? AND h.chapter=? ORDER BY h.verse",
                    new String[]{String.valueOf(bookId), String.valueOf(chapter)});
            while (cursor.moveToNext()) {
                headers.add(new HeaderChapter(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getString(4)));
            }
            cursor.close();
        } finally {
            // The helper is closed in finally, so a failing query still releases the database.
            helper.close();
        }
        return headers;
    }

    /**
     * The verses whose text holds every word typed, in order; none for a blank text.
     */
    public static List<Verse> search(Context context, String words) {
        String where = "";
        List<String> args = new ArrayList<String>();
        // The text is trimmed, then split on runs of whitespace. "in  the" gives two clauses
        // joined by AND, with the args "%in%" and "%the%". A blank string splits into one empty
        // word, which is skipped, so the empty check below returns an empty list.
        for (String word : words.trim().split("\\s+")) {
            if (word.length() > 0) {
                where += (where.length() > 0 ? " AND " : "") + "text LIKE ?";
                // Words are bound as arguments, but a % or _ inside a word still acts as a LIKE
                // wildcard.
                args.add("%" + word + "%");
            }
        }
        if (args.isEmpty()) {
            return new ArrayList<Verse>();
        }
        return verses(context, where, args.toArray(new String[0]));
    }

    private static List<Verse> verses(Context context, String where, String... args) {
        BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
        try {
            // readVerses closes the cursor before finally closes the helper, so every row is
            // copied while the database is still open.
            return readVerses(helper.getReadableDatabase().query("verses", VERSE_COLUMNS, where, args,
                    null, null, "id"));
        } finally {
            helper.close();
        }
    }

    private static long number(Context context, String sql, String... args) {
        BibleDatabaseHelper helper = new BibleDatabaseHelper(context);
        try {
            // longForQuery reads the first column of the first row.
            return DatabaseUtils.longForQuery(helper.getReadableDatabase(), sql, args);
        } finally {
            helper.close();
        }
    }

    private static List<Verse> readVerses(Cursor cursor) {
        List<Verse> verses = new ArrayList<Verse>();
        while (cursor.moveToNext()) {
            verses.add(new Verse(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
                    cursor.getString(4)));
        }
        cursor.close();
        return verses;
    }
}

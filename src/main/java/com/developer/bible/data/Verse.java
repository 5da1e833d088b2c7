/*
 * Holds one row of the verses table. number is kept as text, and callers parse it with
 * Integer.parseInt when they need a count.
 */
package com.developer.bible.data;

/**
 * One verse of the verses table. id is the verse's key, the one that bookmarks, markers and notes
 * store; number is the verse number inside its chapter.
 */
public class Verse {

    public Integer id;
    public int bookId;
    public Integer chapter;
    public String number;
    public String text;

    public Verse(Integer id, int bookId, Integer chapter, String number, String text) {
        this.id = id;
        this.bookId = bookId;
        this.chapter = chapter;
        this.number = number;
        this.text = text;
    }
}

/*
 * Holds one note attached to a verse: the book number and name, chapter, verse, a verse id, a
 * heading and the note text. Every field is public and also has a getter and setter, so callers
 * can read or write either way with the same effect. The constructor copies its seven arguments in
 * order with no checks, so null strings are kept as given.
 */
package com.developer.bible.data;

public class DefinicionNotas {

    public int book_number;        // book_number (int)
    public String BookName;
    public int chapter;            // chapter
    public int verse;              // verse
    /**
     * Verse id kept apart from book, chapter and verse; nothing here checks that it agrees with
     * them.
     */
    public int IdVerse;
    public String title;           // Header of verse (String)
    public String Notas;           // Note text (String)

    public DefinicionNotas(int book_number, String bookName, int chapter, int verse, int idVerse, String title, String notas) {
        this.book_number = book_number;
        this.BookName = bookName;
        this.chapter = chapter;
        this.verse = verse;
        this.IdVerse = idVerse;
        this.title = title;
        this.Notas = notas;
    }

    public int getBook_number() {
        return book_number;
    }

    public void setBook_number(int book_number) {
        this.book_number = book_number;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getVerse() {
        return verse;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public int getIdVerse() {
        return IdVerse;
    }

    public void setIdVerse(int idVerse) {
        IdVerse = idVerse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotas() {
        return Notas;
    }

    public void setNotas(String notas) {
        Notas = notas;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }
}

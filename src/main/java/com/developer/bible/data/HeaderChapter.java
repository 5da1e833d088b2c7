/*
 * Carries a heading for a verse, located by book number, chapter, verse and a verse id. Its
 * getters and setters are private and unused inside the class, so other code can reach the data
 * only through the public fields.
 */
package com.developer.bible.data;

public class HeaderChapter {


    public int book_number; // book_number (int)
    public int chapter; // chapter
    public int verse; // verse
    public int IdVerse;
    public String title; // Header of verse (String)





    /**
     * Argument order differs from the field order: idVerse comes fourth but is assigned last,
     * after title.
     */
    public HeaderChapter(int book_number, int chapter, int verse, int idVerse, String title) {
        this.book_number = book_number;
        this.chapter = chapter;
        this.verse = verse;
        this.title = title;
        this.IdVerse = idVerse;
    }

    private int getBook_number() {
        return book_number;
    }

    private void setBook_number(int book_number) {
        this.book_number = book_number;
    }

    private int getChapter() {
        return chapter;
    }

    private void setChapter(int chapter) {
        this.chapter = chapter;
    }

    private int getVerse() {
        return verse;
    }

    private void setVerse(int verse) {
        this.verse = verse;
    }

    private String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private int getIdVerse() {
        return IdVerse;
    }

    private void setIdVerse(int idVerse) {
        IdVerse = idVerse;
    }

}

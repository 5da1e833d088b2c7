/*
 * Holds a book's id and name; toString returns the name, so adapters that print their items show
 * it.
 */
package com.developer.bible.data;

/**
 * One book of the Bible, as the books table holds it. The grid and the lists show toString.
 */
public class Book {

    public Integer id;
    public String name;

    public Book(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

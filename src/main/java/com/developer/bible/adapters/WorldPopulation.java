/*
 * The three values are set once in the constructor and are only read through getters, so a row
 * does not change after ListViewAdapter receives it.
 */
package com.developer.bible.adapters;

/**
 * One row of ListViewAdapter: the verse number (country), the verse text (population) and the
 * verse id (flag), which the bookmark, marker and note lookups use.
 */
public class WorldPopulation {

    private String country;
    private String population;
    private int flag;

    public WorldPopulation(String country, String population, int flag) {
        this.country = country;
        this.population = population;
        this.flag = flag;
    }

    public String getCountry() {
        return country;
    }

    public String getPopulation() {
        return population;
    }

    public int getFlag() {
        return flag;
    }
}

package com.norbetro.birthdaysms;

/**
 * One row of hshayari as DatabaseShayari reads it: the entry's text.
 */
public class Database {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

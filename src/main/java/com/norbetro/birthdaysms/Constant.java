/*
 * Holds a shared directory path segment, slashes on both ends.
 */
package com.norbetro.birthdaysms;

public class Constant {

    public static final String IMAGE_DIRECTORY = "/hindishayari/";
}

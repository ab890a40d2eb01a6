package com.miravan.vcs.util;

public class StringUtil {

    /**
     * True when text is non-empty and every character is 0-9.
     */
    public static boolean isAllDigit(String text) {
        return text != null && text.matches("[0-9]+");
    }
}

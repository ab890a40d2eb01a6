package com.miravan.vcs.modules.fragment_home.service.mailListNeed;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin through ICU's "Han-Latin" transliterator (android.icu, API 29+).
 */
public class Cn2Spell {

    private static Transliterator hanLatin;

    /**
     * Full pinyin without tones or spaces, lower case: "李四" gives "lisi". Each run of Chinese
     * characters is converted as a whole, so words get their reading (重庆 gives "chongqing");
     * other characters stay as they are. null gives "".
     */
    public static synchronized String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int j = i;
            while (j < text.length() && isHan(text.charAt(j))) {
                j++;
            }
            if (j > i) {
                sb.append(hanLatin.transliterate(text.substring(i, j)).replace(" ", ""));
                i = j;
            } else {
                sb.append(text.charAt(i++));
            }
        }
        return sb.toString();
    }

    private static boolean isHan(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}

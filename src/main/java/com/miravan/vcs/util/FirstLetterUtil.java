package com.miravan.vcs.util;

import com.miravan.vcs.modules.fragment_home.service.mailListNeed.Cn2Spell;

public class FirstLetterUtil {

    /**
     * The pinyin initial of each Chinese character, other characters as they are: "张三abc" gives
     * "zsabc". null gives "".
     */
    public static String getFirstLetter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String spell = Cn2Spell.getPinYin(String.valueOf(c));
            sb.append(spell.isEmpty() ? c : spell.charAt(0));
        }
        return sb.toString();
    }
}

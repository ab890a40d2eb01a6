package com.miravan.vcs.modules.fragment_home;

import com.miravan.vcs.modules.fragment_home.service.mailListNeed.Cn2Spell;

/**
 * Holds one text (setResource) and gives its full pinyin (getSpelling), for the contact search.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();
    private String resource;

    public static CharacterParser getInstance() {
        return instance;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSpelling() {
        return Cn2Spell.getPinYin(resource);
    }
}

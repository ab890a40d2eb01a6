/*
 * Filters a list of address-book entries by a search keyword. search runs the keyword through the
 * CharacterParser singleton and keeps each entry for which contains finds that spelling, ignoring
 * case, in the name's first-letter form or in its full spelling. Both methods share the one
 * CharacterParser instance, so its resource has to be set again before each getSpelling call.
 */
package com.miravan.vcs.modules.fragment_home;

import android.text.TextUtils;

import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.util.FirstLetterUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符搜索
 *
 */
public class CharacterSearch {
    /**
     * 字符搜索，原则是搜索关键词存在即可结果
     *
     * @param concat 搜索关键词
     * @param list   搜索源
     * @param result 搜索结果
     * @return 搜索结果
     */
    public static List<AddressBookBean> search(String concat, List<AddressBookBean> list, List<AddressBookBean> result) {
        // The caller's result list is cleared and refilled in place, and that same list is
        // returned, so anything it held before is lost.
        result.clear();
        CharacterParser characterParser = CharacterParser.getInstance();
        for (AddressBookBean sortModel : list) {
            // Reset on every pass because contains points the shared parser at the entry's name;
            // without this the next entry would be matched against the previous name's spelling
            // instead of the keyword's.
            characterParser.setResource(concat);
            if (contains(sortModel, characterParser.getSpelling())) result.add(sortModel);
        }
        return result;
    }

    /**
     * 包含或匹配规则
     * @param source 对应list对应项
     * @param resource  搜索资料关键词
     * @return   匹配关键词则搜
     */
    public static boolean contains(AddressBookBean source, String resource) {
        // An entry with a null or empty name never matches.
        if (TextUtils.isEmpty(source.getName()))
            return false;
        // 匹配两种情况，全拼和简拼
        boolean finded = false;
        // Keywords of six or more characters skip the first-letter check and go straight to the
        // full-spelling match.
        if (resource.length() < 6) { //优化不要拼音太过的匹配而导致资源耗费
            String spelling = FirstLetterUtil.getFirstLetter(source.getName());
            // Pattern.quote makes the keyword match literally, so characters such as '.' or '*'
            // are not read as regex syntax, and find accepts a match anywhere in the string.
            finded = Pattern.compile(Pattern.quote(resource), Pattern.CASE_INSENSITIVE).matcher(spelling).find();
        }
        // Falls back to the name's full spelling when the keyword was too long for the
        // first-letter check or was not found in it.
        if (finded == false) {
            CharacterParser characterParser = CharacterParser.getInstance();
            characterParser.setResource(source.getName());
            finded = Pattern.compile(Pattern.quote(resource), Pattern.CASE_INSENSITIVE).matcher(characterParser.getSpelling()).find();
        }
        return finded;
    }

}

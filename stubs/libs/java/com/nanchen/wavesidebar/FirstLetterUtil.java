// Stand-in for WaveSideBar's FirstLetterUtil: the upper-case first letter of a name's pinyin
// (pinyin4j), "#" when it starts with neither a letter nor a Chinese character.
package com.nanchen.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

public final class FirstLetterUtil {

    private FirstLetterUtil() {
    }

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase(Locale.ROOT);
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return pinyin[0].substring(0, 1).toUpperCase(Locale.ROOT);
        }
        return "#";
    }
}

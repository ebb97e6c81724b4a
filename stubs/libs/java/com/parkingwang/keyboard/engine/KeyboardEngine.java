// Stand-in for the parkingwang keyboard's KeyboardEngine: which keys the keyboard offers for the
// plate cell being typed: provinces first, then a letter, then letters and digits (the last cell
// of an ordinary plate also takes 学/警/港/澳/挂). I and O are never offered.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {

    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    private static final String SPECIAL_LAST = "学警港澳挂";

    private boolean mHideOKKey;

    public void setHideOKKey(boolean hide) {
        mHideOKKey = hide;
    }

    /** The keys for the cell at position of a plate of numberLength cells (7, or 8 for new energy). */
    public List<String> keysFor(int position, int numberLength) {
        String chars = position == 0 ? PROVINCES
                : position == 1 ? LETTERS
                : position == numberLength - 1 && numberLength == 7 ? DIGITS + LETTERS + SPECIAL_LAST
                : DIGITS + LETTERS;
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        keys.add(KEY_DELETE);
        if (!mHideOKKey) {
            keys.add(KEY_OK);
        }
        return keys;
    }
}

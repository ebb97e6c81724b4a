package com.weltedor.driver_new_android.utils;

import com.weltedor.tools.util.OtherUtils;

/**
 * Masked names and digit checks for the other-version screens, as the tools library does them.
 */
public class GetXiaoShuWei {

    public static String replaceNameX(String name) {
        return OtherUtils.replaceNameX(name);
    }

    public static boolean isNumeric(String str) {
        return com.weltedor.tools.utils.OtherUtils.isNumeric(str);
    }
}

/*
 * Filters image paths down to usable ones by dropping blanks, the add-image placeholder,
 * "undefined"/"null" text and default avatar images. It keeps the survivors trimmed and in their
 * original order.
 */
package com.weltedor.tools.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单路径清洗：去掉加号、默认头像等无效项。
 */
public final class BangdanPathUtils {

    private BangdanPathUtils() {
    }

    @NonNull
    public static List<String> sanitize(@Nullable List<String> paths) {
        // Always returns a new list; a null input gives an empty list.
        List<String> result = new ArrayList<>();
        if (paths == null) {
            return result;
        }
        for (String path : paths) {
            if (isValid(path)) {
                result.add(path.trim());
            }
        }
        return result;
    }

    public static boolean isValid(@Nullable String path) {
        if (path == null) {
            return false;
        }
        String trimmed = path.trim();
        if (trimmed.isEmpty()) {
            return false;
        }
        // The add-image placeholder from ShowImageUtils is not a real path.
        if (ShowImageUtils.ADD_IMAGE_TAG.equals(trimmed)) {
            return false;
        }
        if ("undefined".equalsIgnoreCase(trimmed) || "null".equalsIgnoreCase(trimmed)) {
            return false;
        }
        // Matching is case-insensitive and by substring, so any path containing these names is
        // dropped; CertExampleImageHelper.HERO_AVATAR_URL is one such path.
        String lower = trimmed.toLowerCase();
        if (lower.contains("car_avatar") || lower.contains("ic_default_driver")) {
            return false;
        }
        return true;
    }
}

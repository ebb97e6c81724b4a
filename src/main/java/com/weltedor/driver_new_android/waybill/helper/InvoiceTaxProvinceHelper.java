/*
 * Maps a carrier platform id to the province whose electronic tax bureau is used for invoicing,
 * and builds a tip that tells the user to switch to that province. buildTipSpan depends on
 * getProvinceByPlatformId, so an unmapped id produces no tip at all.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

/**
 * 承运商 platform 与开票税局省份的对应。
 */
public final class InvoiceTaxProvinceHelper {

    private static final int PROVINCE_COLOR = Color.parseColor("#EE9200");

    /** 安徽省对应的 platform */
    private static final int[] ANHUI_PLATFORM_IDS = new int[]{1, 32, 6, 33, 26, 35};
    /** 河北省对应的 platform */
    private static final int[] HEBEI_PLATFORM_IDS = new int[]{36, 37};

    private InvoiceTaxProvinceHelper() {
    }

    @Nullable
    public static String getProvinceByPlatformId(String platformId) {
        // Empty, non-numeric and unlisted ids all return null. Surrounding spaces are trimmed, so
        // " 36 " maps to 河北省.
        if (TextUtils.isEmpty(platformId)) {
            return null;
        }
        int id;
        try {
            id = Integer.parseInt(platformId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        // Anhui's list is scanned first. The two lists share no id, so the scan order does not
        // change the result.
        for (int item : ANHUI_PLATFORM_IDS) {
            if (item == id) {
                return "安徽省";
            }
        }
        for (int item : HEBEI_PLATFORM_IDS) {
            if (item == id) {
                return "河北省";
            }
        }
        return null;
    }

    @Nullable
    public static CharSequence buildTipSpan(String platformId) {
        String province = getProvinceByPlatformId(platformId);
        if (TextUtils.isEmpty(province)) {
            return null;
        }
        String text = "出现二维码页面需截图，并到【电子税务局】app左上角切换省份为："
                + province + "，再使用右上角扫码、刷脸。";
        SpannableString spannable = new SpannableString(text);
        // 省份名在提示语中的起始位置
        int start = 32;
        // 32 is the length of the fixed text before the province, so for 安徽省 the span runs from 32
        // to 35. Changing the wording before the province requires changing this offset.
        int end = start + province.length();
        // Colour and bold cover the same range. The exclusive flags keep both from spreading to
        // text inserted at either edge.
        spannable.setSpan(new ForegroundColorSpan(PROVINCE_COLOR), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

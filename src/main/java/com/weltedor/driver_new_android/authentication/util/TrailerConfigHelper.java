/*
 * Builds the option lists for a trailer length picker and a linked model picker from a list of
 * length/model pairs, and keeps the two in step. buildCarLengthList yields one entry per distinct
 * length, sorted by number, with a trailing "其他" entry that carries OTHER_CAR_LENGTH_VALUE, and
 * isCustomCarLength then tells whether a chosen length falls outside those entries.
 * buildCarTypeList creates one entry per distinct model and disables the models not paired with
 * the chosen length. applyCarTypeLinkageInPlace reapplies that same rule to an existing list after
 * the length changes. Every length comparison goes through lengthEquals, which tolerates
 * surrounding whitespace, a trailing 米 and different spellings of the same number.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.authentication.bean.TrailerConfigDataBean;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 挂车配置工具类：车长车型联动
 */
public final class TrailerConfigHelper {

    /**
     * Value of the trailing 其他 entry; isCustomCarLength skips entries with this value, so picking
     * it, or any length not in the list, counts as a custom length.
     */
    public static final String OTHER_CAR_LENGTH_VALUE = "__OTHER__";

    private TrailerConfigHelper() {
    }

    /**
     * 构建车长列表（车长需按数值升序），末尾追加“其他”
     */
    public static List<GetTypesDataBean.DataBean> buildCarLengthList(List<TrailerConfigDataBean.ItemBean> source,
                                                                     String selectedCarLength) {
        // Deduplication uses the raw string, so only exact repeats are dropped, and entries with a
        // blank length are skipped entirely.
        Set<String> lengthSet = new HashSet<>();
        List<GetTypesDataBean.DataBean> result = new ArrayList<>();
        for (TrailerConfigDataBean.ItemBean itemBean : source) {
            String truckLength = itemBean.getTruckLength();
            if (DataUtils.isNullString(truckLength)) {
                continue;
            }
            if (lengthSet.contains(truckLength)) {
                continue;
            }
            lengthSet.add(truckLength);
            // The entry is selected when it matches the current length under lengthEquals; for
            // example, a selected "9.6" selects the entry built from "9.6米".
            boolean selected = !DataUtils.isNullString(selectedCarLength)
                    && lengthEquals(truckLength, selectedCarLength);
            // Only the display text gets a 米 suffix, and only when it lacks one; value and desc
            // keep the raw string, so later lookups compare against source data.
            GetTypesDataBean.DataBean dataBean = new GetTypesDataBean.DataBean()
                    .setValue(truckLength)
                    .setText(truckLength.trim().endsWith("米") ? truckLength : truckLength+"米")
                    .setValueDesc(truckLength);
            dataBean.setSelected(selected);
            result.add(dataBean);
        }

        // Sorts numerically, so lengths that fail to parse count as 0 and sort before all positive
        // lengths; it runs before 其他 is appended, so that entry always stays last.
        result.sort(Comparator.comparing(bean -> parseFloatSafe(bean.getValue())));

        GetTypesDataBean.DataBean otherBean = new GetTypesDataBean.DataBean()
                .setValue(OTHER_CAR_LENGTH_VALUE)
                .setText("其他")
                .setValueDesc(OTHER_CAR_LENGTH_VALUE);
        otherBean.setSelected(false);
        result.add(otherBean);
        return result;
    }

    /**
     * 构建车型列表，禁用态基于所选车长联动
     */
    public static List<GetTypesDataBean.DataBean> buildCarTypeList(List<TrailerConfigDataBean.ItemBean> source,
                                                                   String selectedCarLength,
                                                                   String selectedCarModel,
                                                                   boolean customCarLength) {
        // Collects every non-blank model whatever its length, so the returned list always offers
        // all models and only their enabled state varies.
        Set<String> allTypeSet = new HashSet<>();
        for (TrailerConfigDataBean.ItemBean itemBean : source) {
            if (!DataUtils.isNullString(itemBean.getModel())) {
                allTypeSet.add(itemBean.getModel());
            }
        }

        Set<String> linkedTypeSet = new HashSet<>();
        // The linked set stays empty when the length is custom or blank, so with a blank,
        // non-custom length every model ends up disabled.
        if (!customCarLength && !DataUtils.isNullString(selectedCarLength)) {
            for (TrailerConfigDataBean.ItemBean itemBean : source) {
                if (lengthEquals(selectedCarLength, itemBean.getTruckLength())
                        && !DataUtils.isNullString(itemBean.getModel())) {
                    linkedTypeSet.add(itemBean.getModel());
                }
            }
        }

        List<GetTypesDataBean.DataBean> result = new ArrayList<>();
        for (String type : allTypeSet) {
            // Example: if source pairs "13" with models A and B, then for selected length "13米"
            // only A and B are enabled; a custom length enables every model.
            boolean enabled = customCarLength || linkedTypeSet.contains(type);
            // A model counts as selected only while it is enabled, so a chosen model that the new
            // length disables loses its selection.
            boolean selected = enabled
                    && !DataUtils.isNullString(selectedCarModel)
                    && type.equals(selectedCarModel);
            GetTypesDataBean.DataBean dataBean = new GetTypesDataBean.DataBean()
                    .setValue(type)
                    .setText(type)
                    .setValueDesc(type);
            dataBean.setDisabled(!enabled);
            dataBean.setSelected(selected);
            result.add(dataBean);
        }
        // Sorted by text after building, because HashSet iteration order is unspecified.
        result.sort(Comparator.comparing(GetTypesDataBean.DataBean::getText));
        return result;
    }

    /**
     * 根据当前车长更新车型列表禁用态并尝试保持已选车型
     */
    public static void applyCarTypeLinkageInPlace(List<GetTypesDataBean.DataBean> carTypeList,
                                                  List<TrailerConfigDataBean.ItemBean> source,
                                                  String selectedCarLength,
                                                  String selectedCarModel,
                                                  boolean customCarLength) {
        Set<String> linkedTypeSet = new HashSet<>();
        if (!customCarLength && !DataUtils.isNullString(selectedCarLength)) {
            for (TrailerConfigDataBean.ItemBean itemBean : source) {
                if (lengthEquals(selectedCarLength, itemBean.getTruckLength())
                        && !DataUtils.isNullString(itemBean.getModel())) {
                    linkedTypeSet.add(itemBean.getModel());
                }
            }
        }

        // Only the disabled and selected flags change; no entries are added or removed, so
        // carTypeList should come from buildCarTypeList over the same source.
        for (GetTypesDataBean.DataBean dataBean : carTypeList) {
            String type = dataBean.getValue();
            boolean enabled = customCarLength || linkedTypeSet.contains(type);
            boolean selected = enabled
                    && !DataUtils.isNullString(selectedCarModel)
                    && type.equals(selectedCarModel);
            dataBean.setDisabled(!enabled);
            dataBean.setSelected(selected);
        }
    }

    /**
     * 根据车长车型查找匹配项
     */
    public static TrailerConfigDataBean.ItemBean findMatch(List<TrailerConfigDataBean.ItemBean> source,
                                                           String carLength,
                                                           String carModel) {
        // Both a length and a model are required; if either is blank, the result is null.
        if (DataUtils.isNullString(carLength) || DataUtils.isNullString(carModel)) {
            return null;
        }
        // Returns the first pair that matches; the model is compared exactly, the length through
        // lengthEquals.
        for (TrailerConfigDataBean.ItemBean itemBean : source) {
            if (lengthEquals(carLength, itemBean.getTruckLength())
                    && carModel.equals(itemBean.getModel())) {
                return itemBean;
            }
        }
        return null;
    }

    /**
     * Returns true when the selected length is non-blank and matches none of the non-其他 entries;
     * for example, with [9.6, 13, 其他], "11" gives true, "13米" gives false, a blank value gives
     * false, and an empty list gives true.
     */
    public static boolean isCustomCarLength(List<GetTypesDataBean.DataBean> carLengthList,
                                            String selectedCarLength) {
        if (DataUtils.isNullString(selectedCarLength)) {
            return false;
        }
        for (GetTypesDataBean.DataBean dataBean : carLengthList) {
            if (OTHER_CAR_LENGTH_VALUE.equals(dataBean.getValue())) {
                continue;
            }
            if (lengthEquals(selectedCarLength, dataBean.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when either side is null or blank; otherwise it compares the trimmed strings,
     * then the strings with one trailing 米 removed, then the parsed numbers. For example, "9.6米"
     * and " 9.60 " fail both string checks but parse to the same float.
     */
    public static boolean lengthEquals(String left, String right) {
        if (left == null || right == null) {
            return false;
        }
        String l = left.trim();
        String r = right.trim();
        if (l.isEmpty() || r.isEmpty()) {
            return false;
        }
        if (l.equals(r)) {
            return true;
        }
        if (l.endsWith("米")) {
            l = l.substring(0, l.length() - 1);
        }
        if (r.endsWith("米")) {
            r = r.substring(0, r.length() - 1);
        }
        if (l.equals(r)) {
            return true;
        }
        float lf = parseFloatSafe(l);
        float rf = parseFloatSafe(r);
        // Requiring lf > 0 keeps unparseable strings, which parse to 0, from matching each other
        // numerically; zero and negative lengths never match this way either, so "0" and "0.0" are
        // unequal.
        return lf > 0 && lf == rf;
    }

    /**
     * Any parse failure, including a null value, yields 0f, and callers read that as "no numeric
     * length".
     */
    private static float parseFloatSafe(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }
}

/*
 * Works out a vehicle's plate color code and normalizes plate number text. resolvePlateColorType
 * first derives a color from the energy type (hybrid or electric versus fuel or gas) combined with
 * a size test on length and mass, and otherwise falls back to the stored plate type, defaulting to
 * yellow. Upload beans are copied into a data bean holding just the fields this logic reads, so
 * both bean types share one path. The plate helpers convert full-width characters, strip
 * separators and whitespace, uppercase, and can filter to allowed characters, format for display,
 * or compare two plates.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.CarInfoUploadBean;
import com.weltedor.tools.util.DataUtils;

import java.util.regex.Pattern;

public final class PlateColorHelper {

    public static final String PLATE_BLUE = "1";
    public static final String PLATE_YELLOW = "2";
    // 新能源字典中“新能源蓝色牌照（梯度绿）”
    public static final String PLATE_GRADIENT_GREEN = "94";
    // 新能源字典中“新能源黄色牌照（黄绿双拼）”
    public static final String PLATE_YELLOW_GREEN = "93";

    /**
     * Size thresholds: a vehicle counts as large at 6.0 m or longer, or at 4500 kg or more.
     */
    private static final double LARGE_LENGTH_M = 6.0;
    private static final double LARGE_MASS_KG = 4500.0;
    /**
     * Found anywhere in the registration car type text, this marks a tractor, whose mass is
     * counted differently in getTotalMassKg.
     */
    private static final Pattern TRACTOR = Pattern.compile("牵引");

    private PlateColorHelper() {
    }

    /**
     * Expects a non-null bean; an energy-derived color always wins, otherwise the trimmed stored
     * type is used, and null or empty yields "2".
     */
    public static String resolvePlateColorType(CarInfoDataBean carInfo) {
        String byEnergy = resolvePlateColorByEnergy(carInfo);
        if (!DataUtils.isNullString(byEnergy)) {
            return byEnergy;
        }
        String raw = carInfo.getCarPlateType();
        return DataUtils.isNullString(raw) ? PLATE_YELLOW : raw.trim();
    }

    public static String resolvePlateColorType(CarInfoUploadBean carInfo) {
        return resolvePlateColorType(toCarInfoDataBean(carInfo));
    }

    public static String resolvePlateColorByEnergy(CarInfoDataBean carInfo) {
        return resolvePlateColorByEnergyInternal(carInfo);
    }

    public static String resolvePlateColorByEnergy(CarInfoUploadBean carInfo) {
        return resolvePlateColorByEnergyInternal(toCarInfoDataBean(carInfo));
    }

    /**
     * Only the plate, energy and size fields are copied; every other field of the new bean keeps
     * its default.
     */
    private static CarInfoDataBean toCarInfoDataBean(CarInfoUploadBean u) {
        CarInfoDataBean d = new CarInfoDataBean();
        d.setCarPlateType(u.getCarPlateType());
        d.setVehicleEnergyType(u.getVehicleEnergyType());
        d.setVehicleEnergyTypeCode(u.getVehicleEnergyTypeCode());
        d.setVehicleEnergyTypeDetail(u.getVehicleEnergyTypeDetail());
        d.setCarXingshizhengCarType(u.getCarXingshizhengCarType());
        d.setCarLength(u.getCarLength());
        d.setCarLoad(u.getCarLoad());
        d.setCarGrossMass(u.getCarGrossMass());
        d.setCarXingshizhengPullLoad(u.getCarXingshizhengPullLoad());
        d.setCarXingshizhengSizeL(u.getCarXingshizhengSizeL());
        d.setCarTrailerSizeL(u.getCarTrailerSizeL());
        return d;
    }

    /**
     * 按能源类型和车辆大小判别牌照颜色：
     * - 混合动力 / 电动：大车 93（黄绿双拼），小车 94（梯度绿）
     * - 燃油 / 可燃气：大车 2（黄牌），小车 1（蓝牌）
     */
    private static String resolvePlateColorByEnergyInternal(CarInfoDataBean carInfo) {
        String category = getEnergyCategory(carInfo);
        // An empty category means the energy type is unknown, and null makes the caller fall back
        // to the stored plate type.
        if (category.isEmpty()) {
            return null;
        }
        boolean large = isLargeVehicle(carInfo);
        // For example, electric and 7.5 m long gives "93"; diesel with 3000 kg load and 4.5 m
        // length gives "1".
        if ("hybrid".equals(category) || "electric".equals(category)) {
            return large ? PLATE_YELLOW_GREEN : PLATE_GRADIENT_GREEN;
        }
        return large ? PLATE_YELLOW : PLATE_BLUE;
    }

    /**
     * Check order matters: hybrid wins over everything, and code "E" counts as gas only with
     * LNG/CNG in the detail or label. A null energyLabel is read as empty, since contains is
     * called on it.
     */
    private static String getEnergyCategory(CarInfoDataBean carInfo) {
        String code = carInfo.getVehicleEnergyTypeCode();
        String detail = carInfo.getVehicleEnergyTypeDetail();
        String energyLabel = carInfo.getVehicleEnergyType() != null ? carInfo.getVehicleEnergyType() : "";

        // O：混合动力
        if ("O".equals(code) || energyLabel.contains("混合动力")) {
            return "hybrid";
        }
        // E 且为 LNG/CNG：可燃气
        if ("E".equals(code) && ("LNG".equals(detail) || "CNG".equals(detail)
                || energyLabel.contains("LNG") || energyLabel.contains("CNG"))) {
            return "fossil";
        }
        // C：纯电动，或标注为“电”且非 LNG/CNG
        if ("C".equals(code) || ("电".equals(energyLabel)
                && !"LNG".equals(detail) && !"CNG".equals(detail))) {
            return "electric";
        }
        // LNG/CNG、A 汽油、B 柴油
        if ("LNG".equals(detail) || energyLabel.contains("LNG")
                || "CNG".equals(detail) || energyLabel.contains("CNG")
                || "B".equals(code) || "A".equals(code)
                || energyLabel.contains("柴油") || energyLabel.contains("汽油")) {
            return "fossil";
        }
        // Code "E" without LNG/CNG in the detail or label, and any other unmatched input, ends
        // here.
        return "";
    }

    private static boolean isLargeVehicle(CarInfoDataBean carInfo) {
        boolean tractor = isTractorVehicle(carInfo);
        Double lengthM = getCarLengthMeters(carInfo);
        Double totalMassKg = getTotalMassKg(carInfo, tractor);
        // Either dimension at or above its threshold makes the vehicle large on its own.
        if (lengthM != null && lengthM >= LARGE_LENGTH_M) {
            return true;
        }
        if (totalMassKg != null && totalMassKg >= LARGE_MASS_KG) {
            return true;
        }
        if (lengthM != null && lengthM < LARGE_LENGTH_M
                && totalMassKg != null && totalMassKg < LARGE_MASS_KG) {
            return false;
        }
        // Reached only when the mass is unknown or below 4500 kg; unknown mass counts as large
        // (e.g. 4.2 m with no load gives true) and known lower mass counts as small.
        return totalMassKg == null || !(totalMassKg < LARGE_MASS_KG);
    }

    private static boolean isTractorVehicle(CarInfoDataBean carInfo) {
        String carType = carInfo.getCarXingshizhengCarType();
        return !DataUtils.isNullString(carType) && TRACTOR.matcher(carType).find();
    }

    /**
     * Tries the stated length first, then the registration size, then the trailer size, taking the
     * first positive value.
     */
    private static Double getCarLengthMeters(CarInfoDataBean carInfo) {
        Double byMeters = parseLengthValue(carInfo.getCarLength());
        if (byMeters != null) {
            return byMeters;
        }
        Double byMm = parseSizeLength(carInfo.getCarXingshizhengSizeL());
        if (byMm != null) {
            return byMm;
        }
        return parseSizeLength(carInfo.getCarTrailerSizeL());
    }

    private static Double parseLengthValue(String raw) {
        if (DataUtils.isNullString(raw)) {
            return null;
        }
        try {
            // Strips the "米" suffix, so "9.6米" parses to 9.6; zero, negative or unparsable text
            // gives null.
            double value = Double.parseDouble(raw.replace("米", "").trim());
            return value > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseSizeLength(String raw) {
        if (DataUtils.isNullString(raw)) {
            return null;
        }
        try {
            double value = Double.parseDouble(raw.trim());
            if (value <= 0) {
                return null;
            }
            // Values of 1000 or more are read as millimetres, so "9600" becomes 9.6 m while "5.5"
            // stays 5.5.
            return value >= 1000 ? value / 1000d : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double getTotalMassKg(CarInfoDataBean carInfo, boolean tractor) {
        if (tractor) {
            // For a tractor the gross mass plus the registration pull load is used, e.g. 8800 +
            // 40000 = 48800 kg; if that sum is not positive the rated load is used instead.
            double total = parseDouble(carInfo.getCarGrossMass())
                    + parseDouble(carInfo.getCarXingshizhengPullLoad());
            if (total > 0) {
                return total;
            }
        }
        double load = parseDouble(carInfo.getCarLoad());
        return load > 0 ? load : null;
    }

    /**
     * Null, empty or unparsable text counts as 0, so missing parts add nothing to sums.
     */
    private static double parseDouble(String raw) {
        if (DataUtils.isNullString(raw)) {
            return 0d;
        }
        try {
            return Double.parseDouble(raw.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * 将全角数字、字母转换为半角。
     */
    private static String toHalfWidthAlnum(String input) {
        if (DataUtils.isNullString(input)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Full-width characters sit in a range parallel to ASCII, so the offset from the
            // full-width start maps each one, e.g. '３' becomes '3'; all other characters pass
            // through.
            if (c >= '０' && c <= '９') {
                sb.append((char) ('0' + (c - '０')));
            } else if (c >= 'Ａ' && c <= 'Ｚ') {
                sb.append((char) ('A' + (c - 'Ａ')));
            } else if (c >= 'ａ' && c <= 'ｚ') {
                sb.append((char) ('a' + (c - 'ａ')));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 车牌规范化（用于提交给后端）：
     * - 全角数字字母转半角
     * - 去除常见分隔符：·、•、.、全角．，以及横线/破折号等
     * - 去除所有空白字符，统一大写
     */
    public static String normalizeCarPlateNum(String input) {
        if (DataUtils.isNullString(input)) {
            return "";
        }
        // String.replace works on literal text, so "." removes only dots, not any character.
        String normalized = toHalfWidthAlnum(input)
                .replace("·", "")
                .replace("•", "")
                .replace(".", "")
                .replace("．", "")
                .replace("—", "")
                .replace("–", "")
                .replace("−", "")
                .replace("－", "")
                .replace("-", "");
        // The whitespace removal uses a regex; for example " 京a·12３45 " becomes "京A12345" after
        // all steps.
        normalized = normalized.replaceAll("\\s+", "");
        return normalized.trim().toUpperCase();
    }

    /**
     * 在 normalizeCarPlateNum 基础上仅保留车牌中允许的字符。
     */
    public static String sanitizeCarPlateNum(String input) {
        if (DataUtils.isNullString(input)) {
            return "";
        }
        String normalized = normalizeCarPlateNum(input);
        // After normalization everything outside the listed Chinese characters, A-Z and 0-9 is
        // dropped.
        return normalized.replaceAll("[^京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼A-Z0-9挂学警港澳试超使领]", "");
    }

    public static String formatPlateDisplay(String plate) {
        String submitPlate = plate != null ? plate : "";
        // Plates of 7 characters or more get a "·" after the second character, e.g. "京A12345"
        // shows as "京A·12345"; shorter text is returned unchanged and null becomes "".
        if (submitPlate.length() >= 7) {
            return submitPlate.substring(0, 2) + "·" + submitPlate.substring(2);
        }
        return submitPlate;
    }

    public static boolean isSameCarPlate(String plateA, String plateB) {
        String a = normalizeCarPlateNum(plateA);
        String b = normalizeCarPlateNum(plateB);
        // Two empty plates are never equal; "京A-12345" and "京a12345" match after normalization.
        return !a.isEmpty() && !b.isEmpty() && a.equals(b);
    }
}

/*
 * Picks the URL of a sample car image for the car list, built as a fixed base plus a fuel prefix,
 * a body-type suffix and ".png". The normal path reads the body type and fuel from the car's text
 * fields through regex patterns. Tractors whose trailer statuses or check flags look wrong, or any
 * positive attempt index, instead take a suffix from a per-fuel list. Every URL passes through
 * normalizeExampleSuffix, so a prefix is only ever paired with a suffix listed for it.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class CarExampleImageHelper {

  private static final String EXAMPLE_IMAGE_BASE =
      "https://admin.app.example/images/example/";
  private static final Pattern PINGBAN =
      Pattern.compile("平板|高低板");
  private static final Pattern GAOLAN =
      Pattern.compile("高栏|低栏|栏式|栏板|仓栅");
  private static final Pattern XIANGSHI =
      Pattern.compile("厢式|厢车|标厢");
  private static final Pattern ZIXIE =
      Pattern.compile("侧翻|后翻|自卸");
  private static final Pattern XIANGSHI_FALLBACK =
      Pattern.compile("集装箱|冷链|中型.*卡|中型货车|轻型.*卡|轻型货车");
  private static final Pattern TRACTOR = Pattern.compile("牵引");
  private static final Pattern ELECTRIC = Pattern.compile("电|混合");
  private static final Pattern GAS = Pattern.compile("LNG|CNG|液化天然气|天然气");

  /**
   * Preferred suffix per fuel prefix, used by getDefaultCarExampleImageUrl and when a suffix is
   * not allowed for its prefix.
   */
  private static final Map<String, String> DEFAULT_SUFFIX_BY_PREFIX = new HashMap<>();
  /**
   * Allowed suffixes per fuel prefix, in fallback order; the attempt index selects from this list.
   */
  private static final Map<String, List<String>> FALLBACK_SUFFIXES_BY_PREFIX = new HashMap<>();

  static {
    DEFAULT_SUFFIX_BY_PREFIX.put("dian", "xiangshi");
    DEFAULT_SUFFIX_BY_PREFIX.put("lng", "pingban");
    DEFAULT_SUFFIX_BY_PREFIX.put("chaiyou", "pingban");
    FALLBACK_SUFFIXES_BY_PREFIX.put(
        "dian", Arrays.asList("xiangshi", "gaolan", "zixie"));
    FALLBACK_SUFFIXES_BY_PREFIX.put(
        "lng", Arrays.asList("pingban", "gaolan", "xiangshi"));
    FALLBACK_SUFFIXES_BY_PREFIX.put(
        "chaiyou", Arrays.asList("pingban", "gaolan"));
  }

  private CarExampleImageHelper() {
  }

  public static String resolveCarListExampleImageUrl(
      CarInfoDataBean car,
      int frontStatus,
      int backStatus,
      boolean hasToCheckFlagA,
      boolean hasToCheckFlagB) {
    // Delegates with attempt index 0, so only a tractor trailer problem switches to the fallback
    // list.
    return resolveCarListExampleImageUrl(
        car, frontStatus, backStatus, hasToCheckFlagA, hasToCheckFlagB, 0);
  }

  public static String resolveCarListExampleImageUrl(
      CarInfoDataBean car,
      int frontStatus,
      int backStatus,
      boolean hasToCheckFlagA,
      boolean hasToCheckFlagB,
      int fallbackAttemptIndex) {
    // A positive index always uses the fallback list, even for non-tractors.
    boolean useFallback =
        fallbackAttemptIndex > 0
            || isTrailerMissingOrProblem(
                car, frontStatus, backStatus, hasToCheckFlagA, hasToCheckFlagB);
    if (!useFallback) {
      return getCarExampleImageUrl(car);
    }
    return getCarExampleImageUrlByFallbackIndex(car, fallbackAttemptIndex);
  }

  public static String getCarExampleImageUrl(CarInfoDataBean car) {
    String vehicleTypeText = getVehicleTypeText(car);
    String fuelPrefix = getFuelPrefix(car);
    String typeSuffix = getVehicleTypeSuffix(vehicleTypeText);
    return buildExampleImageUrl(fuelPrefix, typeSuffix);
  }

  public static String getDefaultCarExampleImageUrl(CarInfoDataBean car) {
    String fuelPrefix = getFuelPrefix(car);
    String defaultSuffix = DEFAULT_SUFFIX_BY_PREFIX.get(fuelPrefix);
    return buildExampleImageUrl(fuelPrefix, defaultSuffix == null ? "pingban" : defaultSuffix);
  }

  private static boolean isTrailerMissingOrProblem(
      CarInfoDataBean car,
      int frontStatus,
      int backStatus,
      boolean hasToCheckFlagA,
      boolean hasToCheckFlagB) {
    if (!isTractorVehicle(car)) {
      return false;
    }
    // A -1 status or either check flag counts as missing or problematic at once.
    if (frontStatus == -1
        || backStatus == -1
        || hasToCheckFlagA
        || hasToCheckFlagB) {
      return true;
    }
    // Any status outside 0/1/2 counts as a problem
    boolean trailerFrontProblem =
        frontStatus != 1 && frontStatus != 2 && frontStatus != 0;
    boolean trailerBackProblem =
        backStatus != 1 && backStatus != 2 && backStatus != 0;
    return trailerFrontProblem || trailerBackProblem;
  }

  private static boolean isTractorVehicle(CarInfoDataBean car) {
    String carType = car.getCarXingshizhengCarType();
    // Calls isEmpty on the getter results directly, so these car fields must be non-null.
    if (carType.isEmpty()) {
      carType = car.getCarType();
    }
    return TRACTOR.matcher(carType).find();
  }

  private static String getCarExampleImageUrlByFallbackIndex(
      CarInfoDataBean car, int fallbackAttemptIndex) {
    String fuelPrefix = getFuelPrefix(car);
    List<String> fallbackSuffixes =
        FALLBACK_SUFFIXES_BY_PREFIX.get(fuelPrefix);
    if (fallbackSuffixes == null || fallbackSuffixes.isEmpty()) {
      String defaultSuffix = DEFAULT_SUFFIX_BY_PREFIX.get(fuelPrefix);
      fallbackSuffixes = Arrays.asList(defaultSuffix == null ? "pingban" : defaultSuffix);
    }
    // The index is clamped into the list: for example, prefix dian with index 5 gives
    // min(max(5,0), 2) = 2, which is zixie and the file dianzixie.png, and any larger index
    // repeats the last suffix.
    int index = Math.min(Math.max(fallbackAttemptIndex, 0), fallbackSuffixes.size() - 1);
    return buildExampleImageUrl(fuelPrefix, fallbackSuffixes.get(index));
  }

  private static String getVehicleTypeText(CarInfoDataBean car) {
    // Checks the trailer type, then the car type, then getCarXingshizhengCarType; if all are empty
    // it falls back to a tractor label, which matches no body pattern and so yields pingban.
    if (!car.getCarTrailerCarType().isEmpty()) {
      return car.getCarTrailerCarType();
    }
    if (!car.getCarType().isEmpty()) {
      return car.getCarType();
    }
    String carType = car.getCarXingshizhengCarType();
    return carType.isEmpty() ? "重型半挂牵引车" : carType;
  }

  private static String getFuelPrefix(CarInfoDataBean car) {
    String energyCode = car.getVehicleEnergyTypeCode();
    String energyName = getFuelTypeText(car);
    String energyLabel = car.getVehicleEnergyType();

    // Electric is tested first, so a label matching ELECTRIC wins even when the code is E; only
    // the detail-adjusted name, not the label, is checked for gas terms.
    if ("C".equals(energyCode)
        || "O".equals(energyCode)
        || ELECTRIC.matcher(energyName).find()
        || ELECTRIC.matcher(energyLabel).find()) {
      return "dian";
    }
    if ("E".equals(energyCode) || GAS.matcher(energyName).find()) {
      return "lng";
    }
    // Anything else, including empty codes and names, maps to chaiyou.
    return "chaiyou";
  }

  private static String getFuelTypeText(CarInfoDataBean car) {
    String label = car.getVehicleEnergyType();
    // For code E, a non-empty getVehicleEnergyTypeDetail replaces the plain energy type as the
    // text matched against GAS.
    if ("E".equals(car.getVehicleEnergyTypeCode())) {
      String type = car.getVehicleEnergyTypeDetail();
      if (!type.isEmpty()) {
        label = type;
      }
    }
    return label;
  }

  private static String getVehicleTypeSuffix(String vehicleType) {
    String text = vehicleType == null ? "" : vehicleType;
    // Order decides overlaps: text matching several patterns takes the first, and
    // XIANGSHI_FALLBACK runs last, so "冷链运输车" gets xiangshi only there, while unmatched text gets
    // pingban.
    if (PINGBAN.matcher(text).find()) {
      return "pingban";
    }
    if (GAOLAN.matcher(text).find()) {
      return "gaolan";
    }
    if (XIANGSHI.matcher(text).find()) {
      return "xiangshi";
    }
    if (ZIXIE.matcher(text).find()) {
      return "zixie";
    }
    if (XIANGSHI_FALLBACK.matcher(text).find()) {
      return "xiangshi";
    }
    return "pingban";
  }

  private static String normalizeExampleSuffix(String fuelPrefix, String suffix) {
    List<String> available = FALLBACK_SUFFIXES_BY_PREFIX.get(fuelPrefix);
    if (available == null || available.isEmpty()) {
      return suffix;
    }
    // Keeps an allowed suffix; otherwise, for example, chaiyou with xiangshi becomes
    // chaiyoupingban.
    if (available.contains(suffix)) {
      return suffix;
    }
    String defaultSuffix = DEFAULT_SUFFIX_BY_PREFIX.get(fuelPrefix);
    return defaultSuffix != null ? defaultSuffix : available.get(0);
  }

  private static String buildExampleImageUrl(String fuelPrefix, String typeSuffix) {
    String suffix = normalizeExampleSuffix(fuelPrefix, typeSuffix);
    return EXAMPLE_IMAGE_BASE + fuelPrefix + suffix + ".png";
  }
}

package com.weltedor.tools.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * 本类主要用于Random的工具类
 */
public class RandomUtils {


    /**
     * 根据传入的格式返回随机数
     * "00000.00" 会对传入的数字后两位做随机
     * @param pattern
     * @return
     */
    public static String generateRandom(String pattern){
        DecimalFormat df;
        df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        //读取Number随机数
        Random r = new Random();
        // NextDouble lies in [0,1), so "00000.00" yields values like "00000.37"; rounding can
        // still produce "00001.00".
        double random =  r.nextDouble();
        return df.format(random);
    }

    /**
     * 生成指定范围的随机数
     * @param min
     * @param max
     * @return
     */
    public static long generateRandom(long min, long max) {
        // Both ends are included: with min 1 and max 6 the product lies in [0,6), giving 1 to 6
        // after truncation.
        return (long) (min + (Math.random() * ((max - min) + 1)));
    }

    /**
     * The key and (unused) IV with which the other-version screens encrypt the texts they share
     * and decrypt the ones scanned back, one key for every install.
     */
    public static final String KEY = "weltedor0share16";
    public static final String IV = "";

    /**
     * Random letters and digits of the given length, as in the names of uploaded pictures.
     */
    public static String randomString(int length) {
        return DataUtils.getRandomString(length);
    }

    public static String encrypt(String key, String iv, String content) {
        return AesUtils.encrypt(key, content);
    }

    public static String decrypt(String key, String iv, String content) {
        return AesUtils.decrypt(key, content);
    }

}

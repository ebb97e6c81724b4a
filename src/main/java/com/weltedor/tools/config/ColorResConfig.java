/*
 * Holds ARGB color ints, each packed as 0xAARRGGBB, for code that sets colors directly; the
 * @Deprecated mark makes the compiler warn wherever a constant here is used.
 */
package com.weltedor.tools.config;

/**
 *    desc   : 项目中常用颜色值
 */
@Deprecated
public interface ColorResConfig {

    int WHITE = 0xFFFFFFFF;

    /**
     * Alpha byte 0x66 is 102 of 255, about 40% opacity; the other _TRANSPARENT_ constants follow
     * the same rule, e.g. BLACK_TRANSPARENT_20 uses 0x33 = 51 of 255, which is 20%.
     */
    int WHITE_TRANSPARENT_40 = 0x66FFFFFF;

    int WHITE_TRANSPARENT_5 = 0x0DFFFFFF;

    int BLACK = 0xFF000000;

    int BLACK_TRANSPARENT_10 = 0x1A000000;

    int BLACK_TRANSPARENT_20 = 0x33000000;

    int BLACK_TRANSPARENT_35 = 0x59000000;

    int BLACK_TRANSPARENT_60 = 0x99000000;

    /**
     * Zero alpha makes this fully transparent whatever the RGB bits are.
     */
    int TRANSPARENT = 0;

    /** 主题色 */
    int THEME = 0xFFEE9200;

    /** 浅黄主题色 */
    int THEME_BG = 0xFFF6E7D0;

    /** 禁用 */
    int THEME_DISABLED = 0xFF9E9E9E;

    /** 按下 */
    int THEME_PRESS = 0xFFC67A00;

    /** 背景 */
    int BG = 0xFFF6F6F6;

    /** 输入框背景色 */
    int SEARCH_BG = 0xFFF5F5F8;

    /** 输入框提示文字颜色 */
    int SEARCH_HINT_TEXT = 0xFFA3A3A3;


    /** 主要文字 */
    int MAIN_TEXT = 0xFF333333;

    /** 次要文字 */
    int MINOR_TEXT = 0xFF666666;

    /** 不重要文字 */
    int UNIMPORTANCE_TEXT = 0xFFA6A6A6;

    /**
     * Written as signed decimal: 0xFFC5C9CA exceeds Integer.MAX_VALUE, so as an int it reads
     * -3814966, and the hex and decimal styles in this interface give identical values.
     */
    int CLR_C5C9CA = -3814966;

    int CLR_CCCCCC = -3355444;

    int CLR_CFCFCF = -3158065;

    int CLR_656565 = -10132123;

    int CLR_ABABAB = -5526613;

    int CLR_F9F9F9 = -394759;

    int CLR_707070 = -9408400;

    int CLR_F4343D = -773059;

    int CLR_19BE6B = -15090069;

    /**
     * Likewise -16810 is 0xFFFFBE56, that is 0x100000000 minus 16810.
     */
    int CLR_FFBE56 = -16810;

    int CLR_FF5E51 = 0xFFFF5E51;

    int CLR_878EEC = -7893268;

    int CLR_5E7ACD = -10585395;

    int CLR_F9F7FD = -395267;

    int CLR_ECECEC = 0xFFECECEC;

    int CLR_4199F0 = -12477968;

    int CLR_E9E9E9 = 0xFFE9E9E9;

    int CLR_19C5A8 = -15088216;

    int CLR_3277BC = -13469764;

    int CLR_A8A8A8 = 0xFFA8A8A8;

    int CLR_F15750 = -960688;

    int CLR_EDB610 = 0xFFEDB610;

    int CLR_BD272E = 0xFFBD272E;

    int CLR_FE0000 = 0xFFFE0000;

    int CLR_FFFBF5 = 0xFFFFFBF5;

    int CLR_F4D29D = 0xFFF4D29D;

    int CLR_F7F5F2 = -526862;

    int CLR_FCF5E9 = 0xFFFCF5E9;

    int CLR_E7EBF5 = 0xFFE7EBF5;

    int CLR_E3E3E3 = 0xFFE3E3E3;

    int CLR_F2F2F2 = -855310;

    int CLR_FD5724 = -174300;

    int CLR_FFB033 = 0xFFFFB033;

    int CLR_FF1414 = 0xFFFF1414;

    int CLR_E05823 = 0xFFE05823;

    int CLR_08D09A = 0xFF08D09A;

    int CLR_138C4F = 0xFF138C4F;

    int CLR_EAF5F9 = 0xFFEAF5F9;

    int CLR_F88B12 = 0xFFF88B12;

    int CLR_BF7500 = 0xFFBF7500;

    /** 橙色 */
    int CLR_FA8D62 = 0xFFFA8D62;

    /** 27% 不透明度 */
    int CLR_F29B76_A27 = 0x44F29B76;

    /** 黄色 */
    int CLR_F9A92A = 0xFFF9A92A;

    /**
     * Same value as THEME_BG.
     */
    int CLR_F6E7D0 = 0xFFF6E7D0;

    int CLR_F6F1E9 = 0xFFF6F1E9;

    int CLR_EDE0CA = 0xFFEDE0CA;
}

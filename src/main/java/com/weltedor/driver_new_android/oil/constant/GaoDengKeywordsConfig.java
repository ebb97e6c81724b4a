/*
 * Holds the fixed keyword strings associated with 高灯 cards, kept together in one shared array
 * constant.
 */
package com.weltedor.driver_new_android.oil.constant;

/**
 *    desc   : 高灯卡的关键字
 */
public interface GaoDengKeywordsConfig {

    String[] KEYWORDS = {"来油油卡", "浙油付", "驿陆通", "高灯驿能", "“高灯驿能”", "汇科能源",
            "“高灯驿能加油”", "中冀鸿云", "企服", "智联畅油油卡", "江投能源", "车福通能源", "运哒通",
            "运达通", "途悠e站", "路油宝", "鹏煜运输", "【迈宇加油】"};
}

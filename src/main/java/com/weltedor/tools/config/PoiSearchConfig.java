package com.weltedor.tools.config;

/**
 *    desc   : POI 搜索位置配置
 */
public interface PoiSearchConfig {

    /**
     * POI 搜索类型
     */
    String SEARCH_TYPE = "010000|020000|030000|040000|070400|070500|120000|130100|140000|150104|150106|150107|150210|150304|160000|170000";

    /**
     * 查询半径
     */
    int AREA_RADIUS = 2000;
}

/*
 * Models the result of the operational-licence recognition service: a words_result object holding
 * lists of recognised text entries, plus a count. Each list in WordsResultBean holds WordDataBean
 * items whose word carries the recognised text. The outer getter guards against a missing
 * words_result, but the inner list getters do not, so callers must still check each list for null
 * or emptiness before reading an element.
 */
package com.weltedor.driver_new_android.authentication.bean;

import java.util.List;

/**
 * 车辆认证——运营信息认证识别服务返回结构
 */
public class OperationalInfoDataBean {

    /**
     * The underscored names follow the service's result keys; renaming them would stop them being
     * filled if the bean is mapped by field name.
     */
    private WordsResultBean words_result;
    /**
     * Stored as given and not checked against the sizes of the lists.
     */
    private int words_result_num;

    /**
     * On null, returns a new empty WordsResultBean without storing it, so each call yields a fresh
     * instance and setters called on it are lost; setWordsResult is needed to keep data.
     */
    public WordsResultBean getWordsResult() {
        return words_result == null ? new WordsResultBean() : words_result;
    }

    public void setWordsResult(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Each field is a List of entries that stays null until set or filled; getters return it as
     * is, including null.
     */
    public static class WordsResultBean {
        private List<WordDataBean> 业户名称;//业户名称
        private List<WordDataBean> 初领日期;//初次领证日期
        private List<WordDataBean> 发证日期;//有效起始日期
        private List<WordDataBean> 吨座位;//核定载质量
        private List<WordDataBean> 地址;//经营场所
        private List<WordDataBean> 备注;//备注
        private List<WordDataBean> 经济类型;//经济类型
        private List<WordDataBean> 经营范围;//经营范围
        private List<WordDataBean> 经营许可证;//经营许可证
        private List<WordDataBean> 车辆号牌;//车辆号牌
        private List<WordDataBean> 车辆毫米_宽;//车辆宽(mm)
        private List<WordDataBean> 车辆毫米_长;//车辆长(mm)
        private List<WordDataBean> 车辆毫米_高;//车辆高(mm)
        private List<WordDataBean> 车辆类型;//车辆类型
        private List<WordDataBean> 道路运输证号;//道路运输证号
        private List<WordDataBean> 发证单位;//发证机构（新版证件）
        private List<WordDataBean> 核发机关;//发证机构（旧版证件）

        /**
         * Only getters exist for these two issuing-body fields, so they cannot be set through this
         * class, and either may be null.
         */
        public List<WordDataBean> get发证单位() {
            return 发证单位;
        }

        public List<WordDataBean> get核发机关() {
            return 核发机关;
        }

        public List<WordDataBean> get道路运输证号() {
            return 道路运输证号;
        }

        public void set道路运输证号(List<WordDataBean> 道路运输证号) {
            this.道路运输证号 = 道路运输证号;
        }

        public List<WordDataBean> get车辆号牌() {
            return 车辆号牌;
        }

        public void set车辆号牌(List<WordDataBean> 车辆号牌) {
            this.车辆号牌 = 车辆号牌;
        }

        public List<WordDataBean> get经济类型() {
            return 经济类型;
        }

        public void set经济类型(List<WordDataBean> 经济类型) {
            this.经济类型 = 经济类型;
        }

        public List<WordDataBean> get经营范围() {
            return 经营范围;
        }

        public void set经营范围(List<WordDataBean> 经营范围) {
            this.经营范围 = 经营范围;
        }

        public List<WordDataBean> get车辆类型() {
            return 车辆类型;
        }

        public void set车辆类型(List<WordDataBean> 车辆类型) {
            this.车辆类型 = 车辆类型;
        }

        public List<WordDataBean> get吨座位() {
            return 吨座位;
        }

        public void set吨座位(List<WordDataBean> 吨座位) {
            this.吨座位 = 吨座位;
        }

        public List<WordDataBean> get备注() {
            return 备注;
        }

        public void set备注(List<WordDataBean> 备注) {
            this.备注 = 备注;
        }

        public List<WordDataBean> get经营许可证() {
            return 经营许可证;
        }

        public void set经营许可证(List<WordDataBean> 经营许可证) {
            this.经营许可证 = 经营许可证;
        }

        public List<WordDataBean> get车辆毫米_高() {
            return 车辆毫米_高;
        }

        public void set车辆毫米_高(List<WordDataBean> 车辆毫米_高) {
            this.车辆毫米_高 = 车辆毫米_高;
        }

        public List<WordDataBean> get车辆毫米_宽() {
            return 车辆毫米_宽;
        }

        public void set车辆毫米_宽(List<WordDataBean> 车辆毫米_宽) {
            this.车辆毫米_宽 = 车辆毫米_宽;
        }

        public List<WordDataBean> get发证日期() {
            return 发证日期;
        }

        public void set发证日期(List<WordDataBean> 发证日期) {
            this.发证日期 = 发证日期;
        }

        public List<WordDataBean> get地址() {
            return 地址;
        }

        public void set地址(List<WordDataBean> 地址) {
            this.地址 = 地址;
        }

        public List<WordDataBean> get车辆毫米_长() {
            return 车辆毫米_长;
        }

        public void set车辆毫米_长(List<WordDataBean> 车辆毫米_长) {
            this.车辆毫米_长 = 车辆毫米_长;
        }

        public List<WordDataBean> get业户名称() {
            return 业户名称;
        }

        public void set业户名称(List<WordDataBean> 业户名称) {
            this.业户名称 = 业户名称;
        }

        public List<WordDataBean> get初领日期() {
            return 初领日期;
        }

        public void set初领日期(List<WordDataBean> 初领日期) {
            this.初领日期 = 初领日期;
        }

        /**
         * One recognised text entry; word starts as "" but becomes null if setWord is given null.
         */
        public static class WordDataBean {
            /**
             * word : 日期：2020年01月10日
             */

            private String word = "";

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}

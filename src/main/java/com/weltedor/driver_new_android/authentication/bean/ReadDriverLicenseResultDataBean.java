/*
 * Maps an OCR result whose words_result object has fifteen Chinese-named entries, each a
 * WordsDataBean. The entries cover a credit code, names, type, address, premises, operator,
 * business scope, composition form and several dates, alongside a result count and log id. Callers
 * go through getWordsResult, which substitutes an empty bean when the object is missing. The
 * individual entry getters, however, return null for absent entries. Nothing here validates or
 * parses the recognized text.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.bean.WordsDataBean;

public class ReadDriverLicenseResultDataBean {

    /**
     * Nested recognition result; null until setWordsResult runs or the object is filled by other
     * means.
     */
    private WordsResultBean words_result;
    private int words_result_num;
    private long log_id;

    public WordsResultBean getWordsResult() {
        // On null this returns a new WordsResultBean each time without storing it. Values set on
        // the returned object are lost, and each of its entries reads null.
        return words_result == null ? new WordsResultBean() : words_result;
    }

    public void setWordsResult(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * Stored as supplied; it is not recalculated from the number of non-null entries in
     * words_result.
     */
    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Log id is a long and defaults to 0 when never set.
     */
    public long getLogId() {
        return log_id;
    }

    public void setLogId(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Entries are independent: setting one does not affect any other. Getters perform no null
     * substitution, unlike the outer getter.
     */
    public static class WordsResultBean {

        /**
         * Credit code stays wrapped in a WordsDataBean; extracting the text is left to the caller.
         */
        private WordsDataBean 社会信用代码;
        private WordsDataBean 单位名称;
        private WordsDataBean 类型;
        private WordsDataBean 名称;
        private WordsDataBean 地址;
        private WordsDataBean 经营场所;
        private WordsDataBean 经营者;
        private WordsDataBean 商户名称;
        private WordsDataBean 经营范围;
        private WordsDataBean 组成形式;
        /**
         * Dates stay as recognized WordsDataBean values and are never parsed here, so any format
         * the OCR produced reaches the caller unchanged.
         */
        private WordsDataBean 成立日期;
        private WordsDataBean 注册日期;
        private WordsDataBean 核准日期;
        private WordsDataBean 有效期起始日期;
        private WordsDataBean 有效期;

        /**
         * Returns the field directly, which can be null when recognition did not produce this
         * entry.
         */
        public WordsDataBean get社会信用代码() {
            return 社会信用代码;
        }

        public void set社会信用代码(WordsDataBean 社会信用代码) {
            this.社会信用代码 = 社会信用代码;
        }

        public WordsDataBean get类型() {
            return 类型;
        }

        public void set类型(WordsDataBean 类型) {
            this.类型 = 类型;
        }

        public WordsDataBean get单位名称() {
            return 单位名称;
        }

        public void set单位名称(WordsDataBean 单位名称) {
            this.单位名称 = 单位名称;
        }

        public WordsDataBean get名称() {
            return 名称;
        }

        public void set名称(WordsDataBean 名称) {
            this.名称 = 名称;
        }

        public WordsDataBean get地址() {
            return 地址;
        }

        public void set地址(WordsDataBean 地址) {
            this.地址 = 地址;
        }

        public WordsDataBean get经营场所() {
            return 经营场所;
        }

        public void set经营场所(WordsDataBean 经营场所) {
            this.经营场所 = 经营场所;
        }

        public WordsDataBean get经营者() {
            return 经营者;
        }

        public void set经营者(WordsDataBean 经营者) {
            this.经营者 = 经营者;
        }

        public WordsDataBean get商户名称() {
            return 商户名称;
        }

        public void set商户名称(WordsDataBean 商户名称) {
            this.商户名称 = 商户名称;
        }

        public WordsDataBean get经营范围() {
            return 经营范围;
        }

        public void set经营范围(WordsDataBean 经营范围) {
            this.经营范围 = 经营范围;
        }

        public WordsDataBean get组成形式() {
            return 组成形式;
        }

        public void set组成形式(WordsDataBean 组成形式) {
            this.组成形式 = 组成形式;
        }

        public WordsDataBean get成立日期() {
            return 成立日期;
        }

        public void set成立日期(WordsDataBean 成立日期) {
            this.成立日期 = 成立日期;
        }

        public WordsDataBean get注册日期() {
            return 注册日期;
        }

        public void set注册日期(WordsDataBean 注册日期) {
            this.注册日期 = 注册日期;
        }

        public WordsDataBean get核准日期() {
            return 核准日期;
        }

        public void set核准日期(WordsDataBean 核准日期) {
            this.核准日期 = 核准日期;
        }

        public WordsDataBean get有效期起始日期() {
            return 有效期起始日期;
        }

        public void set有效期起始日期(WordsDataBean 有效期起始日期) {
            this.有效期起始日期 = 有效期起始日期;
        }

        public WordsDataBean get有效期() {
            return 有效期;
        }

        public void set有效期(WordsDataBean 有效期) {
            this.有效期 = 有效期;
        }

    }
}

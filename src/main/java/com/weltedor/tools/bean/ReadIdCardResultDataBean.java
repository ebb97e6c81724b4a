/*
 * Holds an ID-card reading result: a nested group of recognised fields, a count, a number type, an
 * image status text and a log id. The top-level getters supply fallbacks for a missing words
 * result and a missing status; the nested getters do not.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

public class ReadIdCardResultDataBean {

    private WordsResultBean words_result;
    private int words_result_num;
    private int idcard_number_type;
    private String image_status;
    private long log_id;

    public WordsResultBean getWordsResult() {
        // A null words_result gives a fresh empty WordsResultBean whose nine getters all return
        // null, so callers must still null-check each entry before using it.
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

    public int getIdCardNumberType() {
        return idcard_number_type;
    }

    public void setIdCardNumberType(int idcard_number_type) {
        this.idcard_number_type = idcard_number_type;
    }

    public String getImageStatus() {
        // Uses DataUtils.isNullString rather than TextUtils and falls back to the literal
        // "unknown" instead of "", so a missing status can only be told apart from a real one by
        // that text.
        return DataUtils.isNullString(image_status) ? "unknown" : image_status.trim();

    }

    public void setImageStatus(String image_status) {
        this.image_status = image_status;
    }

    public long getLogId() {
        return log_id;
    }

    public void setLogId(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Nine WordsDataBean slots, each named by a Chinese label and paired with a getter and setter
     * of the same label. Getters return the field as stored, which is null for any label never
     * set.
     */
    public static class WordsResultBean {

        /**
         * The declaration order differs from the getter order; nothing here depends on either
         * order.
         */
        private WordsDataBean 出生;
        private WordsDataBean 住址;
        private WordsDataBean 姓名;
        private WordsDataBean 公民身份号码;
        private WordsDataBean 性别;
        private WordsDataBean 民族;
        private WordsDataBean 签发日期;
        private WordsDataBean 失效日期;
        private WordsDataBean 签发机关;

        public WordsDataBean get签发机关() {
            return 签发机关;
        }

        public void set签发机关(WordsDataBean 签发机关) {
            this.签发机关 = 签发机关;
        }

        public WordsDataBean get姓名() {
            return 姓名;
        }

        public void set姓名(WordsDataBean 姓名) {
            this.姓名 = 姓名;
        }

        public WordsDataBean get民族() {
            return 民族;
        }

        public void set民族(WordsDataBean 民族) {
            this.民族 = 民族;
        }

        public WordsDataBean get住址() {
            return 住址;
        }

        public void set住址(WordsDataBean 住址) {
            this.住址 = 住址;
        }

        public WordsDataBean get公民身份号码() {
            return 公民身份号码;
        }

        public void set公民身份号码(WordsDataBean 公民身份号码) {
            this.公民身份号码 = 公民身份号码;
        }

        public WordsDataBean get出生() {
            return 出生;
        }

        public void set出生(WordsDataBean 出生) {
            this.出生 = 出生;
        }

        public WordsDataBean get性别() {
            return 性别;
        }

        public void set性别(WordsDataBean 性别) {
            this.性别 = 性别;
        }

        public WordsDataBean get失效日期() {
            return 失效日期;
        }

        public void set失效日期(WordsDataBean 失效日期) {
            this.失效日期 = 失效日期;
        }

        public WordsDataBean get签发日期() {
            return 签发日期;
        }

        public void set签发日期(WordsDataBean 签发日期) {
            this.签发日期 = 签发日期;
        }
    }
}

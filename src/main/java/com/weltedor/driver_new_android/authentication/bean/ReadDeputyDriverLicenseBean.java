/*
 * Maps an OCR result for a licence's secondary page. It holds a words_result object with four
 * Chinese-named entries, each a WordsDataBean, plus a result count and a log id. getWordsResult
 * never returns null, but the entry getters on WordsResultBean return null for any entry that was
 * never set, so callers must still check each one.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.bean.WordsDataBean;

/**
 * 描述：副页识别返回
 *
 */
public class ReadDeputyDriverLicenseBean {

    private WordsResultBean words_result;
    private int words_result_num;
    private long log_id;

    public WordsResultBean getWordsResult() {
        // On null, a new empty WordsResultBean is returned on each call and not stored, so writing
        // to it does not change this object.
        return words_result == null ? new WordsResultBean() : words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * Count is kept exactly as given; it is not computed from how many entries are non-null.
     */
    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Plain holder with no defaults: each getter returns its field as is, which may be null.
     */
    public static class WordsResultBean {

        private WordsDataBean 姓名;
        private WordsDataBean 记录;
        private WordsDataBean 证号;
        private WordsDataBean 档案编号;

        public WordsDataBean get姓名() {
            return 姓名;
        }

        public void set姓名(WordsDataBean 姓名) {
            this.姓名 = 姓名;
        }

        public WordsDataBean get记录() {
            return 记录;
        }

        public void set记录(WordsDataBean 记录) {
            this.记录 = 记录;
        }

        public WordsDataBean get证号() {
            return 证号;
        }

        public void set证号(WordsDataBean 证号) {
            this.证号 = 证号;
        }

        public WordsDataBean get档案编号() {
            return 档案编号;
        }

        public void set档案编号(WordsDataBean 档案编号) {
            this.档案编号 = 档案编号;
        }

    }
}

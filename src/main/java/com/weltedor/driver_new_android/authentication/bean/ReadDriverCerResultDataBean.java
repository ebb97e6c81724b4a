/*
 * Models a text-recognition response: a top-level record holds a result count, a log id and a
 * nested bean. Each field of the nested bean holds one WordsDataBean for a recognized field and is
 * named by its Chinese label. The outer getWordsResult never returns null, so callers can chain
 * straight into the nested getters. Each nested getter can still return null for a field that was
 * not filled. The nested bean also carries a transient count, which is set separately through
 * setAttachedWordsResultNum.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.bean.WordsDataBean;

public class ReadDriverCerResultDataBean {

    /**
     * The snake_case names are kept as they stand because any mapper that binds by field name
     * reads these exact keys, so renaming a field would break that binding.
     */
    private WordsResultBean words_result;
    private int words_result_num;
    private long log_id;

    /**
     * Substitutes a fresh empty WordsResultBean when none was set, so the result is never null.
     * That substitute is not stored, so setters called on it are lost and each call returns a
     * different empty object.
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

    public long getLogId() {
        return log_id;
    }

    public void setLogId(long log_id) {
        this.log_id = log_id;
    }

    /**
     * The fields from 累积记分 through 档案编号 have getters but no setters, so code outside this class
     * can read them but cannot assign them through a method.
     */
    public static class WordsResultBean {

        private WordsDataBean 住址;

        private WordsDataBean 姓名;

        private WordsDataBean 出生日期;

        private WordsDataBean 初次领证日期;

        private WordsDataBean 国籍;

        private WordsDataBean 有效起始日期;

        private WordsDataBean 失效日期;

        private WordsDataBean 性别;

        private WordsDataBean 证号;

        private WordsDataBean 准驾车型;

        private WordsDataBean 发证单位;

        private WordsDataBean 累积记分;

        private WordsDataBean 状态;

        private WordsDataBean 生成时间;

        private WordsDataBean 当前时间;

        private WordsDataBean 条形码下编号;

        private WordsDataBean 至;

        private WordsDataBean 有效期限至;

        private WordsDataBean 有效期限;

        private WordsDataBean 发证机关;

        private WordsDataBean 档案编号;

        /**
         * 外层 words_result_num，识别后挂到此处（电子驾驶证按 15 项识别）
         */
        private transient int attachedWordsResultNum;

        public WordsDataBean get姓名() {
            return 姓名;
        }

        public void set姓名(WordsDataBean 姓名) {
            this.姓名 = 姓名;
        }

        public WordsDataBean get有效起始日期() {
            return 有效起始日期;
        }

        public void set有效起始日期(WordsDataBean 有效起始日期) {
            this.有效起始日期 = 有效起始日期;
        }

        public WordsDataBean get失效日期() {
            return 失效日期;
        }

        public void set失效日期(WordsDataBean 失效日期) {
            this.失效日期 = 失效日期;
        }

        public WordsDataBean get出生日期() {
            return 出生日期;
        }

        public void set出生日期(WordsDataBean 出生日期) {
            this.出生日期 = 出生日期;
        }

        public WordsDataBean get证号() {
            return 证号;
        }

        public void set证号(WordsDataBean 证号) {
            this.证号 = 证号;
        }


        public WordsDataBean get住址() {
            return 住址;
        }

        public void set住址(WordsDataBean 住址) {
            this.住址 = 住址;
        }

        public WordsDataBean get发证单位() {
            return 发证单位;
        }

        public void set发证单位(WordsDataBean 发证单位) {
            this.发证单位 = 发证单位;
        }

        public WordsDataBean get初次领证日期() {
            return 初次领证日期;
        }

        public void set初次领证日期(WordsDataBean 初次领证日期) {
            this.初次领证日期 = 初次领证日期;
        }

        public WordsDataBean get国籍() {
            return 国籍;
        }

        public void set国籍(WordsDataBean 国籍) {
            this.国籍 = 国籍;
        }

        public WordsDataBean get准驾车型() {
            return 准驾车型;
        }

        public void set准驾车型(WordsDataBean 准驾车型) {
            this.准驾车型 = 准驾车型;
        }

        public WordsDataBean get性别() {
            return 性别;
        }

        public void set性别(WordsDataBean 性别) {
            this.性别 = 性别;
        }

        public WordsDataBean get累积记分() {
            return 累积记分;
        }

        public WordsDataBean get状态() {
            return 状态;
        }

        public WordsDataBean get生成时间() {
            return 生成时间;
        }

        public WordsDataBean get当前时间() {
            return 当前时间;
        }

        public WordsDataBean get条形码下编号() {
            return 条形码下编号;
        }

        public WordsDataBean get至() {
            return 至;
        }

        public WordsDataBean get有效期限至() {
            return 有效期限至;
        }

        public WordsDataBean get有效期限() {
            return 有效期限;
        }

        public WordsDataBean get发证机关() {
            return 发证机关;
        }

        public WordsDataBean get档案编号() {
            return 档案编号;
        }

        /**
         * Returns 0 until setAttachedWordsResultNum runs, because the field is an int with no
         * initializer. Being transient, it is skipped by serializers that honor the modifier, so a
         * copy rebuilt that way reads 0 again.
         */
        public int getAttachedWordsResultNum() {
            return attachedWordsResultNum;
        }

        public void setAttachedWordsResultNum(int attachedWordsResultNum) {
            this.attachedWordsResultNum = attachedWordsResultNum;
        }


    }
}

/*
 * Models the same response shape as the other recognition beans, a result count plus a nested bean
 * of WordsDataBean fields named by Chinese labels, but for a different set of labels.
 * getWordsResult never returns null, while every nested getter can. There is no log id field.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.bean.WordsDataBean;

public class XingshiFubenEntity {

    private WordsResultBean words_result;
    private int words_result_num;

    /**
     * Returns a new empty bean each time words_result is null. As a result, identity checks
     * between calls fail and writes to that bean are not kept.
     */
    public WordsResultBean getWordsResult() {
        return words_result == null ? new WordsResultBean() : words_result;
    }

    public void setWordsResult(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * Reports the stored count as it is. It is not recomputed from how many nested fields are
     * non-null, so the two can disagree.
     */
    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }


    /**
     * Related labels sit in separate fields: 燃油类型 and 能源种类 in one group, and 强制报废日期, 强制报废期止 and
     * 报废日期 in another. A reader after one of these values should check every variant.
     */
    public static class WordsResultBean {

        private WordsDataBean 备注;

        private WordsDataBean 准牵引总质量;

        private WordsDataBean 外廓尺寸;

        private WordsDataBean 总质量;

        private WordsDataBean 整备质量;

        private WordsDataBean 核定载质量;

        private WordsDataBean 燃油类型;

        private WordsDataBean 号牌号码;

        private WordsDataBean 能源种类;

        private WordsDataBean 检验记录;

        private WordsDataBean 检验有效期;

        private WordsDataBean 强制报废日期;

        private WordsDataBean 强制报废期止;

        private WordsDataBean 报废日期;

        private WordsDataBean 发证单位;

        private WordsDataBean 发证机关;

        private WordsDataBean 核发机关;

        /**
         * This getter and the eight after it have no matching setter, so outside code can read
         * these nine fields but cannot assign them.
         */
        public WordsDataBean get能源种类() {
            return 能源种类;
        }

        public WordsDataBean get检验记录() {
            return 检验记录;
        }

        public WordsDataBean get检验有效期() {
            return 检验有效期;
        }

        public WordsDataBean get强制报废日期() {
            return 强制报废日期;
        }

        public WordsDataBean get强制报废期止() {
            return 强制报废期止;
        }

        public WordsDataBean get报废日期() {
            return 报废日期;
        }

        public WordsDataBean get发证单位() {
            return 发证单位;
        }

        public WordsDataBean get发证机关() {
            return 发证机关;
        }

        public WordsDataBean get核发机关() {
            return 核发机关;
        }

        public WordsDataBean get整备质量() {
            return 整备质量;
        }

        public void set整备质量(WordsDataBean 整备质量) {
            this.整备质量 = 整备质量;
        }


        public WordsDataBean get准牵引总质量() {
            return 准牵引总质量;
        }

        public void set准牵引总质量(WordsDataBean 准牵引总质量) {
            this.准牵引总质量 = 准牵引总质量;
        }

        public WordsDataBean get外廓尺寸() {
            return 外廓尺寸;
        }

        public void set外廓尺寸(WordsDataBean 外廓尺寸) {
            this.外廓尺寸 = 外廓尺寸;
        }

        public WordsDataBean get燃油类型() {
            return 燃油类型;
        }

        public void set燃油类型(WordsDataBean 燃油类型) {
            this.燃油类型 = 燃油类型;
        }

        public WordsDataBean get备注() {
            return 备注;
        }

        public void set备注(WordsDataBean 备注) {
            this.备注 = 备注;
        }


        /**
         * 号牌号码 also appears in the nested bean of XingShiEntity. The two are separate objects, so
         * setting one does not update the other.
         */
        public WordsDataBean get号牌号码() {
            return 号牌号码;
        }

        public void set号牌号码(WordsDataBean 号牌号码) {
            this.号牌号码 = 号牌号码;
        }

        public WordsDataBean get总质量() {
            return 总质量;
        }

        public void set总质量(WordsDataBean 总质量) {
            this.总质量 = 总质量;
        }

        public WordsDataBean get核定载质量() {
            return 核定载质量;
        }

        public void set核定载质量(WordsDataBean 核定载质量) {
            this.核定载质量 = 核定载质量;
        }


    }
}

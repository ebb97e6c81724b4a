/*
 * Models a text-recognition response: a result count plus a nested bean whose fields each hold one
 * WordsDataBean, named by its Chinese label. Unlike the driver bean, it carries no log id.
 * getWordsResult never returns null, but each nested getter still can, so callers must check every
 * field before reading its words.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.bean.WordsDataBean;

public class XingShiEntity {

    private WordsResultBean words_result;
    private int words_result_num;


    /**
     * Falls back to a new empty bean when words_result is null. The fallback is not saved, so
     * values set on it disappear.
     */
    public WordsResultBean getWordsResult() {
        return words_result == null ? new WordsResultBean() : words_result;

    }

    public void setWordsResult(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * This is a plain int, so it reads 0 both when the count is absent and when it is truly zero.
     */
    public int getWordsResultNum() {
        return words_result_num;
    }

    public void setWordsResultNum(int words_result_num) {
        this.words_result_num = words_result_num;
    }


    /**
     * 发证单位, 发证机关 and 核发机关 are three separate fields, so a value arrives only in the one whose
     * label matches. Code looking for that value has to try each of them.
     */
    public static class WordsResultBean {

        private WordsDataBean 车辆识别代号;

        private WordsDataBean 住址;

        private WordsDataBean 发证日期;

        private WordsDataBean 发证单位;

        private WordsDataBean 品牌型号;

        private WordsDataBean 车辆类型;

        private WordsDataBean 所有人;

        private WordsDataBean 使用性质;

        private WordsDataBean 发动机号码;

        private WordsDataBean 号牌号码;

        private WordsDataBean 注册日期;

        private WordsDataBean 发证机关;

        private WordsDataBean 核发机关;

        private WordsDataBean 检验记录;

        private WordsDataBean 检验有效期;

        /**
         * This getter and the three after it have no setter, so nothing outside the class can
         * assign these four fields through a method.
         */
        public WordsDataBean get发证机关() {
            return 发证机关;
        }

        public WordsDataBean get核发机关() {
            return 核发机关;
        }

        public WordsDataBean get检验记录() {
            return 检验记录;
        }

        public WordsDataBean get检验有效期() {
            return 检验有效期;
        }

        public WordsDataBean get车辆识别代号() {
            return 车辆识别代号;
        }

        public void set车辆识别代号(WordsDataBean 车辆识别代号) {
            this.车辆识别代号 = 车辆识别代号;
        }

        public WordsDataBean get住址() {
            return 住址;
        }

        public void set住址(WordsDataBean 住址) {
            this.住址 = 住址;
        }

        public WordsDataBean get发证日期() {
            return 发证日期;
        }

        public void set发证日期(WordsDataBean 发证日期) {
            this.发证日期 = 发证日期;
        }

        public WordsDataBean get发证单位() {
            return 发证单位;
        }

        public void set发证单位(WordsDataBean 发证单位) {
            this.发证单位 = 发证单位;
        }

        public WordsDataBean get品牌型号() {
            return 品牌型号;
        }

        public void set品牌型号(WordsDataBean 品牌型号) {
            this.品牌型号 = 品牌型号;
        }

        public WordsDataBean get车辆类型() {
            return 车辆类型;
        }

        public void set车辆类型(WordsDataBean 车辆类型) {
            this.车辆类型 = 车辆类型;
        }

        public WordsDataBean get所有人() {
            return 所有人;
        }

        public void set所有人(WordsDataBean 所有人) {
            this.所有人 = 所有人;
        }

        public WordsDataBean get使用性质() {
            return 使用性质;
        }

        public void set使用性质(WordsDataBean 使用性质) {
            this.使用性质 = 使用性质;
        }

        public WordsDataBean get发动机号码() {
            return 发动机号码;
        }

        public void set发动机号码(WordsDataBean 发动机号码) {
            this.发动机号码 = 发动机号码;
        }

        public WordsDataBean get号牌号码() {
            return 号牌号码;
        }

        public void set号牌号码(WordsDataBean 号牌号码) {
            this.号牌号码 = 号牌号码;
        }

        public WordsDataBean get注册日期() {
            return 注册日期;
        }

        public void set注册日期(WordsDataBean 注册日期) {
            this.注册日期 = 注册日期;
        }


    }
}

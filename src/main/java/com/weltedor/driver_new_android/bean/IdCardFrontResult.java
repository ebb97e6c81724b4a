/*
 * Holds a words_result object with six entries, each a holder class wrapping one words string.
 * Reading a value takes three steps: getWords_result, the getter for the entry, then getWords.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class IdCardFrontResult {
    /**
     * Null when absent; check it before calling any inner getter.
     */
    private Words_resultBean words_result;

    public Words_resultBean getWords_result() {
        return words_result;
    }

    public static class Words_resultBean {
        /**
         * Each of these six fields can be null independently of the others, so a caller reading
         * several must check each one.
         */
        private 姓名Bean 姓名;
        private 公民身份号码Bean 公民身份号码;
        private 性别Bean 性别;
        private 出生Bean 出生;
        private 住址Bean 住址;
        private 民族Bean 民族;

        public 姓名Bean get姓名() {
            return 姓名;
        }

        public 公民身份号码Bean get公民身份号码() {
            return 公民身份号码;
        }

        public 性别Bean get性别() {
            return 性别;
        }

        public 出生Bean get出生() {
            return 出生;
        }

        public 住址Bean get住址() {
            return 住址;
        }

        public 民族Bean get民族() {
            return 民族;
        }

        /**
         * All six holder classes share one shape: a single private words string with a getter and
         * no setter.
         */
        public static class 姓名Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 公民身份号码Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 性别Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 出生Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 住址Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 民族Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}

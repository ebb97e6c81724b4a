/*
 * Holds the words_result object with three entries, each a small holder class whose only content
 * is a words string. A caller walks getWords_result, then one of the three getters, then getWords
 * to reach the text.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class IdCardBackResult {
    /**
     * Null when absent, and each inner entry may be null too, so every step of that chain needs a
     * check.
     */
    private Words_resultBean words_result;

    public Words_resultBean getWords_result() {
        return words_result;
    }

    public static class Words_resultBean {
        private 签发日期Bean 签发日期;
        private 签发机关Bean 签发机关;
        private 失效日期Bean 失效日期;

        public 签发日期Bean get签发日期() {
            return 签发日期;
        }

        public 签发机关Bean get签发机关() {
            return 签发机关;
        }

        public 失效日期Bean get失效日期() {
            return 失效日期;
        }

        /**
         * The three holder classes have the same shape; each is its own type, so each getter has a
         * distinct return type.
         */
        public static class 签发日期Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 签发机关Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 失效日期Bean {

            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}

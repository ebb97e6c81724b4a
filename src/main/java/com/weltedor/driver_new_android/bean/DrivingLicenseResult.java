/*
 * Reads a words_result object whose keys are the field names themselves, written in Chinese. Five
 * of them are modelled, each as a small class holding one words string and reached through a
 * getter named after it. Nine more nested classes are empty, and no field here has their type.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DrivingLicenseResult {
    /**
     * Binds to the key words_result by its exact underscore name and is null when that key is
     * absent.
     */
    private Words_resultBean words_result;

    public Words_resultBean getWords_result() {
        return words_result;
    }

    public static class Words_resultBean {
        private 证号Bean 证号;
        private 准驾车型Bean 准驾车型;
        private 初次领证日期Bean 初次领证日期;
        private 有效期限Bean 有效期限;
        private 至Bean 至;

        public 证号Bean get证号() {
            return 证号;
        }

        public 准驾车型Bean get准驾车型() {
            return 准驾车型;
        }

        public 初次领证日期Bean get初次领证日期() {
            return 初次领证日期;
        }

        public 有效期限Bean get有效期限() {
            return 有效期限;
        }

        public 至Bean get至() {
            return 至;
        }

        public static class 姓名Bean {
        }

        public static class 公民身份号码Bean {
        }

        public static class 性别Bean {
        }

        public static class 出生Bean {
        }

        public static class 住址Bean {
        }

        public static class 民族Bean {
        }

        public static class 签发日期Bean {
        }

        public static class 签发机关Bean {
        }

        public static class 失效日期Bean {
        }

        /**
         * Each modelled class holds only the words string. A null object means its key was absent,
         * so callers check the object before calling getWords.
         */
        public static class 证号Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 准驾车型Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 初次领证日期Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 有效期限Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }

        public static class 至Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}

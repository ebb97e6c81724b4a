/*
 * Wraps a status code, a message and one DataBean holding three int counts (hp, zp, cp) and a
 * string hpl, all read-only through getters.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class EvaluateCountBean {
    private int code;
    /**
     * Null when nothing set it; getData returns it unchanged.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Ints, so an unset count reads as 0.
         */
        private int hp;
        private int zp;
        private int cp;
        private String hpl;

        public int getHp() {
            return hp;
        }

        public int getZp() {
            return zp;
        }

        public int getCp() {
            return cp;
        }

        public String getHpl() {
            return hpl;
        }
    }
}

/*
 * Holds an integer code and one data object made of eight int counters. Each counter reads 0 when
 * never set, and the getters return the stored value with no fallback or range check, so negative
 * values pass through unchanged.
 */
package com.weltedor.driver_new_android.old.bean;

public class OrderNumBean {

    /**
     * code : 10000
     * data : {"dsk":0,"dzf":0,"yqx":0,"ysz":0,"ywc":0,"ysk":0,"zfsb":0,"zfz":0}
     */

    private int code;
    /**
     * Returned as stored and may be null, so getData().getDsk() throws a NullPointerException if
     * data was never set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * dsk : 0
         * dzf : 0
         * yqx : 0
         * ysz : 0
         * ywc : 0
         * ysk : 0
         * zfsb : 0
         * zfz : 0
         */

        private int dsk;
        /**
         * Each counter's getter and setter pair is independent of the others; no method here sums
         * or cross-checks the eight values.
         */
        private int dzf;
        private int yqx;
        private int ysz;
        private int ywc;
        private int ysk;
        private int zfsb;
        private int zfz;

        public int getZfz() {
            return zfz;
        }

        public void setZfz(int zfz) {
            this.zfz = zfz;
        }

        public int getZfsb() {
            return zfsb;
        }

        public void setZfsb(int zfsb) {
            this.zfsb = zfsb;
        }

        public int getYsk() {
            return ysk;
        }

        public void setYsk(int ysk) {
            this.ysk = ysk;
        }

        public int getDsk() {
            return dsk;
        }

        public void setDsk(int dsk) {
            this.dsk = dsk;
        }

        public int getDzf() {
            return dzf;
        }

        public void setDzf(int dzf) {
            this.dzf = dzf;
        }

        public int getYsz() {
            return ysz;
        }

        public void setYsz(int ysz) {
            this.ysz = ysz;
        }

        public int getYqx() {
            return yqx;
        }

        public void setYqx(int yqx) {
            this.yqx = yqx;
        }

        public int getYwc() {
            return ywc;
        }

        public void setYwc(int ywc) {
            this.ywc = ywc;
        }
    }
}

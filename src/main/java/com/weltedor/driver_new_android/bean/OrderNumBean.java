/*
 * Carries a result code and a DataBean of eight integer counters, one per order status, through
 * plain getters and setters. All counters are primitive ints, so any count never set reads 0
 * rather than null. getData() returns null when no DataBean was set, so callers must check it
 * before reading counts.
 */
package com.weltedor.driver_new_android.bean;

public class OrderNumBean {

    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    // Order counts, one field per order status abbreviation
    public static class DataBean {
        /**
         * Each counter starts at 0, and its setter accepts any int, including negatives. Nothing
         * here checks the values or keeps them consistent with one another.
         */
        private int zfz;
        private int zfsb;
        private int ysk;
        private int dsk;
        private int dzf;
        private int ysz;
        private int yqx;
        private int ywc;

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

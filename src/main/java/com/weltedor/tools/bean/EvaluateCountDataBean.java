/*
 * Wraps evaluation statistics in a nested DataBean: a good-evaluation rate plus counts of good,
 * medium and poor evaluations.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class EvaluateCountDataBean extends HostDataBean{

    private DataBean data;

    public DataBean getData() {
        // Returns a fresh all-zero DataBean when none was set, so callers can read counts without
        // a null check. Changes made to that fallback object are lost.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{

        /**
         * Kept as the double that was set. Nothing here computes it from the three counts.
         */
        private double hpl; /*好评率*/
        private long zp; /*中评*/
        private long hp; /*好评*/
        private long cp; /*差评*/

        public double getHpl() {
            return hpl;
        }

        public void setHpl(double hpl) {
            this.hpl = hpl;
        }

        public long getZp() {
            return zp;
        }

        public void setZp(long zp) {
            this.zp = zp;
        }

        public long getHp() {
            return hp;
        }

        public void setHp(long hp) {
            this.hp = hp;
        }

        public long getCp() {
            return cp;
        }

        public void setCp(long cp) {
            this.cp = cp;
        }
    }

}

/*
 * Holds two groups of profile figures. The top-level fields carry a photo, name, fleet name,
 * phone, creation time and counts. The nested result object carries driver and shipper names,
 * phones, photos, times, auth flags and counts. No getter applies a default or conversion, so
 * every String field may be null and every numeric field reads 0 when unset.
 */
package com.weltedor.driver_new_android.old.bean;

public class SeeJianjieBean {

    /**
     * commentBad : 25
     * Photo :
     * creatTime : 1488362780000
     * fleetNumber : 1
     * dealnum : 25
     * code : 10000
     * feedbackRate : 81
     * captainRealnameAuth : 0
     */

    private ResultBean result;
    /**
     * commentBad and feedbackRate exist both here and in ResultBean; the two copies are separate
     * fields, and nothing keeps them in step.
     */
    private int commentBad;
    /**
     * Photo keeps a capital first letter, matching the key in the sample above, while its
     * accessors use the usual getPhoto and setPhoto.
     */
    private String Photo;
    private String fleetName;
    private String phone;
    /**
     * Held as long because sample values like 1488362780000 exceed Integer.MAX_VALUE (2147483647);
     * narrowing this to int would overflow.
     */
    private long creatTime;
    private String Name;
    private int fleetNumber;
    private int dealnum;
    private int code;
    private int feedbackRate;
    private int captainRealnameAuth;

    public int getCommentBad() {
        return commentBad;
    }

    public void setCommentBad(int commentBad) {
        this.commentBad = commentBad;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(int feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFleetNumber() {
        return fleetNumber;
    }

    public void setFleetNumber(int fleetNumber) {
        this.fleetNumber = fleetNumber;
    }

    public int getDealnum() {
        return dealnum;
    }

    public void setDealnum(int dealnum) {
        this.dealnum = dealnum;
    }

    public int getCaptainRealnameAuth() {
        return captainRealnameAuth;
    }

    public void setCaptainRealnameAuth(int captainRealnameAuth) {
        this.captainRealnameAuth = captainRealnameAuth;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        // No this. qualifier is needed because the parameter photo differs in case from the field
        // Photo; renaming either so they match would turn this into a self-assignment of the
        // parameter.
        Photo = photo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // Same case difference as in setPhoto: the parameter name and the field Name are distinct
        // identifiers.
        Name = name;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * driverPhoto :
         * commentBad : 20
         * driverTime : 1560921487000
         * driverrealnameAuth : 0
         * feedbackRate : 90
         */

        private String driverPhoto;
        private int commentBad;
        /**
         * Long for the same reason as creatTime: the sample 1560921487000 is beyond the int range,
         * as is shipperTime's equivalent.
         */
        private long driverTime;
        private String driverPhone;
        private String driverName;
        private int driverrealnameAuth;
        private int feedbackRate;
        private int shippercardAudit;//	货主实名状态
        private String shipperName;//	货主姓名
        private String shipperPhone;//	货主手机号
        private String shipperPhoto;
        private long shipperTime;
        private int sendNum;//	发布货源量
        /**
         * Separate from the outer dealnum; each count is read only through its own getter.
         */
        private int driverDealNum;
        public int getSendNum() {
            return sendNum;
        }

        public void setSendNum(int sendNum) {
            this.sendNum = sendNum;
        }

        public String getShipperPhoto() {
            return shipperPhoto;
        }

        public void setShipperPhoto(String shipperPhoto) {
            this.shipperPhoto = shipperPhoto;
        }

        public long getShipperTime() {
            return shipperTime;
        }

        public void setShipperTime(long shipperTime) {
            this.shipperTime = shipperTime;
        }

        public String getShipperName() {
            return shipperName;
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public void setShipperPhone(String shipperPhone) {
            this.shipperPhone = shipperPhone;
        }

        public int getShippercardAudit() {
            return shippercardAudit;
        }

        public void setShippercardAudit(int shippercardAudit) {
            this.shippercardAudit = shippercardAudit;
        }

        public int getCommentBad() {
            return commentBad;
        }

        public void setCommentBad(int commentBad) {
            this.commentBad = commentBad;
        }

        public int getDriverDealNum() {
            return driverDealNum;
        }

        public void setDriverDealNum(int driverDealNum) {
            this.driverDealNum = driverDealNum;
        }

        public int getFeedbackRate() {
            return feedbackRate;
        }

        public void setFeedbackRate(int feedbackRate) {
            this.feedbackRate = feedbackRate;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public long getDriverTime() {
            return driverTime;
        }

        public void setDriverTime(long driverTime) {
            this.driverTime = driverTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public int getDriverrealnameAuth() {
            return driverrealnameAuth;
        }

        public void setDriverrealnameAuth(int driverrealnameAuth) {
            this.driverrealnameAuth = driverrealnameAuth;
        }
    }
}

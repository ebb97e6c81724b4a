/*
 * Holds a response in two layers. The top level carries comment and feedback values, a code, a
 * creation time, a fleet name and number, a deal count, the captain real-name auth value, and a
 * phone, photo and name. A nested result carries separate driver and shipper details. The two
 * layers share the names commentBad and feedbackRate but store them independently, so callers must
 * choose which level to read. Primitive counts read 0 when absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Setting a top-level value never changes the nested result's field of the same name, and the
 * reverse holds as well.
 */
public class SeeJianjieBean {
    private int commentBad;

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


        private int code;
        /**
         * creatTime is a long, so it can hold values beyond the int range, and it reads 0 until
         * set.
         */
        private long creatTime;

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

    private int feedbackRate;
    private String fleetName;
    private int fleetNumber;
    private int dealnum;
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

    private int captainRealnameAuth;


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String phone;
        /**
         * The fields Photo and Name start with a capital letter while their accessors are
         * getPhoto/getName. Code that matches by field name sees Photo and Name, whereas JavaBeans
         * property lookup sees photo and name.
         */
        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            // The parameter photo differs from the field Photo only in case, so the assignment
            // needs no this qualifier and still writes the field.
            Photo = photo;
        }

        private String Photo;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        private String Name;

        /**
         * result is null until set, and calling a nested getter through getResult() on an unset
         * result throws NullPointerException.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Groups the driver side and the shipper side: deal and send counts, photos, names,
         * phones, long times, and int auth and audit values. Each field defaults to 0 or null.
         */
        public static class ResultBean {
            private int commentBad;

            public int getCommentBad() {
                return commentBad;
            }

            public void setCommentBad(int commentBad) {
                this.commentBad = commentBad;
            }

            private int driverDealNum;
            private String driverPhoto;
            private String driverName;
            private int feedbackRate;
            private String driverPhone;
            /**
             * driverTime and shipperTime are longs that are only stored here, with no conversion
             * or formatting.
             */
            private long driverTime;
            private int driverrealnameAuth;

            public int getSendNum() {
                return sendNum;
            }

            public void setSendNum(int sendNum) {
                this.sendNum = sendNum;
            }

            private int sendNum;
            public String getShipperPhoto() {
                return shipperPhoto;
            }

            public void setShipperPhoto(String shipperPhoto) {
                this.shipperPhoto = shipperPhoto;
            }

            private String shipperPhoto;
            public long getShipperTime() {
                return shipperTime;
            }

            public void setShipperTime(long shipperTime) {
                this.shipperTime = shipperTime;
            }

            private long shipperTime;
            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            private String shipperName;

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

            /**
             * shipperPhone and shippercardAudit are declared after their accessors, and the field
             * order has no effect on how the accessors behave.
             */
            private String shipperPhone;
            private int shippercardAudit;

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

            /**
             * The accessor keeps the lower-case r of driverrealnameAuth, so it is
             * getDriverrealnameAuth, not getDriverRealnameAuth. Renaming it changes the bean
             * property name.
             */
            public int getDriverrealnameAuth() {
                return driverrealnameAuth;
            }

            public void setDriverrealnameAuth(int driverrealnameAuth) {
                this.driverrealnameAuth = driverrealnameAuth;
            }
        }


}

/*
 * Carries a car or order list as a count string plus a list of CarInfo rows. Each row names an
 * order, its start address parts, its destination address parts and destination coordinates as
 * text, and the driver and plate. A separate nested CarItem type describes a car listing with sale
 * and audit state. No setters exist, so values come in only through deserialization and callers
 * just read them. A key absent from the answer leaves its field null.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CarListResponse {
    /**
     * The count is kept as text, so a caller wanting a number must parse it itself; a null or
     * non-numeric value makes that parse fail.
     */
    private String count;
    /**
     * Null when the answer has no data key; an empty JSON array gives an empty list instead.
     */
    private java.util.List<CarInfo> data;

    public String getCount() {
        return count;
    }

    public java.util.List<CarInfo> getData() {
        return data;
    }

    /**
     * One row of the list. Fields bind to JSON keys by exact name, so renaming one makes it stay
     * null.
     */
    public static class CarInfo {
        private String orderId;
        private String orderNum;
        /**
         * Destination coordinates stay as strings, for example "31.23", and must be parsed before
         * any numeric use; no start coordinates are carried.
         */
        private String toLat;
        private String toLng;
        /**
         * The start address is split into province, city, area and street line; the form prefix
         * must stay as spelled to match its keys.
         */
        private String formProvince;
        private String formCity;
        private String formArea;
        private String formAddress;
        private String toProvince;
        private String toCity;
        private String toArea;
        private String toAddress;
        private String driverPhone;
        private String carPlateNumber;
        private String driverId;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getToLat() {
            return toLat;
        }

        public String getToLng() {
            return toLng;
        }

        public String getFormProvince() {
            return formProvince;
        }

        public String getFormCity() {
            return formCity;
        }

        public String getFormArea() {
            return formArea;
        }

        public String getFormAddress() {
            return formAddress;
        }

        public String getToProvince() {
            return toProvince;
        }

        public String getToCity() {
            return toCity;
        }

        public String getToArea() {
            return toArea;
        }

        public String getToAddress() {
            return toAddress;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public String getDriverId() {
            return driverId;
        }
    }

    /**
     * OldCarResult and Data hold no fields of their own and only nest CarItem, whose fields are
     * all strings, price, mileage and year included.
     */
    public static class OldCarResult {

        public static class Data {

            public static class CarItem {
                private String auditState;
                private String saleState;
                private String saleTime;
                private String wishPrice;
                private String maxPower;
                private String driveForm;
                private String mileage;
                private String brand;
                private String brandSeries;
                private String seriesModel;
                private String model;
                private String carYear;
                private String faceTruckPic;
                private String cityName;

                public String getAuditState() {
                    return auditState;
                }

                public String getSaleState() {
                    return saleState;
                }

                public String getSaleTime() {
                    return saleTime;
                }

                public String getWishPrice() {
                    return wishPrice;
                }

                public String getMaxPower() {
                    return maxPower;
                }

                public String getDriveForm() {
                    return driveForm;
                }

                public String getMileage() {
                    return mileage;
                }

                public String getBrand() {
                    return brand;
                }

                public String getBrandSeries() {
                    return brandSeries;
                }

                public String getSeriesModel() {
                    return seriesModel;
                }

                public String getModel() {
                    return model;
                }

                public String getCarYear() {
                    return carYear;
                }

                public String getFaceTruckPic() {
                    return faceTruckPic;
                }

                public String getCityName() {
                    return cityName;
                }
            }
        }
    }
}

package com.weltedor.driver_new_android.bean;

public class AddDriverEntity {

    public static class ResultBean {

        public static class CarsAndDriversBean {
            private String driverPhoto;
            private String driverName;
            private int carState;
            private String carPlateNumber;
            private String driverPhone;

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public String getDriverName() {
                return driverName;
            }

            public int getCarState() {
                return carState;
            }

            public String getCarPlateNumber() {
                return carPlateNumber;
            }

            public String getDriverPhone() {
                return driverPhone;
            }
        }
    }
}

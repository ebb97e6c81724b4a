/*
 * Nests one plate record type with a plate number and an int car state, which reads as 0 when its
 * key is absent.
 */
package com.weltedor.driver_new_android.bean;

public class ChepaiEntity {

    public static class TCarListBean {
        private String carPlateNumber;
        private int carState;

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public int getCarState() {
            return carState;
        }
    }
}

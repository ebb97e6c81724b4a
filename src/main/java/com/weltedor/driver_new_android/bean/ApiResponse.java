package com.weltedor.driver_new_android.bean;

/**
 * Answer of the used-truck listing steps (sSecondhandCar/addOwner, addCarTwo): code, message and
 * the ids the next step is opened with.
 */
public class ApiResponse {
    private int code;
    private String message;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private long ownerId;
        private long carId;

        public long getOwnerId() {
            return ownerId;
        }

        public long getCarId() {
            return carId;
        }
    }
}

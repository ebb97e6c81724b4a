package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class ReturnPicResponse {
    private java.util.List<String> driverReturnPic;
    private java.util.List<String> shipperReturnPic;
    private java.util.List<String> captainReturnPic;

    public java.util.List<String> getDriverReturnPic() {
        return driverReturnPic;
    }

    public java.util.List<String> getShipperReturnPic() {
        return shipperReturnPic;
    }

    public java.util.List<String> getCaptainReturnPic() {
        return captainReturnPic;
    }
}

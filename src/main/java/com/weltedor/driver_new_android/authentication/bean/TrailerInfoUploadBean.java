/*
 * Carries trailer data as a flat set of string properties, each with one getter and setter pair
 * and no logic between them. Every value is a String, including the dates and the tonnage field,
 * so nothing here parses or checks format. Fields that are never assigned stay null and reach
 * whoever reads the bean as null.
 */
package com.weltedor.driver_new_android.authentication.bean;

public class TrailerInfoUploadBean {

    /**
     * Unset fields are null. Unlike getWordsResult in the recognition beans, no getter here
     * substitutes a default, so readers must check each value.
     */
    private String carId;
    private String carTrailerNumber;
    /**
     * The picture fields hold address strings only, and the bean neither fetches nor checks them.
     */
    private String carTrailerPicUrl;
    private String carTrailerBackPicUrl;
    private String carTrailerTaxiPicUrl;
    private String carTrailerNumberColour;
    private String carTrailerCarType;
    private String carTrailerOwner;
    private String carTrailerFunction;
    private String carTrailerAuthority;
    /**
     * The login and start dates are plain strings. Their format is whatever the caller passes in,
     * and no ordering between the two is enforced.
     */
    private String carTrailerLoginDate;
    private String carTrailerStartDate;
    private String carTrailerQuality;
    /**
     * Kept as a String, so a reader that needs a number must parse it, and the parse may fail on
     * non-numeric text.
     */
    private String carTrailerTonSeat;
    private String carTrailerTaxiNumber;

    public String getCarId() {
        return carId;
    }

    /**
     * Stores the reference as given, with no trimming or validation. Passing null sets the field
     * back to null.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarTrailerNumber() {
        return carTrailerNumber;
    }

    public void setCarTrailerNumber(String carTrailerNumber) {
        this.carTrailerNumber = carTrailerNumber;
    }

    public String getCarTrailerPicUrl() {
        return carTrailerPicUrl;
    }

    public void setCarTrailerPicUrl(String carTrailerPicUrl) {
        this.carTrailerPicUrl = carTrailerPicUrl;
    }

    public String getCarTrailerBackPicUrl() {
        return carTrailerBackPicUrl;
    }

    public void setCarTrailerBackPicUrl(String carTrailerBackPicUrl) {
        this.carTrailerBackPicUrl = carTrailerBackPicUrl;
    }

    public String getCarTrailerTaxiPicUrl() {
        return carTrailerTaxiPicUrl;
    }

    public void setCarTrailerTaxiPicUrl(String carTrailerTaxiPicUrl) {
        this.carTrailerTaxiPicUrl = carTrailerTaxiPicUrl;
    }

    public String getCarTrailerNumberColour() {
        return carTrailerNumberColour;
    }

    public void setCarTrailerNumberColour(String carTrailerNumberColour) {
        this.carTrailerNumberColour = carTrailerNumberColour;
    }

    public String getCarTrailerCarType() {
        return carTrailerCarType;
    }

    public void setCarTrailerCarType(String carTrailerCarType) {
        this.carTrailerCarType = carTrailerCarType;
    }

    public String getCarTrailerOwner() {
        return carTrailerOwner;
    }

    public void setCarTrailerOwner(String carTrailerOwner) {
        this.carTrailerOwner = carTrailerOwner;
    }

    public String getCarTrailerFunction() {
        return carTrailerFunction;
    }

    public void setCarTrailerFunction(String carTrailerFunction) {
        this.carTrailerFunction = carTrailerFunction;
    }

    public String getCarTrailerAuthority() {
        return carTrailerAuthority;
    }

    public void setCarTrailerAuthority(String carTrailerAuthority) {
        this.carTrailerAuthority = carTrailerAuthority;
    }

    public String getCarTrailerLoginDate() {
        return carTrailerLoginDate;
    }

    public void setCarTrailerLoginDate(String carTrailerLoginDate) {
        this.carTrailerLoginDate = carTrailerLoginDate;
    }

    public String getCarTrailerStartDate() {
        return carTrailerStartDate;
    }

    public void setCarTrailerStartDate(String carTrailerStartDate) {
        this.carTrailerStartDate = carTrailerStartDate;
    }

    public String getCarTrailerQuality() {
        return carTrailerQuality;
    }

    public void setCarTrailerQuality(String carTrailerQuality) {
        this.carTrailerQuality = carTrailerQuality;
    }

    public String getCarTrailerTonSeat() {
        return carTrailerTonSeat;
    }

    public void setCarTrailerTonSeat(String carTrailerTonSeat) {
        this.carTrailerTonSeat = carTrailerTonSeat;
    }

    public String getCarTrailerTaxiNumber() {
        return carTrailerTaxiNumber;
    }

    /**
     * Like every setter here, this overwrites the previous value without keeping it, so the last
     * call made before the bean is read wins.
     */
    public void setCarTrailerTaxiNumber(String carTrailerTaxiNumber) {
        this.carTrailerTaxiNumber = carTrailerTaxiNumber;
    }
}

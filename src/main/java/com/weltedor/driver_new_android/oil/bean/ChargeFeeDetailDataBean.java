/*
 * Holds one fee segment: start and end time strings, plus service, electricity, original total and
 * discounted total fees, all kept as text. Each getter returns the trimmed value or, when
 * DataUtils.isNullString flags it, a default: "0" for each fee, "00:00" for the start and "23:59"
 * for the end.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;

public class ChargeFeeDetailDataBean {

    private String startTime;
    private String endTime;
    private String serviceFee;
    private String electricityFee;
    private String originalTotalFee;
    private String discountedTotalFee;

    public String getServiceFee() {
        // Fees default to "0" rather than an empty string, so every fee getter yields
        // numeric-looking text.
        return DataUtils.isNullString(serviceFee) ? "0" : serviceFee.trim();
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDiscountedTotalFee() {
        return DataUtils.isNullString(discountedTotalFee) ? "0" : discountedTotalFee.trim();
    }

    public void setDiscountedTotalFee(String discountedTotalFee) {
        this.discountedTotalFee = discountedTotalFee;
    }

    public String getStartTime() {
        // With both times missing, the segment reads as 00:00 to 23:59, the bounds of a whole day.
        return DataUtils.isNullString(startTime) ? "00:00" : startTime.trim();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOriginalTotalFee() {
        return DataUtils.isNullString(originalTotalFee) ? "0" : originalTotalFee.trim();
    }

    public void setOriginalTotalFee(String originalTotalFee) {
        this.originalTotalFee = originalTotalFee;
    }

    public String getEndTime() {
        return DataUtils.isNullString(endTime) ? "23:59" : endTime.trim();
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getElectricityFee() {
        return DataUtils.isNullString(electricityFee) ? "0" : electricityFee.trim();
    }

    public void setElectricityFee(String electricityFee) {
        this.electricityFee = electricityFee;
    }
}

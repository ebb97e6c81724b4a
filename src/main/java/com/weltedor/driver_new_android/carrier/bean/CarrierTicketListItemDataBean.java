/*
 * Describes one row of a ticket list, mapped from JSON by Gson. Four fields take their JSON keys
 * from @SerializedName, so their Java names differ from the payload keys; the other fields map by
 * field name. Text getters return an empty string when DataUtils.isNullString flags the value and
 * the trimmed text otherwise; numeric getters return stored values as is.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.google.gson.annotations.SerializedName;
import com.weltedor.tools.util.DataUtils;

public class CarrierTicketListItemDataBean {
    private String fpdm;
    private String fphm;
    private String fppic;
    private int fplx;
    /**
     * Three long timestamps stored and returned without conversion; their unit and epoch come from
     * whoever supplies them, and each reads 0 when absent.
     */
    private long createTime;
    private long modifyTime;
    private long incomeTime;

    /**
     * Gson reads and writes this field under the annotation's key rather than the field name, so
     * renaming the Java field leaves the mapping unchanged, while editing the annotation value
     * changes which JSON key fills it.
     */
    @SerializedName("tTicketCarrierId")
    private String ticketCarrierId;

    @SerializedName("tTicketOrderNumber")
    private int ticketOrderNumber;

    @SerializedName("tTicketActualExes")
    private double ticketActualExes;

    /**
     * The JSON key must match the annotation string character for character; a payload key
     * differing in any letter leaves ticketState at 0.
     */
    @SerializedName("tTicketSatate")
    private int ticketState;

    private String platformName;

    public String getTicketCarrierId() {
        return DataUtils.isNullString(ticketCarrierId) ? "" : ticketCarrierId.trim();
    }

    public void setTicketCarrierId(String ticketCarrierId) {
        this.ticketCarrierId = ticketCarrierId;
    }

    public String getPlatformName() {
        return DataUtils.isNullString(platformName) ? "" : platformName.trim();
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getIncomeTime() {
        return incomeTime;
    }

    public void setIncomeTime(long incomeTime) {
        this.incomeTime = incomeTime;
    }

    public String getFpdm() {
        return DataUtils.isNullString(fpdm) ? "" : fpdm.trim();
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return DataUtils.isNullString(fphm) ? "" : fphm.trim();
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getFppic() {
        return DataUtils.isNullString(fppic) ? "" : fppic.trim();
    }

    public void setFppic(String fppic) {
        this.fppic = fppic;
    }

    public int getFplx() {
        return fplx;
    }

    public void setFplx(int fplx) {
        this.fplx = fplx;
    }

    public int getTicketOrderNumber() {
        return ticketOrderNumber;
    }

    public void setTicketOrderNumber(int ticketOrderNumber) {
        this.ticketOrderNumber = ticketOrderNumber;
    }

    public double getTicketActualExes() {
        return ticketActualExes;
    }

    public void setTicketActualExes(double ticketActualExes) {
        this.ticketActualExes = ticketActualExes;
    }

    public int getTicketState() {
        return ticketState;
    }

    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }
}

/*
 * Holds one abnormal order record (route, order, driver, goods, times and abnormal reason) and
 * passes it between Android components as a Parcelable. Most String getters turn a value that
 * DataUtils.isNullString treats as null or empty into a default and trim it otherwise;
 * warningEvidence is returned as stored. Parceling depends on writeToParcel, readFromParcel and
 * the Parcel constructor all handling the same 21 fields in one order and with matching types.
 */
package com.weltedor.driver_new_android.abnormal_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

public class AbnormalOrderListItemDataBean implements Parcelable {

    private String shipperGoodsFormProvince; //起运地区-------省
    private String shipperGoodsFormCity;     //起运地区-------市
    private String shipperGoodsFormArea;     //起运地区-------区
    private String shipperGoodsToProvince;   //目的地地区-------省
    private String shipperGoodsToCity;       //目的地地区-------市
    private String shipperGoodsToArea;       //目的地地区-------区
    private String orderId;                  //订单id
    private String orderNum;                 //订单号
    private String driverPlateNumber;        //司机车牌
    private String driverName;               //司机姓名
    private int shipperGoodsTransportType;   //运输类别
    private int isManyTime;                  //是否多次发货
    private String shipperGoodsTypeName;      //货物种类名称
    private String shipperGoodsDetailTypeName; //货物细分类型
    private String agreeTime;                  //接单时间
    private String arriveTime;                 //到达时间
    private String orderAbnormalMessage;       //异常原因描述
    /**
     * Epoch milliseconds, which the list adapter formats as a date; it stays 0 when never set.
     */
    private long orderAbnormalTime;            //异常时间
    private String warningEvidence;            //异常证据
    /**
     * 是否签车辆协议
     */
    private int carOwnerState;

    private String carrierName;

    public String getShipperGoodsFormProvince() {
        // The getters below share one rule: a stored " Beijing " comes back as "Beijing", and null
        // comes back as "", so UI code can concatenate address parts without null checks.
        return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
    }

    public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
        this.shipperGoodsFormProvince = shipperGoodsFormProvince;
    }

    public String getShipperGoodsFormCity() {
        return DataUtils.isNullString(shipperGoodsFormCity) ? "" : shipperGoodsFormCity.trim();
    }

    public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
        this.shipperGoodsFormCity = shipperGoodsFormCity;
    }

    public String getShipperGoodsFormArea() {
        return DataUtils.isNullString(shipperGoodsFormArea) ? "" : shipperGoodsFormArea.trim();
    }

    public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
        this.shipperGoodsFormArea = shipperGoodsFormArea;
    }

    public String getShipperGoodsToProvince() {
        return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince.trim();
    }

    public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
        this.shipperGoodsToProvince = shipperGoodsToProvince;
    }

    public String getShipperGoodsToCity() {
        return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity.trim();
    }

    public void setShipperGoodsToCity(String shipperGoodsToCity) {
        this.shipperGoodsToCity = shipperGoodsToCity;
    }

    public String getShipperGoodsToArea() {
        return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea.trim();
    }

    public void setShipperGoodsToArea(String shipperGoodsToArea) {
        this.shipperGoodsToArea = shipperGoodsToArea;
    }

    public String getOrderId() {
        return DataUtils.isNullString(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDriverPlateNumber() {
        return DataUtils.isNullString(driverPlateNumber) ? "" : driverPlateNumber.trim();
    }

    public void setDriverPlateNumber(String driverPlateNumber) {
        this.driverPlateNumber = driverPlateNumber;
    }

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    public int getIsManyTime() {
        return isManyTime;
    }

    public void setIsManyTime(int isManyTime) {
        this.isManyTime = isManyTime;
    }

    public String getShipperGoodsTypeName() {
        return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    public String getShipperGoodsDetailTypeName() {
        // Falls back to the goods type name. With detail null and type " Coal " the result is
        // "Coal"; when both are missing it is "".
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    public String getAgreeTime() {
        return DataUtils.isNullString(agreeTime) ? "" : agreeTime.trim();
    }

    public void setAgreeTime(String agreeTime) {
        this.agreeTime = agreeTime;
    }

    public String getArriveTime() {
        return DataUtils.isNullString(arriveTime) ? "" : arriveTime.trim();
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getOrderAbnormalMessage() {
        // A missing reason returns a fixed customer-service notice rather than "", so the list row
        // always has readable reason text.
        return DataUtils.isNullString(orderAbnormalMessage) ? "未知原因，请联系平台客服400-0000000转0了解详情" : orderAbnormalMessage.trim();
    }

    public void setOrderAbnormalMessage(String orderAbnormalMessage) {
        this.orderAbnormalMessage = orderAbnormalMessage;
    }

    public long getOrderAbnormalTime() {
        // Primitive field, so an absent server value reads as 0 rather than null.
        return orderAbnormalTime;
    }

    public void setOrderAbnormalTime(long orderAbnormalTime) {
        this.orderAbnormalTime = orderAbnormalTime;
    }

    public String getWarningEvidence() {
        // This getter skips the null-and-trim handling, so callers may get null or surrounding
        // spaces here.
        return warningEvidence;
    }

    public void setWarningEvidence(String warningEvidence) {
        this.warningEvidence = warningEvidence;
    }

    public int getCarOwnerState() {
        // An int flag kept exactly as received; 0 when unset.
        return carOwnerState;
    }

    public void setCarOwnerState(int carOwnerState) {
        this.carOwnerState = carOwnerState;
    }

    public String getCarrierName() {
        return DataUtils.isNullString(carrierName) ? "" : carrierName.trim();
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances.
     * createFromParcel hands off to the protected constructor, and newArray lets Parcel build
     * typed arrays.
     */
    public static final Creator<AbnormalOrderListItemDataBean> CREATOR = new Creator<AbnormalOrderListItemDataBean>() {
        @Override
        public AbnormalOrderListItemDataBean createFromParcel(Parcel source) {
            return new AbnormalOrderListItemDataBean(source);
        }

        @Override
        public AbnormalOrderListItemDataBean[] newArray(int size) {
            return new AbnormalOrderListItemDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shipperGoodsFormProvince);
        dest.writeString(this.shipperGoodsFormCity);
        dest.writeString(this.shipperGoodsFormArea);
        dest.writeString(this.shipperGoodsToProvince);
        dest.writeString(this.shipperGoodsToCity);
        dest.writeString(this.shipperGoodsToArea);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNum);
        dest.writeString(this.driverPlateNumber);
        dest.writeString(this.driverName);
        dest.writeInt(this.shipperGoodsTransportType);
        dest.writeInt(this.isManyTime);
        dest.writeString(this.shipperGoodsTypeName);
        dest.writeString(this.shipperGoodsDetailTypeName);
        dest.writeString(this.agreeTime);
        dest.writeString(this.arriveTime);
        dest.writeString(this.orderAbnormalMessage);
        dest.writeLong(this.orderAbnormalTime);
        dest.writeString(this.warningEvidence);
        dest.writeInt(this.carOwnerState);
        dest.writeString(this.carrierName);
    }

    /**
     * Refills an existing instance from a Parcel, reading the 21 values in the exact order
     * writeToParcel wrote them. The Parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.shipperGoodsFormProvince = source.readString();
        this.shipperGoodsFormCity = source.readString();
        this.shipperGoodsFormArea = source.readString();
        this.shipperGoodsToProvince = source.readString();
        this.shipperGoodsToCity = source.readString();
        this.shipperGoodsToArea = source.readString();
        this.orderId = source.readString();
        this.orderNum = source.readString();
        this.driverPlateNumber = source.readString();
        this.driverName = source.readString();
        this.shipperGoodsTransportType = source.readInt();
        this.isManyTime = source.readInt();
        this.shipperGoodsTypeName = source.readString();
        this.shipperGoodsDetailTypeName = source.readString();
        this.agreeTime = source.readString();
        this.arriveTime = source.readString();
        this.orderAbnormalMessage = source.readString();
        this.orderAbnormalTime = source.readLong();
        this.warningEvidence = source.readString();
        this.carOwnerState = source.readInt();
        this.carrierName = source.readString();
    }

    /**
     * Leaves every String null and every number 0, so until the setters run the getters return
     * their fallbacks ("", the type name, or the reason notice).
     */
    public AbnormalOrderListItemDataBean() {
    }

    /**
     * Called by CREATOR. It repeats readFromParcel's reads in the same order, so any change to the
     * parcel layout has to be made in all three places.
     */
    protected AbnormalOrderListItemDataBean(Parcel in) {
        this.shipperGoodsFormProvince = in.readString();
        this.shipperGoodsFormCity = in.readString();
        this.shipperGoodsFormArea = in.readString();
        this.shipperGoodsToProvince = in.readString();
        this.shipperGoodsToCity = in.readString();
        this.shipperGoodsToArea = in.readString();
        this.orderId = in.readString();
        this.orderNum = in.readString();
        this.driverPlateNumber = in.readString();
        this.driverName = in.readString();
        this.shipperGoodsTransportType = in.readInt();
        this.isManyTime = in.readInt();
        this.shipperGoodsTypeName = in.readString();
        this.shipperGoodsDetailTypeName = in.readString();
        this.agreeTime = in.readString();
        this.arriveTime = in.readString();
        this.orderAbnormalMessage = in.readString();
        this.orderAbnormalTime = in.readLong();
        this.warningEvidence = in.readString();
        this.carOwnerState = in.readInt();
        this.carrierName = in.readString();
    }
}

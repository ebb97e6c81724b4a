/*
 * Holds the waybill detail as a tree of plain beans. The outer class carries six sections: main
 * data, contract, proxy driver, cancel/order data, split unloading stops and oil pay. DataBean
 * nests a goods bean and a driver bean. State is only fields behind getters and setters, and each
 * getter reads only its own bean's fields. Most object getters hand back a new empty instance or
 * list when the field is null. Most String getters hand back a default text when
 * DataUtils.isNullString flags the value and otherwise trim it, so callers can chain calls such as
 * getData().getDriver().getDriverName() without null checks.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends HostDataBean; the six fields below are independent sections, and no setter depends on
 * another having run first.
 */
public class WaybillDetailDataBean extends HostDataBean
{
    /**
     * May stay null when never set, which getData masks with a placeholder.
     */
    private DataBean data;
    private ContractBean contract;
    private ProxyDriverBean proxyDriver;
    /**
     * The field is tOrderCancel but its accessors are getOrderData and setOrderData, so search by
     * both names when renaming either.
     */
    private TOrderCancelBean tOrderCancel;
    /**
     * Unloading stops of a split waybill; null until set, and getOrderSplitList never writes a
     * list back into it.
     */
    private List<TOrderSplitListBean> tOrderSplitList;
    /**
     * Unlike the other five sections, nothing substitutes for this field when it is null.
     */
    private TOrderOilPayBean tOrderOilPay;

    /**
     * While data is null, each call returns a fresh DataBean that is not stored, so values set on
     * it are lost and two calls give two different objects; after setData the same stored object
     * comes back every time.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same null handling as getData: a throwaway ContractBean whose getters all yield their
     * defaults, e.g. getTotalAmount() gives "0.00".
     */
    public ContractBean getContract() {
        return contract == null ? new ContractBean() : contract;
    }

    public void setContract(ContractBean contract) {
        this.contract = contract;
    }

    /**
     * Throwaway ProxyDriverBean when null, so getProxyDriverName() yields "未知" and
     * getProxyDriverAuditState() yields 0.
     */
    public ProxyDriverBean getProxyDriver() {
        return proxyDriver == null ? new ProxyDriverBean() : proxyDriver;
    }

    public void setProxyDriver(ProxyDriverBean proxyDriver) {
        this.proxyDriver = proxyDriver;
    }

    /**
     * Reads tOrderCancel; when it is null, a new TOrderCancelBean comes back with every time and
     * amount at 0, which callers cannot tell apart from real zeros.
     */
    public TOrderCancelBean getOrderData() {
        return tOrderCancel == null ? new TOrderCancelBean() : tOrderCancel;
    }

    public void setOrderData(TOrderCancelBean tOrderCancel) {
        this.tOrderCancel = tOrderCancel;
    }

    /**
     * When null, returns a new empty ArrayList on each call, and adding to it does not change this
     * bean, so use setOrderSplitList to store stops; a non-null list is returned as the same
     * instance, so changes made to it are visible here.
     */
    public List<TOrderSplitListBean> getOrderSplitList() {
        return tOrderSplitList == null ? new ArrayList<>() : tOrderSplitList;
    }

    public void setOrderSplitList(List<TOrderSplitListBean> tOrderSplitList) {
        this.tOrderSplitList = tOrderSplitList;
    }

    /**
     * Returns the field as is, so the result is null until setOrderOilPay has run; callers must
     * check it before calling its getters.
     */
    public TOrderOilPayBean getOrderOilPay() {
        return tOrderOilPay;
    }

    public void setOrderOilPay(TOrderOilPayBean tOrderOilPay) {
        this.tOrderOilPay = tOrderOilPay;
    }

    /**
     * Main section: loading (form*) and unloading (to*) address parts with coordinates, route
     * distance, order number and state, goods names, plate, prices, amounts, fees, and the nested
     * goods and driver beans. Text getters apply per-field defaults, while numeric fields that
     * were never set read as the Java default 0.
     */
    public static class DataBean
    {
        /**
         * platformId and accountType are raw ints passed straight through; no getter interprets
         * their values.
         */
        private int platformId;
        /**
         * 账户类型
         */
        private int accountType;
        /**
         * 货物信息
         */
        private ShipperGoodsBean shipperGoods;
        /**
         * 司机信息
         */
        private DriverBean driver;
        /**
         * 装车地址
         */
        private String formProvince;
        /**
         * City, area, street address and code of the loading point; each getter returns the
         * trimmed text, or "" when DataUtils.isNullString flags it.
         */
        private String formCity;
        private String formArea;
        private String formAddress;
        private String formCode;
        /**
         * Loading coordinates as doubles with no range check; 0.0 stands for both unset and a real
         * zero, and the code does not distinguish the two.
         */
        private double formLongitude;
        private double formLatitude;

        /**
         * 卸车地址
         */
        private String toProvince;
        private String toCity;
        private String toArea;
        private String toAddress;
        private String toCode;
        /**
         * Unloading coordinates, passed through like the loading pair, with 0.0 when unset.
         */
        private double toLatitude;
        private double toLongitude;

        /**
         * 起点距离终点
         */
        private String orderDistance;   // 两地路程（KM）
        /**
         * 运单编号
         */
        private String orderNum;
        /**
         * 是否多次装卸
         */
        private int isManyTime;
        /**
         * 装卸次数
         */
        private int manyTime;
        /**
         * 运单状态
         */
        private int orderState;
        /**
         * The detail name falls back to this type name in getShipperGoodsDetailTypeName.
         */
        private String shipperGoodsTypeName;
        private String shipperGoodsDetailTypeName;
        /**
         * getOrderDriverPlateNumber returns a placeholder message instead of "" when this is
         * missing.
         */
        private String orderDriverPlateNumber;
        /**
         * Prices are kept as text, so any stored formatting passes through untouched; only the
         * missing case is replaced, with "0.0000".
         */
        private String orderUnitPrice;
        private String orderFinalPrice;
        /**
         * Weights and money as doubles; the accessors do no rounding.
         */
        private double loadAmount;
        private double unloadAmount;
        private double amount;
        private double contractFee;
        private double captainCommission;

        public String getFormProvince()
        {
            // Trims surrounding whitespace, e.g. "  Hebei " gives "Hebei"; a flagged value gives
            // "", so the address parts can be concatenated without the text null appearing.
            return DataUtils.isNullString(formProvince) ? "" : formProvince.trim();
        }

        public void setFormProvince(String formProvince)
        {
            this.formProvince = formProvince;
        }

        public String getFormCity()
        {
            return DataUtils.isNullString(formCity) ? "" : formCity.trim();
        }

        public void setFormCity(String formCity)
        {
            this.formCity = formCity;
        }

        public String getFormArea()
        {
            return DataUtils.isNullString(formArea) ? "" : formArea.trim();
        }

        public void setFormArea(String formArea)
        {
            this.formArea = formArea;
        }

        public String getFormAddress()
        {
            return DataUtils.isNullString(formAddress) ? "" : formAddress.trim();
        }

        public void setFormAddress(String formAddress)
        {
            this.formAddress = formAddress;
        }

        public String getFormCode()
        {
            return DataUtils.isNullString(formCode) ? "" : formCode.trim();
        }

        public void setFormCode(String formCode)
        {
            this.formCode = formCode;
        }

        public double getFormLongitude()
        {
            return formLongitude;
        }

        public void setFormLongitude(double formLongitude)
        {
            this.formLongitude = formLongitude;
        }

        public double getFormLatitude()
        {
            return formLatitude;
        }

        public void setFormLatitude(double formLatitude)
        {
            this.formLatitude = formLatitude;
        }

        public String getToProvince()
        {
            return DataUtils.isNullString(toProvince) ? "" : toProvince.trim();
        }

        public void setToProvince(String toProvince)
        {
            this.toProvince = toProvince;
        }

        public String getToCity()
        {
            return DataUtils.isNullString(toCity) ? "" : toCity.trim();
        }

        public void setToCity(String toCity)
        {
            this.toCity = toCity;
        }

        public String getToArea()
        {
            return DataUtils.isNullString(toArea) ? "" : toArea.trim();
        }

        public void setToArea(String toArea)
        {
            this.toArea = toArea;
        }

        public String getToAddress()
        {
            return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
        }

        public void setToAddress(String toAddress)
        {
            this.toAddress = toAddress;
        }

        public String getToCode()
        {
            return DataUtils.isNullString(toCode) ? "" : toCode.trim();
        }

        public void setToCode(String toCode)
        {
            this.toCode = toCode;
        }

        public double getToLatitude()
        {
            return toLatitude;
        }

        public void setToLatitude(double toLatitude)
        {
            this.toLatitude = toLatitude;
        }

        public double getToLongitude()
        {
            return toLongitude;
        }

        public void setToLongitude(double toLongitude)
        {
            this.toLongitude = toLongitude;
        }

        public String getOrderDistance()
        {
            // Wraps the stored text in a prefix and a km unit without reformatting the number,
            // e.g. " 12.5 " gives "约12.5km", while a flagged value gives "约0.00km"; stored text
            // that already ends in km would show the unit twice.
            return DataUtils.isNullString(orderDistance) ? "约0.00km" : "约" + orderDistance.trim() + "km";
        }

        public void setOrderDistance(String orderDistance)
        {
            this.orderDistance = orderDistance;
        }

        public String getOrderNum()
        {
            // A missing order number falls back to "", like the other plain text fields.
            return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum)
        {
            this.orderNum = orderNum;
        }

        /**
         * Raw state code; nothing here maps it to a meaning.
         */
        public int getOrderState()
        {
            return orderState;
        }

        public void setOrderState(int orderState)
        {
            this.orderState = orderState;
        }

        /**
         * isManyTime and manyTime are stored independently, and nothing ties the count to the
         * flag.
         */
        public int getIsManyTime()
        {
            return isManyTime;
        }

        public void setIsManyTime(int isManyTime)
        {
            this.isManyTime = isManyTime;
        }

        public int getManyTime()
        {
            return manyTime;
        }

        public void setManyTime(int manyTime)
        {
            this.manyTime = manyTime;
        }

        public String getShipperGoodsTypeName()
        {
            return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName)
        {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsDetailTypeName()
        {
            // Two-step fallback: the detail name if present, else the type name, else "". E.g.
            // detail null and type " Coal " gives "Coal"; detail " Lump coal " gives "Lump coal"
            // whatever the type name is.
            return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName)
        {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getOrderDriverPlateNumber()
        {
            // A missing plate yields "未设置车辆信息" (vehicle information not set), so a caller testing
            // for an empty plate will never see "" here.
            return DataUtils.isNullString(orderDriverPlateNumber) ? "未设置车辆信息" : orderDriverPlateNumber.trim();
        }

        public void setOrderDriverPlateNumber(String orderDriverPlateNumber)
        {
            this.orderDriverPlateNumber = orderDriverPlateNumber;
        }

        public String getOrderUnitPrice()
        {
            // Four-decimal zero for a missing unit price; a present value is trimmed but not
            // padded, so "3.5" stays "3.5".
            return DataUtils.isNullString(orderUnitPrice) ? "0.0000" : orderUnitPrice.trim();
        }

        public void setOrderUnitPrice(String orderUnitPrice)
        {
            this.orderUnitPrice = orderUnitPrice;
        }

        public String getOrderFinalPrice()
        {
            // Same rule as getOrderUnitPrice, including the "0.0000" default.
            return DataUtils.isNullString(orderFinalPrice) ? "0.0000" : orderFinalPrice.trim();
        }

        public void setOrderFinalPrice(String orderFinalPrice)
        {
            this.orderFinalPrice = orderFinalPrice;
        }

        public double getLoadAmount()
        {
            return loadAmount;
        }

        public void setLoadAmount(double loadAmount)
        {
            this.loadAmount = loadAmount;
        }

        public double getUnloadAmount()
        {
            return unloadAmount;
        }

        public void setUnloadAmount(double unloadAmount)
        {
            this.unloadAmount = unloadAmount;
        }

        public double getAmount()
        {
            return amount;
        }

        public void setAmount(double amount)
        {
            this.amount = amount;
        }

        public double getContractFee()
        {
            return contractFee;
        }

        public void setContractFee(double contractFee)
        {
            this.contractFee = contractFee;
        }

        public double getCaptainCommission()
        {
            return captainCommission;
        }

        public void setCaptainCommission(double captainCommission)
        {
            this.captainCommission = captainCommission;
        }

        public int getPlatformId()
        {
            return platformId;
        }

        public void setPlatformId(int platformId)
        {
            this.platformId = platformId;
        }

        public int getAccountType()
        {
            return accountType;
        }

        public void setAccountType(int accountType)
        {
            this.accountType = accountType;
        }

        /**
         * Throwaway ShipperGoodsBean when unset, so getShipperGoods().getIsAuto() reads 0 instead
         * of failing; setters called on that instance are not kept.
         */
        public ShipperGoodsBean getShipperGoods()
        {
            return shipperGoods == null ? new ShipperGoodsBean() : shipperGoods;
        }

        public void setShipperGoods(ShipperGoodsBean shipperGoods)
        {
            this.shipperGoods = shipperGoods;
        }

        /**
         * Same pattern for the driver: an unset driver reads as name "司机", with an empty photo and
         * phone.
         */
        public DriverBean getDriver()
        {
            return driver == null ? new DriverBean() : driver;
        }

        public void setDriver(DriverBean driver)
        {
            this.driver = driver;
        }

        /**
         * Goods sub-bean: transport type and auto flag as raw ints, and the expense unit as
         * trimmed text defaulting to "".
         */
        public static class ShipperGoodsBean
        {
            private int shipperGoodsTransportType;
            private String shipperGoodsExesUnit;
            private int isAuto;

            public int getShipperGoodsTransportType()
            {
                return shipperGoodsTransportType;
            }

            public void setShipperGoodsTransportType(int shipperGoodsTransportType)
            {
                this.shipperGoodsTransportType = shipperGoodsTransportType;
            }

            public String getShipperGoodsExesUnit()
            {
                return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
            }

            public void setShipperGoodsExesUnit(String shipperGoodsExesUnit)
            {
                this.shipperGoodsExesUnit = shipperGoodsExesUnit;
            }

            public int getIsAuto()
            {
                return isAuto;
            }

            public void setIsAuto(int isAuto)
            {
                this.isAuto = isAuto;
            }
        }

        /**
         * Driver sub-bean; only the name has a non-empty default.
         */
        public static class DriverBean
        {
            private String driverName;
            private String driverPhoto;
            private String driverPhone;

            public String getDriverName()
            {
                // Falls back to the generic label "司机", so a name is always shown; photo and phone
                // fall back to "".
                return DataUtils.isNullString(driverName) ? "司机" : driverName.trim();
            }

            public void setDriverName(String driverName)
            {
                this.driverName = driverName;
            }

            public String getDriverPhoto()
            {
                return DataUtils.isNullString(driverPhoto) ? "" : driverPhoto.trim();
            }

            public void setDriverPhoto(String driverPhoto)
            {
                this.driverPhoto = driverPhoto;
            }

            public String getDriverPhone()
            {
                return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
            }

            public void setDriverPhone(String driverPhone)
            {
                this.driverPhone = driverPhone;
            }
        }

    }

    /**
     * One unloading stop of a split waybill. It has the same to* fields and distance rule as
     * DataBean but no loading fields, so each stop carries its own destination and distance.
     */
    public static class TOrderSplitListBean
    {
        /**
         * 卸车地址
         */
        private String toProvince;
        private String toCity;
        private String toArea;
        private String toAddress;
        private String toCode;
        private double toLatitude;
        private double toLongitude;

        /**
         * 起点距离终点
         */
        private String orderDistance;   // 两地路程（KM）

        public String getToProvince()
        {
            return DataUtils.isNullString(toProvince) ? "" : toProvince.trim();
        }

        public void setToProvince(String toProvince)
        {
            this.toProvince = toProvince;
        }

        public String getToCity()
        {
            return DataUtils.isNullString(toCity) ? "" : toCity.trim();
        }

        public void setToCity(String toCity)
        {
            this.toCity = toCity;
        }

        public String getToArea()
        {
            return DataUtils.isNullString(toArea) ? "" : toArea.trim();
        }

        public void setToArea(String toArea)
        {
            this.toArea = toArea;
        }

        public String getToCode()
        {
            return DataUtils.isNullString(toCode) ? "" : toCode.trim();
        }

        public void setToCode(String toCode)
        {
            this.toCode = toCode;
        }

        public String getToAddress()
        {
            return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
        }

        public void setToAddress(String toAddress)
        {
            this.toAddress = toAddress;
        }

        public double getToLongitude()
        {
            return toLongitude;
        }

        public void setToLongitude(double toLongitude)
        {
            this.toLongitude = toLongitude;
        }

        public double getToLatitude()
        {
            return toLatitude;
        }

        public void setToLatitude(double toLatitude)
        {
            this.toLatitude = toLatitude;
        }

        public String getOrderDistance()
        {
            // Same rule as DataBean.getOrderDistance: " 8 " gives "约8km", and a missing value
            // gives "约0.00km".
            return DataUtils.isNullString(orderDistance) ? "约0.00km" : "约" + orderDistance.trim() + "km";
        }

        public void setOrderDistance(String orderDistance)
        {
            this.orderDistance = orderDistance;
        }
    }

    /**
     * Contract money kept as text; totalAmount, driverAmount and oilMoney default to "0.00", while
     * etc and platformName default to "".
     */
    public static class ContractBean
    {
        private String totalAmount;
        private String driverAmount;
        private String etc;
        private String oilMoney;
        private String platformName;

        public String getTotalAmount()
        {
            return DataUtils.isNullString(totalAmount) ? "0.00" : totalAmount.trim();
        }

        public void setTotalAmount(String totalAmount)
        {
            this.totalAmount = totalAmount;
        }

        public String getDriverAmount()
        {
            return DataUtils.isNullString(driverAmount) ? "0.00" : driverAmount.trim();
        }

        public void setDriverAmount(String driverAmount)
        {
            this.driverAmount = driverAmount;
        }

        public String getEtc()
        {
            // Unlike the other amounts here, etc defaults to "" rather than "0.00", so a numeric
            // parse of the result must handle the empty string.
            return DataUtils.isNullString(etc) ? "" : etc.trim();
        }

        public void setEtc(String etc)
        {
            this.etc = etc;
        }

        public String getOilMoney()
        {
            return DataUtils.isNullString(oilMoney) ? "0.00" : oilMoney.trim();
        }

        public void setOilMoney(String oilMoney)
        {
            this.oilMoney = oilMoney;
        }

        public String getPlatformName()
        {
            return DataUtils.isNullString(platformName) ? "" : platformName.trim();
        }

        public void setPlatformName(String platformName)
        {
            this.platformName = platformName;
        }
    }

    /**
     * Proxy driver details: phone, id, name and car id as trimmed text, and only the audit state
     * numeric, defaulting to 0.
     */
    public static class ProxyDriverBean
    {
        private String proxyDriverPhone;
        private String proxyDriverId;
        private String proxyDriverName;
        private int proxyDriverAuditState;
        private String carId;

        public int getProxyDriverAuditState()
        {
            return proxyDriverAuditState;
        }

        public void setProxyDriverAuditState(int proxyDriverAuditState)
        {
            this.proxyDriverAuditState = proxyDriverAuditState;
        }

        public String getProxyDriverId()
        {
            return DataUtils.isNullString(proxyDriverId) ? "" : proxyDriverId.trim();
        }

        public void setProxyDriverId(String proxyDriverId)
        {
            this.proxyDriverId = proxyDriverId;
        }

        public String getProxyDriverName()
        {
            // A missing name reads as "未知" (unknown), not "", so an emptiness check on the result
            // will not detect a missing proxy name.
            return DataUtils.isNullString(proxyDriverName) ? "未知" : proxyDriverName.trim();
        }

        public void setProxyDriverName(String proxyDriverName)
        {
            this.proxyDriverName = proxyDriverName;
        }

        public String getProxyDriverPhone()
        {
            return DataUtils.isNullString(proxyDriverPhone) ? "" : proxyDriverPhone.trim();
        }

        public void setProxyDriverPhone(String proxyDriverPhone)
        {
            this.proxyDriverPhone = proxyDriverPhone;
        }

        public String getCarId() {
            return DataUtils.isNullString(carId) ? "" : carId.trim();
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }
    }

    /**
     * Held in the outer class's tOrderCancel field: goods tonnage and money as doubles, three long
     * time values, a long agreement value, and the platform deposit state and amount, all passed
     * through without conversion.
     */
    public static class TOrderCancelBean
    {
        private double shipperGoodsRangeTon;
        private double shipperGoodsRiseTon;
        private double shipperGoodsMoney;
        /**
         * Time values are raw longs; this class fixes no unit or epoch, and an unset time reads as
         * 0.
         */
        private long orderPayTime;              // 订单支付时间
        private long orderReceiveTime;
        private long driverArriveTime;
        /**
         * Held as a long, not a boolean, so callers compare the raw value.
         */
        private long orderDriverAgreement;      // 是否同意此订单
        private int platformPayDriverDepositState;
        private double platformDepositAmount;

        public long getOrderDriverAgreement()
        {
            return orderDriverAgreement;
        }

        public void setOrderDriverAgreement(long orderDriverAgreement)
        {
            this.orderDriverAgreement = orderDriverAgreement;
        }

        public long getDriverArriveTime()
        {
            return driverArriveTime;
        }

        public void setDriverArriveTime(long driverArriveTime)
        {
            this.driverArriveTime = driverArriveTime;
        }

        public long getOrderReceiveTime()
        {
            return orderReceiveTime;
        }

        public void setOrderReceiveTime(long orderReceiveTime)
        {
            this.orderReceiveTime = orderReceiveTime;
        }

        public long getOrderPayTime()
        {
            return orderPayTime;
        }

        public void setOrderPayTime(long orderPayTime)
        {
            this.orderPayTime = orderPayTime;
        }

        public double getShipperGoodsRangeTon()
        {
            return shipperGoodsRangeTon;
        }

        public void setShipperGoodsRangeTon(double shipperGoodsRangeTon)
        {
            this.shipperGoodsRangeTon = shipperGoodsRangeTon;
        }

        public double getShipperGoodsRiseTon()
        {
            return shipperGoodsRiseTon;
        }

        public void setShipperGoodsRiseTon(double shipperGoodsRiseTon)
        {
            this.shipperGoodsRiseTon = shipperGoodsRiseTon;
        }

        public double getShipperGoodsMoney()
        {
            return shipperGoodsMoney;
        }

        public void setShipperGoodsMoney(double shipperGoodsMoney)
        {
            this.shipperGoodsMoney = shipperGoodsMoney;
        }

        public int getPlatformPayDriverDepositState() {
            return platformPayDriverDepositState;
        }

        public void setPlatformPayDriverDepositState(int platformPayDriverDepositState) {
            this.platformPayDriverDepositState = platformPayDriverDepositState;
        }

        public double getPlatformDepositAmount() {
            return platformDepositAmount;
        }

        public void setPlatformDepositAmount(double platformDepositAmount) {
            this.platformDepositAmount = platformDepositAmount;
        }
    }

    /**
     * Oil payment details: the two amounts as text defaulting to "0.00", flags and types as raw
     * ints, and overDay as a long.
     */
    public static class TOrderOilPayBean
    {
        private String oilAmount;
        private String usedAmount;
        private int isUsed; // 加油卡是否使用
        /**
         * Raw long with no unit fixed here; reads 0 when unset.
         */
        private long overDay;
        private int freezeType; // 加油卡冻结原因
        private int oilType;    // 加油卡类型
        private int isToCard;   // 加油卡去申请
        private int oilUseType;

        public int getOilUseType() {
            return oilUseType;
        }

        public void setOilUseType(int oilUseType) {
            this.oilUseType = oilUseType;
        }

        public int getIsToCard() {
            return isToCard;
        }

        public void setIsToCard(int isToCard) {
            this.isToCard = isToCard;
        }

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public String getOilAmount()
        {
            // Trimmed oil amount, or "0.00"; the text is not parsed, so whatever string is stored
            // passes through.
            return DataUtils.isNullString(oilAmount) ? "0.00" : oilAmount.trim();
        }

        public void setOilAmount(String oilAmount)
        {
            this.oilAmount = oilAmount;
        }

        public String getUsedAmount()
        {
            // Same "0.00" fallback as getOilAmount; the two amounts are read independently of each
            // other.
            return DataUtils.isNullString(usedAmount) ? "0.00" : usedAmount.trim();
        }

        public void setUsedAmount(String usedAmount)
        {
            this.usedAmount = usedAmount;
        }

        public int getIsUsed()
        {
            return isUsed;
        }

        public void setIsUsed(int isUsed)
        {
            this.isUsed = isUsed;
        }

        public long getOverDay()
        {
            return overDay;
        }

        public void setOverDay(long overDay)
        {
            this.overDay = overDay;
        }

        public int getFreezeType()
        {
            return freezeType;
        }

        public void setFreezeType(int freezeType)
        {
            this.freezeType = freezeType;
        }
    }
}

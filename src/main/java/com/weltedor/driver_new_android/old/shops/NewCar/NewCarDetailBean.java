/*
 * Gson mapping for a new-car detail response: an outer envelope with a status code, a message and
 * one DataBean, which nests the car specification (SNewCarBean) and its pictures (SNewCarPicBean).
 * Gson fills the private fields by name from the JSON keys, and no annotations rename them, so
 * each field name must match its key exactly. Keys missing from the JSON leave ints and doubles at
 * 0 and strings and objects at null. Most getters return the raw value. A few string getters
 * replace missing text with a fallback: an empty string in DataBean and the placeholder 暂无 for the
 * chassis dimensions.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.text.TextUtils;

/**
 * Response envelope. data is a single object here, not a list.
 */
public class NewCarDetailBean {

    /**
     * Stays 0 when the key is absent, so a missing code cannot be told apart from a code of 0.
     */
    private int code;
    /**
     * Null when the JSON has no data object or has an explicit null, so callers must check it
     * before reading any detail.
     */
    private DataBean data;
    /**
     * Passed through as sent; null when absent.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One goods entry. It carries commercial fields (prices, stock, shop) and links to the nested
     * specification and picture objects.
     */
    public static class DataBean {

        private String goodsName;
        /**
         * Prices and the deposit are doubles, so values such as 12.5 keep their fraction.
         * Formatting for display is left to the caller.
         */
        private double goodsDeposit;
        private String goodsLabel;
        /**
         * Every int identifier and counter in this class reads as 0 when its key is missing, with
         * no separate "unset" state.
         */
        private int goodsId;
        private int carId;
        private int stock;
        /**
         * The flag and state fields are ints rather than booleans, so a JSON true or false under
         * these keys would fail to parse instead of mapping to 1 or 0.
         */
        private int isHotSale;
        private int hotSaleOrder;
        private int goodsState;
        private int userId;
        private int shopId;
        private int handleId;
        private int isCollection;
        private String marketSegment;
        private String version;
        private int consultType;
        private double guidingPrice;
        private double lowestPrice;
        /**
         * Kept as raw text. Nothing here parses or validates the time format.
         */
        private String createTime;
        private String handleTime;
        /**
         * The JSON key must be sNewCar, including the lowercase leading s, for Gson to fill this
         * field.
         */
        private SNewCarBean sNewCar;
        private SNewCarPicBean sNewCarPic;
        private String shopName;

        /**
         * Stored as sent, possibly null; only the getter below normalises it.
         */
        private String priceDetail;

        /**
         * Turns null into an empty string so callers can set it on a view or concatenate it
         * without producing "null". An empty string or any other value, including whitespace, is
         * returned unchanged.
         */
        public String getPriceDetail() {
            if(priceDetail == null){
                return "";
            }
            return priceDetail;
        }

        /**
         * Storing null here is allowed, because getPriceDetail still returns an empty string
         * afterwards.
         */
        public void setPriceDetail(String priceDetail) {
            this.priceDetail = priceDetail;
        }

        /**
         * Unlike the label and price getters, this returns null when the shop name is missing.
         */
        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getGoodsDeposit() {
            return goodsDeposit;
        }

        public void setGoodsDeposit(double goodsDeposit) {
            this.goodsDeposit = goodsDeposit;
        }

        /**
         * Same null-to-empty fallback as getPriceDetail: a missing label returns "", and "hot"
         * returns "hot".
         */
        public String getGoodsLabel() {
            if (goodsLabel == null){
                return "";
            }
            return goodsLabel;
        }

        public void setGoodsLabel(String goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getIsHotSale() {
            return isHotSale;
        }

        public void setIsHotSale(int isHotSale) {
            this.isHotSale = isHotSale;
        }

        public int getHotSaleOrder() {
            return hotSaleOrder;
        }

        public void setHotSaleOrder(int hotSaleOrder) {
            this.hotSaleOrder = hotSaleOrder;
        }

        public int getGoodsState() {
            return goodsState;
        }

        public void setGoodsState(int goodsState) {
            this.goodsState = goodsState;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getHandleId() {
            return handleId;
        }

        public void setHandleId(int handleId) {
            this.handleId = handleId;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Also maps null to an empty string, so all three of priceDetail, goodsLabel and
         * marketSegment are safe to use as text directly.
         */
        public String getMarketSegment() {
            if (marketSegment == null){
                return "";
            }
            return marketSegment;
        }

        public void setMarketSegment(String marketSegment) {
            this.marketSegment = marketSegment;
        }

        /**
         * No fallback: returns null when the version key is absent, unlike the three getters
         * above.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getConsultType() {
            return consultType;
        }

        public void setConsultType(int consultType) {
            this.consultType = consultType;
        }

        public double getGuidingPrice() {
            return guidingPrice;
        }

        public void setGuidingPrice(double guidingPrice) {
            this.guidingPrice = guidingPrice;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(double lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        /**
         * Returns null when the response has no nested specification object, so chained calls such
         * as getsNewCar().getBrand() need a null check first.
         */
        public SNewCarBean getsNewCar() {
            return sNewCar;
        }

        public void setsNewCar(SNewCarBean sNewCar) {
            this.sNewCar = sNewCar;
        }

        /**
         * Null when no picture object was sent. The same null check applies before reading any
         * picture path.
         */
        public SNewCarPicBean getsNewCarPic() {
            return sNewCarPic;
        }

        public void setsNewCarPic(SNewCarPicBean sNewCarPic) {
            this.sNewCarPic = sNewCarPic;
        }

        /**
         * Picture references for one car, kept as strings exactly as the server sends them. No
         * getter here supplies a fallback, so each returns null for a missing key.
         */
        public static class SNewCarPicBean {
            /**
             * An independent copy of a car id. Nothing in this class checks that it equals
             * DataBean.carId or SNewCarBean.id.
             */
            private int carId;
            private String panoramaPic;
            private String appearancePic;
            private String cabPic;
            private String chassisPic;
            private String upPic;
            private String parameterPic;

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public String getPanoramaPic() {
                return panoramaPic;
            }

            public void setPanoramaPic(String panoramaPic) {
                this.panoramaPic = panoramaPic;
            }

            public String getAppearancePic() {
                return appearancePic;
            }

            public void setAppearancePic(String appearancePic) {
                this.appearancePic = appearancePic;
            }

            public String getCabPic() {
                return cabPic;
            }

            public void setCabPic(String cabPic) {
                this.cabPic = cabPic;
            }

            public String getChassisPic() {
                return chassisPic;
            }

            public void setChassisPic(String chassisPic) {
                this.chassisPic = chassisPic;
            }

            public String getUpPic() {
                return upPic;
            }

            public void setUpPic(String upPic) {
                this.upPic = upPic;
            }

            public String getParameterPic() {
                return parameterPic;
            }

            public void setParameterPic(String parameterPic) {
                this.parameterPic = parameterPic;
            }
        }

        /**
         * Full specification of one car. Nearly every field is a String, including numeric-looking
         * values such as wheelbase or tank capacity. Gson reads a JSON number into a String field
         * as its text, so these arrive with any units or formatting kept as sent. Only the
         * trailing ids, counters and states are ints.
         */
        public static class SNewCarBean {

            /**
             * Stays 0 when absent, like the other int fields at the end of this class.
             */
            private int id;
            private String carNum;
            private String model;
            private String brand;
            private String brandSeries;
            private String seriesModel;
            private String publicModel;
            private String modelCode;
            private String driveForm;
            private String wheelbase;
            private String carLength;
            private String carWidth;
            private String carHeight;
            private String frontTread;
            private String rearTread;
            private String carWeight;
            private String carLoad;
            private String carTotalMass;
            private String maxSpeed;
            private String carPlace;
            private String truckLevel;
            private String motorType;
            private String motorNum;
            private String motorCylinders;
            private String motorOilType;
            private String motorCylinderArrangement;
            /**
             * Displacement, power and torque values are not parsed into numbers here. Any
             * arithmetic or comparison on them must convert the strings first and handle null.
             */
            private String motorDisplacement;
            private String motorEmission;
            private String motorMaxPower;
            private String motorMaxHorsepower;
            private String motorMaxTorque;
            private String motorMinTorquespeed;
            private String motorMaxTorquespeed;
            private String motorRatedSpeed;
            private String cabType;
            private String cabNumber;
            private String cabSeatRow;
            private String cabBerthWidth;
            private String gearboxType;
            private String gearboxNum;
            private String gearboxShiftMode;
            private String gearboxForwardGear;
            private String gearboxReverseGear;
            private String tyreSpecs;
            private String tyreNum;
            private String tankMaterial;
            private String tankCapacity;
            private String chassisLength;
            private String chassisWidth;
            private String chassisHeight;
            private String chassisRearNote;
            private String chassisRearLoad;
            private String chassisRearSpeed;
            private String chassisSpring;
            private String controlAbs;
            /**
             * Raw text with no date parsing, mirroring DataBean.createTime.
             */
            private String createTime;
            /**
             * These ints default to 0 when the JSON omits them. The state fields keep whatever
             * codes the server sends, with no mapping here.
             */
            private int userId;
            private int shopId;
            private int consultCount;
            private int auditState;
            private int saleState;

            /**
             * Like most getters in this class, this one returns the field directly, so it yields
             * null when the key is absent.
             */
            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBrandSeries() {
                return brandSeries;
            }

            public void setBrandSeries(String brandSeries) {
                this.brandSeries = brandSeries;
            }

            public String getSeriesModel() {
                return seriesModel;
            }

            public void setSeriesModel(String seriesModel) {
                this.seriesModel = seriesModel;
            }

            public String getPublicModel() {
                return publicModel;
            }

            public void setPublicModel(String publicModel) {
                this.publicModel = publicModel;
            }

            public String getModelCode() {
                return modelCode;
            }

            public void setModelCode(String modelCode) {
                this.modelCode = modelCode;
            }

            public String getDriveForm() {
                return driveForm;
            }

            public void setDriveForm(String driveForm) {
                this.driveForm = driveForm;
            }

            public String getWheelbase() {
                return wheelbase;
            }

            public void setWheelbase(String wheelbase) {
                this.wheelbase = wheelbase;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public String getCarWidth() {
                return carWidth;
            }

            public void setCarWidth(String carWidth) {
                this.carWidth = carWidth;
            }

            public String getCarHeight() {
                return carHeight;
            }

            public void setCarHeight(String carHeight) {
                this.carHeight = carHeight;
            }

            public String getFrontTread() {
                return frontTread;
            }

            public void setFrontTread(String frontTread) {
                this.frontTread = frontTread;
            }

            public String getRearTread() {
                return rearTread;
            }

            public void setRearTread(String rearTread) {
                this.rearTread = rearTread;
            }

            public String getCarWeight() {
                return carWeight;
            }

            public void setCarWeight(String carWeight) {
                this.carWeight = carWeight;
            }

            public String getCarLoad() {
                return carLoad;
            }

            public void setCarLoad(String carLoad) {
                this.carLoad = carLoad;
            }

            public String getCarTotalMass() {
                return carTotalMass;
            }

            public void setCarTotalMass(String carTotalMass) {
                this.carTotalMass = carTotalMass;
            }

            public String getMaxSpeed() {
                return maxSpeed;
            }

            public void setMaxSpeed(String maxSpeed) {
                this.maxSpeed = maxSpeed;
            }

            public String getCarPlace() {
                return carPlace;
            }

            public void setCarPlace(String carPlace) {
                this.carPlace = carPlace;
            }

            public String getTruckLevel() {
                return truckLevel;
            }

            public void setTruckLevel(String truckLevel) {
                this.truckLevel = truckLevel;
            }

            public String getMotorType() {
                return motorType;
            }

            public void setMotorType(String motorType) {
                this.motorType = motorType;
            }

            public String getMotorNum() {
                return motorNum;
            }

            public void setMotorNum(String motorNum) {
                this.motorNum = motorNum;
            }

            public String getMotorCylinders() {
                return motorCylinders;
            }

            public void setMotorCylinders(String motorCylinders) {
                this.motorCylinders = motorCylinders;
            }

            public String getMotorOilType() {
                return motorOilType;
            }

            public void setMotorOilType(String motorOilType) {
                this.motorOilType = motorOilType;
            }

            public String getMotorCylinderArrangement() {
                return motorCylinderArrangement;
            }

            public void setMotorCylinderArrangement(String motorCylinderArrangement) {
                this.motorCylinderArrangement = motorCylinderArrangement;
            }

            public String getMotorDisplacement() {
                return motorDisplacement;
            }

            public void setMotorDisplacement(String motorDisplacement) {
                this.motorDisplacement = motorDisplacement;
            }

            public String getMotorEmission() {
                return motorEmission;
            }

            public void setMotorEmission(String motorEmission) {
                this.motorEmission = motorEmission;
            }

            public String getMotorMaxPower() {
                return motorMaxPower;
            }

            public void setMotorMaxPower(String motorMaxPower) {
                this.motorMaxPower = motorMaxPower;
            }

            public String getMotorMaxHorsepower() {
                return motorMaxHorsepower;
            }

            public void setMotorMaxHorsepower(String motorMaxHorsepower) {
                this.motorMaxHorsepower = motorMaxHorsepower;
            }

            public String getMotorMaxTorque() {
                return motorMaxTorque;
            }

            public void setMotorMaxTorque(String motorMaxTorque) {
                this.motorMaxTorque = motorMaxTorque;
            }

            public String getMotorMinTorquespeed() {
                return motorMinTorquespeed;
            }

            public void setMotorMinTorquespeed(String motorMinTorquespeed) {
                this.motorMinTorquespeed = motorMinTorquespeed;
            }

            public String getMotorMaxTorquespeed() {
                return motorMaxTorquespeed;
            }

            public void setMotorMaxTorquespeed(String motorMaxTorquespeed) {
                this.motorMaxTorquespeed = motorMaxTorquespeed;
            }

            public String getMotorRatedSpeed() {
                return motorRatedSpeed;
            }

            public void setMotorRatedSpeed(String motorRatedSpeed) {
                this.motorRatedSpeed = motorRatedSpeed;
            }

            public String getCabType() {
                return cabType;
            }

            public void setCabType(String cabType) {
                this.cabType = cabType;
            }

            public String getCabNumber() {
                return cabNumber;
            }

            public void setCabNumber(String cabNumber) {
                this.cabNumber = cabNumber;
            }

            public String getCabSeatRow() {
                return cabSeatRow;
            }

            public void setCabSeatRow(String cabSeatRow) {
                this.cabSeatRow = cabSeatRow;
            }

            public String getCabBerthWidth() {
                return cabBerthWidth;
            }

            public void setCabBerthWidth(String cabBerthWidth) {
                this.cabBerthWidth = cabBerthWidth;
            }

            public String getGearboxType() {
                return gearboxType;
            }

            public void setGearboxType(String gearboxType) {
                this.gearboxType = gearboxType;
            }

            public String getGearboxNum() {
                return gearboxNum;
            }

            public void setGearboxNum(String gearboxNum) {
                this.gearboxNum = gearboxNum;
            }

            public String getGearboxShiftMode() {
                return gearboxShiftMode;
            }

            public void setGearboxShiftMode(String gearboxShiftMode) {
                this.gearboxShiftMode = gearboxShiftMode;
            }

            public String getGearboxForwardGear() {
                return gearboxForwardGear;
            }

            public void setGearboxForwardGear(String gearboxForwardGear) {
                this.gearboxForwardGear = gearboxForwardGear;
            }

            public String getGearboxReverseGear() {
                return gearboxReverseGear;
            }

            public void setGearboxReverseGear(String gearboxReverseGear) {
                this.gearboxReverseGear = gearboxReverseGear;
            }

            public String getTyreSpecs() {
                return tyreSpecs;
            }

            public void setTyreSpecs(String tyreSpecs) {
                this.tyreSpecs = tyreSpecs;
            }

            public String getTyreNum() {
                return tyreNum;
            }

            public void setTyreNum(String tyreNum) {
                this.tyreNum = tyreNum;
            }

            public String getTankMaterial() {
                return tankMaterial;
            }

            public void setTankMaterial(String tankMaterial) {
                this.tankMaterial = tankMaterial;
            }

            public String getTankCapacity() {
                return tankCapacity;
            }

            public void setTankCapacity(String tankCapacity) {
                this.tankCapacity = tankCapacity;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so either returns the
             * placeholder 暂无. A value such as "5800" is returned unchanged, and a single space is
             * not empty and is returned as is.
             */
            public String getChassisLength() {
                if (TextUtils.isEmpty(chassisLength)){
                    return "暂无";
                }
                return chassisLength;
            }

            /**
             * Setting null or "" makes the getter return the placeholder again, so the stored
             * value and the displayed value can differ.
             */
            public void setChassisLength(String chassisLength) {
                this.chassisLength = chassisLength;
            }

            /**
             * Same placeholder rule as getChassisLength. Unlike DataBean's getters, the fallback
             * here is visible text rather than an empty string.
             */
            public String getChassisWidth() {
                if (TextUtils.isEmpty(chassisWidth)){
                    return "暂无";
                }
                return chassisWidth;
            }

            public void setChassisWidth(String chassisWidth) {
                this.chassisWidth = chassisWidth;
            }

            /**
             * Third of the three chassis dimension getters with the 暂无 fallback. The other chassis
             * getters below have no fallback.
             */
            public String getChassisHeight() {
                if (TextUtils.isEmpty(chassisHeight)){
                    return "暂无";
                }
                return chassisHeight;
            }

            public void setChassisHeight(String chassisHeight) {
                this.chassisHeight = chassisHeight;
            }

            /**
             * No placeholder: unlike the three dimension getters above, this returns null for a
             * missing value.
             */
            public String getChassisRearNote() {
                return chassisRearNote;
            }

            public void setChassisRearNote(String chassisRearNote) {
                this.chassisRearNote = chassisRearNote;
            }

            public String getChassisRearLoad() {
                return chassisRearLoad;
            }

            public void setChassisRearLoad(String chassisRearLoad) {
                this.chassisRearLoad = chassisRearLoad;
            }

            public String getChassisRearSpeed() {
                return chassisRearSpeed;
            }

            public void setChassisRearSpeed(String chassisRearSpeed) {
                this.chassisRearSpeed = chassisRearSpeed;
            }

            public String getChassisSpring() {
                return chassisSpring;
            }

            public void setChassisSpring(String chassisSpring) {
                this.chassisSpring = chassisSpring;
            }

            public String getControlAbs() {
                return controlAbs;
            }

            public void setControlAbs(String controlAbs) {
                this.controlAbs = controlAbs;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * The specification's own id. It is declared first among the fields but listed near
             * the end among the accessors. Gson matches by name, so the order of fields and
             * methods has no effect on parsing.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            /**
             * Counter read straight from the response. Nothing in this class increments it.
             */
            public int getConsultCount() {
                return consultCount;
            }

            public void setConsultCount(int consultCount) {
                this.consultCount = consultCount;
            }

            /**
             * Returned as the raw integer sent by the server, with no validation of its range.
             */
            public int getAuditState() {
                return auditState;
            }

            public void setAuditState(int auditState) {
                this.auditState = auditState;
            }

            /**
             * Also a raw integer code. Unlike DataBean.goodsState, it belongs to the specification
             * object rather than the goods entry, and the two are not linked here.
             */
            public int getSaleState() {
                return saleState;
            }

            public void setSaleState(int saleState) {
                this.saleState = saleState;
            }
        }
    }
}

/*
 * Holds a response made of a boxed numeric code, a message string and one data record; the record
 * carries listing values for a new car and links to two nested records, one of specification text
 * and one of picture strings. Every type here is a mutable holder filled through setters and read
 * through getters, with nothing computed or checked apart from getMarketSegment turning a missing
 * value into an empty string. Callers reach nested values by going from the outer object to
 * getData and then to getsNewCar or getsNewCarPic, and any link in that chain may be null, so each
 * step needs its own check.
 */
package com.weltedor.driver_new_android.views.NewCar;

/**
 * Top-level holder with no declared constructor, so the implicit public no-argument one creates an
 * instance whose three fields all start as null until their setters run.
 */
public class NewCarDetailBean {

    /**
     * Boxed rather than int, so an instance whose code was never set returns null from getCode,
     * and unboxing it, as in a comparison with ==, throws NullPointerException.
     */
    private Integer code;
    /**
     * Holds a single record, not a list; it stays null until setData runs, so getData().getX()
     * chains fail on an empty instance.
     */
    private DataBean data;
    /**
     * Stored and returned as given; no default is put in place of null here, unlike
     * getMarketSegment in DataBean.
     */
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
     * Static nested class, so it can be created on its own with new NewCarDetailBean.DataBean()
     * and needs no enclosing instance. It mixes boxed fields, which start as null, with primitive
     * ones, which start at zero.
     */
    public static class DataBean {

        /**
         * Kept apart from SNewCarPicBean.carId and SNewCarBean.id; nothing in this class copies
         * one into another or checks that they agree, so keeping them consistent is up to whoever
         * fills the objects.
         */
        private Integer carId;
        private String version;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
         * a caller that needs to know whether it was ever provided cannot learn that from this
         * field.
         */
        private int consultType;
        /**
         * Primitive double, so it reads as 0.0 until set. Binary floating point cannot hold most
         * decimal fractions exactly: setting 0.1 and adding 0.2 gives 0.30000000000000004, so any
         * formatting or comparison of prices must round.
         */
        private double guidingPrice;
        /**
         * Stored separately from guidingPrice; nothing here requires it to be lower than or equal
         * to guidingPrice, so a record can hold lowestPrice 120.0 with guidingPrice 100.0 without
         * complaint.
         */
        private double lowestPrice;
        /**
         * Boxed, so a missing stock is null and distinct from a stock of 0; code that unboxes it
         * for arithmetic must check for null first.
         */
        private Integer stock;
        /**
         * Boxed Integer used as a flag-like value; no range is enforced, so any integer, or null,
         * can be stored and read back unchanged.
         */
        private Integer isHotSale;
        private Integer hotSaleOrder;
        private Integer goodsState;
        /**
         * Kept as a raw string with no parsing or format check; sorting or comparing times needs
         * the caller to parse it, and a plain string comparison only orders correctly when every
         * value shares one fixed-width layout.
         */
        private String createTime;
        private Integer userId;
        private Integer shopId;
        /**
         * handleId and handleTime are independent fields; setting one does not set or clear the
         * other.
         */
        private Integer handleId;
        private String handleTime;
        /**
         * Reference to the nested specification record; getsNewCar returns this same object, so
         * changes made through it show up in this DataBean.
         */
        private SNewCarBean sNewCar;
        /**
         * Reference to the nested picture record, null until setsNewCarPic runs; readers must
         * check it before calling getters on it.
         */
        private SNewCarPicBean sNewCarPic;
        private Integer goodsId;
        private String marketSegment;
        /**
         * Primitive int like consultType, so it starts at 0 and an unset value reads the same as
         * an explicit 0.
         */
        private int isCollection;

        /**
         * Returns the primitive directly, so this getter never yields null, unlike the boxed
         * getters beside it.
         */
        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Only getter in the file that replaces null: an unset or null-assigned marketSegment
         * comes back as "" so callers can use the result without a null check. An empty string
         * that was stored also comes back as "", so callers cannot tell the two cases apart.
         */
        public String getMarketSegment() {
            if (marketSegment == null) {
                return "";
            }
            return marketSegment;
        }

        /**
         * Stores null as given; the substitution with "" happens only on read, so the field itself
         * can still hold null.
         */
        public void setMarketSegment(String marketSegment) {
            this.marketSegment = marketSegment;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public Integer getCarId() {
            return carId;
        }

        public void setCarId(Integer carId) {
            this.carId = carId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns 0 when the value was never set, because the backing field is a primitive int.
         */
        public int getConsultType() {
            return consultType;
        }

        public void setConsultType(int consultType) {
            this.consultType = consultType;
        }

        /**
         * Returns 0.0 when unset; a displayed price of zero may therefore mean no value was
         * supplied.
         */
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

        /**
         * May return null; unboxing the result, for example in stock > 0, throws
         * NullPointerException when stock was never set.
         */
        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public Integer getIsHotSale() {
            return isHotSale;
        }

        public void setIsHotSale(Integer isHotSale) {
            this.isHotSale = isHotSale;
        }

        public Integer getHotSaleOrder() {
            return hotSaleOrder;
        }

        public void setHotSaleOrder(Integer hotSaleOrder) {
            this.hotSaleOrder = hotSaleOrder;
        }

        public Integer getGoodsState() {
            return goodsState;
        }

        public void setGoodsState(Integer goodsState) {
            this.goodsState = goodsState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getHandleId() {
            return handleId;
        }

        public void setHandleId(Integer handleId) {
            this.handleId = handleId;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        /**
         * Accessor names keep the field's lowercase leading s, giving getsNewCar and setsNewCar
         * instead of getSNewCar; renaming them changes the method names callers and any name-based
         * tooling rely on.
         */
        public SNewCarBean getsNewCar() {
            return sNewCar;
        }

        /**
         * Stores the reference without copying, so later changes to the passed SNewCarBean are
         * visible through this DataBean and the reverse.
         */
        public void setsNewCar(SNewCarBean sNewCar) {
            this.sNewCar = sNewCar;
        }

        /**
         * May return null; guard it before reading any picture string.
         */
        public SNewCarPicBean getsNewCarPic() {
            return sNewCarPic;
        }

        public void setsNewCarPic(SNewCarPicBean sNewCarPic) {
            this.sNewCarPic = sNewCarPic;
        }

        /**
         * Static nested class holding the car's specification values, nearly all as strings;
         * nothing here parses, converts or checks their units or formats, so numeric use such as
         * comparing lengths needs explicit parsing by the caller.
         */
        public static class SNewCarBean {

            /**
             * Boxed identifier that stays null until setId runs; nothing links it to
             * DataBean.carId.
             */
            private Integer id;
            /**
             * carNum, model, brand and the related naming fields are independent strings; setting
             * one never fills or checks another.
             */
            private String carNum;
            private String model;
            private String brand;
            private String brandSeries;
            private String seriesModel;
            private String publicModel;
            private String modelCode;
            private String driveForm;
            /**
             * Dimension and mass values are stored as text, so "5000" and "5,000" are both
             * accepted as they are; Integer.parseInt would reject the second, so any parsing must
             * allow for such forms or catch the error.
             */
            private String wheelbase;
            private String carLength;
            private String carWidth;
            private String carHeight;
            private String frontTread;
            private String rearTread;
            private String carWeight;
            private String carLoad;
            private String carTotalMass;
            /**
             * Stored as text like the dimensions; comparing two speeds as strings orders "90"
             * after "120" because comparison goes character by character.
             */
            private String maxSpeed;
            private String carPlace;
            private String truckLevel;
            /**
             * The motor group of fields, down to motorRatedSpeed, are plain independent strings
             * with no shared state or validation.
             */
            private String motorType;
            private String motorNum;
            private String motorCylinders;
            private String motorOilType;
            private String motorCylinderArrangement;
            private String motorDisplacement;
            private String motorEmission;
            private String motorMaxPower;
            private String motorMaxHorsepower;
            private String motorMaxTorque;
            /**
             * motorMinTorquespeed and motorMaxTorquespeed are separate strings; nothing here
             * checks that the minimum is not above the maximum.
             */
            private String motorMinTorquespeed;
            private String motorMaxTorquespeed;
            private String motorRatedSpeed;
            /**
             * Cab, gearbox, tyre, tank and chassis fields follow the same plain string storage,
             * each read and written on its own.
             */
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
             * userId, shopId and createTime repeat names found in DataBean but are separate
             * fields; setting DataBean.userId leaves this one unchanged.
             */
            private Integer userId;
            private Integer shopId;
            private String createTime;
            /**
             * Boxed Integer, so a missing audit state reads as null and not 0; code that switches
             * on it must handle null before unboxing.
             */
            private Integer auditState;
            /**
             * Boxed counter that can be null; incrementing it with consultCount + 1 throws
             * NullPointerException when it was never set.
             */
            private Integer consultCount;

            /**
             * Returns the stored Integer as is, including null.
             */
            public Integer getConsultCount() {
                return consultCount;
            }

            public void setConsultCount(Integer consultCount) {
                this.consultCount = consultCount;
            }

            /**
             * May return null when the id was never provided.
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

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

            public String getChassisLength() {
                return chassisLength;
            }

            public void setChassisLength(String chassisLength) {
                this.chassisLength = chassisLength;
            }

            public String getChassisWidth() {
                return chassisWidth;
            }

            public void setChassisWidth(String chassisWidth) {
                this.chassisWidth = chassisWidth;
            }

            public String getChassisHeight() {
                return chassisHeight;
            }

            public void setChassisHeight(String chassisHeight) {
                this.chassisHeight = chassisHeight;
            }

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

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public Integer getShopId() {
                return shopId;
            }

            public void setShopId(Integer shopId) {
                this.shopId = shopId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns null when unset, which differs from the primitive-backed getters in DataBean
             * that fall back to 0.
             */
            public Integer getAuditState() {
                return auditState;
            }

            public void setAuditState(Integer auditState) {
                this.auditState = auditState;
            }
        }

        /**
         * Static nested class holding picture references as strings; none of them is checked for
         * format, emptiness or reachability here.
         */
        public static class SNewCarPicBean {

            /**
             * Own car identifier, stored independently of DataBean.carId and SNewCarBean.id with
             * no check that they match.
             */
            private Integer carId;
            /**
             * Each picture field is a single string; nothing here splits, joins or validates it,
             * so any list-like content must be handled by the caller.
             */
            private String panoramaPic;
            private String appearancePic;
            private String cabPic;
            private String chassisPic;
            private String upPic;
            private String parameterPic;

            public Integer getCarId() {
                return carId;
            }

            public void setCarId(Integer carId) {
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

            /**
             * Returns the stored string or null; unlike getMarketSegment, no empty-string default
             * is applied.
             */
            public String getUpPic() {
                return upPic;
            }

            public void setUpPic(String upPic) {
                this.upPic = upPic;
            }

            /**
             * Like the other picture getters, returns null when the value was never set.
             */
            public String getParameterPic() {
                return parameterPic;
            }

            public void setParameterPic(String parameterPic) {
                this.parameterPic = parameterPic;
            }
        }
    }
}

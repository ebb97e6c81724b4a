/*
 * A three-level bean holding a car-detail response: the outer object carries a numeric code and a
 * message, ResultBean wraps one DataBean, and DataBean holds the car's specification, location,
 * owner, sale and audit fields. Values go in through setters unchanged, null included, and come
 * out through getters. Many getters turn null into an empty string, so a caller can use the value
 * directly without a null check, while others return the stored value as it is. One getter appends
 * a unit. A caller walks getResult() then getData() to reach the car fields, and either step may
 * yield null.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.text.TextUtils;

/**
 * Outer level of the response: a status code and a message beside the nested result. No field is
 * checked or filled on construction, so an unset object has a null message, a null result and code
 * 0.
 */
public class DetailCarBean {

    /**
     * Stored raw and possibly null; the fallback text is substituted only when read, so the field
     * itself can stay null after deserialising or setting.
     */
    private String message;
    /**
     * Null until setResult is called, and getResult does not replace it with an empty wrapper.
     */
    private ResultBean result;
    /**
     * A primitive int, so a missing value reads as 0. A caller cannot tell an absent code from a
     * real 0.
     */
    private int code;


    /**
     * A null message reads back as a fixed network-error prompt, so a failure screen always has
     * text to show. An empty string is not null and is returned unchanged as "".
     */
    public String getMessage() {
        return message==null?"网络异常，请稍后再试":message;
    }

    /**
     * Stores the argument unchanged; passing null here makes getMessage fall back to the prompt
     * text again.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null. Guard it before calling getData, or the chain getResult().getData() throws
     * a NullPointerException.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Middle level whose only content is the data record; it adds no status or list handling of
     * its own.
     */
    public static class ResultBean {

        private DataBean data;

        /**
         * Returns the stored DataBean or null; there is no empty default record.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }



        /**
         * Flat record of one car's details. String fields fall into two groups by getter. One
         * group returns "" for null, such as model, brand, the ids, the address and nearly all
         * pictures. The other returns the raw value, which may be null, such as the names, dates,
         * salePrice and plateNumber. Check which group a getter is in before binding its result to
         * a view.
         */
        public static class DataBean {

            /**
             * Primitive, so a record whose id was never set reads as 0.
             */
            private int id;
            private String model;
            private String brand;
            private String carYear;
            /**
             * Picture fields are plain strings. All their getters except getForceInsurancePic
             * return "" when the field is null.
             */
            private String backTruckPic;
            private String rightTruckPic;
            private String leftTruckPic;
            private String tyrePic;
            /**
             * Kept as a string, not a number. Its getter does no defaulting, unlike wishPrice.
             */
            private String salePrice;
            /**
             * The region identifiers are strings, and their getters default to "". The matching
             * name fields are separate and are not defaulted.
             */
            private String provinceId;
            private String cityId;
            private String regionId;
            private String address;
            /**
             * Identifier and type fields are primitives and read 0 when unset, so 0 cannot mark
             * "no user" apart from a real id of 0.
             */
            private int userId;
            private int userType;
            private int ownerUserId;
            private String createTime;
            /**
             * Integer state codes; this class gives the values no meaning or range and does no
             * check on set.
             */
            private int auditState;
            private int auditUserId;
            private String editTime;
            private int saleUser;
            private int saleState;
            private String brandSeries;
            private String maxPower;
            private String driveForm;
            private String emission;
            private String motorBrand;
            private String motorNumber;
            private String vin;
            private String number;
            private String plateNumber;
            private String rearaxle;
            private String bodyWeight;
            private String gears;
            private String tyreSize;
            private String yearCheckDate;
            private String purchaseTax;
            private String forceInsurancePic;
            private String insuranceDate;
            private String thirdInsurance;
            private String thirdInsuranceDate;
            private String legalVoucher;
            private String isPeccancy;
            private String isMortgageCar;
            private String transferRequest;
            /**
             * Mileage is a string, so a unit or formatting inside it passes through untouched; its
             * getter only replaces null with "".
             */
            private String mileage;
            private String oilType;
            private String isBigFix;
            private String isSafed;
            private String plateColor;
            /**
             * Holds the bare length. The unit suffix is added only by getBoxLength, so the stored
             * value should carry no unit.
             */
            private String boxLength;
            private String trailerType;
            private String boardHeight;
            private String truckNameplatePic;
            private String leftFrontPic;
            private String rightBackPic;
            private String faceTruckPic;
            private String platePic;
            private String driveCabPic;
            private String frontWheelPic;
            private String backWheelPic;
            private String frontFramePic;
            private String glassAndNoPic;
            private String faceEnginePic;
            private String leftEnginePic;
            private String downEnginePic;
            private String upTransmissionPic;
            private String bodyFramePic;
            private String shaftPic;
            private String backDriveAxlePic;
            private String dashboardPic;
            private String registrationPic;
            private String travelLicensePic;
            private String color;
            private String carLocation;
            private String isTransfer;
            private String carFeature;
            private String wishPrice;
            private String carExplain;
            /**
             * Counters and flags as primitives; an unset value reads as 0.
             */
            private int collectionState;
            private int browseCount;
            private String ownerUserTel;
            private String ownerName;
            private int ownerSex;
            /**
             * Name fields beside the id fields; their getters return null when unset, unlike the
             * id getters.
             */
            private String provinceName;
            private String cityName;
            private String regionName;
            private String seriesModel;
            /**
             * No defaulting anywhere for this field; the raw value goes in and comes out.
             */
            private String telephoneEnquiry;
            private String feeInfo;
            private String saleUserName;

            /**
             * May return null, so callers building text from it must guard for that.
             */
            public String getTelephoneEnquiry() {
                return telephoneEnquiry;
            }

            public void setTelephoneEnquiry(String telephoneEnquiry) {
                this.telephoneEnquiry = telephoneEnquiry;
            }


            /**
             * Null becomes "", so concatenating it with brand or model gives no literal "null".
             */
            public String getSeriesModel() {
                return seriesModel == null ? "" : seriesModel;
            }

            public void setSeriesModel(String seriesModel) {
                this.seriesModel = seriesModel;
            }

            public String getOwnerName() {
                return ownerName == null ? "" : ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public int getOwnerSex() {
                return ownerSex;
            }

            public void setOwnerSex(int ownerSex) {
                this.ownerSex = ownerSex;
            }

            /**
             * Null becomes "", so the result can be compared or sent on without a null check; an
             * empty id and a missing id look the same to the caller.
             */
            public String getProvinceId() {
                return provinceId == null ? "" : provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getCityId() {
                return cityId == null ? "" : cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getRegionId() {
                return regionId == null ? "" : regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Returns the raw value and can be null, unlike getProvinceId; guard before use.
             */
            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            /**
             * Returns the stored int, 0 when unset.
             */
            public int getCollectionState() {
                return collectionState;
            }

            public void setCollectionState(int collectionState) {
                this.collectionState = collectionState;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            /**
             * Null becomes "", so a dial or copy action gets an empty string rather than null when
             * no number was sent.
             */
            public String getOwnerUserTel() {
                return ownerUserTel == null ? "" : ownerUserTel;
            }

            public void setOwnerUserTel(String ownerUserTel) {
                this.ownerUserTel = ownerUserTel;
            }

            public String getColor() {
                return color == null ? "" : color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            /**
             * Raw value, may be null; it is not defaulted like getAddress.
             */
            public String getCarLocation() {
                return carLocation;
            }

            public void setCarLocation(String carLocation) {
                this.carLocation = carLocation;
            }

            public String getIsTransfer() {
                return isTransfer;
            }

            public void setIsTransfer(String isTransfer) {
                this.isTransfer = isTransfer;
            }

            public String getCarFeature() {
                return carFeature;
            }

            public void setCarFeature(String carFeature) {
                this.carFeature = carFeature;
            }

            /**
             * Null becomes "". getSalePrice, by contrast, can return null, so the two prices need
             * different null handling.
             */
            public String getWishPrice() {
                return wishPrice == null ? "" : wishPrice;
            }

            public void setWishPrice(String wishPrice) {
                this.wishPrice = wishPrice;
            }

            /**
             * Uses TextUtils.isEmpty, so both null and "" give "". A string of spaces is not empty
             * and is returned as is; "  " reads back as "  ".
             */
            public String getCarExplain() {
                return TextUtils.isEmpty(carExplain) ? "" : carExplain;
            }

            public void setCarExplain(String carExplain) {
                this.carExplain = carExplain;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getOwnerUserId() {
                return ownerUserId;
            }

            public void setOwnerUserId(int ownerUserId) {
                this.ownerUserId = ownerUserId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getAuditState() {
                return auditState;
            }

            public void setAuditState(int auditState) {
                this.auditState = auditState;
            }

            public int getAuditUserId() {
                return auditUserId;
            }

            public void setAuditUserId(int auditUserId) {
                this.auditUserId = auditUserId;
            }

            public String getEditTime() {
                return editTime;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            /**
             * Raw value; may be null when the price is absent.
             */
            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getFeeInfo() {
                return feeInfo;
            }

            public void setFeeInfo(String feeInfo) {
                this.feeInfo = feeInfo;
            }


            /**
             * Primitive; reads 0 when no sale user was set.
             */
            public int getSaleUser() {
                return saleUser;
            }

            public void setSaleUser(int saleUser) {
                this.saleUser = saleUser;
            }

            public int getSaleState() {
                return saleState;
            }

            public void setSaleState(int saleState) {
                this.saleState = saleState;
            }

            /**
             * Null becomes "", for example a missing series gives "" and "X" gives "X".
             */
            public String getBrandSeries() {
                return brandSeries == null ? "" : brandSeries;
            }

            public void setBrandSeries(String brandSeries) {
                this.brandSeries = brandSeries;
            }

            public String getMaxPower() {
                return maxPower == null ? "" : maxPower;
            }

            public void setMaxPower(String maxPower) {
                this.maxPower = maxPower;
            }

            public String getDriveForm() {
                return driveForm == null ? "" : driveForm;
            }

            public void setDriveForm(String driveForm) {
                this.driveForm = driveForm;
            }

            public String getEmission() {
                return emission == null ? "" : emission;
            }

            public void setEmission(String emission) {
                this.emission = emission;
            }

            public String getMotorBrand() {
                return motorBrand == null ? "" : motorBrand;
            }

            public void setMotorBrand(String motorBrand) {
                this.motorBrand = motorBrand;
            }

            public String getMotorNumber() {
                return motorNumber == null ? "" : motorNumber;
            }

            public void setMotorNumber(String motorNumber) {
                this.motorNumber = motorNumber;
            }

            public String getVin() {
                return vin == null ? "" : vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getNumber() {
                return number == null ? "" : number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            /**
             * Returns the raw value, which may be null, while getPlatePic and getPlateColor
             * default to "".
             */
            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getRearaxle() {
                return rearaxle;
            }

            public void setRearaxle(String rearaxle) {
                this.rearaxle = rearaxle;
            }

            public String getBodyWeight() {
                return bodyWeight;
            }

            public void setBodyWeight(String bodyWeight) {
                this.bodyWeight = bodyWeight;
            }

            public String getGears() {
                return gears;
            }

            public void setGears(String gears) {
                this.gears = gears;
            }

            public String getTyreSize() {
                return tyreSize;
            }

            public void setTyreSize(String tyreSize) {
                this.tyreSize = tyreSize;
            }

            public String getYearCheckDate() {
                return yearCheckDate;
            }

            public void setYearCheckDate(String yearCheckDate) {
                this.yearCheckDate = yearCheckDate;
            }

            public String getPurchaseTax() {
                return purchaseTax;
            }

            public void setPurchaseTax(String purchaseTax) {
                this.purchaseTax = purchaseTax;
            }

            /**
             * The one picture getter without defaulting; it may return null where the others give
             * "".
             */
            public String getForceInsurancePic() {
                return forceInsurancePic;
            }

            public void setForceInsurancePic(String forceInsurancePic) {
                this.forceInsurancePic = forceInsurancePic;
            }

            public String getInsuranceDate() {
                return insuranceDate;
            }

            public void setInsuranceDate(String insuranceDate) {
                this.insuranceDate = insuranceDate;
            }

            public String getThirdInsurance() {
                return thirdInsurance;
            }

            public void setThirdInsurance(String thirdInsurance) {
                this.thirdInsurance = thirdInsurance;
            }

            public String getThirdInsuranceDate() {
                return thirdInsuranceDate;
            }

            public void setThirdInsuranceDate(String thirdInsuranceDate) {
                this.thirdInsuranceDate = thirdInsuranceDate;
            }

            public String getLegalVoucher() {
                return legalVoucher;
            }

            public void setLegalVoucher(String legalVoucher) {
                this.legalVoucher = legalVoucher;
            }

            public String getIsPeccancy() {
                return isPeccancy;
            }

            public void setIsPeccancy(String isPeccancy) {
                this.isPeccancy = isPeccancy;
            }

            public String getIsMortgageCar() {
                return isMortgageCar;
            }

            public void setIsMortgageCar(String isMortgageCar) {
                this.isMortgageCar = isMortgageCar;
            }

            public String getTransferRequest() {
                return transferRequest;
            }

            public void setTransferRequest(String transferRequest) {
                this.transferRequest = transferRequest;
            }

            /**
             * Null becomes ""; a non-null value is returned without trimming or units added.
             */
            public String getMileage() {
                return mileage == null ? "" : mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getOilType() {
                return oilType == null ? "" : oilType;
            }

            public void setOilType(String oilType) {
                this.oilType = oilType;
            }

            public String getIsBigFix() {
                return isBigFix;
            }

            public void setIsBigFix(String isBigFix) {
                this.isBigFix = isBigFix;
            }

            public String getIsSafed() {
                return isSafed;
            }

            public void setIsSafed(String isSafed) {
                this.isSafed = isSafed;
            }

            /**
             * Null becomes ""; other values pass through.
             */
            public String getPlateColor() {
                return plateColor == null ? "" : plateColor;
            }

            public void setPlateColor(String plateColor) {
                this.plateColor = plateColor;
            }

            /**
             * Adds a unit only when a value is present. Null gives "" with no unit, and "9.6"
             * gives "9.6米". The check is for null only, so an empty stored string gives "米" alone.
             */
            public String getBoxLength() {
                return boxLength == null ? "" : boxLength + "米";
            }

            /**
             * Pass the bare number here. A value already ending in the unit gets it twice on read,
             * so "9.6米" becomes "9.6米米".
             */
            public void setBoxLength(String boxLength) {
                this.boxLength = boxLength;
            }

            public String getTrailerType() {
                return trailerType;
            }

            public void setTrailerType(String trailerType) {
                this.trailerType = trailerType;
            }

            public String getBoardHeight() {
                return boardHeight;
            }

            public void setBoardHeight(String boardHeight) {
                this.boardHeight = boardHeight;
            }

            /**
             * Null becomes "", so an image loader gets an empty path instead of null. An empty
             * path still has to be handled as "no picture".
             */
            public String getTruckNameplatePic() {
                return truckNameplatePic == null ? "" : truckNameplatePic;
            }

            public void setTruckNameplatePic(String truckNameplatePic) {
                this.truckNameplatePic = truckNameplatePic;
            }

            public String getLeftFrontPic() {
                return leftFrontPic == null ? "" : leftFrontPic;
            }

            public void setLeftFrontPic(String leftFrontPic) {
                this.leftFrontPic = leftFrontPic;
            }

            public String getRightBackPic() {
                return rightBackPic == null ? "" : rightBackPic;
            }

            public void setRightBackPic(String rightBackPic) {
                this.rightBackPic = rightBackPic;
            }

            public String getFaceTruckPic() {
                return faceTruckPic == null ? "" : faceTruckPic;
            }

            public void setFaceTruckPic(String faceTruckPic) {
                this.faceTruckPic = faceTruckPic;
            }

            public String getPlatePic() {
                return platePic == null ? "" : platePic;
            }

            public void setPlatePic(String platePic) {
                this.platePic = platePic;
            }

            public String getDriveCabPic() {
                return driveCabPic == null ? "" : driveCabPic;
            }

            public void setDriveCabPic(String driveCabPic) {
                this.driveCabPic = driveCabPic;
            }

            public String getFrontWheelPic() {
                return frontWheelPic == null ? "" : frontWheelPic;
            }

            public void setFrontWheelPic(String frontWheelPic) {
                this.frontWheelPic = frontWheelPic;
            }

            public String getBackWheelPic() {
                return backWheelPic == null ? "" : backWheelPic;
            }

            public void setBackWheelPic(String backWheelPic) {
                this.backWheelPic = backWheelPic;
            }

            public String getFrontFramePic() {
                return frontFramePic == null ? "" : frontFramePic;
            }

            public void setFrontFramePic(String frontFramePic) {
                this.frontFramePic = frontFramePic;
            }

            public String getGlassAndNoPic() {
                return glassAndNoPic == null ? "" : glassAndNoPic;
            }

            public void setGlassAndNoPic(String glassAndNoPic) {
                this.glassAndNoPic = glassAndNoPic;
            }

            public String getFaceEnginePic() {
                return faceEnginePic == null ? "" : faceEnginePic;
            }

            public void setFaceEnginePic(String faceEnginePic) {
                this.faceEnginePic = faceEnginePic;
            }

            public String getLeftEnginePic() {
                return leftEnginePic == null ? "" : leftEnginePic;
            }

            public void setLeftEnginePic(String leftEnginePic) {
                this.leftEnginePic = leftEnginePic;
            }

            public String getDownEnginePic() {
                return downEnginePic == null ? "" : downEnginePic;
            }

            public void setDownEnginePic(String downEnginePic) {
                this.downEnginePic = downEnginePic;
            }

            public String getUpTransmissionPic() {
                return upTransmissionPic == null ? "" : upTransmissionPic;
            }

            public void setUpTransmissionPic(String upTransmissionPic) {
                this.upTransmissionPic = upTransmissionPic;
            }

            public String getBodyFramePic() {
                return bodyFramePic == null ? "" : bodyFramePic;
            }

            public void setBodyFramePic(String bodyFramePic) {
                this.bodyFramePic = bodyFramePic;
            }

            public String getShaftPic() {
                return shaftPic == null ? "" : shaftPic;
            }

            public void setShaftPic(String shaftPic) {
                this.shaftPic = shaftPic;
            }

            public String getBackDriveAxlePic() {
                return backDriveAxlePic == null ? "" : backDriveAxlePic;
            }

            public void setBackDriveAxlePic(String backDriveAxlePic) {
                this.backDriveAxlePic = backDriveAxlePic;
            }

            public String getDashboardPic() {
                return dashboardPic == null ? "" : dashboardPic;
            }

            public void setDashboardPic(String dashboardPic) {
                this.dashboardPic = dashboardPic;
            }

            public String getRegistrationPic() {
                return registrationPic == null ? "" : registrationPic;
            }

            public void setRegistrationPic(String registrationPic) {
                this.registrationPic = registrationPic;
            }

            public String getTravelLicensePic() {
                return travelLicensePic == null ? "" : travelLicensePic;
            }

            public void setTravelLicensePic(String travelLicensePic) {
                this.travelLicensePic = travelLicensePic;
            }

            /**
             * Same null-to-"" rule as the other truck pictures; the stored field stays null.
             */
            public String getBackTruckPic() {
                return backTruckPic == null ? "" : backTruckPic;
            }

            public void setBackTruckPic(String backTruckPic) {
                this.backTruckPic = backTruckPic;
            }

            public String getRightTruckPic() {
                return rightTruckPic == null ? "" : rightTruckPic;
            }

            public void setRightTruckPic(String rightTruckPic) {
                this.rightTruckPic = rightTruckPic;
            }

            public String getLeftTruckPic() {
                return leftTruckPic == null ? "" : leftTruckPic;
            }

            public void setLeftTruckPic(String leftTruckPic) {
                this.leftTruckPic = leftTruckPic;
            }

            public String getTyrePic() {
                return tyrePic == null ? "" : tyrePic;
            }

            public void setTyrePic(String tyrePic) {
                this.tyrePic = tyrePic;
            }

            /**
             * Raw value, may be null; there is no fallback name.
             */
            public String getSaleUserName() {
                return saleUserName;
            }

            public void setSaleUserName(String saleUserName) {
                this.saleUserName = saleUserName;
            }

            /**
             * Returns 0 when no id was set, so a zero id here likely means the data record was
             * never filled.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Null becomes ""; a stored "" and a missing model read the same.
             */
            public String getModel() {
                return model == null ? "" : model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getBrand() {
                return brand == null ? "" : brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            /**
             * Kept as a string, so it is not parsed or range-checked; null reads as "".
             */
            public String getCarYear() {
                return carYear == null ? "" : carYear;
            }

            public void setCarYear(String carYear) {
                this.carYear = carYear;
            }


        }
    }
}

/*
 * Holds a response with an int code, a message and a list of DataBean entries, each describing one
 * car model with pictures, drive and motor details, a lowest price and ids. Every member is a
 * plain getter or setter except getMotorMaxHorsepower, which formats its value on read. The boxed
 * Integer fields can be null, while the int and double fields fall back to 0, so callers must
 * treat the two kinds differently.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.text.TextUtils;

import java.util.List;

public class ChexiBean {

    /**
     * Starts at 0 when never set.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, which differs from an empty list, so iterate only after a null
     * check.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private String version;
        private String appearancePic;
        private String driveForm;
        private String panoramaPic;
        private String modelCode;
        private String brandSeries;
        /**
         * Boxed, so it can be null; unboxing a null value into an int throws NullPointerException.
         */
        private Integer zs;
        private String model;
        private String seriesModel;
        private String publicModel;
        private String brand;
        private String carLength;
        private String motorMaxHorsepower;
        /**
         * Also a boxed Integer: an absent id reads as null, while goodsId below reads as 0.
         */
        private Integer id;
        /**
         * A plain double, so a missing price reads as 0.0 rather than null.
         */
        private double lowestPrice;
        private String motorType;
        private String gearboxForwardGear;
        private String chassisRearSpeed;
        /**
         * consultType and goodsId are primitive ints and default to 0 when never set.
         */
        private int consultType;
        private int goodsId;
        public int getConsultType() {
            return consultType;
        }

        public void setConsultType(int consultType) {
            this.consultType = consultType;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getMotorType() {
            return motorType;
        }

        public void setMotorType(String motorType) {
            this.motorType = motorType;
        }

        public String getGearboxForwardGear() {
            return gearboxForwardGear;
        }

        public void setGearboxForwardGear(String gearboxForwardGear) {
            this.gearboxForwardGear = gearboxForwardGear;
        }

        public String getChassisRearSpeed() {
            return chassisRearSpeed;
        }

        public void setChassisRearSpeed(String chassisRearSpeed) {
            this.chassisRearSpeed = chassisRearSpeed;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(double lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAppearancePic() {
            return appearancePic;
        }

        public void setAppearancePic(String appearancePic) {
            this.appearancePic = appearancePic;
        }

        public String getDriveForm() {
            return driveForm;
        }

        public void setDriveForm(String driveForm) {
            this.driveForm = driveForm;
        }

        public String getPanoramaPic() {
            return panoramaPic;
        }

        public void setPanoramaPic(String panoramaPic) {
            this.panoramaPic = panoramaPic;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getBrandSeries() {
            return brandSeries;
        }

        public void setBrandSeries(String brandSeries) {
            this.brandSeries = brandSeries;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        /**
         * Returns an empty string when the stored value is null or empty, and otherwise the value
         * with the suffix 马力 appended; for example a stored "150" comes back as "150马力". Because
         * the setter stores the raw text, passing this getter's result back into
         * setMotorMaxHorsepower appends the suffix a second time.
         */
        public String getMotorMaxHorsepower() {
            return TextUtils.isEmpty(motorMaxHorsepower)?"":motorMaxHorsepower+"马力";
        }

        /**
         * Stores the raw text; the suffix is added only when the value is read.
         */
        public void setMotorMaxHorsepower(String motorMaxHorsepower) {
            this.motorMaxHorsepower = motorMaxHorsepower;
        }

        public Integer getZs() {
            return zs;
        }

        public void setZs(Integer zs) {
            this.zs = zs;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSeriesModel() {
            return seriesModel;
        }

        public void setSeriesModel(String seriesModel) {
            this.seriesModel = seriesModel;
        }


        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPublicModel() {
            return publicModel;
        }

        public void setPublicModel(String publicModel) {
            this.publicModel = publicModel;
        }
    }
}

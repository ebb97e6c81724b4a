/*
 * Data holders for a response carrying a code, a message and a list of car model entries. Each
 * DataBean describes one model's price, drivetrain, gearbox, pictures and identifiers. Every
 * accessor stores or returns its field unchanged except getMotorMaxHorsepower, which formats the
 * stored value for display instead of returning it raw.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.text.TextUtils;

import java.util.List;

public class ChexiBean {

    private int code;
    private String message;
    /**
     * Null until setData is called; getData hands back the stored list itself.
     */
    private List<DataBean> data;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public List<DataBean> getData() { return data; }

    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {

        /**
         * Primitive ints such as consultType and goodsId read as 0 when unset, unlike zs and id
         * below.
         */
        private int consultType;
        private int goodsId;
        private String motorType;
        private String gearboxForwardGear;
        private String chassisRearSpeed;
        /**
         * An unset lowest price reads as 0.0, the same as a real price of zero.
         */
        private double lowestPrice;
        private String brandSeries;
        private String version;
        private String appearancePic;
        private String driveForm;
        private String panoramaPic;
        private String modelCode;
        private String brand;
        private String seriesModel;
        private String model;
        private String carLength;
        private String motorMaxHorsepower;
        /**
         * Boxed Integer, so zs and id can be null. Assigning getZs() or getId() to an int while
         * the value is null throws NullPointerException on unboxing.
         */
        private Integer zs;
        private Integer id;
        private String publicModel;

        public int getConsultType() { return consultType; }

        public void setConsultType(int consultType) { this.consultType = consultType; }

        public int getGoodsId() { return goodsId; }

        public void setGoodsId(int goodsId) { this.goodsId = goodsId; }

        public String getMotorType() { return motorType; }

        public void setMotorType(String motorType) { this.motorType = motorType; }

        public String getGearboxForwardGear() { return gearboxForwardGear; }

        public void setGearboxForwardGear(String gearboxForwardGear) { this.gearboxForwardGear = gearboxForwardGear; }

        public String getChassisRearSpeed() { return chassisRearSpeed; }

        public void setChassisRearSpeed(String chassisRearSpeed) { this.chassisRearSpeed = chassisRearSpeed; }

        public double getLowestPrice() { return lowestPrice; }

        public void setLowestPrice(double lowestPrice) { this.lowestPrice = lowestPrice; }

        public String getBrandSeries() { return brandSeries; }

        public void setBrandSeries(String brandSeries) { this.brandSeries = brandSeries; }

        public String getVersion() { return version; }

        public void setVersion(String version) { this.version = version; }

        public String getAppearancePic() { return appearancePic; }

        public void setAppearancePic(String appearancePic) { this.appearancePic = appearancePic; }

        public String getDriveForm() { return driveForm; }

        public void setDriveForm(String driveForm) { this.driveForm = driveForm; }

        public String getPanoramaPic() { return panoramaPic; }

        public void setPanoramaPic(String panoramaPic) { this.panoramaPic = panoramaPic; }

        public String getModelCode() { return modelCode; }

        public void setModelCode(String modelCode) { this.modelCode = modelCode; }

        public String getBrand() { return brand; }

        public void setBrand(String brand) { this.brand = brand; }

        public String getSeriesModel() { return seriesModel; }

        public void setSeriesModel(String seriesModel) { this.seriesModel = seriesModel; }

        public String getModel() { return model; }

        public void setModel(String model) { this.model = model; }

        public String getCarLength() { return carLength; }

        public void setCarLength(String carLength) { this.carLength = carLength; }

        /**
         * Returns an empty string for a null or empty value; otherwise it returns the stored text
         * with the unit suffix 马力 (horsepower) appended, so a stored "150" gives "150马力". The
         * setter stores raw text, so passing this getter's result back into setMotorMaxHorsepower
         * adds the suffix a second time, giving "150马力马力".
         */
        public String getMotorMaxHorsepower() {
            // TextUtils.isEmpty is true for both null and zero length, so neither case reaches the
            // concatenation, which would otherwise yield "null马力" for null.
            if(TextUtils.isEmpty(motorMaxHorsepower)){
                return "";
            }
            return motorMaxHorsepower+"马力";

        }

        /**
         * Stores the raw value without the suffix; the getter adds it on read.
         */
        public void setMotorMaxHorsepower(String motorMaxHorsepower) { this.motorMaxHorsepower = motorMaxHorsepower; }

        public Integer getZs() { return zs; }

        public void setZs(Integer zs) { this.zs = zs; }

        public Integer getId() { return id; }

        public void setId(Integer id) { this.id = id; }

        public String getPublicModel() { return publicModel; }

        public void setPublicModel(String publicModel) { this.publicModel = publicModel; }
    }
}

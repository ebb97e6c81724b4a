/*
 * Carries a list of the user's used-truck listings together with two int values, current and
 * count, which are only stored. getData never returns null. Each listing's getters trim the text
 * and substitute a default: "" for most fields, and "0" for saleTime and auditState. Every listing
 * value, including price, year and mileage, is a string, so nothing here parses or checks numbers
 * or dates.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二手车信息列表
 */
public class ShopUsedCarListDataBean extends HostDataBean {

    /**
     * Stored as received and not read by any method here.
     */
    private int current;
    private int count;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        // A missing list gives a new empty ArrayList that is not stored, so adding to it changes
        // nothing in this object.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One listing. Each getter maps a value flagged by DataUtils.isNullString to its default and
     * trims anything else.
     */
    public static class DataBean {

        // carId：二手车id
        // faceTruckPic：车图片
        // carNum：车牌号
        // carYear：注册年份
        //wishPrice：预设售价
        //emission：排放标准
        //driveForm：驱动形式
        //model：车型，brand：品牌，maxPower：发动机功率
        // mileage：公里数
        //saleState：出售状态
        //saleTime：出售时间
        //auditState：审核状态

        private String carId;
        /**
         * The picture value is returned as sent apart from trimming, and no base address is
         * prepended here.
         */
        private String faceTruckPic;
        private String carNum;
        private String carYear;
        /**
         * Price, year, power and mileage are text, so values such as "12.5" or "120000" pass
         * through with only their outer whitespace removed.
         */
        private String wishPrice;
        private String emission;
        private String driveForm;
        private String model;
        private String maxPower;
        private String brand;
        private String mileage;
        /**
         * saleState and auditState are strings, so checking them against a code needs equals, not
         * ==.
         */
        private String saleState;
        private String saleTime;
        private String auditState;

        public String getCarId() {
            return DataUtils.isNullString(carId)?"":carId.trim();
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getFaceTruckPic() {
            return DataUtils.isNullString(faceTruckPic)?"":faceTruckPic.trim();
        }

        public void setFaceTruckPic(String faceTruckPic) {
            this.faceTruckPic = faceTruckPic;
        }

        public String getCarNum() {
            return DataUtils.isNullString(carNum)?"":carNum.trim();
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarYear() {
            return DataUtils.isNullString(carYear)?"":carYear.trim();
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public String getWishPrice() {
            return DataUtils.isNullString(wishPrice)?"":wishPrice.trim();
        }

        public void setWishPrice(String wishPrice) {
            this.wishPrice = wishPrice;
        }

        public String getEmission() {
            return DataUtils.isNullString(emission)?"":emission.trim();
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public String getDriveForm() {
            return DataUtils.isNullString(driveForm)?"":driveForm.trim();
        }

        public void setDriveForm(String driveForm) {
            this.driveForm = driveForm;
        }

        public String getModel() {
            return DataUtils.isNullString(model)?"":model.trim();
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMaxPower() {
            return DataUtils.isNullString(maxPower)?"":maxPower.trim();
        }

        public void setMaxPower(String maxPower) {
            this.maxPower = maxPower;
        }

        public String getBrand() {
            return DataUtils.isNullString(brand)?"":brand.trim();
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getMileage() {
            return DataUtils.isNullString(mileage)?"":mileage.trim();
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getSaleState() {
            return DataUtils.isNullString(saleState)?"":saleState.trim();
        }

        public void setSaleState(String saleState) {
            this.saleState = saleState;
        }

        public String getSaleTime() {
            // A missing sale time reads as "0" rather than "", so parsing the result as a number
            // succeeds even when the value is missing.
            return DataUtils.isNullString(saleTime)?"0":saleTime.trim();
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public String getAuditState() {
            // A missing audit state also reads as "0", so it cannot be told apart from an explicit
            // "0".
            return DataUtils.isNullString(auditState)?"0":auditState.trim();
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }
    }
}

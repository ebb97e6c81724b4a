/*
 * Holds one parsed car-listing response: a message, an int code and a nested result, data and
 * records chain in which each record carries one car's fields, mostly as strings with an int id.
 * The getters for message, saleTime and wishPrice replace missing values with display text. Every
 * other getter returns its field as stored, which may be null. Callers reach the cars through
 * getResult().getData().getRecords(), and any link in that chain can be null.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.text.TextUtils;

import java.util.List;

public class ListCarBean {

  private String message;
  private ResultBean result;
  /**
   * Stays 0 when it is never set, so a missing code cannot be told apart from an explicit 0.
   */
  private int code;

  /**
   * A null message becomes a fixed network-error prompt, so callers can show it in a toast without
   * a null check. An empty string is returned unchanged.
   */
  public String getMessage() {
    if (message == null) {
      return "网络异常，请稍后重试";
    }
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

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
   * Wrapper with one field whose only job is to hold the data level of the chain.
   */
  public static class ResultBean {

    private DataBean data;

    public DataBean getData() {
      return data;
    }

    public void setData(DataBean data) {
      this.data = data;
    }

    /**
     * The records list is stored and returned as the same reference, so changes a caller makes to
     * it show up here.
     */
    public static class DataBean {
      private List<RecordsBean> records;

      public List<RecordsBean> getRecords() {
        return records;
      }

      public void setRecords(List<RecordsBean> records) {
        this.records = records;
      }

      public static class RecordsBean {

        private String brand;
        private String brandSeries;
        /**
         * An int rather than a String, so it reads 0 when the field was never set.
         */
        private int carId;
        private String model;
        private String seriesModel;
        private String cityName;
        private String faceTruckPic;
        private String mileage;
        private String carYear;
        private String wishPrice;
        private String saleState;
        private String auditState;
        private String saleTime;

        /**
         * A null sale time becomes an empty string so it can be shown directly. Any other value,
         * including an empty one, passes through unchanged.
         */
        public String getSaleTime() {
          if (saleTime == null) {
            return "";
          }
          return saleTime;
        }

        public void setSaleTime(String saleTime) {
          this.saleTime = saleTime;
        }

        public String getAuditState() {
          return auditState;
        }

        public void setAuditState(String auditState) {
          this.auditState = auditState;
        }

        public String getSaleState() {
          return saleState;
        }

        public void setSaleState(String saleState) {
          this.saleState = saleState;
        }

        /**
         * These two fields are declared partway through the class but behave like the others:
         * plain storage with pass-through accessors.
         */
        private String maxPower;
        private String driveForm;

        public String getMaxPower() {
          return maxPower;
        }

        public void setMaxPower(String maxPower) {
          this.maxPower = maxPower;
        }

        public String getDriveForm() {
          return driveForm;
        }

        public void setDriveForm(String driveForm) {
          this.driveForm = driveForm;
        }

        public String getCityName() {
          return cityName;
        }

        public void setCityName(String cityName) {
          this.cityName = cityName;
        }

        public String getMileage() {
          return mileage;
        }

        public void setMileage(String mileage) {
          this.mileage = mileage;
        }

        public String getFaceTruckPic() {
          return faceTruckPic;
        }

        public void setFaceTruckPic(String faceTruckPic) {
          this.faceTruckPic = faceTruckPic;
        }

        public String getCarYear() {
          return carYear;
        }

        public void setCarYear(String carYear) {
          this.carYear = carYear;
        }

        /**
         * A null or empty price returns the fixed negotiable-price text. Any other value has the
         * wan unit appended, so "12.5" is returned as "12.5万". The setter keeps the raw value, so
         * passing this getter's output back into setWishPrice would give "12.5万万".
         */
        public String getWishPrice() {
          if (TextUtils.isEmpty(wishPrice)) {
            return "价格可议";
          }
          return wishPrice + "万";
        }

        public void setWishPrice(String wishPrice) {
          this.wishPrice = wishPrice;
        }

        public int getCarId() {
          return carId;
        }

        public void setCarId(int carId) {
          this.carId = carId;
        }

        public String getBrandSeries() {
          return brandSeries;
        }

        public void setBrandSeries(String brandSeries) {
          this.brandSeries = brandSeries;
        }

        public String getModel() {
          return model;
        }

        public void setModel(String model) {
          this.model = model;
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
      }
    }
  }
}

/*
 * Plain data holders for a response with a message, a numeric code and a result that wraps a list
 * of car offer entries. BuyBean holds the top level, its nested ResultBean holds the list, and
 * each ListBean holds one entry's prices, coupon details and car description. The classes have no
 * logic beyond getters and setters. Nothing is validated, and any field never set keeps its Java
 * default of null, 0 or 0.0.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import java.util.List;

public class BuyBean {


  private String message;

  /**
   * Null until setResult is called, so a caller reading getResult().getList() must check both
   * levels for null.
   */
  private ResultBean result;

  /**
   * Primitive int, so an unset code reads as 0 and cannot be told apart from a code that was set
   * to 0.
   */
  private int code;

  public String getMessage() {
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


  public static class ResultBean {

    private List<ListBean> list;

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this ResultBean.
     */
    public List<ListBean> getList() {
      return list;
    }

    public void setList(List<ListBean> list) {
      this.list = list;
    }


    public static class ListBean {

      /**
       * The money and price amounts are doubles, so absent values read as 0.0 rather than null.
       */
      private double couponMoney;
      private double discountMoney;
      private int couponNum;
      private double carPrice;
      /**
       * An unset id reads as 0, the same as a real id of 0.
       */
      private int couponId;
      private String driveForm;
      /**
       * Kept as the raw string it was set with; no date parsing happens here.
       */
      private String createTime;
      private String brandSeries;
      private String model;
      /**
       * Stored as a bare int; this class attaches no meaning to its values.
       */
      private int activityType;
      private String seriesModel;
      private String maxPower;
      private String promotionImg;
      private String brand;
      private String goodsName;

      public double getCouponMoney() {
        return couponMoney;
      }

      public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
      }

      public double getDiscountMoney() {
        return discountMoney;
      }

      public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
      }

      public int getCouponNum() {
        return couponNum;
      }

      public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
      }

      public double getCarPrice() {
        return carPrice;
      }

      public void setCarPrice(double carPrice) {
        this.carPrice = carPrice;
      }

      public int getCouponId() {
        return couponId;
      }

      public void setCouponId(int couponId) {
        this.couponId = couponId;
      }

      public String getDriveForm() {
        return driveForm;
      }

      public void setDriveForm(String driveForm) {
        this.driveForm = driveForm;
      }

      public String getCreateTime() {
        return createTime;
      }

      public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

      public int getActivityType() {
        return activityType;
      }

      public void setActivityType(int activityType) {
        this.activityType = activityType;
      }

      public String getSeriesModel() {
        return seriesModel;
      }

      public void setSeriesModel(String seriesModel) {
        this.seriesModel = seriesModel;
      }

      public String getMaxPower() {
        return maxPower;
      }

      public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
      }

      public String getPromotionImg() {
        return promotionImg;
      }

      public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
      }

      public String getBrand() {
        return brand;
      }

      public void setBrand(String brand) {
        this.brand = brand;
      }

      public String getGoodsName() {
        return goodsName;
      }

      public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
      }
    }
  }
}

/*
 * Holds one response with a status code and a single DataBean that describes one cargo listing:
 * origin and destination address parts, vehicle and handling requirements, quantities, price,
 * shipper details and route coordinates. Most accessors read or write a field directly, so callers
 * get back whatever was stored, including null. Three getters behave differently. The picture and
 * transport-type getters turn null into an empty string. The detail-type-name getter falls back to
 * the general type name, so what it returns can differ from what was last set.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

public class HuoYuanXiangBean
{

    /**
     * A primitive int, so it reads as 0 until a value is set.
     */
    private int code;//响应码
    /**
     * Stays null until setData is called; getData returns it as is, so check for null before
     * reading listing fields.
     */
    private DataBean data;//数据

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    /**
     * One listing. Every text value is held as a String, including numeric-looking ones such as
     * weight, volume and unit price, and any of them may be null unless its getter says otherwise.
     */
    public static class DataBean
    {

        private String shipperGoodsFormAdderss;//起始地址
        private String shipperGoodsFormArea;//起始区县
        private String shipperGoodsFormCity;//起始城市
        private String shipperGoodsFormProvince;//起始省
        private String shipperGoodsHandling;//是否需要装卸
        private String shipperGoodsNeedCarLength;//车长要求
        private String shipperGoodsNeedCarModel;//车型要求
        /**
         * Held as one String; the getter below maps null to an empty string.
         */
        private String shipperGoodsPic;//图片列表
        private String shipperGoodsRemark;//备注
        private String shipperGoodsTime;//运输时间
        private String shipperGoodsToAddress;//目的地址
        private String shipperGoodsToArea;//目的区县
        private String shipperGoodsToCity;//目的城市
        private String shipperGoodsToProvince;//目的省
        private String shipperGoodsTransportType;//运费支付方式
        private String shipperGoodsTypeName;//货源类型
        private String shipperId;
        private String shipperMarket;//市场查看
        private String shipperName;//货主姓名
        private String shipperSendNum;
        private String shipperGoodsVehicleType;
        /**
         * Weight, volume and unit price are kept as Strings, so any arithmetic needs parsing
         * first. A null or non-numeric value will fail at the parse, not here.
         */
        private String shipperGoodsWeight;//重量
        private String shipperGoodsVolume;//体积
        private String shipperGoodsUnitPrice;//单价
        private String shipperGoodsExesUnit;//单位
        private String shipperGoodsDetailTypeName;//货源品名
        private String shipperPhoto;//货主头像
        /**
         * The four coordinates are primitive doubles, so an unset coordinate reads as 0.0 and
         * cannot be told apart from a real zero value.
         */
        private double formLng;//起始经度
        private double formLat;//起始纬度
        private double toLng;//结束经度
        private double toLat;//结束纬度

        /**
         * Returns "" for null so callers can test or split the value without a null check. A
         * stored "" comes back unchanged.
         */
        public String getShipperGoodsPic()
        {
            return shipperGoodsPic == null ? "" : shipperGoodsPic;
        }

        public void setShipperGoodsPic(String shipperGoodsPic)
        {
            this.shipperGoodsPic = shipperGoodsPic;
        }

        public double getFormLng()
        {
            return formLng;
        }

        public void setFormLng(double formLng)
        {
            this.formLng = formLng;
        }

        public double getFormLat()
        {
            return formLat;
        }

        public void setFormLat(double formLat)
        {
            this.formLat = formLat;
        }

        public double getToLng()
        {
            return toLng;
        }

        public void setToLng(double toLng)
        {
            this.toLng = toLng;
        }

        public double getToLat()
        {
            return toLat;
        }

        public void setToLat(double toLat)
        {
            this.toLat = toLat;
        }


        /**
         * TextUtils.isEmpty treats both null and "" as empty. In that case the general type name
         * is returned instead. For example, detail "" with type "Steel" gives "Steel", while
         * detail "Rebar" gives "Rebar". If both fields are null, the result is null.
         */
        public String getShipperGoodsDetailTypeName()
        {
            if (TextUtils.isEmpty(shipperGoodsDetailTypeName))
            {
                return shipperGoodsTypeName;
            }
            return shipperGoodsDetailTypeName;
        }

        /**
         * Stores the value as given. Storing null or "" does not blank the displayed name, because
         * the getter then falls back to shipperGoodsTypeName.
         */
        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName)
        {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        /**
         * A String in this class, while HuoZhuHuoYuanBean.DataBean holds the same-named value as a
         * long, so the two cannot be copied across without conversion.
         */
        public String getShipperGoodsTime()
        {
            return shipperGoodsTime;
        }

        public void setShipperGoodsTime(String shipperGoodsTime)
        {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public String getShipperGoodsNeedCarLength()
        {
            return shipperGoodsNeedCarLength;
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength)
        {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsFormProvince()
        {
            return shipperGoodsFormProvince;
        }

        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince)
        {
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        public String getShipperGoodsFormCity()
        {
            return shipperGoodsFormCity;
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity)
        {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea()
        {
            return shipperGoodsFormArea;
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea)
        {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        public String getShipperGoodsFormAdderss()
        {
            return shipperGoodsFormAdderss;
        }

        public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss)
        {
            this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
        }

        public String getShipperGoodsToProvince()
        {
            return shipperGoodsToProvince;
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince)
        {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public String getShipperGoodsToCity()
        {
            return shipperGoodsToCity;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity)
        {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsToArea()
        {
            return shipperGoodsToArea;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea)
        {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public String getShipperGoodsToAddress()
        {
            return shipperGoodsToAddress;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress)
        {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        /**
         * Returns the raw field, not the fallback used by getShipperGoodsDetailTypeName, so it may
         * be null.
         */
        public String getShipperGoodsTypeName()
        {
            return shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName)
        {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsWeight()
        {
            return shipperGoodsWeight;
        }

        public void setShipperGoodsWeight(String shipperGoodsWeight)
        {
            this.shipperGoodsWeight = shipperGoodsWeight;
        }

        public String getShipperGoodsVolume()
        {
            return shipperGoodsVolume;
        }

        public void setShipperGoodsVolume(String shipperGoodsVolume)
        {
            this.shipperGoodsVolume = shipperGoodsVolume;
        }

        public String getShipperGoodsUnitPrice()
        {
            return shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice)
        {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        public String getShipperGoodsExesUnit()
        {
            return shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit)
        {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        /**
         * Maps null to "" so string comparisons on the result do not throw. HuoZhuHuoYuanBean's
         * version of this getter does not do this.
         */
        public String getShipperGoodsTransportType()
        {
            return shipperGoodsTransportType == null ? "" : shipperGoodsTransportType;
        }

        /**
         * Accepts null; only the getter hides it.
         */
        public void setShipperGoodsTransportType(String shipperGoodsTransportType)
        {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        public String getShipperGoodsVehicleType()
        {
            return shipperGoodsVehicleType;
        }

        public void setShipperGoodsVehicleType(String shipperGoodsVehicleType)
        {
            this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        }

        public String getShipperGoodsNeedCarModel()
        {
            return shipperGoodsNeedCarModel;
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel)
        {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        public String getShipperGoodsHandling()
        {
            return shipperGoodsHandling;
        }

        public void setShipperGoodsHandling(String shipperGoodsHandling)
        {
            this.shipperGoodsHandling = shipperGoodsHandling;
        }

        public String getShipperId()
        {
            return shipperId;
        }

        public void setShipperId(String shipperId)
        {
            this.shipperId = shipperId;
        }

        public String getShipperName()
        {
            return shipperName;
        }

        public void setShipperName(String shipperName)
        {
            this.shipperName = shipperName;
        }

        public String getShipperPhoto()
        {
            return shipperPhoto;
        }

        public void setShipperPhoto(String shipperPhoto)
        {
            this.shipperPhoto = shipperPhoto;
        }

        public String getShipperGoodsRemark() {
            return shipperGoodsRemark;
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

        /**
         * Like the other plain getters, returns null when nothing was stored, with no empty-string
         * default.
         */
        public String getShipperMarket()
        {
            return shipperMarket;
        }

        public void setShipperMarket(String shipperMarket)
        {
            this.shipperMarket = shipperMarket;
        }

        /**
         * The send count is a String here too, so a numeric use needs parsing and a null check.
         */
        public String getShipperSendNum()
        {
            return shipperSendNum;
        }

        public void setShipperSendNum(String shipperSendNum)
        {
            this.shipperSendNum = shipperSendNum;
        }
    }
}

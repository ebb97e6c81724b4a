/*
 * Holds a parsed company-supply list response: a result list of ResultBean rows, each carrying
 * origin and destination address parts, a trip distance, ids, transport type, fee unit, cargo type
 * names, vehicle needs, a final price and a remark. Setters store values as given, and the getters
 * normalise them on every read. A string that DataUtils.isNullString rejects becomes "", and any
 * other string is trimmed. Two getters use other fallbacks: the distance becomes a fixed notice
 * text, and the detail type name falls back to the type name. getResult never returns null.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业供应列表数据类。
 */
public class CompanySupplyListDataBean extends HostDataBean {
    /**
     * 供应列表信息。
     * <p>
     * 该列表包含供应的详细信息。
     */
    private List<ResultBean> result;

    /**
     * 获取供应列表。
     * <p>
     * 如果结果为null，返回一个空的ArrayList，以避免空指针异常。
     *
     * @return 结果对象列表。
     */
    public List<ResultBean> getResult() {
        // The empty list is created fresh on each call and not stored, so items added to it are
        // lost and the next call returns another empty list.
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * 设置结果列表。
     *
     * @param result 要设置的结果列表。
     */
    public void setResult(List<ResultBean> result) {
        // Null is accepted here and masked by getResult.
        this.result = result;
    }

    /**
     * 表示用于企业供应列表的结果bean。
     * <p>
     * 此类封装了企业供应请求的响应数据，
     * 包括货物的详细信息、地址、运输细节和价格信息。
     */
    public static class ResultBean {
        /**
         * 发货地址的省份。
         */
        private String shipperGoodsFormProvince;

        /**
         * 发货地址的所在城市。
         */
        private String shipperGoodsFormCity;

        /**
         * 发货地址的地区。
         */
        private String shipperGoodsFormArea;

        /**
         * 发货的详细地址。
         */
        private String shipperGoodsFormAddress;

        /**
         * 目的地地址的省份。
         */
        private String shipperGoodsToProvince;

        /**
         * 目的地地址的城市。
         */
        private String shipperGoodsToCity;

        /**
         * 目的地地址的区域。
         */
        private String shipperGoodsToArea;

        /**
         * 目的地的具体地址。
         */
        private String shipperGoodsToAddress;

        /**
         * 发货地和目的地之间的距离。
         */
        private String fromToDistance;

        /**
         * 发货货物的唯一标识符。
         */
        private String shipperGoodsId;

        /**
         * 货源编号。
         */
        private String goodsSourceCode;

        /**
         * 表示货物的运输类型。
         */
        private int shipperGoodsTransportType;

        /**
         * 货物的费用单位。
         */
        private String shipperGoodsExesUnit;

        /**
         * 表示托运人货物的类型名称。
         */
        private String shipperGoodsTypeName;

        /**
         * 货物的详细类型名称。
         */
        private String shipperGoodsDetailTypeName;

        /**
         * 运输货物所需的车辆长度。
         */
        private String shipperGoodsNeedCarLength;

        /**
         * 运输货物所需的车型。
         */
        private String shipperGoodsNeedCarModel;

        /**
         * 发货货物的最终价格。
         */
        private double shipperGoodsFinalPrice;

        /**
         * 与货物相关的额外备注或说明。
         */
        private String shipperGoodsRemark;

        /**
         * 获取发货省份。
         *
         * @return 发货省份，如果不可用则返回空字符串。
         */
        public String getShipperGoodsFormProvince() {
            // Trimming happens at read time only. For example " 江苏省 " is returned as "江苏省", while
            // the stored field keeps its spaces.
            return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
        }

        /**
         * 设置发货省份。
         *
         * @param shipperGoodsFormProvince 发货货物起始地址的省份。
         */
        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
            // Stored untrimmed; normalising is left to the getter.
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        /**
         * 获取发货货物的城市。
         *
         * @return 城市名称，如果不可用则返回空字符串。
         */
        public String getShipperGoodsFormCity() {
            // Same read-time rule as the province: empty becomes "", anything else is trimmed at
            // both ends.
            return DataUtils.isNullString(shipperGoodsFormCity) ? "" : shipperGoodsFormCity.trim();
        }

        /**
         * 设置货物起始的城市。
         *
         * @param shipperGoodsFormCity 货物起始地点的城市。
         */
        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        /**
         * 获取货物来源的区域信息。
         *
         * @return 区域名称，如果不可用则返回空字符串。
         */
        public String getShipperGoodsFormArea() {
            // The area is trimmed independently of the city, so a caller joining the two does not
            // pick up stray spaces between them.
            return DataUtils.isNullString(shipperGoodsFormArea) ? "" : shipperGoodsFormArea.trim();
        }

        /**
         * 设置货物开始的区域。
         *
         * @param shipperGoodsFormArea 货物开始的区域。
         */
        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        /**
         * 获取货物起始地址。
         *
         * @return 起始地址，或空字符串。
         */
        public String getShipperGoodsFormAddress() {
            // Only the ends are trimmed; inner spaces stay, so "  中山路 1号 " reads back as "中山路 1号".
            return DataUtils.isNullString(shipperGoodsFormAddress) ? "" : shipperGoodsFormAddress.trim();
        }

        /**
         * 设置货物的起始地址。
         *
         * @param shipperGoodsFormAddress 货物的起始地址。
         */
        public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
            this.shipperGoodsFormAddress = shipperGoodsFormAddress;
        }

        /**
         * 获取货物运往的省份。
         *
         * @return 省份，如果不可用则返回空字符串。
         */
        public String getShipperGoodsToProvince() {
            // Destination values follow the same empty-to-"" and trim rule as the origin getters
            // above.
            return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince.trim();
        }

        /**
         * 设置发货货物的目的省份。
         *
         * @param shipperGoodsToProvince 货物运往的省份。
         */
        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        /**
         * 获取目的地城市。
         *
         * @return 目的地城市，如果为空则返回空字符串。
         */
        public String getShipperGoodsToCity() {
            return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity.trim();
        }

        /**
         * 设置发货货物的目的地城市。
         *
         * @param shipperGoodsToCity 目的地城市。
         */
        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        /**
         * 获取目的地的区域名称。
         *
         * @return 区域名称。如果为空，则返回一个空字符串。
         */
        public String getShipperGoodsToArea() {
            // A missing area reads as "", so a caller can test it for emptiness without a null
            // check.
            return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea.trim();
        }

        /**
         * 设置目的地的区域。
         *
         * @param shipperGoodsToArea 目的地的区域。
         */
        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        /**
         * 获取货物运往的地址。
         *
         * @return 地址，去除空白后的结果。
         */
        public String getShipperGoodsToAddress() {
            // Returns the stored address with leading and trailing whitespace removed, or "" when
            // empty.
            return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress.trim();
        }

        /**
         * 设置发货货物的目的地地址。
         *
         * @param shipperGoodsToAddress 目的地的地址。
         */
        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        /**
         * 获取供应货物的起点和终点之间的距离。
         *
         * @return 起点到终点的距离，如果为空则返回“位置数据不合法”。
         */
        public String getFromToDistance() {
            // Unlike the other string getters, a missing distance yields the text "位置数据不合法" rather
            // than "". Callers that compare against that exact text therefore hide the distance.
            // Setting "" or null both lead to this text.
            return DataUtils.isNullString(fromToDistance) ? "位置数据不合法" : fromToDistance.trim();
        }

        /**
         * 设置发货地和目的地之间的距离。
         *
         * @param fromToDistance 表示发货地和目的地之间的距离。
         */
        public void setFromToDistance(String fromToDistance) {
            this.fromToDistance = fromToDistance;
        }

        /**
         * 获取货物ID。
         *
         * @return 货物ID。
         */
        public String getShipperGoodsId() {
            // Because of the trim, " A1 " and "A1" read back as the same id.
            return DataUtils.isNullString(shipperGoodsId) ? "" : shipperGoodsId.trim();
        }

        /**
         * 设置供应货物的唯一标识符。
         *
         * @param shipperGoodsId 供应货物的唯一标识符。
         */
        public void setShipperGoodsId(String shipperGoodsId) {
            this.shipperGoodsId = shipperGoodsId;
        }

        /**
         * 获取货源编号。
         *
         * @return 货源编号。如果原始值为空，则返回空字符串。
         */
        public String getGoodsSourceCode() {
            // The code is trimmed as well, so comparing two returned codes does not depend on
            // padding in the response.
            return DataUtils.isNullString(goodsSourceCode) ? "" : goodsSourceCode.trim();
        }

        /**
         * 设置货源编号。
         *
         * @param goodsSourceCode 货源编号。
         */
        public void setGoodsSourceCode(String goodsSourceCode) {
            this.goodsSourceCode = goodsSourceCode;
        }

        /**
         * 检索装运货物的运输类型。
         *
         * @return 表示运输类型的整数值。
         */
        public int getShipperGoodsTransportType() {
            // Primitive field: it is 0 when never set, and 0 is returned as is.
            return shipperGoodsTransportType;
        }

        /**
         * 设置供应商货物的运输类型。
         *
         * @param shipperGoodsTransportType 表示运输类型的整数值。
         */
        public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        /**
         * 获取货物的费用单位。
         *
         * @return 费用单位。
         */
        public String getShipperGoodsExesUnit() {
            // An empty unit reads as "", so text built from it simply ends where the unit would
            // be.
            return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
        }

        /**
         * 设置货物的费用单位。
         *
         * @param shipperGoodsExesUnit 费用单位。
         */
        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        /**
         * 获取货物的类型名称。
         *
         * @return 当 shipperGoodsTypeName 为 null 或空字符串时，返回空字符串；否则返回去除首尾空格的名称。
         */
        public String getShipperGoodsTypeName() {
            return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
        }

        /**
         * Besides its own getter, this value is the fallback for getShipperGoodsDetailTypeName.
         */
        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        /**
         * 获取供应货物的详细类型名称。
         *
         * @return 供应货物的详细类型名称，为空时返回类型名称。
         */
        public String getShipperGoodsDetailTypeName() {
            // Falls back through the type-name getter, so the result is trimmed either way. For
            // example, a null detail with type " 钢材 " returns "钢材", and if both are empty the
            // result is "".
            return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
        }

        /**
         * Setting null or an empty value here makes the detail getter return the type name again.
         */
        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsNeedCarLength() {
            // The length is kept as text and never parsed, so "9.6" is returned exactly as "9.6"
            // and a non-numeric value passes through.
            return DataUtils.isNullString(shipperGoodsNeedCarLength) ? "" : shipperGoodsNeedCarLength.trim();
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsNeedCarModel() {
            // Empty becomes "", and any other value is trimmed.
            return DataUtils.isNullString(shipperGoodsNeedCarModel) ? "" : shipperGoodsNeedCarModel.trim();
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        public double getShipperGoodsFinalPrice() {
            // Primitive double: 0.0 when never set, with no rounding or formatting applied here.
            return shipperGoodsFinalPrice;
        }

        public void setShipperGoodsFinalPrice(double shipperGoodsFinalPrice) {
            this.shipperGoodsFinalPrice = shipperGoodsFinalPrice;
        }

        public String getShipperGoodsRemark() {
            // Only the ends are trimmed; inner commas and spaces are kept for the caller to split
            // or format.
            return DataUtils.isNullString(shipperGoodsRemark) ? "" : shipperGoodsRemark.trim();
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            // Stored raw; the getter applies the trim.
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

    }
}

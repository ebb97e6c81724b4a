/*
 * Holds one vehicle's certification record for a driver as a plain mutable bean: integer status
 * codes for several documents, image references, and the text fields read from the vehicle
 * licence, the road transport certificate and the trailer papers, plus owner binding, blacklist
 * and authorization data. Each reference-typed getter normalizes on read: it returns a trimmed
 * value, or a fixed fallback when DataUtils.isNullString flags the field, so callers never have to
 * null-check. Setters store exactly what they receive, with no trimming or validation. Integer
 * getters return the raw field, which is 0 until a setter runs. The bean is also a picker item,
 * labelled by its plate number.
 */
package com.weltedor.driver_new_android.authentication.bean;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.weltedor.tools.util.DataUtils;

/**
 * Implementing IPickerViewData lets a list of these beans feed a bigkoo picker directly. The
 * picker reads each row's label through getPickerViewText, so no adapter or wrapper type is
 * needed.
 */
public class CarInfoDataBean implements IPickerViewData {

    /**
     * Identifier of this vehicle record. It starts as null, like every reference field here, until
     * a setter assigns it; getCarId hides that null from callers.
     */
    private String carId;

    /**
     * 车辆 车辆登录证状态
     */
    private int carState;

    /**
     * 道路运输证状态
     */
    private int travelState;

    /**
     * 营运资格证状态
     */
    private int taxiState;

    /**
     * 挂车状态
     */

    private int trailerState;
    /**
     * 挂车营运证
     */
    private int trailerTaxiState;

    /**
     * 行驶证正面照
     */
    private String driverTravelPic;

    /**
     * 行驶证背面照
     */
    private String driverTravelBackPic;


    /**
     * 道路运输证年审图片
     */
    private String carYingyunzhengYearPic;

    /**
     * 号牌号码
     */
    private String carPlateNumber;

    /**
     * 使用性质
     */
    private String carUse;

    /**
     * 住址
     */
    private String carXingshizhengAddress;

    /**
     * 号牌种类
     */
    private String carPlateType;

    /**
     * 车辆类型
     */
    private String carXingshizhengCarType;

    /**
     * 识别代号
     */
    private String carShiibiedaihao;

    /**
     * 所有人
     */
    private String carXingshizhengUserType;

    /**
     * 品牌型号
     */
    private String carBrand;
    /**
     * 能源类型
     */
    private String vehicleEnergyType;

    /**
     *  能源类型代码
     */
    private String vehicleEnergyTypeCode;

    /**
     * 能源类型详情
     */
    private String vehicleEnergyTypeDetail;

    /**
     * 发证机关
     */
    private String carFzjg;

    /**
     * 档案编号
     */
    private String carXingshizhengArchivesNum;


    /**
     * 核定载人数
     */
    private String carXingshizhengCapacity;

    /**
     * 总质量
     */
    private String carXingshizhengQuality;

    /**
     * 载重
     */
    private String carLoad;

    /**
     * 整备质量
     */
    private String carGrossMass;

    /**
     * 牵引总质量
     */
    private String carXingshizhengPullLoad;

    /**
     * 外型尺寸长、宽、高
     */
    private String carXingshizhengSizeL;
    /**
     * Width part of the licence outline size, a companion to carXingshizhengSizeL above. It is
     * kept as raw text and never parsed into a number here, so unit and format are whatever the
     * setter received.
     */
    private String carXingshizhengSizeW;
    /**
     * Height part of the same outline size. Like the length and width it stays a String, so any
     * arithmetic on dimensions must parse it first and handle the empty string the getter returns
     * when the value is missing.
     */
    private String carXingshizhengSizeH;

    /**
     * 长
     */
    private String carLength;

    /**
     * 车辆一联 车辆类型
     */
    private String carType;

    /**
     * 注册日期
     */
    private String carXingshizhengStartdate;

    /**
     * 发证日期
     */
    private String carXingshizhengFazhengdate;

    /**
     * 过户日期
     */
    private String carXingshizhengHandleDate;

    /**
     * 有效期至
     */
    private String carXingshizhengStopdate;

    /**
     * 道路运输证正面照
     */
    private String carYingyunzhengPic;

    /**
     * 道路运输证背面照
     */
    private String carYingyunzhengBackPic;

    /**
     * 营业执照图片
     */
    private String businessLicenseUrl;

    /**
     * 管理编号
     */
    private String taxiLicenseManageNumber;

    /**
     * 证件编号
     */
    private String taxiLicenseNumber;
    /**
     * 车门编号
     */
    private String taxiLicenseDoorName;

    /**
     * 地址
     */
    private String taxiLicenseAddress;

    /**
     * 业务范围
     */
    private String taxiLicenseBusinessScope;

    /**
     * 行业类别
     */
    private String taxiLicenseHangyeType;

    /**
     * 车辆牌照号
     */
    private String taxiLicenseCarNumber;

    /**
     * 车牌颜色
     */
    private String taxiLicenseCarNumberColour;

    /**
     * 车辆类别
     */
    private String taxiLicenseCarType;

    /**
     * 客位/核载载质量
     */
    private String taxiLicenseTonSeat;

    /**
     *  车辆尺寸信息 车辆长
     */
    private String taxiLicenseCarLength;

    /**
     * 车辆尺寸信息 车辆宽
     */
    private String taxiLicenseCarWidth;

    /**
     * 车辆尺寸信息 车辆高
     */
    private String taxiLicenseCarHeight;

    /**
     * 发证机构
     */
    private String taxiLicenseIssuing;

    /**
     * 首次发证日期
     */
    private String taxiLicenseFirstDate;

    /**
     * 经营时限 开始时间
     */
    private String taxiLicenseStartDate;

    /**
     * 经营时限 结束时间
     */
    private String taxiLicenseEndDate;

    /**
     * 车俩 道路运输证检验情况(等级、日期)
     */
    private String carYingyunzhengEndTime;

    /**
     * 道路运输证 服务信誉(等级、日期)
     */
    private String taxiLicenseRating;

    /**
     * 道路运输证 服务信誉 评级时间
     */
    private String taxiLicenseRatingTime;

    /**
     * 挂车登录证正面照
     */
    private String carTrailerPic;

    /**
     * 挂车登录证背面照
     */
    private String carTrailerBackPic;
    /**
     * 挂车登录证年审
     */
    private String carTrailerYearPic;
    /**
     * 挂车营运证
     */
    private String carTrailerTaxiPic;

    /**
     * 号牌号码
     */
    private String carTrailerNumber;

    /**
     * 号牌颜色
     */
    private String carTrailerNumberColour;

    /**
     * 车辆类别
     */
    private String carTrailerCarType;

    /**
     * 识别代号
     */
    private String carGuaShibiedaihao;

    /**
     * 所有人
     */
    private String carTrailerOwner;
    /**
     *  地址
     */
    private String guaTaxiLicenseAddress;

    /**
     * 使用性质
     */
    private String carTrailerFunction;

    /**
     * 备案单用途
     */
    private String carTrailerAuthority;

    /**
     * 核定载人数
     */
    private String carTrailerTonSeat;

    /**
     * 载重
     */
    private String carTrailerGrossMass;


    /**
     * 整备质量
     */
    private String carTrailerQuality;

    /**
     * 车辆总长尺寸
     */
    private String carTrailerSizeL;
    /**
     * 车辆总宽尺寸
     */
    private String carTrailerSizeW;
    /**
     * 车辆总高尺寸
     */
    private String carTrailerSizeH;
    /**
     * 营运证传照下
     * 注册日期
     */
    private String carTrailerLoginDate;

    /**
     * 营运证传照下
     * 久效
     */
    private String carTrailerStartDate;

    /**
     * 过户日期
     */
    private String carTrailerHandleDate;

    /**
     * 备案有效截至日期
     */
    private String carTrailerStopDate;

    /**
     * 挂车营运证
     * 证件编号
     */
    private String businessCertificateNum;

    /**
     * 挂车营运证
     * 道路运输证档案编号
     */
    private String carTrailerTaxiNumber;

    /**
     * 挂车营运证
     * 车辆牌照号
     */
    private String guaTaxiLicenseDoorName;

    /**
     * 挂车营运证
     * 地址
     */
    private String carTrailerTaxiAddress;

    /**
     * 挂车营运证
     * 业务范围
     */
    private String guaTaxiLicenseBusinessScope;

    /**
     * 挂车营运证
     * 行业类别
     */
    private String guaTaxiLicenseHangyeType;

    /**
     * 挂车营运证
     * 客位/核载载重量
     */
    private String guaTaxiLicenseTonSeat;

    /**
     * 挂车营运证
     * 发证机关
     */
    private String guaTaxiLicenseIssuing;

    /**
     * 挂车营运证
     * 发证日期
     */
    private String carTrailerTaxiDate;

    /**
     * 挂车营运证
     * 服务信誉-信用等级
     */
    private String guaTaxiLicenseRating;

    /**
     * 挂车营运证
     * 服务信誉-评定日期
     */
    private String guaTaxiLicenseRatingTime;

    /**
     * 车头跟车厢合影1=审核中 2=成功 3=失败
     */
    private int carMancarGroupPhotoState;
    /**
     * 车头跟车厢合影 下方
     */
    private String carMancarGroupPhotoPic;

    /**
     * 车头跟车厢合影 上方
     */
    private String carMancarGroupPhotoTopPic;

    /**
     * 车辆黑名单信息 0=否 1=是
     */
    private int isBlacklist;

    /**
     * 车辆黑名单信息 信息(原因)
     */
    private String blacklistMessage;

    /**
     * 车主审核状态 1=审核中 2=成功 3=失败
     */
    private int carOwnerState;

    /**
     * 车主审核信息源 判断车主是否存在 获取失败原因信息
     */
    private String carOwnerMessage;

    /**
     * 司机当前车辆的车主id
     */
    private String carOwnerId;

    /**
     * 车主名称
     */
    private String carOwnerName;
    /**
     * 司机角色类型 1 =车主司机 2 = 签署授权
     */
    private int roleType;

    /**
     * 车主司机bindID
     */
    private String bindId;

    /**
     * 车辆是否是营运车辆
     */
    private int isCarrier;

    /**
     * 车辆是否是营运车辆审核状态 1 审核中 2.审核成功 3.审核失败
     */
    private int auditState;

    /**
     * 车辆是否是营运车辆审核失败原因
     */
    private String auditMsg;

    /**
     * 租赁协议图片
     */
    private String leaseAgreementPic;

    /**
     * 协议url
     */
    private String contractUrl;

    /**
     * 是否签署协议 0 未授权可以添加授权车辆 1 已授权 读取协议
     */
    private int authorizeOthers;


    /**
     * 危险品列表 徽章Tag 0 无徽章 1有徽章
     */
    private int carTag;

    /**
     * 车辆来源  车辆车牌归属地类型:0-本地（协议车辆限制）、1-外地（协议车辆限制）
     */
    private transient String  carSourceType;

    /**
     * Never returns null. A missing id comes back as "", so code that tests for "no id" must
     * compare against the empty string rather than against null.
     */
    @NonNull
    public String getCarId() {
        // Trimming happens on every read rather than on write. For example, a stored value of "
        // C001 " is returned as "C001", while the field itself keeps the spaces.
        return DataUtils.isNullString(carId) ? "" : carId.trim();
    }

    /**
     * The value is stored untrimmed. Only the getter strips whitespace, so anything that reads the
     * field directly, such as reflection-based serialization, sees the original text.
     */
    public void setCarId(@NonNull String carId) {
        this.carId = carId;
    }

    /**
     * Returns the raw status code with no fallback. A record whose state was never set reports 0,
     * which is distinct from any status code the server sends.
     */
    public int getCarState() {
        return carState;
    }

    /**
     * No range check is made. Any int is accepted, so unknown codes pass through to whatever
     * screen interprets them.
     */
    public void setCarState(int carState) {
        this.carState = carState;
    }

    /**
     * Same raw-int pattern as getCarState. It has no default mapping, and 0 means the value was
     * never assigned.
     */
    public int getTravelState() {
        return travelState;
    }

    public void setTravelState(int travelState) {
        this.travelState = travelState;
    }

    /**
     * Raw status code with no fallback. Callers decide how to treat 0 or values they do not
     * recognize.
     */
    public int getTaxiState() {
        return taxiState;
    }

    public void setTaxiState(int taxiState) {
        this.taxiState = taxiState;
    }

    /**
     * Trailer status is kept separate from the trailer operating-certificate status in
     * trailerTaxiState. The two can differ, and nothing here links them.
     */
    public int getTrailerState() {
        return trailerState;
    }

    public void setTrailerState(int trailerState) {
        this.trailerState = trailerState;
    }

    /**
     * Independent of trailerState. Setting one status never changes the other.
     */
    public int getTrailerTaxiState() {
        return trailerTaxiState;
    }

    public void setTrailerTaxiState(int trailerTaxiState) {
        this.trailerTaxiState = trailerTaxiState;
    }

    /**
     * Image reference getter. It returns "" when nothing is stored, so an image loader receives an
     * empty path rather than null and must tolerate that.
     */
    @NonNull
    public String getDriverTravelPic() {
        return DataUtils.isNullString(driverTravelPic) ? "" : driverTravelPic.trim();
    }

    /**
     * Stored exactly as given. An empty or whitespace-only reference read back through the getter
     * may come out as "" after trimming.
     */
    public void setDriverTravelPic(@NonNull String driverTravelPic) {
        this.driverTravelPic = driverTravelPic;
    }

    /**
     * Back-side counterpart of getDriverTravelPic, with the same empty-string fallback and
     * trimming.
     */
    @NonNull
    public String getDriverTravelBackPic() {
        return DataUtils.isNullString(driverTravelBackPic) ? "" : driverTravelBackPic.trim();
    }

    public void setDriverTravelBackPic(@NonNull String driverTravelBackPic) {
        this.driverTravelBackPic = driverTravelBackPic;
    }

    /**
     * Annual-inspection image reference. A missing value yields "", which callers can use to
     * decide whether an upload is still needed.
     */
    @NonNull
    public String getCarYingyunzhengYearPic() {
        return DataUtils.isNullString(carYingyunzhengYearPic) ? "" : carYingyunzhengYearPic.trim();
    }

    public void setCarYingyunzhengYearPic(@NonNull String carYingyunzhengYearPic) {
        this.carYingyunzhengYearPic = carYingyunzhengYearPic;
    }

    /**
     * Besides display, this value is the picker label through getPickerViewText. Any change to its
     * normalization also changes what the picker shows.
     */
    @NonNull
    public String getCarPlateNumber() {
        // Surrounding whitespace is removed before use, so "  AB123 " reads as "AB123". A missing
        // plate makes the picker row blank.
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    /**
     * No format check on the plate text. Whatever the caller supplies becomes the picker label
     * after trimming.
     */
    public void setCarPlateNumber(@NonNull String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    /**
     * Usage type from the vehicle licence, returned trimmed or as "" when absent.
     */
    @NonNull
    public String getCarUse() {
        return DataUtils.isNullString(carUse) ? "" : carUse.trim();
    }

    public void setCarUse(@NonNull String carUse) {
        this.carUse = carUse;
    }

    /**
     * Address text from the vehicle licence. It is a free-form string with the same trim-or-empty
     * rule.
     */
    @NonNull
    public String getCarXingshizhengAddress() {
        return DataUtils.isNullString(carXingshizhengAddress) ? "" : carXingshizhengAddress.trim();
    }

    public void setCarXingshizhengAddress(@NonNull String carXingshizhengAddress) {
        this.carXingshizhengAddress = carXingshizhengAddress;
    }

    /**
     * Plate category as text. It is not an enum or code lookup, so comparisons must use the exact
     * string stored.
     */
    @NonNull
    public String getCarPlateType() {
        return DataUtils.isNullString(carPlateType) ? "" : carPlateType.trim();
    }

    public void setCarPlateType(@NonNull String carPlateType) {
        this.carPlateType = carPlateType;
    }

    /**
     * Vehicle type as printed on the licence. It is kept separate from carType and
     * taxiLicenseCarType, and nothing keeps the three consistent.
     */
    @NonNull
    public String getCarXingshizhengCarType() {
        return DataUtils.isNullString(carXingshizhengCarType) ? "" : carXingshizhengCarType.trim();
    }

    public void setCarXingshizhengCarType(@NonNull String carXingshizhengCarType) {
        this.carXingshizhengCarType = carXingshizhengCarType;
    }

    /**
     * Identification code getter. It follows the shared rule of trimmed value or "".
     */
    @NonNull
    public String getCarShiibiedaihao() {
        return DataUtils.isNullString(carShiibiedaihao) ? "" : carShiibiedaihao.trim();
    }

    public void setCarShiibiedaihao(@NonNull String carShiibiedaihao) {
        this.carShiibiedaihao = carShiibiedaihao;
    }

    /**
     * Owner text from the vehicle licence. It is separate from carOwnerName, which holds the bound
     * owner account's name.
     */
    @NonNull
    public String getCarXingshizhengUserType() {
        return DataUtils.isNullString(carXingshizhengUserType) ? "" : carXingshizhengUserType.trim();
    }

    public void setCarXingshizhengUserType(@NonNull String carXingshizhengUserType) {
        this.carXingshizhengUserType = carXingshizhengUserType;
    }

    /**
     * Brand and model as a single free-text string.
     */
    @NonNull
    public String getCarBrand() {
        return DataUtils.isNullString(carBrand) ? "" : carBrand.trim();
    }

    public void setCarBrand(@NonNull String carBrand) {
        this.carBrand = carBrand;
    }
    /**
     * Energy type is split across three fields: a label here, a code in vehicleEnergyTypeCode and
     * a detail in vehicleEnergyTypeDetail. Each has its own setter, so a caller changing one must
     * set the others to keep them matching.
     */
    @NonNull
    public String getVehicleEnergyType() {
        return DataUtils.isNullString(vehicleEnergyType) ? "" : vehicleEnergyType.trim();
    }

    public void setVehicleEnergyType(@NonNull String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    /**
     * Code form of the energy type. Returned as "" when absent, so code-based lookups must handle
     * an empty key.
     */
    @NonNull
    public String getVehicleEnergyTypeCode() {
        return DataUtils.isNullString(vehicleEnergyTypeCode) ? "" : vehicleEnergyTypeCode.trim();
    }

    public void setVehicleEnergyTypeCode(@NonNull String vehicleEnergyTypeCode) {
        this.vehicleEnergyTypeCode = vehicleEnergyTypeCode;
    }
    /**
     * Extra detail for the energy type, with the usual trimmed-or-empty result.
     */
    @NonNull
    public String getVehicleEnergyTypeDetail() {
        return DataUtils.isNullString(vehicleEnergyTypeDetail) ? "" : vehicleEnergyTypeDetail.trim();
    }

    public void setVehicleEnergyTypeDetail(@NonNull String vehicleEnergyTypeDetail) {
        this.vehicleEnergyTypeDetail = vehicleEnergyTypeDetail;
    }
    /**
     * Issuing-authority text, normalized like the other licence strings.
     */
    @NonNull
    public String getCarFzjg() {
        return DataUtils.isNullString(carFzjg) ? "" : carFzjg.trim();
    }

    public void setCarFzjg(@NonNull String carFzjg) {
        this.carFzjg = carFzjg;
    }

    /**
     * Archive number from the licence, kept as text so leading zeros survive.
     */
    @NonNull
    public String getCarXingshizhengArchivesNum() {
        return DataUtils.isNullString(carXingshizhengArchivesNum) ? "" : carXingshizhengArchivesNum.trim();
    }

    public void setCarXingshizhengArchivesNum(@NonNull String carXingshizhengArchivesNum) {
        this.carXingshizhengArchivesNum = carXingshizhengArchivesNum;
    }

    /**
     * Approved passenger count held as a String. Parsing it yields nothing usable when the getter
     * returns "".
     */
    @NonNull
    public String getCarXingshizhengCapacity() {
        return DataUtils.isNullString(carXingshizhengCapacity) ? "" : carXingshizhengCapacity.trim();
    }

    public void setCarXingshizhengCapacity(@NonNull String carXingshizhengCapacity) {
        this.carXingshizhengCapacity = carXingshizhengCapacity;
    }

    /**
     * Load figure as raw text. Units are not stored, so the display side must know them.
     */
    @NonNull
    public String getCarLoad() {
        return DataUtils.isNullString(carLoad) ? "" : carLoad.trim();
    }

    public void setCarLoad(@NonNull String carLoad) {
        this.carLoad = carLoad;
    }

    /**
     * Curb-weight text, independent of carXingshizhengQuality and carLoad. No arithmetic links the
     * three.
     */
    @NonNull
    public String getCarGrossMass() {
        return DataUtils.isNullString(carGrossMass) ? "" : carGrossMass.trim();
    }

    public void setCarGrossMass(@NonNull String carGrossMass) {
        this.carGrossMass = carGrossMass;
    }

    /**
     * Total-mass text. It is not derived from the load and curb-weight fields; each value is set
     * separately.
     */
    @NonNull
    public String getCarXingshizhengQuality() {
        return DataUtils.isNullString(carXingshizhengQuality) ? "" : carXingshizhengQuality.trim();
    }

    public void setCarXingshizhengQuality(@NonNull String carXingshizhengQuality) {
        this.carXingshizhengQuality = carXingshizhengQuality;
    }

    /**
     * Towing total-mass text, returned trimmed or as "".
     */
    @NonNull
    public String getCarXingshizhengPullLoad() {
        return DataUtils.isNullString(carXingshizhengPullLoad) ? "" : carXingshizhengPullLoad.trim();
    }

    public void setCarXingshizhengPullLoad(@NonNull String carXingshizhengPullLoad) {
        this.carXingshizhengPullLoad = carXingshizhengPullLoad;
    }

    /**
     * Outline length. Together with the width and height getters below, each dimension comes back
     * on its own and may be empty independently of the others.
     */
    @NonNull
    public String getCarXingshizhengSizeL() {
        return DataUtils.isNullString(carXingshizhengSizeL) ? "" : carXingshizhengSizeL.trim();
    }

    public void setCarXingshizhengSizeL(@NonNull String carXingshizhengSizeL) {
        this.carXingshizhengSizeL = carXingshizhengSizeL;
    }
    /**
     * Width getter. It returns "" if only some dimensions were provided.
     */
    @NonNull
    public String getCarXingshizhengSizeW() {
        return DataUtils.isNullString(carXingshizhengSizeW) ? "" : carXingshizhengSizeW.trim();
    }

    public void setCarXingshizhengSizeW(@NonNull String carXingshizhengSizeW) {
        this.carXingshizhengSizeW = carXingshizhengSizeW;
    }
    /**
     * Height getter, with the same trimmed-or-empty rule as length and width.
     */
    @NonNull
    public String getCarXingshizhengSizeH() {
        return DataUtils.isNullString(carXingshizhengSizeH) ? "" : carXingshizhengSizeH.trim();
    }

    public void setCarXingshizhengSizeH(@NonNull String carXingshizhengSizeH) {
        this.carXingshizhengSizeH = carXingshizhengSizeH;
    }
    /**
     * A length field separate from carXingshizhengSizeL and taxiLicenseCarLength. The bean never
     * copies one into another, so each must be set explicitly.
     */
    @NonNull
    public String getCarLength() {
        return DataUtils.isNullString(carLength) ? "" : carLength.trim();
    }

    public void setCarLength(@NonNull String carLength) {
        this.carLength = carLength;
    }

    /**
     * Vehicle type as a separate field from carXingshizhengCarType. Callers pick whichever source
     * they need.
     */
    @NonNull
    public String getCarType() {
        return DataUtils.isNullString(carType) ? "" : carType.trim();
    }

    public void setCarType(@NonNull String carType) {
        this.carType = carType;
    }

    /**
     * Dates are kept as unparsed strings. The getter only trims, so the format is whatever the
     * setter received, and sorting or comparing them needs parsing elsewhere.
     */
    @NonNull
    public String getCarXingshizhengStartdate() {
        return DataUtils.isNullString(carXingshizhengStartdate) ? "" : carXingshizhengStartdate.trim();
    }

    public void setCarXingshizhengStartdate(@NonNull String carXingshizhengStartdate) {
        this.carXingshizhengStartdate = carXingshizhengStartdate;
    }

    /**
     * Issue-date text, not parsed or validated here.
     */
    @NonNull
    public String getCarXingshizhengFazhengdate() {
        return DataUtils.isNullString(carXingshizhengFazhengdate) ? "" : carXingshizhengFazhengdate.trim();
    }

    public void setCarXingshizhengFazhengdate(@NonNull String carXingshizhengFazhengdate) {
        this.carXingshizhengFazhengdate = carXingshizhengFazhengdate;
    }

    /**
     * Transfer-date text. It may legitimately be absent, which reads as "".
     */
    @NonNull
    public String getCarXingshizhengHandleDate() {
        return DataUtils.isNullString(carXingshizhengHandleDate) ? "" : carXingshizhengHandleDate.trim();
    }

    public void setCarXingshizhengHandleDate(@NonNull String carXingshizhengHandleDate) {
        this.carXingshizhengHandleDate = carXingshizhengHandleDate;
    }

    /**
     * Expiry-date text. Any expiry check has to parse it, and the empty fallback means "unknown",
     * not "expired".
     */
    @NonNull
    public String getCarXingshizhengStopdate() {
        return DataUtils.isNullString(carXingshizhengStopdate) ? "" : carXingshizhengStopdate.trim();
    }

    public void setCarXingshizhengStopdate(@NonNull String carXingshizhengStopdate) {
        this.carXingshizhengStopdate = carXingshizhengStopdate;
    }

    /**
     * Front image of the road transport certificate, returned as a trimmed reference or "".
     */
    @NonNull
    public String getCarYingyunzhengPic() {
        return DataUtils.isNullString(carYingyunzhengPic) ? "" : carYingyunzhengPic.trim();
    }

    public void setCarYingyunzhengPic(@NonNull String carYingyunzhengPic) {
        this.carYingyunzhengPic = carYingyunzhengPic;
    }

    /**
     * Back image of the same certificate, normalized the same way.
     */
    @NonNull
    public String getCarYingyunzhengBackPic() {
        return DataUtils.isNullString(carYingyunzhengBackPic) ? "" : carYingyunzhengBackPic.trim();
    }

    public void setCarYingyunzhengBackPic(@NonNull String carYingyunzhengBackPic) {
        this.carYingyunzhengBackPic = carYingyunzhengBackPic;
    }

    /**
     * Business-licence image reference, returned as a trimmed reference or "".
     */
    @NonNull
    public String getBusinessLicenseUrl() {
        return DataUtils.isNullString(businessLicenseUrl) ? "" : businessLicenseUrl.trim();
    }

    public void setBusinessLicenseUrl(@NonNull String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    /**
     * Road transport certificate management number, stored as text.
     */
    @NonNull
    public String getTaxiLicenseManageNumber() {
        return DataUtils.isNullString(taxiLicenseManageNumber) ? "" : taxiLicenseManageNumber.trim();
    }

    public void setTaxiLicenseManageNumber(@NonNull String taxiLicenseManageNumber) {
        this.taxiLicenseManageNumber = taxiLicenseManageNumber;
    }

    /**
     * Certificate number text, trimmed on read.
     */
    @NonNull
    public String getTaxiLicenseNumber() {
        return DataUtils.isNullString(taxiLicenseNumber) ? "" : taxiLicenseNumber.trim();
    }

    public void setTaxiLicenseNumber(@NonNull String taxiLicenseNumber) {
        this.taxiLicenseNumber = taxiLicenseNumber;
    }

    /**
     * Returned trimmed or as "".
     */
    @NonNull
    public String getTaxiLicenseDoorName() {
        return DataUtils.isNullString(taxiLicenseDoorName) ? "" : taxiLicenseDoorName.trim();
    }

    public void setTaxiLicenseDoorName(@NonNull String taxiLicenseDoorName) {
        this.taxiLicenseDoorName = taxiLicenseDoorName;
    }

    /**
     * Certificate address text, with the usual normalization.
     */
    @NonNull
    public String getTaxiLicenseAddress() {
        return DataUtils.isNullString(taxiLicenseAddress) ? "" : taxiLicenseAddress.trim();
    }

    public void setTaxiLicenseAddress(@NonNull String taxiLicenseAddress) {
        this.taxiLicenseAddress = taxiLicenseAddress;
    }

    /**
     * Business scope as free text, which may be long; only surrounding whitespace is removed.
     */
    @NonNull
    public String getTaxiLicenseBusinessScope() {
        return DataUtils.isNullString(taxiLicenseBusinessScope) ? "" : taxiLicenseBusinessScope.trim();
    }

    public void setTaxiLicenseBusinessScope(@NonNull String taxiLicenseBusinessScope) {
        this.taxiLicenseBusinessScope = taxiLicenseBusinessScope;
    }

    /**
     * This getter's fallback is "--" rather than "", so the field shows a visible placeholder when
     * missing. Code that checks emptiness must test for "--" too.
     */
    @NonNull
    public String getTaxiLicenseHangyeType() {
        // For example, an unset field returns "--", while " 货运 " returns "货运".
        return DataUtils.isNullString(taxiLicenseHangyeType) ? "--" : taxiLicenseHangyeType.trim();
    }

    public void setTaxiLicenseHangyeType(@NonNull String taxiLicenseHangyeType) {
        this.taxiLicenseHangyeType = taxiLicenseHangyeType;
    }

    /**
     * Plate number as printed on the transport certificate. It is kept apart from carPlateNumber,
     * and the two are never compared here.
     */
    @NonNull
    public String getTaxiLicenseCarNumber() {
        return DataUtils.isNullString(taxiLicenseCarNumber) ? "" : taxiLicenseCarNumber.trim();
    }

    public void setTaxiLicenseCarNumber(@NonNull String taxiLicenseCarNumber) {
        this.taxiLicenseCarNumber = taxiLicenseCarNumber;
    }

    /**
     * Plate colour text, returned trimmed or as "".
     */
    @NonNull
    public String getTaxiLicenseCarNumberColour() {
        return DataUtils.isNullString(taxiLicenseCarNumberColour) ? "" : taxiLicenseCarNumberColour.trim();
    }

    public void setTaxiLicenseCarNumberColour(@NonNull String taxiLicenseCarNumberColour) {
        this.taxiLicenseCarNumberColour = taxiLicenseCarNumberColour;
    }

    /**
     * Vehicle category from the transport certificate.
     */
    @NonNull
    public String getTaxiLicenseCarType() {
        return DataUtils.isNullString(taxiLicenseCarType) ? "" : taxiLicenseCarType.trim();
    }

    public void setTaxiLicenseCarType(@NonNull String taxiLicenseCarType) {
        this.taxiLicenseCarType = taxiLicenseCarType;
    }

    /**
     * Seat or tonnage capacity held as text that may combine a number and a unit.
     */
    @NonNull
    public String getTaxiLicenseTonSeat() {
        return DataUtils.isNullString(taxiLicenseTonSeat) ? "" : taxiLicenseTonSeat.trim();
    }

    public void setTaxiLicenseTonSeat(@NonNull String taxiLicenseTonSeat) {
        this.taxiLicenseTonSeat = taxiLicenseTonSeat;
    }

    /**
     * Length from the transport certificate, independent of the licence outline size fields.
     */
    @NonNull
    public String getTaxiLicenseCarLength() {
        return DataUtils.isNullString(taxiLicenseCarLength) ? "" : taxiLicenseCarLength.trim();
    }

    public void setTaxiLicenseCarLength(@NonNull String taxiLicenseCarLength) {
        this.taxiLicenseCarLength = taxiLicenseCarLength;
    }

    /**
     * Width from the transport certificate, returned trimmed or as "".
     */
    @NonNull
    public String getTaxiLicenseCarWidth() {
        return DataUtils.isNullString(taxiLicenseCarWidth) ? "" : taxiLicenseCarWidth.trim();
    }

    public void setTaxiLicenseCarWidth(@NonNull String taxiLicenseCarWidth) {
        this.taxiLicenseCarWidth = taxiLicenseCarWidth;
    }

    /**
     * Height from the transport certificate, returned trimmed or as "".
     */
    @NonNull
    public String getTaxiLicenseCarHeight() {
        return DataUtils.isNullString(taxiLicenseCarHeight) ? "" : taxiLicenseCarHeight.trim();
    }

    public void setTaxiLicenseCarHeight(@NonNull String taxiLicenseCarHeight) {
        this.taxiLicenseCarHeight = taxiLicenseCarHeight;
    }

    /**
     * Issuing body of the transport certificate.
     */
    @NonNull
    public String getTaxiLicenseIssuing() {
        return DataUtils.isNullString(taxiLicenseIssuing) ? "" : taxiLicenseIssuing.trim();
    }

    public void setTaxiLicenseIssuing(@NonNull String taxiLicenseIssuing) {
        this.taxiLicenseIssuing = taxiLicenseIssuing;
    }

    /**
     * First-issue date text, unparsed.
     */
    @NonNull
    public String getTaxiLicenseFirstDate() {
        return DataUtils.isNullString(taxiLicenseFirstDate) ? "" : taxiLicenseFirstDate.trim();
    }

    public void setTaxiLicenseFirstDate(@NonNull String taxiLicenseFirstDate) {
        this.taxiLicenseFirstDate = taxiLicenseFirstDate;
    }

    /**
     * Start of the operating period. It is paired with getTaxiLicenseEndDate, but the bean does
     * not check that the start precedes the end.
     */
    @NonNull
    public String getTaxiLicenseStartDate() {
        return DataUtils.isNullString(taxiLicenseStartDate) ? "" : taxiLicenseStartDate.trim();
    }

    public void setTaxiLicenseStartDate(@NonNull String taxiLicenseStartDate) {
        this.taxiLicenseStartDate = taxiLicenseStartDate;
    }

    /**
     * End of the operating period. An empty result means the value is missing, not that the period
     * is open-ended.
     */
    @NonNull
    public String getTaxiLicenseEndDate() {
        return DataUtils.isNullString(taxiLicenseEndDate) ? "" : taxiLicenseEndDate.trim();
    }

    public void setTaxiLicenseEndDate(@NonNull String taxiLicenseEndDate) {
        this.taxiLicenseEndDate = taxiLicenseEndDate;
    }

    /**
     * Inspection text that may combine a grade and a date in one string. It is returned as stored
     * apart from trimming.
     */
    @NonNull
    public String getCarYingyunzhengEndTime() {
        return DataUtils.isNullString(carYingyunzhengEndTime) ? "" : carYingyunzhengEndTime.trim();
    }

    public void setCarYingyunzhengEndTime(@NonNull String carYingyunzhengEndTime) {
        this.carYingyunzhengEndTime = carYingyunzhengEndTime;
    }

    /**
     * Service reputation grade. The matching rating date lives in taxiLicenseRatingTime.
     */
    @NonNull
    public String getTaxiLicenseRating() {
        return DataUtils.isNullString(taxiLicenseRating) ? "" : taxiLicenseRating.trim();
    }

    public void setTaxiLicenseRating(@NonNull String taxiLicenseRating) {
        this.taxiLicenseRating = taxiLicenseRating;
    }

    /**
     * Rating date text, separate from the grade so each can be shown alone.
     */
    @NonNull
    public String getTaxiLicenseRatingTime() {
        return DataUtils.isNullString(taxiLicenseRatingTime) ? "" : taxiLicenseRatingTime.trim();
    }

    public void setTaxiLicenseRatingTime(@NonNull String taxiLicenseRatingTime) {
        this.taxiLicenseRatingTime = taxiLicenseRatingTime;
    }

    /**
     * Trailer image references follow the same trimmed-or-empty rule, so a tractor without a
     * trailer simply yields "" for each of them.
     */
    @NonNull
    public String getCarTrailerPic() {
        return DataUtils.isNullString(carTrailerPic) ? "" : carTrailerPic.trim();
    }

    public void setCarTrailerPic(@NonNull String carTrailerPic) {
        this.carTrailerPic = carTrailerPic;
    }

    /**
     * Back image of the trailer registration, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerBackPic() {
        return DataUtils.isNullString(carTrailerBackPic) ? "" : carTrailerBackPic.trim();
    }

    public void setCarTrailerBackPic(@NonNull String carTrailerBackPic) {
        this.carTrailerBackPic = carTrailerBackPic;
    }
    /**
     * Trailer annual-inspection image reference.
     */
    @NonNull
    public String getCarTrailerYearPic() {
        return DataUtils.isNullString(carTrailerYearPic) ? "" : carTrailerYearPic.trim();
    }

    public void setCarTrailerYearPic(@NonNull String carTrailerYearPic) {
        this.carTrailerYearPic = carTrailerYearPic;
    }

    /**
     * Trailer operating-certificate image, whose review status is tracked by trailerTaxiState.
     */
    @NonNull
    public String getCarTrailerTaxiPic() {
        return DataUtils.isNullString(carTrailerTaxiPic) ? "" : carTrailerTaxiPic.trim();
    }

    public void setCarTrailerTaxiPic(@NonNull String carTrailerTaxiPic) {
        this.carTrailerTaxiPic = carTrailerTaxiPic;
    }

    /**
     * Trailer plate number. It is separate from the tractor's carPlateNumber and is not used as
     * the picker label.
     */
    @NonNull
    public String getCarTrailerNumber() {
        return DataUtils.isNullString(carTrailerNumber) ? "" : carTrailerNumber.trim();
    }

    public void setCarTrailerNumber(@NonNull String carTrailerNumber) {
        this.carTrailerNumber = carTrailerNumber;
    }

    /**
     * Trailer plate colour text.
     */
    @NonNull
    public String getCarTrailerNumberColour() {
        return DataUtils.isNullString(carTrailerNumberColour) ? "" : carTrailerNumberColour.trim();
    }

    public void setCarTrailerNumberColour(@NonNull String carTrailerNumberColour) {
        this.carTrailerNumberColour = carTrailerNumberColour;
    }

    /**
     * Trailer vehicle category.
     */
    @NonNull
    public String getCarTrailerCarType() {
        return DataUtils.isNullString(carTrailerCarType) ? "" : carTrailerCarType.trim();
    }

    public void setCarTrailerCarType(@NonNull String carTrailerCarType) {
        this.carTrailerCarType = carTrailerCarType;
    }

    /**
     * Trailer identification code, normalized like the tractor's.
     */
    @NonNull
    public String getCarGuaShibiedaihao() {
        return DataUtils.isNullString(carGuaShibiedaihao) ? "" : carGuaShibiedaihao.trim();
    }

    public void setCarGuaShibiedaihao(@NonNull String carGuaShibiedaihao) {
        this.carGuaShibiedaihao = carGuaShibiedaihao;
    }

    /**
     * Trailer owner text, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerOwner() {
        return DataUtils.isNullString(carTrailerOwner) ? "" : carTrailerOwner.trim();
    }

    public void setCarTrailerOwner(@NonNull String carTrailerOwner) {
        this.carTrailerOwner = carTrailerOwner;
    }

    /**
     * Address text for the trailer; the name starts with "gua", yet the getter sits among the
     * trailer-registration fields.
     */
    @NonNull
    public String getGuaTaxiLicenseAddress() {
        return DataUtils.isNullString(guaTaxiLicenseAddress) ? "" : guaTaxiLicenseAddress.trim();
    }

    public void setGuaTaxiLicenseAddress(@NonNull String guaTaxiLicenseAddress) {
        this.guaTaxiLicenseAddress = guaTaxiLicenseAddress;
    }

    /**
     * Trailer usage type, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerFunction() {
        return DataUtils.isNullString(carTrailerFunction) ? "" : carTrailerFunction.trim();
    }

    public void setCarTrailerFunction(@NonNull String carTrailerFunction) {
        this.carTrailerFunction = carTrailerFunction;
    }

    /**
     * Filing-purpose text for the trailer.
     */
    @NonNull
    public String getCarTrailerAuthority() {
        return DataUtils.isNullString(carTrailerAuthority) ? "" : carTrailerAuthority.trim();
    }

    public void setCarTrailerAuthority(@NonNull String carTrailerAuthority) {
        this.carTrailerAuthority = carTrailerAuthority;
    }

    /**
     * Trailer capacity text, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerTonSeat() {
        return DataUtils.isNullString(carTrailerTonSeat) ? "" : carTrailerTonSeat.trim();
    }

    public void setCarTrailerTonSeat(@NonNull String carTrailerTonSeat) {
        this.carTrailerTonSeat = carTrailerTonSeat;
    }

    /**
     * Trailer load text, kept separate from the trailer curb-weight field.
     */
    @NonNull
    public String getCarTrailerGrossMass() {
        return DataUtils.isNullString(carTrailerGrossMass) ? "" : carTrailerGrossMass.trim();
    }

    public void setCarTrailerGrossMass(@NonNull String carTrailerGrossMass) {
        this.carTrailerGrossMass = carTrailerGrossMass;
    }

    /**
     * Trailer curb-weight text, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerQuality() {
        return DataUtils.isNullString(carTrailerQuality) ? "" : carTrailerQuality.trim();
    }

    public void setCarTrailerQuality(@NonNull String carTrailerQuality) {
        this.carTrailerQuality = carTrailerQuality;
    }

    /**
     * Trailer overall dimensions come back one at a time, so any of the three may be empty while
     * the others are present.
     */
    @NonNull
    public String getCarTrailerSizeL() {
        return DataUtils.isNullString(carTrailerSizeL) ? "" : carTrailerSizeL.trim();
    }

    public void setCarTrailerSizeL(@NonNull String carTrailerSizeL) {
        this.carTrailerSizeL = carTrailerSizeL;
    }

    /**
     * Trailer overall width, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerSizeW() {
        return DataUtils.isNullString(carTrailerSizeW) ? "" : carTrailerSizeW.trim();
    }

    public void setCarTrailerSizeW(@NonNull String carTrailerSizeW) {
        this.carTrailerSizeW = carTrailerSizeW;
    }

    /**
     * Trailer overall height, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerSizeH() {
        return DataUtils.isNullString(carTrailerSizeH) ? "" : carTrailerSizeH.trim();
    }

    public void setCarTrailerSizeH(@NonNull String carTrailerSizeH) {
        this.carTrailerSizeH = carTrailerSizeH;
    }

    /**
     * Trailer registration date text, unparsed.
     */
    @NonNull
    public String getCarTrailerLoginDate() {
        return DataUtils.isNullString(carTrailerLoginDate) ? "" : carTrailerLoginDate.trim();
    }

    public void setCarTrailerLoginDate(@NonNull String carTrailerLoginDate) {
        this.carTrailerLoginDate = carTrailerLoginDate;
    }

    /**
     * Trailer start date text, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerStartDate() {
        return DataUtils.isNullString(carTrailerStartDate) ? "" : carTrailerStartDate.trim();
    }

    public void setCarTrailerStartDate(@NonNull String carTrailerStartDate) {
        this.carTrailerStartDate = carTrailerStartDate;
    }

    /**
     * Trailer transfer-date text, returned trimmed or as "".
     */
    @NonNull
    public String getCarTrailerHandleDate() {
        return DataUtils.isNullString(carTrailerHandleDate) ? "" : carTrailerHandleDate.trim();
    }

    public void setCarTrailerHandleDate(@NonNull String carTrailerHandleDate) {
        this.carTrailerHandleDate = carTrailerHandleDate;
    }
    /**
     * Filing expiry date for the trailer, returned trimmed or as "". Expiry logic must parse it
     * elsewhere.
     */
    @NonNull
    public String getCarTrailerStopDate() {
        return DataUtils.isNullString(carTrailerStopDate) ? "" : carTrailerStopDate.trim();
    }

    public void setCarTrailerStopDate(@NonNull String carTrailerStopDate) {
        this.carTrailerStopDate = carTrailerStopDate;
    }

    /**
     * Trailer operating-certificate number, returned trimmed or as "".
     */
    @NonNull
    public String getBusinessCertificateNum() {
        return DataUtils.isNullString(businessCertificateNum) ? "" : businessCertificateNum.trim();
    }

    public void setBusinessCertificateNum(@NonNull String businessCertificateNum) {
        this.businessCertificateNum = businessCertificateNum;
    }

    /**
     * Archive number of the trailer's road transport certificate.
     */
    @NonNull
    public String getCarTrailerTaxiNumber() {
        return DataUtils.isNullString(carTrailerTaxiNumber) ? "" : carTrailerTaxiNumber.trim();
    }

    public void setCarTrailerTaxiNumber(@NonNull String carTrailerTaxiNumber) {
        this.carTrailerTaxiNumber = carTrailerTaxiNumber;
    }

    /**
     * Plate number on the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseDoorName() {
        return DataUtils.isNullString(guaTaxiLicenseDoorName) ? "" : guaTaxiLicenseDoorName.trim();
    }

    public void setGuaTaxiLicenseDoorName(@NonNull String guaTaxiLicenseDoorName) {
        this.guaTaxiLicenseDoorName = guaTaxiLicenseDoorName;
    }

    /**
     * Address on the trailer operating certificate, separate from guaTaxiLicenseAddress.
     */
    @NonNull
    public String getCarTrailerTaxiAddress() {
        return DataUtils.isNullString(carTrailerTaxiAddress) ? "" : carTrailerTaxiAddress.trim();
    }

    public void setCarTrailerTaxiAddress(@NonNull String carTrailerTaxiAddress) {
        this.carTrailerTaxiAddress = carTrailerTaxiAddress;
    }

    /**
     * Business scope on the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseBusinessScope() {
        return DataUtils.isNullString(guaTaxiLicenseBusinessScope) ? "" : guaTaxiLicenseBusinessScope.trim();
    }

    public void setGuaTaxiLicenseBusinessScope(@NonNull String guaTaxiLicenseBusinessScope) {
        this.guaTaxiLicenseBusinessScope = guaTaxiLicenseBusinessScope;
    }

    /**
     * Like the tractor's industry-type getter, this one falls back to "--", not "", so both
     * certificates display the same placeholder.
     */
    @NonNull
    public String getGuaTaxiLicenseHangyeType() {
        return DataUtils.isNullString(guaTaxiLicenseHangyeType) ? "--" : guaTaxiLicenseHangyeType.trim();
    }

    public void setGuaTaxiLicenseHangyeType(@NonNull String guaTaxiLicenseHangyeType) {
        this.guaTaxiLicenseHangyeType = guaTaxiLicenseHangyeType;
    }

    /**
     * Capacity text on the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseTonSeat() {
        return DataUtils.isNullString(guaTaxiLicenseTonSeat) ? "" : guaTaxiLicenseTonSeat.trim();
    }

    public void setGuaTaxiLicenseTonSeat(@NonNull String guaTaxiLicenseTonSeat) {
        this.guaTaxiLicenseTonSeat = guaTaxiLicenseTonSeat;
    }

    /**
     * Issuing body of the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseIssuing() {
        return DataUtils.isNullString(guaTaxiLicenseIssuing) ? "" : guaTaxiLicenseIssuing.trim();
    }

    public void setGuaTaxiLicenseIssuing(@NonNull String guaTaxiLicenseIssuing) {
        this.guaTaxiLicenseIssuing = guaTaxiLicenseIssuing;
    }

    /**
     * Issue date of the trailer operating certificate, unparsed.
     */
    @NonNull
    public String getCarTrailerTaxiDate() {
        return DataUtils.isNullString(carTrailerTaxiDate) ? "" : carTrailerTaxiDate.trim();
    }

    public void setCarTrailerTaxiDate(@NonNull String carTrailerTaxiDate) {
        this.carTrailerTaxiDate = carTrailerTaxiDate;
    }

    /**
     * Credit grade on the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseRating() {
        return DataUtils.isNullString(guaTaxiLicenseRating) ? "" : guaTaxiLicenseRating.trim();
    }

    public void setGuaTaxiLicenseRating(@NonNull String guaTaxiLicenseRating) {
        this.guaTaxiLicenseRating = guaTaxiLicenseRating;
    }

    /**
     * Rating date on the trailer operating certificate.
     */
    @NonNull
    public String getGuaTaxiLicenseRatingTime() {
        return DataUtils.isNullString(guaTaxiLicenseRatingTime) ? "" : guaTaxiLicenseRatingTime.trim();
    }

    public void setGuaTaxiLicenseRatingTime(@NonNull String guaTaxiLicenseRatingTime) {
        this.guaTaxiLicenseRatingTime = guaTaxiLicenseRatingTime;
    }

    /**
     * Status of the tractor-and-trailer group photo. It reads 0 until set, which is outside the 1
     * to 3 range listed for the field.
     */
    public int getCarMancarGroupPhotoState() {
        return carMancarGroupPhotoState;
    }

    public void setCarMancarGroupPhotoState(int carMancarGroupPhotoState) {
        this.carMancarGroupPhotoState = carMancarGroupPhotoState;
    }

    /**
     * Lower group-photo reference. The top photo is a separate field, so both must be present for
     * a full pair.
     */
    @NonNull
    public String getCarMancarGroupPhotoPic() {
        return DataUtils.isNullString(carMancarGroupPhotoPic) ? "" : carMancarGroupPhotoPic.trim();
    }

    public void setCarMancarGroupPhotoPic(@NonNull String carMancarGroupPhotoPic) {
        this.carMancarGroupPhotoPic = carMancarGroupPhotoPic;
    }

    /**
     * Upper group-photo reference, returned trimmed or as "".
     */
    @NonNull
    public String getCarMancarGroupPhotoTopPic() {
        return DataUtils.isNullString(carMancarGroupPhotoTopPic) ? "" : carMancarGroupPhotoTopPic.trim();
    }

    public void setCarMancarGroupPhotoTopPic(@NonNull String carMancarGroupPhotoTopPic) {
        this.carMancarGroupPhotoTopPic = carMancarGroupPhotoTopPic;
    }

    /**
     * Blacklist flag as an int rather than a boolean. Callers compare against 1 and treat anything
     * else as not blacklisted, including the default 0.
     */
    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    /**
     * The fallback here is a fixed Chinese placeholder meaning "unknown reason", so a blacklisted
     * vehicle always has some text to show even without a server message.
     */
    @NonNull
    public String getBlacklistMessage() {
        // With no stored message the result is the placeholder; with " 证件过期 " it is "证件过期".
        return DataUtils.isNullString(blacklistMessage) ? "未知原因" : blacklistMessage.trim();
    }

    public void setBlacklistMessage(@NonNull String blacklistMessage) {
        this.blacklistMessage = blacklistMessage;
    }

    /**
     * Owner review status, defaulting to 0 before it is set.
     */
    public int getCarOwnerState() {
        return carOwnerState;
    }

    public void setCarOwnerState(int carOwnerState) {
        this.carOwnerState = carOwnerState;
    }

    /**
     * Owner review message, returned trimmed or as "". An empty result gives no reason to display.
     */
    @NonNull
    public String getCarOwnerMessage() {
        return DataUtils.isNullString(carOwnerMessage) ? "" : carOwnerMessage.trim();
    }

    public void setCarOwnerMessage(@NonNull String carOwnerMessage) {
        this.carOwnerMessage = carOwnerMessage;
    }

    /**
     * The owner's id is normalized to "". An empty result means no owner is bound to this vehicle
     * record.
     */
    @NonNull
    public String getCarOwnerId() {
        return DataUtils.isNullString(carOwnerId) ? "" : carOwnerId.trim();
    }

    public void setCarOwnerId(@NonNull String carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    /**
     * Owner display name, returned trimmed or as "".
     */
    @NonNull
    public String getCarOwnerName() {
        return DataUtils.isNullString(carOwnerName) ? "" : carOwnerName.trim();
    }

    public void setCarOwnerName(@NonNull String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    /**
     * Driver role code, returned raw. A value of 0 matches neither role listed for the field.
     */
    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Binding id for the owner-driver relation, returned trimmed or as "".
     */
    @NonNull
    public String getBindId() {
        return DataUtils.isNullString(bindId) ? "" : bindId.trim();
    }

    public void setBindId(@NonNull String bindId) {
        this.bindId = bindId;
    }

    /**
     * Operating-vehicle flag kept as an int. Its review outcome lives in auditState and auditMsg.
     */
    public int getIsCarrier() {
        return isCarrier;
    }

    public void setIsCarrier(int isCarrier) {
        this.isCarrier = isCarrier;
    }

    /**
     * Review status of the operating-vehicle claim, returned raw and defaulting to 0.
     */
    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    /**
     * The fallback is a fixed Chinese placeholder meaning "other reason", so a failed review can
     * always show some reason text.
     */
    @NonNull
    public String getAuditMsg() {
        // A missing message yields the placeholder; any stored message is returned trimmed.
        return DataUtils.isNullString(auditMsg) ? "其他原因" : auditMsg.trim();
    }

    public void setAuditMsg(@NonNull String auditMsg) {
        this.auditMsg = auditMsg;
    }

    /**
     * Lease-agreement image reference, returned trimmed or as "".
     */
    @NonNull
    public String getLeaseAgreementPic() {
        return DataUtils.isNullString(leaseAgreementPic) ? "" : leaseAgreementPic.trim();
    }

    public void setLeaseAgreementPic(@NonNull String leaseAgreementPic) {
        this.leaseAgreementPic = leaseAgreementPic;
    }

    /**
     * Agreement link text, returned trimmed or as "". An empty result means there is no document
     * to open.
     */
    @NonNull
    public String getContractUrl() {
        return DataUtils.isNullString(contractUrl) ? "" : contractUrl.trim();
    }

    public void setContractUrl(@NonNull String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * Authorization flag, returned raw. The default 0 coincides with the "not yet authorized"
     * meaning noted on the field.
     */
    public int getAuthorizeOthers() {
        return authorizeOthers;
    }

    public void setAuthorizeOthers(int authorizeOthers) {
        this.authorizeOthers = authorizeOthers;
    }

    /**
     * Badge flag for the list view. It defaults to 0, the no-badge value.
     */
    public int getCarTag() {
        return carTag;
    }

    public void setCarTag(int carTag) {
        this.carTag = carTag;
    }

    public String getCarSourceType() {
        // The field is transient, so any mechanism that honours that modifier leaves it out. It
        // holds only what setCarSourceType put there in this instance.
        return DataUtils.isNullString(carSourceType) ? "" : carSourceType;
    }

    public void setCarSourceType(String carSourceType) {
        this.carSourceType = carSourceType;
    }

    /**
     * The picker calls this for each row's label. Because it delegates to getCarPlateNumber, the
     * label is always trimmed and never null.
     */
    @Override
    public String getPickerViewText() {
        // A vehicle without a plate number produces an empty label rather than an error, so such
        // rows show up blank in the picker.
        return getCarPlateNumber();
    }
}

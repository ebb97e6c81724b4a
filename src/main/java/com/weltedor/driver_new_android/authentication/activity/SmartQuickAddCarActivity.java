/*
 * Lets a driver look up a vehicle already on the server by plate number, the last six characters
 * of the vehicle identification code and the registered owner, then shows its licence photos and
 * fields and binds it to the account. Every click goes through onClick into the static
 * handleClick, which routes by view identity for the top-area and title-bar views and by view id
 * for the rest. A successful query stores mCarId, sets which sections are visible, then fills the
 * four photo-path lists through showCarPicInfo and the text fields through showCarInfo. The
 * photo-preview clicks read those lists by index, and the bind button reads mCarId, so both depend
 * on a query having filled them first.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.SearchEnteredCarBean;
import com.weltedor.driver_new_android.authentication.request.BindEnteredCarRequest;
import com.weltedor.driver_new_android.authentication.request.SearchEnteredCarRequest;
import com.weltedor.driver_new_android.dialog.VehicleDialog;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 智能添加车辆(废弃)
 */
@Deprecated
public class SmartQuickAddCarActivity extends NormalActivity {

    /**
     * Carries the vehicle id from the last successful query, so the bind button knows which car to
     * bind. The clear button resets it to an empty string, and the bind branch shows a
     * customer-service dialog instead of sending a request while it is empty.
     */
    String mCarId;

    /**
     * Raw picture paths, without the address prefix, for the driving-licence preview: index 0 is
     * the front page and index 1 the back page. Entries can be null or empty because
     * showCarPicInfo adds them before checking them, which keeps each index matched to the preview
     * click that passes it.
     */
    private List<String> mDrivingLicenseList;
    /**
     * Paths for the operating-licence preview: index 0 is the main photo, and index 1 holds the
     * review-page photo only when the server returned one.
     */
    private List<String> mOperatingDrivingLicenseList;
    /**
     * Trailer driving-licence paths in the same fixed order: front at index 0, back at index 1.
     */
    private List<String> mTrailerDrivingLicenseList;
    /**
     * Holds the single trailer operating-licence photo path at index 0.
     */
    private List<String> mTrailerOperatingDrivingLicenseList;

    /**
     * Created in initCreate and shared by plate validation in handleClick and by plate-colour text
     * in showCarInfo, so it must exist before either runs.
     */
    private CarInfoUtils mCarInfoUtils;

    //第一行区域
    private ShapeTextView mTvCarPlateNumber1;
    /**
     * The three query inputs live in the top area inflated by initContentTopLayout, not in the
     * root layout bound by initControl.
     */
    private ShapeEditText mEtVehicleIdentificationNumber;
    private ShapeEditText mEtCarOwner;
    /**
     * Starts the search request in handleClick once every input passes validation.
     */
    private ShapeButton mBtnStartQuery;

    //行驶证区域
    private ShapeImageView mIvDrivingLicenseFront;    //正页
    private ShapeImageView mIvDrivingLicenseBack;     //副页
    private TextView mTvCarPlateNumber;
    private TextView mTvCarUse;
    private TextView mTvCarXszAddress;
    private TextView mTvCarPlateNumberColor;
    private TextView mTvCarXszType;
    private TextView mTvVehicleIdentificationCode;
    private TextView mTvNatureOfUse;
    private TextView mTvCarBrand;
    private TextView mTvCarEnergyType;
    private TextView mTvDriverIssuingAuthority;
    private TextView mTvCarArchivesNum;
    private TextView mTvCarCapacityNum;
    private TextView mTvCarLoad;
    private TextView mTvCarGrossMass;
    private TextView mTvApprovedLoadCapacity;
    private TextView mTvTractionMass;
    private TextView mTvXszCarSize;
    private TextView mTvCarLengthAndType;
    private TextView mTvDrivingLicenseFirstTime;
    private TextView mTvDrivingLicenseStartTime;
    private TextView mTvDrivingLicenseUselessTime;
    private TextView mTvDrivingLicenseEndTime;

    //运营驾驶证区域
    LinearLayout mLlOperatingDriversLicenseInfo;
    private ShapeImageView mIvOperatingDrivingLicense;        //正页照
    private AppCompatTextView mTvOperatingLicenseFirstUploadTips;   //第一个照片上传区域提示信息
    private ShapeImageView mIvOperatingLicenseFirstPhoto;     //道路运输证审核页照片
    private LinearLayout mLlOperatingLicenseSecondUploadTipsArea;       //第二个照片上传提示区域
    private AppCompatTextView mTvOperatingLicenseSecondUploadTips;      //第二个照片上传区域提示信息
    /**
     * Both the second-photo area and its tip row are set to GONE on every showCarPicInfo call, so
     * they never show after a query.
     */
    private ShapeConstraintLayout mClOperatingLicenseSecondUploadArea;
    private ShapeImageView mIvOperatingLicenseSecondPhoto;    //副页只用作展示

    private TextView mTvTaxiLicenseManageNumber;
    private TextView mTvTaxiLicenseNumber;
    private TextView mTvBusinessOwnerName;
    private TextView mTvTaxiLicenseAddress;
    private TextView mTvTaxiLicenseBusinessScope;
    private TextView mTvTaxiLicenseHangYeType;
    private TextView mTvOperatingCarPlateNumber;
    private TextView mTvOperatingCarPlateNumberColor;
    private TextView mTvTaxiLicenseCarType;
    private TextView mTvTaxiLicenseTonSeat;
    //长（mm）× 宽（mm）× 高（mm）
    private TextView mTvTaxiLicenseCarSize;
    private TextView mTvTaxiLicenseIssuing;
    private TextView mTvOperatingLicenseFirstTime;
    private TextView mTvOperatingLicenseStartTime;
    private TextView mTvOperatingLicenseEndTime;
    private TextView mTvOperatingLicenseUselessTime;
    private TextView mTvTaxiLicenseRating;

    //挂车行驶证区域
    LinearLayout mLlTrailerLicenseInfo;
    private ShapeImageView mIvTrailerDrivingLicenseFront;    //正页
    private ShapeImageView mIvTrailerDrivingLicenseBack;     //副页
    private TextView mTvTrailerCarPlateNumber;//挂车车牌号
    private TextView mTvTrailerCarPlateNumberColor;//车牌颜色
    private TextView mTvTrailerCarType;//车辆类型
    private TextView mTvTrailerCarUse;
    private TextView mTvTrailerCarAddress;//居住地址
    private TextView mTvTrailerCarNatureOfUse;
    private TextView mTvTrailerCarIssuingAuthority;//发证机关
    private TextView mTvTrailerCarLoad;//载质量
    private TextView mTvTrailerCarGrossMass;//总质量
    private TextView mTvTrailerCarApprovedLoadCapacity;//整备质量
    //尺寸
    private TextView mTvTrailerCarSize;
    private TextView mTvTrailerCarFirstTime;
    private TextView mTvTrailerCarStartTime;
    private TextView mTvTrailerCarUselessTime;
    private TextView mTvTrailerCarEndTime;

    //挂车运营证数据
    LinearLayout mLlTrailerOperatingLicenseInfo;
    private ShapeImageView mIvTrailerOperatingLicense;        //照片

    private TextView mTvTrailerCarManageNumber;
    private TextView mTvTrailerCarTaxiNumber;
    private TextView mTvTrailerCarBusinessOwnerName;
    private TextView mTvTrailerCarTaxiAddress;
    private TextView mTvTrailerCarBusinessScope;
    private TextView mTvTrailerCarHangYeType;
    private TextView mTvTrailerCarTaxiLicenseTonSeat;
    private TextView mTvTrailerCarTaxiLicenseIssuing;
    private TextView mTvTrailerCarTaxiDate;
    private TextView mTvTrailerCarTaxiLicenseRating;

    /**
     * Title-bar "清除" button built in configTitleBarRightButton. handleClick matches it by
     * reference, not by id.
     */
    private ShapeTextView mTvClearCarInfo;

    /**
     * Plate-entry dialog built in initView. Its OK callback writes the plate into
     * mTvCarPlateNumber1, which is the only plate value the query reads.
     */
    private VehicleDialog mVehicleDialog;

    /**
     * Sets the page title, binds the body views and builds the plate dialog whose confirmed value
     * becomes the query plate.
     */
    @Override
    protected void initView() {
        setPageTitle("车辆认证");
        initControl();
        // The lambda writes the chosen plate straight into the top-area text view, so that view
        // must already be bound when the dialog is confirmed.
        mVehicleDialog = new VehicleDialog.Builder(getContext(), "请输入车牌号").okClickListener(plateNumber ->
                mTvCarPlateNumber1.setText(plateNumber)).create();
    }

    /**
     * Creates the helper needed by validation and display, then shows the initial tip state asking
     * the user to press the query button.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mCarInfoUtils = new CarInfoUtils(getCurrentActivity());
        showRootTips("点击查询按钮查询车辆信息", null);
    }

    @Override
    protected void initContentTopLayout(FrameLayout contentTopLayout) {
        super.initContentTopLayout(contentTopLayout);
        // Passing contentTopLayout as root attaches the inflated layout to it and returns the
        // root, so the lookups below search inside the container.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_smart_quick_add_car_top_area_include, contentTopLayout);
        mTvCarPlateNumber1 = topView.findViewById(R.id.tv_car_plate_number1);
        mEtVehicleIdentificationNumber = topView.findViewById(R.id.et_vehicle_identification_number);
        mEtCarOwner = topView.findViewById(R.id.et_car_owner);
        mBtnStartQuery = topView.findViewById(R.id.btn_start_query);
        // These two views are matched by reference in handleClick.
        setOnClickListener(mTvCarPlateNumber1, mBtnStartQuery);
    }

    /**
     * Adds a text button with 15dp padding on each side. Passing this as the listener sends its
     * clicks into onClick, where handleClick compares the view against mTvClearCarInfo.
     */
    @Override
    protected void configTitleBarRightButton(LinearLayout rightButtonGroup) {
        // Converts 15dp to pixels for the current screen density; the same value is used for both
        // padding arguments.
        int padding = WindowUtils.dp2px(getContext(), 15);
        mTvClearCarInfo = createTextButton(padding, padding, this);
        mTvClearCarInfo.setText("清除");
        mTvClearCarInfo.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        addButton(rightButtonGroup, mTvClearCarInfo, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Binds every body view of the driving-licence, operating-licence, trailer-licence and trailer
     * operating-licence sections. Visibility of the operating, trailer and trailer-operating
     * sections is decided only after a query succeeds.
     */
    private void initControl() {
        mIvDrivingLicenseFront = findViewById(R.id.iv_driving_license_front);
        mIvDrivingLicenseBack = findViewById(R.id.iv_driving_license_back);
        //第一页
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mTvCarUse = findViewById(R.id.tv_car_use);
        mTvCarXszAddress = findViewById(R.id.tv_car_xsz_address);
        mTvCarPlateNumberColor = findViewById(R.id.tv_car_plate_number_color);
        mTvCarXszType = findViewById(R.id.tv_car_xsz_type);
        mTvVehicleIdentificationCode = findViewById(R.id.tv_vehicle_identification_code);
        mTvNatureOfUse = findViewById(R.id.tv_nature_of_use);
        mTvCarBrand = findViewById(R.id.tv_car_brand);
        mTvCarEnergyType = findViewById(R.id.tv_car_energy_type);
        mTvDriverIssuingAuthority = findViewById(R.id.tv_driver_issuing_authority);
        mTvCarArchivesNum = findViewById(R.id.tv_car_archives_num);
        mTvCarCapacityNum = findViewById(R.id.tv_car_capacity_num);
        mTvCarLoad = findViewById(R.id.tv_car_load);
        mTvCarGrossMass = findViewById(R.id.tv_car_gross_mass);
        mTvApprovedLoadCapacity = findViewById(R.id.tv_approved_load_capacity);
        mTvTractionMass = findViewById(R.id.tv_traction_mass);
        mTvXszCarSize = findViewById(R.id.tv_xsz_car_size);
        mTvCarLengthAndType = findViewById(R.id.tv_car_length_and_type);
        mTvDrivingLicenseFirstTime = findViewById(R.id.tv_driving_license_first_time);
        mTvDrivingLicenseStartTime = findViewById(R.id.tv_driving_license_start_time);
        mTvDrivingLicenseUselessTime = findViewById(R.id.tv_driving_license_useless_time);
        mTvDrivingLicenseEndTime = findViewById(R.id.tv_driving_license_end_time);

        //运营驾驶证
        mLlOperatingDriversLicenseInfo = findViewById(R.id.ll_operating_drivers_license_info);
        mLlTrailerLicenseInfo = findViewById(R.id.ll_trailer_license_info);
        mTvOperatingLicenseFirstUploadTips = findViewById(R.id.tv_operating_license_first_upload_tips);
        mIvOperatingDrivingLicense = findViewById(R.id.iv_operating_driving_license);
        mIvOperatingLicenseFirstPhoto = findViewById(R.id.iv_operating_license_first_photo);
        mLlOperatingLicenseSecondUploadTipsArea = findViewById(R.id.ll_operating_license_second_upload_tips_area);
        mTvOperatingLicenseSecondUploadTips = findViewById(R.id.tv_operating_license_second_upload_tips);
        mClOperatingLicenseSecondUploadArea = findViewById(R.id.cl_operating_license_second_upload_area);
        mIvOperatingLicenseSecondPhoto = findViewById(R.id.iv_operating_license_second_photo);

        mTvTaxiLicenseManageNumber = findViewById(R.id.tv_taxi_license_manage_number);
        mTvTaxiLicenseNumber = findViewById(R.id.tv_taxi_license_number);
        mTvBusinessOwnerName = findViewById(R.id.tv_business_owner_name);
        mTvTaxiLicenseAddress = findViewById(R.id.tv_taxi_license_address);
        mTvTaxiLicenseBusinessScope = findViewById(R.id.tv_taxi_license_business_scope);
        mTvTaxiLicenseHangYeType = findViewById(R.id.tv_taxi_license_hang_ye_type);
        mTvOperatingCarPlateNumber = findViewById(R.id.tv_operating_car_plate_number);
        mTvOperatingCarPlateNumberColor = findViewById(R.id.tv_operating_car_plate_number_color);
        mTvTaxiLicenseCarType = findViewById(R.id.tv_taxi_license_car_type);
        mTvTaxiLicenseTonSeat = findViewById(R.id.tv_taxi_license_ton_seat);
        mTvTaxiLicenseCarSize = findViewById(R.id.tv_taxi_license_car_size);
        mTvTaxiLicenseIssuing = findViewById(R.id.tv_taxi_license_issuing);
        mTvOperatingLicenseFirstTime = findViewById(R.id.tv_operating_license_first_time);
        mTvOperatingLicenseStartTime = findViewById(R.id.tv_operating_license_start_time);
        mTvOperatingLicenseEndTime = findViewById(R.id.tv_operating_license_end_time);
        mTvOperatingLicenseUselessTime = findViewById(R.id.tv_operating_license_useless_time);
        mTvTaxiLicenseRating = findViewById(R.id.tv_taxi_license_rating);

        //挂车行驶证
        mIvTrailerDrivingLicenseFront = findViewById(R.id.iv_trailer_driving_license_front);
        mIvTrailerDrivingLicenseBack = findViewById(R.id.iv_trailer_driving_license_back);
        mTvTrailerCarPlateNumber = findViewById(R.id.tv_trailer_car_plate_number);//挂车车牌号
        mTvTrailerCarPlateNumberColor = findViewById(R.id.tv_trailer_car_plate_number_color);//车牌颜色
        mTvTrailerCarType = findViewById(R.id.tv_trailer_car_type);//车辆类型
        mTvTrailerCarUse = findViewById(R.id.tv_trailer_car_use);
        mTvTrailerCarAddress = findViewById(R.id.tv_trailer_car_address);//居住地址
        mTvTrailerCarNatureOfUse = findViewById(R.id.tv_trailer_car_nature_of_use);
        mTvTrailerCarIssuingAuthority = findViewById(R.id.tv_trailer_car_issuing_authority);//发证机关
        mTvTrailerCarLoad = findViewById(R.id.tv_trailer_car_load);//载质量
        mTvTrailerCarGrossMass = findViewById(R.id.tv_trailer_car_gross_mass);//总质量
        mTvTrailerCarApprovedLoadCapacity = findViewById(R.id.tv_trailer_car_approved_load_capacity);//整备质量
        //尺寸
        mTvTrailerCarSize = findViewById(R.id.tv_trailer_car_size);
        mTvTrailerCarFirstTime = findViewById(R.id.tv_trailer_car_first_time);
        mTvTrailerCarStartTime = findViewById(R.id.tv_trailer_car_start_time);
        mTvTrailerCarUselessTime = findViewById(R.id.tv_trailer_car_useless_time);
        mTvTrailerCarEndTime = findViewById(R.id.tv_trailer_car_end_time);

        //挂车运营证区域
        mTvTrailerCarManageNumber = findViewById(R.id.tv_trailer_car_manage_number);
        mTvTrailerCarTaxiNumber = findViewById(R.id.tv_trailer_car_taxi_number);
        mTvTrailerCarBusinessOwnerName = findViewById(R.id.tv_trailer_car_business_owner_name);
        mTvTrailerCarTaxiAddress = findViewById(R.id.tv_trailer_car_taxi_address);
        mTvTrailerCarBusinessScope = findViewById(R.id.tv_trailer_car_business_scope);
        mTvTrailerCarHangYeType = findViewById(R.id.tv_trailer_car_hang_ye_type);
        mTvTrailerCarTaxiLicenseTonSeat = findViewById(R.id.tv_trailer_car_taxi_license_ton_seat);
        mTvTrailerCarTaxiLicenseIssuing = findViewById(R.id.tv_trailer_car_taxi_license_issuing);
        mTvTrailerCarTaxiDate = findViewById(R.id.tv_trailer_car_taxi_date);
        mTvTrailerCarTaxiLicenseRating = findViewById(R.id.tv_trailer_car_taxi_license_rating);
        mLlTrailerOperatingLicenseInfo = findViewById(R.id.ll_trailer_operating_license_info);
        mIvTrailerOperatingLicense = findViewById(R.id.iv_trailer_operating_license);

        // Views registered here by id are handled in the final id-based branch of handleClick:
        // eight photo previews plus the bind button.
        setOnClickListener(R.id.iv_driving_license_front, R.id.iv_driving_license_back,
                R.id.iv_operating_driving_license, R.id.iv_operating_license_first_photo,
                R.id.iv_operating_license_second_photo, R.id.iv_trailer_driving_license_front,
                R.id.iv_trailer_driving_license_back, R.id.iv_trailer_operating_license,
                R.id.btn_quick_bind);
    }

    /**
     * Rebuilds all four path lists on each call, replacing the lists from any earlier query. Each
     * image view is loaded with 8dp rounded corners only when its path is non-empty. A missing
     * path leaves the view as it was, while its list entry is still added so preview indexes stay
     * fixed.
     */
    final void showCarPicInfo(CarInfoDataBean carInfoDataBean) {
        // Corner radius in pixels, shared by every image load below.
        int radius = WindowUtils.dp2px(getContext(), 8);

        mDrivingLicenseList = new ArrayList<>();
        String carXingshizhengFrontpic = carInfoDataBean.getDriverTravelPic();
        // Added before the emptiness check on purpose: the preview click for the back page passes
        // index 1, so the front entry must occupy index 0 even when it is missing.
        mDrivingLicenseList.add(carXingshizhengFrontpic);
        if (!DataUtils.isNullString(carXingshizhengFrontpic)) {
            // Paths from the bean are relative, so a fixed storage base address is prefixed only
            // for loading. The lists keep the unprefixed path.
            GlideUtils.glideShowCornersImage(mIvDrivingLicenseFront, "https://obs.example/" + carXingshizhengFrontpic, radius, R.mipmap.img_certification_placeholder);
        }
        String carXingshizhengBackpic = carInfoDataBean.getDriverTravelBackPic();
        mDrivingLicenseList.add(carXingshizhengBackpic);
        if (!DataUtils.isNullString(carXingshizhengBackpic)) {
            GlideUtils.glideShowCornersImage(mIvDrivingLicenseBack, "https://obs.example/" + carXingshizhengBackpic, radius, R.mipmap.img_certification_placeholder);
        }

        mOperatingDrivingLicenseList = new ArrayList<>();
        String operatingLicenseFirstPhotoPic = carInfoDataBean.getCarYingyunzhengPic();
        mOperatingDrivingLicenseList.add(operatingLicenseFirstPhotoPic);
        if (!DataUtils.isNullString(operatingLicenseFirstPhotoPic)) {
            GlideUtils.glideShowCornersImage(mIvOperatingDrivingLicense, "https://obs.example/" + operatingLicenseFirstPhotoPic, radius, R.mipmap.img_certification_placeholder);
        }
        // The back picture of the operating licence is displayed in the first extra photo slot,
        // labelled as the road transport certificate review page. It is appended at index 1 of the
        // operating list to match the preview click for that slot.
        String operatingLicenseSecondPhotoPic = carInfoDataBean.getCarYingyunzhengBackPic();
        mLlOperatingLicenseSecondUploadTipsArea.setVisibility(View.GONE);
        mClOperatingLicenseSecondUploadArea.setVisibility(View.GONE);
        if (!DataUtils.isNullString(operatingLicenseSecondPhotoPic)) {
            //道路运输证审核页
            mTvOperatingLicenseFirstUploadTips.setText("道路运输证审核页");
            mTvOperatingLicenseFirstUploadTips.setVisibility(View.VISIBLE);
            mIvOperatingLicenseFirstPhoto.setVisibility(View.VISIBLE);

            GlideUtils.glideShowCornersImage(mIvOperatingLicenseFirstPhoto, "https://obs.example/" + operatingLicenseSecondPhotoPic, radius, R.mipmap.img_certification_placeholder);
            mOperatingDrivingLicenseList.add(operatingLicenseSecondPhotoPic);
        } else {
            // INVISIBLE, not GONE, keeps the slot's space in the layout when there is no
            // review-page photo.
            mTvOperatingLicenseFirstUploadTips.setVisibility(View.INVISIBLE);
            mIvOperatingLicenseFirstPhoto.setVisibility(View.INVISIBLE);
        }

        mTrailerDrivingLicenseList = new ArrayList<>();
        String trailerTravelPic = carInfoDataBean.getCarTrailerPic();
        mTrailerDrivingLicenseList.add(trailerTravelPic);
        if (!DataUtils.isNullString(trailerTravelPic)) {
            GlideUtils.glideShowCornersImage(mIvTrailerDrivingLicenseFront, "https://obs.example/" + trailerTravelPic, radius, R.mipmap.img_certification_placeholder);
        }
        String trailerTravelBackPic = carInfoDataBean.getCarTrailerBackPic();
        mTrailerDrivingLicenseList.add(trailerTravelBackPic);
        if (!DataUtils.isNullString(trailerTravelBackPic)) {
            GlideUtils.glideShowCornersImage(mIvTrailerDrivingLicenseBack, "https://obs.example/" + trailerTravelBackPic, radius, R.mipmap.img_certification_placeholder);
        }

        mTrailerOperatingDrivingLicenseList = new ArrayList<>();
        String trailerOperatingLicenseFirstPhotoPic = carInfoDataBean.getCarTrailerTaxiPic();
        mTrailerOperatingDrivingLicenseList.add(trailerOperatingLicenseFirstPhotoPic);
        if (!DataUtils.isNullString(trailerOperatingLicenseFirstPhotoPic)) {
            GlideUtils.glideShowCornersImage(mIvTrailerOperatingLicense, "https://obs.example/" + trailerOperatingLicenseFirstPhotoPic, radius, R.mipmap.img_certification_placeholder);
        }
    }

    /**
     * Copies bean fields into the text views section by section. Weights get a "kg" suffix, sizes
     * go through formatCarSize, plate colours go through mCarInfoUtils and ratings through
     * showTaxiLicenseRating. All other values are set as returned.
     */
    final void showCarInfo(CarInfoDataBean carInfoBean) {

        //第一页
        mTvCarPlateNumber.setText(carInfoBean.getCarPlateNumber());
        mTvCarUse.setText(carInfoBean.getCarUse());
        mTvCarXszAddress.setText(carInfoBean.getCarXingshizhengAddress());
        // The plate-colour views show the text from getCarPlateColor for the bean's plate-type
        // value, not the raw value itself.
        mTvCarPlateNumberColor.setText(mCarInfoUtils.getCarPlateColor(carInfoBean.getCarPlateType()));
        mTvCarXszType.setText(carInfoBean.getCarXingshizhengCarType());
        mTvVehicleIdentificationCode.setText(carInfoBean.getCarShiibiedaihao());
        mTvNatureOfUse.setText(carInfoBean.getCarXingshizhengUserType());
        mTvCarBrand.setText(carInfoBean.getCarBrand());
        //能源种类(详细分类)
        StringBuilder vehicleEnergyTypeStringBuilder = new StringBuilder();
        vehicleEnergyTypeStringBuilder.append(carInfoBean.getVehicleEnergyType());
        if ("E".equals(carInfoBean.getVehicleEnergyTypeCode())) {
            //详细类型
            String vehicleEnergyTypeDetail = carInfoBean.getVehicleEnergyTypeDetail();
            if (DataUtils.isNullString(vehicleEnergyTypeDetail)) {
                vehicleEnergyTypeStringBuilder.append("(未完善详细类型)");
            } else {
                vehicleEnergyTypeStringBuilder.append("(");
                vehicleEnergyTypeStringBuilder.append(vehicleEnergyTypeDetail);
                vehicleEnergyTypeStringBuilder.append(")");
            }
        }
        mTvCarEnergyType.setText(vehicleEnergyTypeStringBuilder.toString());
        mTvDriverIssuingAuthority.setText(carInfoBean.getCarFzjg());
        mTvCarArchivesNum.setText(carInfoBean.getCarXingshizhengArchivesNum());
        String carXingshizhengCapacity = carInfoBean.getCarXingshizhengCapacity();
        // An empty capacity shows "暂无"; otherwise the count gets a person suffix, so "2" becomes
        // "2人".
        mTvCarCapacityNum.setText(DataUtils.isNullString(carXingshizhengCapacity) ? "暂无" : carXingshizhengCapacity + "人");
        // Each weight is the returned string followed by "kg", so "4500" shows as "4500kg".
        mTvCarLoad.setText(carInfoBean.getCarLoad() + "kg");
        mTvCarGrossMass.setText(carInfoBean.getCarGrossMass() + "kg");
        mTvApprovedLoadCapacity.setText(carInfoBean.getCarXingshizhengQuality() + "kg");
        mTvTractionMass.setText(carInfoBean.getCarXingshizhengPullLoad() + "kg");
        mTvXszCarSize.setText(formatCarSize(carInfoBean.getCarXingshizhengSizeL(), carInfoBean.getCarXingshizhengSizeW(), carInfoBean.getCarXingshizhengSizeH()));
        // Joins length and type with the metre character: length "4.2" and type "T" give "4.2米T".
        mTvCarLengthAndType.setText(carInfoBean.getCarLength() + "米" + carInfoBean.getCarType());
        mTvDrivingLicenseFirstTime.setText(carInfoBean.getCarXingshizhengStartdate());
        mTvDrivingLicenseStartTime.setText(carInfoBean.getCarXingshizhengFazhengdate());
        mTvDrivingLicenseUselessTime.setText(carInfoBean.getCarXingshizhengHandleDate());
        mTvDrivingLicenseEndTime.setText(carInfoBean.getCarXingshizhengStopdate());

        //运营驾驶证区域
        //第一页
        mTvTaxiLicenseManageNumber.setText(carInfoBean.getTaxiLicenseManageNumber());
        mTvTaxiLicenseNumber.setText(carInfoBean.getTaxiLicenseNumber());
        mTvBusinessOwnerName.setText(carInfoBean.getTaxiLicenseDoorName());
        mTvTaxiLicenseAddress.setText(carInfoBean.getTaxiLicenseAddress());
        mTvTaxiLicenseBusinessScope.setText(carInfoBean.getTaxiLicenseBusinessScope());
        mTvTaxiLicenseHangYeType.setText(carInfoBean.getTaxiLicenseHangyeType());
        mTvOperatingCarPlateNumber.setText(carInfoBean.getTaxiLicenseCarNumber());
        mTvOperatingCarPlateNumberColor.setText(mCarInfoUtils.getCarPlateColor(carInfoBean.getTaxiLicenseCarNumberColour()));
        mTvTaxiLicenseCarType.setText(carInfoBean.getTaxiLicenseCarType());
        mTvTaxiLicenseTonSeat.setText(carInfoBean.getTaxiLicenseTonSeat());
        //长（mm）× 宽（mm）× 高（mm）
        mTvTaxiLicenseCarSize.setText(formatCarSize(carInfoBean.getTaxiLicenseCarLength(), carInfoBean.getTaxiLicenseCarWidth(), carInfoBean.getTaxiLicenseCarHeight()));

        mTvTaxiLicenseIssuing.setText(carInfoBean.getTaxiLicenseIssuing());
        mTvOperatingLicenseFirstTime.setText(carInfoBean.getTaxiLicenseFirstDate());
        mTvOperatingLicenseStartTime.setText(carInfoBean.getTaxiLicenseStartDate());
        mTvOperatingLicenseEndTime.setText(carInfoBean.getTaxiLicenseEndDate());
        // This view takes getCarYingyunzhengEndTime, while the end-date view above takes
        // getTaxiLicenseEndDate.
        mTvOperatingLicenseUselessTime.setText(carInfoBean.getCarYingyunzhengEndTime());
        // Rating plus a reformatted rating date, or "无" when there is no rating.
        showTaxiLicenseRating(mTvTaxiLicenseRating, carInfoBean.getTaxiLicenseRating(), carInfoBean.getTaxiLicenseRatingTime());

        //挂车行驶证区域
        mTvTrailerCarPlateNumber.setText(carInfoBean.getCarTrailerNumber());//挂车车牌号
        mTvTrailerCarPlateNumberColor.setText(mCarInfoUtils.getCarPlateColor(carInfoBean.getCarTrailerNumberColour()));//车牌颜色
        mTvTrailerCarType.setText(carInfoBean.getCarTrailerCarType());//车辆类型
        // The trailer "use" view is filled from getCarTrailerOwner.
        mTvTrailerCarUse.setText(carInfoBean.getCarTrailerOwner());
        mTvTrailerCarAddress.setText(carInfoBean.getGuaTaxiLicenseAddress());//居住地址
        mTvTrailerCarNatureOfUse.setText(carInfoBean.getCarTrailerFunction());
        mTvTrailerCarIssuingAuthority.setText(carInfoBean.getCarTrailerAuthority());//发证机关
        // Same "kg" suffix rule as the tractor weights.
        mTvTrailerCarLoad.setText(carInfoBean.getCarTrailerTonSeat() + "kg");//载质量
        mTvTrailerCarGrossMass.setText(carInfoBean.getCarTrailerGrossMass() + "kg");//总质量
        mTvTrailerCarApprovedLoadCapacity.setText(carInfoBean.getCarTrailerQuality() + "kg");//整备质量
        mTvTrailerCarSize.setText(formatCarSize(carInfoBean.getCarTrailerSizeL(), carInfoBean.getCarTrailerSizeW(), carInfoBean.getCarTrailerSizeH()));
        mTvTrailerCarFirstTime.setText(carInfoBean.getCarTrailerLoginDate());
        mTvTrailerCarStartTime.setText(carInfoBean.getCarTrailerStartDate());
        mTvTrailerCarUselessTime.setText(carInfoBean.getCarTrailerHandleDate());
        mTvTrailerCarEndTime.setText(carInfoBean.getCarTrailerStopDate());

        //挂车运营证区域
        mTvTrailerCarManageNumber.setText(carInfoBean.getBusinessCertificateNum());
        mTvTrailerCarTaxiNumber.setText(carInfoBean.getCarTrailerTaxiNumber());
        mTvTrailerCarBusinessOwnerName.setText(carInfoBean.getGuaTaxiLicenseDoorName());
        mTvTrailerCarTaxiAddress.setText(carInfoBean.getCarTrailerTaxiAddress());
        mTvTrailerCarBusinessScope.setText(carInfoBean.getGuaTaxiLicenseBusinessScope());
        mTvTrailerCarHangYeType.setText(carInfoBean.getGuaTaxiLicenseHangyeType());
        mTvTrailerCarTaxiLicenseTonSeat.setText(carInfoBean.getGuaTaxiLicenseTonSeat());
        mTvTrailerCarTaxiLicenseIssuing.setText(carInfoBean.getGuaTaxiLicenseIssuing());
        mTvTrailerCarTaxiDate.setText(carInfoBean.getCarTrailerTaxiDate());

        // Same rating format as the tractor operating licence.
        showTaxiLicenseRating(mTvTrailerCarTaxiLicenseRating, carInfoBean.getGuaTaxiLicenseRating(), carInfoBean.getGuaTaxiLicenseRatingTime());
    }

    /**
     * Joins the three dimensions with "×" and a trailing "mm" without checking them: "4200",
     * "1800", "2000" give "4200×1800×2000mm".
     */
    private String formatCarSize(String carLengthSize, String carWidthSize, String carHeightSize) {
        return carLengthSize + "×" + carWidthSize + "×" + carHeightSize + "mm";
    }

    /**
     * Builds the rating text. An empty rating shows "无". Otherwise the rating is followed by two
     * spaces and the date, which is read as yyyyMMdd and rewritten as yyyy年MM月dd日. A missing date,
     * or one that gives a null Date, becomes "未知", so rating "A" with no date shows "A  未知".
     */
    private void showTaxiLicenseRating(TextView textView, String carXingshizhengRating, String carXingshizhengRatingTime) {
        if (DataUtils.isNullString(carXingshizhengRating)) {
            textView.setText("无");
        } else {
            StringBuilder carXingshizhengRatingStringBuilder = new StringBuilder();
            carXingshizhengRatingStringBuilder.append(carXingshizhengRating);
            if (DataUtils.isNullString(carXingshizhengRatingTime)) {
                carXingshizhengRatingStringBuilder.append("  未知");
            } else {
                // A null result from string2Date is treated like a missing date in the branch
                // below.
                Date date = TimeUtils.string2Date(carXingshizhengRatingTime, TimeUtils.createSimpleDateFormat("yyyyMMdd"));
                if (date == null) {
                    carXingshizhengRatingStringBuilder.append("  未知");
                } else {
                    carXingshizhengRatingStringBuilder.append("  ");
                    carXingshizhengRatingStringBuilder.append(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("yyyy年MM月dd日")));
                }
            }
            textView.setText(carXingshizhengRatingStringBuilder.toString());
        }
    }

    /**
     * Receives every click registered on this page and passes the activity explicitly to the
     * static handler.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        handleClick(this, view);
    }

    /**
     * First compares the view by reference against the clear button, the plate field and the query
     * button. Any other view falls through to matching by id for the photo previews and the bind
     * button.
     */
    private static void handleClick(SmartQuickAddCarActivity activity, View view) {
        // Clearing resets mCarId, the three inputs and the dialog text, and restores the initial
        // tip. The licence fields and photo lists filled by the last query are not touched, but
        // the empty mCarId makes a later bind show the customer-service dialog.
        if (view == activity.mTvClearCarInfo) {
            //清除车辆信息
            activity.mCarId = "";
            activity.mTvCarPlateNumber1.setText("");
            activity.mEtVehicleIdentificationNumber.setText("");
            activity.mEtCarOwner.setText("");
            activity.mVehicleDialog.update("");
            activity.showRootTips("点击查询按钮查询车辆信息", null);
        } else if (view == activity.mTvCarPlateNumber1) {
            activity.mVehicleDialog.show();
        } else if (view == activity.mBtnStartQuery) {
            // Checks run in a fixed order (plate present, plate format, code present, code length,
            // owner present). The first failure shows a warning toast and returns, so no request
            // is sent.
            String carPlateNumber = activity.mTvCarPlateNumber1.getText().toString().trim();
            if (DataUtils.isNullString(carPlateNumber)) {
                ToastUtils.show(Mode.WARN, "请填写车牌号");
                return;
            }
            if (!activity.mCarInfoUtils.isLicensePlateNumber(carPlateNumber)) {
                ToastUtils.show(Mode.WARN, "请填写正确车牌号");
                return;
            }
            if (DataUtils.isNullString(activity.mEtVehicleIdentificationNumber.getText())) {
                ToastUtils.show(Mode.WARN, "请填写车辆识别代码后6位");
                return;
            }
            String vehicleIdentificationNumber = activity.mEtVehicleIdentificationNumber.getText().toString().trim();
            // The length is checked after trimming: an input of " 12345 " trims to five characters
            // and is rejected.
            if (vehicleIdentificationNumber.length() != 6) {
                ToastUtils.show(Mode.WARN, "车辆识别代码长度需要6位");
                return;
            }
            if (DataUtils.isNullString(activity.mEtCarOwner.getText())) {
                ToastUtils.show(Mode.WARN, "请填写行驶证所有人");
                return;
            }
            String carOwner = activity.mEtCarOwner.getText().toString().trim();
            // The loading state covers the page until the response. Success ends it with
            // showRootComplete, and failure replaces it with the server's error text as a tip.
            activity.showRootLoading();
            NetUtils.getInstance().startRequest(new SearchEnteredCarRequest(activity.getActivity()).setParams(carPlateNumber, carOwner, vehicleIdentificationNumber), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String data) {
                    // Parses the response into SearchEnteredCarBean and takes its data object as
                    // the car record.
                    CarInfoDataBean carInfoDataBean = GsonUtils.format(data, SearchEnteredCarBean.class).getData();
                    // A state value of 2 hides the matching section, and any other value shows it.
                    // Visibility is set before the fields are filled.
                    activity.mLlOperatingDriversLicenseInfo.setVisibility(carInfoDataBean.getTaxiState() == 2 ? View.GONE : View.VISIBLE);
                    activity.mLlTrailerLicenseInfo.setVisibility(carInfoDataBean.getTrailerState() == 2 ? View.GONE : View.VISIBLE);
                    activity.mLlTrailerOperatingLicenseInfo.setVisibility(carInfoDataBean.getTrailerTaxiState() == 2 ? View.GONE : View.VISIBLE);

                    // Stored before the display calls so the bind button has the id as soon as the
                    // result is on screen.
                    activity.mCarId = carInfoDataBean.getCarId();
                    activity.showCarPicInfo(carInfoDataBean);
                    activity.showCarInfo(carInfoDataBean);

                    activity.showRootComplete();
                }

                @Override
                public void onFailure(int errorCode, String error) {
                    activity.showRootTips(error, null);
                }
            });
        } else {
            // Each preview opens the big-image viewer on the matching list, and the index chooses
            // which entry opens first, following the positions fixed in showCarPicInfo.
            int id = view.getId();
            if (id == R.id.iv_driving_license_front) {
                //行驶证正页
                ShowImageUtils.showBigImage(activity.getActivity(), 0, true, activity.mDrivingLicenseList, true);
            } else if (id == R.id.iv_driving_license_back) {
                //行驶证副页
                ShowImageUtils.showBigImage(activity.getActivity(), 1, true, activity.mDrivingLicenseList, true);
            } else if (id == R.id.iv_operating_driving_license) {
                ShowImageUtils.showBigImage(activity.getActivity(), 0, true, activity.mOperatingDrivingLicenseList, true);
            } else if (id == R.id.iv_operating_license_first_photo) {
                ShowImageUtils.showBigImage(activity.getActivity(), 1, true, activity.mOperatingDrivingLicenseList, true);
            } else if (id == R.id.iv_operating_license_second_photo) {
                ShowImageUtils.showBigImage(activity.getActivity(), 2, true, activity.mOperatingDrivingLicenseList, true);
            } else if (id == R.id.iv_trailer_driving_license_front) {
                //挂车行驶证正页
                ShowImageUtils.showBigImage(activity.getActivity(), 0, true, activity.mTrailerDrivingLicenseList, true);
            } else if (id == R.id.iv_trailer_driving_license_back) {
                //挂车行驶证副页
                ShowImageUtils.showBigImage(activity.getActivity(), 1, true, activity.mTrailerDrivingLicenseList, true);
            } else if (id == R.id.iv_trailer_operating_license) {
                //挂车运营证
                ShowImageUtils.showBigImage(activity.getActivity(), 0, true, activity.mTrailerOperatingDrivingLicenseList, true);
            } else if (id == R.id.btn_quick_bind) {
                // With no car id from a query, a dialog is shown whose confirm button calls the
                // customer-service phone, and the return skips the bind request.
                if (DataUtils.isEmpty(activity.mCarId)) {
                    //车辆信息异常，提示联系客服
                    CommonDialog.Builder commonDialogBuilder = new CommonDialog.Builder(activity.getContext());
                    commonDialogBuilder.setTitle("很抱歉").setContent("该车辆数据异常，请联系人工客服为您处理")
                            .setCancelBtnText(R.string.str_cancel_text)
                            .setConfirmBtnText(R.string.str_customer_service)
                            .setListener(() -> CallPhoneUtils.callCustomerServicePhone(activity.getCurrentActivity())).show();
                    return;
                }
                // Sends the bind request for mCarId under the page's loading dialog. On success it
                // posts RefreshDataEvent(1002) to any registered subscribers, toasts the server
                // message and closes the page.
                NetUtils.getInstance().startRequest(new BindEnteredCarRequest(activity.getActivity(), activity.mCarId), activity.getLoadingDialog(), (msg, data) -> {
                    EventBus.getDefault().post(new RefreshDataEvent(1002));
                    ToastUtils.show(Mode.SUCCESS, msg);
                    activity.finish();
                });
            }
        }
    }

    /**
     * Root layout holding the licence sections that initControl binds.
     */
    @Override
    protected int rootLayoutId() {
        return R.layout.activity_smart_quick_add_car;
    }

    /**
     * AspectJ around-closure that carries the activity and the clicked view in its state array so
     * a click can be re-invoked as a call to onClick.
     */
    public static class AjcClosure1 extends AroundClosure {
        /**
         * Hands the argument array to AroundClosure, which keeps it as the state read in run.
         */
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The arguments passed to run are ignored. The stored state is unpacked in the order
            // onClick packed it; the page's source is unwoven, so its onClick is the click body.
            ((SmartQuickAddCarActivity) this.state[0]).onClick((View) this.state[1]);
            // onClick returns nothing, so the closure returns null.
            return null;
        }
    }
}

/*
 * Shows one vehicle's registration details, read-only, for a car id passed in the launching
 * intent. initCreate checks the id, then runs two requests in a chain. The plate-type dictionary
 * comes first, and the car detail is fetched only from its success callback, so plate colour codes
 * can be turned into text when showCarInfo fills the views. Each failure shows a tips view whose
 * retry repeats only the step that failed. showCarInfo also builds three lists of image paths,
 * which onClick passes to the large image viewer at the index of the tapped thumbnail.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.request.GetTypesRequest;
import com.weltedor.driver_new_android.user.request.GetDriverCarRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.popup.TipsPopupWindow;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class DriverCarShowActivity extends NormalActivity{
    private ShapeImageView mIvDrivingLicenseFront;
    private ShapeImageView mIvDrivingLicenseBack;
    private TextView mTvCarPlateNumber;
    private TextView mTvCarPlateNumberColor;
    private TextView mTvCarType;
    private TextView mTvCarUse;
    private TextView mTvCarLengthAndType;
    private DrawableTextView mTvTotalMassTips;
    private TextView mTvTotalMass;
    private TextView mTvCurbWeight;
    private TextView mTvFuelType;
    private TextView mTvDriverIssuingAuthority;
    private LinearLayout mLlOperatingDriversLicenseInfo;
    private ShapeImageView mIvOperatingDrivingLicense;
    private TextView mTvOperatingLicenseManageNumber;
    private TextView mTvOperatingNameOfTheOwner;
    private TextView mTvOperatingCarPlateNumber;
    private TextView mTvOperatingCarPlateNumberColor;
    private LinearLayout mLlTrailerLicenseInfo;
    private ShapeImageView mIvTrailerDrivingLicenseFront;
    private ShapeImageView mIvTrailerDrivingLicenseBack;
    private ShapeImageView mIvTrailerOperatingLicense;
    private TextView mTvTrailerOperatingLicenseManageNumber;
    private TextView mTvTrailerCarPlateNumber;
    private TextView mTvTrailerCarPlateNumberColor;
    private TextView mTvTrailerCarType;
    private TextView mTvTrailerCarWeight;
    private TextView mTvTrailerTotalMass;
    private TextView mTvTrailerIssuingAuthority;

    /**
     * Extra key written by start() and read back by initCreate through getString; both sides must
     * use this constant or the page sees a blank id.
     */
    private static final String KEY_CAR_ID = "carId";
    // 图片地址前缀与水印处理参数
    private static final String URL_PREFIX = "https://bucket.freight.example/";
    /**
     * Query string appended after every stored path when a thumbnail is loaded; the path lists
     * keep only the bare paths, without the prefix or this suffix.
     */
    private static final String PARAM_WATER = "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";
    private String mCarId;
    /**
     * Holds the driving licence front at index 0 and the back at index 1; onClick depends on this
     * order.
     */
    private List<String> mDrivingLicenseList;
    /**
     * Holds the main vehicle's road transport licence as its single entry, at index 0.
     */
    private List<String> mOperatingDrivingLicenseList;
    /**
     * Holds three trailer paths: the front at 0, the back at 1 and the operating licence at 2,
     * matching the indexes used in onClick.
     */
    private List<String> mTrailerDrivingLicenseList;

    private TipsPopupWindow mTipsPopupWindow;
    /**
     * Plate-type dictionary from the first request; it stays null until that request succeeds and
     * is read only by getCarPlateColorInfo.
     */
    private List<GetTypesDataBean.DataBean> carColorList;

    /**
     * 车辆管理页的调用形式：此页按车辆id查询展示
     */
    public static void start(BaseActivity activity, String carId, String idCardNumber, String userName) {
        start(activity, carId);
    }

    public static void start(BaseActivity activity, String carId) {
        Intent intent = new Intent(activity, DriverCarShowActivity.class);
        // Stored under KEY_CAR_ID so that initCreate can fetch this car's detail by id.
        intent.putExtra(KEY_CAR_ID, carId);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {
        setPageTitle("车辆信息");
        mIvDrivingLicenseFront = findViewById(R.id.iv_driving_license_front);
        mIvDrivingLicenseBack = findViewById(R.id.iv_driving_license_back);
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mTvCarPlateNumberColor = findViewById(R.id.tv_car_plate_number_color);
        mTvCarType = findViewById(R.id.tv_car_type);
        mTvCarUse = findViewById(R.id.tv_car_use);
        mTvCarLengthAndType = findViewById(R.id.tv_car_length_and_type);
        mTvTotalMassTips = findViewById(R.id.tv_total_mass_tips);
        mTvTotalMass = findViewById(R.id.tv_total_mass);
        mTvCurbWeight = findViewById(R.id.tv_curb_weight);
        mTvFuelType = findViewById(R.id.tv_fuel_type);
        mTvDriverIssuingAuthority = findViewById(R.id.tv_driver_issuing_authority);
        mLlOperatingDriversLicenseInfo = findViewById(R.id.ll_operating_drivers_license_info);
        mIvOperatingDrivingLicense = findViewById(R.id.iv_operating_driving_license);
        mTvOperatingLicenseManageNumber = findViewById(R.id.tv_operating_license_manage_number);
        mTvOperatingNameOfTheOwner = findViewById(R.id.tv_operating_name_of_the_owner);
        mTvOperatingCarPlateNumber = findViewById(R.id.tv_operating_car_plate_number);
        mTvOperatingCarPlateNumberColor = findViewById(R.id.tv_operating_car_plate_number_color);
        mLlTrailerLicenseInfo = findViewById(R.id.ll_trailer_license_info);
        mIvTrailerDrivingLicenseFront = findViewById(R.id.iv_trailer_driving_license_front);
        mIvTrailerDrivingLicenseBack = findViewById(R.id.iv_trailer_driving_license_back);
        mIvTrailerOperatingLicense = findViewById(R.id.iv_trailer_operating_license);
        mTvTrailerOperatingLicenseManageNumber = findViewById(R.id.tv_trailer_operating_license_manage_number);
        mTvTrailerCarPlateNumber = findViewById(R.id.tv_trailer_car_plate_number);
        mTvTrailerCarPlateNumberColor = findViewById(R.id.tv_trailer_car_plate_number_color);
        mTvTrailerCarType = findViewById(R.id.tv_trailer_car_type);
        mTvTrailerCarWeight = findViewById(R.id.tv_trailer_car_weight);
        mTvTrailerTotalMass = findViewById(R.id.tv_trailer_total_mass);
        mTvTrailerIssuingAuthority = findViewById(R.id.tv_trailer_issuing_authority);

        // All seven ids go to the single onClick below: the total-mass tips label and the six
        // certificate thumbnails.
        setOnClickListener(R.id.tv_total_mass_tips,
                R.id.iv_driving_license_front, R.id.iv_driving_license_back,
                R.id.iv_operating_driving_license,
                R.id.iv_trailer_driving_license_front, R.id.iv_trailer_driving_license_back,
                R.id.iv_trailer_operating_license);

        // Built once and reused for every tap on the tips label.
        mTipsPopupWindow = new TipsPopupWindow(getContext());
    }

    @Override
    protected void initCreate(Bundle bundle) {
        mCarId = getString(KEY_CAR_ID);
        // A missing or blank id ends setup here and shows a tips view with a null retry listener,
        // so no request is ever sent.
        if (DataUtils.isNullString(mCarId)) {
            showRootTips("参数异常", null);
            return;
        }
        // The detail request is not started here; it is chained from the success of this
        // dictionary request.
        getCarPlateType();


    }

    private void getCarPlateType() {
        // The loading view shown here stays up through both requests, because the success path
        // calls getDetailData(false), which does not show it again.
        showRootLoading();
        NetUtils.getInstance().startRequest(
                new GetTypesRequest(getActivity(), "car_plate_type")
                , new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        GetTypesDataBean responseBean = GsonUtils.format(result, GetTypesDataBean.class);
                        carColorList = responseBean.getData();
                        // Passes false because the loading view from getCarPlateType is still
                        // showing.
                        getDetailData(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorInfo) {
                        // Retrying runs the dictionary fetch again, which then chains into the
                        // detail request once more.
                        showRootTips(errorInfo, layout -> getCarPlateType());
                    }
                });
    }

    private void getDetailData(boolean showLoading) {
        if (showLoading) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(
                new GetDriverCarRequest(getActivity()).setCarId(mCarId)
                , new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        DriverCarDataBean driverCarDataBean = GsonUtils.format(result, DriverCarDataBean.class);
                        List<CarInfoDataBean> carList = driverCarDataBean.getCarList();
                        // Only the first car in the returned list is shown; an empty list shows a
                        // tips view with no retry.
                        if (carList.size() > 0) {
                            showRootComplete();
                            showCarInfo(carList.get(0));
                        } else {
                            showRootTips("暂无该车辆信息", null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorInfo) {
                        // Passes true on retry because the tips view has replaced the loading
                        // view; the dictionary is not fetched again.
                        showRootTips(errorInfo, layout -> getDetailData(true));
                    }
                });
    }

    /**
     * Scans the dictionary in order and returns the text of the first entry whose value equals the
     * code. It returns "" when the dictionary is null or empty or no entry matches, so a code with
     * no entry leaves the colour field blank.
     */
    private String getCarPlateColorInfo(String value) {
        if (carColorList != null && carColorList.size() > 0) {
            for (int i = 0; i < carColorList.size(); i++) {
                GetTypesDataBean.DataBean dataBean = carColorList.get(i);
                if (value.equals(dataBean.getValue())) {
                    return dataBean.getText();
                }
            }
        }
        return "";
    }

    private void showCarInfo(CarInfoDataBean carInfoDataBean) {
        // Corner radius of 8dp converted to pixels, shared by every thumbnail below.
        int point = WindowUtils.dp2px(getContext(), 8);
        // A state of exactly 2 hides the road transport licence section, and any other value shows
        // it; the same rule on the trailer state hides or shows the trailer section.
        mLlOperatingDriversLicenseInfo.setVisibility(carInfoDataBean.getTaxiState()==2?View.GONE:View.VISIBLE);
        mLlTrailerLicenseInfo.setVisibility(carInfoDataBean.getTrailerState()==2?View.GONE:View.VISIBLE);

        // 行驶证正本副本图片
        mDrivingLicenseList = new ArrayList<>();
        String drivingLicenseFront = carInfoDataBean.getDriverTravelPic();
        // The path is added even when blank so that later indexes stay fixed; a blank path only
        // skips loading the image into the view.
        mDrivingLicenseList.add(drivingLicenseFront);
        if (!DataUtils.isNullString(drivingLicenseFront)) {
            // The load URL is URL_PREFIX, then the stored path, then PARAM_WATER, with the
            // certification placeholder passed as the fallback image.
            GlideUtils.glideShowCornersImage(mIvDrivingLicenseFront, URL_PREFIX + drivingLicenseFront + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }
        String drivingLicenseBack = carInfoDataBean.getDriverTravelBackPic();
        mDrivingLicenseList.add(drivingLicenseBack);
        if (!DataUtils.isNullString(drivingLicenseBack)) {
            GlideUtils.glideShowCornersImage(mIvDrivingLicenseBack, URL_PREFIX + drivingLicenseBack + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }
        // 道路运输证(主车)
        mOperatingDrivingLicenseList = new ArrayList<>();
        String operatingDrivingLicenseFront = carInfoDataBean.getCarYingyunzhengPic();
        // Index 0 of the operating list, opened by the road transport licence thumbnail.
        mOperatingDrivingLicenseList.add(operatingDrivingLicenseFront);
        if (!DataUtils.isNullString(operatingDrivingLicenseFront)) {
            GlideUtils.glideShowCornersImage(mIvOperatingDrivingLicense, URL_PREFIX + operatingDrivingLicenseFront + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }
        // 挂车行驶证正本副本及营运证图片
        mTrailerDrivingLicenseList = new ArrayList<>();
        String trailerDrivingLicenseFront = carInfoDataBean.getCarTrailerPic();
        mTrailerDrivingLicenseList.add(trailerDrivingLicenseFront);
        if (!DataUtils.isNullString(trailerDrivingLicenseFront)) {
            GlideUtils.glideShowCornersImage(mIvTrailerDrivingLicenseFront, URL_PREFIX + trailerDrivingLicenseFront + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }
        String trailerDrivingLicenseBack = carInfoDataBean.getCarTrailerBackPic();
        // Trailer back at index 1, after the front added above.
        mTrailerDrivingLicenseList.add(trailerDrivingLicenseBack);
        if (!DataUtils.isNullString(trailerDrivingLicenseBack)) {
            GlideUtils.glideShowCornersImage(mIvTrailerDrivingLicenseBack, URL_PREFIX + trailerDrivingLicenseBack + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }
        String trailerOperatingLicense = carInfoDataBean.getCarTrailerTaxiPic();
        // Trailer operating licence at index 2, the index onClick uses for its thumbnail.
        mTrailerDrivingLicenseList.add(trailerOperatingLicense);
        if (!DataUtils.isNullString(trailerOperatingLicense)) {
            GlideUtils.glideShowCornersImage(mIvTrailerOperatingLicense, URL_PREFIX + trailerOperatingLicense + PARAM_WATER, point, R.mipmap.img_certification_placeholder);
        }

        // 基础信息
        mTvCarPlateNumber.setText(carInfoDataBean.getCarPlateNumber());
        // The road transport section shows the main vehicle's plate number and colour again,
        // rather than fields of its own.
        mTvOperatingCarPlateNumber.setText(carInfoDataBean.getCarPlateNumber());
        mTvCarPlateNumberColor.setText(getCarPlateColorInfo(carInfoDataBean.getCarPlateType()));
        mTvOperatingCarPlateNumberColor.setText(getCarPlateColorInfo(carInfoDataBean.getCarPlateType()));
        mTvCarType.setText(carInfoDataBean.getCarXingshizhengCarType());
        mTvCarUse.setText(carInfoDataBean.getCarXingshizhengUserType());
        // Length, then the unit 米, then the type text; a length of "9.6" gives "9.6米" followed
        // directly by the type.
        mTvCarLengthAndType.setText(carInfoDataBean.getCarLength() + "米" + carInfoDataBean.getCarType());
        mTvTotalMass.setText(carInfoDataBean.getCarLoad() + "吨");
        mTvCurbWeight.setText(carInfoDataBean.getCarGrossMass() + "吨");
        mTvFuelType.setText(carInfoDataBean.getVehicleEnergyType());
        mTvDriverIssuingAuthority.setText(carInfoDataBean.getCarFzjg());

        // 道路运输证信息
        mTvOperatingLicenseManageNumber.setText(carInfoDataBean.getCarYingyunzhengNum());
        mTvOperatingNameOfTheOwner.setText(carInfoDataBean.getCarUse());
        // 主挂车信息
        mTvTrailerOperatingLicenseManageNumber.setText(carInfoDataBean.getCarTrailerTaxiNumber());
        mTvTrailerCarPlateNumber.setText(carInfoDataBean.getCarTrailerNumber());
        // The trailer plate colour is looked up in the same plate-type dictionary as the main
        // plate.
        mTvTrailerCarPlateNumberColor.setText(getCarPlateColorInfo(carInfoDataBean.getCarTrailerNumberColour()));
        mTvTrailerCarType.setText(carInfoDataBean.getCarTrailerCarType());
        // Both trailer weights get the unit 吨 appended directly, the same way the main vehicle's
        // masses do.
        mTvTrailerCarWeight.setText(carInfoDataBean.getCarTrailerQuality() + "吨");
        mTvTrailerTotalMass.setText(carInfoDataBean.getCarTrailerTonSeat() + "吨");
        mTvTrailerIssuingAuthority.setText(carInfoDataBean.getCarTrailerAuthority());
    }


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_driver_car_show;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_total_mass_tips) {
            // The popup is anchored to the tips label itself, and the text explains how the total
            // mass shown is derived.
            mTipsPopupWindow.showTips(mTvTotalMassTips, "如您上传了牵引车证件，其总质量为整备质量+准牵引总质量，否则为您行驶证副页上的总质量数值");
        } else if (viewId == R.id.iv_driving_license_front) {
            // 行驶证正本
            UploadImageFileUtils.showBigImage(getActivity(), 0, true, mDrivingLicenseList, true);
        } else if (viewId == R.id.iv_driving_license_back) {
            // 行驶证副本
            UploadImageFileUtils.showBigImage(getActivity(), 1, true, mDrivingLicenseList, true);
        } else if (viewId == R.id.iv_operating_driving_license) {
            // 道路运输证
            UploadImageFileUtils.showBigImage(getActivity(), 0, true, mOperatingDrivingLicenseList, true);
        } else if (viewId == R.id.iv_trailer_driving_license_front) {
            // 挂车或半挂车行驶证正本
            UploadImageFileUtils.showBigImage(getActivity(), 0, true, mTrailerDrivingLicenseList, true);
        } else if (viewId == R.id.iv_trailer_driving_license_back) {
            // 挂车或半挂车行驶证副本
            UploadImageFileUtils.showBigImage(getActivity(), 1, true, mTrailerDrivingLicenseList, true);
        } else if (viewId == R.id.iv_trailer_operating_license) {
            // 挂车或半挂车营运证
            UploadImageFileUtils.showBigImage(getActivity(), 2, true, mTrailerDrivingLicenseList, true);
        }
    }
}

/*
 * Shows the vehicles the user may pick for a waybill and hands the chosen one back to the caller
 * as an activity result. A cached snapshot for the current page type is shown first when one
 * exists. Then a user-info request and a car-list request start; the list response replaces the
 * adapter data and refreshes the cache. Tapping a card runs checkJumpPage, which blocks with a
 * toast, opens a page to update a failing vehicle document, or shows SelectedCarInfoDialog once
 * every document passes. That dialog's confirm handler applies the carrier and authorization rules
 * before setting the result.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.MineCarListActivity;
import com.weltedor.driver_new_android.authentication.activity.OperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadTrailerInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadTrailerOperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.authentication.adapter.CarInfoListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.dialog.CarCertificateExpirationNoticeDialog;
import com.weltedor.driver_new_android.authentication.util.CarListHelper;
import com.weltedor.driver_new_android.authentication.util.DriverBindLeaseHelper;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.CarListCache;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.dialog.ModifyGasTypeDialog;
import com.weltedor.driver_new_android.user.dialog.SelectedCarInfoDialog;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.waybill.request.SelectCarListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.MarqueeTextView;

import java.util.List;

public class SelectCarListActivity extends NormalActivity {

    /** 提示联系车辆所有人完善车辆信息 */
    private static final String AUTH_CAR_CONTACT_OWNER_MSG = "请联系车辆所有人完善车辆信息后，再进行接单";


    private RecyclerView mRvCarInfoList;
    private CarInfoListAdapter mCarInfoListAdapter;

    /** 顶部说明 */
    private TextView mTvSelectCarListTopTips;
    /**
     * Extra tip line, made visible in initCreate only when an actual carrier id was passed in;
     * otherwise it keeps its layout visibility.
     */
    private TextView mTvExtraInfoTips;

    /**
     * Expiry window in days, 90 until the user-info response supplies its own value; it feeds the
     * adapter, the expiry dialog and the threshold jumpPage uses for cars whose state is not 1.
     */
    private int mDateSystemSetting = 90;

    private ShapeTextView mBtnTopAddCar;

    /**
     * ID number passed to the document upload pages; it is filled from local user data on first
     * load, then overwritten by the user-info response (credit code for the carrier role,
     * decrypted ID number otherwise).
     */
    private String mIdCardNumber;
    /** 与 {@link #mIdCardNumber} 对应的姓名 */
    private String mDecryptUserName;

    /** 是否为司机接单 */
    private boolean isDriverTakeOrder;

    /** 实际承运人id */
    private String mActualCarrierId;
    /** 实际承运人名称 */
    private String mActualCarrierName;

    /** 列表是否已有数据展示（缓存快照或接口数据） */
    private boolean mHasShownCache;

    /**
     * Non-driver flow with no actual carrier, so confirming a car goes through the branch that
     * rejects company-linked cars.
     */
    public static void start(BaseActivity activity, OnActivityCallback callback) {
        start(activity, false, null, null, callback);
    }

    /**
     * The carrier name is written only together with a non-empty carrier id, so a name without an
     * id is dropped; the callback receives the extras built in showCarTipsDialog.
     */
    public static void start(BaseActivity activity, boolean isDriverTakeOrder, String actualCarrierId, String actualCarrierName, OnActivityCallback callback) {
        Intent intent = new Intent(activity, SelectCarListActivity.class);
        intent.putExtra("isDriverTakeOrder", isDriverTakeOrder);
        if (!DataUtils.isNullString(actualCarrierId)) {
            intent.putExtra("actualCarrierId", actualCarrierId);
            intent.putExtra("actualCarrierName", actualCarrierName);
        }
        activity.startActivityForResult(intent, callback);
    }


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_mine_car_list;
    }


    @Override
    protected void initView() {
        setPageTitle("选择车辆");
        mRvCarInfoList = findViewById(R.id.rv_car_info_list);
        initList();
    }


    @Override
    protected void initCreate(Bundle bundle) {
        // A missing carrier id leaves both carrier fields null, which later selects the no-carrier
        // branch in showCarTipsDialog.
        isDriverTakeOrder = getBoolean("isDriverTakeOrder");
        mActualCarrierId = getString("actualCarrierId");
        mActualCarrierName = getString("actualCarrierName");

        // Relies on initContentTopLayout having assigned the tip views; if they were still null
        // this call and the one below would throw NullPointerException.
        mTvSelectCarListTopTips.setText(isDriverTakeOrder ? R.string.str_select_car_list_top_tips_by_driver : R.string.str_select_car_list_top_tips_by_carrier);

        if (!DataUtils.isNullString(mActualCarrierId)) {
            mTvExtraInfoTips.setText("提示: 当前运单将由" + mActualCarrierName + "承运");
            mTvExtraInfoTips.setVisibility(View.VISIBLE);
        }

        // Loading starts only after the extras are read, because the cache key, the request and
        // the default type all depend on isDriverTakeOrder.
        getFirstData();
    }

    @Override
    protected void initContentTopLayout(FrameLayout contentTopParent) {
        View pageTopRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_car_list_page_top_tips, contentTopParent);
        // 选车：展示顶部说明区
        pageTopRootView.findViewById(R.id.fl_select_car_list_top_tips_area).setVisibility(View.VISIBLE);
        mTvSelectCarListTopTips = pageTopRootView.findViewById(R.id.tv_select_car_list_top_tips);
        mTvExtraInfoTips = pageTopRootView.findViewById(R.id.tv_extra_info_tips);

        // 设置车管理提示语
        TextView carManagerTipView = pageTopRootView.findViewById(R.id.tv_car_manager_tip);
        // Reads the extra straight from the intent instead of the isDriverTakeOrder field; the
        // flag is true when the page was opened for driver take-order or
        // UserInfoData.isDriver(true) returns true.
        boolean isCarrier = getIntent().getBooleanExtra("isDriverTakeOrder", false) || UserInfoData.isDriver(true);
        carManagerTipView.setText(getString(isCarrier ? R.string.str_select_car_list_tip_driver : R.string.str_select_car_list_tip_carrier));

        mBtnTopAddCar = pageTopRootView.findViewById(R.id.btn_top_add_car);
        // One listener serves both top buttons and dispatches on the clicked view id.
        setOnClickListener(v -> {
            int i = v.getId();
            if (i == R.id.btn_jump_mine_car_list_page) {
                // 查看我的车辆列表
                MineCarListActivity.start(getCurrentActivity());

            } else if (i == R.id.btn_top_add_car) {
                // 添加车辆
                addCar();

            }

        }, pageTopRootView.findViewById(R.id.btn_jump_mine_car_list_page),mBtnTopAddCar);

        MarqueeTextView carListTopTips = pageTopRootView.findViewById(R.id.mtv_car_list_top_tips);
        if (carListTopTips != null) {
            // Posting defers focus to a later pass of the main thread, after the inflated view has
            // been added to the parent.
            carListTopTips.post(carListTopTips::marqueeTextRequestFocus);
        }
    }

    private void addCar() {
        RoleHelper.navigateToAddVehicle(getCurrentActivity());
    }


    private void initList() {
        // Pull-to-refresh reloads with isFirst false, so the result ends the refresh animation
        // instead of switching the root loading state.
        setOnRefreshListener(refreshLayout -> {
            getCarInfo(false);
        });

        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);

        mRvCarInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // tryShowCachedList and getCarInfo both write into this adapter; tryShowCachedList returns
        // false while it is still null.
        mCarInfoListAdapter = new CarInfoListAdapter(getCurrentActivity(), true);
        mRvCarInfoList.setAdapter(mCarInfoListAdapter);
        mCarInfoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The position indexes the adapter's current data, which each successful load replaces
            // as a whole.
            CarInfoDataBean carInfo = mCarInfoListAdapter.getData().get(position);

            int id = view.getId();
            if (id == R.id.cl_car_card) {
                // 点击了整个item
                checkJumpPage(carInfo);
                return;
            }

            // 点击了有效期标识提示区域
            if (id == R.id.ll_card_problem_tip) {
                // Authorized cars get neither the expiry dialog nor a message here, unlike the
                // fuel-type branch below, which shows a toast.
                if (isAuthCarBlocked(carInfo)) {
                    return;
                }
                // 显示车辆证件到期情况
                CarCertificateExpirationNoticeDialog.Builder carCertificateExpirationNoticeDialogBuilder = new CarCertificateExpirationNoticeDialog.Builder(getContext());
                carCertificateExpirationNoticeDialogBuilder.setInfo(carInfo.getCarXingshizhengHandleDate(), carInfo.getTaxiState(), carInfo.getCarYingyunzhengEndTime(), carInfo.getTrailerState(), carInfo.getCarTrailerHandleDate(), carInfo.getTrailerTaxiState(), carInfo.getCarTrailerTaxiDate(), mDateSystemSetting).show();
                return;
            }

            // 修改燃料类型
            if (id == R.id.ll_fuel_content || id == R.id.tv_vehicle_energy_type || id == R.id.tv_modify_vehicle_energy_type) {
                if (isAuthCarBlocked(carInfo)) {
                    promptAuthCarContactOwner();
                    return;
                }
                // When the gas type cannot be modified, the tap falls back to the normal card
                // check; after a successful change the list reloads as a refresh.
                if (CarListHelper.canModifyGasType(carInfo, true)) {
                    new ModifyGasTypeDialog.Builder(getActivity()).setVehicleEnergyTypeDetail(carInfo.getVehicleEnergyTypeDetail()).setCarId(carInfo.getCarId()).setOnResultListener(() -> {
                        getCarInfo(false);

                    }).show();
                } else {
                    checkJumpPage(carInfo);
                }


            }
        });
    }

    private void getFirstData() {
        // With a snapshot the list is visible at once, so the full-page loader is skipped and a
        // later failed request keeps the cached rows on screen.
        mHasShownCache = tryShowCachedList();
        if (!mHasShownCache) {
            showRootLoading();
        }

        // Local values serve as the fallback if the user-info request fails or decrypts to
        // nothing; values already set by an earlier call are kept.
        if (DataUtils.isNullString(mIdCardNumber)) {
            mIdCardNumber = UserInfoData.getIdCardNumber();
        }
        if (DataUtils.isNullString(mDecryptUserName)) {
            mDecryptUserName = UserInfoData.getUserName(false);
        }
        // Both requests run at the same time; jumpPage uses whatever ID number and name are set
        // when the user taps, so an early tap may still pass the local values.
        loadUserInfoMeta();
        getCarInfo(true);
    }

    /**
     * 选车列表缓存区分「司机接单（choose_driver）」与「车队/发货人选车（choose_carrier）」。
     */
    private String selectCachePageType() {
        // For example, the driver flow reads and writes the "choose_driver" snapshot, so the two
        // flows never show each other's list.
        return isDriverTakeOrder ? "choose_driver" : "choose_carrier";
    }

    /**
     * 优先展示本地缓存快照，有快照时返回 true。
     */
    private boolean tryShowCachedList() {
        if (mCarInfoListAdapter == null) {
            return false;
        }
        // The first key part is the constant "2", matching the save in getCarInfo; a null snapshot
        // means nothing cached for this page type.
        CarListCache.Snapshot snapshot = CarListCache.get("2", selectCachePageType());
        if (snapshot == null) {
            return false;
        }
        // Snapshot rows were decorated before saving, so they are set without another
        // decorateCarList pass.
        mCarInfoListAdapter.setCarListData(snapshot.carPhotoType, snapshot.getCarList());
        showRootComplete();
        return true;
    }

    private void loadUserInfoMeta() {
        // Only the identity fields and the expiry window are updated here; the list itself is not
        // reloaded.
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Drops responses that arrive after the page has started finishing.
                if (isFinishing()) {
                    return;
                }
                UserInfoDataBean.DataBean d = GsonUtils.format(response, UserInfoDataBean.class).getData();
                // For the CARRIER role the credit code and carrier name are used as received; any
                // other role gets encrypted driver fields that need decrypting.
                if (UserInfoData.getUserRoleType() == UserRoleType.CARRIER) {
                    // 角色类型 5：使用统一社会信用代码 + 承运人名称
                    mIdCardNumber = d.getUniformCreditCode();
                    mDecryptUserName = d.getCarrierName();
                    mDateSystemSetting = d.getDateSystemSetting();
                    if (mCarInfoListAdapter != null) {
                        mCarInfoListAdapter.setDateSystemSetting(mDateSystemSetting);
                    }
                } else {
                    mDateSystemSetting = d.getDateSystemSetting();
                    if (mCarInfoListAdapter != null) {
                        mCarInfoListAdapter.setDateSystemSetting(mDateSystemSetting);
                    }
                    // Decryption is chained: the name is decrypted only after the ID number
                    // decrypts to a non-empty value, so a failed first step leaves both local
                    // values unchanged.
                    HomeUtils.encryptOrDecryptData(getContext(), d.getEncrytionDriverIdNumber(), false, idCardNumber -> {
                        if (isFinishing() || DataUtils.isNullString(idCardNumber)) {
                            return;
                        }
                        mIdCardNumber = idCardNumber;
                        // 解密司机姓名
                        HomeUtils.encryptOrDecryptData(getContext(), d.getEncrytionDriverName(), false, driverName -> {
                            if (isFinishing() || DataUtils.isNullString(driverName)) {
                                return;
                            }
                            mDecryptUserName = driverName;
                        });
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // 失败时沿用本地的证件号与姓名
            }
        });
    }

    /***
     * 获取可选车辆列表
     * {@link #isDriverTakeOrder}: 是否为司机接单
     */
    private void getCarInfo(boolean isFirst) {
        // isFirst chooses how the result is shown: true drives the root loading and tips state,
        // false finishes pull-to-refresh.
        NetUtils.getInstance().startRequest(new SelectCarListRequest(getActivity(), isDriverTakeOrder), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                DriverCarDataBean bean = GsonUtils.format(response, DriverCarDataBean.class);
                // Driver take-order decorates with the default type "auth", the carrier flow with
                // null; the same decorated list is shown and cached, so the next visit's snapshot
                // matches it.
                List<CarInfoDataBean> decorated = CarListHelper.decorateCarList(bean.getCarList(), resolveSelectCarDefaultType());
                mCarInfoListAdapter.setCarListData(bean.getCarPhotoType(), decorated);
                CarListCache.save("2", selectCachePageType(), bean.getCarPhotoType(), decorated);
                // Records whether rows are visible, so a later failed first load keeps showing
                // them.
                mHasShownCache = !decorated.isEmpty();
                if (isFirst) {
                    int carCount = mCarInfoListAdapter.getData().size();
                    if (carCount > 0) {
                        showRootComplete();
                    } else {
                        // An empty response replaces any cached rows and shows the empty tip even
                        // if a snapshot was on screen.
                        showRootTips("暂无可用车辆", null);
                    }
                } else {
                    finishRefreshSuccess();
                    int carCount = mCarInfoListAdapter.getData().size();
                    // After a refresh an empty list still switches to the empty tip; a non-empty
                    // one needs no state change.
                    if (carCount <= 0) {
                        showRootTips("暂无可用车辆", null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isFirst) {
                    // A failed first load still shows the list when cached or earlier rows exist;
                    // only an empty list gets the error message, with a retry that reruns
                    // getFirstData, cache lookup included.
                    if (mHasShownCache || (mCarInfoListAdapter != null && !mCarInfoListAdapter.getData().isEmpty())) {
                        showRootComplete();
                    } else {
                        showRootTips(message, view -> getFirstData());
                    }
                } else {
                    finishRefreshFailure();
                }
            }
        });
    }

    private String resolveSelectCarDefaultType() {
        // Passed to decorateCarList as its default type; it is null in the carrier flow.
        return isDriverTakeOrder ? "auth" : null;
    }

    /**
     * Cars in state 1 pass the blacklist, natural-gas detail and lease checks, then jumpPage with
     * threshold -1, and only a true result opens the confirm dialog. Any other state is treated as
     * having rejected documents and never reaches the dialog.
     */
    private void checkJumpPage(CarInfoDataBean carInfo) {
        if (carInfo.getCarState() == 1) {
            if (carInfo.getIsBlacklist() == 1) {
                ToastUtils.show(Mode.WARN, "该车辆存在诚信风险，不可选择！");
                return;
            }
            // 天然气车辆必须已填写详细类型后才可选用
            if ("E".equals(carInfo.getVehicleEnergyTypeCode())) {
                if (DataUtils.isNullString(carInfo.getVehicleEnergyTypeDetail())) {
                    // Driver take-order and authorized cars get a contact-someone message, since
                    // the user cannot fill in the detail; other users are told to complete it
                    // themselves.
                    if (isDriverTakeOrder || isAuthCarBlocked(carInfo)) {
                        ToastUtils.show(Mode.WARN, isDriverTakeOrder ? "该车辆为天然气类型车辆，请联系车辆实际承运人完善详细类型后再使用" : "请联系车辆所有人完善车辆信息后，再进行接单");
                    } else {
                        ToastUtils.show(Mode.WARN, "天然气车辆请先完善详细类型后再使用");
                    }
                    return;
                }
            }
            // 司机接单：需要挂靠协议且非车主本人时，必须已有有效挂靠协议
            if (isDriverTakeOrder && DriverBindLeaseHelper.shouldRequireLeaseAgreementForDriverBind(carInfo) && !DriverBindLeaseHelper.hasValidLeaseAgreement(carInfo) && !UserInfoData.getUserId().equals(carInfo.getCarOwnerId())) {
                ToastUtils.show(Mode.WARN, "请联系车主授权他人使用并上传挂靠协议");
                return;
            }
            // Threshold -1 flags only documents whose remaining days are -1 or fewer, so a
            // document with 0 days left still passes.
            boolean canJump = jumpPage(carInfo, -1);
            if (canJump) {
                showCarTipsDialog(carInfo);
            }
        } else {// 判断是否有证件被驳回
            if (isDriverTakeOrder) {
                ToastUtils.show(Mode.TIPS, "该车辆有一个或多个证件被平台驳回，请及时联系车辆实际承运人重新认证车辆信息");
            } else {
                // 不可编辑车辆证件时提示联系车辆所有人
                if (!CarListHelper.canEditCarDocuments(carInfo)) {
                    promptAuthCarContactOwner();
                    return;
                }
                // Rejected cars use the wider window and the return value is ignored, so this path
                // never opens the confirm dialog; with 90, a status-1 document showing 30
                // remaining days becomes -2.
                jumpPage(carInfo, mDateSystemSetting);
            }
        }
    }

    /**
     * Returns true only when every document passes (flag 0). Otherwise it opens the upload page
     * for the first failing document, or asks the user to contact the owner when documents cannot
     * be edited, and returns false.
     */
    private boolean jumpPage(CarInfoDataBean carInfo, int threshold) {
        String carId = carInfo.getCarId();
        String carPlateNumber = carInfo.getCarPlateNumber();

        int travelStatus = carInfo.getTravelState(); // 行驶证状态
        int taxiStatus = carInfo.getTaxiState(); // 道路运输证状态
        int trailerTravelStatus = carInfo.getTrailerState(); // 挂车信息状态
        int trailerTaxiStatus = carInfo.getTrailerTaxiState(); // 挂车道路运输证状态

        // 分别计算各证件到期时间
        long travelDays = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfo.getCarXingshizhengHandleDate()));
        long taxiDays = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfo.getCarYingyunzhengEndTime()));
        long trailerTravelDays = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfo.getCarTrailerHandleDate()));
        long trailerTaxiDays = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfo.getCarTrailerTaxiDate()));

        // 证件剩余天数不超过阈值时视为过期（-2）
        if (1 == travelStatus) {
            if (travelDays <= threshold) travelStatus = -2;
        }
        if (1 == taxiStatus) {
            if (taxiDays <= threshold) taxiStatus = -2;
        }
        if (1 == trailerTravelStatus) {
            if (trailerTravelDays <= threshold) trailerTravelStatus = -2;
        }
        if (1 == trailerTaxiStatus) {
            if (trailerTaxiDays <= threshold) trailerTaxiStatus = -2;
        }

        // 设置进入的流程 0已完善，1行驶证，2运营备案，3挂车行驶证，4挂车运营备案
        int flag = 1;
        if (-2 == travelStatus) {
            // A vehicle license status other than -2 or 1 also leaves flag 1, but without the
            // expiry toast.
            flag = 1;
            ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
        } else if (1 == travelStatus) {
            if (-2 == taxiStatus) {
                flag = 2;
                ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
            } else if (1 == taxiStatus || 2 == taxiStatus) {
                // 检查挂车信息
                if (-2 == trailerTravelStatus) {
                    flag = 3;
                    ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
                } else if (1 == trailerTravelStatus || 2 == trailerTravelStatus) {
                    // 只有核心证件和挂车信息都有效时，才检查挂车运营备案
                    if (-2 == trailerTaxiStatus) {
                        flag = 4;
                        ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
                    } else if (1 == trailerTaxiStatus || 2 == trailerTaxiStatus) {
                        flag = 0;
                    } else {
                        flag = 4;
                    }
                } else {
                    flag = 3;
                }
            } else {
                flag = 2;
            }
        }

        // When documents cannot be edited, no upload page opens; the user only sees the
        // contact-owner tip.
        if (flag != 0 && !CarListHelper.canEditCarDocuments(carInfo)) {
            promptAuthCarContactOwner();
            return false;
        }

        // Each upload page receives the ID number and name current at tap time, which may still be
        // the local fallback values.
        if (flag == 1) {
            // 上传行驶证
            XingshiActivity.openPage(getCurrentActivity(), mIdCardNumber, carPlateNumber, false, carId, true, mDecryptUserName);
        } else if (flag == 2) {
            // 需要更新道路运输证
            OperationalInfoActivity.openPage(getCurrentActivity(), mIdCardNumber, carPlateNumber, carId, carInfo.getCarPlateType(), false, false, null, UserInfoData.getUserId(), UserInfoData.getUserRoleType());
        } else if (flag == 3) {
            // 补充挂车信息
            UploadTrailerInfoActivity.openPage(getCurrentActivity(), carId, mIdCardNumber, false, false, null, 0, UserInfoData.getUserId(), UserInfoData.getUserRoleType());
        } else if (flag == 4) {
            // 需要更新挂车的运营备案
            UploadTrailerOperationalInfoActivity.openPage(getCurrentActivity(), mIdCardNumber, carId, false, false, null, 0, UserInfoData.getUserId(), UserInfoData.getUserRoleType(), false);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 显示选中车辆确认框
     * @param carInfo 车辆信息
     */
    private void showCarTipsDialog(CarInfoDataBean carInfo) {
        // The car passes the document checks before this dialog opens; the remaining rules depend
        // on the actual carrier and run only on confirm.
        SelectedCarInfoDialog.Builder builder = new SelectedCarInfoDialog.Builder(getContext());
        builder.setCarPlateNumber(carInfo.getCarPlateNumber())
                .setCarOwnerName(carInfo.getCarOwnerName(), carInfo.getIsCarrier())
                .setOnConfirmListener(() -> {
                    int isCarrier = carInfo.getIsCarrier();
                    String errorMsg = null;
                    String roleType = null;

                    // With an actual carrier set, only that carrier's company cars pass: with
                    // carrier id A, a car whose isCarrier is 1 and owner is B is rejected; the
                    // role label is fixed to the transport-company text.
                    if (!DataUtils.isNullString(mActualCarrierId)) {
                        // 有承运人，只能选承运人的车
                        if (isCarrier != 1 || !mActualCarrierId.equals(carInfo.getCarOwnerId())) {
                            errorMsg = "当前运单由" + mActualCarrierName + "承运，不可选择其他实际承运人关联的车辆";
                        }
                        roleType = "运输公司";
                    } else {
                        // 无承运人，不可选运输公司关联的车辆
                        if (isCarrier == 1) {
                            errorMsg = "当前运单仅限个人承运，不可选择运输公司关联的车辆";
                        }
                        // Without a carrier the label follows the car's roleType: 2 and 3 map to
                        // their labels, anything else becomes an empty string.
                        int carRoleType = carInfo.getRoleType();
                        if (carRoleType == 2) {
                            roleType = "个体车主";
                        } else if (carRoleType == 3) {
                            roleType = "个体工商户";
                        } else {
                            roleType = "";
                        }
                    }

                    // Carrier-rule failures stop here, before the authorization check can
                    // overwrite errorMsg.
                    if (!DataUtils.isNullString(errorMsg)) {
                        ToastUtils.show(Mode.WARN, errorMsg);
                        return;
                    }

                    // Authorized cars also need auditState 1; 0 and 2 get their own messages, and
                    // any other value asks the user to finish the binding application.
                    if (CarListHelper.isAuthCar(carInfo)) {
                        int auditState = carInfo.getAuditState();
                        if (auditState == 0) {
                            errorMsg = "该授权车绑定关系审核中，请等待车主审核通过后再接单";
                        } else if (auditState == 2) {
                            errorMsg = "该授权车绑定关系审核未通过，请联系车主重新审核";
                        } else if (auditState != 1) {
                            errorMsg = "请先完成授权车绑定申请后再接单";
                        }
                    }

                    if (!DataUtils.isNullString(errorMsg)) {
                        ToastUtils.show(Mode.WARN, errorMsg);
                        return;
                    }

                    // 验证通过，返回车辆信息
                    Intent intent = new Intent();
                    intent.putExtra("carId", carInfo.getCarId());
                    intent.putExtra("carPlateNumber", carInfo.getCarPlateNumber());
                    intent.putExtra("carOwnerId", carInfo.getCarOwnerId());
                    intent.putExtra("carOwnerName", carInfo.getCarOwnerName());
                    intent.putExtra("carType", carInfo.getCarXingshizhengCarType());
                    intent.putExtra("carUserType", carInfo.getCarXingshizhengUserType());
                    intent.putExtra("carLength", carInfo.getCarLength());
                    intent.putExtra("vehicleEnergyTypeCode", carInfo.getVehicleEnergyTypeCode());
                    intent.putExtra("vehicleEnergyTypeDetail", carInfo.getVehicleEnergyTypeDetail());
                    intent.putExtra("roleTypeStr", roleType);
                    intent.putExtra("carTag", carInfo.getCarTag());
                    intent.putExtra("carAuditState", carInfo.getAuditState());
                    intent.putExtra("roleType", carInfo.getRoleType());
                    intent.putExtra("isCarrier", carInfo.getIsCarrier());
                    intent.putExtra("leaseAgreementPic", carInfo.getLeaseAgreementPic());

                    // Hands the intent to the base class result path that reaches the callback
                    // given to start.
                    setActivityResult(intent);
                })
                .show();
    }

    /**
     * Delegates to CarListHelper.isAuthCar, so every authorized car counts as blocked wherever
     * this is checked.
     */
    private boolean isAuthCarBlocked(CarInfoDataBean carInfo) {
        return CarListHelper.isAuthCar(carInfo);
    }

    private void promptAuthCarContactOwner() {
        ToastUtils.show(Mode.TIPS, AUTH_CAR_CONTACT_OWNER_MSG);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only event type 1002 triggers a reload, shown with the full-page loader as a first load,
        // so a failure falls back to visible rows or the retry tip.
        if (event.getEventType() == 1002) {
            showRootLoading();
            getCarInfo(true);
        }
    }
}

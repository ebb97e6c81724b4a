/*
 * Shows the signed-in user's vehicles and routes each row action to a certificate page, a dialog
 * or a server request. On open it shows a cached snapshot at once, then asks the server for the
 * list. Mixed-role users get two lists fetched in parallel and merged. A user-info request runs
 * alongside and updates the ID number, name and expiry-warning days that the navigation methods
 * pass on. Row taps go through functionOperation and checkJumpPage, which choose by car state,
 * ownership and role; jumpPage picks the first certificate that is expired or incomplete.
 * Successful loads and deletions write the list back to CarListCache, so the next visit starts
 * from the latest rows.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.adapter.CarInfoListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.dialog.CarBindDriverDialog;
import com.weltedor.driver_new_android.authentication.dialog.CarCardProblemDialog;
import com.weltedor.driver_new_android.authentication.dialog.VehicleOccupancyTipsDialog;
import com.weltedor.driver_new_android.authentication.request.BindCarRequest;
import com.weltedor.driver_new_android.authentication.request.DelBindCarRequest;
import com.weltedor.driver_new_android.authentication.request.DelCarOwnerCarRequest;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.request.DelDriverCarRequest;
import com.weltedor.driver_new_android.authentication.request.MineCarListRequest;
import com.weltedor.driver_new_android.authentication.util.CarListHelper;
import com.weltedor.driver_new_android.authentication.util.DriverBindLeaseHelper;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.CarListCache;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.dialog.ModifyGasTypeDialog;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理页
 */
public class MineCarListActivity extends NormalActivity {

    /**
     * Set in initView; initList and every list method after it assume this view already exists.
     */
    private RecyclerView mRvCarInfoList;

    /**
     * Holds the displayed rows and the photo type. Click handlers index into its data by adapter
     * position, and cache writes read from it.
     */
    private CarInfoListAdapter mCarInfoListAdapter;

    /**
     * 承运人平台编号/身份证号码
     */
    private String mIdCardNumber;

    /**
     * 承运人/身份证人名称
     */
    private String mDecryptUserName;

    /**
     * 证件到期预警天数，剩余天数不大于该值的证件视为已过期
     */
    private int mDateSystemSetting = 90;

    /**
     * Kept so onClick can tell the top add button apart by identity, not only by id.
     */
    private ShapeTextView mBtnTopAddCar;
    /**
     * Built in code in initContentBottomLayout. onClick matches it by identity because it has no
     * layout id.
     */
    private ShapeButton mBtnBindCarManager;

    /**
     * True when rows are on screen, from the cache or from a non-empty server result. While it is
     * true, a failed first-page load keeps the rows instead of showing the error view.
     */
    private boolean mHasShownCache;

    /**
     * Network and decryption callbacks can arrive after the page is finishing or destroyed. Result
     * handlers check this before touching views or fields.
     */
    private boolean isUiSafe() {
        if (isFinishing()) {
            return false;
        }
        return !isDestroyed();
    }

    /**
     * Entry point: when the real-name state is anything other than 2, only the notice dialog is
     * shown and the page does not open.
     */
    public static void start(BaseActivity activity) {
        //未完成实名认证时提示认证
        if (UserInfoData.getRealNameAuth() != 2) {
            HomeUtils.showCertificationNoticeDialog(activity);
            return;
        }
        activity.startActivity(MineCarListActivity.class);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_mine_car_list;
    }

    @Override
    protected void initView() {
        // The adapter is created here, in initList, so tryShowCachedList needs this step to have
        // run first.
        setPageTitle("车辆管理");
        mRvCarInfoList = findViewById(R.id.rv_car_info_list);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // All loading starts here: cache, stored identity, user info and car list.
        getFirstData();
    }

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        // Inflates into topLayout itself, so the tip row, add button and marquee are found in the
        // returned root.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_car_list_page_top_tips, topLayout);
        TextView tipView = topView.findViewById(R.id.tv_car_manager_tip);
        // The tip text depends on role, read through the same isDriver(true) check used everywhere
        // else on this page.
        tipView.setText(getString(UserInfoData.isDriver(true) ?
                R.string.str_car_manager_tip_driver :
                R.string.str_car_manager_tip_owner));

        mBtnTopAddCar = topView.findViewById(R.id.btn_top_add_car);
        // The whole tip row and the add button share onClick, and both lead to addCar.
        setOnClickListener((View) topView.findViewById(R.id.ll_car_manager_tip_row), mBtnTopAddCar);

        MarqueeTextView marqueeTopTips = topView.findViewById(R.id.mtv_car_list_top_tips);
        if (marqueeTopTips != null) {
            // Posted so the focus request runs on a later pass of the main loop, after the
            // inflated view is attached.
            marqueeTopTips.post(marqueeTopTips::marqueeTextRequestFocus);
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout relativeLayout) {
        // Sizes for the code-built button in pixels: corner radius 6dp, padding 17dp, margin 20dp.
        int radius = WindowUtils.dp2px(getContext(), 6);
        int paddingValue = WindowUtils.dp2px(getContext(), 17);
        int margins = WindowUtils.dp2px(getContext(), 20);
        mBtnBindCarManager = new ShapeButton(getContext());
        mBtnBindCarManager.setText("绑定车辆管理");
        mBtnBindCarManager.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius)
                .intoBackground();
        mBtnBindCarManager.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnBindCarManager.setGravity(Gravity.CENTER);
        mBtnBindCarManager.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        mBtnBindCarManager.setTextSize(16);
        mBtnBindCarManager.setVisibility(View.GONE);
        setOnClickListener(mBtnBindCarManager);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margins, margins, margins, margins);
        relativeLayout.addView(mBtnBindCarManager, layoutParams);
        // The final visibility is by role: hidden for drivers, shown for everyone else.
        mBtnBindCarManager.setVisibility(UserInfoData.isDriver(true) ? View.GONE : View.VISIBLE);
    }

    private void initList() {
        // Pull-to-refresh passes firstPage false, so its result ends the refresh animation instead
        // of resetting the root view. Load-more stays off because getCarInfo fetches the whole
        // list in one request.
        setOnRefreshListener(refreshLayout -> getCarInfo(false));
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);
        mRvCarInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCarInfoListAdapter = new CarInfoListAdapter(getCurrentActivity(), false);
        mRvCarInfoList.setAdapter(mCarInfoListAdapter);
        // Child clicks are dispatched by view id. The bean is read from the adapter at the clicked
        // position before any branch runs.
        mCarInfoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarInfoDataBean carInfoDataBean = mCarInfoListAdapter.getData().get(position);
            int viewId = view.getId();
            if (R.id.cl_car_card == viewId || R.id.fl_mask_overlay == viewId) {
                // Card and mask taps do nothing for entries whose source type is "auth", the label
                // getCarInfo passes to decorateCarList for drivers.
                if ("auth".equals(carInfoDataBean.getCarSourceType())) {
                    return;
                }
                checkJumpPage(carInfoDataBean);
                return;
            }
            if (R.id.ll_card_problem_tip == viewId) {
                showCardProblemDialog(position);
                return;
            }
            if (R.id.btn_bind_manager == viewId) {
                functionOperation(CarInfoListAdapter.TAG_CAR_USE_AUDIT_MANAGER, position, carInfoDataBean);
                return;
            }
            if (R.id.btn_primary_action == viewId || R.id.btn_mask_action == viewId) {
                // The primary and mask buttons carry their action code as an Integer tag. Any
                // other tag value is ignored and nothing happens.
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    functionOperation((int) tag, position, carInfoDataBean);
                }
                return;
            }

            if (R.id.btn_delete_car_info == viewId) {
                functionOperation(CarInfoListAdapter.TAG_DEL_CAR, position, carInfoDataBean);
                return;
            }

            if (R.id.fl_car_image == viewId) {
                // The group photo opens only when the adapter's photo type is 0 and CarListHelper
                // treats the row as a carrier car.
                if (mCarInfoListAdapter.getCarPhotoType() != 0) {
                    return;
                }

                if (CarListHelper.isCarrierCarView(carInfoDataBean)) {
                    // A group-photo state of -1 sends an empty picture string, so the photo page
                    // opens without an existing image.
                    PersonCarPicActivity.openPage(getCurrentActivity(),
                            carInfoDataBean.getCarId(),
                            mIdCardNumber,
                            carInfoDataBean.getCarMancarGroupPhotoState() == -1 ? "" : carInfoDataBean.getCarMancarGroupPhotoPic());
                }
                return;
            }
            if (R.id.ll_fuel_content == viewId ||
                    R.id.tv_vehicle_energy_type == viewId ||
                    R.id.tv_modify_vehicle_energy_type == viewId) {
                // Fuel taps do nothing on auth cars. When the gas type can be edited, the dialog's
                // result triggers a silent refresh. Otherwise the tap falls through to the normal
                // certificate flow.
                if (CarListHelper.isAuthCar(carInfoDataBean)) {
                    return;
                }
                if (CarListHelper.canModifyGasType(carInfoDataBean, false)) {
                    new ModifyGasTypeDialog.Builder(getActivity())
                            .setVehicleEnergyTypeDetail(carInfoDataBean.getVehicleEnergyTypeDetail())
                            .setCarId(carInfoDataBean.getCarId())
                            .setOnResultListener(() -> getCarInfo(false))
                            .show();
                    return;
                }
                checkJumpPage(carInfoDataBean);
            }
        });
    }

    /**
     * 获取初始数据
     */
    private void getFirstData() {
        // The root loading view appears only when there is no cached snapshot, so returning users
        // see their list while the request runs.
        mHasShownCache = tryShowCachedList();
        if (!mHasShownCache) {
            showRootLoading();
        }

        // Filled from local storage only when empty, so values already set by loadUserInfoMeta
        // survive a retry through getFirstData.
        if (DataUtils.isNullString(mIdCardNumber)) {
            mIdCardNumber = UserInfoData.getIdCardNumber();
        }

        if (DataUtils.isNullString(mDecryptUserName)) {
            mDecryptUserName = UserInfoData.getUserName(false);
        }
        // These two requests run in parallel with no ordering between them. Taps made before user
        // info returns use the stored ID number and name.
        loadUserInfoMeta();
        getCarInfo(true);
    }

    private boolean tryShowCachedList() {
        // Returns false before initList has built the adapter, or when no snapshot exists.
        // Otherwise it shows the snapshot with its stored photo type and ends the root loading
        // view.
        if (mCarInfoListAdapter == null) {
            return false;
        }
        // These key values must match the ones used in the save calls, or cached rows are never
        // found.
        CarListCache.Snapshot snapshot = CarListCache.get("1", "normal");
        if (snapshot == null) {
            return false;
        }
        mCarInfoListAdapter.setCarListData(snapshot.carPhotoType, snapshot.getCarList());
        showRootComplete();
        return true;
    }

    /**
     * Carrier accounts take the credit code and carrier name straight from the response. Other
     * roles receive the ID number and name encrypted and decrypt them one after the other. On
     * failure the locally stored values stay in use.
     */
    private void loadUserInfoMeta() {
        NetUtils.getInstance().startRequest(
                new GetUserInfoRequest(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isUiSafe()) {
                            return;
                        }
                        UserInfoDataBean.DataBean dataBean = GsonUtils.format(response, UserInfoDataBean.class).getData();
                        if (UserInfoData.getUserRoleType() == UserRoleType.CARRIER) {
                            mIdCardNumber = dataBean.getUniformCreditCode();
                            mDecryptUserName = dataBean.getCarrierName();
                            // The warning days are pushed into the adapter in both branches, so
                            // row display and jumpPage use the same threshold.
                            mDateSystemSetting = dataBean.getDateSystemSetting();
                            if (mCarInfoListAdapter != null) {
                                mCarInfoListAdapter.setDateSystemSetting(mDateSystemSetting);
                            }
                            return;
                        }

                        mDateSystemSetting = dataBean.getDateSystemSetting();
                        if (mCarInfoListAdapter != null) {
                            mCarInfoListAdapter.setDateSystemSetting(mDateSystemSetting);
                        }
                        // The name is decrypted only after a non-empty ID number comes back, so
                        // the name never updates without the ID.
                        HomeUtils.encryptOrDecryptData(getContext(), dataBean.getEncrytionDriverIdNumber(), false, driverId -> {
                            if (!isUiSafe()) {
                                return;
                            }
                            if (DataUtils.isNullString(driverId)) {
                                return;
                            }
                            mIdCardNumber = driverId;
                            HomeUtils.encryptOrDecryptData(getContext(), dataBean.getEncrytionDriverName(), false, driverName -> {
                                if (!isUiSafe()) {
                                    return;
                                }
                                if (DataUtils.isNullString(driverName)) {
                                    return;
                                }
                                mDecryptUserName = driverName;
                            });
                        });

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Writes the adapter's current rows back after a local removal, so the cache matches what is
     * shown without a refetch.
     */
    private void syncMineCarListCache() {
        if (mCarInfoListAdapter == null) {
            return;
        }
        CarListCache.save("1", "normal",
                mCarInfoListAdapter.getCarPhotoType(),
                mCarInfoListAdapter.getData());
    }

    /**
     * 申请绑定车辆
     */
    private void requestBindCar(CarInfoDataBean carInfoDataBean, String userId, String carId) {
        // When the current user owns the car, the owner request sends both car and user id; anyone
        // else sends only the car id. On success the whole list reloads behind the root loading
        // view.
        BindCarRequest request = new BindCarRequest(getActivity());
        if (userId.equals(carInfoDataBean.getCarOwnerId())) {
            request.carOwnerRequestBindCar(carId, userId);
        } else {
            request.driverRequestBindCar(carId);
        }
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (value, rawData) -> {
            ToastUtils.show(Mode.SUCCESS, value);
            showRootLoading();
            getCarInfo(true);
        });
    }

    /**
     * firstPage is true for initial and event-driven reloads and false for pull-to-refresh.
     * Mixed-role users branch to the two-request merge.
     */
    private void getCarInfo(boolean firstPage) {
        if (UserInfoData.isMixRole()) {
            loadMixedCarList(firstPage);
            return;
        }

        NetUtils.getInstance().startRequest(
                new MineCarListRequest(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        DriverCarDataBean carDataBean = GsonUtils.format(response, DriverCarDataBean.class);
                        // The decorate label depends on role: "auth" for drivers, "own" for
                        // others.
                        List<CarInfoDataBean> displayList = UserInfoData.isDriver(true)
                                ? CarListHelper.decorateCarList(carDataBean.getCarList(), "auth")
                                : CarListHelper.decorateCarList(carDataBean.getCarList(), "own");
                        applyCarListResult(carDataBean, displayList, firstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        handleCarListFailure(firstPage, msg);
                    }
                });
    }

    /**
     * Fetches the use-car and driver-car lists in parallel. One-element arrays let the callbacks
     * change captured state, and lockObj guards the result and flags.
     */
    private void loadMixedCarList(boolean firstPage) {
        final Object lockObj = new Object();
        final DriverCarDataBean[] useResult = {null};
        final DriverCarDataBean[] driverResult = {null};
        final boolean[] useDone = {false};
        final boolean[] driverDone = {false};
        final boolean[] useOk = {false};
        final boolean[] driverOk = {false};

        // Does nothing until both requests are done. If both failed it reports one fixed failure
        // message; otherwise it merges, and a failed side adds an empty list.
        Runnable tryFinish = () -> {
            synchronized (lockObj) {
                if (!useDone[0] || !driverDone[0]) {
                    return;
                }
                if (!useOk[0] && !driverOk[0]) {
                    handleCarListFailure(firstPage, "服务异常，稍后再试");
                    return;
                }
                // useResult is set only on success, so the photo type comes from the use-car
                // response when it succeeded and from the driver response otherwise. Example: use
                // fails and driver succeeds, so primary is driverResult and merged is (empty,
                // driver list).
                DriverCarDataBean primary = useResult[0] != null ? useResult[0] : driverResult[0];
                List<CarInfoDataBean> merged = CarListHelper.mergeCarLists(
                        (useOk[0] && useResult[0] != null) ? useResult[0].getCarList() : new ArrayList<>(),
                        (driverOk[0] && driverResult[0] != null) ? driverResult[0].getCarList() : new ArrayList<>());
                applyCarListResult(primary, merged, firstPage);
            }
        };

        NetUtils.getInstance().startRequest(
                MineCarListRequest.forUseCar(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        synchronized (lockObj) {
                            // Each callback records its result and flags under the lock before
                            // calling tryFinish, so the callback that finishes second sees both
                            // done.
                            useResult[0] = GsonUtils.format(response, DriverCarDataBean.class);
                            useOk[0] = true;
                            useDone[0] = true;
                        }
                        tryFinish.run();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        synchronized (lockObj) {
                            // A failure only marks the request done; its result stays null and its
                            // ok flag false.
                            useDone[0] = true;
                        }
                        tryFinish.run();
                    }
                });

        NetUtils.getInstance().startRequest(
                MineCarListRequest.forDriverCar(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        synchronized (lockObj) {
                            driverResult[0] = GsonUtils.format(response, DriverCarDataBean.class);
                            driverOk[0] = true;
                            driverDone[0] = true;
                        }
                        tryFinish.run();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        synchronized (lockObj) {
                            driverDone[0] = true;
                        }
                        tryFinish.run();
                    }
                });
    }

    private void applyCarListResult(DriverCarDataBean carDataBean, List<CarInfoDataBean> carList, boolean firstPage) {
        // Drops the result if the page is gone. Otherwise the adapter and the cache get the same
        // photo type and list, so the next open starts from these rows.
        if (!isUiSafe() || mCarInfoListAdapter == null) {
            return;
        }
        mCarInfoListAdapter.setCarListData(carDataBean.getCarPhotoType(), carList);
        CarListCache.save("1", "normal", carDataBean.getCarPhotoType(), carList);
        // An empty result clears the flag. A later first-page failure then shows the error view
        // unless the adapter still has rows.
        mHasShownCache = !carList.isEmpty();
        // A first-page load settles the root view as content or empty tips. A refresh first ends
        // the pull animation and shows empty tips only when no rows remain.
        if (firstPage) {
            if (mCarInfoListAdapter.getData().size() > 0) {
                showRootComplete();
            } else {
                showEmptyCarTips();
            }
            return;
        }
        finishRefreshSuccess();
        if (mCarInfoListAdapter.getData().size() <= 0) {
            showEmptyCarTips();
        }
    }

    private void handleCarListFailure(boolean firstPage, String msg) {
        if (!isUiSafe()) {
            return;
        }
        // A failed first-page load keeps any visible rows. With no rows it shows the message with
        // a retry that reruns getFirstData (cache, stored identity, user info, list). A failed
        // refresh only ends the pull animation and leaves the rows as they are.
        if (firstPage) {
            if (mHasShownCache ||
                    (mCarInfoListAdapter != null && !mCarInfoListAdapter.getData().isEmpty())) {
                showRootComplete();
                return;
            }
            showRootTips(msg, "重新加载", v -> getFirstData());
            return;
        }
        finishRefreshFailure();
    }

    /**
     * 显示没有车辆的提示文字
     */
    private void showEmptyCarTips() {
        //显示没有车辆的文字
        showRootTips("暂无车辆\n可点击下方按钮添加车辆", "添加车辆", v -> addCar());
    }

    private void showCardProblemDialog(int position) {
        // The problem texts come from the adapter for this row; an empty list opens nothing.
        List<String> problemList = mCarInfoListAdapter.getProblemList(position);
        if (problemList.isEmpty()) {
            return;
        }
        // The dialog's action reads the bean at this position when it is tapped, not when the
        // dialog opens.
        new CarCardProblemDialog.Builder(getContext(), () ->
                checkJumpPage(mCarInfoListAdapter.getData().get(position)))
                .setProblemList(problemList)
                .show();
    }

    /**
     * 车辆相关功能操作
     * 1：删除车辆
     * 2：申请绑定
     * 3：解除绑定
     */
    private void functionOperation(int function, int position, CarInfoDataBean carInfoDataBean) {
        // Codes come from the adapter's tag constants. A code with no matching case does nothing.
        switch (function) {
            case CarInfoListAdapter.TAG_COMPLETE_INFO:
                completeCarInfo(carInfoDataBean);
                break;
            case CarInfoListAdapter.TAG_DEL_CAR:
                // Deletes by car id, then removes the row at the position captured at click time.
                // When removeCarData returns zero or less, the empty tips appear. The cache is
                // synced afterwards.
                NetUtils.getInstance().startRequest(
                        new DelDriverCarRequest(getActivity(), carInfoDataBean.getCarId()),
                        getLoadingDialog(),
                        (value, rawData) -> {
                            ToastUtils.show(Mode.SUCCESS, value);
                            if (mCarInfoListAdapter.removeCarData(position) <= 0) {
                                showEmptyCarTips();
                            }
                            syncMineCarListCache();
                        });
                break;
            case CarInfoListAdapter.TAG_REQ_BIND_CAR:
                // Binding always asks for confirmation first.
                new CommonDialog.Builder(getContext())
                        .setTitle("申请绑定")
                        .setContent("确定要发起该车辆的绑定申请吗?")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(() -> {
                            String userId = UserInfoData.getUserId();
                            String carId = carInfoDataBean.getCarId();
                            // Owners go through the lease-agreement check, which is given
                            // requestBindCar as what to run next. For others a non-null block
                            // message is shown as a warning and stops the bind; null means the
                            // request goes ahead.
                            if (userId.equals(carInfoDataBean.getCarOwnerId())) {
                                DriverBindLeaseHelper.runOwnerLeaseAgreementBindCheck(
                                        getCurrentActivity(),
                                        carInfoDataBean,
                                        userId,
                                        () -> requestBindCar(carInfoDataBean, userId, carId));
                            } else {
                                String driverBlock = DriverBindLeaseHelper.getDriverBlockMessage(carInfoDataBean, userId);
                                if (driverBlock != null) {
                                    ToastUtils.show(Mode.WARN, driverBlock);
                                    return;
                                }
                                requestBindCar(carInfoDataBean, userId, carId);
                            }
                        })
                        .show();
                break;
            case CarInfoListAdapter.TAG_UN_BIND_CAR:
                // Drivers cannot unbind here. The dialog's cancel button, labelled customer
                // service, dials that number, and confirm only closes the dialog.
                if (UserInfoData.isDriver(true)) {
                    //暂不可解绑
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("目前暂不可自主解绑，您可联系该车辆实际承运人或平台客服为您解绑")
                            .setCancelBtnText(R.string.str_customer_service)
                            .setConfirmBtnText("知道了")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onCancel() {
                                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                }

                                @Override
                                public void onConfirm() {

                                }
                            })
                            .show();
                    return;
                }

                String title = "解除绑定";
                String contentText = "绑定关系解除后，该车辆将会从车辆列表中移除，后续将不可用该车辆承接新运单。\n" +
                        "确定要解除该车辆与您的绑定关系吗?";
                if (!UserInfoData.isDriver(true)) {
                    // The association wording warns that every driver bound to the car is released
                    // along with it.
                    title = "解除车辆关联";
                    contentText = "车辆解除关联后，该车辆将会从车辆列表中移除，同时会解除该车辆所有已绑定的驾驶员，且不可再用于指派新运单。\n" +
                            "确定要解除关联该车辆吗?";
                }

                new CommonDialog.Builder(getContext())
                        .setTitle(title)
                        .setContent(contentText)
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(() -> {
                            if (UserInfoData.isDriver(true)) {
                                NetUtils.getInstance().startRequest(
                                        new DelBindCarRequest(getActivity(), carInfoDataBean.getBindId(), UserInfoData.getUserId()),
                                        getLoadingDialog(),
                                        (value, rawData) -> {
                                            ToastUtils.show(Mode.SUCCESS, value);
                                            if (mCarInfoListAdapter.removeCarData(position) <= 0) {
                                                showEmptyCarTips();
                                            }
                                            syncMineCarListCache();
                                        });
                            } else {
                                // Removes the owner's car by car id, then does the same row
                                // removal, empty check and cache sync as a delete.
                                NetUtils.getInstance().startRequest(
                                        new DelCarOwnerCarRequest(getActivity(), carInfoDataBean.getCarId()),
                                        getLoadingDialog(),
                                        (value, rawData) -> {
                                            ToastUtils.show(Mode.SUCCESS, value);
                                            if (mCarInfoListAdapter.removeCarData(position) <= 0) {
                                                showEmptyCarTips();
                                            }
                                            syncMineCarListCache();
                                        });
                            }
                        })
                        .show();
                break;
            case CarInfoListAdapter.TAG_CAR_USE_AUDIT_MANAGER:
                // Use-audit management requires car state 1; any other state gets a warning and
                // stops.
                if (carInfoDataBean.getCarState() != 1) {
                    ToastUtils.show(Mode.WARN, "当前车辆证件未审核通过，请先完善证件信息，然后再进行车辆绑定");
                    return;
                }
                // Passes the plate number, unlike the bottom button, which opens the same list
                // without one.
                CarUseAuditListActivity.start(getCurrentActivity(), carInfoDataBean.getCarPlateNumber());
                break;
            case CarInfoListAdapter.TAG_MODIFY_CERT:
                //去完善车辆信息
                checkJumpPage(carInfoDataBean);
                break;
            case CarInfoListAdapter.TAG_BIND_DRIVER:
                // Binding a driver has the same state-1 requirement as the audit list.
                if (carInfoDataBean.getCarState() != 1) {
                    ToastUtils.show(Mode.WARN, "当前车辆证件未审核通过，请先完善证件信息，然后再进行车辆绑定");
                    return;
                }
                CarBindDriverDialog.Builder mCarBindDriverDialog = new CarBindDriverDialog.Builder(getCurrentActivity(), 0);
                mCarBindDriverDialog.setCarInfoData(carInfoDataBean);
                mCarBindDriverDialog.show();
                break;
            case CarInfoListAdapter.TAG_MASK_ACTION:
                int roleType = carInfoDataBean.getRoleType();
                // An isCarrier value of 1 replaces the role type with 4, the same rule
                // checkJumpPage applies before its occupancy dialog.
                roleType = carInfoDataBean.getIsCarrier() == 1 ? 4 : roleType;
                VehicleOccupancyTipsDialog.Builder owner = new VehicleOccupancyTipsDialog.Builder(getContext(),
                        roleType,
                        carInfoDataBean.getCarPlateNumber(),
                        carInfoDataBean.getCarOwnerName());
                owner.show();
                break;
        }
    }

    /**
     * 完善车辆信息
     */
    private void completeCarInfo(CarInfoDataBean carInfoDataBean) {
        // Drivers only get a toast. Others open the driving licence page with enable true and the
        // current ID number and name.
        if (UserInfoData.isDriver(true)) {
            ToastUtils.show(Mode.TIPS, "请及时联系车辆实际承运人进行证件信息完善操作");
            return;
        }
        XingshiActivity.openPage(getCurrentActivity(),
                mIdCardNumber,
                carInfoDataBean.getCarPlateNumber(),
                false,
                carInfoDataBean.getCarId(),
                true,
                mDecryptUserName);
    }

    /**
     * 进行跳转
     */
    private void checkJumpPage(CarInfoDataBean carInfoDataBean) {
        // An owner state of 0 goes to completing the car info first, whatever the car's own state.
        if (carInfoDataBean.getCarOwnerState() == 0) {
            completeCarInfo(carInfoDataBean);
            return;
        }

        boolean driver = UserInfoData.isDriver(true);
        // For an approved car, drivers go straight to the show page and non-owners see the
        // occupancy dialog. Owners reach the show page only when jumpPage reports that nothing
        // needs updating; otherwise jumpPage has already opened the page to fix.
        if (carInfoDataBean.getCarState() == 1) {
            if (driver) {
                DriverCarShowActivity.start(getCurrentActivity(), carInfoDataBean.getCarId(), mIdCardNumber, mDecryptUserName);
                return;
            }
            if (!UserInfoData.getUserId().equals(carInfoDataBean.getCarOwnerId())) {
                int roleType = carInfoDataBean.getRoleType();
                roleType = 1 == carInfoDataBean.getIsCarrier() ? 4 : roleType;
                new VehicleOccupancyTipsDialog.Builder(getContext(),
                        roleType,
                        carInfoDataBean.getCarPlateNumber(),
                        carInfoDataBean.getCarOwnerName())
                        .show();
                return;
            }
            //判断当前证件是否符合更新的条件
            if (jumpPage(carInfoDataBean, mDateSystemSetting, true)) {
                //可以跳转后才跳转
                DriverCarShowActivity.start(getCurrentActivity(), carInfoDataBean.getCarId(), mIdCardNumber, mDecryptUserName);
            }
            return;
        }

        // For a car that is not approved, drivers get a toast and non-owners the occupancy dialog.
        // Owners are sent by jumpPage to the first certificate needing work, and the show page is
        // not opened on this path whatever jumpPage returns.
        if (driver) {
            ToastUtils.show(Mode.TIPS, "该车辆有一个或多个证件被平台驳回，请及时联系车辆实际承运人重新完成车辆认证");
            return;
        }

        if (!UserInfoData.getUserId().equals(carInfoDataBean.getCarOwnerId())) {
            int roleType = carInfoDataBean.getRoleType();
            roleType = 1 == carInfoDataBean.getIsCarrier() ? 4 : roleType;
            new VehicleOccupancyTipsDialog.Builder(getContext(),
                    roleType,
                    carInfoDataBean.getCarPlateNumber(),
                    carInfoDataBean.getCarOwnerName())
                    .show();
            return;
        }

        jumpPage(carInfoDataBean, mDateSystemSetting, true);
    }

    /**
     * Walks the certificates in order: driving licence, operating permit, trailer contact form,
     * trailer operating permit. It opens the page for the first one that is expired or not in an
     * accepted state. It returns true only when none is, and in that case opens nothing.
     */
    private boolean jumpPage(CarInfoDataBean carInfoDataBean, int dateSystemSetting, boolean enable) {
        String carId = carInfoDataBean.getCarId();
        String carNumber = carInfoDataBean.getCarPlateNumber();
        //当证据过期时间小于当前选中的时间，则不停留，直接跳转到该选项
        int travelEvidenceState = carInfoDataBean.getTravelState();
        int yingyunEvidenceState = carInfoDataBean.getTaxiState();
        int trailerEvidenceState = carInfoDataBean.getTrailerState();
        int carTrailerTaxi = carInfoDataBean.getTrailerTaxiState();
        // Day counts come from differenceDaysHighPrecision on each converted six-digit date. Only
        // a state of 1 is checked against the window.
        long xs = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfoDataBean.getCarXingshizhengHandleDate()));
        long yy = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfoDataBean.getCarYingyunzhengEndTime()));
        long gh = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfoDataBean.getCarTrailerHandleDate()));
        long gy = OtherUtils.differenceDaysHighPrecision(OtherUtils.convertSixDigitDateFormat(carInfoDataBean.getCarTrailerTaxiDate()));

        // Example: with a warning window of 90, travel state 1 and 45 days gives 45 <= 90, so the
        // state becomes -2. pageType stays 1, the warning toast shows and the driving licence page
        // opens.
        if (travelEvidenceState == 1 && xs <= dateSystemSetting) {
            travelEvidenceState = -2;
        }

        if (yingyunEvidenceState == 1 && yy <= dateSystemSetting) {
            yingyunEvidenceState = -2;
        }

        if (trailerEvidenceState == 1 && gh <= dateSystemSetting) {
            trailerEvidenceState = -2;
        }

        if (carTrailerTaxi == 1 && gy <= dateSystemSetting) {
            carTrailerTaxi = -2;
        }

        //1为行驶证，-2为已过期，2为运营证，3为挂车联系单，4为挂车运营证，0为不跳转
        int pageType = 1;

        // A travel state that is neither -2 nor 1, such as 0, also keeps pageType 1, but with no
        // toast.
        if (-2 == travelEvidenceState) {
            pageType = 1;
            ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
        } else if (1 == travelEvidenceState) {
            // Once the licence passes, the default target moves to the operating permit. An
            // operating state of 2 is accepted but never converted to -2, because the expiry check
            // applies only to state 1.
            pageType = 2;
            if (-2 == yingyunEvidenceState) {
                pageType = 2;
                ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
            } else if (1 == yingyunEvidenceState || 2 == yingyunEvidenceState) {
                pageType = 3;
                // An expired trailer form warns and stays on page 3. A trailer state outside -2, 1
                // and 2 also stays on page 3, silently.
                if (-2 == trailerEvidenceState) {
                    pageType = 3;
                    ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
                } else if (1 == trailerEvidenceState || 2 == trailerEvidenceState) {
                    pageType = 3;
                    // Example: all four states 1 with 200 days left and a window of 90 reaches
                    // pageType 0, so nothing opens and the method returns true. A trailer
                    // operating state outside -2, 1 and 2 opens page 4 without a toast.
                    if (-2 == carTrailerTaxi) {
                        pageType = 4;
                        ToastUtils.show(Mode.WARN, "当前车辆证件已过期，请先更新或完善");
                    } else if (1 == carTrailerTaxi || 2 == carTrailerTaxi) {
                        pageType = 0;
                    } else {
                        pageType = 4;
                    }
                }
            }
        }

        //跳转页面
        if (pageType == 1) {
            //跳转到行驶证
            XingshiActivity.openPage(getCurrentActivity(),
                    mIdCardNumber,
                    carNumber,
                    false,
                    carId,
                    enable,
                    mDecryptUserName);
        } else if (pageType == 2) {
            //跳转到运营证
            OperationalInfoActivity.openPage(getCurrentActivity(),
                    mIdCardNumber,
                    carNumber,
                    carId,
                    carInfoDataBean.getCarPlateType(),
                    false,
                    false,
                    null,
                    UserInfoData.getUserId(),
                    UserInfoData.getUserRoleType());
        } else if (pageType == 3) {
            //跳转到挂车联系单
            UploadTrailerInfoActivity.openPage(getCurrentActivity(),
                    carId,
                    mIdCardNumber,
                    false,
                    false,
                    null,
                    0,
                    UserInfoData.getUserId(),
                    UserInfoData.getUserRoleType());
        } else if (pageType == 4) {
            //跳转到挂车运营证
            UploadTrailerOperationalInfoActivity.openPage(getCurrentActivity(),
                    mIdCardNumber,
                    carId,
                    false,
                    false,
                    null,
                    0,
                    UserInfoData.getUserId(),
                    UserInfoData.getUserRoleType(),
                    false);
        } else {
            // Reached only when pageType is 0, meaning every certificate passed.
            return true;
        }
        // A page was opened for pageType 1 to 4, so the caller does not proceed.
        return false;
    }

    private void addCar() {
        // The same target serves the top button, the tip row and the empty-state button.
        RoleHelper.navigateToAddVehicle(getCurrentActivity());
    }

    /**
     * Adds nothing to the right side of the title bar.
     */
    @Override
    protected void configTitleBarRightButton(LinearLayout linearLayout) {

    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only event type 1002 triggers a full reload behind the loading view; other event types
        // are ignored here.
        if (event.getEventType() == 1002) {
            showRootLoading();
            getCarInfo(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The top button is matched by identity and the tip row by id; both add a car. The bottom
        // button opens the use-audit list without a plate number.
        if (view == mBtnTopAddCar || view.getId() == R.id.ll_car_manager_tip_row) {
            addCar();
        } else if (view == mBtnBindCarManager) {
            CarUseAuditListActivity.start(getCurrentActivity());
        }
    }
}

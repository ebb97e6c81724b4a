/*
 * Shows a centred dialog that lists the drivers already bound to a car, lets the user search for
 * other drivers, and then either returns the chosen driver to the caller or assigns an order to
 * that driver. show() needs a car id and clears earlier state, and the dialog becomes visible only
 * after the bound-driver query succeeds. Tapping a bound row only records a selection, which the
 * confirm button uses later. Tapping a search result starts the bind pre-checks and a car-bind
 * request straight away, followed by the selection callback or an assignment request. The
 * Builder's fields hold the configuration and the selection state that these network callbacks
 * share.
 */
package com.weltedor.driver_new_android.waybill.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.adapter.CarBindDriverSearchResultListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarBindDriverSearchResultListDataBean;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.SearchDriverResultDataBean;
import com.weltedor.driver_new_android.authentication.request.BindCarRequest;
import com.weltedor.driver_new_android.authentication.request.SearchDriverRequest;
import com.weltedor.driver_new_android.authentication.util.DriverBindLeaseHelper;
import com.weltedor.driver_new_android.authentication.util.LeaseAgreementOrderHelper;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.bean.DriverListByCarrierDataBean;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.helper.CarrierAssignNavigateHelper;
import com.weltedor.driver_new_android.waybill.request.DriverAgreementOrderRequest;
import com.weltedor.driver_new_android.waybill.request.GetDriverListByCarrierRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 订单调度选择/指派司机弹窗。
 * <p>
 * <b>两种使用方式，由 {@link Builder#setSelectionOnly(boolean)} 区分：</b>
 * </p>
 * <ul>
 *   <li><b>selectionOnly(false)</b> — 指派模式：<br/>
 *       选择/新增司机 → 绑定车辆（{@link DriverBindLeaseHelper#runOwnerBindDriverPreChecks}前置检查）→
 *       {@link CarrierAssignNavigateHelper#shouldAssignViaExistingOrder(String)} 区分重指派/新分配 →
 *       调用对应接口完成指派 → 回调 {@link OnAssignCompleteListener}，未设置时跳转。</li>
 *   <li><b>selectionOnly(true)</b> — 仅选人模式：<br/>
 *       选择/新增司机 → 绑定车辆 → 回调
 *       {@link OnDriverSelectedListener#onDriverSelected(String, String, String)} →
 *       弹窗关闭。</li>
 * </ul>
 * <p>
 * 使用方只负责：创建 Dialog、设置 carId 等参数、注册回调、调用 show()；
 * 弹窗内部接管完整的"列表 → 绑定 → 指派/回调"流程。
 * </p>
 */
public class OrderSelectDriverDialog {

    /**
     * 选定/绑定完成后的回调。
     */
    public interface OnDriverSelectedListener {
        /**
         * 已选定（或绑定成功后选定）的司机信息。
         *
         * @param driverId    司机 ID
         * @param driverName  司机姓名
         * @param driverPhone 司机手机号
         */
        void onDriverSelected(String driverId, String driverName, String driverPhone);
    }

    /**
     * 指派完成后的回调。
     * <p>
     * 在 {@code selectionOnly=false} 模式下，指派成功后回调 orderId。
     * </p>
     */
    public interface OnAssignCompleteListener {
        /**
         * 指派成功。
         *
         * @param driverId 指派的司机 ID
         * @param orderId  指派生成的订单 ID（可能为新订单或原订单）
         */
        void onAssignComplete(String driverId, String orderId);
    }

    /**
     * Holds all configuration, views, adapters and selection state; the outer class has only a
     * private constructor and the two listener interfaces, so callers work through this Builder
     * and finish with show().
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Car whose bound drivers are listed and to which searched drivers get bound; show()
         * refuses to open while this is empty.
         */
        private String mCarId = "";
        private String mCarrierId = "";
        /**
         * Defaults to false, so unless setSelectionOnly(true) is called the dialog runs in
         * assignment mode.
         */
        private boolean mSelectionOnly;

        /** 订单指派上下文（selectionOnly=false 模式使用）。 */
        private String mOrderId = "";
        /**
         * Read only by the post-assignment redirect, in both the existing-order and the new-goods
         * branch.
         */
        private String mGoodsSourceCode = "";
        /**
         * Sent in both the existing-order and the new-goods assignment requests.
         */
        private String mCarPlateNumber = "";
        /**
         * This proxy driver id and the oil rate below go only into the existing-order reassign
         * request.
         */
        private String mProxyDriverId = "";
        private String mOilRate = "";

        /**
         * May stay null; the dialog then just closes after a selection, and the chosen driver is
         * not reported anywhere.
         */
        private OnDriverSelectedListener mOnDriverSelectedListener;
        /**
         * May stay null; a successful assignment then redirects through
         * CarrierAssignNavigateHelper instead of calling back.
         */
        private OnAssignCompleteListener mOnAssignCompleteListener;
        /**
         * Context for every request, and owner of the shared loading indicator that each network
         * path shows and later dismisses.
         */
        final BaseActivity ACTIVITY;

        // 视图
        private final TextView mTvBoundDriverLabel;
        /**
         * Shown instead of the bound list when the car has no bound drivers.
         */
        private final TextView mTvBoundDriverEmpty;
        private final MaxHeightRecyclerView mRvBoundDriverList;
        /**
         * Hidden until a search returns at least one driver who is not already bound.
         */
        final MaxHeightRecyclerView mRvSearchDriverList;
        final TextView mTvSearchEmpty;
        /**
         * Shared error line used for search results, bind and assignment failures, and a missing
         * order; the dialog stays open while it shows.
         */
        final TextView mTvErrorMsg;
        private final ShapeEditText mEtDriverKeyword;

        // 适配器
        private final CarBindDriverSearchResultListAdapter mBoundAdapter;
        /**
         * Rows here start the bind flow as soon as they are tapped, unlike bound rows, which wait
         * for confirm.
         */
        final CarBindDriverSearchResultListAdapter mSearchAdapter;

        // 状态
        private String mSelectedDriverId = "";
        /**
         * Filled only by taps on the bound list; the empty string means nothing is selected, and
         * confirm then warns.
         */
        private String mSelectedDriverName = "";
        private String mSelectedDriverPhone = "";
        /**
         * Ids of drivers already bound to the car, filled by the bound query and used to filter
         * search results; cleared on every show().
         */
        final Set<String> mBoundDriverIds = new HashSet<>();

        /**
         * Inflates the layout and looks up the views before the adapters are created and attached,
         * because the constructor's later steps use those view fields.
         */
        public Builder(BaseActivity activity) {
            super(activity);
            this.ACTIVITY = activity;
            setContentView(R.layout.dialog_order_select_driver);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            // Tapping outside does not close the dialog; the cancel button or a finished flow
            // dismisses it.
            setCanceledOnTouchOutside(false);

            mTvBoundDriverLabel = findViewById(R.id.tv_bound_driver_label);
            mTvBoundDriverEmpty = findViewById(R.id.tv_bound_driver_empty);
            mRvBoundDriverList = findViewById(R.id.rv_bound_driver_list);
            mRvSearchDriverList = findViewById(R.id.rv_search_driver_list);
            mTvSearchEmpty = findViewById(R.id.tv_search_empty);
            mTvErrorMsg = findViewById(R.id.tv_error_msg);
            mEtDriverKeyword = findViewById(R.id.et_driver_keyword);
            ShapeButton btnSearchDriver = findViewById(R.id.btn_search_driver);
            ShapeTextView tvCancel = findViewById(R.id.tv_cancel);
            ShapeTextView tvConfirm = findViewById(R.id.tv_confirm);

            mBoundAdapter = createBoundAdapter();
            mSearchAdapter = createSearchAdapter();

            mRvBoundDriverList.setLayoutManager(new LinearLayoutManager(activity));
            mRvBoundDriverList.setAdapter(mBoundAdapter);
            mRvSearchDriverList.setLayoutManager(new LinearLayoutManager(activity));
            mRvSearchDriverList.setAdapter(mSearchAdapter);

            // Returns true for every IME action, so every action is consumed here, but only the
            // search action triggers a search.
            mEtDriverKeyword.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchDriver();
                }
                return true;
            });

            // Sends the search, cancel and confirm buttons to onClick.
            setOnClickListener(btnSearchDriver, tvCancel, tvConfirm);
        }

        // ==================== 链式配置 ====================

        /** 必填。 */
        public Builder setCarId(String carId) {
            // Input that DataUtils.isNullString flags is stored as the empty string and anything
            // else is trimmed, e.g. " C12 " becomes "C12"; the other setters follow the same rule.
            this.mCarId = DataUtils.isNullString(carId) ? "" : carId.trim();
            return this;
        }

        public Builder setCarrierId(String carrierId) {
            this.mCarrierId = DataUtils.isNullString(carrierId) ? "" : carrierId.trim();
            return this;
        }

        // ---- 指派场景上下文（selectionOnly=false 时使用）----

        public Builder setOrderId(String orderId) {
            // The order id both picks the reassign or new-goods branch through
            // CarrierAssignNavigateHelper and feeds the check in canAssign.
            this.mOrderId = DataUtils.isNullString(orderId) ? "" : orderId.trim();
            return this;
        }

        public Builder setGoodsSourceCode(String goodsSourceCode) {
            this.mGoodsSourceCode = DataUtils.isNullString(goodsSourceCode) ? "" : goodsSourceCode.trim();
            return this;
        }

        public Builder setCarPlateNumber(String carPlateNumber) {
            this.mCarPlateNumber = DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
            return this;
        }

        public Builder setProxyDriverId(String proxyDriverId) {
            this.mProxyDriverId = DataUtils.isNullString(proxyDriverId) ? "" : proxyDriverId.trim();
            return this;
        }

        public Builder setOilRate(String oilRate) {
            this.mOilRate = DataUtils.isNullString(oilRate) ? "" : oilRate.trim();
            return this;
        }

        // ---- 模式 ----

        /**
         * true：仅选人 + 绑车，不执行指派接口。
         * false：选人 + 绑车 + 自行执行指派接口。
         */
        public Builder setSelectionOnly(boolean selectionOnly) {
            // Read when a row is tapped or confirm is pressed, so it must be set before show().
            this.mSelectionOnly = selectionOnly;
            return this;
        }

        // ---- 回调 ----

        public Builder setOnDriverSelectedListener(OnDriverSelectedListener listener) {
            this.mOnDriverSelectedListener = listener;
            return this;
        }

        public Builder setOnAssignCompleteListener(OnAssignCompleteListener listener) {
            this.mOnAssignCompleteListener = listener;
            return this;
        }

        // ==================== 生命周期 ====================

        @Override
        public void show() {
            // Does not display the dialog directly; the bound-driver query calls the base show()
            // on success, so if the query fails only an error toast appears.
            if (DataUtils.isNullString(mCarId)) {
                ToastUtils.show(Mode.WARN, "请先选择车辆");
                return;
            }
            // Reset first so that a reused Builder does not keep an earlier selection, bound-id
            // set or list.
            resetState();
            queryBoundDrivers();
        }

        @Override
        public void onClick(View v) {
            // Dispatches on view id, because one listener serves all three buttons.
            int viewId = v.getId();
            if (viewId == R.id.btn_search_driver) {
                searchDriver();
            } else if (viewId == R.id.tv_cancel) {
                dismiss();
            } else if (viewId == R.id.tv_confirm) {
                confirmSelection();
            }
        }

        // ==================== 适配器创建 ====================

        private CarBindDriverSearchResultListAdapter createBoundAdapter() {
            // A bound-row tap only highlights the row and stores its driver; no request is made
            // until confirm is pressed.
            CarBindDriverSearchResultListAdapter adapter = new CarBindDriverSearchResultListAdapter();
            adapter.setOnItemClickListener((a, itemView, position) -> {
                adapter.setItemSelected(position);
                CarBindDriverSearchResultListDataBean bean = adapter.getItem(position);
                if (bean != null) {
                    // Name and phone are read back from checkUserName and imgUploadTag, because
                    // the list-building code stores them in those fields.
                    mSelectedDriverId = bean.getResultId();
                    mSelectedDriverName = bean.getCheckUserName();
                    mSelectedDriverPhone = bean.getImgUploadTag();
                }
            });
            return adapter;
        }

        /**
         * A tap on a search result goes straight to bindAndSelectDriver without confirm; rows that
         * are not enabled are ignored, though this code marks every row it builds as enabled.
         */
        private CarBindDriverSearchResultListAdapter createSearchAdapter() {
            CarBindDriverSearchResultListAdapter adapter = new CarBindDriverSearchResultListAdapter();
            adapter.setOnItemClickListener((a, itemView, position) -> {
                CarBindDriverSearchResultListDataBean bean = adapter.getItem(position);
                if (bean == null || !bean.isEnabled()) return;
                bindAndSelectDriver(bean.getResultId(), bean.getCheckUserName(), bean.getImgUploadTag());
            });
            return adapter;
        }

        // ==================== 数据加载 ====================

        private void resetState() {
            // Hides every section so that the next query result alone decides whether the bound
            // label and list or the empty text appears.
            mSelectedDriverId = "";
            mSelectedDriverName = "";
            mSelectedDriverPhone = "";
            mBoundDriverIds.clear();

            mBoundAdapter.setNewData(new ArrayList<>());
            mSearchAdapter.setNewData(new ArrayList<>());

            mEtDriverKeyword.setText("");
            mTvSearchEmpty.setVisibility(View.GONE);
            mRvSearchDriverList.setVisibility(View.GONE);
            mTvErrorMsg.setVisibility(View.GONE);
            mTvBoundDriverEmpty.setVisibility(View.GONE);
            mRvBoundDriverList.setVisibility(View.GONE);
            mTvBoundDriverLabel.setVisibility(View.GONE);
        }

        /**
         * Shows loading, fetches the drivers bound to mCarId, turns each one into a list row, and
         * only then makes the dialog visible.
         */
        private void queryBoundDrivers() {
            ACTIVITY.showLoading();
            NetUtils.getInstance().startRequest(
                    new GetDriverListByCarrierRequest(ACTIVITY, mCarId),
                    new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            ACTIVITY.dismissLoading();
                            // The parsed list is iterated as returned, so its contents directly
                            // become the displayed bound drivers.
                            List<DriverListByCarrierDataBean.DataBean> list =
                                    GsonUtils.format(response, DriverListByCarrierDataBean.class).getData();

                            List<CarBindDriverSearchResultListDataBean> displayList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                DriverListByCarrierDataBean.DataBean driver = list.get(i);
                                CarBindDriverSearchResultListDataBean item =
                                        new CarBindDriverSearchResultListDataBean();
                                item.setType(0);
                                item.setResultId(driver.getDriverId());
                                // Display text joins name and phone, e.g. name "A" and phone "100"
                                // give "A | 100".
                                item.setResultOne(driver.getDriverName() + " | " + driver.getDriverPhone());
                                item.setCheckUserName(driver.getDriverName());
                                item.setImgUploadTag(driver.getDriverPhone());
                                item.setEnabled(true);
                                displayList.add(item);
                                // Recorded so that a later search can hide this driver from its
                                // results.
                                mBoundDriverIds.add(driver.getDriverId());
                            }

                            // Either the empty text shows, or the label and list show; the two
                            // never appear together.
                            if (displayList.isEmpty()) {
                                mTvBoundDriverEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mTvBoundDriverLabel.setVisibility(View.VISIBLE);
                                mRvBoundDriverList.setVisibility(View.VISIBLE);
                                mBoundAdapter.setNewData(displayList);
                            }
                            // Calls the base class show() and bypasses this Builder's override,
                            // which would otherwise reset state and query again.
                            Builder.super.show();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ACTIVITY.dismissLoading();
                            ToastUtils.show(Mode.ERROR, msg);
                        }
                    }
            );
        }

        // ==================== 搜索司机 ====================

        private void searchDriver() {
            // A blank keyword stops here with a warning, before any loading or encryption starts.
            if (DataUtils.isNullString(mEtDriverKeyword.getText())) {
                ToastUtils.show(Mode.WARN, "请输入姓名/手机号/身份证号");
                return;
            }
            // Clears the old error and empty messages so that only this search's outcome is shown.
            hideKeyboard(mEtDriverKeyword);

            mTvErrorMsg.setVisibility(View.GONE);
            mTvSearchEmpty.setVisibility(View.GONE);

            ACTIVITY.showLoading();
            // The trimmed keyword goes through HomeUtils.encryptOrDecryptData with the flag true,
            // and its result becomes the search parameter; an empty result ends loading and shows
            // an error toast, with no request sent.
            HomeUtils.encryptOrDecryptData(ACTIVITY,
                    Objects.requireNonNull(mEtDriverKeyword.getText()).toString().trim(),
                    true, encryptParam -> {
                        if (DataUtils.isNullString(encryptParam)) {
                            ACTIVITY.dismissLoading();
                            ToastUtils.show(Mode.ERROR, "输入数据处理失败");
                            return;
                        }

                        NetUtils.getInstance().startRequest(
                                new SearchDriverRequest(ACTIVITY, encryptParam),
                                new OnCompatibleResponseListener() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ACTIVITY.dismissLoading();
                                        List<SearchDriverResultDataBean.TDriverListBean> list =
                                                GsonUtils.format(response, SearchDriverResultDataBean.class)
                                                        .getDriverList();

                                        // hasBound records whether any returned driver was skipped
                                        // because the car already has that driver.
                                        List<CarBindDriverSearchResultListDataBean> displayList = new ArrayList<>();
                                        boolean hasBound = false;
                                        for (int i = 0; i < list.size(); i++) {
                                            SearchDriverResultDataBean.TDriverListBean driver = list.get(i);
                                            // 已绑定的司机不在搜索结果中重复展示
                                            if (mBoundDriverIds.contains(driver.getDriverId())) {
                                                hasBound = true;
                                                continue;
                                            }
                                            CarBindDriverSearchResultListDataBean item =
                                                    new CarBindDriverSearchResultListDataBean();
                                            item.setType(0);
                                            item.setResultId(driver.getDriverId());
                                            item.setResultOne(driver.getDriverName() + " | " + driver.getDriverPhone());
                                            item.setCheckUserName(driver.getDriverName());
                                            item.setImgUploadTag(driver.getDriverPhone());
                                            item.setEnabled(true);
                                            displayList.add(item);
                                        }

                                        // Example: the server returns two drivers, both in
                                        // mBoundDriverIds, so displayList is empty and hasBound is
                                        // true, and the message points to the bound list; if the
                                        // server returns none, the empty text shows instead.
                                        if (displayList.isEmpty()) {
                                            mRvSearchDriverList.setVisibility(View.GONE);
                                            if (hasBound) {
                                                mTvErrorMsg.setText("该驾驶员已绑定，请从上方列表选择");
                                                mTvErrorMsg.setVisibility(View.VISIBLE);
                                            } else if (list.isEmpty()) {
                                                mTvSearchEmpty.setVisibility(View.VISIBLE);
                                            } else {
                                                mTvErrorMsg.setText("该驾驶员已绑定，请从上方列表选择");
                                                mTvErrorMsg.setVisibility(View.VISIBLE);
                                            }
                                            return;
                                        }

                                        // Replaces any list left over from an earlier search.
                                        mRvSearchDriverList.setVisibility(View.VISIBLE);
                                        mSearchAdapter.setNewData(displayList);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        ACTIVITY.dismissLoading();
                                        ToastUtils.show(Mode.ERROR, msg);
                                    }
                                }
                        );
                    });
        }

        // ==================== 确认选择 ====================

        private void confirmSelection() {
            // The selection checked here comes only from the bound list, because search taps never
            // set the mSelected fields.
            if (DataUtils.isNullString(mSelectedDriverId)) {
                ToastUtils.show(Mode.WARN, "请选择驾驶员");
                return;
            }
            // Drivers in the bound list are already bound to the car, so no bind request is made
            // here. Selection-only mode passes the stored selection straight on; assignment mode
            // assigns the order to it.
            if (!mSelectionOnly) {
                // Loading is shown here because submitAssignAfterBind does not show it; its
                // callbacks dismiss it.
                if (canAssign()) {
                    ACTIVITY.showLoading();
                    submitAssignAfterBind(mSelectedDriverId, mSelectedDriverName, mSelectedDriverPhone);
                }
                return;
            }
            dispatchSelectedDriver(mSelectedDriverId, mSelectedDriverName, mSelectedDriverPhone);
        }

        // ==================== 核心：绑定 + 选择/指派 ====================

        private void bindAndSelectDriver(String driverId, String driverName, String driverPhone) {
            // Both modes end up running the owner-bind pre-checks, here directly, and in
            // assignment mode only after canAssign passes.
            if (mSelectionOnly) {
                // 仅选人模式：绑定车辆前置检查链
                CarInfoDataBean carInfo = buildCarInfoForBindCheck(mCarId);
                // The continuation passed to the helper binds the car and then reports the driver
                // to the selection listener.
                DriverBindLeaseHelper.runOwnerBindDriverPreChecks(
                        ACTIVITY, carInfo, driverId,
                        () -> executeBindAndSelectDriver(driverId, driverName, driverPhone)
                );
                return;
            }

            // 指派模式
            bindAndAssignDriver(driverId, driverName, driverPhone);
        }

        /**
         * 绑定车辆 → 执行指派（重指派/新指派）→ 成功提示 + 回调或跳转。
         */
        private void bindAndAssignDriver(String driverId, String driverName, String driverPhone) {
            // Checked before the pre-checks so that a missing order or signature state stops the
            // flow before any bind request.
            if (!canAssign()) {
                return;
            }

            // 绑定前置检查，通过后绑定车辆并指派
            CarInfoDataBean carInfo = buildCarInfoForBindCheck(mCarId);
            // Passes executeBindAndAssignDriver as the continuation that DriverBindLeaseHelper is
            // given to run.
            DriverBindLeaseHelper.runOwnerBindDriverPreChecks(
                    ACTIVITY, carInfo, driverId,
                    () -> executeBindAndAssignDriver(driverId, driverName, driverPhone)
            );
        }

        /**
         * Returns false and reports why, either in the error line or in a toast; callers then
         * start no request.
         */
        private boolean canAssign() {
            // 前置校验：需有订单信息
            if (!CarrierAssignNavigateHelper.shouldAssignViaExistingOrder(mOrderId)
                    && DataUtils.isNullString(mOrderId)) {
                mTvErrorMsg.setText("缺少订单信息，请返回重试");
                mTvErrorMsg.setVisibility(View.VISIBLE);
                return false;
            }

            // 手签章状态校验
            int stamp = UserInfoData.getSignatureHandleState();
            // Signature state values 0 and 3 block assignment; any other value passes.
            if (stamp == 0 || stamp == 3) {
                ToastUtils.show(Mode.WARN, "请先完善手签章后再接单");
                return false;
            }
            return true;
        }

        /**
         * Builds the minimal car info the pre-checks take: car id, the current user as owner, and
         * the user's role type; other fields keep their defaults.
         */
        private CarInfoDataBean buildCarInfoForBindCheck(String carId) {
            CarInfoDataBean bean = new CarInfoDataBean();
            bean.setCarId(carId);
            bean.setCarOwnerId(UserInfoData.getUserId());
            bean.setRoleType(UserInfoData.getUserRoleType());
            return bean;
        }

        /**
         * 绑定车辆RPC成功后，执行指派接口。
         */
        private void executeBindAndAssignDriver(String driverId, String driverName, String driverPhone) {
            // Loading stays on across both requests: bind success does not dismiss it, and the
            // assignment callbacks do.
            ACTIVITY.showLoading();
            BindCarRequest bindCarRequest = new BindCarRequest(ACTIVITY);
            bindCarRequest.carOwnerRequestBindCar(mCarId, driverId);
            NetUtils.getInstance().startRequest(bindCarRequest, new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // 绑定成功，执行指派
                    submitAssignAfterBind(driverId, driverName, driverPhone);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On bind failure the message appears in the dialog, which stays open so that
                    // another driver can be picked.
                    ACTIVITY.dismissLoading();
                    mTvErrorMsg.setText(msg);
                    mTvErrorMsg.setVisibility(View.VISIBLE);
                }
            });
        }

        private void submitAssignAfterBind(String driverId, String driverName, String driverPhone) {
            // The same mOrderId both chooses the branch and is sent in the existing-order request.
            if (CarrierAssignNavigateHelper.shouldAssignViaExistingOrder(mOrderId)) {
                // 重新指派原订单
                DriverAgreementOrderRequest request = CarrierAssignNavigateHelper
                        .buildExistingOrderAssignRequest(
                                ACTIVITY, driverId, mOrderId,
                                mOilRate, mCarId, mCarPlateNumber, mProxyDriverId);
                NetUtils.getInstance().startRequest(request,
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                // On success the dialog closes, a fixed success toast shows, and
                                // the caller receives the original mOrderId, or, with no listener,
                                // the helper redirects using the fixed values "3" and "0" plus the
                                // goods source code.
                                ACTIVITY.dismissLoading();
                                dismiss();
                                ToastUtils.show(Mode.SUCCESS, "指派成功");
                                if (mOnAssignCompleteListener != null) {
                                    mOnAssignCompleteListener.onAssignComplete(driverId, mOrderId);
                                } else {
                                    CarrierAssignNavigateHelper.redirectAfterCarrierAssign(
                                            ACTIVITY, mOrderId,
                                            "3",
                                            "0",
                                            driverId, mGoodsSourceCode);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Both branches show the server message in the error line and
                                // leave the dialog open.
                                ACTIVITY.dismissLoading();
                                if (LeaseAgreementOrderHelper.isAssignLeaseApiErrorMessage(msg)) {
                                    mTvErrorMsg.setText(msg);
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                } else {
                                    mTvErrorMsg.setText(msg);
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            } else {
                // 新货源指派
                NetUtils.getInstance().startRequest(
                        CarrierAssignNavigateHelper.buildNewGoodsAssignRequest(
                                ACTIVITY, mOrderId, driverId, mCarId, mCarPlateNumber),
                        new OnCompatibleResponseListener() {
                            // The new-goods path returns a body whose message becomes the toast
                            // and whose data may carry the created order.
                            @Override
                            public void onSuccess(String response) {
                                ACTIVITY.dismissLoading();
                                DriverTakeOrderDataBean bean = GsonUtils.format(response,
                                        DriverTakeOrderDataBean.class);
                                dismiss();
                                ToastUtils.show(Mode.SUCCESS, bean.getMessage());

                                DriverTakeOrderDataBean.DataBean data = bean.getData();
                                // Falls back to mOrderId when data is null or its order id is
                                // empty, e.g. a returned order id "" with mOrderId "O1" gives
                                // "O1".
                                String orderId = (data != null && !DataUtils.isNullString(data.getOrderId()))
                                        ? data.getOrderId() : mOrderId;
                                if (mOnAssignCompleteListener != null) {
                                    mOnAssignCompleteListener.onAssignComplete(driverId, orderId);
                                } else {
                                    // Transport type and isManyTime come from the response data
                                    // and are null when it is missing; they go to the redirect.
                                    String transportType = (data != null) ? data.getTransportType() : null;
                                    String isManyTime = (data != null) ? data.getIsManyTime() : null;
                                    CarrierAssignNavigateHelper.redirectAfterCarrierAssign(
                                            ACTIVITY, orderId, transportType, isManyTime,
                                            driverId, mGoodsSourceCode);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Shows the server message in the dialog's error line and leaves
                                // the dialog open.
                                ACTIVITY.dismissLoading();
                                if (LeaseAgreementOrderHelper.isAssignLeaseApiErrorMessage(msg)) {
                                    mTvErrorMsg.setText(msg);
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                } else {
                                    mTvErrorMsg.setText(msg);
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        }

        /**
         * Binds the car to the driver and, only after the bind succeeds, closes the dialog and
         * reports the driver; a failure keeps the dialog open with the message shown.
         */
        private void executeBindAndSelectDriver(String driverId, String driverName, String driverPhone) {
            ACTIVITY.showLoading();
            BindCarRequest bindCarRequest = new BindCarRequest(ACTIVITY);
            bindCarRequest.carOwnerRequestBindCar(mCarId, driverId);
            NetUtils.getInstance().startRequest(bindCarRequest,
                    new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            ACTIVITY.dismissLoading();
                            dispatchSelectedDriver(driverId, driverName, driverPhone);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ACTIVITY.dismissLoading();
                            mTvErrorMsg.setText(msg);
                            mTvErrorMsg.setVisibility(View.VISIBLE);
                        }
                    });
        }

        /**
         * Dismisses before calling the listener; with no listener set, the selection is simply
         * dropped.
         */
        private void dispatchSelectedDriver(String driverId, String driverName, String driverPhone) {
            dismiss();
            if (mOnDriverSelectedListener != null) {
                mOnDriverSelectedListener.onDriverSelected(driverId, driverName, driverPhone);
            }
        }

    }

    /**
     * Not instantiable; callers use new OrderSelectDriverDialog.Builder(activity) and its setters,
     * then show().
     */
    private OrderSelectDriverDialog() {
    }
}

/*
 * Builds a centered dialog that runs one of two binding flows, chosen by the type given to the
 * Builder. With a type above zero, the user enters a plate and searches cars. From the results
 * they either apply to bind a car that already has an actual carrier, or switch to an in-dialog
 * carrier panel: that panel picks a role, looks up a user and, after a quota check, opens
 * XingshiActivity to add the car for that user. With a type of zero or below, the user picks one
 * of their own cars and searches drivers to bind to it. Both flows share one result adapter and
 * end in executeBind, whose success handling stops once the proxy-add panel has been opened or the
 * dialog is no longer showing.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.authentication.adapter.CarBindDriverSearchResultListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarBindDriverSearchResultListDataBean;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverAndCarrierResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.bean.OwnerCarQuotaDataBean;
import com.weltedor.driver_new_android.authentication.bean.SearchDriverResultDataBean;
import com.weltedor.driver_new_android.authentication.helper.CompositeCarListHelper;
import com.weltedor.driver_new_android.authentication.request.BindCarRequest;
import com.weltedor.driver_new_android.authentication.request.GetDriverAndCarrierRequest;
import com.weltedor.driver_new_android.authentication.request.GetOwnerCarQuotaRequest;
import com.weltedor.driver_new_android.authentication.request.SearchCarRequest;
import com.weltedor.driver_new_android.authentication.request.SearchDriverRequest;
import com.weltedor.driver_new_android.authentication.util.DriverBindLeaseHelper;
import com.weltedor.driver_new_android.dialog.VehicleDialog;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;
import com.weltedor.tools.widget.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des:车辆绑定司机弹窗
 */
public class CarBindDriverDialog {

    /**
     * Private constructor; the dialog is built through the nested Builder.
     */
    private CarBindDriverDialog() {
    }

    /**
     * Called by the bind finish task after the refresh event is posted and before the dialog is
     * dismissed.
     */
    public interface OnUpdateDataListener {

        /**
         * 更新数据
         */
        void onUpdateData();
    }

    /**
     * Called right after onUpdateData inside the same finish task. For a type above zero that task
     * runs 2000 ms after the response; otherwise it runs immediately.
     */
    public interface OnBindApplySuccessListener {
        /**
         * 绑定申请发起成功（由弹窗内根据 type 自行延时与关闭）
         */
        void onBindApplySuccess();
    }

    /**
     * Holds every view reference and all flow state for one dialog. The constructor picks the mode
     * from TYPE and wires all listeners, so the setters only add data or callbacks afterwards.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        // 上下文对象
        final BaseActivity ACTIVITY;

        /**
         * Car the driver will be bound to in the bind-driver flow. applySelectedCar sets it, and
         * the fresher record from refreshSelectedCarLeaseState replaces it. It stays null in the
         * car-search flow.
         */
        private CarInfoDataBean mCarInfoData;

        private OnUpdateDataListener mOnUpdateDataListener;

        private OnBindApplySuccessListener mOnBindApplySuccessListener;

        /**
         * Mode fixed at construction: above zero selects the car-search flow, zero or below the
         * bind-driver flow. setCarInfoData and applySelectedCar act only when it equals zero.
         */
        private final int TYPE;

        /**
         * Plate label of the car-search flow. Its text is the search keyword, and the fallback
         * plate when no searched plate is stored.
         */
        private ShapeTextView mTvCarPlateNumInfo;

        /**
         * Selected-car label of the bind-driver flow; it is only assigned when TYPE is zero or
         * below.
         */
        private ShapeTextView mTvSelectedCar;

        /**
         * Driver name or phone input of the bind-driver flow. Both its IME search action and the
         * search button run searchDriver.
         */
        private ShapeEditText mEtDriverInfo;

        /**
         * 车牌数据
         */
        private List<CarInfoDataBean> mCarList;

        /**
         * 车辆弹窗
         */
        private OptionsPickerView<CarInfoDataBean> mCarPlateNumberDialog;

        /**
         * 车牌号弹窗
         */
        private VehicleDialog mVehicleDialog;
        /**
         * One adapter shared by both flows. It lists car rows (type 1) in the car-search flow and
         * driver rows (type 0) in the bind-driver flow, and confirm acts on its selected item.
         */
        final  CarBindDriverSearchResultListAdapter mListAdapter;

        /** 是否已至少发起过一次车辆搜索 */
        private boolean mHasSearched;
        /** 车辆搜索是否有结果 */
        private boolean mHasSearchResults;
        /** 已搜索的车牌号（用于空列表后填写车东信息） */
        private String mSearchedPlateNum;

        /**
         * Empty-result hint. It is looked up only in the car-search flow, so updateSearchResultUi
         * and showCarrierPanel check it for null.
         */
        private View mLlSearchCarEmptyTip;
        /** 代加流程中标记，区分「返回选车面板」与「取消/非代加关闭」 */
        private boolean mProxyAddFlowStarted;
        /** 当前是否处于添加车东面板 */
        private boolean mShowingCarrierPanel;
        /** 普通绑定申请成功后延时关闭任务，代加开启时需移除 */
        private Runnable mPendingBindFinishTask;

        /**
         * Carrier panel views. All are looked up in initCarrierPanel, which runs only in the
         * car-search flow.
         */
        private View mLlCarrierSelectPanel;
        /**
         * Separate adapter for carrier user rows (type 2), so the car result list keeps its
         * contents while the panel is open.
         */
        private CarBindDriverSearchResultListAdapter mCarrierListAdapter;
        private TextView mTvCarrierPendingPlate;
        private ShapeTextView mTvCarrierSelectedRole;
        private ShapeEditText mEtCarrierUserInfo;
        /**
         * Role chosen in the carrier panel: 0 means none yet, otherwise 1 or 3 from
         * mCarrierRoleList. It gates searching and confirming, and is the fallback in
         * resolveCarrierUserRoleType.
         */
        private int mCarrierRoleType;
        /** 待代加的已有车辆 ID（新车时为空） */
        private String mPendingCarId;
        /** 待代加的车牌号 */
        private String mPendingCarPlate;
        /**
         * Choices offered by showCarrierRoleDialog. Their ids 1 and 3 become mCarrierRoleType, and
         * id 1 expands into searches for role types 1 and 2.
         */
        private final java.util.List<com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean> mCarrierRoleList;

        /**
         * Sets the content view, then shows and wires only the areas of the chosen flow. The
         * shared adapter is created after the mode branch, so the list click handler below serves
         * both modes.
         */
        public Builder(BaseActivity activity, int type) {
            super(activity);
            ACTIVITY = activity;
            TYPE = type;

            mCarrierRoleList = new java.util.ArrayList<>();
            mCarrierRoleList.add(new com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean(1, "车老板"));
            mCarrierRoleList.add(new com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean(3, "运输公司"));

            setContentView(R.layout.layout_car_bind_driver_dialog);
            // 设置动画样式
            setAnimStyle(com.weltedor.tools.base.BaseDialog.ANIM_IOS);
            // 居中显示
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            // Car-search flow: hides the selected-car and driver search areas and shows the plate
            // input area instead.
            if (TYPE > 0) {
                setText(R.id.tv_dialog_title, "搜索车辆");
                setVisibility(R.id.ll_selected_car_area, View.GONE);
                setVisibility(R.id.ll_search_driver_info_area, View.GONE);
                setVisibility(R.id.ll_search_car_plate_num_info_area, View.VISIBLE);
                mTvCarPlateNumInfo = findViewById(R.id.tv_car_plate_num_info);
                mLlSearchCarEmptyTip = findViewById(R.id.ll_search_car_empty_tip);
                setText(R.id.tv_confirm, "下一步");

                // Plate entry dialog. Confirming writes the plate to the label and calls
                // resetSearchState, so results of an earlier plate are cleared when a new plate is
                // entered.
                mVehicleDialog=new VehicleDialog.Builder(activity, "请输入车辆号牌")
                        .okClickListener(vehicleNo -> {
                            mTvCarPlateNumInfo.setText(vehicleNo);
                            mSearchedPlateNum = normalizeCarPlateNum(vehicleNo);
                            resetSearchState();
                        }).create();
                mTvCarPlateNumInfo.setOnClickListener(v -> showVehiclePlateDialog());
                ShapeButton btnSearchCar = findViewById(R.id.btn_search_car_plate_num);
                if (btnSearchCar != null) {
                    btnSearchCar.setOnClickListener(v -> handleSearchCarClick());
                }
                initCarrierPanel();
            } else {
                setText(R.id.tv_dialog_title, "绑定驾驶员");
                setVisibility(R.id.ll_selected_car_area, View.VISIBLE);
                setVisibility(R.id.ll_search_driver_info_area, View.VISIBLE);
                setVisibility(R.id.ll_search_car_plate_num_info_area, View.GONE);
                mTvSelectedCar = findViewById(R.id.tv_selected_car);
                mEtDriverInfo = findViewById(R.id.et_driver_info);
                // Returning true consumes every editor action; only the search action starts a
                // lookup.
                mEtDriverInfo.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchDriver();
                    }
                    return true;
                });
                setText(R.id.tv_confirm, "确认绑定");

                // The picker callback maps options1 back into mCarList, which
                // showCarPlateNumberDialog fills with the same list it passes to setPicker before
                // showing.
                mCarPlateNumberDialog = new OptionsPickerViewBuilder<CarInfoDataBean>(activity, (options1, option2, options3, view) -> {
                    CarInfoDataBean carInfoData = mCarList.get(options1);
                    applySelectedCar(carInfoData);
                })
                        .isDialog(true)
                        .setTitleText("选择车辆")
                        .build();
                // These two clicks are dispatched through onClick.
                setOnClickListener(R.id.tv_selected_car, R.id.btn_search_driver);
            }
            // 设置 RecyclerView 列表适配器
            MaxHeightRecyclerView listView = findViewById(R.id.rv_car_bind_driver_search_result_list);
            listView.setLayoutManager(new LinearLayoutManager(activity));
            mListAdapter = new CarBindDriverSearchResultListAdapter();
            listView.setAdapter(mListAdapter);

            // The carrier result list exists only in the car-search flow. Its rows are selected
            // without the enabled check used for the main list.
            if (TYPE > 0) {
                mCarrierListAdapter = new CarBindDriverSearchResultListAdapter();
                MaxHeightRecyclerView carrierListView = findViewById(R.id.rv_carrier_search_result_list);
                carrierListView.setLayoutManager(new LinearLayoutManager(activity));
                carrierListView.setAdapter(mCarrierListAdapter);
                mCarrierListAdapter.setOnItemClickListener((adapter, view, position) -> mCarrierListAdapter.setItemSelected(position));
            }

            // RecyclerView Item 的点击事件
            mListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps on disabled rows are ignored. An enabled pick updates the selection and
                // then the confirm label, which in the car-search flow depends on whether the
                // picked car has an actual carrier.
                CarBindDriverSearchResultListDataBean data = mListAdapter.getData().get(position);
                if (data.isEnabled()) {
                    mListAdapter.setItemSelected(position);
                    updateConfirmButtonText();
                }
            });

            // In the car-search flow, cancel and confirm are wired directly so they can depend on
            // the visible panel. Cancel from the carrier panel returns to the search panel, and
            // confirm runs either the carrier handler or the bind handler.
            if (TYPE > 0) {
                com.hjq.shape.view.ShapeTextView cancel = findViewById(R.id.tv_cancel);
                com.hjq.shape.view.ShapeTextView confirm = findViewById(R.id.tv_confirm);
                if (cancel != null) {
                    cancel.setOnClickListener(v -> {
                        if (mShowingCarrierPanel) {
                            showSearchCarPanel();
                        } else {
                            dismiss();
                        }
                    });
                }
                if (confirm != null) {
                    confirm.setOnClickListener(v -> {
                        if (mShowingCarrierPanel) {
                            handleCarrierConfirmClick();
                        } else {
                            handleDriverConfirmClick();
                        }
                    });
                }
                // 关闭时取消待执行的绑定关闭任务，避免代加流程误触发；并清理面板/代加状态
                addOnDismissListener(dialog -> {
                    // Clearing both flags lets a later show start in the search panel state.
                    // mPendingCarId and mPendingCarPlate are left untouched, which
                    // proceedProxyAddAfterQuotaCheck relies on after its own dismiss.
                    cancelPendingBindFinishTask();
                    mProxyAddFlowStarted = false;
                    mShowingCarrierPanel = false;
                });
            } else {
                // The bind-driver flow routes cancel and confirm through onClick, where confirm is
                // handled only when TYPE is zero or below.
                setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
            }
        }

        /**
         * 注入车辆数据
         */
        public Builder setCarInfoData(CarInfoDataBean carInfoData) {
            // Ignored in the car-search flow, where the car comes from the plate search instead.
            if (TYPE == 0) {
                applySelectedCar(carInfoData);
            }
            return this;
        }

        /** 更新数据监听器 */
        public Builder setOnUpdateDataListener(OnUpdateDataListener listener) {
            mOnUpdateDataListener = listener;
            return this;
        }

        /**
         * 绑定申请成功监听器
         */
        public Builder setOnBindApplySuccessListener(OnBindApplySuccessListener listener) {
            mOnBindApplySuccessListener = listener;
            return this;
        }

        /**
         * 初始化承运人选择面板
         */
        private void initCarrierPanel() {
            // These views must be set before showCarrierRoleDialog and startSearchCarrierUserInfo
            // use them.
            mLlCarrierSelectPanel = findViewById(R.id.ll_carrier_select_panel);
            mTvCarrierPendingPlate = findViewById(R.id.tv_carrier_pending_plate);
            mTvCarrierSelectedRole = findViewById(R.id.tv_carrier_selected_role);
            mEtCarrierUserInfo = findViewById(R.id.et_carrier_user_info);
            // As with the driver input, every editor action is consumed and only the search action
            // starts a lookup.
            mEtCarrierUserInfo.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchCarrierUserInfo();
                }
                return true;
            });

            mTvCarrierSelectedRole.setOnClickListener(v -> showCarrierRoleDialog());

            ShapeButton btnSearch = findViewById(R.id.btn_carrier_search_user_info);
            if (btnSearch != null) {
                btnSearch.setOnClickListener(v -> startSearchCarrierUserInfo());
            }
        }

        /**
         * 取消待执行的绑定成功关闭任务，供用户关闭弹窗 / 代加流程触发时调用
         */
        private void cancelPendingBindFinishTask() {
            // Nothing is pending unless executeBind has stored a finish task.
            if (mPendingBindFinishTask == null) {
                return;
            }
            // Removal uses the same decor view that executeBind posted to. Clearing the field
            // afterwards stops the task from being treated as pending again.
            ACTIVITY.getWindow().getDecorView().removeCallbacks(mPendingBindFinishTask);
            mPendingBindFinishTask = null;
        }

        /**
         * 搜索车牌按钮点击：校验输入后发起车辆搜索
         */
        private void handleSearchCarClick() {
            // Reads the visible label rather than mSearchedPlateNum, so the search uses the plate
            // on screen. An empty label shows a warning and sends no request.
            String keyword = normalizeCarPlateNum(mTvCarPlateNumInfo.getText().toString());
            if (DataUtils.isNullString(keyword)) {
                ToastUtils.show(Mode.WARN, "请输入车牌号");
                return;
            }
            searchCar(keyword);
        }

        /**
         * 归一化车牌号：去掉界面分隔符与空格，并转为大写
         *
         * @param plateNum 原始车牌号
         * @return 归一化后的车牌号
         */
        private String normalizeCarPlateNum(String plateNum) {
            if (DataUtils.isNullString(plateNum)) {
                return "";
            }
            // Example: "ab·12 3" becomes "AB123". Null or empty input yields an empty string,
            // which callers treat as no plate.
            return plateNum.replace("·", "").replace(" ", "").trim().toUpperCase();
        }

        /**
         * 显示输入车牌号弹窗（空引用给出调试提示）
         */
        private void showVehiclePlateDialog() {
            // mVehicleDialog is created only in the car-search flow.
            if (mVehicleDialog == null) {
                ToastUtils.showDebug("错误：车牌弹窗对象未创建，请检查传参值");
                return;
            }
            mVehicleDialog.show();
        }

        /**
         * 重置搜索状态与列表
         */
        private void resetSearchState() {
            // Returns the UI to the never-searched state: empty tip and list hidden, and confirm
            // labelled as the next step.
            mHasSearched = false;
            mHasSearchResults = false;
            mSearchedPlateNum = null;
            mListAdapter.setNewData(new ArrayList<>());
            updateSearchResultUi();
        }

        /**
         * 根据搜索结果展示空列表提示与底部按钮文案
         */
        private void updateSearchResultUi() {
            // No effect in the bind-driver flow, whose list visibility is not driven by search
            // flags.
            if (TYPE <= 0 || mLlSearchCarEmptyTip == null) {
                return;
            }
            // The empty tip appears only after a finished search with no results. Before any
            // search, both the tip and the list stay hidden.
            boolean showEmpty = mHasSearched && !mHasSearchResults;
            mLlSearchCarEmptyTip.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            setVisibility(R.id.rv_car_bind_driver_search_result_list, mHasSearchResults ? View.VISIBLE : View.GONE);
            updateConfirmButtonText();
        }

        /**
         * 调用车辆搜索接口
         *
         * @param keyword 车牌号
         */
        private void searchCar(String keyword) {
            // The plate is stored before the request so a later no-result confirm can hand it to
            // the carrier panel as a new car.
            mSearchedPlateNum = keyword;
            // Flags and list are cleared before the request. While it is pending, old rows, the
            // empty tip and the apply label are hidden, and confirm warns to search first.
            mHasSearched = false;
            mHasSearchResults = false;
            mListAdapter.setNewData(new ArrayList<>());
            updateSearchResultUi();
            ACTIVITY.showLoading();
            NetUtils.getInstance().startRequest(new SearchCarRequest(ACTIVITY, keyword), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String básicoSuccess) {
                    ACTIVITY.dismissLoading();
                    // A search counts as done on success and on failure, which lets confirm move
                    // on to the carrier panel.
                    mHasSearched = true;
                    DriverCarDataBean driverCarData = GsonUtils.format(básicoSuccess, DriverCarDataBean.class);
                    List<CarInfoDataBean> carList = driverCarData.getCarList();
                    int size = carList.size();
                    mHasSearchResults = size > 0;
                    if (size > 0) {
                        List<CarBindDriverSearchResultListDataBean> itemList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            CarInfoDataBean carData = carList.get(i);
                            CarBindDriverSearchResultListDataBean itemData = new CarBindDriverSearchResultListDataBean();
                            // Type 1 marks a car row. resultId holds the car ID and resultOne the
                            // plate; handleDriverConfirmClick reads both back.
                            itemData.setType(1);
                            itemData.setResultId(carData.getCarId());
                            itemData.setCarOwnerId(carData.getCarOwnerId());
                            itemData.setCarOwnerState(carData.getCarOwnerState());
                            itemData.setRoleType(carData.getRoleType());
                            itemData.setIsCarrier(carData.getIsCarrier());
                            itemData.setLeaseAgreementPic(carData.getLeaseAgreementPic());
                            itemData.setResultOne(carData.getCarPlateNumber());
                            StringBuilder resultThree = new StringBuilder();
                            resultThree.append("实际承运人: ");
                            // Every car row is enabled, with or without an actual carrier. The
                            // label suffix checks isCarrier first, so the carrier flag wins over
                            // roleType 2 or 3.
                            if (hasActualCarrier(carData)) {
                                resultThree.append(carData.getCarOwnerName());
                                itemData.setEnabled(true);
                                if (carData.getIsCarrier() == 1) {
                                    resultThree.append(" (运输公司)");
                                } else if (carData.getRoleType() == 2) {
                                    resultThree.append(" (个体车主)");
                                } else if (carData.getRoleType() == 3) {
                                    resultThree.append(" (个体工商户)");
                                } else {
                                    resultThree.append(" (承运人类型未知)");
                                }
                            } else {
                                resultThree.append("该车辆暂无实际承运人，可替他人完善证件");
                                itemData.setEnabled(true);
                            }
                            itemData.setResultThree(resultThree.toString());
                            itemList.add(itemData);
                        }
                        mListAdapter.setNewData(itemList);
                        // A lone result is preselected so confirm can act without a tap.
                        // updateSearchResultUi below then sets the label from that selection.
                        if (itemList.size() == 1 && itemList.get(0).isEnabled()) {
                            mListAdapter.setItemSelected(0);
                        }
                    } else {
                        mListAdapter.setNewData(new ArrayList<>());
                    }
                    updateSearchResultUi();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ACTIVITY.dismissLoading();
                    // A failed search is treated like an empty one: the empty tip shows and
                    // confirm opens the carrier panel with the stored plate. The interface's
                    // default failure handling runs last.
                    mHasSearched = true;
                    mHasSearchResults = false;
                    mListAdapter.setNewData(new ArrayList<>());
                    updateSearchResultUi();
                    OnCompatibleResponseListener.super.onFailure(code, msg);
                }
            });
        }

        /**
         * 判断是否已有实际承运人（carOwnerState 不为 0 且车主 ID 不为空）
         *
         * @param carData 车辆数据
         * @return true-已有承运人，false-无实际承运人
         */
        private boolean hasActualCarrier(CarInfoDataBean carData) {
            // Both conditions are needed. For example, state 1 with an empty owner ID counts as no
            // actual carrier, and so does state 0 with an owner ID.
            return carData.getCarOwnerState() != 0 && !DataUtils.isNullString(carData.getCarOwnerId());
        }

        /**
         * 判断车辆搜索列表项是否已有实际承运人
         *
         * @param itemData 搜索结果项
         * @return true-已有承运人
         */
        private boolean hasActualCarrier(CarBindDriverSearchResultListDataBean itemData) {
            // Same rule as the car-data overload, applied to the fields that searchCar copies into
            // each row.
            return itemData.getCarOwnerState() != 0 && !DataUtils.isNullString(itemData.getCarOwnerId());
        }

        /**
         * 根据搜索结果与当前选中项更新底部确认按钮文案
         */
        private void updateConfirmButtonText() {
            // The bind-driver flow keeps the label set in the constructor.
            if (TYPE <= 0) {
                return;
            }
            if (!mHasSearched) {
                setText(R.id.tv_confirm, "下一步");
                return;
            }
            if (!mHasSearchResults) {
                setText(R.id.tv_confirm, "下一步");
                return;
            }
            CarBindDriverSearchResultListDataBean selectedItem = mListAdapter.getSelectedResultData();
            // The apply label appears only for a selected car with an actual carrier. No
            // selection, or a carrier-less car, keeps the next-step label, matching the branches
            // of handleDriverConfirmClick.
            if (selectedItem != null && hasActualCarrier(selectedItem)) {
                setText(R.id.tv_confirm, "申请绑定");
            } else {
                setText(R.id.tv_confirm, "下一步");
            }
        }

        /**
         * 取消待执行的关闭任务后切换至承运人选择面板
         */
        private void openProxyAddCarrierDialog(String carPlateNum, String carId) {
            // A bind finish task posted earlier must not run once the carrier panel is up.
            // mProxyAddFlowStarted, set in showCarrierPanel, also blocks any later bind response.
            cancelPendingBindFinishTask();
            showCarrierPanel(carPlateNum, carId);
        }

        /**
         * 切换为选择承运人面板
         */
        private void showCarrierPanel(String carPlateNum, String carId) {
            // The pending plate and car ID are kept until showSearchCarPanel. A null car ID means
            // a new car, which later requires the hand-sign check and opens the new-car page.
            mShowingCarrierPanel = true;
            mProxyAddFlowStarted = true;
            mPendingCarPlate = carPlateNum;
            mPendingCarId = carId;
            // Each entry into the panel starts with no role, an empty disabled input and an empty
            // carrier list.
            resetCarrierPanelState();
            refreshCarrierPlateView();
            setText(R.id.tv_dialog_title, "选择角色");
            setVisibility(R.id.ll_search_car_plate_num_info_area, View.GONE);
            if (mLlSearchCarEmptyTip != null) {
                mLlSearchCarEmptyTip.setVisibility(View.GONE);
            }
            // The car result list is only hidden, not cleared, so returning to the search panel
            // restores it.
            setVisibility(R.id.rv_car_bind_driver_search_result_list, View.GONE);
            if (mLlCarrierSelectPanel != null) {
                mLlCarrierSelectPanel.setVisibility(View.VISIBLE);
            }
            // Because mShowingCarrierPanel is now true, the cancel and confirm listeners from the
            // constructor act on this panel.
            setText(R.id.tv_cancel, "返回");
            setText(R.id.tv_confirm, "前往添加车辆");
        }

        /**
         * Inverse of showCarrierPanel. It clears the pending car and the proxy flag, hides the
         * panel, and lets updateSearchResultUi restore the list or empty tip from the previous
         * search flags.
         */
        private void showSearchCarPanel() {
            mShowingCarrierPanel = false;
            mProxyAddFlowStarted = false;
            mPendingCarPlate = null;
            mPendingCarId = null;
            setText(R.id.tv_dialog_title, "搜索车辆");
            setVisibility(R.id.ll_search_car_plate_num_info_area, View.VISIBLE);
            if (mLlCarrierSelectPanel != null) {
                mLlCarrierSelectPanel.setVisibility(View.GONE);
            }
            updateSearchResultUi();
            setText(R.id.tv_cancel, "取消");
            updateConfirmButtonText();
        }

        /**
         * The input stays disabled until showCarrierRoleDialog enables it when a role is chosen.
         */
        private void resetCarrierPanelState() {
            mCarrierRoleType = 0;
            if (mTvCarrierSelectedRole != null) {
                mTvCarrierSelectedRole.setText("");
            }
            if (mEtCarrierUserInfo != null) {
                mEtCarrierUserInfo.setText("");
                mEtCarrierUserInfo.setEnabled(false);
                mEtCarrierUserInfo.setHint("请输入");
            }
            // mCarrierListAdapter is created only in the car-search flow, which is the only flow
            // that reaches this panel.
            mCarrierListAdapter.setNewData(new ArrayList<>());
        }

        private void refreshCarrierPlateView() {
            if (mTvCarrierPendingPlate == null) {
                return;
            }
            // An empty pending plate hides the plate line.
            if (DataUtils.isNullString(mPendingCarPlate)) {
                mTvCarrierPendingPlate.setVisibility(View.GONE);
            } else {
                mTvCarrierPendingPlate.setVisibility(View.VISIBLE);
                mTvCarrierPendingPlate.setText("车牌号：" + mPendingCarPlate);
            }
        }

        /**
         * Choosing a role rebuilds the input. Role 3 takes free text with no length filter; any
         * other role takes a phone number limited to 11 characters.
         */
        private void showCarrierRoleDialog() {
            hideKeyboard(mEtCarrierUserInfo);
            new com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog.Builder<com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean>(ACTIVITY)
                    .setTitle("选择身份")
                    .setCancelText(R.string.str_cancel_text)
                    .setListData(mCarrierRoleList)
                    .setOnItemSelectedClickListener((pos, data) -> {
                        // getInfoId yields 1 or 3 here, the ids placed in mCarrierRoleList.
                        mCarrierRoleType = data.getInfoId();
                        mTvCarrierSelectedRole.setText(data.getInfo());
                        mEtCarrierUserInfo.setEnabled(true);
                        if (mCarrierRoleType == 3) {
                            mEtCarrierUserInfo.setText("");
                            mEtCarrierUserInfo.setHint("请输入公司名称");
                            mEtCarrierUserInfo.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                            // An empty filter array removes the 11-character limit that an earlier
                            // phone role may have set.
                            mEtCarrierUserInfo.setFilters(new android.text.InputFilter[0]);
                        } else {
                            mEtCarrierUserInfo.setText("");
                            mEtCarrierUserInfo.setHint("请输入人员手机号");
                            mEtCarrierUserInfo.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                            mEtCarrierUserInfo.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(11)});
                        }
                        // Earlier results are dropped because they were found for the previous
                        // role.
                        mCarrierListAdapter.clearResultData();
                    })
                    .show();
        }

        /**
         * Validates role and input, then runs one lookup per role type in sequence while a single
         * loading indicator stays up.
         */
        private void startSearchCarrierUserInfo() {
            if (mCarrierRoleType <= 0) {
                ToastUtils.show(Mode.WARN, "请先选择身份");
                return;
            }
            if (DataUtils.isNullString(mEtCarrierUserInfo.getText())) {
                ToastUtils.show(Mode.WARN, mCarrierRoleType == 3 ? "请输入公司名称" : "请输入人员手机号");
                return;
            }
            hideKeyboard(mEtCarrierUserInfo);
            String userInfo = mEtCarrierUserInfo.getText().toString().trim();
            // 车老板需依次搜索角色类型 1 与 2，其余按所选身份搜索
            int[] roleTypes;
            if (mCarrierRoleType == 1) {
                // Example: role 1 queries role type 1 and then 2; role 3 queries only 3.
                roleTypes = new int[]{1, 2};
            } else {
                roleTypes = new int[]{mCarrierRoleType};
            }
            // The same list is passed to every step of the chain and becomes the adapter data at
            // the end.
            List<CarBindDriverSearchResultListDataBean> mergedResults = new ArrayList<>();
            ACTIVITY.showLoading();
            searchCarrierUserInfo(userInfo, roleTypes, 0, mergedResults);
        }

        /**
         * Each response callback calls this method again with index + 1, so the requests run one
         * after another. Once index reaches the array length, loading closes and either the merged
         * rows or a not-found warning is shown.
         */
        private void searchCarrierUserInfo(String userInfo, int[] roleTypes, int index, List<CarBindDriverSearchResultListDataBean> mergedResults) {
            if (index >= roleTypes.length) {
                ACTIVITY.dismissLoading();
                if (mergedResults.isEmpty()) {
                    mCarrierListAdapter.setNewData(new ArrayList<>());
                    ToastUtils.show(Mode.WARN, "未找到该用户");
                    return;
                }
                mCarrierListAdapter.setNewData(mergedResults);
                return;
            }
            int currentRoleType = roleTypes[index];
            NetUtils.getInstance().startRequest(new GetDriverAndCarrierRequest(ACTIVITY, userInfo, currentRoleType),
                    new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String basicSuccess) {
                            DriverAndCarrierResultDataBean result = GsonUtils.format(basicSuccess,
                                    DriverAndCarrierResultDataBean.class);
                            if (result == null || result.getData() == null) {
                                // Missing data skips to the next role type instead of stopping the
                                // chain.
                                searchCarrierUserInfo(userInfo, roleTypes, index + 1, mergedResults);
                                return;
                            }
                            for (DriverAndCarrierResultDataBean.DataBean item : result.getData()) {
                                String userId = item.getUserId();
                                if (DataUtils.isNullString(userId)) {
                                    continue;
                                }
                                // Users are deduplicated by userId across role types. A user found
                                // for both 1 and 2 keeps the first row, stamped with role type 1.
                                boolean exists = false;
                                for (CarBindDriverSearchResultListDataBean existed : mergedResults) {
                                    if (userId.equals(existed.getResultId())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    CarBindDriverSearchResultListDataBean carItem = new CarBindDriverSearchResultListDataBean();
                                    // Type 2 marks a carrier user row. The values from
                                    // getEncrytionUserName and getEncrytionUserIdCard are kept for
                                    // the XingshiActivity hand-off.
                                    carItem.setType(2);
                                    carItem.setResultId(userId);
                                    carItem.setResultOne(item.getEncrytionUserName());
                                    carItem.setEnabled(true);
                                    carItem.setCheckUserName(item.getEncrytionUserName());
                                    carItem.setImgUploadTag(item.getEncrytionUserIdCard());
                                    // The searched role type is stored on each row because
                                    // resolveCarrierUserRoleType prefers it over the panel's role.
                                    carItem.setRoleType(currentRoleType);
                                    mergedResults.add(carItem);
                                }
                            }
                            searchCarrierUserInfo(userInfo, roleTypes, index + 1, mergedResults);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // A failed request is skipped like an empty one, so loading still
                            // closes at the end of the chain.
                            searchCarrierUserInfo(userInfo, roleTypes, index + 1, mergedResults);
                        }
                    });
        }

        /**
         * Maps a row's role type to the value passed on: 1 gives 2, 2 gives 3, 3 gives 5, anything
         * else -1. Example: a row searched with role 3 yields 5; a row with role type 0 falls back
         * to mCarrierRoleType.
         */
        private int resolveCarrierUserRoleType(CarBindDriverSearchResultListDataBean itemData) {
            int roleType = itemData.getRoleType() > 0 ? itemData.getRoleType() : mCarrierRoleType;
            switch (roleType) {
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 5;
                default:
                    return -1;
            }
        }

        /**
         * Checks run in order: a role is chosen, a carrier row is selected, the role type maps,
         * and for a new car the RoleHelper hand-sign check passes. Only then is the quota
         * requested.
         */
        private void handleCarrierConfirmClick() {
            if (mCarrierRoleType <= 0) {
                ToastUtils.show(Mode.WARN, "请选择身份");
                return;
            }
            CarBindDriverSearchResultListDataBean selectedItem = mCarrierListAdapter.getSelectedResultData();
            if (selectedItem == null) {
                ToastUtils.show(Mode.WARN, "请选择承运人");
                return;
            }
            int carUserRoleType = resolveCarrierUserRoleType(selectedItem);
            if (carUserRoleType == -1) {
                ToastUtils.showDebug("用户角色类型异常");
                return;
            }
            // 代加新车前需确认已完成手签
            if (DataUtils.isNullString(mPendingCarId) && !RoleHelper.ensureHandSignBeforeAddVehicle(ACTIVITY)) {
                return;
            }
            checkOwnerCarQuotaThenProxyAdd(selectedItem, carUserRoleType);
        }

        /**
         * 代加车辆前拉取车主名下车额度，剩余>0 才进入 XingshiActivity。
         */
        private void checkOwnerCarQuotaThenProxyAdd(CarBindDriverSearchResultListDataBean item, int userRoleType) {
            // The quota is requested for the selected carrier user's ID, the same ID later passed
            // to XingshiActivity.
            ACTIVITY.showLoading();
            NetUtils.getInstance().startRequest(new GetOwnerCarQuotaRequest(ACTIVITY, item.getResultId()),
                    new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String basicSuccess) {
                            ACTIVITY.dismissLoading();
                            OwnerCarQuotaDataBean quota = GsonUtils.format(basicSuccess, OwnerCarQuotaDataBean.class);
                            // An unparseable response is reported as a failed query, and nothing
                            // opens.
                            if (quota == null) {
                                ToastUtils.show(Mode.ERROR, "额度查询失败，请重试");
                                return;
                            }
                            // Remaining quota is clamped at zero. For example, a limit of 5 with 2
                            // owned leaves 3 and proceeds, while 3 of 3 or more owned than the
                            // limit gives 0 and shows the quota tip.
                            int remaining = Math.max(0, quota.getCarLimitCount() - quota.getOwnedCarCount());
                            if (remaining <= 0) {
                                ToastUtils.show(Mode.WARN,
                                        ACTIVITY.getString(R.string.str_proxy_add_owner_car_quota_empty_tip));
                                return;
                            }
                            proceedProxyAddAfterQuotaCheck(item, userRoleType);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Shows the server message when there is one, otherwise a generic
                            // retry text.
                            ACTIVITY.dismissLoading();
                            ToastUtils.show(Mode.ERROR,
                                    DataUtils.isNullString(msg) ? "额度查询失败，请重试" : msg);
                        }
                    });
        }

        /**
         * 额度通过后打开 XingshiActivity：已有车辆传车辆 ID，新车传车牌号
         */
        private void proceedProxyAddAfterQuotaCheck(CarBindDriverSearchResultListDataBean item, int userRoleType) {
            // 关闭弹窗
            dismiss();
            // The dismiss above runs the constructor's dismiss listener, which resets the flags
            // but not mPendingCarId or mPendingCarPlate. Those two still choose between the
            // existing-car page and the new-car page here.
            if (!DataUtils.isNullString(mPendingCarId)) {
                // 已有车辆
                XingshiActivity.openPageForProxyAddExisting(ACTIVITY, item.getResultId(),
                        userRoleType, item.getImgUploadTag(), mPendingCarId, item.getCheckUserName());
            } else {
                // 新车
                XingshiActivity.openPageForProxyAddNew(ACTIVITY, item.getResultId(),
                        userRoleType, item.getImgUploadTag(), item.getCheckUserName(), mPendingCarPlate);
            }
        }

        /**
         * 发起司机绑定的确认点击处理：校验搜索条件、选中项及车辆租赁信息后调用 executeBind
         */
        private void handleDriverConfirmClick() {
            // Branches: no search yet shows a warning; a search with no results opens the carrier
            // panel for a new car; a selected car without an actual carrier opens it for that car;
            // otherwise a bind request follows.
            if (!mHasSearched) {
                ToastUtils.show(Mode.WARN, "请先搜索车辆");
                return;
            }
            if (!mHasSearchResults) {
                String keyword = mSearchedPlateNum;
                // The stored plate is preferred; the label text is only a fallback when it is
                // empty.
                if (DataUtils.isNullString(keyword) && mTvCarPlateNumInfo != null) {
                    keyword = mTvCarPlateNumInfo.getText().toString().trim();
                }
                if (DataUtils.isNullString(keyword)) {
                    ToastUtils.show(Mode.WARN, "请输入车牌号");
                    return;
                }
                openProxyAddCarrierDialog(keyword, null);
                return;
            }
            CarBindDriverSearchResultListDataBean selectedItem = mListAdapter.getSelectedResultData();
            if (selectedItem == null) {
                ToastUtils.show(Mode.WARN, "请选择车辆");
                return;
            }
            String userId = UserInfoData.getUserId();
            String carId = selectedItem.getResultId();
            // The row's plate and car ID become the pending car, so the proxy add targets this
            // existing car.
            if (!hasActualCarrier(selectedItem)) {
                openProxyAddCarrierDialog(selectedItem.getResultOne(), carId);
                return;
            }
            // When the current user owns the car, the lease agreement check runs first and calls
            // executeBind through its callback. For other users, a non-null message from
            // getDriverBlockMessage stops the bind.
            if (userId.equals(selectedItem.getCarOwnerId())) {
                CarInfoDataBean carInfo = buildCarInfoFromSearchItem(selectedItem);
                DriverBindLeaseHelper.runOwnerLeaseAgreementBindCheck(ACTIVITY, carInfo, userId, () -> executeBind(selectedItem, userId, carId));
            } else {
                CarInfoDataBean carInfo = buildCarInfoFromSearchItem(selectedItem);
                String blockMessage = DriverBindLeaseHelper.getDriverBlockMessage(carInfo, userId);
                if (blockMessage != null) {
                    ToastUtils.show(Mode.WARN, blockMessage);
                    return;
                }
                executeBind(selectedItem, userId, carId);
            }
        }

        /**
         * 发起司机搜索请求，将结果数据填充至 RecyclerView
         */
        private void searchDriver() {
            // An empty input shows a warning and sends nothing.
            if (DataUtils.isNullString(mEtDriverInfo.getText())) {
                ToastUtils.show(Mode.WARN, "请输入驾驶员信息(姓名或手机号)");
                return;
            }
            hideKeyboard(mEtDriverInfo);
            ACTIVITY.showLoading();
            // The trimmed input goes through HomeUtils.encryptOrDecryptData with true, and only a
            // non-empty result is sent in the search request. An empty result ends loading with an
            // error toast.
            HomeUtils.encryptOrDecryptData(
                    ACTIVITY,
                    mEtDriverInfo.getText().toString().trim(),
                    true,
                    encrypted -> {
                        if (DataUtils.isNullString(encrypted)) {
                            ACTIVITY.dismissLoading();
                            ToastUtils.show(Mode.ERROR, "输入数据处理失败");
                            return;
                        }
                        NetUtils.getInstance().startRequest(new SearchDriverRequest(ACTIVITY, encrypted), new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String basicSuccess) {
                                ACTIVITY.dismissLoading();
                                SearchDriverResultDataBean itemSearchDriverResult = GsonUtils.format(basicSuccess, SearchDriverResultDataBean.class);
                                List<SearchDriverResultDataBean.TDriverListBean> tDriverList = itemSearchDriverResult.getDriverList();
                                int size = tDriverList.size();
                                if (size > 0) {
                                    List<CarBindDriverSearchResultListDataBean> itemDataList = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        SearchDriverResultDataBean.TDriverListBean itemTDriver = tDriverList.get(i);
                                        CarBindDriverSearchResultListDataBean itemData = new CarBindDriverSearchResultListDataBean();
                                        // Type 0 marks a driver row. resultId holds the driver ID
                                        // that confirm passes to the prechecks and the bind
                                        // request.
                                        itemData.setType(0);
                                        itemData.setResultId(itemTDriver.getDriverId());
                                        itemData.setResultOne(itemTDriver.getDriverName());
                                        itemData.setResultTwo(itemTDriver.getDriverPhone());
                                        itemData.setEnabled(true);
                                        itemDataList.add(itemData);
                                    }
                                    // 设置新数据
                                    mListAdapter.setNewData(itemDataList);
                                } else {
                                    // An empty result also clears earlier rows, so no stale driver
                                    // stays selectable.
                                    mListAdapter.setNewData(new ArrayList<>());
                                    ToastUtils.show(Mode.WARN, "未找到该驾驶员信息");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ACTIVITY.dismissLoading();
                                ToastUtils.show(Mode.ERROR, msg);
                            }
                        });
                    });
        }

        /**
         * 显示车辆号牌选择弹窗
         */
        private void showCarPlateNumberDialog() {
            if (mCarPlateNumberDialog == null) {
                ToastUtils.showDebug("错误：车牌号选择弹窗对象未创建，请检查传参值");
                return;
            }
            // Cars are reloaded each time the picker opens, so mCarList reflects the latest list.
            CompositeCarListHelper.loadPersonalCenterCars(getActivity(), null, new CompositeCarListHelper.Callback() {
                @Override
                public void onSuccess(com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean data) {
                    List<CarInfoDataBean> carList = data.getCarList();
                    mCarList = new ArrayList<>();
                    for (int i = 0; i < carList.size(); i++) {
                        CarInfoDataBean item = carList.get(i);
                        // Only cars with a non-zero owner state that the current user owns are
                        // offered. A car owned by someone else, or with state 0, is left out.
                        if (item.getCarOwnerState() != 0 && UserInfoData.getUserId().equals(item.getCarOwnerId())) {
                            mCarList.add(item);
                        }
                    }
                    // If nothing remains after filtering, the picker is not shown and the user is
                    // told to add a car first.
                    if (mCarList.size() > 0) {
                        mCarPlateNumberDialog.setPicker(mCarList);
                        mCarPlateNumberDialog.show();
                    } else {
                        ToastUtils.show(Mode.WARN, "暂无可用车辆，请先前往车辆管理模块添加车辆");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.show(Mode.WARN, msg);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Receives the clicks registered with setOnClickListener: the car picker and driver
            // search, plus cancel and confirm in the bind-driver flow.
            final int id = v.getId();
            if (id == R.id.tv_selected_car) {
                showCarPlateNumberDialog();
            } else if (id == R.id.btn_search_driver) {
                searchDriver();
            } else if (id == R.id.tv_cancel) {
                dismiss();
            } else if (id == R.id.tv_confirm && TYPE <= 0) {
                // Confirm needs both a selected car and a selected driver.
                if (mCarInfoData == null) {
                    ToastUtils.show(Mode.WARN, "请选择车辆");
                    return;
                }
                CarBindDriverSearchResultListDataBean itemCarBindDriver = mListAdapter.getSelectedResultData();
                if (itemCarBindDriver == null) {
                    ToastUtils.show(Mode.WARN, "请选择驾驶员");
                    return;
                }
                // The prechecks receive the driver ID and call executeBind only through their
                // callback. The null user and car IDs are unused, because executeBind's
                // bind-driver branch reads mCarInfoData instead.
                DriverBindLeaseHelper.runOwnerBindDriverPreChecks(ACTIVITY, mCarInfoData, itemCarBindDriver.getResultId(),
                        () -> executeBind(itemCarBindDriver, null, null));
            }
        }

        /**
         * 应用选中的车辆数据，更新显示文字
         */
        private void applySelectedCar(CarInfoDataBean carInfoData) {
            // Null data, or any TYPE other than zero, leaves state untouched.
            if (carInfoData == null || TYPE != 0) {
                return;
            }
            mCarInfoData = carInfoData;
            mTvSelectedCar.setText(carInfoData.getCarPlateNumber());
            // The label updates at once while the full record, including lease data, is fetched by
            // car ID.
            refreshSelectedCarLeaseState(carInfoData.getCarId());
        }

        /**
         * 选中车辆后刷新租赁信息
         */
        private void refreshSelectedCarLeaseState(String carId) {
            ACTIVITY.showLoading();
            CompositeCarListHelper.loadPersonalCenterCars(ACTIVITY, carId, new CompositeCarListHelper.Callback() {
                @Override
                public void onSuccess(com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean data) {
                    ACTIVITY.dismissLoading();
                    // An empty list keeps the record set by applySelectedCar.
                    if (data.getCarList().isEmpty()) {
                        return;
                    }
                    // The first returned car replaces the selection, so the confirm prechecks use
                    // the freshly loaded lease data.
                    mCarInfoData = data.getCarList().get(0);
                    String blockMessage = DriverBindLeaseHelper.getOwnerCarLeaseMissingMessage(mCarInfoData);
                    // A missing-lease message is only shown as a warning; the selection stays.
                    if (!DataUtils.isNullString(blockMessage)) {
                        ToastUtils.show(Mode.WARN, blockMessage);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ACTIVITY.dismissLoading();
                }
            });
        }

        /**
         * 从搜索结果项构建 CarInfoDataBean
         */
        private CarInfoDataBean buildCarInfoFromSearchItem(CarBindDriverSearchResultListDataBean itemData) {
            // Copies only the car ID, owner ID, role type, carrier flag and lease picture, the
            // fields that the search row carries.
            CarInfoDataBean carInfo = new CarInfoDataBean();
            carInfo.setCarId(itemData.getResultId());
            carInfo.setCarOwnerId(itemData.getCarOwnerId());
            carInfo.setRoleType(itemData.getRoleType());
            carInfo.setIsCarrier(itemData.getIsCarrier());
            carInfo.setLeaseAgreementPic(itemData.getLeaseAgreementPic());
            return carInfo;
        }

        /**
         * 执行绑定请求的提交
         */
        private void executeBind(CarBindDriverSearchResultListDataBean itemCarBindDriver, String userId, String carId) {
            BindCarRequest request = new BindCarRequest(ACTIVITY);
            // Car-search flow: the owner requests with the car ID and their own ID, anyone else
            // requests as a driver with the car ID. Bind-driver flow: the selected car plus the
            // chosen driver's ID.
            if (TYPE > 0) {
                if (userId.equals(itemCarBindDriver.getCarOwnerId())) {
                    request.carOwnerRequestBindCar(carId, userId);
                } else {
                    request.driverRequestBindCar(carId);
                }
            } else {
                request.carOwnerRequestBindCar(mCarInfoData.getCarId(), itemCarBindDriver.getResultId());
            }
            // The callback returns early once the carrier panel has been opened or the dialog is
            // no longer showing, so a late response cannot show a toast or close anything.
            NetUtils.getInstance().startRequest(request, ACTIVITY.getLoadingDialog(), (responseText, callbackError) -> {
                if (mProxyAddFlowStarted || !isShowing()) {
                    return;
                }
                ToastUtils.show(Mode.SUCCESS, "已申请车辆绑定，请等待");
                // The finish task repeats the same checks because in the car-search flow it runs
                // later, when the panel may have been opened or the dialog closed.
                Runnable finishTask = () -> {
                    if (mProxyAddFlowStarted || !isShowing()) {
                        return;
                    }
                    // The refresh event is posted before the listeners run and the dialog closes.
                    EventBus.getDefault().post(new RefreshDataEvent(1002));
                    if (mOnUpdateDataListener != null) {
                        mOnUpdateDataListener.onUpdateData();
                    }
                    if (mOnBindApplySuccessListener != null) {
                        mOnBindApplySuccessListener.onBindApplySuccess();
                    }
                    dismiss();
                };
                // Any earlier finish task is removed before the new one is stored, so only the
                // latest bind can close the dialog.
                cancelPendingBindFinishTask();
                mPendingBindFinishTask = finishTask;
                // The car-search flow closes 2000 ms later via the decor view; during that delay,
                // opening the carrier panel or closing the dialog removes the task. The
                // bind-driver flow finishes at once.
                if (TYPE > 0) {
                    ACTIVITY.getWindow().getDecorView().postDelayed(mPendingBindFinishTask, 2000);
                } else {
                    finishTask.run();
                }
            });
        }
    }
}

/*
 * Shows and edits one waybill's weighing data: load and unload quantities, an optional estimated
 * amount, and two grids of weighing-slip images, one from the driver and one from the shipper. The
 * screen runs in one of two modes. In the single-order mode, getSimpleOrderData fills the form and
 * onClick checks the fields and submits them as one ModifyWaybillInfoRequest. In the split-order
 * mode, getSplitOrderData fills a list, and each row is edited and submitted through its own
 * dialog. Both loaders write the shared order state, unit, self-unloading flag and quantity limit,
 * which the watchers, image adapters and checks read later, so none of these give meaningful
 * results before a load succeeds.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.waybill.adapter.ReceiptImageAdapter;
import com.weltedor.driver_new_android.waybill.adapter.SubWaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.GetUploadWaybillInfoDataBean;
import com.weltedor.driver_new_android.waybill.constant.ConstantType;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.request.GetUploadWaybillInfoRequest;
import com.weltedor.driver_new_android.waybill.request.ModifyWaybillInfoRequest;
import com.weltedor.driver_new_android.waybill.request.SplitOrderDetailsRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.OrderSplitListBean;
import com.weltedor.tools.bean.SplitOrderDetailsDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.ModifySubWaybillOrderInfoDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 上传运单信息
 */
public class UploadWaybillInfoActivity extends NormalActivity {

    private ShapeButton mBtnRandomGenerate;

    private TextView mTvOrderNum;
    private ConstraintLayout mClAppointmentAmount;
    private ShapeEditText mEtAppointmentAmount;
    private TextView mTvUnloadNum;
    private ShapeEditText mEtLoadNum;
    private ShapeEditText mEtUnloadNum;
    private TextView mTvLoadNumUnit;
    private TextView mTvUnloadNumUnit;
    private TextView mTvLoadNumOverTonTips;
    private TextView mTvUnloadNumOverTonTips;
    private NineGridImageView<String> mGivDriverReceiptInfo;
    private TextView mTvShipperReceiptTips;
    private NineGridImageView<String> mGivShipperReceiptInfo;
    private TextView mTvReceiptInfoTips;
    private ShapeButton mBtnSubmit;
    private NestedScrollView mNsvNormalOrderArea;
    private RecyclerView mRvSubWaybillDetailList;

    /**
     * Both are read from the launch intent in initCreate. If either one is empty, the page shows
     * an error and loads nothing.
     */
    private String mOrderId;
    private String mCarPlateNumber;
    /**
     * Stays 0 until a loader stores the server's order state. Editing, uploading, the tips banner
     * and the voice prompt are all gated on ranges of this value.
     */
    private int mOrderState = 0;
    /**
     * Compared against OrderShowType.TYPE_DRIVER throughout the class. Only that type can edit
     * quantities, upload or replace images, or see the submit button.
     */
    private int mOrderShowType;
    /**
     * When false, checkShipperReceiptInfo skips the required-unload-quantity and
     * required-shipper-image checks, even for self-unloading orders.
     */
    private boolean isNeedCheckUnloadInfo;

    /**
     * Created in initView, but only attached to the fields after the first successful single-order
     * load.
     */
    private NumberLimitTextWatcher mLoadNumTextWatcher;
    private NumberLimitTextWatcher mUnloadNumTextWatcher;

    private ReceiptImageAdapter mDriverReceiptAdapter;
    private ReceiptImageAdapter mShipperReceiptAdapter;

    /**
     * Hold only real image names, never the marker that notifyDataSetChanged appends. They stay
     * null until getSimpleOrderData assigns them from the response.
     */
    private List<String> mDriverReceiptImageList;
    private List<String> mShipperReceiptImageList;

    /**
     * Set only by getSplitOrderData. It decides whether every split row or only the first can edit
     * its load quantity.
     */
    private boolean mIsManyTime;
    /** 是否自卸 */
    private boolean mIsAuto;
    /**
     * 单位
     */
    private String mExesUnit;
    /**
     * Set after the first playTips call, whether or not a prompt was posted, so the prompt fires
     * at most once per screen instance.
     */
    private boolean isPlayedTips;
    private ShapeTextView mReceiptTips;
    /**
     * Upper bound for load and unload input, taken from the server on each load. It stays 0.0
     * until then, so any positive input counts as over the limit.
     */
    private double quantityLimit;

    /**
     * Bundles the launch parameters as intent extras under the keys that initCreate reads back.
     * Passing true for isSpiltOrder opens the sub-order list instead of the single form.
     */
    public static void start(BaseActivity activity, String orderId, String carPlateNumber, boolean isSpiltOrder,
                             boolean isNeedCheckUnloadInfo, int orderShowType) {
        Intent intent = new Intent(activity, UploadWaybillInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carPlateNumber", carPlateNumber);
        // 是否有多单
        intent.putExtra("isSpiltOrder", isSpiltOrder);
        // 是否需要验证卸货数
        intent.putExtra("isNeedCheckUnloadInfo", isNeedCheckUnloadInfo);
        intent.putExtra("orderShowType", orderShowType);
        activity.startActivity(intent);
    }

    /**
     * Always opens the single-order form. It maps the role flags to a show type: a driver viewing
     * a current (non-history) order gets TYPE_DRIVER, and every other combination gets
     * TYPE_RECEIVER.
     */
    public static void start(BaseActivity activity, String orderId, String carPlateNumber, boolean isNeedCheckUnloadInfo,
                             boolean isDriver, boolean isHistoryOrder, boolean isEnterAbnormalOrder) {
        start(activity, orderId, carPlateNumber, false, isNeedCheckUnloadInfo, isDriver && !isHistoryOrder ? OrderShowType.TYPE_DRIVER : OrderShowType.TYPE_RECEIVER);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_waybill_info;
    }

    @Override
    protected void initView() {
        setPageTitle("");
        initControl();

        // The superclass watcher runs first via super.afterTextChanged. The override then shows or
        // hides the over-limit hint by comparing the typed value with quantityLimit as a
        // BigDecimal, for example 31.5 against a limit of 30 gives a visible hint.
        mLoadNumTextWatcher = new NumberLimitTextWatcher(6, 3) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 超出数量上限时显示提示
                boolean canShowTips = mOrderState == 2 || mOrderShowType == OrderShowType.TYPE_DRIVER;
                // The hint appears only when the order is in state 2 or the viewer is the driver.
                // Clearing the field always hides it.
                if (editable.length() <= 0) {
                    mTvLoadNumOverTonTips.setVisibility(View.GONE);
                } else {
                    boolean isOverMaxTon = new BigDecimal(editable.toString().trim()).compareTo(
                            BigDecimal.valueOf(quantityLimit)) > 0;
                    mTvLoadNumOverTonTips.setVisibility(canShowTips && isOverMaxTon ? View.VISIBLE : View.GONE);
                }
            }
        };
        // Same logic as the load watcher, applied to the unload field and its own hint.
        mUnloadNumTextWatcher = new NumberLimitTextWatcher(6, 3) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 超出数量上限时显示提示
                boolean canShowTips = mOrderState == 2 || mOrderShowType == OrderShowType.TYPE_DRIVER;
                if (editable.length() <= 0) {
                    mTvUnloadNumOverTonTips.setVisibility(View.GONE);
                } else {
                    boolean isOverMaxTon = new BigDecimal(editable.toString().trim()).compareTo(
                            BigDecimal.valueOf(quantityLimit)) > 0;
                    mTvUnloadNumOverTonTips.setVisibility(canShowTips && isOverMaxTon ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    @Override
    protected void initContentTopLayout(FrameLayout frameLayout) {
        // Builds a banner over the content area that stays hidden until getSplitOrderData shows
        // it. The single-order mode hides it again explicitly.
        int padding = WindowUtils.dp2px(getContext(), 12);
        mReceiptTips = new ShapeTextView(getContext());
        mReceiptTips.setText("磅单图片点击可查看大图，长按可替换磅单");
        mReceiptTips.setLineSpacing(WindowUtils.dp2px(getContext(), 3), 1.0F);
        mReceiptTips.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one));
        mReceiptTips.setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_fef7e5));
        mReceiptTips.setPadding(padding, padding, padding, padding);
        frameLayout.addView(mReceiptTips);
        mReceiptTips.setVisibility(View.GONE);
    }

    private void initControl() {
        mNsvNormalOrderArea = findViewById(R.id.nsv_normal_order_area);

        mTvOrderNum = findViewById(R.id.tv_order_num);
        mClAppointmentAmount = findViewById(R.id.cl_appointment_amount);
        mEtAppointmentAmount = findViewById(R.id.et_appointment_amount);
        mBtnRandomGenerate = findViewById(R.id.btn_random_generate);
        mTvUnloadNum = findViewById(R.id.tv_unload_num);
        mEtLoadNum = findViewById(R.id.et_load_num);
        mEtUnloadNum = findViewById(R.id.et_unload_num);
        mTvLoadNumUnit = findViewById(R.id.tv_load_num_unit);
        mTvUnloadNumUnit = findViewById(R.id.tv_unload_num_unit);
        mTvLoadNumOverTonTips = findViewById(R.id.tv_load_num_over_ton_tips);
        mTvUnloadNumOverTonTips = findViewById(R.id.tv_unload_num_over_ton_tips);
        mTvShipperReceiptTips = findViewById(R.id.tv_shipper_receipt_tips);
        mTvReceiptInfoTips = findViewById(R.id.tv_receipt_info_tips);
        mBtnSubmit = findViewById(R.id.btn_submit);

        mRvSubWaybillDetailList = findViewById(R.id.rv_sub_waybill_detail_list);

        // Both buttons route to onClick. The random button is disabled by getSimpleOrderData
        // outside order state 2.
        setOnClickListener(R.id.btn_random_generate, R.id.btn_submit);
    }

    private void initReceiptInfo() {
        // 司机磅单
        mGivDriverReceiptInfo = findViewById(R.id.giv_driver_receipt_info);
        // Replacement is allowed only for the driver view and only in states 2 to 4. In state 5
        // the driver also gets a warning toast before false is returned. All other viewers get
        // false with no message.
        mDriverReceiptAdapter = new ReceiptImageAdapter(getCurrentActivity()) {
            @Override
            public boolean isCanReplace() {
                boolean canReplace = false;
                if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
                    if (mOrderState == 5) {
                        ToastUtils.show(Mode.WARN, "当前订单已收货，无法修改已上传磅单");
                    }
                    canReplace = mOrderState > 1 && mOrderState < 5;
                }
                return canReplace;
            }
        };
        mGivDriverReceiptInfo.setAdapter(mDriverReceiptAdapter);
        mDriverReceiptAdapter.setCarPlateNumber(mCarPlateNumber);
        // The bundle tells the result apart. A "from" value of 1 overwrites the entry at
        // nowPosition; any other value appends the new name. In both cases the grid is rebuilt
        // afterwards, so the add marker moves or disappears as the count changes.
        mDriverReceiptAdapter.setOnImageUploadStatusListener((isSuccess, readyData, message) -> {
            int nowPosition = readyData.getInt("nowPosition");
            int from = readyData.getInt("from");
            String imageName = readyData.getString("name");
            if (isSuccess) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    mDriverReceiptImageList.set(nowPosition, imageName);
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    mDriverReceiptImageList.add(imageName);
                }
                notifyDataSetChanged();
            } else {
                // An empty server message is replaced by a default that depends on whether the
                // action was a replacement or a new upload.
                if (DataUtils.isNullString(message)) {
                    message = from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试";
                    ToastUtils.show(Mode.ERROR, message);
                } else {
                    ToastUtils.show(Mode.ERROR, message);
                }
            }
        });

        // 货主磅单
        mGivShipperReceiptInfo = findViewById(R.id.giv_shipper_receipt_info);
        // Mirrors the driver adapter, with the same replace rules, but writes into the shipper
        // image list and grid.
        mShipperReceiptAdapter = new ReceiptImageAdapter(getCurrentActivity()) {
            @Override
            public boolean isCanReplace() {
                boolean canReplace = false;
                if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
                    if (mOrderState == 5) {
                        ToastUtils.show(Mode.WARN, "当前订单已收货，无法修改已上传磅单");
                    }
                    canReplace = mOrderState > 1 && mOrderState < 5;
                }
                return canReplace;
            }
        };
        mGivShipperReceiptInfo.setAdapter(mShipperReceiptAdapter);
        mShipperReceiptAdapter.setCarPlateNumber(mCarPlateNumber);
        mShipperReceiptAdapter.setOnImageUploadStatusListener((isSuccess, readyData, message) -> {
            int nowPosition = readyData.getInt("nowPosition");
            int from = readyData.getInt("from");
            String imageName = readyData.getString("name");
            if (isSuccess) {
                if (from == 1) {
                    ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                    mShipperReceiptImageList.set(nowPosition, imageName);
                } else {
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    mShipperReceiptImageList.add(imageName);
                }
                notifyDataSetChanged();
            } else {
                if (DataUtils.isNullString(message)) {
                    message = from == 1 ? "图片替换失败，请稍后重试" : "图片上传失败，请稍后重试";
                    ToastUtils.show(Mode.ERROR, message);
                } else {
                    ToastUtils.show(Mode.ERROR, message);
                }
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The show type defaults to TYPE_RECEIVER when the extra is missing. This makes the page
        // read-only unless a caller explicitly asks for the driver view.
        mOrderId = getString("orderId");
        mCarPlateNumber = getString("carPlateNumber");
        mOrderShowType = getInt("orderShowType", OrderShowType.TYPE_RECEIVER);
        if (DataUtils.isNullString(mOrderId) || DataUtils.isNullString(mCarPlateNumber)) {
            showRootTips("参数异常", null);
            return;
        }
        isNeedCheckUnloadInfo = getBoolean("isNeedCheckUnloadInfo");
        // Exactly one of the scroll form and the sub-order list is made visible. Only the matching
        // setup and loader run, so the other mode's adapters and fields stay uninitialised.
        if (getBoolean("isSpiltOrder", false)) {
            setPageTitle("分单明细");
            mNsvNormalOrderArea.setVisibility(View.GONE);
            mRvSubWaybillDetailList.setVisibility(View.VISIBLE);
            // 初始化分单列表
            initSpiltList();
            // 获取分单信息
            getSplitOrderData(false);
        } else {
            setPageTitle("磅单");
            mNsvNormalOrderArea.setVisibility(View.VISIBLE);
            mRvSubWaybillDetailList.setVisibility(View.GONE);
            mReceiptTips.setVisibility(View.GONE);
            // 初始化磅单信息布局
            initReceiptInfo();
            // 获取运单信息
            getSimpleOrderData();
        }
    }

    /**
     * Created only in the split mode and reused by every refresh of the list.
     */
    SubWaybillListAdapter mSubWaybillListAdapter;

    private void initSpiltList() {
        mRvSubWaybillDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSubWaybillListAdapter = new SubWaybillListAdapter(getCurrentActivity(), mOrderShowType);
        mRvSubWaybillDetailList.setAdapter(mSubWaybillListAdapter);
        // Only the modify button in a row opens the editing dialog; other child clicks are
        // ignored.
        mSubWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_modify_current_order_info) {
                OrderSplitListBean item = mSubWaybillListAdapter.getData().get(position);
                boolean isShowLoadNumArea = false;
                boolean isShowLoadNumTips = false;
                boolean isShowAppointmentAmountArea = false;
                ModifySubWaybillOrderInfoDialog.Builder builder = new ModifySubWaybillOrderInfoDialog.Builder(
                        getCurrentActivity(), 3);

                // 地磅多次时每条分单都可填写装车数
                if (mIsManyTime) {
                    // In multi-weighing orders, every row can edit its load quantity. The load
                    // hint follows the self-unloading flag, and the estimated amount is offered
                    // whenever the unit is neither "吨" nor "方".
                    isShowLoadNumArea = true;
                    isShowLoadNumTips = mIsAuto;
                    if ((!"吨".equals(mExesUnit)) && (!"方".equals(mExesUnit))) {
                        isShowAppointmentAmountArea = true;
                    }
                } else {
                    // 地磅单次时只有第一条分单可填写装车数
                    if (position == 0) {
                        // In single-weighing orders, only row 0 gets the load field, always with
                        // the hint. Later rows can edit only the unload quantity.
                        isShowLoadNumArea = true;
                        isShowLoadNumTips = true;
                        if ((!"吨".equals(mExesUnit)) && (!"方".equals(mExesUnit))) {
                            isShowAppointmentAmountArea = true;
                        }
                    }
                }

                // Passes the row's current values and the shared quantity limit into the dialog.
                // The unload label reads "卸车数" for self-unloading orders and "结算数" otherwise.
                builder.setNowPosition(position).setSpiltOrderNum(item.getOrderNum()).setExesUnit(mExesUnit)
                        .configLoadNumArea(isShowLoadNumArea, isShowLoadNumTips, item.getLoadAmount()).
                        configUnloadNumArea(mIsAuto ? "卸车数" : "结算数", item.getUnloadAmount()).configAppointmentAmountArea
                        (isShowAppointmentAmountArea, item.getUploadExesQuantity())
                        .setQuantityLimit(quantityLimit)
                        .setOnListener(new ModifySubWaybillOrderInfoDialog.OnListener() {
                            @Override
                            public IRequest getSubmitInfoRequest(boolean isNeedSubmitLoadNum, double loadNum,
                                                                 double unloadNum,
                                                                 boolean isNeedSubmitYgds, double ygds) {
                                // Each dialog submit targets a single sub-order by its split id.
                                // The unload amount is always sent, while load and estimate are
                                // added only when the dialog says they were editable. Numbers go
                                // through String.valueOf(double), for example 12.5 becomes "12.5".
                                ModifyWaybillInfoRequest r = new ModifyWaybillInfoRequest(getActivity());
                                r.setOrderSplitId(item.getOrderSplitId());
                                if (isNeedSubmitLoadNum) {
                                    r.setLoadAmount(String.valueOf(loadNum));
                                }
                                r.setUnloadAmount(String.valueOf(unloadNum));
                                if (isNeedSubmitYgds) {
                                    r.setAppointmentAmount(String.valueOf(ygds));
                                }
                                return r;
                            }

                            @Override
                            public void onModifySubWaybillOrderInfo(int nowPosition, String spiltOrderNum,
                                                                    double loadNum,
                                                                    double unloadNum, double ygds) {
                                // After a successful dialog submit, only the edited row is updated
                                // locally, without reloading the whole list from the server.
                                mSubWaybillListAdapter.modifySubWaybillTonnage(nowPosition, loadNum, unloadNum, ygds);
                            }
                        }).show();
            }
        });
        // Pull-to-refresh reloads the split list without the full-page loader. Load-more is turned
        // off because the whole list comes back in one response.
        setOnRefreshListener(refreshLayout -> getSplitOrderData(true));
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);
    }

    private void getSimpleOrderData() {
        showRootLoading();
        // Shows the full-page loader while fetching. A failure replaces the page with the server
        // message and a retry that calls this method again.
        NetUtils.getInstance().startRequest(new GetUploadWaybillInfoRequest(getActivity(), mOrderId, 0),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String dataJsonStr) {
                        GetUploadWaybillInfoDataBean dataBean = GsonUtils.format(dataJsonStr, GetUploadWaybillInfoDataBean.class);
                        mOrderState = dataBean.getOrderState();
                        // The self-unloading flag is true when the server sends 0.
                        mIsAuto = dataBean.getIsAuto() == 0;
                        String loadNum = dataBean.getLoadAmount();
                        String unloadNum = dataBean.getUnloadAmount();
                        mExesUnit = dataBean.getShipperGoodsExesUnit();
                        quantityLimit = dataBean.getQuantityLimit();

                        // 仅订单状态为2且显示类型为1101时可编辑装卸数
                        if (mOrderState == 2 && mOrderShowType == OrderShowType.TYPE_DRIVER) {
                            // Editable mode applies only to the driver view in state 2. The server
                            // values are put in as-is and the unit labels are shown.
                            mEtLoadNum.setText(loadNum);
                            mEtLoadNum.setEnabled(true);
                            mTvLoadNumUnit.setText(mExesUnit);
                            mTvLoadNumUnit.setVisibility(View.VISIBLE);
                            mEtUnloadNum.setText(unloadNum);
                            mEtUnloadNum.setEnabled(true);
                            mTvUnloadNumUnit.setText(mExesUnit);
                            mTvUnloadNumUnit.setVisibility(View.VISIBLE);
                        } else {
                            // Read-only mode. An empty load value becomes a placeholder. Below
                            // state 3 it reads "等待司机运输完成". In states 3 and 4 for orders that are
                            // not self-unloading, it reads "等待货主确认收货". Otherwise it shows "0.000"
                            // with the unit. For example, state 4 with mIsAuto false gives the
                            // second text, while state 5 gives "0.000".
                            mEtLoadNum.setEnabled(false);
                            mEtUnloadNum.setEnabled(false);
                            if (DataUtils.isNullString(loadNum)) {
                                if (mOrderState < 3) {
                                    mEtLoadNum.setText("等待司机运输完成");
                                    mTvLoadNumUnit.setVisibility(View.GONE);
                                } else {
                                    if (mOrderState < 5 && !mIsAuto) {
                                        mEtLoadNum.setText("等待货主确认收货");
                                        mTvLoadNumUnit.setVisibility(View.GONE);
                                    } else {
                                        mEtLoadNum.setText("0.000");
                                        mTvLoadNumUnit.setText(mExesUnit);
                                        mTvLoadNumUnit.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                mEtLoadNum.setText(loadNum);
                                mTvLoadNumUnit.setText(mExesUnit);
                                mTvLoadNumUnit.setVisibility(View.VISIBLE);
                            }

                            // Applies the same placeholder rules to the unload field.
                            if (DataUtils.isNullString(unloadNum)) {
                                if (mOrderState < 3) {
                                    mEtUnloadNum.setText("等待司机运输完成");
                                    mTvUnloadNumUnit.setVisibility(View.GONE);
                                } else {
                                    if (mOrderState < 5 && !mIsAuto) {
                                        mEtUnloadNum.setText("等待货主确认收货");
                                        mTvUnloadNumUnit.setVisibility(View.GONE);
                                    } else {
                                        mEtUnloadNum.setText("0.000");
                                        mTvUnloadNumUnit.setText(mExesUnit);
                                        mTvUnloadNumUnit.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                mEtUnloadNum.setText(unloadNum);
                                mTvUnloadNumUnit.setText(mExesUnit);
                                mTvUnloadNumUnit.setVisibility(View.VISIBLE);
                            }
                        }

                        // The watchers are attached after the setText calls above, so the initial
                        // server values and placeholders do not pass through them.
                        mEtLoadNum.addTextChangedListener(mLoadNumTextWatcher);
                        mEtUnloadNum.addTextChangedListener(mUnloadNumTextWatcher);

                        // The estimated-amount block appears only for the driver view and only
                        // when the unit is neither "吨" nor "方". Whether it is visible later
                        // decides whether checkAppointmentAmount validates it.
                        boolean isNotTon = !"吨".equals(mExesUnit);
                        boolean isNotCubicMeter = !"方".equals(mExesUnit);
                        boolean isShowAppointmentAmount = isNotTon && isNotCubicMeter;
                        // 既不是吨也不是方我们需要显示预估的吨数
                        if (isShowAppointmentAmount && mOrderShowType == OrderShowType.TYPE_DRIVER) {
                            // Both the estimate field and its random button can be edited only in
                            // state 2, even when the block is visible.
                            mClAppointmentAmount.setVisibility(View.VISIBLE);
                            mEtAppointmentAmount.setText(dataBean.getAppointmentAmount());
                            mEtAppointmentAmount.setEnabled(mOrderState == 2);
                            mBtnRandomGenerate.setEnabled(mOrderState == 2);
                        } else {
                            mClAppointmentAmount.setVisibility(View.GONE);
                        }

                        String orderNum = dataBean.getOrderNum();
                        mTvOrderNum.setText(orderNum);
                        mDriverReceiptAdapter.setUploadOrderNum(orderNum);
                        mShipperReceiptAdapter.setUploadOrderNum(orderNum);

                        // The stored lists are assigned here; notifyDataSetChanged below turns
                        // them into grid data.
                        mDriverReceiptImageList = dataBean.getDriverReturnPic();
                        mShipperReceiptImageList = dataBean.getShipperReturnPic();

                        if (mIsAuto) {
                            mTvUnloadNum.setText("卸车数");
                            mTvShipperReceiptTips.setText("卸车磅单");
                        } else {
                            mTvUnloadNum.setText("结算数");
                            mTvShipperReceiptTips.setText("结算磅单");
                        }

                        // Upload hints and the submit button appear for the driver in states 2 to
                        // 5. INVISIBLE is used instead of GONE, so the button keeps its space in
                        // the layout.
                        boolean isCanUpload = mOrderState > 1 && mOrderState < 6;
                        mTvReceiptInfoTips.setVisibility(isCanUpload && mOrderShowType == OrderShowType.TYPE_DRIVER ? View.VISIBLE : View.GONE);
                        mBtnSubmit.setVisibility(isCanUpload && mOrderShowType == OrderShowType.TYPE_DRIVER ?
                                View.VISIBLE : View.INVISIBLE);

                        notifyDataSetChanged();

                        showRootComplete();

                        // Runs after the page is shown, so the voice prompt follows the visible
                        // content.
                        playTips();
                    }

                    /**
                     * 获取运单信息时，请求接口失败
                     * @param errorCode         错误码
                     * @param message           错误信息
                     */
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Retrying re-runs the whole load, including the branch that attaches the
                        // text watchers.
                        showRootTips(message, layout -> getSimpleOrderData());
                    }
                });
    }

    private void getSplitOrderData(boolean isRefresh) {
        // A pull-to-refresh keeps the current list on screen and only finishes the refresh header,
        // instead of showing the full-page loader.
        if (!isRefresh) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(new SplitOrderDetailsRequest(getActivity(), mOrderId),
                new OnCompatibleResponseListener() {

                    /**
                     * 获取到分单数据时，请求接口成功
                     * @param dataJsonStr       数据的json字符串
                     */
                    @Override
                    public void onSuccess(String dataJsonStr) {
                        SplitOrderDetailsDataBean dataBean =
                                GsonUtils.format(dataJsonStr, SplitOrderDetailsDataBean.class);
                        // Same state range as the single form. Here it controls the top banner
                        // instead of the submit button.
                        mOrderState = dataBean.getOrderState();
                        boolean isCanUpload = mOrderState > 1 && mOrderState < 6;
                        mReceiptTips.setVisibility(isCanUpload && mOrderShowType == OrderShowType.TYPE_DRIVER ? View.VISIBLE : View.GONE);
                        // Any positive server value counts as multi-weighing, which lets every row
                        // edit its load quantity.
                        mIsManyTime = dataBean.getIsManyTime() > 0;
                        mIsAuto = dataBean.getIsAuto() == 0;
                        mExesUnit = dataBean.getShipperGoodsExesUnit();
                        quantityLimit = dataBean.getQuantityLimit();

                        // Hands the freshly loaded shared flags to the adapter together with the
                        // rows, so each row can render under the same rules the dialog uses.
                        mSubWaybillListAdapter.addFirstData(mIsManyTime, mIsAuto, mOrderState, mCarPlateNumber,
                                mExesUnit, dataBean.getData());
                        if (isRefresh) {
                            finishRefreshSuccess();
                        } else {
                            showRootComplete();
                        }

                        playTips();
                    }

                    /**
                     * 获取到分单数据时，请求接口失败
                     * @param errorCode         错误码
                     * @param message           错误信息
                     */
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // A failed refresh leaves the existing rows on screen. Only a failed first
                        // load replaces the page with an error and a retry.
                        if (isRefresh) {
                            finishRefreshFailure();
                        } else {
                            showRootTips(message, layout -> getSplitOrderData(false));
                        }
                    }
                });
    }

    /**
     * Posts the upload reminder only for the driver view in state 2. Because the flag is set
     * unconditionally, a first load in state 3 followed by a refresh into state 2 posts nothing.
     */
    private void playTips() {
        if (mOrderState == 2 && !isPlayedTips && mOrderShowType == OrderShowType.TYPE_DRIVER) {
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0,
                    "请及时上传磅单并填写页面信息，人工审核通过后可在钱包内查看运费"));
        }
        isPlayedTips = true;
    }

    /**
     * Rebuilds both grids from copies of the stored lists, so the "addImageTag" marker never
     * enters the lists that are submitted. A list that is still null is skipped.
     */
    private void notifyDataSetChanged() {
        // 磅单是否可以更换或上传
        boolean isReceiptCanReplace = mOrderState > 1 && mOrderState < 6;
        if (mDriverReceiptImageList != null) {
            int receiptNum = mDriverReceiptImageList.size();
            List<String> imageList = new ArrayList<>(mDriverReceiptImageList);
            // 是否可以加图片 如果数量少于10张并且可以编辑并且订单显示类型是运单
            if (receiptNum < 10 && isReceiptCanReplace && mOrderShowType == OrderShowType.TYPE_DRIVER) {
                // The marker is appended only below 10 images, in states 2 to 5, and only for the
                // driver view. With 9 images the grid gets 10 entries; with 10 images no marker is
                // added.
                imageList.add("addImageTag");
            }
            mGivDriverReceiptInfo.setImagesData(imageList);
        }
        // Applies the same rules to the shipper grid.
        if (mShipperReceiptImageList != null) {
            int receiptNum = mShipperReceiptImageList.size();
            List<String> imageList = new ArrayList<>(mShipperReceiptImageList);
            if (receiptNum < 10 && isReceiptCanReplace && mOrderShowType == OrderShowType.TYPE_DRIVER) {
                imageList.add("addImageTag");
            }
            mGivShipperReceiptInfo.setImagesData(imageList);
        }
    }

    /**
     * 检测司机磅单信息
     */
    private String checkDriverReceiptInfo(ModifyWaybillInfoRequest r) {
        // Returns null when the driver part is valid and copies its values into the request.
        // Otherwise it returns a toast message, or ConstantType.NULL_TYPE when a dialog has
        // already been shown, which onClick then does not toast. The load field is read only in
        // state 2.
        if (mOrderState == 2) {
            if (!DataUtils.isNullString(mEtLoadNum.getText())) {
                String loadNum = Objects.requireNonNull(mEtLoadNum.getText()).toString().trim();
                BigDecimal bigDecimalLoadNum = new BigDecimal(loadNum);
                // Zero and negative values are rejected with the unit appended to the message.
                if (bigDecimalLoadNum.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                    return "装车数必须大于0" + mExesUnit;
                } else {
                    // The limit is exclusive: with a limit of 30, "30" passes and "30.001" opens
                    // the dialog. The dialog's cancel button calls customer service instead of
                    // closing.
                    boolean isOverMaxTon = bigDecimalLoadNum.compareTo(BigDecimal.valueOf(quantityLimit)) > 0;
                    if (isOverMaxTon) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent(getString(R.string.str_exceed_load_num_tips, "装车数", quantityLimit+mExesUnit))
                                .setConfirmBtnText(R.string.str_confirm_text)
                                .setCancelBtnText("联系客服")
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onCancel() {
                                        CallPhoneUtils.callCustomerServicePhone(getActivity());
                                    }

                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                                .show();
                        return ConstantType.NULL_TYPE;
                    } else {
                        r.setLoadAmount(loadNum);
                    }
                }
            } else {
                // An empty load field is an error only for self-unloading orders; otherwise it is
                // submitted without a load amount.
                if (mIsAuto) {
                    return "请填写装车数";
                }
            }
        }
        // Images are required only for self-unloading orders. The list is attached in every state,
        // including when no number was read.
        if (mDriverReceiptImageList.size() <= 0 && mIsAuto) {
            return "请上传装车磅单";
        }
        r.setDriverReturnPic(mDriverReceiptImageList);
        return null;
    }

    /**
     * 检测货主磅单信息
     */
    private String checkShipperReceiptInfo(ModifyWaybillInfoRequest r, String unloadXSName, String unloadPDName) {
        // Mirrors the driver check. The caller passes the labels for the quantity and the slip,
        // which differ by the self-unloading flag, and the same NULL_TYPE convention marks an
        // already shown dialog.
        if (mOrderState == 2) {
            if (!DataUtils.isNullString(mEtUnloadNum.getText())) {
                String unloadNum = Objects.requireNonNull(mEtUnloadNum.getText()).toString().trim();
                BigDecimal bigDecimalUnloadNum = new BigDecimal(unloadNum);
                if (bigDecimalUnloadNum.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                    return unloadXSName + "必须大于0" + mExesUnit;
                } else {
                    boolean isOverMaxTon = bigDecimalUnloadNum.compareTo(BigDecimal.valueOf(quantityLimit)) > 0;
                    if (isOverMaxTon) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent(getString(R.string.str_exceed_load_num_tips, unloadXSName, quantityLimit+mExesUnit))
                                .setConfirmBtnText(R.string.str_confirm_text)
                                .setCancelBtnText("联系客服")
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onCancel() {
                                        CallPhoneUtils.callCustomerServicePhone(getActivity());
                                    }

                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                                .show();
                        return ConstantType.NULL_TYPE;
                    } else {
                        r.setUnloadAmount(unloadNum);
                    }
                }
            } else {
                // Requires both the self-unloading flag and the launch flag isNeedCheckUnloadInfo
                // before a missing unload value blocks submission.
                if (mIsAuto && isNeedCheckUnloadInfo) {
                    return "请填写" + unloadXSName;
                }
            }
        }
        // The shipper slip is mandatory under the same two flags. Otherwise an empty list is still
        // attached to the request.
        if (mShipperReceiptImageList.size() <= 0 && mIsAuto && isNeedCheckUnloadInfo) {
            return "请上传" + unloadPDName;
        }
        r.setShipperReturnPic(mShipperReceiptImageList);
        return null;
    }

    /**
     * Validates the estimate only while its block is visible, that is for the driver view with a
     * unit other than "吨" or "方". When valid, the value is added to the request; a hidden block
     * always passes.
     */
    private String checkAppointmentAmount(ModifyWaybillInfoRequest r) {
        // 预估卸货数是否显示
        if (mClAppointmentAmount.getVisibility() == View.VISIBLE) {
            if (DataUtils.isNullString(mEtAppointmentAmount.getText())) {
                return "请输入预估吨数";
            } else {
                String ygds = Objects.requireNonNull(mEtAppointmentAmount.getText()).toString().trim();
                BigDecimal bigDecimalYgds = new BigDecimal(ygds);
                if (bigDecimalYgds.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                    return "预估吨数必须大于0吨";
                } else {
                    // Accepts values greater than 0 and at most 34. For example, "34.00" passes
                    // and "34.01" is rejected.
                    boolean isOverMaxTon = bigDecimalYgds.compareTo(new BigDecimal("34")) > 0;
                    if (isOverMaxTon) {
                        return "预估吨数不可超过34吨";
                    } else {
                        r.setAppointmentAmount(ygds);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_random_generate) {
            // 生成随机数
            String random = RandomUtils.generateRandom("0.00");
            // 用34减去随机数，保留两位小数
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Subtracts the generated value from 34 and formats it with two decimals. With
            // Locale.US the separator is always a dot, which BigDecimal in checkAppointmentAmount
            // can parse. For example, a generated "1.25" gives "32.75".
            String result = df.format(34 - Double.parseDouble(random));
            mEtAppointmentAmount.setText(result);
        }

        if (id == R.id.btn_submit) { // 提交
            // The request is filled step by step by the three checks in a fixed order: driver
            // data, shipper data, then the estimate. The first failing check stops the chain, so
            // later fields are never validated.
            ModifyWaybillInfoRequest r = new ModifyWaybillInfoRequest(getActivity());
            r.setOrderId(mOrderId);
            // 司机磅单信息
            String msg = checkDriverReceiptInfo(r);
            if (DataUtils.isNullString(msg)) {
                // 货主磅单信息
                String unloadXSName = "结算数";
                String unloadPDName = "结算磅单";
                if (mIsAuto) {
                    unloadXSName = "卸车数";
                    unloadPDName = "卸车磅单";
                }
                msg = checkShipperReceiptInfo(r, unloadXSName, unloadPDName);
                if (DataUtils.isNullString(msg)) {
                    msg = checkAppointmentAmount(r);
                    if (DataUtils.isNullString(msg)) {
                        // On success the server's message is shown and the screen closes. The
                        // loading dialog covers the request while it runs.
                        NetUtils.getInstance().startRequest(r, getLoadingDialog(), (responseResult, dataJsonStr) -> {
                            ToastUtils.show(Mode.SUCCESS, responseResult);
                            finish();
                        });
                    } else {
                        ToastUtils.show(Mode.WARN, msg);
                    }
                } else {
                    // The sentinel means a dialog is already open, so no extra warning toast is
                    // shown on top of it.
                    if (!ConstantType.NULL_TYPE.equals(msg)) {
                        ToastUtils.show(Mode.WARN, msg);
                    }
                }
            } else {
                if (!ConstantType.NULL_TYPE.equals(msg)) {
                    ToastUtils.show(Mode.WARN, msg);
                }
            }
        }
    }
}

/*
 * Shows the split-waybill details of one order to a driver or a receiver, loads them from the
 * server and offers the driver the end-of-day and next-trip actions. The order id and plate number
 * travel as intent extras from start into initCreate, which checks them, sets up the list and
 * triggers the first load. Each successful load stores the order state, multi-trip flag, unit and
 * quantity limit in fields and feeds the split rows to the adapter. Those fields then decide the
 * tips area, the transport buttons, the hint text and the one-time voice prompt, and they bound
 * the amounts checked in saveInlineOrderAmount.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.waybill.adapter.SubWaybillListAdapter;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.helper.BusinessLicenseOrderHelper;
import com.weltedor.driver_new_android.waybill.request.ArriveOrderRequest;
import com.weltedor.driver_new_android.waybill.request.ModifyWaybillInfoRequest;
import com.weltedor.driver_new_android.waybill.request.SplitOrderDetailsRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.OrderSplitListBean;
import com.weltedor.tools.bean.SplitOrderDetailsDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SubWaybillDetailActivity extends NormalActivity{

    private ShapeConstraintLayout mClUploadInfoTipsArea;
    private TextView mTvUploadWaybillInfoTips;
    private TextView mTvUploadWaybillExampleTips;
    private ImageView mIvUploadWaybillExamplePicOne;
    private TextView mTvUploadCarGoodsExampleTips;
    private ImageView mIvUploadCarGoodsExamplePicOne;
    private TextView mTvUploadTips;
    private RecyclerView mRvSubWaybillDetailList;
    private View mLlTransportActions;

    /**
     * Both values come from the launching intent; the loader and the end-of-day request need both
     * of them.
     */
    String mCarPlateNumber, mOrderId;
    /**
     * isPlayedTips is set after the first successful load, so the voice prompt can fire at most
     * once per screen instance.
     */
    private boolean isNeedCheckUnloadInfo, isPlayedTips;
    private boolean mIsManyTime, mIsDriver, mIsHistoryOrder, mEnterAbnormalOrder;
    private boolean mIsAuto;
    /**
     * Server order state, 0 until the first response arrives; 2 is the state in which back-press
     * warns and the transport buttons may show.
     */
    private int mOrderState = 0;
    /**
     * Upper bound for entered load and unload amounts; a value of 0 or less turns the bound check
     * off.
     */
    private double quantityLimit;
    private String mExesUnit;
    private SubWaybillListAdapter mSubWaybillListAdapter;

    /**
     * The extra keys written here must match the ones initCreate reads back; a null order id or
     * plate number stops the page at an error tip.
     */
    public static void start(BaseActivity baseActivity, String orderId, String carPlateNumber, boolean isNeedCheckUnloadInfo, boolean isDriver, boolean isHistoryOrder, boolean isEnterAbnormalOrder) {
        Intent intent = new Intent(baseActivity, SubWaybillDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carPlateNumber", carPlateNumber);
        intent.putExtra("isNeedCheckUnloadInfo", isNeedCheckUnloadInfo);
        intent.putExtra("isDriver", isDriver);
        intent.putExtra("isHistoryOrder", isHistoryOrder);
        intent.putExtra("isEnterAbnormalOrder", isEnterAbnormalOrder);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_sub_waybill_detail;
    }

    @Override
    protected void initView() {
        setPageTitle("分单明细");
        mClUploadInfoTipsArea = findViewById(R.id.cl_upload_info_tips_area);
        mTvUploadWaybillInfoTips = findViewById(R.id.tv_upload_waybill_info_tips);
        mTvUploadWaybillExampleTips = findViewById(R.id.tv_upload_waybill_example_tips);
        mIvUploadWaybillExamplePicOne = findViewById(R.id.iv_upload_waybill_example_pic_one);
        mTvUploadCarGoodsExampleTips = findViewById(R.id.tv_upload_car_goods_example_tips);
        mIvUploadCarGoodsExamplePicOne = findViewById(R.id.iv_upload_car_goods_example_pic_one);

        mTvUploadTips = findViewById(R.id.tv_upload_tips);
        mRvSubWaybillDetailList = findViewById(R.id.rv_sub_waybill_detail_list);
        mLlTransportActions = findViewById(R.id.ll_transport_actions);

        // Tapping either example image opens the same image full-screen with a blank title, so the
        // driver can inspect the sample in detail.
        setOnClickListener(view -> ShowBigPicActivity.start(getCurrentActivity(), "　", "https://cdn.example/images/miniAppDrive/waybill-receipt-sample-pic.png", false, false), R.id.iv_upload_waybill_example_pic_one);
        setOnClickListener(
                view -> ShowBigPicActivity.start(getCurrentActivity(), "　", "https://cdn.example/images/miniAppDrive/car_goods.jpg", false, false),
                R.id.iv_upload_car_goods_example_pic_one
        );
        setOnClickListener(view -> endTodayTransport(), R.id.btn_end_today_transport);
        setOnClickListener(view -> openNextTransport(), R.id.btn_open_next_transport);
        // Labels and example images are filled once here; nothing in them depends on loaded order
        // data.
        showUploadWaybillInfoTips();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Missing extras come back as null or empty and are caught by the check below.
        mOrderId = getString("orderId");
        mCarPlateNumber = getString("carPlateNumber");
        isNeedCheckUnloadInfo = getBoolean("isNeedCheckUnloadInfo");
        mIsDriver = getBoolean("isDriver");
        mIsHistoryOrder = getBoolean("isHistoryOrder");
        mEnterAbnormalOrder = getBoolean("isEnterAbnormalOrder");

        // The page shows an error tip and never builds the list or sends a request if either id is
        // missing; initSpiltList must run before getSplitOrderData, because the success callback
        // writes into the adapter.
        if (DataUtils.isNullString(mOrderId) || DataUtils.isNullString(mCarPlateNumber)) {
            showRootTips("参数异常", null);
            return;
        }
        initSpiltList();
        getSplitOrderData(false);
    }

    @Override
    public void onBackPressed() {
        // For a driver whose order is in state 2 a reminder toast appears, but the normal back
        // handling still runs afterwards.
        if (mOrderState == 2 && mIsDriver) {
            ToastUtils.showLong(Mode.TIPS, "当前运单未完成送达，请点击确认送达按钮完成运输");
        }
        super.onBackPressed();
    }

    //初始化分单列表
    private void initSpiltList() {
        // This relies on initView having already bound the RecyclerView. Vertical scrolling and
        // nested scrolling are turned off so that scrolling is left to the enclosing page rather
        // than the list.
        mRvSubWaybillDetailList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;//不允许列表滑动
            }
        });
        mRvSubWaybillDetailList.setNestedScrollingEnabled(false);

        // The adapter's show type is fixed at creation from mIsDriver, which initCreate has
        // already read.
        mSubWaybillListAdapter = new SubWaybillListAdapter(getCurrentActivity(), mIsDriver ? OrderShowType.TYPE_DRIVER : OrderShowType.TYPE_RECEIVER);
        mRvSubWaybillDetailList.setAdapter(mSubWaybillListAdapter);
        // Pull-to-refresh reloads with isRefresh true, which swaps the full-page loading and error
        // states for the refresh indicator; load-more is off because each response fills the
        // adapter in one call.
        setOnRefreshListener(refreshLayout -> getSplitOrderData(true));
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);


    }

    /**
     * Reads the edited amounts of one row straight from its views, sends them only if they differ
     * from the row's bean and pass validation, and then updates the adapter row on success.
     */
    private void saveInlineOrderAmount(int position) {
        if (position < 0 || position >= mSubWaybillListAdapter.getData().size()) {
            return;
        }

        OrderSplitListBean bean = mSubWaybillListAdapter.getData().get(position);
        // A row that is not laid out has no view holder, so nothing is read and nothing is saved.
        RecyclerView.ViewHolder viewHolder = mRvSubWaybillDetailList.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }

        EditText loadEditText = viewHolder.itemView.findViewById(R.id.et_load_amount);
        EditText unloadEditText = viewHolder.itemView.findViewById(R.id.et_unload_amount);
        EditText appointmentEditText = viewHolder.itemView.findViewById(R.id.et_appointment_amount);
        View loadRowView = viewHolder.itemView.findViewById(R.id.ll_load_amount_row);
        View appointmentRowView = viewHolder.itemView.findViewById(R.id.ll_appointment_amount_row);

        // A load or appointment field counts as editable only while its row is visible; the unload
        // field is always read.
        boolean loadEditable = loadRowView != null && loadRowView.getVisibility() == View.VISIBLE;
        boolean appointmentAmountEditable = appointmentRowView != null && appointmentRowView.getVisibility() == View.VISIBLE;
        String loadInput = loadEditText != null ? String.valueOf(loadEditText.getText()).trim() : "";
        String unloadInput = unloadEditText != null ? String.valueOf(unloadEditText.getText()).trim() : "";
        String appointmentInput = appointmentEditText != null ? String.valueOf(appointmentEditText.getText()).trim() : "";

        // Change detection: an empty input counts as a change only if the stored value is above
        // zero, and unparseable text counts as a change so that validation below can report it.
        // Example: stored load 30 with input "30.00" gives a difference of 0, so it is unchanged.
        boolean changed = false;
        if (loadEditable) {
            double oldLoad = bean.getLoadAmount();
            if (DataUtils.isNullString(loadInput)) {
                changed = oldLoad > 0;
            } else {
                try {
                    // The 1e-9 tolerance keeps double rounding from being taken for an edit.
                    changed = Math.abs(Double.parseDouble(loadInput) - oldLoad) > 0.000000001;
                } catch (Exception e) {
                    changed = true;
                }
            }
        }

        double oldUnload = bean.getUnloadAmount();
        if (DataUtils.isNullString(unloadInput)) {
            changed = changed || oldUnload > 0;
        } else {
            try {
                changed = changed || Math.abs(Double.parseDouble(unloadInput) - oldUnload) > 0.000000001;
            } catch (Exception e) {
                changed = true;
            }
        }

        if (appointmentAmountEditable) {
            double oldAppointmentAmount = bean.getUploadExesQuantity();
            if (DataUtils.isNullString(appointmentInput)) {
                changed = changed || oldAppointmentAmount > 0;
            } else {
                try {
                    changed = changed || Math.abs(Double.parseDouble(appointmentInput) - oldAppointmentAmount) > 0.000000001;
                } catch (Exception e) {
                    changed = true;
                }
            }
        }

        // If nothing differs from the stored values, the method returns without any request or
        // toast.
        if (!changed) {
            return;
        }

        // Validation: empty required inputs stop the method silently, while bad text, values at or
        // below zero, and values above a positive quantityLimit each show a warning. Example: with
        // a limit of 40 and input 45, the warning text shows 40.0 followed by the unit.
        double loadAmount = 0;
        if (loadEditable) {
            if (DataUtils.isNullString(loadInput)) {
                return;
            }
            try {
                loadAmount = Double.parseDouble(loadInput);
            } catch (Exception e) {
                ToastUtils.show(Mode.WARN, "装车数格式错误");
                return;
            }
            if (loadAmount <= 0) {
                ToastUtils.show(Mode.WARN, "装车数必须大于0");
                return;
            }
            if (quantityLimit > 0 && loadAmount > quantityLimit) {
                ToastUtils.show(Mode.WARN, "装车数不可大于" + quantityLimit + mExesUnit);
                return;
            }
        }

        if (DataUtils.isNullString(unloadInput)) {
            return;
        }
        double unloadAmount;
        try {
            unloadAmount = Double.parseDouble(unloadInput);
        } catch (Exception e) {
            ToastUtils.show(Mode.WARN, "卸车数格式错误");
            return;
        }
        if (unloadAmount <= 0) {
            ToastUtils.show(Mode.WARN, "卸车数必须大于0");
            return;
        }
        if (quantityLimit > 0 && unloadAmount > quantityLimit) {
            ToastUtils.show(Mode.WARN, "卸车数不可大于" + quantityLimit + mExesUnit);
            return;
        }

        // The appointment amount is only checked for being a number above zero; quantityLimit does
        // not bound it.
        double appointmentAmount = 0;
        if (appointmentAmountEditable) {
            if (DataUtils.isNullString(appointmentInput)) {
                return;
            }
            try {
                appointmentAmount = Double.parseDouble(appointmentInput);
            } catch (Exception e) {
                ToastUtils.show(Mode.WARN, "预估吨数格式错误");
                return;
            }
            if (appointmentAmount <= 0) {
                ToastUtils.show(Mode.WARN, "预估吨数必须大于0");
                return;
            }
        }

        // Effectively-final copies for the callback; when a field is not editable, 0 is passed to
        // the adapter in its place.
        double finalLoadAmount = loadAmount;
        double finalAppointmentAmount = appointmentAmount;
        ModifyWaybillInfoRequest request = new ModifyWaybillInfoRequest(getActivity());
        request.setOrderSplitId(bean.getOrderSplitId());
        // The request carries only the fields that were editable, and it always carries the unload
        // amount.
        if (loadEditable) {
            request.setLoadAmount(String.valueOf(loadAmount));
        }
        request.setUnloadAmount(String.valueOf(unloadAmount));
        if (appointmentAmountEditable) {
            request.setAppointmentAmount(String.valueOf(appointmentAmount));
        }
        request.setChangeType(false);
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(Mode.SUCCESS, "已自动保存");
                mSubWaybillListAdapter.modifySubWaybillTonnage(position, finalLoadAmount, unloadAmount, finalAppointmentAmount);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtils.show(Mode.ERROR, errorMessage);
            }
        });
    }


    /**
     * The null checks allow for layouts that lack some of these views.
     */
    private void showUploadWaybillInfoTips() {
        if (mTvUploadWaybillInfoTips != null) {
            mTvUploadWaybillInfoTips.setText("请上传真实磅单，上传虚假磅单需承担法律责任");
        }

        if (mTvUploadWaybillExampleTips != null) {
            mTvUploadWaybillExampleTips.setText("磅单示例");
        }

        if (mTvUploadCarGoodsExampleTips != null) {
            mTvUploadCarGoodsExampleTips.setText("水印示例");
        }

        if (mIvUploadWaybillExamplePicOne != null) {
            String waybillReceiptExampleUrl = "https://cdn.example/images/miniAppDrive/waybill-receipt-sample-pic.png";
            GlideUtils.glideShowCornersImage(mIvUploadWaybillExamplePicOne, waybillReceiptExampleUrl, WindowUtils.dp2px(getContext(), 8), R.mipmap.ic_image_load_error_placeholder_tag);
        }

        if (mIvUploadCarGoodsExamplePicOne != null) {
            String carGoodsExampleUrl = "https://cdn.example/images/miniAppDrive/car_goods.jpg";
            GlideUtils.glideShowCornersImage(mIvUploadCarGoodsExamplePicOne, carGoodsExampleUrl, WindowUtils.dp2px(getContext(), 8), R.mipmap.ic_image_load_error_placeholder_tag);
        }
    }

    //    获取当前运单下所有分单信息
    final void getSplitOrderData(boolean isRefresh) {
        // A first load covers the page with the loading state; a refresh leaves the content in
        // place and uses the refresh indicator.
        if (!isRefresh) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(new SplitOrderDetailsRequest(getActivity(), mOrderId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                SplitOrderDetailsDataBean mSplitOrderDetailsDataBean = GsonUtils.format(data, SplitOrderDetailsDataBean.class);

                mOrderState = mSplitOrderDetailsDataBean.getOrderState();
                mIsManyTime = mSplitOrderDetailsDataBean.getIsManyTime() > 0;
                // mIsAuto is true when the server field equals 0.
                mIsAuto = mSplitOrderDetailsDataBean.getIsAuto() == 0;
                mExesUnit = mSplitOrderDetailsDataBean.getShipperGoodsExesUnit();
                quantityLimit = mSplitOrderDetailsDataBean.getQuantityLimit();

                // The adapter receives the freshly stored flags together with the rows, so they
                // must be assigned before this call.
                mSubWaybillListAdapter.addFirstData(mIsManyTime, mIsAuto, mOrderState, mCarPlateNumber, mExesUnit, mSplitOrderDetailsDataBean.getData());
                updateTransportActionVisibility(mSplitOrderDetailsDataBean.getShipperGoodsTransportType());

                // History orders never show the upload tips and only allow viewing images;
                // otherwise the tips area is visible for drivers from state 2 on, and the
                // long-press hint follows canEditReceiptInfo.
                if (mIsHistoryOrder) {
                    mClUploadInfoTipsArea.setVisibility(View.GONE);
                    mTvUploadTips.setText("提示: 图片点击可查看大图");
                } else {
                    mClUploadInfoTipsArea.setVisibility(
                            (mOrderState > 1 && mIsDriver) ? View.VISIBLE : View.GONE
                    );

                    mTvUploadTips.setText(canEditReceiptInfo() ? "提示: 图片点击可查看大图，长按可替换" : "提示: 图片点击可查看大图");
                }
                if (isRefresh) {
                    finishRefreshSuccess();
                } else {
                    showRootComplete();
                }
                // Runs after the state fields are updated, because canEditReceiptInfo reads them.
                playTips();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (isRefresh)
                    finishRefreshFailure();
                else {
                    // On a first-load failure the server message replaces the page, together with
                    // a retry that reloads in first-load mode.
                    showRootTips(errorMessage, refreshLayout -> getSplitOrderData(false));
                }
            }
        });
    }

    // 可编辑回单时只提示一次
    private void playTips() {
        // The flag is set even when no prompt is posted, so the prompt only ever comes from the
        // first successful load. Example: first load in state 1 gives no prompt; a later refresh
        // in state 2 still gives none.
        if (canEditReceiptInfo() && !isPlayedTips) {
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请及时上传磅单并填写页面信息，人工审核通过后可在钱包内查看运费"));
        }
        isPlayedTips = true;
    }

    /**
     * History orders are never editable; in the abnormal-order view only the driver may edit.
     * Otherwise the driver may edit in states 2 to 6, so state 6 gives true and state 7 gives
     * false.
     */
    private boolean canEditReceiptInfo() {
        if (mIsHistoryOrder) {
            return false;
        }
        if (mEnterAbnormalOrder) {
            return mIsDriver;
        }
        return mOrderState >= 2 && mOrderState <= 6 && mIsDriver;
    }

    private void updateTransportActionVisibility(int shipperGoodsTransportType) {
        if (mLlTransportActions == null) {
            return;
        }
        // The buttons appear only for a current order viewed by its driver in state 2, and only
        // when it is multi-trip or its transport type is 7.
        boolean isCurrentOrder = !mIsHistoryOrder && !mEnterAbnormalOrder;
        boolean visible = isCurrentOrder
                && mIsDriver
                && mOrderState == 2
                && (mIsManyTime || shipperGoodsTransportType == 7);
        mLlTransportActions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void endTodayTransport() {
        // Ending the day always acts on the last split row, and a warning is shown if there is
        // none or it has no id.
        OrderSplitListBean splitBean = mSubWaybillListAdapter != null ? mSubWaybillListAdapter.getLastSplitItem() : null;
        if (splitBean == null || DataUtils.isNullString(splitBean.getOrderSplitId())) {
            ToastUtils.show(Mode.WARN, "未找到分单信息");
            return;
        }
        OrderSplitListBean currentSplitBean = splitBean;
        new CommonDialog.Builder(getContext())
                .setTitle("结束本天运输")
                .setContent("确定要结束本天运输吗?")
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> NetUtils.getInstance().startRequest(new ArriveOrderRequest(getActivity(), 1, mOrderId, currentSplitBean.getOrderSplitId()), getLoadingDialog(), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show(Mode.SUCCESS, "操作成功");
                        // On success, other screens are told through EventBus to refresh, switch
                        // tabs and reset upload status, and a voice prompt is posted. Any open
                        // ConfirmDeliveryActivity is then closed along with this page.
                        EventBus.getDefault().post(new RefreshDataEvent(1001));
                        EventBus.getDefault().post(new ChangeWaybillTabEvent(1));
                        EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(false));
                        EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "订单已送达，人工审核通过后可在钱包内查看运费"));
                        ActivityManager.getInstance().finishActivity(ConfirmDeliveryActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // A business-license error goes to the helper flow with no toast. For
                        // other errors, codes 1 and 2 also trigger a silent refresh to resync the
                        // page's state.
                        if (BusinessLicenseOrderHelper.isBusinessLicenseApiErrorMessage(errorMessage)) {
                            BusinessLicenseOrderHelper.handleBusinessLicenseMissingAfterEndDay(getCurrentActivity(), mOrderId, null, mCarPlateNumber, errorMessage);
                            return;
                        }
                        ToastUtils.show(Mode.ERROR, errorMessage);
                        if (errorCode == 1 || errorCode == 2) {
                            getSplitOrderData(true);
                        }
                    }
                })).show();
    }

    /**
     * Confirming opens the next-trip confirmation screen for this order; no request is sent from
     * here.
     */
    private void openNextTransport() {
        new CommonDialog.Builder(getContext())
                .setTitle("开启下趟运输")
                .setContent("确定要开启下趟运输吗?")
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> NextSplitOrderConfirmationActivity.start(getCurrentActivity(), mOrderId))
                .show();
    }
}

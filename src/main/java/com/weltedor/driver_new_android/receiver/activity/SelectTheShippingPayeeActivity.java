/*
 * Lets a driver choose who collects payment for a vehicle, in a mode set by the start overload
 * used. Mode 0 returns the choice straight to the caller. Mode 1 first submits it for one order
 * with AddOrderReceiverRequest. initCreate checks the intent extras, then initList wires the
 * adapter and the refresh and load-more callbacks, and getReceiverListData fills the list page by
 * page while tracking mNowPage. List buttons unbind a receiver or pick one, and the bottom button
 * picks the current user only when the list is empty. Each pick ends in setProxyDriver, which puts
 * id, name, phone and an isOneSelf flag into the result intent.
 */
package com.weltedor.driver_new_android.receiver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.receiver.adapter.ReceiverListAdapter;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.driver_new_android.receiver.bean.ReceiverListDataBean;
import com.weltedor.driver_new_android.receiver.dialog.ConfirmSelectPayeeTipsDialog;
import com.weltedor.driver_new_android.receiver.request.DeleteReceiverRequest;
import com.weltedor.driver_new_android.receiver.request.GetBindReceiverRequest;
import com.weltedor.driver_new_android.waybill.request.AddOrderReceiverRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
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

import java.util.List;

/**
 * 选择货款代收人页面
 */
public class SelectTheShippingPayeeActivity extends NormalActivity {

    /**
     * Intent Key
     */
    private static final String KEY_CAR_ID = "carId";
    private static final String KEY_MODE = "mode";
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_ACCOUNT_TYPE = "accountType";
    /**
     * The three public keys name the extras of the result intent built by setProxyDriver, so
     * callers read the chosen receiver with them.
     */
    public static final String KEY_PROXY_DRIVER_ID = "proxyDriverId";
    public static final String KEY_PROXY_DRIVER_NAME = "proxyDriverName";
    public static final String KEY_PROXY_DRIVER_PHONE = "proxyDriverPhone";

    private RecyclerView mRvReceiverList;

    private ReceiverListAdapter mReceiverListAdapter;

    private ShapeTextView mTvInviteNewReceiver;
    private ShapeButton mBtnTakeMyself;


    private String mCarId;

    /**
     * 0 选择代收人 / 1 更换订单代收人
     */
    private int mMode;
    /**
     * Set only by the mode 1 overload, and read only when mMode is above 0.
     */
    private String mOrderId;

    private String mPlatformId;
    /**
     * -1 marks a missing extra in initCreate. The value 4 turns on the adapter flag and the extra
     * checks in the function button handler.
     */
    private int mAccountType;

    /**
     * Page last reported by the server. Load-more asks for mNowPage + 1, while first load and
     * refresh ask for page 1.
     */
    private int mNowPage = 1;


    /**
     *
     * @param context 上下文
     * @param carId 车辆ID
     * @param orderId 运单ID
     * @param accountType 账户类型
     */
    public static void start(BaseActivity context, String carId, String orderId, String platformId, int accountType, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, SelectTheShippingPayeeActivity.class);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_MODE, 1);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        context.startActivityForResult(intent, callback);
    }

    /**
     *
     * @param context 上下文
     * @param carId 车辆ID
     * @param accountType 账户类型
     */
    public static void start(BaseActivity context, String carId,String platformId, int accountType, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, SelectTheShippingPayeeActivity.class);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_MODE, 0);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        context.startActivityForResult(intent, callback);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_select_the_shipping_payee;
    }

    @Override
    protected void initView() {
        setPageTitle("选择代收人");
        mRvReceiverList = findViewById(R.id.rv_receiver_list);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        //读取页面参数
        mCarId = getString(KEY_CAR_ID);
        // A missing mode extra falls back to 0, the plain return-the-choice mode.
        mMode = getInt(KEY_MODE, 0);
        mOrderId = getString(KEY_ORDER_ID);
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAccountType = getInt(KEY_ACCOUNT_TYPE, -1);
        // An empty car or platform id, or the -1 account type sentinel, shows an error and stops.
        // initList then never runs, and the bottom button stays hidden because only a successful
        // first load shows it.
        if (DataUtils.isNullString(mCarId) || DataUtils.isNullString(mPlatformId) || mAccountType == -1) {
            showRootTips("参数异常", null);
            return;
        }
        initList();
        // Mode 0 marks this as the first load, which shows the full-page loading state.
        getReceiverListData(0);
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightLayout) {
        int buttonPadding = WindowUtils.dp2px(getContext(), 15);
        // Passes this activity as the listener, so taps reach onClick, which compares the view
        // against this field.
        mTvInviteNewReceiver = createTextButton(buttonPadding, buttonPadding, this);
        mTvInviteNewReceiver.setText("邀请");
        mTvInviteNewReceiver.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        addButton(rightLayout, mTvInviteNewReceiver, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        int cornerRadius = WindowUtils.dp2px(getContext(), 10);
        int buttonPadding = WindowUtils.dp2px(getContext(), 15);
        int margin = WindowUtils.dp2px(getContext(), 15);
        int marginBottom = WindowUtils.dp2px(getContext(), 30);
        mBtnTakeMyself = new ShapeButton(getContext());
        // Hidden until the first load succeeds. This keeps it from being tapped before the adapter
        // exists.
        mBtnTakeMyself.setVisibility(View.GONE);
        mBtnTakeMyself.setText("自己收款");
        mBtnTakeMyself.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornerRadius)
                .intoBackground();
        mBtnTakeMyself.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        mBtnTakeMyself.setGravity(Gravity.CENTER);
        mBtnTakeMyself.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        mBtnTakeMyself.setTextSize(16);
        // Routes taps to onClick, which tells this button apart by reference.
        setOnClickListener(mBtnTakeMyself);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, marginBottom);
        bottomLayout.addView(mBtnTakeMyself, layoutParams);
    }

    private void initList() {
        mRvReceiverList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The second flag is true only for account type 4.
        mReceiverListAdapter = new ReceiverListAdapter(false, mAccountType == 4);
        mRvReceiverList.setAdapter(mReceiverListAdapter);

        mReceiverListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            // The row is read from the adapter's data at tap time, and position stays captured in
            // the lambdas below.
            ReceiverDataBean dataBean = mReceiverListAdapter.getData().get(position);
            if (viewId == R.id.btn_unbind_receiver) {
                // Only audit state 2 allows unbinding here, after a reason is entered. Every other
                // state gets a dialog that points to customer service instead.
                if (dataBean.getAuditState() == 2) {

                    new CommonIncludeEditTextDialog.Builder(getContext())
                            .setTitle("提示")
                            .setContent("是否要解除" + dataBean.getReceiverName() + "【" + dataBean.getCarPlateNumber() + "】与您的代收人绑定关系?")
                            .setEnterHint("请输入解绑原因")
                            .setConfirmBtnText("确定解绑")
                            .setNullDataTips("请输入解绑原因")
                            .setListener(reason
                                    -> NetUtils.getInstance().startRequest(new DeleteReceiverRequest(getActivity(), dataBean.getId(), dataBean.getReceiverId(), reason), getLoadingDialog()
                                    , (successMessage, data) -> {
                                        ToastUtils.show(Mode.SUCCESS, successMessage);
                                        // The row is removed locally instead of reloading. When
                                        // the last row goes, a mode 0 reload runs so that the
                                        // empty-list tip appears.
                                        mReceiverListAdapter.remove(position);
                                        if (mReceiverListAdapter.getData().size() <= 0) {
                                            getReceiverListData(0);
                                        }
                                    })
                    )
                            .show();

                } else {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("代收关系暂不可自主解绑，如需解绑，请联系平台客服处理")
                            .setCancelBtnText(R.string.str_customer_service)
                            .setConfirmBtnText(R.string.str_confirm_text)
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onCancel() {
                                    // The cancel button is labelled as customer service and dials
                                    // it. Confirm only closes the dialog.
                                    CallPhoneUtils.callCustomerServicePhone(getActivity());
                                }

                                @Override
                                public void onConfirm() {

                                }
                            })
                            .show();
                }
            } else if (viewId == R.id.btn_function) {
                // For account type 4, a driver type of 1 or a bank auth state other than 1 shows a
                // blocking dialog. Each return skips the confirm dialog below.
                if (mAccountType == 4) {
                    if (dataBean.getDriverType() == 1) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent(R.string.str_proxy_driver_not_use_tips)
                                .setConfirmBtnText(R.string.str_customer_service)
                                .setCancelBtnText("关闭")
                                .setListener(() -> {
                                    //客户服务
                                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                })
                                .show();
                        return;
                    }
                    if (dataBean.getBankAuthState() != 1){
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("代收关系需要授权，请联系平台客服400-0000000转0为您授权")
                                .setCancelBtnText(R.string.str_cancel_text)
                                .setConfirmBtnText(R.string.str_customer_service)
                                .setListener(() -> {
                                    //客户服务
                                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                })
                                .show();
                        return;
                    }
                }

                // The third argument is true only when the audit state is 0.
                new ConfirmSelectPayeeTipsDialog.Builder(getContext())
                        .setReceiverInfo(dataBean.getReceiverName(), dataBean.getReceiverPhone(), dataBean.getAuditState() == 0)
                        .setListener(() -> {
                            //设置所选代收人
                            setProxyDriver(dataBean.getReceiverId(), dataBean.getReceiverName(), dataBean.getReceiverPhone(), false);

                        })
                        .show();
            }
        });
        // Refresh reloads page 1 (mode 1), and load-more asks for the next page (mode 2).
        setOnRefreshListener(refreshLayout -> {
            //进行刷新数据请求
            getReceiverListData(1);
        });
        setOnLoadMoreListener(refreshLayout -> {
            //进行加载数据请求
            getReceiverListData(2);
        });
        //关闭自动加载更多
        setEnableAutoLoadMore(false);
    }


    //==============================================================================================
    // 以下是业务请求方法
    //==============================================================================================

    /**
     * 获取司机绑定的代收人列表
     *
     * @param mode model=0：首次进入,model=1:刷新,model=2:加载更多
     */
    private void getReceiverListData(int mode) {
        if (mode == 0) {
            // Only the first load uses the full-page loading state. Refresh and load-more rely on
            // the refresh layout's own indicators.
            showRootLoading();
        }
        // Only mode 2 moves forward: after page 3 has loaded, it asks for page 4. Modes 0 and 1
        // always ask for page 1.
        GetBindReceiverRequest request = new GetBindReceiverRequest(getActivity(), mCarId, mPlatformId, mAccountType, mode == 2 ? mNowPage + 1 : 1);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                ReceiverListDataBean model = GsonUtils.format(json, ReceiverListDataBean.class);
                // The page comes from the server's current field, not from a local increment, so a
                // failed load-more leaves mNowPage unchanged.
                mNowPage = model.getCurrent();
                List<ReceiverDataBean> receiverData = model.getData();
                if (mode > 1) {
                    mReceiverListAdapter.addData(receiverData);
                    // Fewer than 20 rows is treated as the last page. For example, 7 rows ends
                    // load-more, while 20 keeps it enabled.
                    if (receiverData.size() < 20) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }
                } else {
                    // First load and refresh replace the whole list instead of appending.
                    mReceiverListAdapter.setNewData(model.getData());
                    if (mode == 0) {
                        if (mReceiverListAdapter.getData().size() > 0) {
                            showRootComplete();
                        } else {
                            showRootTips("暂未绑定任何代收人\n可点击右上角邀请代收人", null);
                        }
                        // On first load, only a short page is marked as having no more data. A
                        // full page leaves load-more enabled without calling finishRefreshSuccess.
                        if (receiverData.size() < 20) {
                            finishRefreshWithNoMoreData();
                        }
                        // Shown even when the list is empty, which is how a driver with no bound
                        // receivers reaches self-collection.
                        mBtnTakeMyself.setVisibility(View.VISIBLE);
                    } else {
                        if (receiverData.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                        // A refresh that comes back empty swaps the list for the empty-list tip.
                        if (mReceiverListAdapter.getData().size() <= 0) {
                            showRootTips("暂未绑定任何代收人\n可点击右上角邀请代收人", null);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (mode == 0) {
                    // Tapping the error view retries the first load with mode 0.
                    showRootTips(errorMessage, view -> getReceiverListData(0));
                } else {
                    if (mode > 1) {
                        finishLoadMoreFailure();
                    } else {
                        finishRefreshFailure();
                    }
                }
            }
        });
    }


    /**
     * 更换当前代收款人
     *
     * @param driverId 代收人ID
     */
    private void setProxyDriver(String driverId, String receiverName, String receiverPhone, boolean isOneSelf) {
        // The result intent is built before the branch, so both modes return the same extras.
        Intent intent = new Intent();
        intent.putExtra(KEY_PROXY_DRIVER_ID, driverId);
        intent.putExtra(KEY_PROXY_DRIVER_NAME, receiverName);
        intent.putExtra(KEY_PROXY_DRIVER_PHONE, receiverPhone);
        // This key is a literal and not one of the public constants, so callers have to read it by
        // the same string.
        intent.putExtra("isOneSelf", isOneSelf);
        if (mMode > 0) {
            // In mode 1, the result is set only from the success callback of the order request.
            NetUtils.getInstance().startRequest(new AddOrderReceiverRequest(getActivity(), mOrderId, driverId), getLoadingDialog()
                    , (successMessage, data) -> {
                        ToastUtils.show(Mode.SUCCESS, successMessage);
                        setActivityResult(intent);
                    });
        } else {
            // In mode 0, the choice is returned at once with no network call.
            setActivityResult(intent);
        }
    }

    //==============================================================================================
    // 以下是系统回调方法
    //==============================================================================================

    @Override
    public void updateData(RefreshDataEvent refreshData) {
        // An UPDATE_RECEIVER_LIST_DATA event reloads from page 1 with the full-page loading state.
        // Other event types are ignored.
        if (refreshData.getEventType() == EventConfig.UPDATE_RECEIVER_LIST_DATA) {
            getReceiverListData(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvInviteNewReceiver) {
            // Opens the invite page with only the car id.
            AddReceiverActivity.start(getCurrentActivity(), mCarId);
        } else if (v == mBtnTakeMyself) {
            //自己收款
            if (mReceiverListAdapter.getData().size() <= 0){
                // The current user becomes the receiver only when no receiver rows are loaded. The
                // user's own stored id, name and phone are used, with isOneSelf set to true.
                setProxyDriver(UserInfoData.getUserId(), UserInfoData.getUserName(false), UserInfoData.getUserPhone(), true);
            }else {
                CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(getContext())
                        .setTitle("提示");
                String tips = "当前车辆存在一个或多个代收关系，请先解除所有代收关系后再设置自己为代收";
                // Mode 1 adds a note about setting the order temporarily, plus a customer-service
                // cancel button. Mode 0 sets no cancel text here.
                if (mMode == 1){
                    tips += "\n如需要临时设置当前订单为自己收款，请联系平台客服处理";
                    dialogBuilder.setCancelBtnText(R.string.str_customer_service);
                }
                dialogBuilder
                        .setContent(tips)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onCancel() {
                                // Dials customer service from the cancel button. onConfirm only
                                // closes the dialog.
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                            }

                            @Override
                            public void onConfirm() {

                            }
                        })
                        .show();
            }
        }
    }
}

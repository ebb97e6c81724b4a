/*
 * Loads a goods source by its code, lets the user pick a car and then one of that car's drivers,
 * and submits the assignment. initCreate reads the extras and calls searchSource, which fills the
 * route, goods and price views and only then reveals the submit button. Picking a car clears the
 * chosen driver and preloads that car's drivers into the picker. Picking the current user as
 * driver switches the page into self-take-order mode, which changes the button label, skips the
 * signature check and, on success, opens order confirmation instead of just closing.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.CarUseAuditListActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.ShowCompanySupplyListActivity;
import com.weltedor.driver_new_android.home.activity.SupplyOfGoodsDetailActivity;
import com.weltedor.driver_new_android.home.bean.SupplyOfGoodsDetailDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.WaybillUtils;
import com.weltedor.driver_new_android.waybill.bean.DriverListByCarrierDataBean;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverAcrSetDriverRequest;
import com.weltedor.driver_new_android.waybill.request.GetDriverListByCarrierRequest;
import com.weltedor.driver_new_android.waybill.request.GetShipperGoodsByCodeRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货源指派
 */
public class ConsentToAssignmentActivity extends NormalActivity {

    /**
     * Hands off to HomeUtils.openTakeOrderConfirmation with the goods source code and false; it
     * does not build an intent for this class itself.
     */
    public static void start(BaseActivity activity, String goodsSourceCode) {
        HomeUtils.openTakeOrderConfirmation(activity, goodsSourceCode, false);
    }

    /**
     * {@link TextView}
     * 费用
     */
    private TextView mTvDriverPrice;

    /**
     * {@link TextView}
     * 起点地址
     */
    private TextView mTvStartAddress;

    /**
     * {@link TextView}
     * 终点地址
     */
    private TextView mTvEndAddress;

    /**
     * {@link TextView}
     * 货物信息
     */
    private TextView mTvGoodsDesc;

    /**
     * {@link TextView}
     * 原单ID
     */
    private TextView mTvShipperGoodsId;

    /**
     * {@link TextView}
     * 订单代理人
     */
    private TextView mTvOrderProxyPeople;

    /**
     * {@link ShapeTextView}
     * 选择车辆
     */
    private ShapeTextView mTvSelectOrderCarPlateNumber;

    /**
     * {@link ShapeTextView}
     * 选择司机
     */
    private ShapeTextView mTvSelectDriver;

    /**
     * {@link ShapeButton}
     * 提交
     */
    private ShapeButton mBtnSubmit;

    /**
     * 货源code
     */
    private String mGoodsSourceCode;

    /**
     * 订单Id
     */
    private String mOrderId;

    /**
     * 选择司机的弹窗
     */
    private OptionsPickerView<DriverListByCarrierDataBean.DataBean> mSelectDriverDialog;

    /**
     * 选择的司机list
     */
    private List<DriverListByCarrierDataBean.DataBean> mDriverList;

    /**
     * 车辆id
     */
    private String mCarId;

    /**
     * 车牌号码
     */
    private String mCarPlateNumber;

    /**
     * 司机id
     */
    private String mDriverId;

    /**
     * 是否是自己接单
     */
    private boolean isOneselfTakeOrder = false;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_consent_to_assignment;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("货源指派");
        initControl();
        // options1 indexes mDriverList, the same list handed to the picker through setPicker in
        // getDriverListByCarrier, so the picker is only shown after that list has been loaded.
        mSelectDriverDialog = new OptionsPickerViewBuilder<DriverListByCarrierDataBean.DataBean>(getCurrentActivity(), (options1, option2, options3, v) -> {
            DriverListByCarrierDataBean.DataBean driverBean = mDriverList.get(options1);
            mDriverId = driverBean.getDriverId();
            mTvSelectDriver.setText(driverBean.getDriverName());
            // Choosing the logged-in user's own id sets isOneselfTakeOrder, which onClick uses to
            // skip the signature check and to open order confirmation after submitting.
            if (UserInfoData.getUserId().equals(mDriverId)) {
                mBtnSubmit.setText("下一步 同意协议并接单");
                isOneselfTakeOrder = true;
            } else {
                mBtnSubmit.setText("确认指派");
                isOneselfTakeOrder = false;
            }
        }).setTitleText("选择驾驶员").build();
        // The proxy shown is always the logged-in user's name.
        mTvOrderProxyPeople.setText(UserInfoData.getUserName(false));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mGoodsSourceCode = getString("goodsSourceCode");
        mOrderId = getString("orderId");
        // Loading proceeds when at least one extra is non-empty; the detail request sends only
        // mGoodsSourceCode, while mOrderId is sent later with the assignment request.
        if (!DataUtils.isNullString(mGoodsSourceCode) || !DataUtils.isNullString(mOrderId)) {
            searchSource();
        } else {
            showRootTips("参数异常", null);
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {
        // The 10dp value is used only as the button's corner radius.
        int btnHeight = WindowUtils.dp2px(getContext(), 10);
        int btnPadding = WindowUtils.dp2px(getContext(), 15);
        int btnLayoutMargin = WindowUtils.dp2px(getContext(), 15);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(btnHeight).intoBackground();
        mBtnSubmit.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        mBtnSubmit.setText("确认指派");
        mBtnSubmit.setTextSize(16);
        // Kept hidden until searchSource succeeds, so the user cannot submit before the goods
        // details are shown.
        mBtnSubmit.setVisibility(View.GONE);
        // The button is created in code without an id, so onClick recognises it by reference
        // rather than by view id.
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams bottomLayoutChildLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutChildLayoutParams.setMargins(btnLayoutMargin, btnLayoutMargin, btnLayoutMargin, btnLayoutMargin);
        contentBottomLayout.addView(mBtnSubmit, bottomLayoutChildLayoutParams);
    }

    private void initControl() {
        mTvDriverPrice = findViewById(R.id.tv_driver_price);
        mTvStartAddress = findViewById(R.id.tv_start_address);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        mTvGoodsDesc = findViewById(R.id.tv_goods_desc);
        mTvShipperGoodsId = findViewById(R.id.tv_shipper_goods_id);

        mTvOrderProxyPeople = findViewById(R.id.tv_order_proxy_people);
        mTvSelectOrderCarPlateNumber = findViewById(R.id.tv_select_order_car_plate_number);
        mTvSelectDriver = findViewById(R.id.tv_select_driver);

        // Both selectors route to onClick, which tells them apart by view id.
        setOnClickListener(R.id.tv_select_order_car_plate_number, R.id.tv_select_driver);

    }

    private void searchSource() {
        // The root loading view stays until onSuccess calls showRootComplete or onFailure replaces
        // it with a dialog or tips.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetShipperGoodsByCodeRequest(getActivity(), mGoodsSourceCode), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String successJson) {
                SupplyOfGoodsDetailDataBean.DataBean detailDataBean = GsonUtils.format(successJson, SupplyOfGoodsDetailDataBean.class).getData();
                String startCity = "";
                // Appending the getter result to an empty string turns it into a String, so
                // formatCity always receives a non-null argument.
                startCity += detailDataBean.getShipperGoodsFormCity();
                String startArea = "";
                startArea += detailDataBean.getShipperGoodsFormArea();
                mTvStartAddress.setText(OtherUtils.formatCity(startCity) + startArea);

                String endCity = "";
                endCity += detailDataBean.getShipperGoodsToCity();
                String endArea = "";
                endArea += detailDataBean.getShipperGoodsToArea();
                mTvEndAddress.setText(OtherUtils.formatCity(endCity) + endArea);
                setGoodsInfo(detailDataBean);
                mBtnSubmit.setVisibility(View.VISIBLE);
                showRootComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code -1 shows a non-cancelable dialog whose only button closes the page; any
                // other failure shows tips whose action reruns searchSource.
                if (code == -1) {
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(msg)
                            .setConfirmBtnText("知道了")
                            .setListener(() -> {
                                finish();
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    showRootTips(msg, layout -> searchSource());
                }
            }
        });
    }

    private void setGoodsInfo(SupplyOfGoodsDetailDataBean.DataBean detailDataBean) {
        String goodsUnit = "";
        goodsUnit += detailDataBean.getShipperGoodsExesUnit();
        String detailTypeName = "";
        detailTypeName += detailDataBean.getShipperGoodsDetailTypeName();
        // Parts are joined with spaced bars, e.g. type, length with 米, car model, then the
        // remaining quantity followed by the unit.
        mTvGoodsDesc.setText(detailTypeName + "  |  " + detailDataBean.getShipperGoodsCarLength() +
                "米  |  " + detailDataBean.getShipperGoodsNeedCarModel() + "  |  货物剩余" +
                detailDataBean.getShipperGoodsActualNum() + goodsUnit);
        // Rounds to at most four decimals and drops trailing zeros: 3.14159 gives 3.1416, while
        // 100 becomes 100.0000, strips to 1E+2 and toPlainString prints it as 100.
        String priceStr = BigDecimal.valueOf(detailDataBean.getPrice()).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        SpannableString ss = new SpannableString(priceStr + "元/" + goodsUnit);
        // The colour, 22dp size and bold spans cover only the price digits, so the trailing 元/unit
        // text keeps the view's default style.
        ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(22, true), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDriverPrice.setText(ss);
        // Appending an empty string converts the id to text whatever its type.
        mTvShipperGoodsId.setText(detailDataBean.getShipperGoodsId() + "");
    }

    private void getDriverListByCarrier(boolean isShowSelectDriverDialog) {
        // Each call replaces mDriverList and the picker data, so drivers from a previously chosen
        // car are not reused.
        NetUtils.getInstance().startRequest(new GetDriverListByCarrierRequest(getActivity(), mCarId), getLoadingDialog(), successJson -> {
            mDriverList = GsonUtils.format(successJson, DriverListByCarrierDataBean.class).getData();
            mSelectDriverDialog.setPicker(mDriverList);
            // With no drivers, the dialog offers to open the binding page for the selected plate
            // instead of showing an empty picker; this happens whether or not the caller asked for
            // the picker.
            if (mDriverList.size() > 0) {
                if (isShowSelectDriverDialog) {
                    mSelectDriverDialog.show();
                }
            } else {
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent("所选车辆无可用驾驶员，是否立即跳转到绑定关系管理页面添加驾驶员?")
                        .setCancelBtnText("否")
                        .setConfirmBtnText("是")
                        .setListener(() -> CarUseAuditListActivity.start(getCurrentActivity(), mCarPlateNumber))
                        .show();
            }
        });
    }

    /**
     * Closes the goods detail page, the company supply list and this page through ActivityManager,
     * so going back from order confirmation does not return to them.
     */
    private void finishActivities() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(SupplyOfGoodsDetailActivity.class);
        classes.add(ShowCompanySupplyListActivity.class);
        classes.add(ConsentToAssignmentActivity.class);
        for (int i = 0; i < classes.size(); i++) {
            ActivityManager.getInstance().finishActivity(classes.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit) {
            // Checks run in order: car, then driver, then the signature state; the first one that
            // fails shows its warning and stops the submit.
            if (DataUtils.isNullString(mCarId)) {
                ToastUtils.show(Mode.WARN, "请选择车辆");
                return;
            }
            if (DataUtils.isNullString(mDriverId)) {
                ToastUtils.show(Mode.WARN, "请选择驾驶员");
                return;
            }
            // The signature check applies only when assigning to another driver; states 1 and 2
            // let the assignment go ahead.
            if (!isOneselfTakeOrder && UserInfoData.getSignatureHandleState() != 1 && UserInfoData.getSignatureHandleState() != 2) {
                WaybillUtils.showUploadSignatureHandleTips(getCurrentActivity(), true, 1);
                return;
            }
            NetUtils.getInstance().startRequest(new DriverAcrSetDriverRequest(getActivity(), mOrderId, mDriverId, mCarId, mCarPlateNumber), getLoadingDialog(), successJson -> {
                // The refresh event with code 1001 is posted before branching, so listeners
                // refresh in both the self and the other-driver case.
                EventBus.getDefault().post(new RefreshDataEvent(1001));
                DriverTakeOrderDataBean driverTakeOrderDataBean = GsonUtils.format(successJson, DriverTakeOrderDataBean.class);
                if (isOneselfTakeOrder) {
                    // Order confirmation gets the order id returned by the server, not mOrderId.
                    OrderConfirmationActivity.start(getCurrentActivity(), driverTakeOrderDataBean.getData().getOrderId(), mGoodsSourceCode);
                    finishActivities();
                } else {
                    ToastUtils.show(Mode.SUCCESS, driverTakeOrderDataBean.getMessage());
                    finish();
                }
            });
        } else {
            int id = v.getId();
            if (id == R.id.tv_select_order_car_plate_number) {
                SelectCarListActivity.start(getCurrentActivity(), (resultCode, data) -> {
                    // Only an OK result carrying data updates the car; cancelling leaves the
                    // previous car and driver as they were.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            mCarId = data.getStringExtra("carId");
                            mCarPlateNumber = data.getStringExtra("carPlateNumber");
                            mTvSelectOrderCarPlateNumber.setText(mCarPlateNumber);
                            // The driver is cleared because the valid drivers depend on the car;
                            // the list is then fetched without opening the picker.
                            mDriverId = "";
                            mTvSelectDriver.setText("");
                            getDriverListByCarrier(false);
                        }
                    }
                });
            } else if (id == R.id.tv_select_driver) {
                if (!DataUtils.isNullString(mCarId)) {
                    // A cached non-empty list opens the picker at once; otherwise the list is
                    // fetched and the picker opens if it is non-empty.
                    if (mDriverList != null && mDriverList.size() > 0) {
                        mSelectDriverDialog.show();
                    } else {
                        getDriverListByCarrier(true);
                    }
                } else {
                    ToastUtils.show(Mode.WARN, "请先选择车辆");
                }
            }
        }
    }
}

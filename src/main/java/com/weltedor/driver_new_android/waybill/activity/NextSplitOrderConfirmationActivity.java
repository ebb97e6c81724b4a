/*
 * Opens the next trip of a split waybill. start() launches the screen with the order id. On
 * create, the screen loads the waybill's agreement, shows its number and loading address, and
 * hands the offered unloading addresses to the SelectAddressDialog. The dialog's callback stores
 * the driver's pick in mEndAddressData and prints it. Submitting copies that address into a
 * DriverStartNextOrderSplitRequest; on success it posts an order refresh on the EventBus and
 * closes the screen. A failed load shows a retry tip that repeats the whole load.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.driver_new_android.waybill.bean.OrderAgreementDataBean;
import com.weltedor.driver_new_android.waybill.dialog.SelectAddressDialog;
import com.weltedor.driver_new_android.waybill.request.DriverStartNextOrderSplitRequest;
import com.weltedor.driver_new_android.waybill.request.GetOrderAgreementRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认下趟运输：为拆分运单的下一趟选择卸车地并开启
 */
public class NextSplitOrderConfirmationActivity extends NormalActivity {

    /**
     * Key shared by start() and initCreate() for the order id extra; both sides must use the same
     * string.
     */
    private static final String KEY_ORDER_ID = "orderId";

    public static void start(BaseActivity activity, String orderId) {
        Intent intent = new Intent(activity, NextSplitOrderConfirmationActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    private TextView mTvOrderNum;
    private TextView mTvStartAddress;
    private TextView mTvEndAddress;
    private SelectAddressDialog mSelectAddressDialog;
    /**
     * The unloading place chosen for the next trip; null until the driver picks one.
     */
    private GroupAddressBean mEndAddressData;
    private String mOrderId;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_next_split_order_confirmation;
    }

    @Override
    protected void initView() {
        setPageTitle("开启下趟运输");
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvStartAddress = findViewById(R.id.tv_start_address);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        // The callback runs on every pick, so a later pick replaces the earlier one; the label
        // joins formatted city, area and street with no separator.
        mSelectAddressDialog = new SelectAddressDialog(getContext(), "请选择卸车地", addressData -> {
            mEndAddressData = addressData;
            mTvEndAddress.setText(OtherUtils.formatCity(addressData.getToCity()) + addressData.getToArea() + addressData.getToAddress());
        });
        // Both views route to onClick below, which tells them apart by id.
        setOnClickListener(R.id.tv_end_address, R.id.btn_submit);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the id under the key start() wrote; every request on this screen sends it.
        mOrderId = getString(KEY_ORDER_ID);
        // The dialog's address choices are filled only when this load succeeds.
        getOrderAgreement();
    }

    /**
     * 获取运单的装卸车地
     */
    private void getOrderAgreement() {
        // Covers the page with the loading state until onSuccess or onFailure replaces it.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetOrderAgreementRequest(getActivity(), mOrderId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                showRootComplete();
                // One result feeds both the header and the dialog: the loading address comes from
                // the Form fields, the unloading choices from the address list.
                OrderAgreementDataBean data = GsonUtils.format(result, OrderAgreementDataBean.class);
                mTvOrderNum.setText("运单号：" + data.getOrderNum());
                mTvStartAddress.setText(OtherUtils.formatCity(data.getShipperGoodsFormCity()) + data.getShipperGoodsFormArea() + data.getShipperGoodsFormAddress());
                mSelectAddressDialog.setListData(data.getShipperGoodsSwaybillAdderss());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Retry calls this method again, so the loading cover and the request repeat in
                // full.
                showRootTips(errorMsg, "重试", layout -> getOrderAgreement());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_end_address) {
            mSelectAddressDialog.show();
        } else if (id == R.id.btn_submit) {
            // Without a picked address nothing is sent; the warning toast is the only feedback.
            if (mEndAddressData == null) {
                ToastUtils.show(Mode.WARN, "请选择卸车地");
                return;
            }
            // Every field of the picked address goes across, code and coordinates included, so the
            // place is sent as listed and not only as text.
            DriverStartNextOrderSplitRequest request = new DriverStartNextOrderSplitRequest(getActivity(), mOrderId);
            request.setShipperGoodsToProvince(mEndAddressData.getToProvince());
            request.setShipperGoodsToCity(mEndAddressData.getToCity());
            request.setShipperGoodsToArea(mEndAddressData.getToArea());
            request.setShipperGoodsToAddress(mEndAddressData.getToAddress());
            request.setShipperGoodsToCode(mEndAddressData.getToCode());
            request.setShipperGoodsToLatitude(mEndAddressData.getToLatitude());
            request.setShipperGoodsToLongitude(mEndAddressData.getToLongitude());
            // The loading dialog is passed to the request for its duration; the lambda runs only
            // on success.
            NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, data) -> {
                ToastUtils.show(Mode.SUCCESS, msg);
                // 刷新运单列表
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                finish();
            });
        }
    }
}

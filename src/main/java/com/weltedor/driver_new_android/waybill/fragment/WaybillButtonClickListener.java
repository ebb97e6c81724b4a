/*
 * Routes the action buttons on waybill list rows, by their visible label, to the matching page,
 * dialog or fragment method. Labels are compared with exact equality, so a label that is not
 * listed here does nothing. The cancel, next-trip and delivery-site-change labels ask for
 * confirmation in a dialog first. The split-delivery labels hand off to the fragment, which builds
 * its own dialog. The listener keeps only the fragment, which it uses for context, host activity
 * and shared helpers.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.waybill.activity.CommentActivity;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.NextSplitOrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.adapter.DriverWaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;

class WaybillButtonClickListener implements DriverWaybillListAdapter.OnButtonClickListener {
    final WaybillListFragment waybillListFragment;

    WaybillButtonClickListener(WaybillListFragment waybillListFragment) {
        this.waybillListFragment = waybillListFragment;
    }

    @SingleClick
    @Override
    public void onButtonClick(String btnName, final OrderListDataBean item) {
        if ("申请开票".equals(btnName)) {
            waybillListFragment.applyInvoice(item);
        } else if ("取消运单".equals(btnName)) {
            // Cancellation goes through CancelOrderDialogListener, which is given this listener so
            // it can reach the fragment for the request and the reload.
            new CommonDialog.Builder(waybillListFragment.getContext()).setTitle("确认取消运单").setContent("您确定要取消该运单?").setCancelBtnText(R.string.str_cancel_text).setConfirmBtnText(R.string.str_confirm_text).setListener(new CancelOrderDialogListener(this, item)).show();
        } else if ("待签协议".equals(btnName)) {
            OrderConfirmationActivity.start(waybillListFragment.getAttachActivity(), item.getOrderId(), item.getGoodsSourceCode());
        } else if ("上传磅单".equals(btnName) || "我已装车".equals(btnName)) {
            // Both loading labels share one upload path; the boolean tells the fragment whether
            // the pressed label was the loaded-on-truck one.
            waybillListFragment.uploadReceipt(item, "我已装车".equals(btnName));
        } else if ("确认送达".equals(btnName)) {
            // 轻型/微型车、车长不超过4.2米或危化品车辆
            String type = item.getCarXingshizhengCarType();
            String carXingshizhengUserType = item.getCarXingshizhengUserType();
            // The car length arrives as a string; for example "4.2" parses to 4.2, and since 4.2
            // >= 4.2 the flag below becomes true on length alone.
            double carLength = Double.parseDouble(item.getCarLength());
            // True if any one condition holds: light or mini vehicle type, length of 4.2 or less,
            // or a use type naming hazardous goods; it is passed to the delivery page as its
            // dangerous-goods argument.
            boolean isDangerousGoods = type.contains("轻型") || type.contains("微型") || 4.2 >= carLength ||
                    carXingshizhengUserType.contains("危化品") ||
                    carXingshizhengUserType.contains("危险品");

            // Mode 0 with a null split id is the whole-order delivery, so the sign range and
            // destination come from the order-level fields, unlike the split path in the fragment.
            ConfirmDeliveryActivity.showPage(waybillListFragment.getAttachActivity(),
                    0,
                    item.getOrderId(),
                    null,
                    item.getPlatformId(),
                    item.getAccountType(),
                    item.getDriverPlateNumber(),
                    item.getToSignalRange(),
                    new double[]{item.getToLat(), item.getToLng()},
                    isDangerousGoods,
                    item.getOrderProxDriverId(),
                    item.getOrderTypeTag(),
                    WaybillListFragment.buildDeliveryToAddress(item));
        } else if ("结束本天运输".equals(btnName)) {
            // Types 1 and 0 select the end-of-day and next-trip variants; confirmSplitDelivery
            // treats any positive type as end-of-day.
            waybillListFragment.confirmSplitDelivery(1, item);
        } else if ("打卡开启下趟".equals(btnName)) {
            waybillListFragment.confirmSplitDelivery(0, item);
        } else if ("开启下趟运输".equals(btnName)) {
            new CommonDialog.Builder(waybillListFragment.getContext()).setTitle("开启下趟运输").setContent("确定要开启下趟运输吗?").setCancelBtnText(R.string.str_cancel_text).setConfirmBtnText(R.string.str_confirm_text).setListener(() -> startNextSplitOrder(item)).show();
        } else if ("评价".equals(btnName)) {
            CommentActivity.start(waybillListFragment.getAttachActivity(), item.getOrderNum());
        } else if ("送达地点变更".equals(btnName)) {
            new CommonDialog.Builder(waybillListFragment.getContext()).setTitle("提示").setContent("订单送达地无法卸货?\n请与安途运运营联系").setCancelBtnText(R.string.str_cancel_text).setConfirmBtnText(R.string.str_customer_service).setListener(() -> callCustomerService()).show();
        } else if ("再来一单".equals(btnName)) {
            // Reordering reuses the row's goods source code in the scan-code take-order flow.
            HomeUtils.takeOrderByScanCode(waybillListFragment.getAttachActivity(), item.getGoodsSourceCode(), false);
        }
    }

    private void startNextSplitOrder(OrderListDataBean item) {
        NextSplitOrderConfirmationActivity.start(waybillListFragment.getAttachActivity(), item.getOrderId());
    }

    private void callCustomerService() {
        // Uses requireActivity, which throws if the fragment is no longer attached when the dialog
        // button is pressed; the other branches use getAttachActivity.
        CallPhoneUtils.callCustomerServicePhone(waybillListFragment.requireActivity());
    }
}

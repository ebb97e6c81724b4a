/*
 * Confirms a waybill cancellation from a dialog. On confirm it sends a cancel request for the
 * item's order id while the fragment's loading dialog is shown. On success it toasts the server
 * message, posts a refresh event and reloads page 1 of the list. The fragment is reached through
 * the button listener that built this object.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.request.CancelOrderRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CancelOrderDialogListener implements CommonDialog.OnListener {
    final WaybillButtonClickListener listener;
    final OrderListDataBean item;

    CancelOrderDialogListener(WaybillButtonClickListener waybillButtonClickListener, OrderListDataBean orderListDataBean) {
        this.listener = waybillButtonClickListener;
        this.item = orderListDataBean;
    }

    /**
     * 确定--双击拦截
     */
    @SingleClick
    @Override
    public void onConfirm() {
        NetUtils.getInstance().startRequest(new CancelOrderRequest(listener.waybillListFragment.getActivity(), item.getOrderId()), listener.waybillListFragment.getLoadingDialog(), this::onCancelOrderSuccess);
    }

    /**
     * Runs only after a successful cancel; the reload uses page 1 with isManualRefresh false, so
     * no pull-to-refresh header is finished here.
     */
    private void onCancelOrderSuccess(String msg, Object data) {
        ToastUtils.show(Mode.SUCCESS, msg);
        EventBus.getDefault().post(new RefreshDataEvent(1001));
        listener.waybillListFragment.getData(1, false);
    }
}

/*
 * Handles the server reply to an arrive request sent from the waybill list. On success it parses
 * the reply and shows its message. It then posts four events on the default EventBus in order: a
 * tab change, an upload-status reset, an account-progress check and a voice prompt. The
 * account-progress check is built from the stored order fields plus the reply's isOpen flag. On
 * failure it picks one path, first by error code and then by substrings of the message, and falls
 * back to an error toast. The fragment supplies the context and host activity for every dialog and
 * page start.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.WaybillUtils;
import com.weltedor.driver_new_android.waybill.activity.SubWaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.bean.ArriveOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.helper.BusinessLicenseOrderHelper;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the order id apart from the item so the account-progress event uses the id the request was
 * sent with; in WaybillListFragment both come from item.getOrderId().
 */
class ArriveOrderResponseListener implements OnCompatibleResponseListener {
    final String orderId;
    final OrderListDataBean item;
    final WaybillListFragment waybillListFragment;

    ArriveOrderResponseListener(WaybillListFragment fragment, String orderId, OrderListDataBean item) {
        this.waybillListFragment = fragment;
        this.orderId = orderId;
        this.item = item;
    }

    @Override
    public void onSuccess(String data) {
        // The reply's message and isOpen flag are both read from this parsed bean and feed the
        // toast and the account-progress event below.
        ArriveOrderDataBean dataBean = GsonUtils.format(data, ArriveOrderDataBean.class);
        ToastUtils.show(Mode.SUCCESS, dataBean.getMessage());
        EventBus.getDefault().post(new ChangeWaybillTabEvent(1));
        EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(false));
        // The account check carries the list row's platform, account type, proxy driver and order
        // type tag, alongside the isOpen value that only the reply provides.
        EventBus.getDefault().post(new CheckAccountProgressEvent().setOrderId(this.orderId).setPlatformId(this.item.getPlatformId()).setAccountType(this.item.getAccountType()).setProxyDriverId(this.item.getOrderProxDriverId()).setOrderTypeTag(this.item.getOrderTypeTag()).setIsOpen(dataBean.getIsOpen()));
        EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "订单已送达，人工审核通过后可在钱包内查看运费"));
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Code 302 is tested before any message text, so for it the message is placed into the
        // dialog as the remaining tonnage figure rather than shown as an error sentence.
        if (errorCode == 302) {
            // 剩余可用吨数不足
            new CommonDialog.Builder(waybillListFragment.getContext()).setTitle("无法确认送达").setContent("您当前剩余可用吨数为" + message + "吨，无法送达，请联系平台客服(400-0000000转0)寻求帮助").setCancelBtnText("关闭").setConfirmBtnText("联系客服").setListener(() -> CallPhoneUtils.callCustomerServicePhone(waybillListFragment.getAttachActivity())).show();
        } else if (message.contains("驾驶员手签章")) {
            // Signature cases are matched by substring in this order, so a message naming more
            // than one signature takes the first matching branch; the driver case passes true with
            // kind 0.
            WaybillUtils.showUploadSignatureHandleTips(waybillListFragment.getAttachActivity(), true, 0);
        } else if (message.contains("实际承运人手签章")) {
            // The flag passed here is true only when the logged-in user id equals the order's
            // proxy driver id.
            WaybillUtils.showUploadSignatureHandleTips(waybillListFragment.getAttachActivity(), UserInfoData.getUserId().equals(this.item.getOrderProxDriverId()), 1);
        } else if (message.contains("运输公司电子签章")) {
            // The company e-seal case always passes false with kind 2.
            WaybillUtils.showUploadSignatureHandleTips(waybillListFragment.getAttachActivity(), false, 2);
        } else if (BusinessLicenseOrderHelper.isBusinessLicenseApiErrorMessage(message)) {
            // Business-licence errors are recognised by the helper; the split id argument is null
            // because this listener holds no split id.
            BusinessLicenseOrderHelper.handleBusinessLicenseMissingAfterEndDay(waybillListFragment.getAttachActivity(), this.orderId, null, this.item.getDriverPlateNumber(), message);
        } else {
            ToastUtils.show(Mode.ERROR, message);
            // Only codes 1 and 2 also open the sub-waybill detail page for this order after the
            // toast; every other code stops at the toast.
            if (errorCode == 1 || errorCode == 2) {
                SubWaybillDetailActivity.start(waybillListFragment.getAttachActivity(), this.item.getOrderId(), this.item.getDriverPlateNumber(), true, true, false, false);
            }
        }
    }
}

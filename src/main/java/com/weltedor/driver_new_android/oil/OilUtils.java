/*
 * Static helpers for the fuel and charging card flow, with no shared state and no required call
 * order. checkOilCard asks the server for the cards of one type and reports only whether any
 * exist. jumpPetrolStationDetailPage routes to the charging H5 page or the petrol station detail
 * page, optionally letting the user pick a card first. showFreezeOilCardTipsDialog shows the
 * frozen amount with a button that calls customer service. isCurrentTime tells whether the current
 * moment falls inside a bean's hour:minute window, taken on today's date.
 */
package com.weltedor.driver_new_android.oil;

import android.app.Activity;
import android.content.Context;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.activity.ChargeStationH5PageActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationDetailActivity;
import com.weltedor.driver_new_android.oil.bean.ChargeFeeDetailDataBean;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.listener.OnOilCardCheckResultListener;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Calendar;

/**
 * 加油站工具类
 */
public class OilUtils {

    /**
     * 检查油卡
     */
    public static void checkOilCard(

            Context context,
            LoadingDialog loadingDialog,
            int cardType,
            OnOilCardCheckResultListener listener
    ) {
        // The answer arrives later through the listener, not when this method returns; the loading
        // dialog is handed to NetUtils for the duration of the request.
        NetUtils.getInstance().startRequest(new GetOilListRequest(context, cardType), loadingDialog, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                GetGasOrderListDataBean bean = GsonUtils.format(response, GetGasOrderListDataBean.class);
                // True as soon as the server returns at least one card, e.g. a list of 2 gives
                // true and an empty list gives false.
                boolean result = bean.getData().size() > 0;
                listener.onOilCardCheckResult(result);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request is reported exactly like having no cards, so the listener
                // cannot tell the two apart.
                listener.onOilCardCheckResult(false);
            }
        });
    }

    /**
     * 跳转到加油站详情页
     */
    public static void jumpPetrolStationDetailPage(

            BaseActivity activity,
            boolean canSelectCard,
            String stationId,
            double latitude,
            double longitude,
            int cardType,
            int shebeiType,
            boolean isKill
    ) {
        // With canSelectCard the user first picks a settlement card, and the chosen card's type,
        // not cardType, decides which page opens.
        if (canSelectCard) {
            ToastUtils.show(Mode.TIPS, "请选择一张结算卡");
            OilCardManagerActivity.start(activity, false, cardType, (resultCode, data) -> {
                // A cancelled or empty result opens nothing, and the current activity stays open
                // even when isKill is set.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    OilCardDataBean bean = data.getParcelableExtra("selectedOilCardInfo");
                    // Oil type 3 is treated as a charging card and opens the H5 page with the
                    // card's order number; that page takes longitude before latitude, unlike the
                    // petrol detail page.
                    if (bean.getOilType()==3){
                        ChargeStationH5PageActivity.showChargingStationDetail(activity, stationId, longitude, latitude, shebeiType, bean.getOrderNum());
                    }else {
                        PetrolStationDetailActivity.start(activity, stationId, latitude, longitude, bean);
                    }
                    // Finishing sits inside the callback, so it happens only after a card was
                    // picked and the next page was launched.
                    if (isKill) {
                        activity.finish();
                    }
                }
            });
        } else {
            // Without card selection cardType alone chooses: 3 opens the charging page with no
            // order number, any other value opens the station detail with a flag that is true for
            // every non-zero cardType.
            if (cardType==3){
                ChargeStationH5PageActivity.showChargingStationDetail(activity, stationId, longitude, latitude, shebeiType, null);
            }else {
                PetrolStationDetailActivity.start(activity, stationId, latitude, longitude, cardType != 0, "1");
            }
            if (isKill) {
                activity.finish();
            }
        }
    }


    /**
     * 冻结油卡提示弹框
     */
    public static void showFreezeOilCardTipsDialog(Activity activity, int type, String frozenSecurity) {
        // Picks the word put into the message: 0 gives oil, 3 gives charging, and every other type
        // gives gas.
        String price;
        if (type == 0) {
            price = "油";
        } else if (type == 3) {
            price = "充电";
        } else {
            price = "气";
        }
        new CommonDialog.Builder(activity)
                .setTitle("提示")
                .setContent("该" + price + "卡有" + frozenSecurity + "元冻结额度\n冻结额度可联系平台客服400-0000000转1解冻")
                .setCancelBtnText(R.string.str_customer_service)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(new CommonDialog.OnListener() {

                    // The cancel button is labelled as customer service, so pressing it starts a
                    // call to customer service.
                    @Override
                    public void onCancel() {
                        CallPhoneUtils.callCustomerServicePhone(activity);
                    }

                    @Override
                    public void onConfirm() {
                    }
                })
                .show();
    }

    /**
     * 判断当前是否处于这个时间段
     */
    public static boolean isCurrentTime(ChargeFeeDetailDataBean bean, String nextDay) {
        // A null bean counts as outside the window.
        if (bean == null) {
            return false;
        }
        try {
            Calendar currentCalendar = Calendar.getInstance();
            // Times are split on colons and only the first two parts are read as hour and minute;
            // text that does not parse throws and is caught below, giving false.
            String[] start = bean.getStartTime().split(":");
            String[] end = bean.getEndTime().split(":");
            Calendar startCalendar;
            Calendar endCalendar;
            // Both bounds are copies of now with hour, minute and second replaced, so they sit on
            // today's date and keep now's milliseconds; a window whose end is earlier than its
            // start, such as 22:00 to 06:00, can never match.
            if (bean.getEndTime().equals(nextDay)) {
                startCalendar = (Calendar) currentCalendar.clone();
                startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(start[0]));
                startCalendar.set(Calendar.MINUTE, Integer.parseInt(start[1]));
                // When the end equals nextDay both bounds use second 1, e.g. 08:00 to 12:00 covers
                // 08:00:01 up to but not including 12:00:01.
                startCalendar.set(Calendar.SECOND, 1);

                endCalendar = (Calendar) currentCalendar.clone();
                endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(end[0]));
                endCalendar.set(Calendar.MINUTE, Integer.parseInt(end[1]));
                endCalendar.set(Calendar.SECOND, 1);
            } else {
                startCalendar = (Calendar) currentCalendar.clone();
                startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(start[0]));
                startCalendar.set(Calendar.MINUTE, Integer.parseInt(start[1]));
                startCalendar.set(Calendar.SECOND, 0);

                endCalendar = (Calendar) currentCalendar.clone();
                endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(end[0]));
                endCalendar.set(Calendar.MINUTE, Integer.parseInt(end[1]));
                // Otherwise the end uses second 59 so the end minute counts: with 08:00 to 12:00,
                // 12:00:30 matches and 12:01:00 does not.
                endCalendar.set(Calendar.SECOND, 59);
            }
            // The start bound is inclusive and the end bound exclusive.
            return currentCalendar.compareTo(startCalendar) >= 0 && currentCalendar.compareTo(endCalendar) < 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

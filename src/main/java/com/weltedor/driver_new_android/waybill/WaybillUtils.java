/*
 * Static helpers for a waybill's oil and gas settlement choice, its delivery-time quota notice and
 * signature prompts. Predicates decide from payType, the use rule and the oil rate or amount
 * whether a settlement choice is shown, submitted or confirmed. getOilRateList fetches the rate
 * list and passes it to a callback: showSelectClearingFormDialog turns it into a picker, and
 * getSelectClearingFormInfo matches a stored rate against it, falling back to a cash entry whose
 * value is "0". Rate values are compared numerically through isSameOilRateValue, so "10" and
 * "10.0" match. Network results reach callers only through callbacks, and the class holds no
 * state.
 */
package com.weltedor.driver_new_android.waybill;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.waybill.bean.OilRateListDataBean;
import com.weltedor.driver_new_android.waybill.request.GetOilRateListRequest;
import com.weltedor.driver_new_android.waybill.request.UpdateOilRateRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;

import java.util.List;

public class WaybillUtils {

    /**
     * 是否显示油气使用提示
     */
    public static boolean shouldShowOilPayTips(int payType, String oilAmount) {
        // A payType of 2 returns true whatever the amount is.
        if (payType == 2) {
            return true;
        }
        // The result is false only when payType is not 2 and the amount parses to zero, for
        // example "0" or "0.00". Unparseable text such as "abc" returns true in the catch block,
        // and a null or empty amount falls through to true.
        if (!DataUtils.isNullString(oilAmount)) {
            try {
                return Double.parseDouble(oilAmount) != 0;
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return true;
    }

    /**
     * 是否应弹出结算方式选择（含 useRule 判定）
     */
    public static boolean shouldShowOilRateSelection(int payType,
                                                     int oilRateSelectUseRule,
                                                     int activityType,
                                                     String oilRate,
                                                     double oilAmount) {
        // Only payType 6 can lead to a selection. Any other value returns false before the use
        // rule is checked.
        if (payType != 6) {
            return false;
        }
        if (!shouldShowOilRateByUseRule(oilRateSelectUseRule, activityType)) {
            return false;
        }
        // The dialog is needed only when no rate is preset and the amount is not positive. Because
        // the test is !(oilAmount > 0), zero, negative and NaN amounts all pass. Example: payType
        // 6, rule 0, oilRate "" and amount 0 gives true, while amount 50 gives false.
        return DataUtils.isNullString(oilRate) && !(oilAmount > 0);
    }

    /**
     * 确定是否应提交 oilRate 到服务端
     */
    public static boolean shouldSubmitOilRate(int payType,
                                              int oilRateSelectUseRule,
                                              int activityType,
                                              String oilRate) {
        // Unlike shouldShowOilRateSelection, the oil amount plays no part here.
        if (payType != 6) {
            return false;
        }
        // A non-empty rate counts as already chosen, so nothing is submitted.
        if (!DataUtils.isNullString(oilRate)) {
            return false;
        }
        return shouldShowOilRateByUseRule(oilRateSelectUseRule, activityType);
    }

    public interface OilRateListCallBack {
        void oilRateListData(List<OilRateListDataBean.DataBean> dataBeanList);
    }

    /**
     * 显示选择结算方式弹框
     *
     * @param resultListener 选择结果回调
     */
    public static void showSelectClearingFormDialog(final BaseActivity baseActivity,
                                                    final String idStr, boolean isReOperation, int activityType,
                                                    SelectClearingFormResultListener resultListener) {
        // Passes null energy fields, so resolveOilTypeByVehicleEnergy yields 0 for the
        // nearby-stations link.
        showSelectClearingFormDialog(baseActivity, idStr, isReOperation, activityType, null, null, resultListener);
    }

    /**
     * 显示选择结算方式弹框（按车辆能源类型决定查看附近站点时的油品类型）
     */
    public static void showSelectClearingFormDialog(final BaseActivity baseActivity,
                                                    final String idStr, boolean isReOperation, int activityType,
                                                    String energyType, String energyTypeName,
                                                    SelectClearingFormResultListener resultListener) {
        // The picker is built only inside the list callback, after the request has returned, with
        // the activity's loading dialog given to that request.
        getOilRateList(baseActivity, baseActivity.getLoadingDialog(), activityType, (dataBeanList -> {
            // The preferred oil type is worked out once per dialog and handed to the
            // nearby-stations header action.
            int preferredOilType = resolveOilTypeByVehicleEnergy(energyType, energyTypeName);
            InfoOptionDialog.Builder<OilRateListDataBean.DataBean> infoOptionDialog = new InfoOptionDialog.Builder<OilRateListDataBean.DataBean>(baseActivity)
                    .setTitle("选择结算方式")
                    .setCancelText(R.string.str_cancel_text)
                    .setHeaderTip("")
                    .setHeaderAction("查看附近站点", view -> PetrolStationsListActivity.start(baseActivity, preferredOilType))
                    .setOnItemSelectedClickListener((adapterPosition, info) -> {
                        // On re-operation, the chosen value is first persisted with
                        // UpdateOilRateRequest, and the listener gets the server response string
                        // s. Otherwise the listener is called at once with a null message and no
                        // request is sent.
                        if (isReOperation) {
                            NetUtils.getInstance().startRequest(new UpdateOilRateRequest(baseActivity, idStr, info.getValue()),
                                    baseActivity.getLoadingDialog(),
                                    (s, response) -> {
                                        if (null != resultListener) {
                                            resultListener.selectClearingFormResult(s, info);
                                        }
                                    });
                        } else {
                            if (null != resultListener) {
                                resultListener.selectClearingFormResult(null, info);
                            }
                        }
                    })
                    .setListData(dataBeanList);
            infoOptionDialog.show();
        }));
    }

    /**
     * The literal is the receiver of equalsIgnoreCase, so null input is allowed. "C" maps to 3,
     * "E" maps to 2 when the name is "CNG" and to 1 otherwise, and anything else, null included,
     * maps to 0.
     */
    public static int resolveOilTypeByVehicleEnergy(String energyType, String energyTypeName) {
        if ("C".equalsIgnoreCase(energyType)) {
            return 3;
        }
        if ("E".equalsIgnoreCase(energyType)) {
            return "CNG".equalsIgnoreCase(energyTypeName) ? 2 : 1;
        }
        return 0;
    }

    /**
     * 解析提货时默认使用的油气结算值，缺省时为“现金”（0）。
     *
     * @param oilRate 运单原油气结算比例
     */
    public static String resolveInitialClearingForm(String oilRate, String driverId, int earlyArrivalRate, int payType) {
        // A non-empty rate is returned unchanged. An empty or null rate gives "0", the cash value.
        if (!DataUtils.isNullString(oilRate)) {
            return oilRate;
        }
        return "0";
    }

    /**
     * Builds a new bean on each call, so callers never share one instance.
     */
    private static OilRateListDataBean.DataBean createCashOption() {
        OilRateListDataBean.DataBean bean = new OilRateListDataBean.DataBean();
        bean.setKey("现金");
        bean.setValue("0");
        return bean;
    }

    private static OilRateListDataBean.DataBean preferCashOption(List<OilRateListDataBean.DataBean> dataBeanList,
                                                                 OilRateListDataBean.DataBean fallback) {
        // An entry from the server list with a value numerically equal to "0" is preferred. The
        // fallback is used only when the list has no such entry.
        OilRateListDataBean.DataBean cashBean = findOilRateByValue(dataBeanList, "0");
        return null != cashBean ? cashBean : fallback;
    }

    private static OilRateListDataBean.DataBean findOilRateByValue(List<OilRateListDataBean.DataBean> dataBeanList, String value) {
        // A null or empty list, or an empty search value, returns null, which sends callers to
        // their fallback.
        if (null == dataBeanList || dataBeanList.isEmpty() || DataUtils.isNullString(value)) {
            return null;
        }
        for (int i = 0; i < dataBeanList.size(); i++) {
            OilRateListDataBean.DataBean bean = dataBeanList.get(i);
            if (null == bean) {
                continue;
            }
            String currentValue = bean.getValue();
            // An exact string match is tried first, then a numeric one, so a search for "10.0"
            // finds an entry "10". Null entries are skipped.
            if (value.equals(currentValue) || isSameOilRateValue(value, currentValue)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取已选结算方式信息
     */
    public static void getSelectClearingFormInfo(final BaseActivity baseActivity, final String oilRate, int activityType, SelectClearingFormResultListener resultListener) {
        // Passes null rather than the activity's loading dialog to the list request.
        getOilRateList(baseActivity, null, activityType, (dataBeanList -> {
            OilRateListDataBean.DataBean cashOption = createCashOption();
            if (null != oilRate && !DataUtils.isNullString(oilRate)) {
                // There are three outcomes. A zero-valued rate gives the list's cash entry or a
                // built one. Any other rate found in the list gives that entry. A rate not found
                // gives the cash fallback. Example: "0.0" resolves to cash, and "15" with no entry
                // 15 also resolves to cash.
                if (isSameOilRateValue(oilRate, "0")) {
                    OilRateListDataBean.DataBean cashBean = findOilRateByValue(dataBeanList, "0");
                    if (null == cashBean) {
                        cashBean = createCashOption();
                    }
                    if (null != resultListener) {
                        resultListener.selectClearingFormResult(null, cashBean);
                    }
                } else {
                    OilRateListDataBean.DataBean targetBean = findOilRateByValue(dataBeanList, oilRate);
                    if (null != targetBean) {
                        if (null != resultListener) {
                            resultListener.selectClearingFormResult(null, targetBean);
                        }
                    } else {
                        if (null != resultListener) {
                            resultListener.selectClearingFormResult(null, preferCashOption(dataBeanList, cashOption));
                        }
                    }
                }
            } else {
                // A null or empty stored rate is reported as cash.
                if (null != resultListener) {
                    resultListener.selectClearingFormResult(null, preferCashOption(dataBeanList, cashOption));
                }
            }
        }));
    }

    /**
     * msg is non-null only when the re-operation update request has returned.
     */
    public interface SelectClearingFormResultListener {
        void selectClearingFormResult(String msg, OilRateListDataBean.DataBean oilRateInfo);
    }

    /**
     * 获取结算方式列表信息
     */
    private static void getOilRateList(final BaseActivity baseActivity, LoadingDialog loadingDialog, int activityType, OilRateListCallBack callBack) {
        // The response string is parsed into OilRateListDataBean, and only its data list is
        // forwarded to the callback.
        NetUtils.getInstance().startRequest(new GetOilRateListRequest(baseActivity), loadingDialog, s -> {
            OilRateListDataBean oilRateListDataBean = GsonUtils.format(s, OilRateListDataBean.class);
            if (null != callBack) {
                callBack.oilRateListData(oilRateListDataBean.getData());
            }
        });
    }

    /**
     * 展示签章上传相关提示。
     *
     * @param needUploadHandWrittenSignPic 运单是否需要上传手写签章
     * @param signType                     签章主体：0 驾驶员，1 实际承运人，其他为运输公司（2 时为电子签章）
     */
    public static void showUploadSignatureHandleTips(BaseActivity baseActivity, boolean needUploadHandWrittenSignPic, int signType) {
        // There are two dialog kinds. One asks for an upload and its button opens the
        // hand-signature page. The other is a notice with no action beyond closing.
        if (needUploadHandWrittenSignPic) {
            new CommonDialog.Builder(baseActivity)
                    .setTitle("请上传手写签章")
                    .setContent("为了使运输合同能够正常生成，请您尽快完成手写签章上传，以免影响您的后续操作")
                    .setConfirmBtnText("立即上传")
                    .setCanceledOnTouchOutside(false)
                    .setListener(() -> jumpToHandSignPage(baseActivity))
                    .show();
        } else {
            String signPerson; // 需要上传/填写签章的人
            // signType 0 names the driver, 1 the actual carrier, and any other value the transport
            // company. Only 2 switches the wording to electronic signature, so 3 gives the company
            // with a handwritten signature.
            if (signType == 0) {
                signPerson = "驾驶员";
            } else {
                if (signType == 1) {
                    signPerson = "实际承运人";
                } else {
                    signPerson = "运输公司";
                }
            }
            String signTypeStr; // 签章类型
            if (signType == 2) {
                signTypeStr = "电子签章";
            } else {
                signTypeStr = "手写签章";
            }
            new CommonDialog.Builder(baseActivity)
                    .setTitle("温馨提示")
                    .setContent("当前运单" + signPerson + signTypeStr + "未上传或审核拒绝，为了使运输合同能够正常生成，请及时联系对应" + signPerson + "尽快完成" + signTypeStr + "上传，以免影响您的后续操作")
                    .setConfirmBtnText("知道了")
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * Public entry point that delegates to jumpSignPage.
     */
    public static void jumpToHandSignPage(BaseActivity baseActivity) {
        jumpSignPage(baseActivity);
    }

    private static void jumpSignPage(BaseActivity activity) {
        // The loading indicator is shown before the user-info request. It is dismissed on failure,
        // and on success only inside the decryption callback, so it stays up until decryption
        // ends.
        activity.showLoading();
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(activity), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                UserInfoDataBean.DataBean bean = GsonUtils.format(response, UserInfoDataBean.class).getData();
                // Passes the encrypted driver phone to HomeUtils.encryptOrDecryptData with flag
                // false. An empty result shows an error toast, and any other result is passed to
                // SignPageActivity.
                HomeUtils.encryptOrDecryptData(activity, bean.getEncrytionDriverPhone(), false, str -> {
                    activity.dismissLoading();
                    if (DataUtils.isNullString(str)) {
                        ToastUtils.show(Mode.ERROR, "个人信息数据处理失败，请重试");
                        return;
                    }
                    SignPageActivity.start(activity, str);
                });
            }

            @Override
            public void onFailure(int i, String s) {
                activity.dismissLoading();
                ToastUtils.show(Mode.ERROR, s);
            }
        });
    }

    /**
     * 是否需要油气结算风控二次确认（需开启提醒且结算方式非现金）。
     */
    public static boolean needOilSettlementConfirm(boolean oilRateRiskAlert, String oilRate) {
        // Confirmation needs the alert flag on and a non-empty rate.
        if (!oilRateRiskAlert) {
            return false;
        }
        if (DataUtils.isNullString(oilRate)) {
            return false;
        }
        // This compares numerically, so "0" and "0.0" are both cash; unparseable text counts as a
        // non-cash choice here.
        return !isSameOilRateValue(oilRate, "0");
    }

    /**
     * 展示油气结算风控温馨提示弹框。
     */
    public static void showOilSettlementConfirmDialog(BaseActivity activity, String selectedContent,
                                                      Runnable onConfirm) {
        // selectedContent is inserted into the message, and onConfirm runs from the dialog's
        // listener.
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent("您当前选择的结算方式为「" + selectedContent + "」，运费将包含油气电卡额度。是否确认继续接单？")
                .setCancelBtnText("返回修改")
                .setConfirmBtnText("确认接单")
                .setListener(onConfirm::run)
                .show();
    }

    /**
     * 是否在提货时弹出油气电卡额度生成提示。
     * 仅 payType 为 1、oilRate 非空且非 0 时触发。
     */
    public static boolean shouldConfirmOilRateOnDelivery(int payType, String oilRate) {
        // Only payType 1 with a non-empty rate can trigger the notice.
        if (payType != 1 || DataUtils.isNullString(oilRate)) {
            return false;
        }
        try {
            // The rate is trimmed before parsing. "0.0" gives false, and unparseable text also
            // gives false, unlike shouldShowOilPayTips, which treats unparseable text as true.
            return Double.parseDouble(oilRate.trim()) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 构建提货后额度生成提示中需要高亮展示的结算方式文案。
     * 例如：油气结算比例 10 -> 现金+10%油气电，油气金额 120 -> 现金+120元油气电。
     */
    public static String buildOilRateDeliveryHighlight(String oilRate, String oilAmount) {
        // Takes the first element of the parts array, since the second element is always empty.
        return buildOilRateDeliveryHighlightParts(oilRate, oilAmount)[0];
    }

    private static String[] buildOilRateDeliveryHighlightParts(String oilRate, String oilAmount) {
        // A positive amount takes precedence over the rate. Amount "120" produces the amount form,
        // while "0", "-5" or empty text falls through to the rate form.
        double oilAmountValue = parsePositiveDouble(oilAmount);
        if (oilAmountValue > 0) {
            return new String[]{"现金+" + DoubleUtils.cleanZero(oilAmountValue) + "元油气电", ""};
        }

        // A parseable rate is reformatted through DoubleUtils.cleanZero. Unparseable text is kept
        // trimmed as it stands, and a null rate becomes empty, leaving nothing between the prefix
        // and the percent sign.
        String rateText = DataUtils.isNullString(oilRate) ? "" : oilRate.trim();
        try {
            rateText = DoubleUtils.cleanZero(Double.parseDouble(rateText));
        } catch (NumberFormatException ignored) {
        }
        return new String[]{"现金+" + rateText + "%油气电", ""};
    }

    /**
     * Returns the parsed value only when it is positive. Empty, unparseable, zero and negative
     * input all give 0.
     */
    private static double parsePositiveDouble(String value) {
        if (DataUtils.isNullString(value)) {
            return 0;
        }
        try {
            double parsed = Double.parseDouble(value.trim());
            return parsed > 0 ? parsed : 0;
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * 构建提货后额度生成温馨提示文案。
     */
    public static String buildOilRateDeliveryTip(String oilRate, String oilAmount) {
        // Prefix text followed by the highlight built from the same rate and amount.
        return "您的油气电卡生成比例是：" + buildOilRateDeliveryHighlight(oilRate, oilAmount);
    }

    /**
     * 构建提货后额度生成文案的富文本样式。
     */
    public static CharSequence buildOilRateDeliveryTipSpan(String oilRate, String oilAmount) {
        String highlight = buildOilRateDeliveryHighlight(oilRate, oilAmount);
        String tip = "您的油气电卡生成比例是：" + highlight;
        SpannableString spannableString = new SpannableString(tip);
        // The highlight ends the tip, so start equals the prefix length. The guard keeps setSpan
        // from getting a negative index.
        int start = tip.indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            // Colour and a 1.15x size are applied over exactly the highlight range.
            // EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is inserted at either edge.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C00")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.15f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 展示提货后额度生成结果提示弹框。
     */
    public static void showOilRateDeliveryConfirmDialog(BaseActivity activity, String oilRate,
                                                        String oilAmount, Runnable onConfirm) {
        // The dialog can be dismissed by an outside touch or by back, and onConfirm runs only from
        // its listener.
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(buildOilRateDeliveryTipSpan(oilRate, oilAmount))
                .setConfirmBtnText(R.string.str_confirm_text)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setListener(onConfirm::run)
                .show();
    }

    /**
     * Either side empty or unparseable gives false. Both sides are trimmed and compared as
     * doubles, so "10" equals " 10.00 ".
     */
    private static boolean isSameOilRateValue(String value, String currentValue) {
        if (DataUtils.isNullString(value) || DataUtils.isNullString(currentValue)) {
            return false;
        }
        try {
            return Double.parseDouble(value.trim()) == Double.parseDouble(currentValue.trim());
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * 根据口径（oilRateSelectUseRule）和情形（oilRateSelectUseScene）决定是否应展示结算方式弹窗。
     * useRule 为 0 时返回 true；否则仅 scene 为 1 时返回 true。
     */
    public static boolean shouldShowOilRateByUseRule(int oilRateSelectUseRule, int oilRateSelectUseScene) {
        // Rule 0 always shows the selection. Any other rule shows it only when the scene is 1, and
        // callers pass activityType as the scene.
        if (oilRateSelectUseRule == 0) {
            return true;
        }
        return oilRateSelectUseScene == 1;
    }
}

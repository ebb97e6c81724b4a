/*
 * Shows a centered dialog for editing a sub-waybill's load count, unload count and estimated
 * tonnage, checks the entries on submit and sends them through a request the caller builds.
 * Callers chain the Builder's setters and config methods to fill the fields and set an optional
 * quantity limit, then must set an OnListener before show(), which otherwise only shows a debug
 * toast. While the dialog is visible, each edit to the load or unload field toggles an over-limit
 * hint. On submit the fields are checked in the order load, unload, estimate, and a value above
 * the limit opens a tips dialog instead of sending. A successful response closes the dialog,
 * toasts the server message and hands the values back through onModifySubWaybillOrderInfo.
 */
package com.weltedor.tools.dialog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/**
 * @name: ModifySubWaybillOrderInfoDialog
 * @description: 修改子运单详情弹窗
 */
public class ModifySubWaybillOrderInfoDialog {

    /**
     * Both methods are called only from the submit branch of onClick: the first builds the request
     * after every check passes, and the second runs once that request succeeds and the dialog has
     * been dismissed.
     */
    public interface OnListener {
        /**
         * 获取提交信息的请求事件
         *
         * @param isShowLoadNumArea 是否显示装车数
         * @param loadNum           装车数
         * @param unloadNum         卸车数
         * @param isShowAppointmentAmountArea       是否显示预估吨数
         * @param appointmentAmount 预估吨数
         */
        IRequest getSubmitInfoRequest(boolean isShowLoadNumArea, double loadNum, double unloadNum, boolean isShowAppointmentAmountArea, double appointmentAmount);

        /**
         * 修改子运单信息回调事件
         *
         * @param nowPosition       记录当前的位置
         * @param response          服务器返回的数据
         * @param loadNum           装车数
         * @param unloadNum         卸车数
         * @param appointmentAmount 预估吨数
         */
        void onModifySubWaybillOrderInfo(int nowPosition, String response, double loadNum, double unloadNum, double appointmentAmount);
    }

    /**
     * Private, so the outer class is never instantiated; it only groups the Builder and the
     * listener contract.
     */
    private ModifySubWaybillOrderInfoDialog() {
    }

    /**
     * Holds view references fixed in the constructor and the values last accepted on submit; the
     * m-prefixed state is filled by the chained setters and by onClick.
     */
    public static class Builder extends BaseDialog.Builder<ModifySubWaybillOrderInfoDialog.Builder> {
        private final TextView mTvSpiltOrderNum;

        private final LinearLayout mLlLoadNumArea;
        private final ShapeEditText mEtLoadNum;
        private final TextView mTvLoadNumUnit;

        private final TextView mTvUnloadNumTips;
        private final ShapeEditText mEtUnloadNum;
        private final TextView mTvUnloadNumUnit;

        private final LinearLayout mLlAppointmentAmountArea;
        private final ShapeEditText mEtAppointmentAmount;
        private final LinearLayout mLlAppointmentAmountTipsArea;
        private final ShapeButton mBtnRandomGenerate;

        private final TextView mTvOverTonTips;

        private final ShapeTextView mTvCancel;
        private final ShapeTextView mTvSubmit;

        /**
         * Created once per Builder and passed to each submit request, so NetUtils can show it
         * while the request runs.
         */
        private final LoadingDialog LOADING_DIALOG;

        /**
         * Clamped to zero or more by setNowPosition and only echoed back to the listener; the
         * dialog itself never reads it.
         */
        private int mNowPosition;
        private boolean mIsShowLoadNumArea;
        /**
         * Only matters while the load area is shown: true makes an empty or non-positive load
         * count block submit, false lets an empty field count as 0.
         */
        private boolean mIsCheckLoadNum;
        /**
         * Holds the last load value accepted on submit; it is not touched while the load area is
         * hidden, so it keeps its earlier value, 0 at first.
         */
        private double mLoadNum;
        private double mUnloadNum;
        private boolean mIsShowAppointmentAmountArea;
        /**
         * Only updated when the estimate area is shown; otherwise the last value, 0 at first, is
         * still sent along with the flag set to false.
         */
        private double mAppointmentAmount;
        /**
         * Appended to both unit labels, to the warning toasts and to the limit text in the tips
         * dialog.
         */
        private String mExesUnit = "吨";
        private String mUnloadNumTips = "卸车数";
        /**
         * Per-load cap; zero or below turns off both the live hint and the submit check.
         */
        private double mQuantityLimit;

        private ModifySubWaybillOrderInfoDialog.OnListener mOnListener;


        public Builder(BaseActivity activity, int decimalPlaces) {
            super(activity);
            LOADING_DIALOG = new LoadingDialog(activity);
            setContentView(R.layout.layout_modify_sub_waybill_order_info_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            mTvSpiltOrderNum = findViewById(R.id.tv_spilt_order_num);

            mLlLoadNumArea = findViewById(R.id.ll_load_num_area);
            mEtLoadNum = findViewById(R.id.et_load_num);
            mTvLoadNumUnit = findViewById(R.id.tv_load_num_unit);

            mTvUnloadNumTips = findViewById(R.id.tv_unload_num_tips);
            mEtUnloadNum = findViewById(R.id.et_unload_num);
            mTvUnloadNumUnit = findViewById(R.id.tv_unload_num_unit);

            mLlAppointmentAmountArea = findViewById(R.id.ll_appointment_amount_area);
            mEtAppointmentAmount = findViewById(R.id.et_appointment_amount);
            mLlAppointmentAmountTipsArea = findViewById(R.id.ll_appointment_amount_tips_area);
            mBtnRandomGenerate = findViewById(R.id.btn_random_generate);

            mTvOverTonTips = findViewById(R.id.tv_over_ton_tips);

            mTvCancel = findViewById(R.id.tv_cancel);
            mTvSubmit = findViewById(R.id.tv_submit);

            setOnClickListener(mBtnRandomGenerate, mTvCancel, mTvSubmit);

            // Length cap of six integer digits, a point and the decimal digits: with decimalPlaces
            // 2 this is 9 characters, e.g. 123456.78.
            InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(6 + decimalPlaces + 1)};

            mEtLoadNum.addTextChangedListener(new NumberLimitTextWatcher(6, decimalPlaces) {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    // The config methods call setText before show(), so setup text does not run
                    // the hint check; once the dialog is visible, each edit recomputes the hint
                    // from both fields.
                    if (ModifySubWaybillOrderInfoDialog.Builder.this.isShowing()) {
                        ModifySubWaybillOrderInfoDialog.Builder.this.showOverTonTips(editable.toString().trim(), Objects.requireNonNull(mEtUnloadNum.getText()).toString().trim());
                    }
                }
            });
            mEtLoadNum.setFilters(inputFilters);

            mEtUnloadNum.addTextChangedListener(new NumberLimitTextWatcher(6, decimalPlaces) {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    if (ModifySubWaybillOrderInfoDialog.Builder.this.isShowing()) {
                        // Same check as the load watcher, with this field as the unload value and
                        // the load field's current text as the load value.
                        ModifySubWaybillOrderInfoDialog.Builder.this.showOverTonTips(Objects.requireNonNull(mEtLoadNum.getText()).toString().trim(), editable.toString().trim());
                    }
                }
            });
            mEtUnloadNum.setFilters(inputFilters);

            // The estimate takes two integer and two decimal digits, and the 5-character cap fits
            // that exactly, e.g. 12.34.
            mEtAppointmentAmount.addTextChangedListener(new NumberLimitTextWatcher(2, 2));
            mEtAppointmentAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

        /**
         * 记录当前的位置
         */
        public ModifySubWaybillOrderInfoDialog.Builder setNowPosition(int nowPosition) {
            // Negative positions become 0, e.g. -1 gives 0.
            mNowPosition = nowPosition < 0 ? 0 : nowPosition;
            return this;
        }

        /**
         * 设置订单号
         */
        public ModifySubWaybillOrderInfoDialog.Builder setSpiltOrderNum(String splitOrderNum) {
            // Null-string input shows the placeholder instead, so the span below always has text
            // to color.
            splitOrderNum = DataUtils.isNullString(splitOrderNum) ? "暂无" : splitOrderNum;
            String str = "订单号:  " + splitOrderNum;
            SpannableString spannableString = new SpannableString(str);
            // Colors only the order number: the prefix is 6 characters, so for A123 the span
            // covers 6 to 10 of the 10-character string.
            spannableString.setSpan(
                    new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)),
                    str.length() - splitOrderNum.length(), str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvSpiltOrderNum.setText(spannableString);
            return this;
        }

        /**
         * 设置计量单位 (默认: 吨)
         */
        public ModifySubWaybillOrderInfoDialog.Builder setExesUnit(String unit) {
            // Empty or null falls back to the default unit, and both unit labels are updated, so
            // load and unload always show the same unit.
            mExesUnit = DataUtils.isNullString(unit) ? "吨" : unit;
            mTvLoadNumUnit.setText(mExesUnit);
            mTvUnloadNumUnit.setText(mExesUnit);
            return this;
        }

        /**
         * 配置装车数区域
         *
         * @param isShowLoadNumArea 是否显示装车数
         * @param isCheckLoadNum    是否校验装车数
         * @param loadNum           装车数
         */
        public ModifySubWaybillOrderInfoDialog.Builder configLoadNumArea(boolean isShowLoadNumArea, boolean isCheckLoadNum, double loadNum) {
            mIsShowLoadNumArea = isShowLoadNumArea;
            mIsCheckLoadNum = isCheckLoadNum;
            mLlLoadNumArea.setVisibility(isShowLoadNumArea ? View.VISIBLE : View.GONE);
            mEtLoadNum.setHint(isCheckLoadNum ? "请输入 (必填)" : "请输入 (非必填)");
            // Only positive values prefill the field, via String.valueOf, so 12 shows as 12.0 and
            // 0 leaves the field empty with its hint.
            mEtLoadNum.setText(loadNum > 0 ? String.valueOf(loadNum) : "");
            return this;
        }

        /**
         * 配置卸车数区域
         *
         * @param unloadNumTips 卸车数 (将会在输入框前显示)
         * @param unloadNum     卸车数
         */
        public ModifySubWaybillOrderInfoDialog.Builder configUnloadNumArea(String unloadNumTips, double unloadNum) {
            unloadNumTips = DataUtils.isNullString(unloadNumTips) ? "卸车数" : unloadNumTips;
            // Stored without the colon because the toasts and the limit dialog build their
            // messages from it, e.g. 卸车数不能为空.
            mUnloadNumTips = unloadNumTips;
            mTvUnloadNumTips.setText(unloadNumTips + ": ");
            mEtUnloadNum.setText(unloadNum > 0 ? String.valueOf(unloadNum) : "");
            return this;
        }

        /**
         * 配置预估吨数
         *
         * @param isShowAppointmentAmountArea 是否显示预估吨数
         * @param appointmentAmount           预估吨数
         */
        public ModifySubWaybillOrderInfoDialog.Builder configAppointmentAmountArea(boolean isShowAppointmentAmountArea, double appointmentAmount) {
            mIsShowAppointmentAmountArea = isShowAppointmentAmountArea;
            // The input row and its tips row are shown or hidden together.
            mLlAppointmentAmountArea.setVisibility(isShowAppointmentAmountArea ? View.VISIBLE : View.GONE);
            mLlAppointmentAmountTipsArea.setVisibility(isShowAppointmentAmountArea ? View.VISIBLE : View.GONE);
            mEtAppointmentAmount.setText(appointmentAmount > 0 ? String.valueOf(appointmentAmount) : "");
            return this;
        }

        public ModifySubWaybillOrderInfoDialog.Builder setOnListener(ModifySubWaybillOrderInfoDialog.OnListener listener) {
            mOnListener = listener;
            return this;
        }

        /**
         * 超过指定发货量提示
         */
        @Deprecated
        public ModifySubWaybillOrderInfoDialog.Builder setOverTonInfo(boolean isLimit, String overLimitTons) {
            try {
                // isLimit false sets the limit to 0, which turns it off; if the text cannot be
                // parsed, the exception is printed and the previous limit stays.
                setQuantityLimit(isLimit ? Double.parseDouble(overLimitTons) : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public ModifySubWaybillOrderInfoDialog.Builder setQuantityLimit(double quantityLimit) {
            mQuantityLimit = quantityLimit;
            return this;
        }

        /**
         * Shows the over-limit hint when either entered value is above mQuantityLimit; both
         * watchers pass the trimmed text of the two fields.
         */
        private void showOverTonTips(String loadNum, String unloadNum) {
            if (mQuantityLimit <= 0) {
                mTvOverTonTips.setVisibility(View.GONE);
                return;
            }

            // The load value only counts when it is non-empty and its area is visible; the
            // emptiness test comes first, so BigDecimal is never built from empty text. With a
            // limit of 30, 30.5 shows the hint and 30 does not.
            boolean showOverTonTips = !DataUtils.isNullString(loadNum)
                    && mLlLoadNumArea.getVisibility() == View.VISIBLE
                    && (new BigDecimal(loadNum).compareTo(BigDecimal.valueOf(mQuantityLimit)) > 0);

            // The unload value is only compared when the load value has not already triggered the
            // hint.
            if (!showOverTonTips && !DataUtils.isNullString(unloadNum)) {
                showOverTonTips = new BigDecimal(unloadNum).compareTo(BigDecimal.valueOf(mQuantityLimit)) > 0;
            }
            mTvOverTonTips.setVisibility(showOverTonTips ? View.VISIBLE : View.GONE);
        }

        /**
         * 弹出超过装车数提示弹窗
         *
         * @param fieldName 超出限制的字段名称
         */
        private void showQuantityLimitTipsDialog(String fieldName) {
            // The message is filled with the field name and the limit plus its unit, e.g. 30.0吨
            // for a limit of 30. Confirm adds no action, while the cancel button, whose text is
            // the customer-service string, places the support call.
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent(getString(R.string.str_exceed_load_num_tips, fieldName, mQuantityLimit + mExesUnit))
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setCancelBtnText(R.string.str_customer_service)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            CallPhoneUtils.callCustomerServicePhone(Builder.this.getActivity());
                        }
                    }).show();
        }

        @Override
        public void show() {
            // The submit path dereferences mOnListener, so without one the dialog is not shown at
            // all.
            if (mOnListener == null) {
                ToastUtils.showDebug("错误: 弹窗必须设置操作事件回调");
            } else {
                super.show();
            }
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == mBtnRandomGenerate) {
                // Parses the result of RandomUtils.generateRandom, subtracts it from 34 and
                // formats the difference with two decimals; Locale.US keeps the point as the
                // separator, e.g. 1.25 gives 32.75.
                String input = RandomUtils.generateRandom("0.00");
                double beforeNumber = 34;
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                mEtAppointmentAmount.setText(decimalFormat.format(beforeNumber - Double.parseDouble(input)));
            } else if (v == mTvCancel) {
                dismiss();
            } else if (v == mTvSubmit) {
                // Each failing check below toasts or opens the tips dialog and returns, leaving
                // the dialog open with its input intact.
                boolean isQuantityLimit = mQuantityLimit > 0;

                if (mIsShowLoadNumArea) {
                    // 当前需要展示装车区域
                    if (mIsCheckLoadNum) {
                        // 需要判断装车数
                        if (DataUtils.isNullString(mEtLoadNum.getText())) {
                            ToastUtils.show(Mode.WARN, "装车数不能为空");
                            return;
                        }

                        double loadNum = Double.parseDouble(Objects.requireNonNull(mEtLoadNum.getText()).toString().trim());
                        if (loadNum <= 0) {
                            ToastUtils.show(Mode.WARN, "装车数不能小于等于0" + mExesUnit);
                            return;
                        }

                        mLoadNum = loadNum;
                    } else {
                        // 不需要判断装车数
                        if (DataUtils.isNullString(mEtLoadNum.getText())) {
                            // An optional load left empty counts as 0, which never exceeds a
                            // positive limit.
                            mLoadNum = 0;
                        } else {
                            mLoadNum = Double.parseDouble(Objects.requireNonNull(mEtLoadNum.getText()).toString().trim());
                        }
                    }

                    // Applies whether or not the load count is mandatory, e.g. with a limit of 30
                    // a load of 31 opens the tips dialog and nothing is sent.
                    if (isQuantityLimit && mLoadNum > mQuantityLimit) {
                        // 装车数超过限制, 并且开启了每次提货量限制, 弹出弹窗提示
                        showQuantityLimitTipsDialog("装车数");
                        return;
                    }
                }

                // The unload count is always required, whatever the area flags say, and its toast
                // uses the custom label.
                if (DataUtils.isNullString(mEtUnloadNum.getText())) {
                    ToastUtils.show(Mode.WARN, mUnloadNumTips + "不能为空");
                    return;
                }

                double unloadNum = Double.parseDouble(Objects.requireNonNull(mEtUnloadNum.getText()).toString().trim());

                if (unloadNum <= 0) {
                    ToastUtils.show(Mode.WARN, mUnloadNumTips + "不能小于等于0" + mExesUnit);
                    return;
                }

                mUnloadNum = unloadNum;

                if (isQuantityLimit && mUnloadNum > mQuantityLimit) {
                    // 卸车数超过限制, 并且开启了每次提货量限制, 弹出弹窗提示
                    showQuantityLimitTipsDialog(mUnloadNumTips);
                    return;
                }

                if (mIsShowAppointmentAmountArea) {
                    if (DataUtils.isNullString(mEtAppointmentAmount.getText())) {
                        ToastUtils.show(Mode.WARN, "预估吨数不能为空");
                        return;
                    }

                    double appointmentAmount = Double.parseDouble(Objects.requireNonNull(mEtAppointmentAmount.getText()).toString().trim());

                    if (appointmentAmount <= 0) {
                        ToastUtils.show(Mode.WARN, "预估吨数不能小于等于0吨");
                        return;
                    }

                    mAppointmentAmount = appointmentAmount;
                }

                // The listener builds the request from the checked values. On success the server
                // message is toasted, or a default text if the message is empty, and the same
                // values go back to the listener with mNowPosition.
                NetUtils.getInstance()
                        .startRequest(
                                mOnListener.getSubmitInfoRequest(mIsShowLoadNumArea, mLoadNum, mUnloadNum, mIsShowAppointmentAmountArea, mAppointmentAmount),
                                LOADING_DIALOG,
                                response -> {
                                    // 获取服务器返回的提示信息并且显示
                                    String tips = GsonUtils.format(response, HostDataBean.class).getMessage();
                                    if (DataUtils.isNullString(tips)) {
                                        tips = "操作成功";
                                    }
                                    // Dismissed before the callback runs, so the listener always
                                    // acts on a closed dialog.
                                    dismiss();
                                    ToastUtils.show(Mode.SUCCESS, tips);
                                    mOnListener.onModifySubWaybillOrderInfo(mNowPosition, response, mLoadNum, mUnloadNum, mAppointmentAmount);
                                });
            }
        }
    }
}

/*
 * Builds a centered notice dialog that warns which vehicle certificates are near or past expiry.
 * It has one optional line each for the main vehicle licence, the main road-transport certificate,
 * the trailer licence and the trailer road-transport certificate. setInfo passes each date to
 * showInfo, which uses OtherUtils to get a day difference. showInfo returns a styled message when
 * that difference is within warMaxDay, or null otherwise, and a null hides the matching line.
 * setInfo also sets canShow, and show refuses to open until setInfo has been called.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.ToastUtils;

public class CarCertificateExpirationNoticeDialog {

    private CarCertificateExpirationNoticeDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvXszHandleDateTips;
        private final TextView mTvTaxiHandleDateTips;
        private final TextView mTvTrailerHandleDateTips;
        private final TextView mTvTrailerTaxiHandleDateTips;

        /**
         * False until setInfo runs; show checks it so the dialog is not opened before any line was
         * filled in.
         */
        private boolean canShow;

        public Builder(Context activity) {
            super(activity);
            setContentView(R.layout.layout_car_certificate_expiration_notice_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            mTvXszHandleDateTips = findViewById(R.id.tv_xsz_handle_date_tips);
            mTvTaxiHandleDateTips = findViewById(R.id.tv_taxi_handle_date_tips);
            mTvTrailerHandleDateTips = findViewById(R.id.tv_trailer_handle_date_tips);
            mTvTrailerTaxiHandleDateTips = findViewById(R.id.tv_trailer_taxi_handle_date_tips);

            // The confirm button only dismisses; no callback is offered.
            setOnClickListener(v -> {
                dismiss();
            }, R.id.tv_confirm);
        }

        public Builder setInfo(String mainXszHandleDate, int mainXszIsDisable, String mainTaxiHandleDate, int trailerXszIsDisable, String trailerXszHandleDate, int trailerTaxiIsDisable, String trailerTaxiHandleDate, int warMaxDay) {
            // The main licence line is gated only by its date; no disable flag is checked for it.
            SpannableString mainXszSpan = showInfo(1, mainXszHandleDate, warMaxDay);

            if (mainXszSpan != null) {
                mTvXszHandleDateTips.setVisibility(View.VISIBLE);
                mTvXszHandleDateTips.setText(mainXszSpan);
            } else {
                mTvXszHandleDateTips.setVisibility(View.GONE);
            }

            SpannableString mainTaxiSpan = showInfo(2, mainTaxiHandleDate, warMaxDay);
            // The main road-transport line needs both a span and mainXszIsDisable equal to -1 or
            // 1. Any other value, such as 0, hides it even when the date is within range.
            if (mainTaxiSpan != null && (mainXszIsDisable == -1 || mainXszIsDisable == 1)) {
                mTvTaxiHandleDateTips.setVisibility(View.VISIBLE);
                mTvTaxiHandleDateTips.setText(mainTaxiSpan);
            } else {
                mTvTaxiHandleDateTips.setVisibility(View.GONE);
            }

            SpannableString trailerXszSpan = showInfo(3, trailerXszHandleDate, warMaxDay);
            // The trailer lines follow the same rule with their own flags: trailerXszIsDisable for
            // the trailer licence and trailerTaxiIsDisable for the trailer road-transport line.
            if (trailerXszSpan != null && (trailerXszIsDisable == -1 || trailerXszIsDisable == 1)) {
                mTvTrailerHandleDateTips.setVisibility(View.VISIBLE);
                mTvTrailerHandleDateTips.setText(trailerXszSpan);
            } else {
                mTvTrailerHandleDateTips.setVisibility(View.GONE);
            }

            SpannableString trailerTaxiSpan = showInfo(4, trailerTaxiHandleDate, warMaxDay);
            if (trailerTaxiSpan != null && (trailerTaxiIsDisable == -1 || trailerTaxiIsDisable == 1)) {
                mTvTrailerTaxiHandleDateTips.setVisibility(View.VISIBLE);
                mTvTrailerTaxiHandleDateTips.setText(trailerTaxiSpan);
            } else {
                mTvTrailerTaxiHandleDateTips.setVisibility(View.GONE);
            }

            // Set even when all four lines end up hidden, in which case show opens a dialog with
            // no tips visible.
            canShow = true;
            return this;
        }

        @Override
        public void show() {
            if (!canShow) {
                ToastUtils.showDebug("错误: 弹窗必须设置信息才能展示");
                return;
            }
            super.show();
        }

        /**
         * dayCount comes from differenceDaysHighPrecision on the reformatted date. Positive values
         * read as days left, zero as today, and negative values as days past expiry. Anything
         * above warMaxDay returns null. Example with warMaxDay 30: 45 gives null, 12 gives a
         * 12-days-left message, and -3 gives an expired-3-days message.
         */
        private SpannableString showInfo(int type, String warDate, int warMaxDay) {
            String curDate = OtherUtils.convertSixDigitDateFormat(warDate);
            long dayCount = OtherUtils.differenceDaysHighPrecision(curDate);

            if (dayCount <= warMaxDay) {
                String dayText;
                String str;

                if (dayCount > 0) {
                    dayText = String.valueOf(dayCount);
                    str = "还有" + dayText + "天过期";
                } else if (dayCount == 0) {
                    dayText = "今天";
                    str = "今天过期";
                } else {
                    dayText = String.valueOf(Math.abs(dayCount));
                    str = "已过期" + dayText + "天";
                }

                // type picks the certificate name placed in front; values outside 1 to 4 fall
                // through to the trailer road-transport prefix.
                switch (type) {
                    case 1: {
                        str = "主车行驶证" + str;
                        break;
                    }
                    case 2: {
                        str = "主车道路运输证" + str;
                        break;
                    }
                    case 3: {
                        str = "挂车行驶证" + str;
                        break;
                    }
                    case 4: {
                        str = "挂车道路运输证" + str;
                        break;
                    }
                    default: {
                        str = "挂车道路运输证" + str;
                        break;
                    }
                }

                SpannableString spannableString = new SpannableString(str);
                // The prefixes contain no digits, so the first match of dayText is the count
                // itself. Example: type 1 with dayCount 0 gives 主车行驶证今天过期, and the bold colored
                // span covers 今天 at indexes 5 to 7.
                int startIndex = str.indexOf(dayText);
                int endIndex = startIndex + dayText.length();
                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

            return null;
        }
    }
}

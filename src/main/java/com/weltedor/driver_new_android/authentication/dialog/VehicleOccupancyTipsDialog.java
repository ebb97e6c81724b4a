/*
 * Builds a centered dialog telling the user that a vehicle is already bound to another party, and
 * how to get help. The Builder constructor inflates the layout and relabels its confirm button. It
 * then builds a styled message in which the plate number, owner-type label and owner name stand
 * out, and the hotline segment is a tappable link that calls customer service. Tapping confirm
 * reaches onClick, which dismisses the dialog.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.OtherUtils;

public class VehicleOccupancyTipsDialog {

    /**
     * Never instantiated; the outer class only groups the Builder.
     */
    private VehicleOccupancyTipsDialog() {

    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Kept as a field so onClick can match the clicked view by identity.
         */
        private final ShapeTextView mTvConfirm;

        public Builder(Context context, int occupiedStatus, String carPlateNumber, String occupiedName) {
            super(context);
            setContentView(R.layout.layout_supplement_upload_info_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvConfirm = findViewById(R.id.tv_confirm);
            mTvConfirm.setText("确定");

            // Routes taps on the confirm button to this builder's onClick.
            setOnClickListener(mTvConfirm);

            TextView tvContent = findViewById(R.id.tv_content);
            if(tvContent != null) {
                String carOccupiedTypeName;
                // Status 2 and 3 pick the two individual-owner labels; every other value,
                // including 0 or 1, falls back to the transport-company label.
                if(occupiedStatus == 2) {
                    carOccupiedTypeName = "个体车主";
                } else if(occupiedStatus == 3) {
                    carOccupiedTypeName = "个体工商户";
                } else {
                    carOccupiedTypeName = "运输公司";
                }

                String id_one = carPlateNumber;
                String id_two = carOccupiedTypeName;
                String id_thr = occupiedName;

                String content = "该 "+id_one+" 车已被 "+id_two+" "+id_thr+" 绑定，请联系对方到车辆管理页面解绑后再进行绑定操作。如有疑问，可拨打 客服热线: 400-5550100转0 咨询";

                // Span bounds come from indexOf, which gives the first occurrence. The plate
                // follows the two-character prefix "该 ", so a seven-character plate spans indices
                // 2 to 9.
                int start_id1 = content.indexOf(id_one);
                int end_id1 = start_id1 + id_one.length();
                int start_id2 = content.indexOf(id_two);
                int end_id2 = start_id2 + id_two.length();
                int start_id3 = content.indexOf(id_thr);
                int end_id3 = start_id3 + id_thr.length();

                // This text must match the hotline text inside content character for character,
                // because its span bounds are found with indexOf.
                String id_four = "客服热线: 400-5550100转0";
                int start_id4 = content.indexOf(id_four);
                int end_id4 = start_id4 + id_four.length();

                SpannableString spannableString = new SpannableString(content);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from growing if text is later inserted
                // at its edges.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start_id1, end_id1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_red)), start_id2, end_id2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start_id2, end_id2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_red)), start_id3, end_id3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start_id3, end_id3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Tapping the hotline text asks CallPhoneUtils to place the customer-service call
                // from the host activity.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        CallPhoneUtils.callCustomerServicePhone(getActivity());
                    }
                }, start_id4, end_id4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_2979ff)), start_id4, end_id4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start_id4, end_id4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan; the transparent highlight hides the background flash on tap.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
                tvContent.setText(spannableString);
            }
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Only the confirm button closes the dialog here.
            if(view == mTvConfirm) {
                dismiss();
            }
        }
    }

}

/*
 * Builds a centred dialog with an iOS-style animation that prompts for a business licence upload,
 * highlighting the licence phrase in its text and closing on confirm.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;

/**
 * 上传经营许可证提示弹窗
 */
public class UploadBssLicenseDialog {

    /**
     * Private, so the dialog is only made through the nested Builder.
     */
    private UploadBssLicenseDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_upload_bss_license_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            TextView tvContent = findViewById(R.id.tv_content);
            // The colouring is skipped if the layout has no content view.
            if (tvContent != null) {
                String content = getString(R.string.str_upload_bss_license_tips);
                String licenseStr = "经营许可证";
                // The string resource must contain this phrase: indexOf returns its first match,
                // for example at 4, giving the range 4 to 9 for the five characters, and returns
                // -1 when it is absent.
                int startIndex = content.indexOf(licenseStr);
                int endIndex = startIndex + licenseStr.length();
                SpannableString spannableString = new SpannableString(content);
                // Colour and bold cover the same range, and EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge from taking on the style.
                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
            }
            setOnClickListener(v -> dismiss(), R.id.tv_confirm);
        }
    }
}

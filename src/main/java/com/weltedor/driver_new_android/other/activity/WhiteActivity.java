/*
 * Guides the user through the settings this page groups under track permissions: a
 * battery-optimization exemption and a brand-specific background run setting. initView wires the
 * two text buttons. initCreate then sizes three guide images to the screen and sets the battery
 * button's state. onClick either requests the exemption with request code 10101 or opens a dialog
 * with instructions for the phone's brand. When that request returns, onActivityResult checks the
 * exemption again and redraws the button.
 */
package com.weltedor.driver_new_android.other.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.util.BatteryPermissionUtils;
import com.weltedor.driver_new_android.other.util.WhiteDanUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.WindowUtils;

public class WhiteActivity extends NormalActivity {
    private TextView tvDianchiWhite;
    private TextView tvHoutaiWhite;
    /**
     * Replaced by a new Dialog on every whiteDan call.
     */
    private Dialog dialog;
    private ImageView imgvOne, imgvTwo, imgvThree;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_white;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        setPageTitle("轨迹权限设置");
        setPageBackground(R.color.c_white);
        tvDianchiWhite = findViewById(R.id.tv_dianchi_white);
        tvHoutaiWhite = findViewById(R.id.tv_houtai_white);
        imgvOne = findViewById(R.id.imgvOne);
        imgvTwo = findViewById(R.id.imgvTwo);
        imgvThree = findViewById(R.id.imgvThree);

        setOnClickListener(tvDianchiWhite, tvHoutaiWhite);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The views used here are assigned in initView, so this relies on initView running first.
        updateBatteryOptimizationsStatus();
        // Each image gets the screen width minus 40dp and a height scaled from that width. With a
        // 1080px screen where 40dp is 120px, pxWidth is 960, giving heights of 876*960/537 = 1566,
        // 683*960/537 = 1221 and 592*960/300 = 1894 after truncation to int.
        float pxWidth = WindowUtils.getScreenWidth(getContext())- WindowUtils.dp2px(getContext(),40.0F);
        ViewGroup.LayoutParams layoutParams = imgvOne.getLayoutParams();
        layoutParams.height = (int) (876*pxWidth/537);
        layoutParams.width = (int) pxWidth;
        imgvOne.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = imgvTwo.getLayoutParams();
        layoutParams1.height = (int) (683*pxWidth/537);
        layoutParams1.width = (int) pxWidth;
        imgvTwo.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = imgvThree.getLayoutParams();
        layoutParams2.height = (int) (592*pxWidth/300);
        layoutParams2.width = (int) pxWidth;
        imgvThree.setLayoutParams(layoutParams2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10101 matches the request code passed in onClick, so only the return from the battery
        // exemption request triggers a new check.
        if (requestCode == 10101) {
            updateBatteryOptimizationsStatus();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void updateBatteryOptimizationsStatus() {
        // The exemption is checked only from API 23 (M); below that the button always shows 已开启.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = BatteryPermissionUtils.isIgnoringBatteryOptimizations(this);
            //  未加入电池优化白名单时显示快速设置入口，否则显示已开启
            if (!hasIgnored) {
                tvDianchiWhite.setText("快速设置");
                tvDianchiWhite.setBackgroundResource(R.drawable.blue_huidan);
                tvDianchiWhite.setTextColor(Color.WHITE);

            } else {
                tvDianchiWhite.setText("已开启");
                tvDianchiWhite.setBackground(null);
                tvDianchiWhite.setTextColor(Color.BLUE);
            }
        } else {
            tvDianchiWhite.setText("已开启");
            tvDianchiWhite.setBackground(null);
            tvDianchiWhite.setTextColor(Color.BLUE);
        }
    }


    private void whiteDan() {
        // Brands are tested in order and the first match picks the string resource; appending to
        // the empty string is the same as assigning it. A brand that matches none of the tests
        // gets a fixed message instead.
        String msg = "";
        if (WhiteDanUtils.isHuawei()) {
            msg += getString(R.string.huawei);
        } else if (WhiteDanUtils.isXiaomi()) {
            msg += getString(R.string.xiaomi);
        } else if (WhiteDanUtils.isOPPO()) {
            msg += getString(R.string.oppo);
        } else if (WhiteDanUtils.isVIVO()) {
            msg += getString(R.string.vivo);
        } else if (WhiteDanUtils.isMeizu()) {
            msg += getString(R.string.meizu);
        } else if (WhiteDanUtils.isSamsung()) {
            msg += getString(R.string.sanxing);
        } else if (WhiteDanUtils.isLeTV()) {
            msg += getString(R.string.leshi);
        } else if (WhiteDanUtils.isSmartisan()) {
            msg += getString(R.string.chuizi);
        } else {
            msg = "为避免运单轨迹异常问题，建议您为速运通司机端开启后台运行权限。";
        }
        // A new dialog is inflated on each call and kept in the field so the OK button's lambda
        // can dismiss it.
        dialog = new Dialog(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.layout_sex_pw, null);
        dialog.setContentView(view);
        dialog.show();

        TextView mBtnMsg = view.findViewById(R.id.btn_msg);
        TextView mBtnqueding = view.findViewById(R.id.btn_queding);
        mBtnMsg.setText(msg);

        // Dismisses first, then opens the whitelist manager through BatteryPermissionUtils.
        mBtnqueding.setOnClickListener(v -> {
            dialog.dismiss();
            BatteryPermissionUtils.jumpWhiteManagerActivity(getActivity());
        });
    }

    @Override
    public void onClick(View v) {

        if (v == tvDianchiWhite) {
            // The button text doubles as its state: a tap sends the request only while it reads
            // 快速设置, meaning no exemption yet; once it reads 已开启, taps do nothing.
            if("快速设置".equals(tvDianchiWhite.getText().toString())){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    BatteryPermissionUtils.requestIgnoreBatteryOptimizations(getActivity(),10101);
                }
            }

        } else if (v == tvHoutaiWhite) {
            whiteDan();
        }
    }
}

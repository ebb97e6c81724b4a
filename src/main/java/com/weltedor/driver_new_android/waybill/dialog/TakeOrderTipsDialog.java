/*
 * Shows a bottom sheet before taking an order that checks two device settings: location service
 * and the battery optimization whitelist. Each check sets its button's text, its colors and a
 * flag. Both checks run in onStart and are public, so they can be re-run. Each settings button
 * opens its system screen with REQUEST_CODE only while its flag is false. The complete button
 * succeeds only when location service is on: it clears the first-take-order mark, calls the
 * listener with true and closes. Otherwise it warns and refreshes the GPS button.
 */
package com.weltedor.driver_new_android.waybill.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.other.util.BatteryPermissionUtils;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * Desc: 接单弹窗提示
 */
public class TakeOrderTipsDialog extends BaseDialog {

    /**
     * The GPS settings request and the battery whitelist request both use this one code, so a host
     * result handler cannot tell them apart by code.
     */
    public static final int REQUEST_CODE = 10101;

    /**
     * True when location service was on at the last check; while true, the GPS button does
     * nothing.
     */
    private boolean ifOpenGps = false;

    /**
     * True when the app is whitelisted or the device is below M; while true, the whitelist button
     * does nothing.
     */
    private boolean ifInWhitePage = false;

    private final OnButtonClickListener mListener;

    private ShapeButton mShapeButtonGps;

    private ShapeButton mShapeButtonWhitePage;


    public TakeOrderTipsDialog(Context context, OnButtonClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_take_order_tips_dialog);

        // 设置Dialog宽度占满屏幕
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置Dialog在屏幕底部
        setGravity(Gravity.BOTTOM);
        // 设置Dialog动画
        setWindowAnimations(ANIM_BOTTOM);

        final TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText("温馨提示");

        this.mShapeButtonGps = findViewById(R.id.btn_open_gps);
        this.mShapeButtonWhitePage = findViewById(R.id.btn_white_page);

        setOnClickListener(v -> dismiss(), R.id.btn_later);

        setOnClickListener(v -> {
            // Only location service gates completion; the whitelist state is not checked here.
            if (LocationUtils.isLocServiceEnable(getContext(), true)) {
                if (AppConfigData.isFirstTakeOrder()) {
                    AppConfigData.updateFirstTakeOrderStatus(false);
                }
                // Every call from this dialog passes true.
                mListener.onAllSelected(true);
                dismiss();
            } else {
                ToastUtils.show(Mode.WARN, "请开启GPS定位");
                // Re-running the check turns the GPS button back to its active "立即开启" state.
                checkLocationPermission();
            }
        }, R.id.btn_complete);

        setOnClickListener(v -> {
            if (!ifOpenGps) {
                // The screen is started through the host activity with REQUEST_CODE so the result
                // is delivered to that activity.
                getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE);
            }
        }, this.mShapeButtonGps);

        // This opens general system settings without a request code, so no result is returned.
        setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_SETTINGS)), R.id.btn_save_power);

        setOnClickListener(v -> {
            if (!ifInWhitePage) {
                // Below M the ignore-battery-optimization request does not exist, so the flag is
                // set directly and the button is redrawn as already joined.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    BatteryPermissionUtils.requestIgnoreBatteryOptimizations(getActivity(), REQUEST_CODE);
                } else {
                    ifInWhitePage = true;
                    checkBatteryWhitePage();
                }
            }
        }, this.mShapeButtonWhitePage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLocationPermission();
        checkBatteryWhitePage();
    }

    //判断是否开启GPS定位服务
    public void checkLocationPermission() {
        if (!LocationUtils.isLocServiceEnable(getContext(), true)) {
            this.mShapeButtonGps.setText("立即开启");
            setButtonColor(R.color.c_theme, R.color.c_theme_press, this.mShapeButtonGps);
            ifOpenGps = false;
        } else {
            this.mShapeButtonGps.setText("已开启");
            setButtonColor(R.color.c_common_color_three, R.color.c_common_color_three, this.mShapeButtonGps);
            ifOpenGps = true;
        }
    }

    // 判断是否已加入电池优化白名单
    public void checkBatteryWhitePage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BatteryPermissionUtils.isIgnoringBatteryOptimizations(getActivity())) {
                ifInWhitePage = true;
                this.mShapeButtonWhitePage.setText("已加入");
                setButtonColor(R.color.c_common_color_three, R.color.c_common_color_three, this.mShapeButtonWhitePage);
            } else {
                this.mShapeButtonWhitePage.setText("立即加入");
                setButtonColor(R.color.c_theme, R.color.c_theme_press, this.mShapeButtonWhitePage);
                ifInWhitePage = false;
            }
        } else {
            ifInWhitePage = true;
            this.mShapeButtonWhitePage.setText("已加入");
            setButtonColor(R.color.c_common_color_three, R.color.c_common_color_three, this.mShapeButtonWhitePage);
        }
    }

    /**
     * Sets the normal and pressed fill colors on the button's shape builder. intoBackground then
     * applies that shape as the button's background.
     */
    private void setButtonColor(int colorId, int pressedColorId, ShapeButton button) {
        button.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(getContext(), colorId))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), pressedColorId))
                .intoBackground();
    }

    public interface OnButtonClickListener {

        /**
         * This dialog only ever passes true, and only after location service is confirmed on.
         */
        void onAllSelected(boolean isAllSelected);
    }
}

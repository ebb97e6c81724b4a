/*
 * Shows a bottom-anchored dialog that cannot be cancelled, asking the user to grant location
 * access, a battery-optimization exemption and background running. Each tap is passed to a
 * StatusCallBack supplied at construction. Views are looked up in onCreate, which runs on the
 * first show(), so showTips calls show() before touching them. It then picks driver or captain
 * text from the stored tokenType and resets the location button to the ungranted state. The host
 * later reports the real permission result through updateLpButtonStatus; it is kept in
 * isHasPermission and passed back through dismissDialog when the dialog closes.
 */
package com.weltedor.driver_new_android.old.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

@Deprecated
public class PermissionTipsDialog extends AppCompatDialog {

    private TextView mTvLocationPermissionsDesc;

    private TextView mTvSetLocationPermission;

    private ConstraintLayout mClTransportationTaskArea;

    private CheckBox mCbNoTips;

    private final StatusCallBack mStatusCallBack;

    /**
     * Last value given to updateLpButtonStatus; false until then, and read by the dismiss listener
     * when reporting back to the callback.
     */
    private boolean isHasPermission;

    /**
     * statusCallBack may be null, in which case every button tap and the dismiss report are
     * skipped.
     */
    public PermissionTipsDialog(Context context, StatusCallBack statusCallBack) {
        super(context, R.style.bottom_dialog);
        mStatusCallBack = statusCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_permission_tips);

        mTvLocationPermissionsDesc = findViewById(R.id.tv_location_permissions_desc);

        mTvSetLocationPermission = findViewById(R.id.tv_set_location_permission);
        if (mTvSetLocationPermission != null) {
            mTvSetLocationPermission.setOnClickListener(v -> {
                // Only the ungranted label sends a request, so after updateLpButtonStatus(true)
                // swaps the text, taps do nothing; this compares against the exact string set in
                // the else branch of updateLpButtonStatus, so the two must change together.
                if ("点击授权".equals(mTvSetLocationPermission.getText().toString())) {
                    if (mStatusCallBack != null) {
                        mStatusCallBack.requestLocationPermissions();
                    }
                }
            });
        }

        mClTransportationTaskArea = findViewById(R.id.cl_transportation_task_area);

        TextView tvBatteryWhite = findViewById(R.id.tv_battery_white);
        if (tvBatteryWhite != null) {
            tvBatteryWhite.setOnClickListener(v -> {
                if (mStatusCallBack != null) {
                    mStatusCallBack.requestIgnoreBatteryOptimizations();
                }
            });
        }


        TextView tvBgPermissions = findViewById(R.id.tv_bg_permissions);
        if (tvBgPermissions != null) {
            tvBgPermissions.setOnClickListener(v -> {
                if (mStatusCallBack != null) {
                    mStatusCallBack.jumpWhiteManagerActivity();
                }
            });
        }

        mCbNoTips = findViewById(R.id.cb_no_tips);

        ShapeButton btClose = findViewById(R.id.bt_close);
        if (btClose != null) {
            btClose.setOnClickListener(v -> {
                // The opt-out is written only when closing with the box checked; an unchecked
                // close writes nothing, leaving any earlier saved value as it was.
                if (mCbNoTips.isChecked()) {
                    SharedPreferenceUtils.setBoolean("isIgnorePermissionTips", true);
                }
                dismiss();
            });
        }

        // Registered on the dialog itself, so the close button's dismiss() and any other dismissal
        // all report isHasPermission.
        setOnDismissListener(dialog -> {
            if (mStatusCallBack != null) {
                mStatusCallBack.dismissDialog(isHasPermission);
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding plus MATCH_PARENT width let the sheet span the screen width; lp is
        // edited and only takes effect when written back with setAttributes below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Neither back press nor an outside touch closes the dialog, leaving the close button as
        // the in-dialog way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        window.setAttributes(lp);

    }

    /**
     * Dereferences mTvSetLocationPermission without a null check, so it must run after onCreate,
     * i.e. after showTips. true shows the granted label with no background and blue text; false
     * restores the tappable label on the blue drawable with white text.
     */
    public void updateLpButtonStatus(boolean hasPermission) {
        isHasPermission = hasPermission;
        if (hasPermission) {
            mTvSetLocationPermission.setText("已授权");
            mTvSetLocationPermission.setBackground(null);
            mTvSetLocationPermission.setTextColor(Color.BLUE);
        } else {
            mTvSetLocationPermission.setText("点击授权");
            mTvSetLocationPermission.setBackgroundResource(R.drawable.blue_huidan);
            mTvSetLocationPermission.setTextColor(Color.WHITE);
        }

    }

    public boolean showTips() {
        show();

        // type：1为车队队长，2为司机
        if ("2".equals("" + SharedPreferenceUtils.getString("tokenType"))) {
            mClTransportationTaskArea.setVisibility(View.VISIBLE);
            mTvLocationPermissionsDesc.setText(R.string.str_driver_permission_desc_tips);
        } else {
            mClTransportationTaskArea.setVisibility(View.GONE);
            mTvLocationPermissionsDesc.setText(R.string.str_captain_permission_desc_tips);
        }


        // Each showing starts ungranted, and isHasPermission is reset to false until the host
        // reports otherwise.
        updateLpButtonStatus(false);

        return false;
    }

    public interface StatusCallBack {
        void requestLocationPermissions();

        void requestIgnoreBatteryOptimizations();

        void jumpWhiteManagerActivity();

        void dismissDialog(boolean hasPermission);
    }


}

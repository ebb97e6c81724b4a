/*
 * Lets the driver choose how to add a car for authentication: as a new car, which needs the ID
 * card number the page was started with, or as a car already entered. The number travels in the
 * launching Intent under a single key and is read back in initCreate. The back button and both
 * choices end by calling onBackPressed.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 选择车辆进行认证页面
 */
public class ChooseCarAuthenticationActivity extends BaseActivity {

    private String mIdCardNumber;
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";

    public static void start(BaseActivity context, String idCardNumber) {
        Intent intent = new Intent(context, ChooseCarAuthenticationActivity.class);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        setOnClickListener(R.id.iv_back,
                R.id.cl_new_car,
                R.id.cl_add_saved_car);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The key is the same one start puts on the Intent, so this page must be opened through
        // start for the number to be present.
        mIdCardNumber = getString(KEY_ID_CARD_NUMBER);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cl_new_car) {
            //新增车辆
            if (DataUtils.isNullString(mIdCardNumber)) {
                // A blank number shows a debug toast and returns before onBackPressed, so this
                // page stays open.
                ToastUtils.showDebug("身份证号传值不正确");
                return;
            }
            XingshiActivity.openPage(getActivity(), mIdCardNumber, "", 0, 0);
        } else if (viewId == R.id.cl_add_saved_car) {
            startActivity(SmartQuickAddCarActivity.class);
        }
        // Any click other than a blank-number new car reaches this line, including the back
        // button, so the page closes behind whatever it has just opened.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_authentication;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}

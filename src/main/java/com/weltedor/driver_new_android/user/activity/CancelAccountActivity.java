/*
 * Cancels the user's account behind three gates. A tap on the button is ignored unless the notice
 * box is checked, and then a confirmation dialog has to be accepted. Only after that is
 * CancelAccountRequest sent through NetUtils, with the page's loading dialog. The request callback
 * shows a success toast and logs the user out.
 */
package com.weltedor.driver_new_android.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.user.request.CancelAccountRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 申请注销账号：确认须知后注销，成功后退出登录
 */
public class CancelAccountActivity extends NormalActivity {

    private CheckBox mCbCancelAccountNotice;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initView() {
        setPageTitle("账户注销");
        mCbCancelAccountNotice = findViewById(R.id.cb_cancel_account_notice);
        setOnClickListener(R.id.btn_cancel_account);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View view) {
        // initView registers only the cancel button, so any other id returns without doing
        // anything.
        if (view.getId() != R.id.btn_cancel_account) {
            return;
        }
        // This is checked on every tap, before the dialog is built, so nothing is sent until the
        // notice is ticked.
        if (!mCbCancelAccountNotice.isChecked()) {
            ToastUtils.show(Mode.WARN, "请勾选账户注销须知");
            return;
        }
        // The request starts only from the dialog's confirm listener; closing the dialog another
        // way sends nothing.
        new CommonDialog.Builder(getContext())
                .setTitle("账户注销")
                .setContent("注销后账号信息将无法恢复，确定要注销吗？")
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> NetUtils.getInstance().startRequest(new CancelAccountRequest(getActivity()), getLoadingDialog(), (msg, data) -> {
                    ToastUtils.show(Mode.SUCCESS, "注销成功");
                    // 清除用户信息并回到登录页
                    MyApplication.getInstance().logOut(getContext());
                }))
                .show();
    }
}

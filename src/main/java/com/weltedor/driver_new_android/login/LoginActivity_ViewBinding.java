/*
 * Binds the login screen's views to fields of LoginActivity and sends clicks from eight views to
 * its onViewClicked method. The constructor looks up each view in the source view and stores it on
 * the target. For clickable views it also keeps its own reference so the listener can be removed
 * later. unbind reverses this by nulling the target's fields and detaching every listener, and it
 * may be called only once.
 */
package com.weltedor.driver_new_android.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null, and a second call is
     * detected through that.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can detach their click listeners; the target holds fields for only some
     * of them.
     */
    private View getCodeView;
    private View clearPwdView;
    private View clearView;
    private View modifyView;
    private View toRegistView;
    private View kefuView;
    private View helpView;
    private View switchLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without a source view, lookups search the whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or has a
        // different type, so a layout change breaks binding at once rather than leaving a null
        // field.
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", NoCopyCutShareEditText.class);
        view = Utils.findRequiredView(source, R.id.login_getcode_btn, "field 'loginGetcodeBtn' and method 'onViewClicked'");
        target.loginGetcodeBtn = Utils.castView(view, R.id.login_getcode_btn, "field 'loginGetcodeBtn'", Button.class);
        getCodeView = view;
        // The debouncing listener drops rapid repeat clicks; every click goes to the single
        // onViewClicked, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_clear_pwd, "field 'imgvClearPwd' and method 'onViewClicked'");
        target.imgvClearPwd = Utils.castView(view, R.id.imgv_clear_pwd, "field 'imgvClearPwd'", ImageView.class);
        clearPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_clear, "field 'imgvClear' and method 'onViewClicked'");
        target.imgvClear = Utils.castView(view, R.id.imgv_clear, "field 'imgvClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPwdLogin = Utils.findRequiredViewAsType(source, R.id.edt_pwd_login, "field 'edtPwdLogin'", NoCopyCutShareEditText.class);
        target.linePwd = Utils.findRequiredView(source, R.id.line_pwd, "field 'linePwd'");
        target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
        target.tvNameLogin = Utils.findRequiredViewAsType(source, R.id.tv_name_login, "field 'tvNameLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify_login, "field 'tvModifyLogin' and method 'onViewClicked'");
        target.tvModifyLogin = Utils.castView(view, R.id.tv_modify_login, "field 'tvModifyLogin'", TextView.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
        // These last four views are bound for clicks only, with no field on the target, so the
        // target holds no reference to them.
        view = Utils.findRequiredView(source, R.id.login_to_regist, "method 'onViewClicked'");
        toRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_lianxi_kefu, "method 'onViewClicked'");
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_switch_login, "method 'onViewClicked'");
        switchLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a failure partway through still
        // counts the bindings as released.
        this.target = null;

        target.loginPhone = null;
        target.loginGetcodeBtn = null;
        target.imgvClearPwd = null;
        target.imgvClear = null;
        target.edtPwdLogin = null;
        target.linePwd = null;
        target.llPwdLogin = null;
        target.tvNameLogin = null;
        target.tvModifyLogin = null;
        target.cbLogin = null;

        // Removing each listener drops its anonymous class's reference to the activity, so the
        // activity can be freed while the views stay in use.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        clearPwdView.setOnClickListener(null);
        clearPwdView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        toRegistView.setOnClickListener(null);
        toRegistView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        switchLoginView.setOnClickListener(null);
        switchLoginView = null;
    }
}

/*
 * Centered text-entry dialog: callers set a title and a result callback, then call show(info,
 * allowNullData) to prefill the field and choose whether an empty entry is accepted. onCreate
 * wires the buttons and sizes the window, and onStart copies the stored title and initial text
 * into the views on every show. Confirm either rejects an empty entry with a toast or dismisses
 * and hands the text to the callback.
 */
package com.weltedor.tools.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.utils.ToastUtil;

import java.util.Objects;

/**
 * <pre>
 * desc  : 输入弹窗
 */
public class EnterInfoDialog extends AppCompatDialog {

    private String mTitle;

    private String mInfo;

    /**
     * When false, an empty entry is rejected on confirm; set on each call to show(String,
     * boolean).
     */
    private boolean allowNullDataStatus;

    private TextView mTvTitle;

    private ShapeEditText mEtInfo;

    private DataCallBack mCallBack;

    public EnterInfoDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_enter_info_dialog);

        mTvTitle = findViewById(R.id.tv_title);

        mEtInfo = findViewById(R.id.et_info);

        ShapeTextView tvCancel = findViewById(R.id.tv_cancel);

        ShapeTextView tvConfirm = findViewById(R.id.tv_confirm);

        Objects.requireNonNull(tvCancel);
        tvCancel.setOnClickListener(view -> dismiss());

        Objects.requireNonNull(tvConfirm);
        // The confirm handler reads the field text at click time, so any edits the user made are
        // what reach the callback.
        tvConfirm.setOnClickListener(view -> {
            Editable editable = mEtInfo.getText();

            Objects.requireNonNull(editable);

            String info = editable.toString();

            // The title text doubles as the rejection toast, so a title such as a field name
            // becomes the hint shown when nothing was entered; the dialog stays open in that case.
            if (TextUtils.isEmpty(info) && !allowNullDataStatus) {
                ToastUtil.showShortToast(getContext(), mTitle);
                return;
            }
            // Dismiss runs before the callback, so the callback can open another dialog or reuse
            // this one without it still being on screen.
            dismiss();
            if (mCallBack != null)
                mCallBack.callBack(info);
        });

        // 初始化界面宽度和高度
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        // A negative y shifts the window 100 px above its default centered position.
        lp.y = -100;// 新位置Y坐标
        // 获取屏幕宽度
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - dialogMargin();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        window.setAttributes(lp);

        // Clearing focus on dismiss stops the field from keeping focus once the dialog is gone.
        setOnDismissListener(dialog -> {
            // 关闭时清除输入框焦点
            mEtInfo.clearFocus();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the title and prefilled text are reapplied each time and earlier
        // typing is replaced by the stored info.
        mTvTitle.setText(mTitle);
        mEtInfo.setText(mInfo);
    }

    public void setDialogTitle(String title) {
        this.mTitle = title;
    }

    public void setDataCallBack(DataCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Stores the initial text and the empty-entry rule before showing; onStart then pushes mInfo
     * into the field.
     */
    public void show(String info, boolean allowNullData) {
        this.mInfo = info;
        this.allowNullDataStatus = allowNullData;
        show();
    }

    private int dialogMargin() {
        // Converts 50 dp to pixels with rounding by adding 0.5 before the int cast; density 2.75
        // gives 137.5 + 0.5 = 138 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * 50 + 0.5f);
    }


    public interface DataCallBack {
        void callBack(String data);
    }
}

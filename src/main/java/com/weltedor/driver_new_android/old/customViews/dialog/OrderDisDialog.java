/*
 * Shows a bottom dialog that collects a cancellation reason for the order identified by sn and
 * submits it through HttpUtilImp.cancleOrder. Three rows act as a single-choice group: the first
 * two set a fixed reason, and the third clears it so that the text field supplies it. The sure
 * button checks sn and reason and then sends the request. On success it toasts the returned
 * message, notifies the OnSure listener and closes; on error it only toasts.
 */
package com.weltedor.driver_new_android.old.customViews.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.oldhttp.HttpUtilImp;

public class OrderDisDialog extends CommonDialog {


    /**
     * Starts empty, so pressing sure before choosing a row shows the "choose a reason" toast
     * instead of sending.
     */
    private String reason = "";
    private String sn;

    ImageView iv_select1, iv_select2, iv_select3;
    EditText editText;
    private OnSure onSure;

    public OrderDisDialog(Context context, String sn) {
        super(context, R.layout.dialog_order_cancle);
        // Runs before sn is assigned; this is harmless because sn is only read when sure is
        // clicked.
        init();
        this.sn = sn;
    }

    public void setOnSure(OnSure onSure) {
        this.onSure = onSure;
    }

    /**
     * 0: 重复下单 1：订单信息有误 2:其他
     */
    private int type;

    private void init() {

        getMyLayout().findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getMyLayout().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicknet();
            }
        });
        iv_select1 = getMyLayout().findViewById(R.id.iv_select1);
        iv_select2 = getMyLayout().findViewById(R.id.iv_select2);
        iv_select3 = getMyLayout().findViewById(R.id.iv_select3);
        editText = getMyLayout().findViewById(R.id.edit);

        getMyLayout().findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
                reason = "重复下单/误下单";
                // Clearing the field fires afterTextChanged while type may still be 2, but the
                // empty text is ignored there, so the fixed reason just set survives.
                editText.setText("");
                type = 0;
                iv_select1.setImageResource(R.mipmap.select);
            }
        });
        getMyLayout().findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
                reason = "订单信息有误";
                editText.setText("");
                type = 1;
                iv_select2.setImageResource(R.mipmap.select);
            }
        });
        getMyLayout().findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
                // With "other" chosen, reason stays empty until the user types, so submitting now
                // is rejected by the empty-reason check.
                reason = "";
                iv_select3.setImageResource(R.mipmap.select);
                type = 2;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates the reason in "other" mode; type defaults to 0, so text
                // typed before any row is picked is never used.
                if (type == 2) {
                    // Empty text never overwrites reason, so deleting "ab" down to nothing leaves
                    // reason as "a", the last non-empty value.
                    if (!s.toString().isEmpty())
                        reason = s.toString();
                }
            }
        });

    }

    /**
     * Resets all three icons, the text and the reason; each row handler then marks its own icon,
     * giving single selection.
     */
    private void cleanAll() {
        iv_select1.setImageResource(R.mipmap.unselect);
        iv_select2.setImageResource(R.mipmap.unselect);
        iv_select3.setImageResource(R.mipmap.unselect);
        editText.setText("");
        reason = "";
    }

    private void onClicknet() {

        // An empty order number makes sure do nothing, with no message shown.
        if (TextUtils.isEmpty(sn)) {
            return;
        }

        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(MyApplication.getApp(), "请选择原因");
            return;
        }
        HttpUtilImp.cancleOrder(sn, reason, new HttpUtilImp.CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShortToast(MyApplication.getApp(), data);
                if (onSure != null)
                    onSure.onSure();
                // The dialog only closes on success; on error it stays open so the user can retry.
                dismiss();

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShortToast(MyApplication.getApp(), msg);
            }
        });
    }


    public interface OnSure {
        void onSure();
    }

}

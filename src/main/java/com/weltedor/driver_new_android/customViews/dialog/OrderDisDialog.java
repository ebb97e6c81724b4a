/*
 * Cancel-order dialog with three reason rows: two fixed reasons and a free-text one tied to the
 * edit field. A row tap resets all state through cleanAll and then sets reason and type. The text
 * watcher copies typed text into reason only while the third row is active. Confirming sends sn
 * and reason to HttpUtilImp.cancleOrder. On success it shows a toast, calls onSure and dismisses
 * the dialog. On error it only shows a toast and leaves the dialog open.
 */
package com.weltedor.driver_new_android.customViews.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

public class OrderDisDialog extends CommonDialog {

    private String sn;
    /**
     * 0, 1 and 2 mark the first, second and third reason rows. Only 2 lets typed text become the
     * reason.
     */
    private int type;

    /**
     * init runs before sn is assigned. This is harmless because sn is read only when the confirm
     * button is clicked.
     */
    public OrderDisDialog(Context context, final String sn) {
        super(context, R.layout.dialog_order_cancle);
        init();
        this.sn = sn;
    }

    private OnSure onSure;

    public void setOnSure(OnSure onSure) {
        this.onSure = onSure;
    }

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
        iv_select1 = (ImageView) getMyLayout().findViewById(R.id.iv_select1);
        iv_select2 = (ImageView) getMyLayout().findViewById(R.id.iv_select2);
        iv_select3 = (ImageView) getMyLayout().findViewById(R.id.iv_select3);
        editText = (EditText) getMyLayout().findViewById(R.id.edit);
        // Each row first calls cleanAll, which clears every icon, the text and the reason, and
        // then marks only itself. Exactly one row therefore shows as selected after a tap.
        getMyLayout().findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
                reason = "重复下单/误下单";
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
        // The free-text row leaves reason empty until the user types, so confirming right away
        // shows the choose-a-reason toast.
        getMyLayout().findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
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
                // Empty text is ignored. The field-clearing setText("") calls therefore leave
                // reason alone, and deleting all typed text keeps the last non-empty value, for
                // example "a" after typing "ab" and erasing it.
                if (type == 2 && !s.toString().isEmpty()) {
                    reason = s.toString();
                }
            }
        });
    }

    ImageView iv_select3, iv_select1, iv_select2;
    EditText editText;

    /**
     * Also clears the edit field, which fires the watcher. The watcher ignores the empty text.
     */
    private void cleanAll() {
        iv_select1.setImageResource(R.mipmap.unselect);
        iv_select2.setImageResource(R.mipmap.unselect);
        iv_select3.setImageResource(R.mipmap.unselect);
        editText.setText("");
        reason = "";
    }

    /**
     * Empty means no reason chosen, which blocks the request.
     */
    private String reason = "";

    /**
     * A missing order number aborts without feedback. A missing reason shows a toast. Only after
     * both checks is the request sent.
     */
    private void onClicknet() {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请选择原因");
            return;
        }
        HttpUtilImp.cancleOrder(sn, reason, new HttpUtilImp.CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(s);
                if (onSure != null) {
                    onSure.onSure();
                }
                OrderDisDialog.this.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public interface OnSure {
        void onSure();
    }

}

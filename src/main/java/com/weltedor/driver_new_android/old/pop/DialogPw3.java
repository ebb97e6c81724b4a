/*
 * Shows a full-screen, focusable popup laid out as a centered confirm dialog with a title, a
 * message and two buttons. Every constructor first calls initPopDialog to inflate the layout, fill
 * the texts and configure the window, then labels the cancel and confirm buttons and wires them to
 * a listener. Two constructors report through OnDialogClickListener, while the third builds a
 * withdrawal summary from a payment-ratio bean and hands that bean back through
 * OnSetOilCardListener. Tapping the layout's outer container dismisses without any callback.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioDataBean;

/**
 * 这是一个居中显示的dialog
 */
public class DialogPw3 extends PopupWindow {

    /**
     * Uses the caller's button labels; cancel dismisses before calling onCancelClick, while
     * confirm goes through okClick, which calls onClick before dismissing.
     */
    public DialogPw3(Context mContext, String title, String msg, String strCancel, String strDetermine, OnDialogClickListener listener) {
        super(mContext);
        View view = initPopDialog(mContext, title, msg);
        TextView btn_quxiao = view.findViewById(R.id.btn_quxiao);
        TextView btn_queding = view.findViewById(R.id.btn_queding);
        btn_quxiao.setText(strCancel);
        btn_quxiao.setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick(v);
        });
        btn_queding.setText(strDetermine);
        btn_queding.setOnClickListener(v -> okClick(v, listener));
    }

    public DialogPw3(Context mContext, String title, String msg, OnDialogClickListener listener) {
        super(mContext);
        View view = initPopDialog(mContext, title, msg);
        TextView btn_quxiao = view.findViewById(R.id.btn_quxiao);
        TextView btn_queding = view.findViewById(R.id.btn_queding);
        // Labels depend on the title: two exact titles each change one button, and any title
        // containing the certification word replaces both labels. The title must be non-null
        // because contains is called on it, and unmatched titles keep the layout's labels.
        if ("人脸验证".equals(title)) {
            btn_quxiao.setText("暂不");
        }
        if ("钱包开通".equals(title)) {
            btn_queding.setText("确认无误");
        }
        if (title.contains("认证")) {
            btn_quxiao.setText("稍后再说");
            btn_queding.setText("现在去认证");
        }
        btn_quxiao.setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick(v);
        });
        btn_queding.setOnClickListener(v->okClick(v, listener));
    }

    public DialogPw3(Context mContext, OilPaymentRatioDataBean.DataBean bean, OnSetOilCardListener listener) {
        super(mContext);
        // The message lists the bean's oil rate, cash amount and oil-card amount, then a warning
        // that the withdrawal cannot be undone.
        View view = initPopDialog(mContext, "确认提现信息", "油付比例: " + bean.getOilRate() + "\n" +
                "现金: " + bean.getAmount() + "元\n" +
                "油卡: " + bean.getOilMoney() + "元\n" +
                "您即将发起提现操作，提现完成后将不能撤销，请确认信息无误后再继续操作");
        TextView btn_quxiao = view.findViewById(R.id.btn_quxiao);
        TextView btn_queding = view.findViewById(R.id.btn_queding);
        btn_quxiao.setText("返回修改");
        btn_queding.setText("确认提现");

        // Going back only dismisses; the bean reaches the listener only from the confirm button,
        // after the popup is dismissed.
        btn_quxiao.setOnClickListener(v -> dismiss());
        btn_queding.setOnClickListener(v -> {
            dismiss();
            listener.onSetOilCard(v,bean);
        });
    }

    private View initPopDialog(Context mContext, String title, String msg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sex_pw3, null);
        view.findViewById(R.id.share_ll).setOnClickListener(v -> dismiss());

        TextView tv_title = view.findViewById(R.id.tv_title_pw3);
        TextView tv_msg = view.findViewById(R.id.btn_msg);

        tv_title.setText(title);
        tv_msg.setText(msg);

        setContentView(view);
        // Match-parent width and height with a semi-transparent dark background cover the whole
        // screen behind the layout.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        return view;
    }

    /**
     * dialog确定按钮点击
     */
    private void okClick(View v, OnDialogClickListener onDialogClickListener) {
        // The confirm callback runs while the popup is still showing; dismissal follows it.
        onDialogClickListener.onClick(v);
        this.dismiss();

    }

    /**
     * dialog按钮点击监听
     */
    public interface OnDialogClickListener {
        /**
         * 确定按钮回调
         */
        void onClick(View v);

        /**
         * 取消按钮回调
         */
        default void onCancelClick(View v) {
        }

    }

    /**
     * Callback for the withdrawal-confirmation constructor, receiving the same bean that filled
     * the message.
     */
    public interface OnSetOilCardListener {
        void onSetOilCard(View v, OilPaymentRatioDataBean.DataBean bean);
    }

}

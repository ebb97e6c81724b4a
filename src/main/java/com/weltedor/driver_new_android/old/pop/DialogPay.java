/*
 * Shows a full-screen payment choice popup that reports the user's choice through
 * setOnDialogClickListener. It reports 3 when the ll_weixin row is tapped and 1 when the popup is
 * closed by the close icon, the backdrop, a touch on the root view or any dismissal. Because the
 * dismiss listener also reports 1, a caller receives 1 after 3 when the row is chosen.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.weltedor.driver_new_android.R;

public class DialogPay extends PopupWindow {
    Context context;

    /**
     * onDialogClick must be non-null, since every handler calls it without a check.
     */
    public DialogPay(Context context, setOnDialogClickListener onDialogClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_payweixin, null);
        RelativeLayout relayout = view.findViewById(R.id.rl_pay);
        ImageView imgv_close =  view.findViewById(R.id.imgv_close_pay);
        LinearLayout llWeixin =  view.findViewById(R.id.ll_weixin);
        ImageView imgvGouWx = view.findViewById(R.id.imgv_gou_wx);

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the row stops a second tap from reporting 3 again before the popup is
                // gone; the check mark gives visible feedback.
                llWeixin.setClickable(false);
                imgvGouWx.setVisibility(View.VISIBLE);
                // 微信支付
                onDialogClick.onClick(3);
                dismiss();
            }
        });
        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard against repeat taps, on the close icon.
                imgv_close.setClickable(false);
                onDialogClick.onClick(1);
                dismiss();
            }
        });

        relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onClick(1);
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Consumes every touch that reaches the root view and closes when the finger lifts,
        // reporting 1.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onDialogClick.onClick(1);
                    dismiss();
                }

                return true;
            }
        });
        // Fires on every dismissal, whatever triggered it, so code 1 is reported each time the
        // popup closes.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onDialogClick.onClick(1);
                dismiss();
            }
        });
        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }
    /**
     * Codes passed to onClick: 3 for the ll_weixin row, 1 for any close.
     */
    public interface setOnDialogClickListener {
        public void onClick(int i);
    }
}

/*
 * Offers two share targets in a full-screen popup and reports through setOnDialogClickListener. It
 * reports 2 for tv_towx, 3 for tv_towxfriend, and 1 for the close icon, the backdrop, a root touch
 * or any dismissal. Since the dismiss listener reports 1 as well, choosing a target yields its
 * code followed by 1.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

/**
 * 拼单分享
 */

public class DialogPinShare extends PopupWindow {
    Context context;

    public DialogPinShare(Context context, setOnDialogClickListener onDialogClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_sharepin, null);
        RelativeLayout relayout = view.findViewById(R.id.rl_sharepin);
        ImageView imgv_close = view.findViewById(R.id.imgv_close_share);
        TextView tvWeixin = view.findViewById(R.id.tv_towx);
        TextView tvWeixinQuan = view.findViewById(R.id.tv_towxfriend);

        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once, so a quick second tap cannot report 2 twice.
                tvWeixin.setClickable(false);
                onDialogClick.onClick(2);
                dismiss();
            }
        });
        tvWeixinQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same repeat-tap guard, for code 3.
                tvWeixinQuan.setClickable(false);
                onDialogClick.onClick(3);
                dismiss();
            }
        });
        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat-tap guard on the close icon.
                imgv_close.setClickable(false);
                onDialogClick.onClick(1);
                dismiss();
            }
        });

        // The root layout fills the window and serves as the backdrop.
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
        // Touches that reach the root view are consumed; lifting the finger closes the popup with
        // 1.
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
        // Reports 1 on every dismissal, whatever the cause.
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
     * Codes: 1 closed, 2 and 3 the two share targets.
     */
    public interface setOnDialogClickListener {
        void onClick(int i);
    }
}

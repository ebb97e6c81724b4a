/*
 * Builds a full-screen confirmation popup with cancel and confirm buttons. The constructor
 * inflates the layout, wires the listeners, configures the window and displays it. Only confirm
 * reaches the caller, through setOnDialogClickListener with flag 1. Cancel, a share_ll click and
 * any touch the root view receives itself just dismiss the popup.
 */
package com.weltedor.driver_new_android.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

public class DialogPw2 extends PopupWindow {

    Context context;

    /**
     * The listener is captured by the confirm handler, so it must be non-null whenever the confirm
     * button can be tapped.
     */
    public DialogPw2(final Context context, final setOnDialogClickListener onDialogClick) {
        super(context);

        this.context = context;
        View mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_sex_pw22, null);
        RelativeLayout share_ll = (RelativeLayout) mView.findViewById(R.id.share_ll);
        TextView btn_quxiao = (TextView) mView.findViewById(R.id.btn_quxiao);
        final TextView btn_queding = (TextView) mView.findViewById(R.id.btn_queding);
        share_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabling the button before calling back stops a second quick tap from reporting
                // flag 1 twice while the popup is still closing.
                btn_queding.setClickable(false);
                onDialogClick.onClick(v, 1);
                dismiss();
            }
        });
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Returning true consumes every touch that reaches the root itself, and each release of
        // such a touch dismisses the popup.
        mView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        this.showAsDropDown(mView);


    }

    /**
     * flag is always 1 for this popup, since confirm is the only place that calls onClick.
     */
    public interface setOnDialogClickListener {
        void onClick(View view, int flag);
    }

}

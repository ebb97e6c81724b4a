/*
 * Shows a full-screen popup whose title is picked by tpe and whose content string becomes a
 * numbered list, one item per ";"-separated part. Tapping the close icon, the backdrop or the root
 * view closes it, and no result is reported to the caller.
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

public class DialogPrice extends PopupWindow {
    Context context;

    public DialogPrice(Context context, String content, int tpe) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_mingxi, null);
        RelativeLayout relayout = view.findViewById(R.id.rl_mingxi);
        ImageView imgv_close = view.findViewById(R.id.imgv_close_pay);
        TextView tvContent = view.findViewById(R.id.tv_content_mx);
        TextView tvTitle = view.findViewById(R.id.tv_title_mx);


        // Any tpe other than 1 selects the second title.
        if (1 == tpe) {
            tvTitle.setText("价格明细");
        } else {
            tvTitle.setText("第二年后");
        }
        // split drops trailing empty parts, so "a;b;" gives two items, while an empty content
        // gives one empty item; content must not be null.
        String[] splitStr = content.split(";");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < splitStr.length; i++) {
            // For "a;b" this builds "1、a\r\n2、b\r\n", with a line break after the last item too.
            sb.append((i + 1) + "、" + splitStr[i] + "\r\n");
        }
        tvContent.setText(sb.toString());
        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a repeat tap on the close icon.
                imgv_close.setClickable(false);
                dismiss();
            }
        });

        relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Touches that reach the root view are consumed, and lifting the finger closes the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    dismiss();
                }

                return true;
            }
        });
        // Nothing is reported on dismissal, since this popup takes no listener.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }
}

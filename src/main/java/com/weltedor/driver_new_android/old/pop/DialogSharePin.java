/*
 * Shows a full-screen share popup with a product image loaded by Glide, the product title and a
 * line naming who shared it. Every outcome reaches the listener as an int code: 2 for the share
 * button, and 1 for the close icon, the background and any dismissal. Because the dismiss listener
 * also reports 1, a share tap reports 2 and then 1, and a close or background tap reports 1 twice.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;

public class DialogSharePin extends PopupWindow {
    Context context;

    public interface setOnDialogClickListener {
        void onClick(int type);
    }

    public DialogSharePin(Context mContext, String title_desc, String desc, String good_url,
                          setOnDialogClickListener listener) {
        super(mContext);
        context = mContext;
        View view = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_sharepin, null);
        RelativeLayout rl_pin = view.findViewById(R.id.rl_pin);
        ImageView imgv_close_pin = view.findViewById(R.id.imgv_close_pin);
        ImageView imgv_share = view.findViewById(R.id.imgv_share);
        TextView tv_shop = view.findViewById(R.id.tv_shop);
        TextView tv_people = view.findViewById(R.id.tv_people);
        TextView tv_go_share = view.findViewById(R.id.tv_go_share);

        // The image path is appended to a fixed host; if the load fails, the default car drawable
        // is shown.
        Glide.with(mContext)
                .load("https://bucket.cargo-app.example" + good_url)
                .error(R.drawable.default_car_img)
                .into(imgv_share);
        tv_shop.setText(title_desc + "");
        tv_people.setText(desc + "给你分享了商品");
        tv_go_share.setOnClickListener(v -> {
            // Disabling the button before calling back keeps a fast second tap from reporting
            // again.
            tv_go_share.setClickable(false);
            listener.onClick(2);
            dismiss();
        });
        imgv_close_pin.setOnClickListener(v -> {
            imgv_close_pin.setClickable(false);
            listener.onClick(1);
            dismiss();
        });
        rl_pin.setOnClickListener(v -> {
            listener.onClick(1);
            dismiss();
        });
        this.setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Runs on every dismissal, including those started by the click handlers above.
        this.setOnDismissListener(() -> {
            listener.onClick(1);
            this.dismiss();
        });
        setAnimationStyle(R.style.pupopWindowAnimation);
    }
}

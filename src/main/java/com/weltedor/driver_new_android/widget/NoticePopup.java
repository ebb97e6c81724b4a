package com.weltedor.driver_new_android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.popup.ConfirmPopup;

import com.weltedor.driver_new_android.R;

/**
 * The platform's notice (tServiceMessage/getNoticeMessage) as a confirm popup: its picture, when it
 * has one, above its title and content. The listener hears 1 for close and 2 for the notice's link
 * (mold 2 notices carry one).
 */
public class NoticePopup extends ConfirmPopup {

    public interface OnClickListener {
        void onClick(int clickId);
    }

    public NoticePopup(Context context, int messageMold, String messagePic, String level, String title, String content, OnClickListener listener) {
        super(context, title, content, (v, i) -> listener.onClick(i));
        if (!TextUtils.isEmpty(messagePic)) {
            ImageView pic = getContentView().findViewById(R.id.iv_popup_pic);
            pic.setVisibility(View.VISIBLE);
            Glide.with(context).load(messagePic).into(pic);
        }
    }
}

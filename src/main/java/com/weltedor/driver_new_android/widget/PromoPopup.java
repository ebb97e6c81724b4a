package com.weltedor.driver_new_android.widget;

import android.content.Context;

import com.weltedor.driver_new_android.popup.ConfirmPopup;

/**
 * A truck offer shared through the clipboard: its text as the title, the code's third and fourth
 * parts below it. The listener hears 1 for close and 2 for opening the offer.
 */
public class PromoPopup extends ConfirmPopup {

    public interface OnClickListener {
        void onClick(int clickId);
    }

    public PromoPopup(Context context, String text, String thirdPart, String fourthPart, OnClickListener listener) {
        super(context, text, thirdPart + "\n" + fourthPart, (v, i) -> listener.onClick(i));
    }
}

/*
 * Builds a full-screen popup from the popup_confirm layout and fills its title and message. The
 * listener is called with the tapped view and a code, then the popup closes. The caller still has
 * to show the popup itself, for example with showAsDropDown.
 */
package com.weltedor.driver_new_android.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

/**
 * Full-screen confirm popup with a title and a message. The listener hears 1 for cancel and 2 for
 * confirm; either then closes the popup.
 */
public class ConfirmPopup extends PopupWindow {

    public ConfirmPopup(Context context, String title, String content, OnItemClickListener listener) {
        // Nothing is shown yet; the constructor only builds and configures the window.
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_confirm, null);
        ((TextView) view.findViewById(R.id.tv_popup_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_popup_content)).setText(content);
        // The listener runs before dismiss, so it still sees the popup open. It gets 1 here and 2
        // from the confirm button.
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(v -> {
            listener.onItemClick(v, 1);
            dismiss();
        });
        view.findViewById(R.id.tv_popup_confirm).setOnClickListener(v -> {
            listener.onItemClick(v, 2);
            dismiss();
        });
        setContentView(view);
        // The match-parent width and height let the layout cover the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // When it is focusable, the popup takes key events, so Back closes it.
        setFocusable(true);
        // The background is fully transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}

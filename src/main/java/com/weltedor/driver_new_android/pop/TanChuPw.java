package com.weltedor.driver_new_android.pop;

import android.content.Context;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.popup.ConfirmPopup;

/**
 * Confirm popup that shows itself from the constructor with the given question; only the confirm
 * button reaches the listener (flag 1).
 */
public class TanChuPw extends ConfirmPopup {

    public TanChuPw(Context context, String message, setOnDialogClickListener onDialogClick) {
        super(context, null, message, (v, which) -> {
            if (2 == which) {
                onDialogClick.onClick(v, 1);
            }
        });
        getContentView().findViewById(R.id.tv_popup_title).setVisibility(View.GONE);
        showAsDropDown(getContentView());
    }

    public interface setOnDialogClickListener {
        void onClick(View view, int flag);
    }
}

package com.weltedor.driver_new_android.popup;

import android.content.Context;

import com.weltedor.driver_new_android.util.OnItemClickListener;

/**
 * The signing prompt before a payee or order is confirmed: asks for face verification, which the
 * listener starts (2 is confirm, 1 cancel).
 */
public class CollectorPopup extends ConfirmPopup {

    public CollectorPopup(Context context, OnItemClickListener listener) {
        super(context, "人脸验证", "为保证运费正常支付，请进行人脸验证。", listener);
    }
}

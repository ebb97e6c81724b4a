package com.weltedor.driver_new_android.common;

import android.view.View;

/**
 * Taps and long taps on an order row's views, with the row's position and the order's state.
 */
public interface OnOrderActionListener {
    void onClick(View view, int position, int orderState);

    void onLongClick(View view, int position, int orderState);
}

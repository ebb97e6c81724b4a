/*
 * Callback for a long press on a list item, given its view and position.
 */
package com.weltedor.driver_new_android.utils;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int pos);

}

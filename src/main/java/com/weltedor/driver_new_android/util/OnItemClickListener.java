/*
 * Callback for a click on the list item at a given position.
 */
package com.weltedor.driver_new_android.util;

import android.view.View;

//item点击监听
public interface OnItemClickListener {
    void onItemClick(View v, int postion);
}

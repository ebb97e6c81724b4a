/*
 * Callback for a list item click, passing the clicked view and its position.
 */
package com.weltedor.driver_new_android.old.util;

import android.view.View;

/**
 * 功能描述：列表项点击事件回调接口
 **/

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}

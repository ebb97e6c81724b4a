/*
 * Callback pair for a click or long click on a child view, given its item position and child
 * position.
 */
package com.weltedor.driver_new_android.util;

import android.view.View;

/**
 * recycleView点击
 */
public interface OnItemClickListener2 {
     void onItemClick( View v, int postion, int childPostion) ;

     void onLongClick(View v, int postion, int childPostion) ;
}

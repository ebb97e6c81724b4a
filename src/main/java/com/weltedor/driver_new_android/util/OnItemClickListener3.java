package com.weltedor.driver_new_android.util;

import android.view.View;

public interface OnItemClickListener3 {
	/** when item is clicked 
	 * @param position Clicked position
	 * @param whichOne Clicked one
	 * */
	public void onItemClick(View convertView, int position, int whichOne);
}

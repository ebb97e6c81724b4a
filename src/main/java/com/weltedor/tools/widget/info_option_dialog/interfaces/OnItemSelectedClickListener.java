/*
 * Gets the clicked row's position and item after the dialog dismisses.
 */
package com.weltedor.tools.widget.info_option_dialog.interfaces;

public interface OnItemSelectedClickListener<T extends InfoOptionData> {

    void onItemSelected(int position, T data);
}

/*
 * Callback the option dialog runs after its cancel button dismisses it.
 */
package com.weltedor.tools.widget.info_option_dialog.interfaces;

public interface OnCancelClickListener {

    void onCancelClick();
}

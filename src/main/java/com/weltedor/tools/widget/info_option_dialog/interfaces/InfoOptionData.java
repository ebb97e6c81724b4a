/*
 * Contract for one option row: id, main text, optional sub text.
 */
package com.weltedor.tools.widget.info_option_dialog.interfaces;

public interface InfoOptionData {

    int getInfoId();

    String getInfo();

    default String getSubInfo() {
        return null;
    }
}

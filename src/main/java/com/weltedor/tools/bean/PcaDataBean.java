/*
 * One province, city or district entry for the picker, holding the text that the picker shows.
 */
package com.weltedor.tools.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 省市区选择器的一项
 */
public class PcaDataBean implements IPickerViewData {

    private String text;

    public PcaDataBean() {
        // The default text is an empty string rather than null.
        this("");
    }

    public PcaDataBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows this text, which is the same value that getText returns.
        return text;
    }
}

package com.weltedor.driver_new_android.shops.iviews;

import top.defaults.view.PickerView;

/**
 * A row of the used-truck filters' wheel picker: the text it shows.
 */
public class PickerItem implements PickerView.PickerItem {

    private final String value;

    public PickerItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getText() {
        return value;
    }
}

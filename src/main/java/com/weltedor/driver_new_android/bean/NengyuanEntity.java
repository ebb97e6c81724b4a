/*
 * Holds one energy-type choice for a picker: the id is kept for the program, and the name is the
 * text the picker row shows.
 */
package com.weltedor.driver_new_android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 车辆能源类型：代码与名称
 */
public class NengyuanEntity implements IPickerViewData {

    private final String id;
    private final String name;

    public NengyuanEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name unchanged, so the row label is exactly the name passed to the constructor,
     * null included.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}

package com.weltedor.driver_new_android.bean;

/**
 * One row of the province, city and area pickers: its code, its name, the name shown for it when it is
 * picked (empty: the name), and whether it is picked.
 */
public class Region {
    private String code;
    private String name;
    private String hideName;
    private boolean selected;

    public Region(String code, String name, boolean selected) {
        this(code, name, "", selected);
    }

    public Region(String code, String name, String hideName, boolean selected) {
        this.code = code;
        this.name = name;
        this.hideName = hideName;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHideName() {
        return hideName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

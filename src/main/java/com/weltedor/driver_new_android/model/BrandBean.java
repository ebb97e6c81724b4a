package com.weltedor.driver_new_android.model;

/**
 * An option of the refuel list's fuel-type dialog: shown name, value sent, whether it is chosen.
 */
public class BrandBean {

    public String name;
    public String value;
    public boolean isSelect;

    public BrandBean(String name, String value) {
        this(name, value, false);
    }

    public BrandBean(String name, String value, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.isSelect = isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

/*
 * One selectable option. Its text is fixed at construction, while its selected flag can be toggled
 * afterwards through setSelect.
 */
package com.weltedor.driver_new_android.bean;

/**
 * 排序方式：名称与是否选中
 */
public class ZhinengEntity {

    private boolean select;
    private final String content;

    public ZhinengEntity(boolean select, String content) {
        this.select = select;
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }
}

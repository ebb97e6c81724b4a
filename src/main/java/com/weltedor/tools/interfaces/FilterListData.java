/*
 * One entry of a filter list, with an id, a display name and a selection flag that callers can
 * change.
 */
package com.weltedor.tools.interfaces;

/**
 * 筛选条件列表的一项
 */
public interface FilterListData {

    int getItemId();

    String getItemName();

    boolean isSelected();

    void setSelected(boolean selected);
}

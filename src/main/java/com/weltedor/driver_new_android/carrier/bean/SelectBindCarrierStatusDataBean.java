/*
 * Mutable holder for one selectable status choice: an integer status code, a display name and a
 * selected flag, all given to the constructor and each replaceable later through its setter.
 */
package com.weltedor.driver_new_android.carrier.bean;

public class SelectBindCarrierStatusDataBean
{
    private int statusType;

    private String typeName;

    private boolean isSelected;

    public SelectBindCarrierStatusDataBean(int statusType,
                                           String typeName,
                                           boolean isSelected)
    {
        this.statusType = statusType;
        this.typeName = typeName;
        this.isSelected = isSelected;
    }

    public int getStatusType()
    {
        return statusType;
    }

    public void setStatusType(int statusType)
    {
        this.statusType = statusType;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    /**
     * The accessor pair follows the boolean isX/setX form, so the property is called selected
     * while the field keeps its is prefix.
     */
    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }
}

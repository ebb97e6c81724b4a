/*
 * One property value of a part, keyed by prop id and item id; clone copies ints and Strings only,
 * so the copy shares no mutable state.
 */
package com.weltedor.driver_new_android.old.model.part;

public class PartPropVOS implements Cloneable {
    public String id;
    public int itemId;
    public int propId;
    public String propValue;


    @Override
    public PartPropVOS clone() {
        PartPropVOS propVOS  = null;
        try{
            propVOS = (PartPropVOS) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return propVOS;
    }
}

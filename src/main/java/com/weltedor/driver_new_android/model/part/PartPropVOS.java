/*
 * One property value of an item, with an extra id field outside the sample reply.
 */
package com.weltedor.driver_new_android.model.part;

public class PartPropVOS implements Cloneable {
    /**
     * itemId : 11
     * propId : 94
     * propValue : 根据需要填写
     */

    public int itemId;
    public int propId;
    public String propValue;

    /**
     * Copies every field; editing propValue on the copy does not touch the original.
     */
    @Override
    public PartPropVOS clone() {
        PartPropVOS partPropVOS = null;
        try {
            partPropVOS = (PartPropVOS) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return partPropVOS;
    }

    public String id;

}

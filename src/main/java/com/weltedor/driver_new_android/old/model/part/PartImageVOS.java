/*
 * Image entry of a part with a path, an order value and a deleted flag; its clone copies a
 * boolean, a String and an int, so the copy shares no mutable state.
 */
package com.weltedor.driver_new_android.old.model.part;

public class PartImageVOS implements  Cloneable {

    public boolean isDeleted ;
    public String image ;
    public int orders;


    @Override
    public PartImageVOS clone() {
        PartImageVOS imageVOS = null;
        try{
            imageVOS = (PartImageVOS) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return imageVOS;
    }
}

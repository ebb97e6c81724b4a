/*
 * Product image URL with its display position and a deletion flag not in the sample reply.
 */
package com.weltedor.driver_new_android.model.part;

public class PartImageVOS implements Cloneable {
    /**
     * image : http://img.example/img-service/files/a8622297cf51451a9286e0777c346e23
     * orders : 1
     */

    public String image;
    public int orders;
    public boolean isDeleted;

    /**
     * Shallow copy; since every field is a String or a primitive, changes to the copy leave the
     * original alone.
     */
    @Override
    public PartImageVOS clone() {
        PartImageVOS partImageVOS = null;
        try {
            partImageVOS = (PartImageVOS) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return partImageVOS;
    }
}

/*
 * Property name and id with a list of input strings.
 */
package com.weltedor.driver_new_android.model.part;

import java.util.List;

public class PropBean {

    /**
     * propId : 1
     * propName : 品 牌
     */

    public List<String> inputInfo;
    public int propId;
    public String propName;
}

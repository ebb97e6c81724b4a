/*
 * Property name and id with a list of input strings.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.util.List;

public class PropBean {
    public List<String> inputInfo;
    public int propId;
    public String propName;
}

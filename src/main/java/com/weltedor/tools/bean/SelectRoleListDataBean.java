/*
 * Immutable record of four int values fixed by the constructor and read back through getters;
 * there are no setters.
 */
package com.weltedor.tools.bean;

public class SelectRoleListDataBean {
    private final int USER_TYPE, ROLE_BG, ROLE_NMAE, ROLE_DESC;


    public SelectRoleListDataBean(int USER_TYPE, int ROLE_BG, int ROLE_NMAE, int ROLE_DESC) {
        this.USER_TYPE = USER_TYPE;
        this.ROLE_BG = ROLE_BG;
        this.ROLE_NMAE = ROLE_NMAE;
        this.ROLE_DESC = ROLE_DESC;
    }

    public int getUserType() {
        return USER_TYPE;
    }

    public int getRoleBg() {
        return ROLE_BG;
    }

    /**
     * Returns the field spelled ROLE_NMAE; the getter name and the field name differ only in that
     * spelling.
     */
    public int getRoleName() {
        return ROLE_NMAE;

    }

    public int getRoleDesc() {
        return ROLE_DESC;
    }
}

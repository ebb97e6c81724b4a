package com.weltedor.driver_new_android.model.refule.enums;

/**
 * A station's status in the old station list (RefuleListBean.status). Nothing in the app reads it
 * and its server values are not known, so it names none.
 */
public enum Status {
}

/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * repeating the literals.
 */
package com.weltedor.driver_new_android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weltedor.driver_new_android.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.weltedor.driver_new_android.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.weltedor.driver_new_android.permission.MIPUSH_RECEIVE";
    }
}

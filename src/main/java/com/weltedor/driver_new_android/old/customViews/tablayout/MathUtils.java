/*
 * Clamps a float or int into the range low to high inclusive; for example, constrain(12, 0, 10)
 * returns 10 and constrain(-3, 0, 10) returns 0.
 */
package com.weltedor.driver_new_android.old.customViews.tablayout;

class MathUtils {

    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}

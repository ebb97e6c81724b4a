/*
 * Clamps a float or int into the closed range low to high; for example, constrain(15, 0, 10)
 * returns 10.
 */
package com.weltedor.driver_new_android.customViews.tablayout;

class MathUtils {

    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}

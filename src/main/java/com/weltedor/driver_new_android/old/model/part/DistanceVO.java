/*
 * Serializable holder of a kilometre value and a metre value, both doubles.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.io.Serializable;

public class DistanceVO implements Serializable {
    public double kilometre;
    public double metre;
}

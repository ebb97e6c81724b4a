/*
 * Serializable holder for one distance, given in both metres and kilometres.
 */
package com.weltedor.driver_new_android.model.part;

import java.io.Serializable;

public class DistanceVO implements Serializable {

    public double metre;


    public double kilometre;

}

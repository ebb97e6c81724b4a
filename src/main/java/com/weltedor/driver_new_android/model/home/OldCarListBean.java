/*
 * Plain data holder for one truck record: identifiers, specs, mileage, location, picture and
 * price, all kept as strings in public fields.
 */
package com.weltedor.driver_new_android.model.home;

public class OldCarListBean {

    public String driveForm;
    public String power;
    public String brand;
    public String address;
    public String emission;
    public String model;
    public String truckage;
    public String mileage;
    public String supplierId;
    public String pic;
    public String surveyorId;
    public String truckId;
    public String resPrice;
}

/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.weltedor.driver_new_android.views.UserdCar;

public class SalecarEvent {
}

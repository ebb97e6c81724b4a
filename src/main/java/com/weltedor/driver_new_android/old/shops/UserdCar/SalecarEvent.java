/*
 * Declares an empty class with no fields or methods.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

public class SalecarEvent {
}

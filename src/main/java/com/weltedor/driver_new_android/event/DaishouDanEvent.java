/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.weltedor.driver_new_android.event;

public class DaishouDanEvent {
}

/*
 * A field-less event: receivers react to its class alone.
 */
package com.weltedor.driver_new_android.event;

public class ShopRefreshEvent {
}

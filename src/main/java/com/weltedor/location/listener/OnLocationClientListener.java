/*
 * Receives a LocationClient's callbacks; the permission hooks default to no-ops, so implementers
 * need supply only locationResult.
 */
package com.weltedor.location.listener;

import com.weltedor.location.LocationClient;

public interface OnLocationClientListener {

    default void showPermissionTips(LocationClient locationClient) {}
    default void locationPermissionSuccess(LocationClient locationClient) {}
    void locationResult(int code, double latitude, double longitude);
}

package com.weltedor.driver_new_android.event;

/**
 * The payee picked on the collector screens (DaishouDanActivity): driver id, name and proxy type.
 */
public class DaishouSelectedEvent {
    private final String driverId;
    private final String name;
    private final String proxyType;

    public DaishouSelectedEvent(String driverId, String name, String proxyType) {
        this.driverId = driverId;
        this.name = name;
        this.proxyType = proxyType;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getName() {
        return name;
    }

    public String getProxyType() {
        return proxyType;
    }
}

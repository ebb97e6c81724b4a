/*
 * Timeout durations in milliseconds: 5000 for five seconds and 30000 for thirty.
 */
package com.weltedor.tools.util.net.constant;

public interface TimeOutInfo {

    /**
     * 5s
     */
    long FIVE_SECONDS = 5000l;

    /**
     * 30s
     */
    long THIRTY_SECONDS = 30000l;
}

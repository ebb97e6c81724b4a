/*
 * Carries one immutable string named read, which getRead returns as given.
 */
package com.weltedor.driver_new_android.event;

public class UpdateMesEvent {
    private final String read;

    public UpdateMesEvent(String read) {
        this.read = read;
    }

    public String getRead() {
        return read;
    }
}

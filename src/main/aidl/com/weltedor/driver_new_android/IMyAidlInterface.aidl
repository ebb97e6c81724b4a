// Binder interface of the track-upload services (UploadOrderDataService, AssistUploadOrderDataService).
package com.weltedor.driver_new_android;

interface IMyAidlInterface {
    /** Turns the service's auto-restart on (true) or off (false). */
    void restartStatus(boolean status);
}

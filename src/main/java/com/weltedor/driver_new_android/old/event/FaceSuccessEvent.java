/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.weltedor.driver_new_android.old.event;

public class FaceSuccessEvent {
}

/*
 * Subclasses MeizuPushReceiver with no changes, so it inherits all of that receiver's behavior.
 */
package com.weltedor.driver_new_android.mi;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}

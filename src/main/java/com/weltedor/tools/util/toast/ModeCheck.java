/*
 * Source-only IntDef annotation, so lint can flag mode ints outside the five Mode constants.
 */
package com.weltedor.tools.util.toast;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Mode.DEBUG, Mode.TIPS, Mode.WARN, Mode.ERROR, Mode.SUCCESS})
@Retention(RetentionPolicy.SOURCE)
@interface ModeCheck {
}

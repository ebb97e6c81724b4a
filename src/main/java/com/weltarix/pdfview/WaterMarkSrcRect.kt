/*
 * Returns a new zero-sized Rect on each call, so callers never share one instance.
 */
package com.weltarix.pdfview

import android.graphics.Rect

internal object WaterMarkSrcRect : () -> Rect{ override fun invoke() = Rect() }

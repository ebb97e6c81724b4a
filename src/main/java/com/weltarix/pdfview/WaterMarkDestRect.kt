/*
 * Returns a new zero-sized RectF on each call, usable as a plain function value.
 */
package com.weltarix.pdfview

import android.graphics.RectF

internal object WaterMarkDestRect : () -> RectF{ override fun invoke() = RectF() }

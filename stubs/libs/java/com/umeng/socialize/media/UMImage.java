// Stands in for Umeng share's com.umeng.socialize.media.UMImage (not served): a link's thumbnail
// from a drawable resource. The shared text carries no image, so only the settings are taken.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, int resId) {
    }
}

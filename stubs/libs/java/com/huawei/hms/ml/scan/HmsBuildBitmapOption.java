// Stands in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsBuildBitmapOption (not served): colours,
// margin and logo of a code bitmap built by ScanUtil.buildBitmap.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Carries the colours, margin and logo that ScanUtil.buildBitmap draws with, copied from a Creator
 * at create(); unset values stay white background, black colour, margin 1 and no logo.
 */
public class HmsBuildBitmapOption {
    private final int backgroundColor;
    private final int bitmapColor;
    private final int margin;
    private final Bitmap logo;

    private HmsBuildBitmapOption(Creator creator) {
        backgroundColor = creator.backgroundColor;
        bitmapColor = creator.bitmapColor;
        margin = creator.margin;
        logo = creator.logo;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBitmapColor() {
        return bitmapColor;
    }

    public int getMargin() {
        return margin;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public static class Creator {
        private int backgroundColor = Color.WHITE;
        private int bitmapColor = Color.BLACK;
        private int margin = 1;
        private Bitmap logo;

        public Creator setBitmapBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Creator setBitmapColor(int color) {
            bitmapColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setQRLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}

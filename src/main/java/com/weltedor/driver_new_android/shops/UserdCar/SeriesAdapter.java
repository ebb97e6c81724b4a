package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Context;

import java.util.List;

/**
 * Rows of the brand picker's series popup: BrandAdapter's rows over the chosen brand's children.
 */
public class SeriesAdapter extends BrandAdapter {
    public SeriesAdapter(List<? extends BrandResponse.Named> list, Context mContext) {
        super(list, mContext);
    }
}

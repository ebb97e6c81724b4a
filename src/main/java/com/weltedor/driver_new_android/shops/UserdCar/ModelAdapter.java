package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Context;

import java.util.List;

/**
 * Rows of the brand picker's model popup: BrandAdapter's rows over the chosen series's children.
 */
public class ModelAdapter extends BrandAdapter {
    public ModelAdapter(List<? extends BrandResponse.Named> list, Context mContext) {
        super(list, mContext);
    }
}

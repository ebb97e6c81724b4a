/*
 * Inflates the shop home footer layout once and exposes it, binding its more-new-cars text view
 * and new-car RecyclerView as public fields for the caller to configure.
 */
package com.weltedor.driver_new_android.old.shops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;

public class ShopHomeFooterViewHolder {

    private final View mView;

    public ShopHomeFooterViewHolder(Context context) {
        // Inflated with a null parent, so the caller must attach getView() to a container itself.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_footer_layout, null);
        // Fills the two @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, mView);
    }

    public View getView(){
        return mView;
    }

    @BindView(R.id.shop_home_footer_more_new_car_but)
    public TextView mFooterMoreNewCarBut;
    @BindView(R.id.shop_home_footer_new_car_recycler_view)
    public RecyclerView mFooterNewCarRecyclerView;

}

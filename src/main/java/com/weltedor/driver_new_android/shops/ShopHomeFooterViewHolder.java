/*
 * Inflates the shop-home footer layout with no parent and binds its "more" text button and its
 * recycler view through ButterKnife. The caller gets the inflated tree from getRootView and must
 * attach it somewhere itself.
 */
package com.weltedor.driver_new_android.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;

@SuppressLint("NonConstantResourceId")
public class ShopHomeFooterViewHolder {

    private final View rootView;

    @BindView(R.id.shop_home_footer_more_new_car_but)
    public TextView mFooterMoreNewCarBut;

    @BindView(R.id.shop_home_footer_new_car_recycler_view)
    public RecyclerView mFooterNewCarRecyclerView;

    @SuppressLint("InflateParams")
    public ShopHomeFooterViewHolder(Context context) {
        // With a null parent, the root's XML layout params are not applied until the view is added
        // to a container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_footer_layout, null);
        // Binding must come after inflation because the generated binder looks the views up by id
        // inside rootView.
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }
}

/*
 * Inflates the shop home footer layout once per instance and binds its text view and recycler view
 * into public fields through ButterKnife, so the owner can attach the view and fill the list.
 */
package com.weltedor.driver_new_android.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;

public class ShopHomeFooterViewHolder {

    private View mView;

    @BindView(R.id.shop_home_footer_more_new_car_but)
    public TextView mFooterMoreNewCarBut;

    @BindView(R.id.shop_home_footer_new_car_recycler_view)
    public RecyclerView mFooterNewCarRecyclerView;

    public ShopHomeFooterViewHolder(Context context){
        // Inflated with a null parent, so the root is not attached anywhere and the caller must
        // add it.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_footer_layout,null);
        // Must run after inflation; until it does, both public fields stay null.
        ButterKnife.bind(this,mView);
    }

    public View getView(){
        return mView;
    }

}

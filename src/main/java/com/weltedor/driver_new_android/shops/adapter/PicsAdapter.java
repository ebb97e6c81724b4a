/*
 * Shows a list of image URL strings, each loaded by Glide into img_pic with the default car image
 * as placeholder.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

public class PicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicsAdapter() {
        super(R.layout.item_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                .into((ImageView) helper.getView(R.id.img_pic));
        // The picture is registered as a child click, so the host's child-click listener receives
        // the tapped position.
        helper.addOnClickListener(R.id.img_pic);
    }
}

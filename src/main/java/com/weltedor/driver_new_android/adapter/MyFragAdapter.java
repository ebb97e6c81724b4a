/*
 * Shows ShopHomeClassifyBean items in item_my_frag, each as an icon loaded with Glide from imgRes
 * plus a title. An empty title turns the cell blank.
 */
package com.weltedor.driver_new_android.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;

import androidx.annotation.NonNull;

public class MyFragAdapter extends BaseQuickAdapter<ShopHomeClassifyBean, BaseViewHolder> {
    public MyFragAdapter() {
        super(R.layout.item_my_frag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopHomeClassifyBean item) {
        // A null title takes this branch, since only exactly "" counts as blank.
        if (!"".equals(item.title)) {//"".equals(item.title)这种写法可防止NullPointException
            Glide.with(mContext).load(item.imgRes).into(((ImageView) helper.getView(R.id.item_my_icon)));
            helper.setText(R.id.item_my_name, item.title);
        } else {
            // Clearing the Glide request first stops an earlier load on this recycled view from
            // filling it after the drawable is set to null.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.item_my_icon));
            ((ImageView) helper.getView(R.id.item_my_icon)).setImageDrawable(null);
            helper.setText(R.id.item_my_name, "");
        }
    }
}

/*
 * Draws each ShopHomeClassifyBean as an icon-and-name tile, with the tile background chosen by the
 * type string given at construction. Icons are loaded with Glide from imgRes, and items with an
 * empty title become blank tiles.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.ShopHomeClassifyBean;

public class ShopHomeClassifyAdapter extends BaseQuickAdapter<ShopHomeClassifyBean, BaseViewHolder> {
    /**
     * The "1" default is always overwritten by the constructor argument; a null argument gives the
     * bordered background.
     */
    private String type="1";
    public ShopHomeClassifyAdapter(String type) {
        super(R.layout.item_shop_home_classify_layout);
        this.type=type;

    }


    @Override
    protected void convert(BaseViewHolder helper, ShopHomeClassifyBean item) {
        LinearLayout ll_beijing = helper.getView(R.id.ll_car_beijing);
        // Type "1" gives a plain white background; every other value, including null, gives the
        // bordered drawable.
        if ("1".equals(type)){
            ll_beijing.setBackgroundResource(R.color.white);
        }else {
            ll_beijing.setBackgroundResource(R.drawable.color999_biankuang);
        }
        // An empty title clears the icon and name; a null title is not equal to "" and is
        // still bound.
        ImageView img = helper.getView(R.id.item_shop_home_classify_icon);
        if (!"".equals(item.title)){
            Glide.with(mContext).load(item.imgRes).into(img);
            helper.setText(R.id.item_shop_home_classify_name, item.title);
        } else {
            // The cast selects Glide's String overload. Loading a null model cancels any earlier
            // request into this recycled ImageView, so an old icon does not linger.
            Glide.with(mContext).load((String) null).into(img);
            helper.setText(R.id.item_shop_home_classify_name, "");
        }
    }
}

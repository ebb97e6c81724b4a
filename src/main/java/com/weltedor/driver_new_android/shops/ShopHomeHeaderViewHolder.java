/*
 * Builds the shop-home header by inflating its layout, binding its views with ButterKnife and then
 * setting up the banner. The banner's size comes from the screen width. Its images load
 * asynchronously from OrderApi.getCarCategories, and the response list is kept so that a tap on a
 * banner page can be mapped back to its category. A tap on a category whose name holds one of two
 * keywords opens either the used-car or the refuel screen.
 */
package com.weltedor.driver_new_android.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.model.home.BannerBean;
import com.weltedor.driver_new_android.common.OrderApi;
import com.weltedor.driver_new_android.shops.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelHomeActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ShopHomeHeaderViewHolder {
    public View rootView;

    @BindView(R.id.shop_home_header_banner)
    Banner mHeaderBanner;

    @BindView(R.id.shop_home_header_classify_recycler_view)
    public RecyclerView mHeaderClassifyRecyclerView;

    @BindView(R.id.shop_home_header_more_etc_but)
    public TextView mHeaderMoreEtcBut;

    @BindView(R.id.shop_home_header_etc_img)
    public ImageView mHeaderEtcImg;

    @BindView(R.id.shop_home_header_more_old_car_but)
    public TextView mHeaderMoreOldCarBut;

    @BindView(R.id.ll_newche)
    public LinearLayout llnewChe;

    @BindView(R.id.line_newche)
    public View line1;
    @BindView(R.id.line_newche1)
    public View line2;


    /**
     * Kept only for starting activities from banner clicks.
     */
    private final Context context;


    @SuppressLint("InflateParams")
    public ShopHomeHeaderViewHolder(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_header_layout, null);
        ButterKnife.bind(this, rootView);
        this.context = context;
        // setupBanner must run after bind, because it uses mHeaderBanner.
        setupBanner();
    }

    private void setupBanner() {
        // The banner spans the full screen width at a 5:3 ratio, so a width of 1080 gives a height
        // of 648.
        float width = MyApplication.screenWidth * 1.0f;
        ViewGroup.LayoutParams layoutParams = mHeaderBanner.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width * 3.0f / 5.0f);
        mHeaderBanner.setLayoutParams(layoutParams);
        // The loader shows the default car drawable as its placeholder and crops images to fill.
        mHeaderBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP));
        mHeaderBanner.setOnBannerListener(this::onBannerClick);
        OrderApi.getCarCategories(new OrderApi.ApiCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> response) {
                // Each entry adds exactly one image, in order, so banner position i always refers
                // to categories.get(i).
                categories = response;
                List<String> images = new ArrayList<>();
                for (BannerBean category : response) {
                    // Paths that do not start with "http" are treated as relative and get the
                    // bucket host prefixed.
                    if (category.img.startsWith("http")) {
                        images.add(category.img);
                    } else {
                        images.add("https://bucket.shop.example" + category.img);
                    }
                }
                // An empty response falls back to a single default drawable. Clicks on it are
                // ignored, because categories is empty.
                if (images.size() == 0) {
                    List<Integer> defaultImages = new ArrayList<>();
                    defaultImages.add(R.drawable.default_car_img);
                    mHeaderBanner.setImages(defaultImages);
                } else {
                    mHeaderBanner.setImages(images);
                }
                mHeaderBanner.start();
            }

            // On error, categories is not touched, so it stays null if no request has succeeded
            // and clicks do nothing.
            @Override
            public void onError(String error) {
                List<Integer> defaultImages = new ArrayList<>();
                defaultImages.add(R.drawable.default_car_img);
                mHeaderBanner.setImages(defaultImages);
                mHeaderBanner.start();
            }
        });
    }

    /**
     * Null until the first successful response. It is written on the callback and read by
     * onBannerClick.
     */
    private List<BannerBean> categories;

    /**
     * Names containing the first keyword open UserdCarActivity and those containing the second
     * open RefuelHomeActivity. Any other name, or a null or empty list, does nothing.
     */
    private void onBannerClick(int position) {
        if (categories != null && categories.size() > 0) {
            if (categories.get(position).name.contains("二手车")) {
                context.startActivity(new Intent(context, UserdCarActivity.class));
            } else if (categories.get(position).name.contains("油气")) {
                context.startActivity(new Intent(context, RefuelHomeActivity.class));
            }
        }
    }

    public View getRootView() {
        return rootView;
    }
}

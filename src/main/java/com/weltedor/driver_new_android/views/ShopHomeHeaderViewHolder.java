/*
 * Builds the shop home header: it inflates the layout, binds a banner, a classify recycler view,
 * two text buttons and an image, then fills the banner from a home ads request. The ads callback
 * stores the returned list in bannerBeanList, and the banner click listener later reads it to pick
 * an activity by the clicked entry's name. Until that callback succeeds the list is null and
 * clicks do nothing. On error the banner shows one default drawable instead.
 */
package com.weltedor.driver_new_android.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.model.home.BannerBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.views.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.views.activitys.RefuelHomeActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeHeaderViewHolder {
    public View mView;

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

    /**
     * Written only by the ads success callback and read by the click listener; null until a
     * successful response.
     */
    private List<BannerBean> bannerBeanList;

    private Context context;

    public ShopHomeHeaderViewHolder(Context context){
        mView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_header_layout,null);
        // Binding comes before initBanner because initBanner calls methods on mHeaderBanner, which
        // is null before binding.
        ButterKnife.bind(this,mView);
        this.context = context;
        initBanner();
    }

    public View getView(){
        return mView;
    }

    private void initBanner(){
        mHeaderBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.FIT_XY));
        mHeaderBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerBeanList directly, and this lines up with the banner
                // images because onSuccess adds exactly one URL per bean in list order. The first
                // name match wins, so a name holding both keywords opens UserdCarActivity, and a
                // name holding neither does nothing.
                if(bannerBeanList!=null){
                    if(bannerBeanList.get(position).name.contains("二手车")){
                        context.startActivity(new Intent(context, UserdCarActivity.class));
                    }else if(bannerBeanList.get(position).name.contains("油气")){
                        context.startActivity(new Intent(context, RefuelHomeActivity.class));
                    }
                }
            }
        });
        HttpUtilImp.selectHomeAds(new HttpUtilImp.CallBack<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> t) {
                bannerBeanList = t;
                List<String> list = new ArrayList<>();
                for(BannerBean bannerBean:t){
                    // Any img that begins with http, which also covers https, is used as is; any
                    // other value, such as /ads/1.png, gets the fixed host prefix so it becomes an
                    // absolute URL.
                    if(bannerBean.img.startsWith("http")){
                        list.add(bannerBean.img);
                    }else{
                        list.add("https://assets.example"+bannerBean.img);
                    }
                }
                // An empty response still reaches this point and starts the banner with no images.
                mHeaderBanner.setImages(list);
                mHeaderBanner.start();
            }

            @Override
            public void onError(String message) {
                // The fallback list holds a drawable resource id rather than a URL, so the image
                // loader receives an Integer here; bannerBeanList stays null, so clicks on this
                // image are ignored.
                List<Integer> defaultImages = new ArrayList<>();
                defaultImages.add(R.drawable.default_car_img);
                mHeaderBanner.setImages(defaultImages);
                mHeaderBanner.start();
            }
        });
    }
}

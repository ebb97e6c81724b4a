/*
 * Builds the shop home header: it inflates the header layout, binds its views with ButterKnife,
 * then sizes the banner and fills it from a home-ads request. The request callback stores the
 * returned banner entries in bannerBeanList, and the click listener reads that same list by
 * position. Clicks before a successful load are therefore ignored. A banner whose name contains
 * "二手车" opens UserdCarActivity.
 */
package com.weltedor.driver_new_android.old.shops;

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
import com.weltedor.driver_new_android.old.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.model.home.BannerBean;
import com.weltedor.driver_new_android.old.shops.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.old.utils.oldhttp.HttpUtilImp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeHeaderViewHolder {

    public View mView;

    private final Context context;

    public ShopHomeHeaderViewHolder(Context context) {
        // Inflated with a null parent; the caller must place getView() into its own container.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_shop_home_header_layout, null);
        ButterKnife.bind(this, mView);
        this.context = context;
        // Must follow bind and the context assignment, because initBanner dereferences
        // mHeaderBanner at once and the click listener later starts an activity from context.
        initBanner();
    }

    public View getView(){
        return mView;
    }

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

    private void initBanner(){
        // The banner spans MyApplication.width with a 5:3 aspect ratio; for a width of 1080 the
        // height is 1080 * 3 / 5 = 648.
        float bannerWidth = 1.0f*MyApplication.width;
        ViewGroup.LayoutParams lp = mHeaderBanner.getLayoutParams();
        lp.width = (int) bannerWidth;
        lp.height = (int) (bannerWidth * 3 / 5f);
        mHeaderBanner.setLayoutParams(lp);

        mHeaderBanner.setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP));
        mHeaderBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards clicks that arrive before onSuccess has stored a list, or after it stored
                // an empty one.
                if(null==bannerBeanList||bannerBeanList.size()<=0){
                    return;
                }
                // position indexes bannerBeanList directly, which lines up because onSuccess adds
                // one image per entry in the same order. Names containing "油气" match the second
                // branch, which does nothing.
                if(bannerBeanList.get(position).name.contains("二手车")){
                    //是二手车类型
                    ShopHomeHeaderViewHolder.this.context.startActivity(new Intent(ShopHomeHeaderViewHolder.this.context, UserdCarActivity.class));
                }else if(bannerBeanList.get(position).name.contains("油气")){
                    //是油气类型

                }
            }
        });

        // bannerBeanList stays null until onSuccess runs. onError shows the default image.
        HttpUtilImp.selectHomeAds(new HttpUtilImp.CallBack<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> data) {
                bannerBeanList = data;
                List<String> imgList = new ArrayList<>();
                for(BannerBean bannerBean : data){
                    // Anything starting with "http", including "https", is used as it is; other
                    // paths get the fixed host prefix below.
                    if(bannerBean.img.startsWith("http")){
                        imgList.add(bannerBean.img);
                    }else{
                        imgList.add("https://bucket.example" + bannerBean.img);
                    }
                }
                // Only true when data was empty, since the loop adds one image per banner; the
                // banner then shows the bundled default image.
                if(imgList.size()==0){
                    //没有网络数据的时候加载一张本地图片
                    List<Integer> integerList = new ArrayList<Integer>();
                    integerList.add(R.drawable.default_car_img);
                    mHeaderBanner.setImages(integerList);
                }else{
                    mHeaderBanner.setImages(imgList);
                }
                mHeaderBanner.start();
            }

            @Override
            public void onError(String msg) {
                // On failure bannerBeanList is left as it was, so clicks keep being ignored while
                // the default image shows.
                List<Integer> integerList = new ArrayList<Integer>();
                integerList.add(R.drawable.default_car_img);
                mHeaderBanner.setImages(integerList);
                mHeaderBanner.start();
            }
        });
    }


    /**
     * Written only by onSuccess and read by the click listener; null until the first successful
     * load.
     */
    private List<BannerBean> bannerBeanList;
}

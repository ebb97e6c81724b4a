/*
 * Inflates the old-car list header and binds its classify RecyclerView, tab strip and banner. The
 * banner is sized from MyApplication.screenWidth to the full width at a 3:2 ratio. For example, a
 * 1080 px screen gives 1080 by 720. The header is inflated with no parent, so the caller attaches
 * it through getmView.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.youth.banner.Banner;

public class Old_car_headerViewHolder {
    public View mView;

    @BindView(R.id.old_car_header_classify_recycler_view)
    RecyclerView oldCarHeaderClassifyRecyclerView;
    @BindView(R.id.tab_car)
    TabLayout tabCar;
    @BindView(R.id.banner_oldcar)
    Banner banner;

    public Old_car_headerViewHolder(Context context){
        mView= LayoutInflater.from(context).inflate(R.layout.acitivity_old_car_header_layout,null);
        ButterKnife.bind(this,mView);

        float bwidth=(1 * MyApplication.screenWidth);
        // The banner has layout params because it sits inside the inflated layout, even though
        // mView itself has no parent.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width= (int) bwidth;
        params.height= (int) (2*bwidth/3);
        banner.setLayoutParams(params);
    }
    public View getmView(){
        return mView;
    }

}

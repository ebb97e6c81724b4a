/*
 * Inflates the header layout for the used-car list, binds its banner, tab strip and classify list
 * through ButterKnife, and sizes the banner to the full screen width. Callers add the view
 * returned by getmView to their list.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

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

    @BindView(R.id.banner_oldcar)
    Banner banner;
    @BindView(R.id.tab_car)
    TabLayout tabCar;
    @BindView(R.id.old_car_header_classify_recycler_view)
    RecyclerView oldCarHeaderClassifyRecyclerView;
    public View mView;

    public Old_car_headerViewHolder(Context context) {
        // The layout is inflated with no parent, so the root's own layout attributes are not
        // applied.
        this.mView = LayoutInflater.from(context).inflate(R.layout.acitivity_old_car_header_layout, null);
        // Binding must happen before the banner field is read below.
        ButterKnife.bind(this,mView);
        /**---------------控制横幅的尺寸-----------**/
        float width=MyApplication.width;
        // Height is two thirds of the width; for example, a width of 1080 gives a height of 720.
        float mheigh=width*1f*2f/3f;//高宽比=2:3
        ViewGroup.LayoutParams layoutParams=banner.getLayoutParams();
        // The casts truncate toward zero, so any fractional pixel is dropped.
        layoutParams.width= (int) width;
        layoutParams.height=(int) mheigh;
        banner.setLayoutParams(layoutParams);
    }

    public View getmView() {
        return mView;
    }
}

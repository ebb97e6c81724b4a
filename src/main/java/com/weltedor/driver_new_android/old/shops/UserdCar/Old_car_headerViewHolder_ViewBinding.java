/*
 * Fills the header holder's three view fields by id, checking that each found view has the
 * expected class, and nulls them on unbind. ButterKnife.bind in the holder finds this class by its
 * name and calls the two-argument constructor.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.youth.banner.Banner;

public class Old_car_headerViewHolder_ViewBinding implements Unbinder {
    private Old_car_headerViewHolder target;

    public Old_car_headerViewHolder_ViewBinding(Old_car_headerViewHolder target, View source) {
        this.target = target;

        target.oldCarHeaderClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_car_header_classify_recycler_view, "field 'oldCarHeaderClassifyRecyclerView'", RecyclerView.class);
        target.tabCar = Utils.findRequiredViewAsType(source, R.id.tab_car, "field 'tabCar'", TabLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_oldcar, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the field be cleared first and still reach the holder's
        // fields.
        Old_car_headerViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldCarHeaderClassifyRecyclerView = null;
        target.tabCar = null;
        target.banner = null;
    }
}

/*
 * Builds the tags in a flow layout, one rounded, bordered, bold text view per FBBean, reading
 * "province: count辆" with only the count colored. updateData replaces the whole list and triggers
 * a redraw.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.activity.CarsInMapActivity;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.flowlayout.FlowLayout;
import com.weltedor.tools.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarInTransitListAdapter extends TagAdapter<CarsInMapActivity.FBBean> {
    private final Context CONTEXT;

    public CarInTransitListAdapter(Context context) {
        // Starts with an empty list; rows arrive later through updateData into the inherited
        // mTagDataBeans.
        super(new ArrayList<CarsInMapActivity.FBBean>());
        this.CONTEXT = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, CarsInMapActivity.FBBean bean) {
        int pHorizontal = WindowUtils.dp2px(CONTEXT, 8f);
        int pVertical = WindowUtils.dp2px(CONTEXT, 10f);
        ShapeTextView tv = new ShapeTextView(CONTEXT);
        String info = bean.getProvince() + ": " + bean.getNum() + "辆";
        SpannableString span = new SpannableString(info);
        // The span covers only the digits. For province "AB" and count 12, the text is "AB: 12辆":
        // start = 2 + 2 = 4 skips ": ", and end = 4 + 2 = 6.
        int start = bean.getProvince().length();
        start += 2;
        int end = String.valueOf(bean.getNum()).length();
        end += start;
        span.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(CONTEXT, R.color.c_common_color_one)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // This gives 10dp of padding on the left and right and 8dp on the top and bottom.
        tv.setPadding(pVertical, pHorizontal, pVertical, pHorizontal);
        tv.setTextColor(CONTEXT.getResources().getColor(R.color.c_black));
        tv.setTextSize(16f);
        tv.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(CONTEXT, R.color.c_e9e9e9))
                .setStrokeColor(OtherUtils.formatColorRes(CONTEXT, R.color.c_cccccc))
                .setStrokeWidth(WindowUtils.dp2px(CONTEXT, 1.5f))
                .setRadius(WindowUtils.dp2px(CONTEXT, 10f))
                .intoBackground();
        return tv;
    }

    /**
     * Copies the given items into the adapter's own list (the caller's list object is not kept),
     * then redraws the tags.
     */
    public void updateData(List<CarsInMapActivity.FBBean> carNum) {
        mTagDataBeans.clear();
        mTagDataBeans.addAll(carNum);
        notifyDataChanged();
    }
}

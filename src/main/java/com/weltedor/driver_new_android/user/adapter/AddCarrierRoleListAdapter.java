/*
 * Binds the cards of a carrier-role picker. Each card shows a title, a badge, a header background,
 * an icon drawn twice (main icon and decoration view) and feature rows built in code. Selection
 * lives in each bean's selected flag: setItemSelected rewrites every flag and refreshes the list,
 * convert raises the selected card's elevation, and getSelectedRoleType reads the flag back.
 * Feature rows take their tint from the bean's accent color, with a faded copy of it behind the
 * glyph.
 */
package com.weltedor.driver_new_android.user.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.AddCarrierRoleCardBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.List;

public final class AddCarrierRoleListAdapter extends BaseQuickAdapter<AddCarrierRoleCardBean, BaseViewHolder> {

    /**
     * Opaque dark gray used for every feature line, whatever the card's accent color.
     */
    private static final int FEATURE_TEXT_COLOR = 0xFF444444;

    public AddCarrierRoleListAdapter(List<AddCarrierRoleCardBean> data) {
        super(R.layout.layout_add_carrier_role_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddCarrierRoleCardBean item) {
        holder.setText(R.id.tv_role_title, item.getTitleRes());
        holder.setText(R.id.tv_role_badge, item.getBadgeRes());
        holder.getView(R.id.ll_role_header).setBackgroundResource(item.getHeaderBgRes());

        ImageView iv = holder.getView(R.id.iv_role_icon);
        ImageView ivd = holder.getView(R.id.iv_role_deco);
        // A resource id of 0 means no icon, so both images are cleared to keep a recycled holder
        // from showing the previous card's icon.
        if (item.getIconRes() != 0) {
            iv.setImageResource(item.getIconRes());
            ivd.setImageResource(item.getIconRes());
        } else {
            iv.setImageDrawable(null);
            ivd.setImageDrawable(null);
        }

        ShapeLinearLayout llCard = holder.getView(R.id.ll_role_card);
        llCard.getShapeDrawableBuilder()
                .setRadius(WindowUtils.dp2px(mContext, 12))
                .setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_white))
                .intoBackground();
        // The selected card sits higher, 6 dp against 4 dp, and this is the only selection cue
        // this method draws.
        if (item.isSelected()) {
            llCard.setElevation(WindowUtils.dp2px(mContext, 6));
        } else {
            llCard.setElevation(WindowUtils.dp2px(mContext, 4));
        }

        LinearLayout llFeatures = holder.getView(R.id.ll_role_features);
        // Holders are recycled, so the old feature rows must be dropped before rebuilding, or rows
        // from earlier bindings would pile up.
        llFeatures.removeAllViews();

        int accentColor = item.getAccentColor();
        // The accent color with its alpha forced to 0.1, used as the disc behind the glyph.
        int tintBg = blendAlpha(accentColor, 0.1f);
        int pad = WindowUtils.dp2px(mContext, 4);

        for (String feature : item.getFeatures()) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, pad, 0, pad);

            ShapeTextView check = new ShapeTextView(mContext);
            check.setText("\u2713");
            check.setGravity(Gravity.CENTER);
            check.setTextSize(11);
            int checkSize = WindowUtils.dp2px(mContext, 20);
            // A radius of half the 20 dp square makes the background a circle.
            check.getShapeDrawableBuilder()
                    .setRadius(checkSize / 2f)
                    .setSolidColor(tintBg)
                    .intoBackground();
            check.getTextColorBuilder().setTextColor(accentColor).intoTextColor();

            LinearLayout.LayoutParams checkLp = new LinearLayout.LayoutParams(checkSize, checkSize);
            checkLp.setMarginEnd(WindowUtils.dp2px(mContext, 8));
            row.addView(check, checkLp);

            TextView tv = new TextView(mContext);
            tv.setText(feature);
            tv.setTextColor(FEATURE_TEXT_COLOR);
            tv.setTextSize(14);
            tv.setLineSpacing(WindowUtils.dp2px(mContext, 2), 1f);
            row.addView(tv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            llFeatures.addView(row);
        }
    }

    /**
     * Marks only the item at selectedPosition and clears every other item, so an out-of-range
     * position leaves none selected. A full refresh follows because any card's elevation may
     * change.
     */
    public void setItemSelected(int selectedPosition) {
        List<AddCarrierRoleCardBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == selectedPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the role type of the first selected item in list order, or -1 when none is selected.
     */
    public int getSelectedRoleType() {
        for (AddCarrierRoleCardBean item : getData()) {
            if (item.isSelected()) {
                return item.getRoleType();
            }
        }
        return -1;
    }

    // Replaces the alpha channel of the color with the given fraction (0..1).
    private static int blendAlpha(int color, float alpha) {
        // Example: alpha 0.1 gives round(25.5) = 26 (0x1A), so 0xFF3366CC becomes 0x1A3366CC.
        int a = Math.round(alpha * 255f);
        return (color & 0x00FFFFFF) | (a << 24);
    }
}

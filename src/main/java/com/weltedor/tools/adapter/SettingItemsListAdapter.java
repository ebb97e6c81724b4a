/*
 * Builds a grouped settings card in which each row is either a navigation row that shows a
 * description or a switch row, and reports taps to the listener by item id. convert shapes the
 * card by row position, rounding the top corners of the first row and the bottom corners of the
 * last. It also rebinds listeners on every call because rows are recycled. setItemDesc updates the
 * description of one navigation row and redraws only that row.
 */
package com.weltedor.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.SettingItemsListDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

/**
 *    desc   : 设置中的条目列表适配器
 */
public class SettingItemsListAdapter extends BaseQuickAdapter<SettingItemsListDataBean, BaseViewHolder> {

    /**
     * Can be null; both callbacks check it, and taps are then ignored.
     */
    private final OnSettingItemClickListener LISTENER;

    public SettingItemsListAdapter(List<SettingItemsListDataBean> data, OnSettingItemClickListener listener) {
        super(R.layout.layout_setting_items_list_item, data);
        LISTENER = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItemsListDataBean data) {
        // 数据长度
        int dataSize = getData().size();
        // 数据索引
        int dataIndex = getData().indexOf(data);

        // 分割线(第一项隐藏)
        helper.setGone(R.id.vi_spilt_line, dataIndex != 0);

        // 根布局
        ShapeConstraintLayout rootLayout = helper.getView(R.id.cl_setting_root_layout);

        // 设置项Item圆角弧度
        int itemRadius = WindowUtils.dp2px(mContext, 6.0F);

        // Example with three rows: index 0 gets 6 dp top corners, index 2 gets bottom corners and
        // index 1 gets none. A single-row list takes only the top rounding, because the first
        // branch wins.
        ShapeDrawableBuilder shapeDrawableBuilder = rootLayout.getShapeDrawableBuilder();
        // 判断Item样式（普通Item - 方形，分组的上半部 - 圆角上面部分，分组的下半部 - 圆角下面部分）
        if(dataIndex == 0){
            // 上半部
            shapeDrawableBuilder.setRadius(itemRadius, itemRadius, 0, 0);
        }else if(dataIndex + 1 == dataSize){
            // 下半部
            shapeDrawableBuilder.setRadius(0, 0, itemRadius, itemRadius);
        }else{
            // 普通
            shapeDrawableBuilder.setRadius(0, 0, 0, 0);
        }
        // Applies the chosen radii to the view's background, so it must run after the radius
        // branch.
        shapeDrawableBuilder.intoBackground();

        // 设置项名
        DrawableTextView itemName = helper.getView(R.id.tv_setting_name);
        itemName.setText(data.getItemName());

        // A value of -1 means no icon; any other value is treated as a drawable resource id.
        int itemIcon = data.getItemIcon();

        // 设置左侧图标
        if(itemIcon == -1) {
            // 清除原始图标
            itemName.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable formatDrawable = OtherUtils.formatDrawable(mContext, itemIcon);
            // Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike
            // its intrinsic-bounds variant, draws nothing without bounds.
            if (formatDrawable != null) {
                // 设置图标大小
                formatDrawable.setBounds(0, 0, formatDrawable.getMinimumWidth(), formatDrawable.getMinimumHeight());
                // 设置左侧图标
                itemName.setCompoundDrawables(formatDrawable, null, null, null);
            }
        }

        // 设置项说明
        AppCompatTextView itemDesc = helper.getView(R.id.tv_setting_desc);

        // 开关切换控件
        SwitchCompat swControl = helper.getView(R.id.sw_setting_control);

        // NORMAL mode is a navigation row. Any other mode is a switch row.
        if(data.getMode() == SettingItemsListDataBean.NORMAL){
            // 跳转模式
            // 隐藏开关控件
            swControl.setVisibility(View.GONE);
            swControl.setOnClickListener(null);
            // 显示说明文本
            itemDesc.setVisibility(View.VISIBLE);
            itemDesc.setText(data.getItemDesc());
            // 设置Item跳转单机事件
            helper.itemView.setTag(data.getItemId());
            // A recycled view may last have been a switch row with clicking disabled, so
            // clickability is restored here.
            helper.itemView.setClickable(true);
            helper.itemView.setOnClickListener((view) -> {
                if(LISTENER != null){
                    // The id comes from the tag set above, so the callback reports this row's id
                    // even after the view is reused.
                    LISTENER.normalItemClick((int) view.getTag());
                }
            });
        }
        else {
            // 开关模式
            itemDesc.setVisibility(View.GONE);
            // Removing the row listener and clickability stops a handler left from a recycled
            // navigation row from firing on a switch row.
            helper.itemView.setOnClickListener(null);
            helper.itemView.setClickable(false);
            // 显示开关控件
            swControl.setVisibility(View.VISIBLE);
            // 设置开关状态
            swControl.setOnCheckedChangeListener(null);
            // The old listener is removed before setChecked. Otherwise restoring this row's state
            // would fire the previous row's callback as if the user had toggled it.
            swControl.setChecked(data.isItemStatus());
            // 设置开关单机事件
            swControl.setTag(data.getItemId());
            swControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(LISTENER != null){
                        // Reads the id from the switch tag, so it matches whichever row this view
                        // was last bound to.
                        LISTENER.switchItemClick(((int) compoundButton.getTag()), isChecked);
                    }
                }
            });
        }
    }

    /**
     * 主动设置Item说明词条
     * @param itemId 需要设置的条目ID
     * @param itemDesc 条目说明
     */
    public void setItemDesc(int itemId, String itemDesc) {
        // Example: setItemDesc(4, text) on rows with ids 2 and 4 updates the second row and
        // notifies position 1. An id that is not in the list changes nothing.
        for(int i = 0; i < getData().size(); i++){
            SettingItemsListDataBean data = getData().get(i);

            // The search stops at the first matching id. Only NORMAL rows take a description, and
            // a matching switch row is left unchanged.
            if(itemId == data.getItemId()){
                if(data.getMode() == SettingItemsListDataBean.NORMAL){
                    data.setItemDesc(itemDesc);
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Callbacks carry each row's item id, not its position.
     */
    public interface OnSettingItemClickListener {

        /**
         * 普通条目点击事件
         * @param itemId 条目ID
         */
        void normalItemClick(int itemId);

        /**
         * 开关条目点击事件
         * @param itemId 条目ID
         * @param isOpenOrClose true -> 是否开启     false -> 是否关闭
         */
        void switchItemClick(int itemId, boolean isOpenOrClose);
    }
}

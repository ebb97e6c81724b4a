/*
 * Renders the workbench tool grid from the list WorkbenchConstantConfig supplies at construction.
 * Each item has an icon, a name and an optional badge. updateBadgeNum stores a new count in the
 * matching item and rebinds it. A tap reports the item's tool id to the listener passed to the
 * constructor.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.constant.WorkbenchConstantConfig;
import com.weltedor.tools.bean.ServiceToolsListDataBean;
import com.weltedor.tools.util.WindowUtils;

/**
 * 工作台工具列表适配器
 */
public class WorkbenchToolsListAdapter extends BaseQuickAdapter<ServiceToolsListDataBean, BaseViewHolder> {
    /**
     * May be null; the click handler checks it before calling.
     */
    private final OnToolsItemClickListener LISTENER;


    public WorkbenchToolsListAdapter(OnToolsItemClickListener listener) {
        super(R.layout.layout_workbench_tools_list_item, WorkbenchConstantConfig.getToolsList());
        LISTENER = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceToolsListDataBean itemData) {
        ImageView imgToolsIcon = holder.getView(R.id.iv_tools_icon);
        TextView tvToolsName = holder.getView(R.id.tv_tools_item);

        imgToolsIcon.setImageResource(itemData.getToolsIcon());
        tvToolsName.setText(itemData.getToolsName());

        // 角标
        ShapeTextView tvBadge = holder.getView(R.id.tv_badge_count);
        int badgeNum = itemData.getBadgeNum();
        // The params object is changed in place and reapplied below so the view lays out again.
        // Both branches reset every size and padding field because holders are recycled between
        // the dot style and the number style.
        ViewGroup.LayoutParams lp = tvBadge.getLayoutParams();
        if (badgeNum > 0) {
            tvBadge.setVisibility(View.VISIBLE);
            // Tool id 19 shows a plain 8dp dot with no number.
            if (itemData.getToolsId() == 19) {
                // 不显示数字，只显示红点
                tvBadge.setText("");
                lp.width = lp.height = WindowUtils.dp2px(mContext, 8);
                tvBadge.setMinWidth(0);
                tvBadge.setMinHeight(0);
                tvBadge.setPadding(0, 0, 0, 0);
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvBadge.setMinWidth(WindowUtils.dp2px(mContext, 16));
                tvBadge.setMinHeight(WindowUtils.dp2px(mContext, 16));
                int hPadding = WindowUtils.dp2px(mContext, 4);
                tvBadge.setPadding(hPadding, 0, hPadding, 0);
                // A count of 1200 shows "999+"; a count of 5 shows "5".
                tvBadge.setText(badgeNum > 999 ? "999+" : String.valueOf(badgeNum));
            }
            tvBadge.setLayoutParams(lp);
        } else {
            tvBadge.setVisibility(View.GONE);
        }

        // 将工具id存入item的tag,点击时回传给监听器
        holder.itemView.setTag(itemData.getToolsId());
        holder.itemView.setOnClickListener(view -> {
            if (null != this.LISTENER) {
                this.LISTENER.onToolsItemClick((int) view.getTag());
            }
        });
    }

    /**
     * Updates only the first item with a matching id. If no item matches, the data is unchanged
     * and nothing is redrawn.
     */
    public void updateBadgeNum(int toolsId, int badgeNum) {
        for (int i = 0; i < getData().size(); i++) {
            if (toolsId == getData().get(i).getToolsId()) {
                getData().get(i).setBadgeNum(badgeNum);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Item点击事件
     */
    public interface OnToolsItemClickListener {
        void onToolsItemClick(int toolsId);
    }
}

/*
 * Builds the service-and-tool entries shown for one user role. The constructor fills the adapter's
 * data list once from ServiceToolsData, choosing the list by role code, and keeps the click
 * listener. convert binds each entry's icon and name into a single ShapeTextView. It also stores
 * the entry's tools id as the item view's tag, which the click handler reads back and passes to
 * the listener.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.constant.ServiceToolsData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.bean.ServiceToolsListDataBean;

/**
 * 服务和工具列表适配器
 */
public class ServiceToolsListAdapter extends BaseQuickAdapter<ServiceToolsListDataBean, BaseViewHolder> {

    /**
     * 点击事件监听器
     */
    private final OnToolsItemClickListener LISTENER;

    /**
     * The list is filled only here, so the role cannot change after construction. A role code
     * other than DRIVER, CAPTAIN or RECEIVER matches no case and leaves the list empty.
     */
    public ServiceToolsListAdapter(int listType,
                                   ServiceToolsListAdapter.OnToolsItemClickListener listener) {
        super(R.layout.layout_service_tools_list_item);
        /**
         * 添加列表数据
         */
        switch (listType) {
            case UserType.DRIVER:
                getData().addAll(ServiceToolsData.getDriverServiceToolsList());
                break;
            case UserType.CAPTAIN:
                getData().addAll(ServiceToolsData.getCaptainServiceToolsList());
                break;
            case UserType.RECEIVER:
                getData().addAll(ServiceToolsData.getReceiverServiceToolsList());
                break;
        }
        // Any listener value is accepted, including null; the click handler checks for null before
        // calling it.
        LISTENER = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceToolsListDataBean item) {
        ShapeTextView contentLl = helper.getView(R.id.tv_tools_item);

        // 顶部的图标
        final Drawable toolsIcon =
                AppCompatResources.getDrawable(mContext, item.getToolsIcon());
        // getDrawable returns null when the resource cannot be loaded, and then no icon is set for
        // the row. setCompoundDrawables draws nothing for a drawable without bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set from the minimum size first.
        if (toolsIcon != null) {
            // 设置宽高
            toolsIcon.setBounds(0, 0, toolsIcon.getMinimumWidth(), toolsIcon.getMinimumHeight());
            // 指定图标在TextView的上下左右哪个位置
            contentLl.setCompoundDrawables(null, toolsIcon, null, null);
        }

        contentLl.setText(item.getToolsName());

        /**
         * 点击事件
         */
        helper.itemView.setTag(item.getToolsId());
        // The id is read from the tag at click time rather than captured, so a recycled view
        // reports the item it was last bound to. The Integer cast matches the value stored by
        // setTag just above.
        helper.itemView.setOnClickListener(v -> {
            // With no listener, a click does nothing.
            if (LISTENER != null) {
                LISTENER.onToolsItemClick((Integer) v.getTag());
            }
        });

    }

    /**
     * 自定义服务和工具列表选项点击监听器。
     */
    public interface OnToolsItemClickListener {
        /**
         * 触发列表项点击事件。
         *
         * @param toolsId 列表项的标识符。
         */
        void onToolsItemClick(int toolsId);
    }

}

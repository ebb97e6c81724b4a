/*
 * Binds the tiles of a user-info function list, each with a top icon, a name, an optional status
 * badge and an optional description. modifyBtnStatus updates one tile's status in place and
 * redraws only that row.
 */
package com.weltedor.driver_new_android.user.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.UserInfoFunctionListDataBean;
import com.weltedor.tools.widget.view.DrawableTextView;

public class UserInfoFunctionListAdapter extends BaseQuickAdapter<UserInfoFunctionListDataBean, BaseViewHolder> {

    public UserInfoFunctionListAdapter() {
        super(R.layout.layout_user_info_function_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoFunctionListDataBean item) {
        DrawableTextView tvItemName = helper.getView(R.id.tv_item_name);
        Drawable drawable = AppCompatResources.getDrawable(mContext, item.getItemPic());
        if(drawable != null) {
            int minimumWidth = drawable.getMinimumWidth();
            int minimumHeight = drawable.getMinimumHeight();
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first; a missing resource leaves the icon untouched.
            drawable.setBounds(0, 0, minimumWidth, minimumHeight);
            tvItemName.setCompoundDrawables(null, drawable, null, null);
        }
        tvItemName.setText(item.getItemName());

        String statusDesc = item.getStatusDesc();
        ShapeTextView tvItemStatus = helper.getView(R.id.tv_item_status);
        tvItemStatus.setText(statusDesc);
        // An empty or null status hides the badge; only the texts for verified or bound mark it
        // selected.
        tvItemStatus.setVisibility(TextUtils.isEmpty(statusDesc) ? View.GONE : View.VISIBLE);
        tvItemStatus.setSelected("已认证".equals(statusDesc) || "已绑定".equals(statusDesc));

        String info = item.getDesc();
        helper.setGone(R.id.tv_item_info, !TextUtils.isEmpty(info));
        helper.setText(R.id.tv_item_info, info);
    }

    /**
     * Updates the first item whose mode equals btnTag and refreshes only that position; if no item
     * matches, nothing changes.
     */
    public void modifyBtnStatus(int btnTag, String statusDesc) {
        for (int i = 0; i < getData().size(); i++) {
            UserInfoFunctionListDataBean bean = getData().get(i);
            if(bean.getMode() == btnTag) {
                bean.setStatusDesc(statusDesc);
                notifyItemChanged(i);
                break;
            }
        }
    }
}

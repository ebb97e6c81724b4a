/*
 * Binds the rows of a role-selection list. Each row shows a background, a name, a description from
 * a string resource, optional extra tips and a selected highlight. When the bean supplies a
 * description tag, that part of the description is drawn purple, bold and at 16 dp. Selection is
 * held in each bean's flag, changed through setItemSelected and read back by getSelectedRoleType.
 */
package com.weltedor.driver_new_android.user.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.SelectRoleListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

import java.util.List;

public final class SelectRoleListAdapter extends BaseQuickAdapter<SelectRoleListDataBean, BaseViewHolder> {

    public SelectRoleListAdapter(List<SelectRoleListDataBean> data) {
        super(R.layout.layout_select_role_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectRoleListDataBean selectRoleListDataBean) {
        baseViewHolder.setBackgroundRes(R.id.cl_role_bg, selectRoleListDataBean.getRoleBg());
        baseViewHolder.setText(R.id.tv_role_name, selectRoleListDataBean.getRoleName());
        TextView tvDesc = baseViewHolder.getView(R.id.tv_role_desc);
        // The description field holds a string resource id, which is resolved here against the
        // adapter's context.
        String desc = mContext.getString(selectRoleListDataBean.getRoleDesc());
        String roleDescTag = selectRoleListDataBean.getRoleDescTag();
        if (DataUtils.isNullString(roleDescTag)) {
            tvDesc.setText(desc);
        } else {
            // The spans cover only the first occurrence of the tag within the description.
            int start = desc.indexOf(roleDescTag);
            int end = start + roleDescTag.length();
            SpannableString spannable = new SpannableString(desc);
            spannable.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, R.color.c_purple)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes the size 16 dp rather than 16 px.
            spannable.setSpan(new AbsoluteSizeSpan(16, true),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(spannable);
        }
        String extraTips = selectRoleListDataBean.getExtraTips();
        if (DataUtils.isNullString(extraTips)) {
            // In this holder API the boolean means visible, so false hides the tips view and true
            // shows it.
            baseViewHolder.setGone(R.id.tv_extra_tips, false);
        } else {
            baseViewHolder.setText(R.id.tv_extra_tips, extraTips)
                    .setGone(R.id.tv_extra_tips, true);
        }
        View viRoleBgArea = baseViewHolder.getView(R.id.vi_role_bg_area);
        // The highlight view's selected state follows the bean, which lets its background reflect
        // the choice.
        viRoleBgArea.setSelected(selectRoleListDataBean.isSelected());
    }

    /**
     * Leaves only the item at selectedPosition selected: other selected items are cleared and the
     * target is set, so an out-of-range position clears all.
     */
    public void setItemSelected(int selectedPosition) {
        List<SelectRoleListDataBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            SelectRoleListDataBean bean = data.get(i);
            if (bean.isSelected() && i != selectedPosition) {
                bean.setSelected(false);
            } else if (i == selectedPosition) {
                bean.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected item's role type, or -1 if none is selected.
     */
    public int getSelectedRoleType() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                return getData().get(i).getRoleType();
            }
        }
        return -1;
    }
}

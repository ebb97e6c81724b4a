/*
 * Renders the selectable roles, each with a background resource, a name and a description, from
 * the list supplied to the constructor.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.SelectRoleListDataBean;

import java.util.List;

/**
 *    desc   : 选择角色列表适配器
 */
public final class SelectRoleListAdapter extends BaseQuickAdapter<SelectRoleListDataBean, BaseViewHolder> {

    public SelectRoleListAdapter(List<SelectRoleListDataBean> data) {
        super(R.layout.layout_select_role_list_item, data);
    }

    /**
     * getRoleBg must return a drawable resource id, since setBackgroundRes applies it.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelectRoleListDataBean data) {
        // 角色图标背景
        helper.setBackgroundRes(R.id.cl_role_bg, data.getRoleBg());
        // 角色名
        helper.setText(R.id.tv_role_name, data.getRoleName());
        // 角色描述
        helper.setText(R.id.tv_role_desc, data.getRoleDesc());
    }
}

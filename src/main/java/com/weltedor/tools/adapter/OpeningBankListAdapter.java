/*
 * Lists bank names for choosing an account's opening bank and shows a split line under every row
 * except the last.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.OpeningBankListDataBean;

/**
 * @包名 : com.weltedor.tools.adapter
 * @文件名 : OpeningBankListAdapter
 * @描述 : 开户银行列表适配器
 */
public class OpeningBankListAdapter extends BaseQuickAdapter<OpeningBankListDataBean.DataBean, BaseViewHolder> {

    public OpeningBankListAdapter() {
        super(R.layout.layout_opening_bank_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpeningBankListDataBean.DataBean data) {

        // The split-line check below finds the row with indexOf, which returns the position of the
        // first item equal to this one.
        helper.setText(R.id.tv_bank_name, data.getBankName());

        // 最后一项不显示分割线
        helper.setGone(R.id.vi_bank_spilt_line, getData().indexOf(data) + 1 != getData().size());
    }
}

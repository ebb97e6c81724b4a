/*
 * Binds each NengyuanEntity to one item_more_new row, showing its id in the first text view and
 * its name in the second.
 */
package com.weltedor.driver_new_android.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.NengyuanEntity;

public class MoreAdapter extends BaseQuickAdapter<NengyuanEntity, BaseViewHolder> {

  public MoreAdapter() {
    super(R.layout.item_more_new);
  }

  @Override
  protected void convert(BaseViewHolder helper, NengyuanEntity item) {
    helper.setText(R.id.tv_one_more, item.getId());
    helper.setText(R.id.tv_two_more, item.getName());
  }
}

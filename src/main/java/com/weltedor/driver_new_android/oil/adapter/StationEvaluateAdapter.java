/*
 * Binds each station evaluation into a list row: the evaluator's name, creation time and text go
 * straight into text views, and the numeric rank picks a Chinese label for the rank badge (1, 2
 * and 3 map to the three grades in the request's rank legend).
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.EvaluateListDataBean;

public class StationEvaluateAdapter extends BaseQuickAdapter<EvaluateListDataBean.DataBean, BaseViewHolder> {

    public StationEvaluateAdapter() {
        super(R.layout.layout_station_evaluate_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListDataBean.DataBean item) {
        helper.setText(R.id.tv_evaluate_name, item.getEvaluateActorName());
        helper.setText(R.id.tv_evaluate_time, item.getCreateTime());
        helper.setText(R.id.tv_evaluate_content, item.getEvaluateText());
        // Each known rank also sets the badge visible again, because a recycled row may have had
        // it hidden by an earlier item with an unknown rank.
        switch (item.getEvaluateRank()) {
            case 1:
                helper.setText(R.id.evaluate_rank, "好评");
                helper.setVisible(R.id.evaluate_rank,true);
                break;
            case 2:
                helper.setText(R.id.evaluate_rank, "中评");
                helper.setVisible(R.id.evaluate_rank,true);
                break;
            case 3:
                helper.setText(R.id.evaluate_rank, "差评");
                helper.setVisible(R.id.evaluate_rank,true);
                break;
            default:
                helper.setGone(R.id.evaluate_rank,false);
                break;
        }
    }
}

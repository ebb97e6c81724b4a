/*
 * Shows the user's proposals with creation time, content and a status icon. A handleState of 1
 * marks a handled proposal, which shows the reply and the handle time. Any other value marks an
 * unhandled proposal, which shows a fixed waiting message and a modify button.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.MyProposalListDataBean;
import com.weltedor.tools.util.TimeUtils;

/**
 *    desc   : 我的建议列表适配器
 */
public class MyProposalListAdapter extends BaseQuickAdapter<MyProposalListDataBean.DataBean, BaseViewHolder> {

    public MyProposalListAdapter() {
        super(R.layout.layout_suggestions_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProposalListDataBean.DataBean data) {

        helper.setText( R.id.tv_create_time, formatTime(data.getCreateTime()))
                .setText(R.id.tv_proposal_content, data.getProposalContent())
                .addOnClickListener(R.id.iv_modify_proposal);

        // The modify button uses setVisible, which hides it as INVISIBLE and keeps its space. The
        // handler name and time use setGone and collapse.
        if(data.getHandleState() == 1) {
            // 建议已处理
            helper.setImageResource(R.id.iv_status_tag, R.mipmap.ic_suggestion_replied_tag)
                    .setVisible(R.id.iv_modify_proposal, false)
                    .setText(R.id.tv_handle_msg, data.getHandleMsg())
                    .setGone(R.id.tv_handle_name, true)
                    .setGone(R.id.tv_handle_time, true)
                    .setText(R.id.tv_handle_time, formatTime(data.getHandleTime()));
        }else{
            // 建议未处理
            helper.setImageResource(R.id.iv_status_tag, R.mipmap.ic_suggestion_not_answered_tag)
                    .setVisible(R.id.iv_modify_proposal, true)
                    .setText(R.id.tv_handle_msg, "平台已收到您的建议，请耐心等待答复")
                    .setGone(R.id.tv_handle_name, false)
                    .setGone(R.id.tv_handle_time, false);
        }
    }

    /**
     * Formats epoch milliseconds as year, month, day and 24-hour time, using Chinese date
     * characters in the pattern.
     */
    private String formatTime(long mListDate) {
        return TimeUtils.milliseconds2String(mListDate, TimeUtils.createSimpleDateFormat("yyyy年MM月dd日 HH:mm:ss"));
    }
}

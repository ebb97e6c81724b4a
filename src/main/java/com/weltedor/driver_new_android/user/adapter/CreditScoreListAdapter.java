/*
 * Binds each credit-score history entry to one list row. The entry's comma-separated content is
 * shown one part per line, and the current score is normalised through BigDecimal. The creation
 * time is formatted from milliseconds, and the score change goes into a ShapeTextView whose
 * selected state marks a gain.
 */
package com.weltedor.driver_new_android.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.CreditScoreListDataBean;
import com.weltedor.tools.util.TimeUtils;

import java.math.BigDecimal;

public class CreditScoreListAdapter extends BaseQuickAdapter<CreditScoreListDataBean.DataBean, BaseViewHolder> {

    public CreditScoreListAdapter() {
        super(R.layout.layout_credit_score_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditScoreListDataBean.DataBean item) {
        String handle = item.getContent();
        StringBuilder stringBuilder = new StringBuilder();
        // Each comma-separated part goes on its own line, so "a,b" becomes "a\nb"; a trailing
        // comma adds nothing because split drops trailing empty strings, while ",a" yields a
        // leading blank line.
        if (handle.contains(",")){
            // 说明可能有多重操作
            String[] split = handle.split(",");
            for (int i = 0; i < split.length; i++) {
                if (i > 0){
                    stringBuilder.append("\n");
                }
                stringBuilder.append(split[i]);
            }
        }else {
            stringBuilder.append(handle);
        }
        helper.setText(R.id.tv_integral_change_content,stringBuilder.toString());
        String userCredit = item.getUserCredit();
        try {
            // Drops trailing zeros without scientific notation, so "85.50" shows "85.5" and
            // "100.00" shows "100".
            userCredit = new BigDecimal(userCredit).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException ignored) {
            // 非数字（如 "--"）原样显示
        }
        helper.setText(R.id.tv_user_credit,userCredit);
        helper.setText(R.id.tv_integral_change_time, TimeUtils.milliseconds2String(item.getCreateTime()));
        ShapeTextView mTvCredit = helper.getView(R.id.tv_credit);
        String credit = item.getCredit();
        // Selected only when the change text starts with "+", such as "+2"; "-3" and the "0"
        // fallback stay unselected.
        mTvCredit.setSelected(credit.startsWith("+"));
        mTvCredit.setText(credit);
    }
}

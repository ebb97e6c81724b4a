/*
 * An adapter that lists oil payment ratio options. Each row shows the rate, a cash and oil-card
 * split, and a two-line text whose first line, the bonus, is styled apart from the freight total.
 * The data arrives through setOilPaymentRatioListData in reverse order, and getSelectedData reads
 * back by position.
 */
package com.weltedor.driver_new_android.old.purse.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedOilPaymentRatioListAdapter extends BaseQuickAdapter<OilPaymentRatioDataBean.DataBean, BaseViewHolder> {

    public SelectedOilPaymentRatioListAdapter() {
        super(R.layout.layout_selected_oil_payment_ratio_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPaymentRatioDataBean.DataBean item) {
        helper.setText(R.id.tv_oil_rate, item.getOilRate());
        // The amounts are doubles joined straight into the text, so 100 is shown as "100.0".
        helper.setText(R.id.tv_amount, "现金" + item.getAmount() + "\n油卡" + item.getOilMoney());

        String bonus = item.getOilBonus();
        // getOilBonus never returns null ("0.00" when empty), so bonus.length() always marks just
        // the first line. For "12.50" the spans cover characters 0 to 5.
        SpannableString bonusSpan = new SpannableString(bonus + "\n运费合计" + item.getTotalAmount());
        bonusSpan.setSpan(new ForegroundColorSpan(0xFFF4343D), 0, bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bonusSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 16 a size in dip, not in pixels.
        bonusSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.<TextView>getView(R.id.tv_oil_bonus).setText(bonusSpan);
    }

    public void setOilPaymentRatioListData(List<OilPaymentRatioDataBean.DataBean> data) {
        //数据倒置
        List<OilPaymentRatioDataBean.DataBean> sort = new ArrayList<>(data);
        Collections.reverse(sort);
        setNewData(sort);
    }

    /**
     * The position indexes the reversed data held by the adapter. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public OilPaymentRatioDataBean.DataBean getSelectedData(int position) {
        return getData().get(position);
    }
}

/*
 * Binds question rows with title and content and paints the first match of the search key in the
 * title red. updateData sets the key together with the rows; appended pages keep the same key.
 */
package com.weltedor.driver_new_android.other.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.bean.QuestionsListDataBean;

import java.util.List;

public class QuestionsListAdapter extends BaseQuickAdapter<QuestionsListDataBean.DataBean,BaseViewHolder> {

    /**
     * Search text used for highlighting; an empty value means plain titles.
     */
    private String key;

    public QuestionsListAdapter() {
        super(R.layout.layout_questions_list_items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuestionsListDataBean.DataBean item) {
        if(key.length()>0){
            SpannableString span = new SpannableString(item.getTitle());
            // Only the first match is colored and matching is case-sensitive: key "ab" in "xab ab"
            // gives start 1 and colors characters 1 and 2.
            int start = item.getTitle().indexOf(key);
            // 标题中不含关键字时不做高亮
            if(start>=0){
                span.setSpan(new ForegroundColorSpan(Color.RED),start,start+key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_item_title,span);
        }else {
            helper.setText(R.id.tv_item_title,item.getTitle());
        }
        helper.setText(R.id.tv_item_content,item.getContent());
        // The flag is true for every row but the last: with 3 rows, index 1 gives 2<3 true and
        // index 2 gives 3<3 false.
        helper.setGone(R.id.vi_spilt_line,getData().indexOf(item)+1<getData().size());

    }

    /**
     * Replaces all rows and the highlight key at once, so the highlight always matches the rows
     * shown.
     */
    public void updateData(List<QuestionsListDataBean.DataBean> data,String key) {
        this.key=key;
        setNewData(data);
    }
}

/*
 * List adapter holding strings for a view that asks Filterable adapters for a Filter, where each
 * row shows one string in a single TextView. Callers fill it with clearData and addData. The
 * filter does not narrow the list: it returns the whole current list, then notifies a change when
 * there are items or an invalidation when the list is empty.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 驾驶证提示文字列表
 */
public class JsFzJgTipsListAdapter extends BaseAdapter implements Filterable {
    /**
     * 上下文
     */
    private final Context CONTEXT;
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * clearData and addData change the list without notifying observers, so the view updates only
     * after a notify call or a filter pass.
     */
    public void clearData()
    {
        DATA.clear();
    }

    public void addData(String data)
    {
        DATA.add(data);
    }

    @Override
    public int getCount() {
        return DATA.size();
    }

    @Override
    public Object getItem(int position) {
        return DATA.get(position);
    }
    /**
     * 输入数据
     */
    private final List<String> DATA;

    public JsFzJgTipsListAdapter(Context context)
    {
        CONTEXT=context;
        DATA=new ArrayList<>();
    }

    private static class MyViewHolder {
        private TextView mTvStrInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the row root are not applied; the
            // holder is kept in the tag so that recycled rows skip findViewById.
            convertView = LayoutInflater.from(CONTEXT).inflate(R.layout.layout_jsfzig_tips_list_item, null);
            holder = new MyViewHolder();
            holder.mTvStrInfo=(TextView) convertView.findViewById(R.id.tv_str_info);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        //开始赋值,
        holder.mTvStrInfo.setText(DATA.get(position));

        return convertView;
    }

    @Override
    public Filter getFilter() {

        // One filter instance is created on first request and reused after that.
        if (mJsFzJgTipsFilter == null) {
            mJsFzJgTipsFilter = new JsFzJgTipsFilter();
        }
        return mJsFzJgTipsFilter;
    }

    /**
     * 过滤器
     */
    private JsFzJgTipsFilter mJsFzJgTipsFilter;

    private class JsFzJgTipsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The constraint is not used: results are always the live DATA list and its size, so
            // typing never hides entries.
            results.values = DATA;
            results.count = DATA.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}

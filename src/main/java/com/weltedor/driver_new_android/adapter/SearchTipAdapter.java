/*
 * Keeps its own list of search tips, filled through clearTips and addTip, each of which refreshes
 * the list at once. The filter never narrows anything: whatever is typed, it reports the full
 * current list and just refreshes. The screen alone decides which tips appear.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weltedor.driver_new_android.bean.SearchTip;

import java.util.ArrayList;
import java.util.List;

/**
 * The address search's drop-down: shows the tips the screen hands it (name over address), all of
 * them, whatever is typed, since the search already chose them.
 */
public class SearchTipAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * getTips returns this same list, not a copy, so changes made through it show after the next
     * refresh.
     */
    private final List<SearchTip> tips = new ArrayList<>();

    public SearchTipAdapter(Context context) {
        this.context = context;
    }

    public void clearTips() {
        tips.clear();
        notifyDataSetChanged();
    }

    public void addTip(SearchTip tip) {
        tips.add(tip);
        notifyDataSetChanged();
    }

    public List<SearchTip> getTips() {
        return tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a tip across clearTips and addTip.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both text lines are overwritten below, so no old text
        // survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SearchTip tip = tips.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tip.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tip.getAddress() == null ? "" : tip.getAddress());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = tips;
                results.count = tips.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A chosen tip is turned into its name rather than the object's toString. The name
                // is the text the field receives.
                return ((SearchTip) resultValue).getName();
            }
        };
    }
}

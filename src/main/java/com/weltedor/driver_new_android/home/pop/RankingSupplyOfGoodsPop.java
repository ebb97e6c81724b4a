/*
 * Shows a full-width popup for choosing how the supply list is sorted, from three fixed options.
 * The constructor builds the option list, binds it to a RecyclerView through the adapter, and
 * wires the taps. Tapping the blank area closes the popup. Tapping an item marks it as the only
 * selected entry, redraws the list, closes the popup and then reports the choice to the caller's
 * listener.
 */
package com.weltedor.driver_new_android.home.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.bean.ZhinengEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源排序方式
 */
public class RankingSupplyOfGoodsPop extends PopupWindow {

    /**
     * Backs the adapter. The selected flag on each entry lives here, so the last choice stays
     * marked each time this same popup instance is shown again.
     */
    private final List<ZhinengEntity> LIST;

    public RankingSupplyOfGoodsPop(Context context, OnItemSelectedListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_zhineng_homefrag, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.pupopWindowAnimation);

        // The first option starts out selected, so one entry is always marked before any tap.
        LIST = new ArrayList<>();
        LIST.add(new ZhinengEntity(true, "智能排序"));
        LIST.add(new ZhinengEntity(false, "时间排序"));
        LIST.add(new ZhinengEntity(false, "距离排序"));

        getContentView().findViewById(R.id.empty_zhineng).setOnClickListener(view -> dismiss());

        RecyclerView view = getContentView().findViewById(R.id.rv_zhineng_pop);
        view.setLayoutManager(new LinearLayoutManager(context));
        ZhinengHomeAdapter adapter = new ZhinengHomeAdapter(LIST, context);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, position) -> {
            // Clears every flag first, so exactly one entry ends up selected after the click.
            for (int i = 0; i < LIST.size(); i++)
                LIST.get(i).setSelect(false);

            LIST.get(position).setSelect(true);
            String str = LIST.get(position).getContent();
            adapter.notifyDataSetChanged();
            dismiss();
            // Only the first two characters of the label are passed on: for example, 智能排序 is
            // reported as 智能. A null listener just skips the callback, and the popup still closes.
            if (listener != null)
                listener.onItemSelected(position, str.substring(0, 2));
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String title);
    }
}

/*
 * Shows each property as a title over a two-column grid of its option strings, and records the
 * options the user picks in selectData. selectData is a list separate from the adapter's data,
 * with one PropBean per property id holding the chosen values. A tap on an option toggles it in
 * selectData, and getHttpData turns the selection into a JSON object string. reset clears the
 * selection only and does not redraw rows.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.BrandBean;
import com.weltedor.driver_new_android.model.part.PropBean;

import java.util.ArrayList;
import java.util.List;

public class PropAdapter extends BaseQuickAdapter<PropBean, BaseViewHolder> {

    public PropAdapter() {
        super(R.layout.item_prop);
    }

    /**
     * Selected values per property id; an entry is created on its first pick and left in place,
     * possibly empty, after its values are removed.
     */
    private List<PropBean> selectData = new ArrayList<>();

    public void reset() {
        selectData.clear();
    }

    /**
     * Builds {"propId":[values],...} by hand, using fastjson only for each value list and skipping
     * properties with no values: picks a and b for id 3 and none for id 5 give {"3":["a","b"]}; no
     * picks give {}.
     */
    public String getHttpData() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        boolean has = false;
        for (PropBean item : selectData) {
            if (item.inputInfo != null && item.inputInfo.size() > 0) {
                buffer.append("\"");
                buffer.append("" + item.propId);
                buffer.append("\"");
                buffer.append(":");
                buffer.append(JSON.toJSONString(item.inputInfo));
                buffer.append(",");
                has = true;
            }
        }
        // The last comma is removed only when something was written, so an empty result stays {}.
        if (has)
            buffer.replace(buffer.length() - 1, buffer.length(), "");
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Appends to the first entry with this id, or starts a new entry holding just this value.
     */
    private void adProBean(int propId, String value) {
        for (PropBean p : selectData) {
            if (p.propId == propId) {
                p.inputInfo.add(value);
                return;
            }
        }

        PropBean cache = new PropBean();
        cache.propId = propId;
        cache.inputInfo = new ArrayList<>();
        cache.inputInfo.add(value);
        selectData.add(cache);

    }

    /**
     * Removes one matching value from the first entry with this id; an unknown id does nothing.
     */
    private void reProp(int propId, String value) {
        for (PropBean p : selectData) {
            if (p.propId == propId) {
                p.inputInfo.remove(value);
                break;
            }
        }
    }

    private boolean isPicked(int propId, String value) {
        for (PropBean p : selectData) {
            if (p.propId == propId) {
                return p.inputInfo.contains(value);
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropBean item) {
        helper.setText(R.id.title, item.propName);
        RecyclerView rv = helper.getView(R.id.recycler_view_type2);
        final PropItemAdapter adapter = new PropItemAdapter();
        // Options are rebuilt on every bind, marked selected from selectData.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
        rv.setAdapter(adapter);
        List<BrandBean> data = new ArrayList<>();
        for (String str : item.inputInfo) {
            BrandBean bean = new BrandBean(str, str, isPicked(item.propId, str));
            data.add(bean);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The option's name is the value stored in selectData and later sent, and the
                // nested grid is redrawn after each toggle.
                BrandBean brandBean = adapter.getData().get(position);
                if (brandBean.isSelect) {
                    brandBean.isSelect = false;
                    reProp(item.propId, brandBean.name);
                } else {
                    brandBean.isSelect = true;
                    adProBean(item.propId, brandBean.name);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setNewData(data);
    }
}

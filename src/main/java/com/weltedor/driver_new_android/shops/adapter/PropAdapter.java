/*
 * Lists property groups, each a title over a two-column grid of its inputInfo values drawn by
 * PropItemAdapter. A tap toggles a value and records it in props under the group's propId. Each
 * bind rebuilds the grid from props, so picks survive scrolling. buildJson turns props into a JSON
 * object for the host, and clearProps resets every pick.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.entity.PropValue;
import com.weltedor.driver_new_android.model.part.PropBean;

import java.util.ArrayList;
import java.util.List;

public class PropAdapter extends BaseQuickAdapter<PropBean, BaseViewHolder> {

    /**
     * Only this list holds the selections. Each bind marks the tags from props, which keeps the
     * earlier picks, and clearProps empties it.
     */
    private List<PropBean> props = new ArrayList<>();

    public PropAdapter() {
        super(R.layout.item_prop);
    }

    /**
     * Appends the value to the entry for propId and creates that entry on first use; there is no
     * duplicate check, and the toggle in convert only adds values that are not yet selected.
     */
    private void addInput(int propId, String info) {
        for (PropBean prop : props) {
            if (prop.propId == propId) {
                prop.inputInfo.add(info);
                return;
            }
        }
        PropBean prop = new PropBean();
        prop.propId = propId;
        prop.inputInfo = new ArrayList<>();
        prop.inputInfo.add(info);
        props.add(prop);
    }

    /**
     * Removes the first equal value; an entry emptied this way stays in props and buildJson skips
     * it.
     */
    private void removeInput(int propId, String info) {
        for (PropBean prop : props) {
            if (prop.propId == propId) {
                prop.inputInfo.remove(info);
                break;
            }
        }
    }

    /**
     * Only the first entry with this propId is checked, and a propId that was never tapped counts
     * as not picked.
     */
    private boolean isPicked(int propId, String info) {
        for (PropBean prop : props) {
            if (prop.propId == propId) {
                return prop.inputInfo.contains(info);
            }
        }
        return false;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PropBean item) {
        helper.setText(R.id.title, item.propName);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view_type2);
        PropItemAdapter tagAdapterType2 = new PropItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.setAdapter(tagAdapterType2);

        List<PropValue> list = new ArrayList<>();
        for (String info : item.inputInfo) {
            // Here item.inputInfo holds the values the group offers and must be non-null, while
            // the entries in props hold only the picked values.
            PropValue s = new PropValue(info, info, isPicked(item.propId, info));
            list.add(s);
        }

        tagAdapterType2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PropValue propValue = tagAdapterType2.getData().get(position);
                // Flips the tapped value, mirrors the change in props, then redraws the grid so
                // PropItemAdapter recolors the cell.
                if (propValue.isSelect) {
                    propValue.isSelect = false;
                    removeInput(item.propId, propValue.name);
                } else {
                    propValue.isSelect = true;
                    addInput(item.propId, propValue.name);
                }
                tagAdapterType2.notifyDataSetChanged();
            }
        });
        tagAdapterType2.setNewData(list);
    }

    /**
     * Writes each non-empty entry as its quoted propId mapped to fastjson's array of its values,
     * so propId 3 with red and blue picked gives {"3":["red","blue"]}; with nothing picked the
     * result is {}.
     */
    public String buildJson() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        boolean b = false;
        for (PropBean prop : props) {
            if (prop.inputInfo != null && prop.inputInfo.size() > 0) {
                b = true;
                sb.append("\"");
                sb.append("" + prop.propId);
                sb.append("\"");
                sb.append(":");
                sb.append(JSON.toJSONString(prop.inputInfo));
                sb.append(",");
            }
        }
        // drop the trailing comma
        if (b) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        sb.append("}");
        return sb.toString();
    }

    public void clearProps() {
        props.clear();
    }
}

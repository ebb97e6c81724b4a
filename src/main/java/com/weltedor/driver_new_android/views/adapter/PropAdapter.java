package com.weltedor.driver_new_android.views.adapter;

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

/**
 * Lists part properties for filtering. Each PropBean row shows its name and a two-column grid of
 * its option values, and tapping an option toggles it in selectData. selectData is the adapter's
 * shared selection state: it lasts across rebinding, so options keep their selected look when rows
 * are redrawn, and reset clears it. getHttpData turns the selection into a JSON object that maps
 * each property id to its chosen values.
 */
public class PropAdapter extends BaseQuickAdapter<PropBean, BaseViewHolder> {
  /**
   * Holds one PropBean per property id with a chosen option; here inputInfo lists the chosen
   * values, while in the row items it lists all options.
   */
  private List<PropBean> selectData = new ArrayList<>();

  public PropAdapter() {
    super(R.layout.item_prop);
  }

  public void reset() {
    selectData.clear();
  }

  /**
   * Builds the JSON text by hand: each entry with a non-empty value list becomes "id":[...] plus a
   * comma, and the trailing comma is cut when at least one entry was written. Example: id 3 with
   * ["a","b"] and id 5 with an emptied list gives {"3":["a","b"]}.
   */
  public String getHttpData() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("{");
    boolean selectFlag = false;
    for (PropBean prot : selectData) {
      if (prot.inputInfo != null && prot.inputInfo.size() > 0) {
        buffer.append("\"");
        buffer.append(prot.propId + "");
        buffer.append("\"");
        buffer.append(":");
        buffer.append(JSON.toJSONString(prot.inputInfo));
        buffer.append(",");
        selectFlag = true;
      }
    }
    if (selectFlag) {
      buffer.replace(buffer.length() - 1, buffer.length(), "");
    }
    buffer.append("}");
    return buffer.toString();
  }

  /**
   * Adds a value under its property id and creates the entry on the first pick, so each id appears
   * once in selectData.
   */
  private void adProBean(int id, String param) {
    boolean isContent = false;
    for (PropBean bean : selectData) {
      if (bean.propId == id) {
        isContent = true;
        bean.inputInfo.add(param);
        break;
      }
    }
    if (!isContent) {
      PropBean addBean = new PropBean();
      addBean.propId = id;
      addBean.inputInfo = new ArrayList<>();
      addBean.inputInfo.add(param);
      selectData.add(addBean);
    }
  }

  /**
   * Removes one value but keeps the entry even when its list becomes empty; getHttpData skips such
   * entries.
   */
  private void reProp(int id, String param) {
    for (PropBean bean : selectData) {
      if (bean.propId == id) {
        bean.inputInfo.remove(param);
        break;
      }
    }
  }

  /**
   * Reports whether a value is chosen for a property, and false when the property has no entry
   * yet.
   */
  private boolean isPicked(int id, String param) {
    for (PropBean bean : selectData) {
      if (bean.propId == id) {
        return bean.inputInfo.contains(param);
      }
    }
    return false;
  }

  @Override
  protected void convert(BaseViewHolder helper, PropBean item) {
    helper.setText(R.id.title, item.propName);
    final RecyclerView recyclerView = helper.getView(R.id.recycler_view_type2);
    final PropItemAdapter adapter = new PropItemAdapter();
    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    recyclerView.setAdapter(adapter);
    List<BrandBean> list = new ArrayList<>();
    // Each option is checked against selectData so the rebuilt grid shows earlier picks; BrandBean
    // gets the value as both of its first two arguments.
    for (String s : item.inputInfo) {
      list.add(new BrandBean(s, s, isPicked(item.propId, s)));
    }
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
        // The tapped bean is toggled in place and the same change is made in selectData, keeping
        // the grid and the stored selection in step; notifyDataSetChanged then redraws the inner
        // grid.
        BrandBean bean = (BrandBean) adapter.getData().get(position);
        if (bean.isSelect) {
          bean.isSelect = false;
          reProp(item.propId, bean.name);
        } else {
          bean.isSelect = true;
          adProBean(item.propId, bean.name);
        }
        adapter.notifyDataSetChanged();
      }
    });
    adapter.setNewData(list);
  }
}

/*
 * Shows fleet members sorted by first letter, with a letter header on the first row of each letter
 * group. `updateData` keeps the server list as a search source and displays a sorted copy.
 * `searchDriverInfo` filters that stored list by name and shows the matches in their stored order.
 * The remark label reads differently for the captain user type than for others. Only the call
 * button raises child clicks.
 */
package com.weltedor.driver_new_android.fleet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.DriverListDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 车队成员列表(车队长、货主使用)
 */
public class FleetMemberListAdapter extends BaseQuickAdapter<DriverListDataBean, BaseViewHolder> {
    /**
     * 缓存数据
     */
    private List<DriverListDataBean> mCacheDriverListDataBeans = new ArrayList<>();

    public FleetMemberListAdapter() {
        super(R.layout.layout_fleet_member_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverListDataBean item) {
        // Rows are recycled, so every view below is set on each bind, in both branches.
        helper.setText(R.id.tv_driver_name, item.getDriverName());
        GlideUtils.glideShowCircleImage((ImageView) helper.getView(R.id.iv_driver_image), item.getDriverPhoto(), R.mipmap.ic_default_driver_circle);

        String notes = item.getNotes();
        ShapeTextView shapeTextView = helper.getView(R.id.tv_driver_remark);
        // The selected state marks the remark view as holding a real note. Without a note the view
        // is deselected and shows a prompt: "添加备注" for the captain user type and "暂无备注" for anyone
        // else.
        if (!DataUtils.isNullString(notes)) {
            shapeTextView.setSelected(true);
            shapeTextView.setText(notes);
        } else {
            shapeTextView.setSelected(false);
            shapeTextView.setText(UserInfoData.getUserType() == UserType.CAPTAIN ? "添加备注" : "暂无备注");
        }

        // `indexOf` returns the first equal element, so this is the item's position in the current
        // data.
        int indexOf = getData().indexOf(item);
        String currentLetterTag = item.getFirstLetter();
        // The header appears only when this row is the first one in the list with the same letter,
        // compared ignoring case. For example, in [A1, A2, B1] only A1 and B1 show headers.
        if (indexOf == getPositionForSection(currentLetterTag)) {
            // 分组首项显示字母标签
            helper.setGone(R.id.tv_tips_tag, true).setText(R.id.tv_tips_tag, currentLetterTag.toUpperCase());
        } else {
            helper.setGone(R.id.tv_tips_tag, false);
        }

        helper.addOnClickListener(R.id.iv_call_driver);
    }

    /**
     * Does a linear scan on each bind and returns the index of the first item whose first letter
     * matches ignoring case, or -1 when none match.
     */
    private int getPositionForSection(String sectionTag) {
        for (int i = 0; i < getData().size(); i++) {
            DriverListDataBean driverListDataBean = getData().get(i);
            if (sectionTag.equalsIgnoreCase(driverListDataBean.getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param driverListDataBeans 服务端获取的详细数据(不可以直接使用)
     */
    public void updateData(List<DriverListDataBean> driverListDataBeans) {
        // The caller's list object itself is kept, unsorted, as the source for later searches.
        mCacheDriverListDataBeans = driverListDataBeans;

        // Sorting a copy leaves the stored list in server order.
        List<DriverListDataBean> temp = new ArrayList<>(driverListDataBeans);
        // 对字母处理
        Collections.sort(temp, (d1, d2) -> {
            if ("#".equals(d1.getFirstLetter()) && !"#".equals(d2.getFirstLetter())) {
                return 1;
            } else if (!"#".equals(d1.getFirstLetter()) && "#".equals(d2.getFirstLetter())) {
                return -1;
            }
            return d1.getFirstLetterPinyin().compareToIgnoreCase(d2.getFirstLetterPinyin());
        });

        setNewData(temp);
    }

    /**
     * The filter is a case-sensitive substring match against the stored list. An empty query
     * matches every driver, and the results are not re-sorted.
     */
    public void searchDriverInfo(String driverName) {
        List<DriverListDataBean> searchSortedData = new ArrayList<>();
        for (int i = 0, size = mCacheDriverListDataBeans.size(); i < size; i++) {
            DriverListDataBean driverListDataBean = mCacheDriverListDataBeans.get(i);
            if(driverListDataBean.getDriverName().contains(driverName)) {
                searchSortedData.add(driverListDataBean);
            }
        }

        setNewData(searchSortedData);
    }
}

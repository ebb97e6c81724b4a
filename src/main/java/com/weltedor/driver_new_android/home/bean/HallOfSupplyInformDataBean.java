/*
 * Holds the scrolling notice text for the supply hall. getScrollbarsCon needs a Context only to
 * build the fallback from a string resource with a fixed argument when the stored text is empty.
 * Otherwise it returns the trimmed text.
 */
package com.weltedor.driver_new_android.home.bean;

import android.content.Context;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 货源大厅滚动通知数据。
 */
public class HallOfSupplyInformDataBean extends HostDataBean {

    private String scrollbarsCon;

    /**
     * The Context is used only in the fallback branch, but it must be non-null whenever the text
     * may be empty.
     */
    public String getScrollbarsCon(Context context) {
        return DataUtils.isNullString(scrollbarsCon) ? context.getString(R.string.str_hall_of_supply_inform_tips,
                "400-0000000转0") : scrollbarsCon.trim();
    }

    public void setScrollbarsCon(String scrollbarsCon) {
        this.scrollbarsCon = scrollbarsCon;
    }

}

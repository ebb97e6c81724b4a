/*
 * Stand-in for com.lcodecore.tkrefreshlayout.header.SinaRefreshView (TwinklingRefreshLayout, not
 * served by Maven Central): the header shown while a refresh runs, a line of text.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText("正在刷新...");
    }
}

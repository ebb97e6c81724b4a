/*
 * Limits a grid RecyclerView to a set number of rows and uses a toggle text to expand or collapse
 * it, by setting the max height of MaxHeightRecyclerView. bind decides from the item count whether
 * a toggle is needed. The row height is measured once, after layout, from the first item, with
 * 46dp as the fallback. toggleExpanded and ensureVisible flip mExpanded and reapply the height,
 * and the expanded case always sets the max height to 0.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.view.MaxHeightRecyclerView;

public class FilterGridExpandHelper {
    private static final int DEFAULT_COLLAPSED_ROWS = 1;

    private final MaxHeightRecyclerView mRecyclerView;
    private final TextView mToggleView;
    private final int mSpanCount;
    private final int mCollapsedRows;

    private boolean mExpanded;
    private int mRowHeight;

    public FilterGridExpandHelper(MaxHeightRecyclerView recyclerView, TextView toggleView, int spanCount) {
        this(recyclerView, toggleView, spanCount, DEFAULT_COLLAPSED_ROWS);
    }

    public FilterGridExpandHelper(MaxHeightRecyclerView recyclerView, TextView toggleView, int spanCount, int collapsedRows) {
        this.mRecyclerView = recyclerView;
        this.mToggleView = toggleView;
        this.mSpanCount = Math.max(spanCount, 1);
        this.mCollapsedRows = Math.max(collapsedRows, 1);
        this.mToggleView.setOnClickListener(v -> toggleExpanded());
    }

    public void bind(int itemCount) {
        // With 4 spans and 1 collapsed row, 5 items show the toggle and 4 do not.
        boolean needToggle = itemCount > this.mSpanCount * this.mCollapsedRows;
        this.mToggleView.setVisibility(needToggle ? View.VISIBLE : View.GONE);
        // When every item fits, the grid is forced to expanded, so a later bind with more items
        // starts out expanded.
        if (!needToggle) {
            this.mExpanded = true;
            this.mRecyclerView.setMaxHeight(0);
            this.mRecyclerView.requestLayout();
            return;
        }
        // Measuring is posted so the first item is laid out first; once the height is known, later
        // binds reuse it.
        if (this.mRowHeight <= 0) {
            this.mRecyclerView.post(() -> measureRowHeight(itemCount));
        } else {
            applyExpandedState();
        }
        updateToggleText();
    }

    public void toggleExpanded() {
        this.mExpanded = !this.mExpanded;
        applyExpandedState();
        updateToggleText();
    }

    public void ensureVisible(int position) {
        // Expands only for a hidden position; with 4 spans and 1 row, position 5 expands the grid
        // while position 2 is already visible.
        if (position < 0 || this.mExpanded || position < this.mSpanCount * this.mCollapsedRows) {
            return;
        }
        this.mExpanded = true;
        applyExpandedState();
        updateToggleText();
    }

    private void measureRowHeight(int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Uses the first item's real height when the grid has laid it out, and otherwise falls
            // back to 46dp.
            View firstItemView = layoutManager.findViewByPosition(0);
            if (firstItemView != null && firstItemView.getHeight() > 0) {
                this.mRowHeight = firstItemView.getHeight();
                applyExpandedState();
                return;
            }
        }
        this.mRowHeight = WindowUtils.dp2px(this.mRecyclerView.getContext(), 46);
        applyExpandedState();
    }

    private void applyExpandedState() {
        // Also sets 0 while the row height is still unknown; when collapsed, the limit is the row
        // height times the row count, for example 120 times 2 gives 240.
        if (this.mExpanded || this.mRowHeight <= 0) {
            this.mRecyclerView.setMaxHeight(0);
        } else {
            this.mRecyclerView.setMaxHeight(this.mRowHeight * this.mCollapsedRows);
        }
        this.mRecyclerView.requestLayout();
    }

    private void updateToggleText() {
        this.mToggleView.setText(this.mExpanded ? "收起" : "展开");
    }
}

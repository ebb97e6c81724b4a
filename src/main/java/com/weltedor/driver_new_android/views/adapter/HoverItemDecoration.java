/*
 * Group headers come from the item offsets and two paint passes. getItemOffsets leaves a gap of
 * header height above each row that starts a group. onDraw paints a header into each of those gaps
 * beneath the rows. onDrawOver paints the pinned header over the rows, for the group of the first
 * visible child. All three decide group starts through startsGroup, which compares the callback's
 * text for a row and the row above, so the callback must answer for every adapter position.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list: each row whose group text (from the callback) differs from the
 * row above gets a header strip with that text, and the current group's header stays pinned at the
 * top while its rows scroll under it.
 */
public class HoverItemDecoration extends RecyclerView.ItemDecoration {
    private final BindItemTextCallback callback;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface BindItemTextCallback {
        String getItemText(int position);
    }

    public HoverItemDecoration(Context context, BindItemTextCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // Header height is 28 dp in pixels and the text size is 14 dp; at density 3 that gives 84
        // px and 42 px.
        height = (int) (28 * density);
        background.setColor(Color.parseColor("#FFF2F2F2"));
        text.setColor(Color.parseColor("#FF666666"));
        text.setTextSize(14 * density);
    }

    private boolean startsGroup(int position) {
        if (position == 0) return true;
        // TextUtils.equals treats two null texts as equal, so consecutive rows without text share
        // one group.
        return !TextUtils.equals(callback.getItemText(position), callback.getItemText(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows that have no adapter position, such as rows being removed, get no gap.
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = height;
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int bottom, String label) {
        // Fills the strip of header height that ends at bottom, inside the list's horizontal
        // padding. The text baseline sits a third of the height above bottom and starts half a
        // height in from the left padding.
        canvas.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
        if (label != null) canvas.drawText(label, parent.getPaddingLeft() + height / 2f, bottom - height / 3f, text);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                // child.getTop() is the top of the row itself, so the header fills the gap
                // reserved above it.
                drawHeader(canvas, parent, child.getTop(), callback.getItemText(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) return;
        // The pinned header normally sits at the very top: with height 84, a bottom of 84 puts it
        // at 0..84.
        int bottom = height;
        // the next group's header pushes the pinned one up as it arrives
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Suppose the row after the first starts a new group and the first row's bottom is above
        // the header's bottom, say 50 with height 84. The header then ends at 50 and spans
        // -34..50, so it slides out as the next group's header comes up.
        if (position + 1 < count && startsGroup(position + 1) && first.getBottom() < height) bottom = first.getBottom();
        drawHeader(canvas, parent, bottom, callback.getItemText(position));
    }
}

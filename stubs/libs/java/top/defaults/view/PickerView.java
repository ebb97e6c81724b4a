// Stand-in for top.defaults PickerView: a wheel that shows its items' texts in rows with the
// selected one in the middle between two lines. Dragging up or down moves the selection one row
// per item height; each change goes to the OnItemSelectedListener.
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    /** Rows shown above and below the selected one. */
    private static final int OFFSET_ITEMS = 3;

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private List<? extends PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener<PickerItem> mListener;
    private int mSelectedIndex;
    private float mDragOffset;
    private float mLastY;

    public PickerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View, so the 40dp item height, 17sp text size and three rows each
     * side are fixed here, where the library reads such settings from its XML attributes.
     */
    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.LTGRAY);
    }

    /** Shows the items with the first one selected; the listener hears later changes. */
    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        mItems = items == null ? new ArrayList<>() : items;
        mListener = (OnItemSelectedListener<PickerItem>) listener;
        mSelectedIndex = 0;
        mDragOffset = 0;
        invalidate();
    }

    /** The selected item, or null while there are no items. */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        return mItems.isEmpty() ? null : cls.cast(mItems.get(mSelectedIndex));
    }

    public int getSelectedItemPosition() {
        return mSelectedIndex;
    }

    /** Selects the item at the position (kept inside the list) without telling the listener. */
    public void setSelectedItemPosition(int position) {
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mItemHeight * (OFFSET_ITEMS * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = -OFFSET_ITEMS - 1; i <= OFFSET_ITEMS + 1; i++) {
            int index = mSelectedIndex + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mDragOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (OFFSET_ITEMS + 1)));
            mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            mTextPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(mItems.get(index).getText(), getWidth() / 2f, y + textShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                int before = mSelectedIndex;
                while (mDragOffset > mItemHeight / 2f && mSelectedIndex > 0) {
                    mSelectedIndex--;
                    mDragOffset -= mItemHeight;
                }
                while (mDragOffset < -mItemHeight / 2f && mSelectedIndex < mItems.size() - 1) {
                    mSelectedIndex++;
                    mDragOffset += mItemHeight;
                }
                mDragOffset = Math.max(-mItemHeight / 2f, Math.min(mItemHeight / 2f, mDragOffset));
                invalidate();
                if (before != mSelectedIndex && mListener != null) {
                    mListener.onItemSelected(mItems.get(mSelectedIndex));
                }
                return true;
            // Releasing only snaps the rows back to the selected item, unlike the library, which
            // also flings with the release velocity and can move the selection further.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

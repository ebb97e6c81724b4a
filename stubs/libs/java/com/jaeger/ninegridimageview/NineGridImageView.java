// Stand-in for NineGridImageView: lays out up to app:maxSize images (default 9) in square cells,
// 3 a row (2 for four images), app:imgGap apart. The adapter makes, fills and handles each cell;
// cells are kept and reused across setImagesData calls.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private final int mGap;
    private final int mMaxSize;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImagesData = new ArrayList<>();
    private int mColumns = 3;
    private int mCellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        mGap = a.getDimensionPixelSize(R.styleable.NineGridImageView_imgGap, 0);
        // Unlike the library, this stub reads no singleImgSize or showStyle attribute, so a lone
        // image gets the same one-third-width cell as any other.
        mMaxSize = a.getInt(R.styleable.NineGridImageView_maxSize, 9);
        a.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Shows the items (those past maxSize are left out) through the adapter. */
    public void setImagesData(List<T> list) {
        mImagesData = list == null ? new ArrayList<>() : list;
        if (mAdapter == null) {
            return;
        }
        int count = Math.min(mImagesData.size(), mMaxSize);
        mColumns = count == 4 ? 2 : 3;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = cell(i);
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, mImagesData.get(i));
        }
        requestLayout();
    }

    private ImageView cell(int index) {
        if (index < mImageViews.size()) {
            return mImageViews.get(index);
        }
        ImageView imageView = mAdapter.generateImageView(getContext());
        imageView.setOnClickListener(v -> mAdapter.onItemImageClick(getContext(), imageView, index, mImagesData));
        imageView.setOnLongClickListener(v -> mAdapter.onItemImageLongClick(getContext(), imageView, index, mImagesData));
        mImageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int rows = (count + mColumns - 1) / mColumns;
        mCellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * 2) / 3);
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            child.layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}

/*
 * Generic bottom-sheet dialog that lists options of a type implementing InfoOptionData and reports
 * which one was tapped. The nested Builder collects the title, list, empty-state text and
 * listeners, and create() copies them into a new dialog without showing it. onCreate builds the
 * views once: it shows the title bar and cancel area only when their texts are non-empty, attaches
 * the adapter, and pins the window full-width at the bottom. onStart runs on each show and fills
 * the list from the stored data, or shows the empty-state text instead when the list is null or
 * empty.
 */
package com.weltedor.tools.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.adapter.InfoOptionListAdapter;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

import java.util.List;

/**
 * <pre>
 * desc  : 列表选项弹窗
 * </pre>
 */
public class InfoOptionDialog<T extends InfoOptionData> extends AppCompatDialog {

    /**
     * Shown in place of the list when there is no data; Builder passes its own value, which
     * defaults to the same text.
     */
    private String mEmptyTips = "暂无数据";

    private List<T> mDataBeans;

    private String mCancelText;

    /**
     * Fixed at construction, because onCreate reads it only once to decide whether the title bar
     * is visible.
     */
    private final String DIALOG_TITLE;

    private OnCancelClickListener mOnCancelClickListener;

    private OnItemSelectedClickListener<T> mOnItemSelectedClickListener;

    private InfoOptionListAdapter<T> mInfoOptionListAdapter;

    private AppCompatTextView mTvEmptyTips;

    private RecyclerView mRvInfoOptionList;

    /**
     * A null or empty title hides the title bar entirely.
     */
    public InfoOptionDialog(@NonNull Context context, String dialogTitle) {
        super(context, R.style.bottom_dialog);
        this.DIALOG_TITLE = dialogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_info_option_dialog);

        // 弹窗标题
        Group gTitleBar = findViewById(R.id.g_title_bar);

        if (gTitleBar != null) {
            if (!TextUtils.isEmpty(DIALOG_TITLE)) {
                gTitleBar.setVisibility(View.VISIBLE);

                TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);

                if (tvDialogTitle != null)
                    tvDialogTitle.setText(DIALOG_TITLE);
            } else {
                gTitleBar.setVisibility(View.GONE);
            }
        }

        // 取消区域取消按钮
        Group gCancelArea = findViewById(R.id.g_cancel_area);

        // mCancelText is read only here, so it must be set before the first show triggers
        // onCreate; Builder.create() does this, and a dialog built without cancel text never shows
        // the cancel area.
        if (gCancelArea != null) {
            if (!TextUtils.isEmpty(mCancelText)) {
                gCancelArea.setVisibility(View.VISIBLE);

                ShapeTextView tvCancel = findViewById(R.id.tv_cancel);

                if (tvCancel != null) {

                    tvCancel.setText(mCancelText);
                    // Dismisses before notifying, the same order the item click handler uses.
                    tvCancel.setOnClickListener(v -> {
                        dismiss();
                        if (mOnCancelClickListener != null)
                            mOnCancelClickListener.onCancelClick();
                    });
                }

            } else {
                gCancelArea.setVisibility(View.GONE);
            }
        }

        // 列表选项
        mTvEmptyTips = findViewById(R.id.tv_empty_tips);

        mRvInfoOptionList = findViewById(R.id.rv_info_option_list);

        mInfoOptionListAdapter = new InfoOptionListAdapter<>();

        // Selecting an item closes the dialog first and then reports the position together with
        // the adapter's data for that position.
        mInfoOptionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (mOnItemSelectedClickListener != null)
                mOnItemSelectedClickListener.onItemSelected(position, mInfoOptionListAdapter.getSelectedData(position));
        });

        if (mRvInfoOptionList != null) {
            mRvInfoOptionList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvInfoOptionList.setAdapter(mInfoOptionListAdapter);
        }


        Window window = getWindow();

        // Bottom gravity, zero decor padding and MATCH_PARENT width together make the dialog span
        // the full screen width along the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Data is pushed into the adapter on every show, so a list set through setListData between
        // shows appears the next time the dialog is shown.
        if (mDataBeans != null && mDataBeans.size() > 0) {
            mRvInfoOptionList.setVisibility(View.VISIBLE);
            mTvEmptyTips.setVisibility(View.GONE);
            mInfoOptionListAdapter.setNewData(mDataBeans);
        } else {
            mRvInfoOptionList.setVisibility(View.GONE);
            mTvEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(mEmptyTips);
        }

    }

    /**
     * Private, so cancel text and listener can only come through Builder.setCancelTextAndListener.
     */
    private void setCancelTextAndListener(String cancelText, OnCancelClickListener lick) {
        this.mCancelText = cancelText;
        this.mOnCancelClickListener = lick;
    }

    public void setListData(List<T> listData) {
        this.mDataBeans = listData;
    }

    public void setEmptyTips(String emptyTips) {
        this.mEmptyTips = emptyTips;
    }

    public void setOnItemSelectedClickListener(OnItemSelectedClickListener<T> listener) {
        this.mOnItemSelectedClickListener = listener;
    }

    /**
     * Linear scan that returns the info of the first entry whose id matches. For example, with
     * entries (1, "A") and (2, "B"), getInfoValue(2) returns "B", while an unknown id, a null list
     * or an empty list returns "".
     */
    public String getInfoValue(int infoId) {
        if (mDataBeans != null && mDataBeans.size() > 0) {
            for (int i = 0; i < mDataBeans.size(); i++) {
                T data = mDataBeans.get(i);
                if (infoId == data.getInfoId())
                    return data.getInfo();
            }
        }
        return "";
    }


    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnItemSelectedClickListener<T extends InfoOptionData> {
        void onItemSelected(int position, T dataBean);
    }

    /**
     * Fluent builder: each setter stores one value and returns the same builder, and create()
     * applies everything to a new dialog.
     */
    public static class Builder<T extends InfoOptionData> {

        private String mEmptyTips = "暂无数据";

        private final Context mContext;

        private String mCancelText;

        private String mDialogTitle;

        private List<T> mDataBeans;

        private OnCancelClickListener mOnCancelClickListener;

        private OnItemSelectedClickListener<T> mOnItemSelectedClickListener;


        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder<T> setDialogTitle(String title) {
            this.mDialogTitle = title;
            return this;
        }

        public Builder<T> setEmptyTips(String emptyTips) {
            this.mEmptyTips = emptyTips;
            return this;
        }

        public Builder<T> setListData(List<T> listData) {
            this.mDataBeans = listData;
            return this;
        }

        public Builder<T> setOnItemSelectedClickListener(OnItemSelectedClickListener<T> listener) {
            this.mOnItemSelectedClickListener = listener;
            return this;
        }

        public Builder<T> setCancelTextAndListener(String cancelText, OnCancelClickListener lick) {
            this.mCancelText = cancelText;
            this.mOnCancelClickListener = lick;
            return this;
        }

        /**
         * Returns the dialog without showing it; its views are built only when it is first shown.
         */
        public InfoOptionDialog<T> create() {

            InfoOptionDialog<T> dialog = new InfoOptionDialog<>(mContext, mDialogTitle);

            dialog.setCancelTextAndListener(mCancelText, mOnCancelClickListener);

            dialog.setListData(mDataBeans);

            dialog.setEmptyTips(mEmptyTips);

            dialog.setOnItemSelectedClickListener(mOnItemSelectedClickListener);

            return dialog;
        }
    }

}

/*
 * Shows a bottom-sheet dialog that lists options of type T, with an optional title bar, an
 * optional cancel button, and an empty-state text when there is no data. Settings are stored in
 * fields before the dialog is shown, usually by Builder.create. onCreate reads the title and
 * cancel text once to build the views and listeners. onStart runs each time the dialog is shown
 * and chooses between the list and the empty text. Choosing an item or cancelling dismisses the
 * dialog first and then calls the matching listener.
 */
package com.weltedor.tools.info_option_dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.widget.info_option_dialog.adapter.InfoOptionListAdapter;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

import java.util.List;

@SuppressWarnings("unused")
public class InfoOptionDialog<T extends InfoOptionData> extends AppCompatDialog {
    private RecyclerView mRvInfoOptionList;
    private AppCompatTextView mTvEmptyTips;
    /**
     * Default empty-state text, replaced by setEmptyTips; it is shown only when the list is null
     * or has no items.
     */
    private String mEmptyTips = "暂无数据";
    private InfoOptionListAdapter<T> mInfoOptionListAdapter;
    /**
     * Fixed at construction; a null or empty title hides the whole title bar group.
     */
    private final String DIALOG_TITLE;
    private String mCancelText;
    private List<T> mDataBeans;
    private OnCancelClickListener mOnCancelClickListener;
    private OnItemSelectedClickListener<T> mOnItemSelectedClickListener;

    public InfoOptionDialog(Context context, String dialogTitle) {
        // The bottom_dialog style supplies the theme, while the window's gravity and size are set
        // in onCreate.
        super(context, R.style.bottom_dialog);
        this.DIALOG_TITLE = dialogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_info_option_dialog);

        Group groupTitleBar = findViewById(R.id.g_title_bar);
        if (groupTitleBar != null) {
            if (!TextUtils.isEmpty(DIALOG_TITLE)) {
                groupTitleBar.setVisibility(View.VISIBLE);
                TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
                if (tvDialogTitle != null) {
                    tvDialogTitle.setText(DIALOG_TITLE);
                }
            } else {
                groupTitleBar.setVisibility(View.GONE);
            }
        }

        Group groupCancelArea = findViewById(R.id.g_cancel_area);
        if (groupCancelArea != null) {
            // The cancel text must be set before the dialog is first created, because this check
            // runs only in onCreate; without cancel text, the button and its listener are never
            // set up.
            if (!TextUtils.isEmpty(mCancelText)) {
                groupCancelArea.setVisibility(View.VISIBLE);
                ShapeTextView tvCancel = findViewById(R.id.tv_cancel);
                if (tvCancel != null) {
                    tvCancel.setText(mCancelText);
                    tvCancel.setOnClickListener(v -> {
                        dismiss();
                        if (mOnCancelClickListener != null) {
                            mOnCancelClickListener.onCancelClick();
                        }
                    });
                }
            } else {
                groupCancelArea.setVisibility(View.GONE);
            }
        }

        mTvEmptyTips = findViewById(R.id.tv_empty_tips);
        mRvInfoOptionList = findViewById(R.id.rv_info_option_list);
        mInfoOptionListAdapter = new InfoOptionListAdapter<>();
        // Dismisses before notifying, so the listener runs with the dialog already closing and may
        // safely open another dialog; position is the adapter position passed to getSelectedData.
        mInfoOptionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (mOnItemSelectedClickListener != null) {
                mOnItemSelectedClickListener.onItemSelected(position, mInfoOptionListAdapter.getSelectedData(position));
            }
        });

        if (mRvInfoOptionList != null) {
            mRvInfoOptionList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvInfoOptionList.setAdapter(mInfoOptionListAdapter);
        }

        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zeroing the decor view padding lets the MATCH_PARENT width set below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so data set through setListData after the first show is picked up
        // the next time the dialog is shown; a list of size 0 counts as empty.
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
     * Private, so the cancel button can only be configured through Builder.create.
     */
    private void setCancelTextAndListener(String cancelText, OnCancelClickListener onCancelClickListener) {
        mCancelText = cancelText;
        mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * The list is kept by reference, so getInfoValue and the next onStart see any later changes
     * made to it.
     */
    public void setListData(List<T> dataBeans) {
        mDataBeans = dataBeans;
    }

    public void setEmptyTips(String emptyTips) {
        this.mEmptyTips = emptyTips;
    }

    public void setOnItemSelectedClickListener(OnItemSelectedClickListener<T> onItemSelectedClickListener) {
        mOnItemSelectedClickListener = onItemSelectedClickListener;
    }

    /**
     * Scans the list in order and returns the info of the first entry whose id matches, or an
     * empty string when nothing matches or the list is null or empty. For example, with ids 3, 5,
     * 5 and infoId 5, it returns the second entry's info.
     */
    public String getInfoValue(int infoId) {
        String infoValue = "";
        if (mDataBeans != null && mDataBeans.size() > 0) {
            for (int i = 0; i < mDataBeans.size(); i++) {
                T infoOptionData = mDataBeans.get(i);
                if (infoId == infoOptionData.getInfoId()) {
                    infoValue = infoOptionData.getInfo();
                    break;
                }
            }
        }
        return infoValue;
    }

    public interface OnItemSelectedClickListener<T extends InfoOptionData> {
        void onItemSelected(int position, T infoOptionData);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Collects settings and hands them to a new dialog in create; each call to create makes a
     * separate dialog that shares the same list and listeners.
     */
    public static class Builder<T extends InfoOptionData> {
        private final Context mContext;
        private String mDialogTitle;
        private String mEmptyTips = "暂无数据";
        private String mCancelText;
        private List<T> mDataBeans;
        private OnCancelClickListener mOnCancelClickListener;
        private OnItemSelectedClickListener<T> mOnItemSelectedClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder<T> setDialogTitle(String dialogTitle) {
            mDialogTitle = dialogTitle;
            return this;
        }

        public Builder<T> setEmptyTips(String emptyTips) {
            mEmptyTips = emptyTips;
            return this;
        }

        public Builder<T> setListData(List<T> dataBeans) {
            mDataBeans = dataBeans;
            return this;
        }

        public Builder<T> setOnItemSelectedClickListener(OnItemSelectedClickListener<T> onItemSelectedClickListener) {
            mOnItemSelectedClickListener = onItemSelectedClickListener;
            return this;
        }

        public Builder<T> setCancelTextAndListener(String cancelText, OnCancelClickListener onCancelClickListener) {
            mCancelText = cancelText;
            mOnCancelClickListener = onCancelClickListener;
            return this;
        }

        public InfoOptionDialog<T> create() {
            // The title goes to the constructor because DIALOG_TITLE is final; the other settings
            // go through setters before any show.
            InfoOptionDialog<T> infoOptionDialog = new InfoOptionDialog<>(mContext, mDialogTitle);
            infoOptionDialog.setCancelTextAndListener(mCancelText, mOnCancelClickListener);
            infoOptionDialog.setListData(mDataBeans);
            infoOptionDialog.setEmptyTips(mEmptyTips);
            infoOptionDialog.setOnItemSelectedClickListener(mOnItemSelectedClickListener);
            return infoOptionDialog;
        }
    }
}

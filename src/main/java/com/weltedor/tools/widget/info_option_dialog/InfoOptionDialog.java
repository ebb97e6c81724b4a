/*
 * Bottom-sheet style dialog that lists InfoOptionData items, with an optional title, header tip,
 * header action and cancel button. The Builder inflates the layout and finds every view in its
 * constructor, the setters fill in text and reveal the matching areas, and create() wires the
 * adapter and picks between the list and the empty tip. The list is held by reference and only
 * read in create(), so setListData must come before create. Each click on a row, the cancel button
 * or the header action dismisses the dialog first and then calls the stored listener, if one is
 * set.
 */
package com.weltedor.tools.widget.info_option_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.widget.info_option_dialog.adapter.InfoOptionListAdapter;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;
import com.weltedor.tools.widget.info_option_dialog.interfaces.OnCancelClickListener;
import com.weltedor.tools.widget.info_option_dialog.interfaces.OnItemSelectedClickListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

/**
 *
 * 通用信息列表选项对话框
 *
 */
public class InfoOptionDialog {

    private InfoOptionDialog() {}

    /**
     * Builder shared by the dialog's setters; the unchecked suppression covers the generic self
     * type passed to BaseDialog.Builder as Builder<?>, while the setters here return Builder<T>.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends InfoOptionData> extends BaseDialog.Builder<Builder<?>> {

        private final TextView mTvDialogTitle;
        private final LinearLayout mLlHeaderTipArea;
        private final TextView mTvHeaderTip;
        private final View mLlHeaderPromoCard;
        private final TextView mTvHeaderAction;
        private final RecyclerView mRvInfoOptionList;
        private final DrawableTextView mTvEmptyTips;
        private final ShapeTextView mTvCancel;
        private final Group mGTitleBar;
        private final Group mGCancelArea;

        /**
         * Created anew in each create() call, so it is null before create and the item click
         * handler reads the adapter of the latest create.
         */
        private InfoOptionListAdapter<T> mInfoOptionListAdapter;
        private OnItemSelectedClickListener<T> mOnItemSelectedClickListener;
        private OnCancelClickListener mOnCancelClickListener;
        private View.OnClickListener mOnHeaderActionClickListener;

        /**
         * Stored as given, not copied, and left untouched until create(); null or empty makes
         * create show the empty tip instead of the list.
         */
        private List<T> mDataBeans;

        public Builder(Context context) {
            // The content view must be set before the findViewById calls below, which look up
            // views in that layout.
            super(context);
            setContentView(R.layout.layout_info_option_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            mTvDialogTitle = findViewById(R.id.tv_dialog_title);
            mLlHeaderTipArea = findViewById(R.id.ll_header_tip_area);
            mTvHeaderTip = findViewById(R.id.tv_header_tip);
            mLlHeaderPromoCard = findViewById(R.id.ll_header_promo_card);
            mTvHeaderAction = findViewById(R.id.tv_header_action);
            mRvInfoOptionList = findViewById(R.id.rv_info_option_list);
            mTvEmptyTips = findViewById(R.id.tv_empty_tips);
            mTvCancel = findViewById(R.id.tv_cancel);
            mGTitleBar = findViewById(R.id.g_title_bar);
            mGCancelArea = findViewById(R.id.g_cancel_area);

            // The cancel listener is read when the click happens, so setOnCancelClickListener may
            // be called after this constructor runs.
            setOnClickListener(view -> {
                dismiss();
                if (null != mOnCancelClickListener) mOnCancelClickListener.onCancelClick();
            },mTvCancel);

            setOnClickListener(view -> {
                dismiss();
                if (null != mOnHeaderActionClickListener) mOnHeaderActionClickListener.onClick(view);
            }, mTvHeaderAction);

            // Default empty text; setEmptyTips replaces it and falls back to this same text when
            // given an empty value.
            mTvEmptyTips.setText("暂无数据");
        }

        public Builder<T> setTitle(int id) {
            return setTitle(getString(id));
        }

        /**
         * A title that DataUtils.isNullString rejects is ignored, leaving any earlier title and
         * the title bar visibility as they were.
         */
        public Builder<T> setTitle(CharSequence title) {
            if (DataUtils.isNullString(title)) return this;
            mTvDialogTitle.setText(title);
            mGTitleBar.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Unlike the other setters, an empty tip is not ignored: the tip text is hidden, but the
         * tip area and promo card are still made visible.
         */
        public Builder<T> setHeaderTip(CharSequence tip) {
            mTvHeaderTip.setText(tip);
            mTvHeaderTip.setVisibility(DataUtils.isNullString(tip) ? View.GONE : View.VISIBLE);
            // The promo card is null-checked because the layout may not contain it, while the
            // other views here are used without a check.
            if (null != mLlHeaderPromoCard) mLlHeaderPromoCard.setVisibility(View.VISIBLE);
            mLlHeaderTipArea.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * An empty action leaves the previous listener in place; otherwise the listener is stored
         * and called after the dialog dismisses on click.
         */
        public Builder<T> setHeaderAction(CharSequence action,View.OnClickListener onHeaderActionClickListener) {
            if (DataUtils.isNullString(action)) return this;
            mTvHeaderAction.setText(action);
            mTvHeaderAction.setVisibility(View.VISIBLE);
            mLlHeaderTipArea.setVisibility(View.VISIBLE);
            mOnHeaderActionClickListener = onHeaderActionClickListener;
            return this;
        }

        public Builder<T> setEmptyTips(int emptyTipsId) {
            return setEmptyTips(getString(emptyTipsId));
        }

        public Builder<T> setEmptyTips(CharSequence emptyTips) {
            mTvEmptyTips.setText(DataUtils.isNullString(emptyTips)?"暂无数据":emptyTips);
            return this;
        }

        public Builder<T> setCancelText(int id) {
            return setCancelText(getString(id));
        }

        /**
         * Only a non-empty text reveals the cancel area, so without this call the cancel group
         * keeps the visibility set in the layout.
         */
        public Builder<T> setCancelText(CharSequence cancelText) {
            if (DataUtils.isNullString(cancelText)) return this;
            mTvCancel.setText(cancelText);
            mGCancelArea.setVisibility(View.VISIBLE);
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

        public Builder<T> setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            mOnCancelClickListener = onCancelClickListener;
            return this;
        }

        @Override
        public BaseDialog create() {
            mRvInfoOptionList.setLayoutManager(new LinearLayoutManager(getContext()));
            mInfoOptionListAdapter = new InfoOptionListAdapter<>();
            mRvInfoOptionList.setAdapter(mInfoOptionListAdapter);
            // The position from the click is used to fetch the item from the adapter, so the
            // listener gets the same object that the row shows.
            mInfoOptionListAdapter.setOnItemClickListener((adapter, view, position) -> {
                dismiss();
                if (null != mOnItemSelectedClickListener) {
                    mOnItemSelectedClickListener.onItemSelected(position, mInfoOptionListAdapter.getSelectedData(position));
                }
            });
            // For example, a list of three items shows the list and hides the empty tip, while
            // null or zero items do the reverse.
            if (null != mDataBeans && mDataBeans.size() > 0) {
                mRvInfoOptionList.setVisibility(View.VISIBLE);
                mTvEmptyTips.setVisibility(View.GONE);
                mInfoOptionListAdapter.setNewData(mDataBeans);
            }else {
                mRvInfoOptionList.setVisibility(View.GONE);
                mTvEmptyTips.setVisibility(View.VISIBLE);
            }
            return super.create();
        }
    }
}

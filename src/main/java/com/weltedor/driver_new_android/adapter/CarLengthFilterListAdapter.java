/*
 * Grid adapter for car-length filter options in which one special item, whose value is
 * "__OTHER__", shows either a plain "其他" label or an inline text box for a custom length. Callers
 * switch modes with setOtherCarLengthMode, which also queues a one-time focus request, and read or
 * write the typed value through getOtherCarLengthInput and setOtherCarLengthInput. The text lives
 * both in mOtherInput and in the currently bound EditText, and reads prefer the EditText when one
 * is bound. A TextWatcher, attached once per EditText, keeps mOtherInput, the box colours and the
 * optional listener in step as the user types. setOtherInputError switches the box to red error
 * colours.
 */
package com.weltedor.driver_new_android.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.List;

public class CarLengthFilterListAdapter extends CarLengthAndModelFilterListAdapter {
    /**
     * Tag object marking an EditText that already has the watcher, so a recycled view does not get
     * a second one; Object equality here is identity.
     */
    private static final Object TAG_OTHER_WATCHER = new Object();

    /**
     * True when the "__OTHER__" item shows the input box instead of the label.
     */
    private boolean mOtherMode;
    /**
     * When set, the error style wins over the filled and default styles in applyOtherInputStyle.
     */
    private boolean mOtherInputError;
    /**
     * One-shot flag that is set when the mode turns on and cleared by the next bind of the other
     * item, so focus is requested only once.
     */
    private boolean mRequestOtherFocus;
    /**
     * Cached trimmed text, which is never null; it is copied into the box on bind and returned
     * when no box is bound.
     */
    private String mOtherInput = "";
    private OnOtherInputChangedListener mOnOtherInputChangedListener;
    /**
     * EditText of the currently bound other item; setNewData clears it so that a view from the old
     * data is not read.
     */
    private RegexEditText mOtherEditText;

    public CarLengthFilterListAdapter() {
        super(R.layout.layout_car_length_filter_item);
    }

    public void setOtherCarLengthMode(boolean otherMode) {
        this.mOtherMode = otherMode;
        if (otherMode) {
            this.mRequestOtherFocus = true;
        }
        // Rebinding the item is what swaps the label and the box; if the data has no "__OTHER__"
        // item, only the flag is stored.
        int otherPosition = findOtherPosition();
        if (otherPosition >= 0) {
            notifyItemChanged(otherPosition);
        }
    }

    public boolean isOtherCarLengthMode() {
        return this.mOtherMode;
    }

    public void setOtherCarLengthInput(String input) {
        // Input that DataUtils.isNullString flags becomes empty; anything else is trimmed, so "
        // 9.6 " is stored as "9.6".
        this.mOtherInput = DataUtils.isNullString(input) ? "" : input.trim();
        // Comparing first avoids a needless setText, which would fire the watcher and with it the
        // listener.
        if (this.mOtherEditText != null && !this.mOtherEditText.getText().toString().equals(this.mOtherInput)) {
            this.mOtherEditText.setText(this.mOtherInput);
        }
        int otherPosition = findOtherPosition();
        // Rebinds only in input mode, because in label mode the text is not shown.
        if (otherPosition >= 0 && this.mOtherMode) {
            notifyItemChanged(otherPosition);
        }
    }

    /**
     * Prefers the live box, trimmed, and falls back to the cache before the first bind or after
     * setNewData.
     */
    public String getOtherCarLengthInput() {
        if (this.mOtherEditText != null) {
            return this.mOtherEditText.getText().toString().trim();
        }
        return this.mOtherInput;
    }

    public void setOtherInputError(boolean error) {
        this.mOtherInputError = error;
        // Restyles at once only when a bound box is visible inside its shape layout; otherwise the
        // flag takes effect at the next bind through applyOtherInputStyle.
        if (this.mOtherEditText != null && this.mOtherMode && this.mOtherEditText.getParent() instanceof ShapeLinearLayout) {
            ShapeLinearLayout inlineLayout = (ShapeLinearLayout) this.mOtherEditText.getParent();
            TextView suffixView = inlineLayout.findViewById(R.id.tv_other_suffix);
            applyOtherInputStyle(inlineLayout, this.mOtherEditText, suffixView);
        }
    }

    public void setOnOtherInputChangedListener(OnOtherInputChangedListener onOtherInputChangedListener) {
        this.mOnOtherInputChangedListener = onOtherInputChangedListener;
    }

    @Override
    public void setNewData(List<GetTypesDataBean.DataBean> data) {
        // Dropping the reference first means getOtherCarLengthInput uses the cache until the other
        // item is bound again.
        this.mOtherEditText = null;
        super.setNewData(data);
    }

    /**
     * Linear scan that returns the first index whose value is "__OTHER__", or -1 when there is
     * none.
     */
    public int findOtherPosition() {
        for (int i = 0; i < getData().size(); i++) {
            if ("__OTHER__".equals(getData().get(i).getValue())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypesDataBean.DataBean item) {
        if ("__OTHER__".equals(item.getValue())) {
            bindOtherItem(helper);
            return;
        }

        ShapeTextView tv = helper.getView(R.id.tv_filter_item);
        // Rows are recycled, so a view that last showed the other item may still have its inline
        // box visible and must hide it here.
        helper.getView(R.id.ll_other_car_length_inline).setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        // Turning off duplicate parent state keeps the text view's selected look from being
        // overwritten by the row's state.
        helper.itemView.setDuplicateParentStateEnabled(false);
        tv.setDuplicateParentStateEnabled(false);

        tv.setText(item.getText());
        // A disabled item is never drawn as selected and its row is neither clickable nor enabled;
        // for example, disabled plus selected gives filter false and selected false.
        boolean filter = !item.isDisabled();
        boolean selected = filter && item.isSelected();
        bindFilterItemVisualState(tv, filter, selected);
        // The text view does not take clicks, so taps reach itemView.
        tv.setClickable(false);
        tv.setFocusable(false);

        helper.itemView.setAlpha(1f);
        helper.itemView.setClickable(filter);
        helper.itemView.setEnabled(filter);
    }

    private void bindOtherItem(BaseViewHolder helper) {
        ShapeTextView tvFilterItem = helper.getView(R.id.tv_filter_item);
        ShapeLinearLayout llOtherInline = helper.getView(R.id.ll_other_car_length_inline);
        RegexEditText etOtherInline = helper.getView(R.id.et_other_car_length_inline);
        TextView tvSuffix = helper.getView(R.id.tv_other_suffix);

        // Label mode shows "其他", never selected, with the row kept clickable.
        if (!mOtherMode) {
            tvFilterItem.setVisibility(View.VISIBLE);
            llOtherInline.setVisibility(View.GONE);
            tvFilterItem.setText("其他");
            tvFilterItem.setSelected(false);
            tvFilterItem.setClickable(false);
            tvFilterItem.setFocusable(false);
            helper.itemView.setAlpha(1f);
            helper.itemView.setClickable(true);
            return;
        }

        tvFilterItem.setVisibility(View.GONE);
        llOtherInline.setVisibility(View.VISIBLE);

        applyOtherInputStyle(llOtherInline, etOtherInline, tvSuffix);

        // Copies the cached text only when it differs, which also restores the right text on a
        // recycled box that still holds other text.
        if (!etOtherInline.getText().toString().equals(mOtherInput)) {
            etOtherInline.setText(mOtherInput);
        }

        // Runs after the text is set, so a box that has no watcher yet does not pass that initial
        // setText to the listener.
        bindOtherEditText(etOtherInline);

        if (mRequestOtherFocus) {
            mRequestOtherFocus = false;
            // Posted so focus is requested after the box is laid out; the cursor goes to the end,
            // for example position 3 for "9.6".
            etOtherInline.post(() -> {
                etOtherInline.requestFocus();
                Editable editable = etOtherInline.getText();
                if (editable != null) {
                    etOtherInline.setSelection(editable.length());
                }
            });
        }
    }

    /**
     * 根据状态设置输入框样式
     * 与筛选选中状态保持一致：
     * - 默认：白色面板 + 主题色边框 + 主题色文字（与未选中筛选项一致）
     * - 有输入（已填写）：主题色背景 + 白色文字（与选中筛选项一致）
     * - 报错：浅红底 + 红框 + 红字
     */
    private void applyOtherInputStyle(ShapeLinearLayout inlineLayout, RegexEditText editText, TextView tvSuffix) {
        // Style priority is error, then filled, then default; for example, an error with text
        // "9.6" still gets the red style.
        boolean hasInput = !DataUtils.isNullString(getOtherCarLengthInput());
        int colorTheme = OtherUtils.formatColorRes(editText.getContext(), R.color.c_theme);
        int colorHint = OtherUtils.formatColorRes(editText.getContext(), R.color.c_hint_text_color);
        int colorError = Color.parseColor("#ff4757");
        int colorErrorBg = Color.parseColor("#fff5f5");

        if (mOtherInputError) {
            // 报错：浅红底 + 红框 + 红字
            inlineLayout.getShapeDrawableBuilder()
                    .setSolidColor(colorErrorBg)
                    .setStrokeColor(colorError)
                    .setStrokeWidth(WindowUtils.dp2px(editText.getContext(), 1))
                    .intoBackground();
            editText.setTextColor(colorError);
            editText.setHintTextColor(colorError);
            tvSuffix.setTextColor(colorError);
        } else if (hasInput) {
            // 已输入：主题色背景 + 白色文字（与选中筛选项一致）
            inlineLayout.getShapeDrawableBuilder()
                    .setSolidColor(colorTheme)
                    .setStrokeColor(colorTheme)
                    .setStrokeWidth(WindowUtils.dp2px(editText.getContext(), 1))
                    .intoBackground();
            editText.setTextColor(Color.WHITE);
            editText.setHintTextColor(Color.WHITE);
            tvSuffix.setTextColor(Color.WHITE);
        } else {
            // 默认：白色面板 + 主题色边框 + 主题色文字（与未选中筛选项一致）
            inlineLayout.getShapeDrawableBuilder()
                    .setSolidColor(Color.WHITE)
                    .setStrokeColor(colorTheme)
                    .setStrokeWidth(WindowUtils.dp2px(editText.getContext(), 1))
                    .intoBackground();
            editText.setTextColor(colorTheme);
            editText.setHintTextColor(colorHint);
            tvSuffix.setTextColor(colorTheme);
        }
    }

    private void bindOtherEditText(RegexEditText etInput) {
        // A tagged box already has the watcher, so only the reference is updated.
        if (TAG_OTHER_WATCHER.equals(etInput.getTag())) {
            this.mOtherEditText = etInput;
            return;
        }

        etInput.setTag(TAG_OTHER_WATCHER);
        this.mOtherEditText = etInput;
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cache and listener receive trimmed text, so typing "12 " reports "12".
                mOtherInput = s == null ? "" : s.toString().trim();
                // 输入变化时更新样式（有输入为主题色背景，无输入为白底主题色框）
                View parent = (View) etInput.getParent();
                // Restyles only while the box sits directly inside its shape layout, so the filled
                // or default colours follow each edit.
                if (parent instanceof ShapeLinearLayout) {
                    ShapeLinearLayout inlineLayout = (ShapeLinearLayout) parent;
                    TextView tvSuffix = inlineLayout.findViewById(R.id.tv_other_suffix);
                    applyOtherInputStyle(inlineLayout, etInput, tvSuffix);
                }
                if (mOnOtherInputChangedListener != null) {
                    mOnOtherInputChangedListener.onOtherInputChanged(mOtherInput);
                }
            }
        });
    }

    /**
     * Receives the trimmed text after every edit of the inline box.
     */
    public interface OnOtherInputChangedListener {
        void onOtherInputChanged(String value);
    }
}

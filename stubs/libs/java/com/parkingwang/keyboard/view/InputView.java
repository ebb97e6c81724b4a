// Stand-in for the parkingwang keyboard's InputView: a row of plate cells, 7 for an ordinary
// plate and 8 for a new-energy one. A tap on a cell selects it (and asks for the keyboard); typed
// characters fill the selected cell and move the selection on.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {

    private static final int MAX_CELLS = 8;

    public interface OnFieldSelectedListener {
        void onFieldSelected(int index);
    }

    private final TextView[] mCells = new TextView[MAX_CELLS];
    private int mSelected = -1;
    private OnFieldSelectedListener mListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_CELLS; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(18);
            cell.setOnClickListener(v -> selectField(index));
            LayoutParams params = new LayoutParams(0, height, 1f);
            params.setMargins(3, 0, 3, 0);
            addView(cell, params);
            mCells[i] = cell;
        }
        mCells[MAX_CELLS - 1].setVisibility(GONE);
        highlight();
    }

    public void setOnFieldSelectedListener(OnFieldSelectedListener listener) {
        mListener = listener;
    }

    /** Shows the number, one character a cell; 8 characters open the new-energy cell. */
    public void updateNumber(String number) {
        String value = number == null ? "" : number;
        setNewEnergy(value.length() >= MAX_CELLS);
        for (int i = 0; i < MAX_CELLS; i++) {
            mCells[i].setText(i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
    }

    /** Selects the first empty cell (or the last one when all are filled), as a tap would. */
    public void performLastPendingFieldView() {
        int cells = getCellCount();
        for (int i = 0; i < cells; i++) {
            if (mCells[i].getText().length() == 0) {
                mCells[i].performClick();
                return;
            }
        }
        mCells[cells - 1].performClick();
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < getCellCount(); i++) {
            number.append(mCells[i].getText());
        }
        return number.toString();
    }

    public int getCellCount() {
        return mCells[MAX_CELLS - 1].getVisibility() == VISIBLE ? MAX_CELLS : MAX_CELLS - 1;
    }

    public boolean isCompleted() {
        return getNumber().length() == getCellCount();
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    /** Shows or hides the 8th cell; hiding it drops its character. */
    public void setNewEnergy(boolean newEnergy) {
        mCells[MAX_CELLS - 1].setVisibility(newEnergy ? VISIBLE : GONE);
        if (!newEnergy) {
            mCells[MAX_CELLS - 1].setText("");
            if (mSelected == MAX_CELLS - 1) {
                selectField(MAX_CELLS - 2);
            }
        }
    }

    /** Puts the text in the selected cell and selects the next one. */
    public void inputText(String text) {
        if (mSelected < 0) {
            return;
        }
        mCells[mSelected].setText(text);
        if (mSelected < getCellCount() - 1) {
            selectField(mSelected + 1);
        }
    }

    /** Clears the selected cell, or the one before it when it is already empty. */
    public void deleteText() {
        if (mSelected < 0) {
            return;
        }
        if (mCells[mSelected].getText().length() == 0 && mSelected > 0) {
            selectField(mSelected - 1);
        }
        mCells[mSelected].setText("");
    }

    private void selectField(int index) {
        mSelected = index;
        highlight();
        if (mListener != null) {
            mListener.onFieldSelected(index);
        }
    }

    private void highlight() {
        for (int i = 0; i < MAX_CELLS; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(6);
            border.setStroke(i == mSelected ? 4 : 2, i == mSelected ? Color.rgb(0x41, 0x8A, 0xF9) : Color.LTGRAY);
            mCells[i].setBackground(border);
        }
    }
}

/*
 * A quantity picker built from a minus button, an editable number and a plus button, sized from
 * the AmountView styleable attributes. Button clicks keep amount between 1 and goodsStorage, write
 * it into the field with the text watcher detached and then report it. Typed text is parsed in
 * afterTextChanged, which replaces values above goodsStorage by rewriting the text and reports the
 * rest.
 */
package com.weltedor.driver_new_android.shops.iviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weltedor.driver_new_android.R;

/**
 * 加减操作控件
 */

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";

    private EditText amountEdit;
    private Button decreaseButton;
    private Button increaseButton;
    /**
     * Current quantity, starting at 1; the buttons keep it between 1 and goodsStorage, while typed
     * text is only capped from above, so a typed 0 is stored and reported.
     */
    private int amount = 1;
    /**
     * Upper bound for both buttons and typed text; at its default of 1 the plus button does
     * nothing until setGoods_storage raises it.
     */
    private int goodsStorage = 1;

    /**
     * An amount already above the new bound is left as it is.
     */
    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
    }

    public interface OnAmountChangeListener{
        void onAmountChange(View view, int amount);
    }

    private OnAmountChangeListener amountListener;
    public AmountView(Context context) {
        this(context,null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates view_amount into this layout itself, so the child lookups below rely on the ids
        // in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_amount,this);

        amountEdit = (EditText) findViewById(R.id.etAmount);

        decreaseButton = (Button) findViewById(R.id.btnDecrease);
        increaseButton = (Button) findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Button width defaults to WRAP_CONTENT and the field width to 80 pixels; text sizes of 0
        // mean the layout's own sizes are kept.
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);

        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();

        // One LayoutParams instance is shared by both buttons, each filling the parent's height.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(btnParams);
        increaseButton.setLayoutParams(btnParams);

        if (btnTextSize!=0){
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
        }

        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(tvParams);

        if (tvTextSize!=0){
            // Pixels, like the buttons.
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    @Override
    public void onClick(View v) {
        // Without this, setText would re-enter afterTextChanged and the listener would get the new
        // amount twice.
        amountEdit.removeTextChangedListener(this);
        switch (v.getId()) {
            case R.id.btnDecrease: {
                // At 1 the press changes nothing, e.g. amount stays 1; the same holds for plus at
                // goodsStorage.
                if (amount > 1) {
                    amount--;
                    // The text watcher is detached here, so setText does not notify the listener.
                    amountEdit.setText(amount + "");
                }
            }
            break;
            case R.id.btnIncrease: {
                if (amount < goodsStorage) {
                    amount++;
                    amountEdit.setText(amount + "");
                }
            }
            break;
        }
        amountEdit.addTextChangedListener(this);
        amountEdit.clearFocus();
        // Called after every press, even one that left amount unchanged.
        if (null != amountListener) {
            amountListener.onAmountChange(this, amount);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener amountChangeListener) {
        this.amountListener = amountChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, as while the user clears the field, keeps the last amount and reports
        // nothing.
        if(s.toString().isEmpty())return;
        // Text that does not fit in an int is capped to goodsStorage.
        try {
            amount=Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            // The rewritten text re-enters this method, so goodsStorage is what gets stored and
            // reported.
            amountEdit.setText(goodsStorage+"");
            return;
        }
        // The rewrite re-enters this method, which then parses goodsStorage and reports it; with
        // goodsStorage 5, typing 9 gives the text 5 and one report of 5.
        if(amount>goodsStorage){
            amountEdit.setText(goodsStorage+"");
        }else {
            if (null != amountListener) {
                amountListener.onAmountChange(this, amount);
            }
        }
    }
}

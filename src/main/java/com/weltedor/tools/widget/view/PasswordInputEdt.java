/*
 * Numeric input drawn as a row of equal boxes, one per allowed digit, with the normal background
 * and cursor turned off. The digit count also limits length through a LengthFilter, and onDraw
 * reads the current text to fill the first boxes with a dot or the digit itself. onTextChanged
 * redraws on every change and calls the listener when typing fills the last box. openKeyBord and
 * closeKeybord show or hide the soft keyboard for this field.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.weltedor.tools.R;

/**
 * 格子密码（验证码）输入框：按位数画出格子，输入的每一位显示为圆点（showPassword 为 false 时显示数字），
 * 输满后回调 {@link onInputOverListener}
 */
public class PasswordInputEdt extends AppCompatEditText {

    /**
     * 输入完成监听
     */
    public interface onInputOverListener {
        void onInputOver(String text);
    }

    /**
     * Number of boxes and maximum text length, 6 unless the attribute sets it.
     */
    private final int mInputCount;
    /**
     * When true a filled box shows a dot, when false it shows the typed character.
     */
    private final boolean mShowPassword;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box so onDraw does not allocate.
     */
    private final RectF mRect = new RectF();

    private onInputOverListener mListener;

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputEdt);
        mInputCount = array.getInt(R.styleable.PasswordInputEdt_inputCount, 6);
        mShowPassword = array.getBoolean(R.styleable.PasswordInputEdt_showPassword, true);
        int borderColor = array.getColor(R.styleable.PasswordInputEdt_borderColor, Color.parseColor("#CCCCCC"));
        array.recycle();
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(borderColor);
        // Colour and size are copied once from the text settings; later text colour or size
        // changes do not reach this paint.
        mContentPaint.setColor(getCurrentTextColor());
        mContentPaint.setTextSize(getTextSize());
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set from the layout with this single length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputCount)});
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Removes the default EditText background so only the boxes are drawn.
        setBackground(null);
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires only when the length reaches the count and the change added characters: typing the
        // sixth digit fires, while deleting from a full field or replacing six characters with six
        // does not.
        if (text != null && text.length() == mInputCount && lengthAfter > lengthBefore && mListener != null) {
            mListener.onInputOver(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the boxes fully replace the normal text drawing.
        float width = getWidth();
        float height = getHeight();
        // Boxes split the whole width equally and ignore padding, e.g. 300 px and 6 digits give 50
        // px boxes.
        float cell = width / mInputCount;
        // Each box is inset by half the stroke width so its outer border is not clipped at the
        // view edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < mInputCount; i++) {
            mRect.set(i * cell + half, half, (i + 1) * cell - half, height - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < length) {
                if (mShowPassword) {
                    // Dot radius is an eighth of the smaller box side, e.g. a 50 by 60 box gives
                    // 6.25 px.
                    canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(cell, height) / 8, mContentPaint);
                } else {
                    Paint.FontMetrics metrics = mContentPaint.getFontMetrics();
                    // Ascent is negative, so subtracting half of ascent plus descent moves the
                    // baseline down far enough to centre the glyph vertically.
                    float baseline = mRect.centerY() - (metrics.ascent + metrics.descent) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mContentPaint);
                }
            }
        }
    }

    /**
     * 清空输入
     */
    public void clearAll() {
        setText("");
    }

    /**
     * 弹出软键盘
     */
    public void openKeyBord() {
        // Focus is requested first so the keyboard has this field as its target.
        requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     */
    public void closeKeybord() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}

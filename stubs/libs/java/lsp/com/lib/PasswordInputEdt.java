// Stand-in for lsp PasswordInputEdt: a digit field drawn as a row of boxes, one character each
// (android:maxLength boxes, 6 by default). A password input type shows dots instead of digits.
// Filling the last box hands the text to the onInputOverListener.
package lsp.com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {

    public interface onInputOverListener {
        void onInputOver(String text);
    }

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLength;
    private final boolean mHidden;
    private onInputOverListener mListener;

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        int length = 6;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                length = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        mLength = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        mHidden = variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        setInputType(InputType.TYPE_CLASS_NUMBER | (mHidden ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2f);
        mBoxPaint.setColor(Color.LTGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == mLength && mListener != null) {
                    mListener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        mListener = listener;
    }

    /** Hides the soft keyboard shown for this field. */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = (float) getWidth() / mLength;
        float height = getHeight();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        CharSequence text = getText();
        for (int i = 0; i < mLength; i++) {
            canvas.drawRect(new RectF(i * box + 1, 1, (i + 1) * box - 1, height - 1), mBoxPaint);
            if (i < text.length()) {
                float cx = i * box + box / 2f;
                if (mHidden) {
                    canvas.drawCircle(cx, height / 2f, Math.min(box, height) / 8f, mTextPaint);
                } else {
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, height / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
            }
        }
    }
}

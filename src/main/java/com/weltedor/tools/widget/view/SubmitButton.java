/*
 * A button that draws a 3 dp bar along its bottom edge to show progress and outcome, driven by one
 * state field. setProgress fills the bar in proportion and disables the button; showSucceed fills
 * it, disables the button and replaces the label with a check mark; showError draws the bar full
 * width in its own colour and posts reset after a delay. reset brings back the saved label if the
 * check mark is still shown, clears the bar and enables the button again.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 带进度的提交按钮：setProgress 在按钮底部画出进度条（0 到 1），showSucceed / showError 显示结果，
 * reset 回到初始状态
 */
public class SubmitButton extends AppCompatButton {

    /**
     * STATE_NONE draws no bar; each other state picks the bar colour.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_ERROR = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mState = STATE_NONE;
    private float mProgress;
    /**
     * Label saved on entering success so reset can bring it back.
     */
    private CharSequence mOriginalText;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置进度（0 到 1），进度中按钮不可点击
     */
    public void setProgress(float progress) {
        mState = STATE_PROGRESS;
        // Clamped to 0 through 1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        setEnabled(false);
        invalidate();
    }

    public void showSucceed() {
        // Saving only on first entry keeps a repeat call from storing the check mark as the label.
        if (mState != STATE_SUCCEED) {
            mOriginalText = getText();
        }
        mState = STATE_SUCCEED;
        mProgress = 1f;
        setEnabled(false);
        setText("✓");
        invalidate();
    }

    /**
     * 显示失败，delayMillis 后恢复可点击
     */
    public void showError(long delayMillis) {
        mState = STATE_ERROR;
        invalidate();
        // Posted to the view's message queue, so reset runs on the UI thread after delayMillis.
        postDelayed(this::reset, delayMillis);
    }

    public void reset() {
        // Restores the label only while the text is still the check mark, so a label the caller
        // set in the meantime is kept.
        if (mState == STATE_SUCCEED && mOriginalText != null && "✓".contentEquals(getText())) {
            setText(mOriginalText);
            mOriginalText = null;
        }
        mState = STATE_NONE;
        mProgress = 0f;
        setEnabled(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState == STATE_NONE) {
            return;
        }
        // 3 dp in pixels, e.g. 9 px at density 3.
        float barHeight = getResources().getDisplayMetrics().density * 3;
        int color;
        if (mState == STATE_SUCCEED) {
            color = Color.parseColor("#2EB872");
        } else if (mState == STATE_ERROR) {
            color = Color.parseColor("#E84A4A");
        } else {
            color = Color.parseColor("#3D7BF7");
        }
        mPaint.setColor(color);
        // The error bar always spans the full width; the other states use the fraction, e.g. 0.25
        // on a 400 px button gives 100 px.
        float right = mState == STATE_ERROR ? getWidth() : getWidth() * mProgress;
        canvas.drawRect(0, getHeight() - barHeight, right, getHeight(), mPaint);
    }
}

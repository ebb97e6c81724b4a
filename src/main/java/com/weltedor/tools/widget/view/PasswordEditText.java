/*
 * A password field whose end compound drawable switches between masked and plain text when a touch
 * is released over it. setPasswordVisible changes the transformation method and the icon together,
 * then puts the cursor back where it was. The constructor makes both icons 1.2 times the text size
 * and starts masked.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 密码输入框：默认以圆点显示，点击右侧图标切换明文与密文
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * Shown while the text is plain; mInvisibleDrawable is shown while it is masked.
     */
    private final Drawable mVisibleDrawable;
    private final Drawable mInvisibleDrawable;

    private boolean mPasswordVisible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (getTextSize() * 1.2f);
        mVisibleDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        mVisibleDrawable.setBounds(0, 0, size, size);
        mInvisibleDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_secure).mutate();
        mInvisibleDrawable.setBounds(0, 0, size, size);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPasswordVisible(false);
    }

    public void setPasswordVisible(boolean visible) {
        mPasswordVisible = visible;
        // Read before the transformation changes so the cursor can be put back afterwards.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mVisibleDrawable : mInvisibleDrawable, drawables[3]);
        // Skips -1, meaning no selection, and any index past the current text length.
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both icons share the same bounds, so either width serves for the hit area: width
            // 500, padding 16 and a 40 px icon give x at least 444 in LTR.
            int iconSpan = getPaddingEnd() + mVisibleDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // A release in the end strip toggles whatever drawable is in the end slot at the time.
            if (rtl ? event.getX() <= iconSpan : event.getX() >= getWidth() - iconSpan) {
                setPasswordVisible(!mPasswordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

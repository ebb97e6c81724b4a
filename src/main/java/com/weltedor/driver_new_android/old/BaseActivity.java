/*
 * Gives every subclass activity a shared shell. onCreate sets a base layout with a title bar and
 * inflates the layout returned by setBaseView into its content frame. Subclasses steer the shell
 * through hooks read during onCreate, such as showTitle, setTitleText, isStatusBarImmersion,
 * isScreenshotsAreProhibited and isAddContactCustomerFloat, then reshape the title bar with the
 * protected setters. System back and the title bar's back views both end in backPressedEvent. Each
 * instance is added to ActivityMaster in onCreate and removed in onDestroy.
 */
package com.weltedor.driver_new_android.old;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.WindowUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * ActivityMaster singleton that this activity adds itself to in onCreate and removes itself
     * from in onDestroy.
     */
    private ActivityMaster mActivityMaster;

    private ConstraintLayout mBaseActivityTitle;
    private ShapeImageView mBaseActivityBack;
    private ShapeImageView mBaseActivityMore;
    private ShapeTextView mBaseActivityBackText;
    private ShapeTextView mBaseActivityMoreText;
    private TextView mBaseActivityTitleText;

    @Deprecated
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the window is secure from the start; FLAG_SECURE blocks
        // screenshots and screen recording of it.
        if (isScreenshotsAreProhibited()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The base layout must be in place before initTitleView, which looks up the title views
        // and the content frame in it.
        setContentView(R.layout.activity_base);
        mActivityMaster = ActivityMaster.getInstance();
        mActivityMaster.addActivityToMaster(this);
        // Assigned before initTitleView because that method inflates the subclass layout with
        // getContext(), which returns this field.
        mContext = this;
        if (isStatusBarImmersion()) {
            // mImmersionBar is only created here, so it stays null when isStatusBarImmersion
            // returns false.
            mImmersionBar = ImmersionBar.with(this);
            configImmersionBar(mImmersionBar);
        }
        // Runs before a subclass's own onCreate code that follows super, so setBaseView, showTitle
        // and setTitleText cannot rely on fields the subclass sets up there.
        initTitleView();
        if (isAddContactCustomerFloat()) {
            // The float appears 800 ms later on the main thread, with END and CENTER_VERTICAL
            // gravity. Its vertical offset is a fifth of the screen height, e.g. 400 px on a 2000
            // px screen. Tapping it calls the customer service phone.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                int height = (int) (WindowUtils.getScreenHeight(this) * 0.2);
                EasyFloat.with(this)
                        .setLayout(R.layout.layout_float_customer_service, view -> {
                            view.setOnClickListener(v -> {
                                CallPhoneUtils.callCustomerServicePhone(this);
                            });
                        })
                        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, height)
                        .setSidePattern(SidePattern.RIGHT)
                        .show();
            }, 800);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the removal is printed and swallowed, so destroy does not fail on it.
        try {
            mActivityMaster.delActivityFromMaster(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. System back goes through backPressedEvent like the
        // title-bar back views, so one subclass override covers both.
        backPressedEvent();
    }

    @Override
    public Resources getResources() {//还原字体大小，不跟随手机字体大小改变
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null) {
            // Only a non-default scale is rewritten. With a system font scale of 1.3, fontScale
            // becomes 1 and the resources come from a new configuration context. scaledDensity is
            // then set equal to density, so sp sizes match dp sizes.
            if (configuration.fontScale != 1) {//非默认值
                configuration.fontScale = 1;
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            }
        }
        return resources;
    }

    private void initTitleView() {
        mBaseActivityTitle = findViewById(R.id.base_activity_title);
        mBaseActivityBack = findViewById(R.id.base_activity_back);
        mBaseActivityMore = findViewById(R.id.base_activity_more);
        mBaseActivityBackText = findViewById(R.id.base_activity_back_text);
        mBaseActivityMoreText = findViewById(R.id.base_activity_more_text);
        mBaseActivityTitleText = findViewById(R.id.base_activity_title_text);

        FrameLayout fatherView = findViewById(R.id.base_activity_father_view);
        // Zero or a negative id is rejected, so every subclass must return a real layout resource.
        int layoutId = setBaseView();
        if (layoutId <= 0) {
            throw new IllegalArgumentException("setBaseView参数必须填写布局Id");
        }
        // The layout is inflated without a parent and then added, so its root takes the frame's
        // default layout params rather than those in its XML.
        fatherView.addView(View.inflate(getContext(), layoutId, null));

        mBaseActivityTitle.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        mBaseActivityTitleText.setText(setTitleText());
        //返回事件
        mBaseActivityBack.setOnClickListener(v -> backPressedEvent());
        mBaseActivityBackText.setOnClickListener(v -> backPressedEvent());
        //更多事件
        mBaseActivityMore.setOnClickListener(v -> morePressedEvent(0));
        mBaseActivityMoreText.setOnClickListener(v -> morePressedEvent(1));
    }

    /**
     * Lint checks these values at build time only. The back values 0 to 2 and the more values 3 to
     * 5 do not overlap.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, SHOW_BACK_WITH_IMG, SHOW_BACK_WITH_IMG_AND_TEXT})
    private @interface BackStyleCheck {

    }

    //返回按钮三种状态
    protected static final int NONE = 0;//隐藏按钮
    protected static final int SHOW_BACK_WITH_IMG = 1;//只显示图标
    protected static final int SHOW_BACK_WITH_IMG_AND_TEXT = 2;//同时显示图标和文字

    /**
     * setMore(false) passes NONE, which is outside this list; setMoreBtnStatus's default branch
     * takes it and hides both more views.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SHOW_MORE_WITH_IMG, SHOW_MORE_WITH_TEXT, SHOW_MORE_ALL})
    private @interface MoreStyleCheck {

    }

    //更多按钮几种状态
    protected static final int SHOW_MORE_WITH_IMG = 3;
    protected static final int SHOW_MORE_WITH_TEXT = 4;
    protected static final int SHOW_MORE_ALL = 5;

    //返回图标
    private void setImgBackStyle(int id) {
        // setCompoundDrawables draws only within bounds already set on the drawable, so they are
        // set to its minimum size before it is placed left of the back text.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBaseActivityBackText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Read once in initTitleView to show or hide the whole title bar.
     */
    protected abstract boolean showTitle();

    /**
     * Must return the layout resource placed under the title bar; initTitleView throws when it is
     * not positive.
     */
    protected abstract int setBaseView();

    /**
     * Defaults to the activity's own title, such as its manifest label.
     */
    protected String setTitleText() {
        return getTitle().toString();
    }

    /**
     * Called from onCreate only when isStatusBarImmersion returns true. Overrides receive the
     * fresh ImmersionBar and must call init for their settings to apply.
     */
    protected void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.color_theme)
                .navigationBarColor(R.color.bgColor)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The default ignores index and forwards to moretextListener, so a subclass can override
     * either method.
     */
    protected void morePressedEvent(int index) {
        moretextListener();
    }

    /**
     * The other version's title-bar calls: the more text's tap, and showing the more text, the more picture and the back button.
     */
    public void moretextListener() {
    }

    /**
     * Touches only the text form: true shows the text and hides the image, and false hides both.
     */
    public void setMore(boolean show) {
        setMoreBtnStatus(show ? SHOW_MORE_WITH_TEXT : NONE);
    }

    /**
     * Switches to text-only mode, hiding any more image shown before.
     */
    public void setMoreText(String text) {
        setMoreBtnStatus(SHOW_MORE_WITH_TEXT);
        setMoreBtnText(text);
    }

    /**
     * Switches to image-only mode, hiding any more text.
     */
    public void setMoreImg(@DrawableRes int id) {
        setMoreBtnStatus(SHOW_MORE_WITH_IMG);
        setMoreBtnImage(id);
    }

    /**
     * The back text is hidden either way, so this leaves an image-only back button even after
     * setBackText.
     */
    public void showBack(boolean show) {
        mBaseActivityBack.setVisibility(show ? View.VISIBLE : View.GONE);
        mBaseActivityBackText.setVisibility(View.GONE);
    }

    /**
     * Common end point for system back and both title-bar back views. It calls HiddenUtils.hidden
     * on this activity, then finishes it.
     */
    protected void backPressedEvent() {
        HiddenUtils.hidden(this);
        finish();
    }

    /**
     * Read in onCreate and again in initStatusBarColor; returning false skips ImmersionBar
     * entirely.
     */
    protected boolean isStatusBarImmersion() {
        return true;
    }

    /**
     * Guarded by the same check as onCreate, so it does nothing when mImmersionBar was never
     * created. Otherwise it rebuilds the bar with the given status color and the default
     * navigation settings.
     */
    protected void initStatusBarColor(@ColorInt int color) {
        if (isStatusBarImmersion()) {
            mImmersionBar.statusBarColor(color)
                    .navigationBarColor(R.color.bgColor)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Created in onCreate only when immersion is on, and reused by initStatusBarColor.
     */
    private ImmersionBar mImmersionBar;

    protected final Context getContext() {
        return mContext;
    }

    protected final void setTitleBackgroundColor(@ColorInt int color) {
        mBaseActivityTitle.setBackgroundColor(color);
    }

    protected final void setPageTitle(String title) {
        mBaseActivityTitleText.setText(title);
    }

    protected final void setPageTitle(int id) {
        mBaseActivityTitleText.setText(id);
    }

    protected final void showPageTitle(boolean show) {
        mBaseActivityTitleText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Recolors the back icon, back text drawable, title and more text together, then sets back
     * visibility. For example, isBlack with SHOW_BACK_WITH_IMG gives the black icon, text color
     * 0xFF333333 and only the image shown. Values outside the three styles leave visibility
     * unchanged.
     */
    protected final void setTitleThemeStyle(@BackStyleCheck int backStyle, boolean isBlack) {

        int themeColor = isBlack ? 0xFF333333 : 0xFFFFFFFF;

        if(isBlack) {
            mBaseActivityBack.setImageResource(R.mipmap.ic_activity_back_black);
            setImgBackStyle(R.mipmap.ic_activity_back_black);
        } else {
            mBaseActivityBack.setImageResource(R.mipmap.ic_activity_back_white);
            setImgBackStyle(R.mipmap.ic_activity_back_white);
        }
        mBaseActivityBackText.setTextColor(themeColor);
        mBaseActivityTitleText.setTextColor(themeColor);
        mBaseActivityMoreText.setTextColor(themeColor);

        switch (backStyle) {
            case NONE:
                mBaseActivityBack.setVisibility(View.GONE);
                mBaseActivityBackText.setVisibility(View.GONE);
                break;
            case SHOW_BACK_WITH_IMG:
                mBaseActivityBack.setVisibility(View.VISIBLE);
                mBaseActivityBackText.setVisibility(View.GONE);
                break;
            case SHOW_BACK_WITH_IMG_AND_TEXT:
                mBaseActivityBack.setVisibility(View.GONE);
                mBaseActivityBackText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches to the text form of the back button, hiding the image.
     */
    public void setBackText(String text) {
        mBaseActivityBack.setVisibility(View.GONE);
        mBaseActivityBackText.setVisibility(View.VISIBLE);
        mBaseActivityBackText.setText(text);
    }

    /**
     * The default branch takes NONE and any unlisted value, hiding both more views.
     */
    protected final void setMoreBtnStatus(@MoreStyleCheck int moreStyle) {

        switch (moreStyle) {
            //case NONE:
            default:
                mBaseActivityMore.setVisibility(View.GONE);
                mBaseActivityMoreText.setVisibility(View.GONE);
                break;
            case SHOW_MORE_WITH_IMG:
                mBaseActivityMore.setVisibility(View.VISIBLE);
                mBaseActivityMoreText.setVisibility(View.GONE);
                break;
            case SHOW_MORE_WITH_TEXT:
                mBaseActivityMore.setVisibility(View.GONE);
                mBaseActivityMoreText.setVisibility(View.VISIBLE);
                break;
            case SHOW_MORE_ALL:
                mBaseActivityMore.setVisibility(View.VISIBLE);
                mBaseActivityMoreText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only changes the image; visibility is left to setMoreBtnStatus.
     */
    protected final void setMoreBtnImage(@DrawableRes int id) {
        mBaseActivityMore.setImageResource(id);
    }

    /**
     * Only changes the text; setMoreBtnStatus or setMoreText makes it visible.
     */
    protected final void setMoreBtnText(CharSequence text) {
        mBaseActivityMoreText.setText(text);
    }

    /**
     * Returns this typed as FragmentActivity.
     */
    protected final FragmentActivity getCurrentActivity() {
        return this;
    }

    /**
     * Read once in onCreate before content is set; returning true adds FLAG_SECURE to the window.
     */
    protected boolean isScreenshotsAreProhibited() {
        return false;
    }

    /**
     * Read once in onCreate; returning true shows the delayed customer service float on this page.
     */
    protected boolean isAddContactCustomerFloat() {
        return false;
    }
}

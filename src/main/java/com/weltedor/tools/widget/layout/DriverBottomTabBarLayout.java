/*
 * Draws a white bottom tab bar whose top edge has a round bump in the middle, and sizes its
 * children from a 750-unit design width scaled to the screen width. TabMetrics turns the design
 * constants into pixels; the view rebuilds it in init, onMeasure and applyMiniProgramLayout. After
 * inflation, applyMiniProgramLayout sizes a tagged ImageView as the raised middle button and each
 * LinearLayout child as a tab row, going two levels deeper into its slots. The navigation bar
 * inset becomes bottom padding, which onMeasure adds to the fixed content height. Static helpers
 * pad lists and panels, or lift an action bar, by the tab height, with the navigation bar height
 * added for lists and panels.
 */
package com.weltedor.tools.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.tools.R;
import com.weltedor.tools.util.WindowUtils;

/**
 * 小程序风格底部 TabBar 容器
 * 使用标准 px 尺寸布局，通过 TabMetrics 缓存计算
 */
public class DriverBottomTabBarLayout extends FrameLayout {

    /**
     * Every design size below is in units of this width: px = value * screenWidthPx / 750, so on a
     * 1080-px-wide screen 106 becomes round(152.64) = 153.
     */
    private static final float DESIGN_WIDTH_RPX = 750f;

    private static final float TAB_HEIGHT_RPX = 106f;
    /**
     * Height of the strip above the tab body into which only the bump reaches; the background
     * leaves the rest of this strip transparent.
     */
    private static final float BUMP_PROTRUSION_RPX = 48f;
    private static final float BUMP_OUTER_RPX = 110f;
    private static final float MID_BUTTON_RPX = 90f;
    private static final float MID_BUTTON_TOP_RPX = 8f;
    private static final float NORMAL_ICON_RPX = 44f;
    private static final float TAB_ICON_TOP_RPX = 16f;
    private static final float TAB_TEXT_BOTTOM_RPX = 12f;

    /** 中间凸起按钮 ImageView 的 tag */
    public static final String TAG_MID_ICON = "tab_mid_icon";

    /**
     * Fills the body rectangle and the bump circle.
     */
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the divider along the top of the body, broken where the bump crosses it.
     */
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt from the current display width in init, onMeasure and applyMiniProgramLayout, so it
     * follows width changes.
     */
    private TabMetrics mMetrics;

    /** 缓存的各尺寸 px 值，避免重复计算 */
    public static final class TabMetrics {
        public final int tabBodyHeightPx;
        public final int bumpProtrusionPx;
        public final int totalContentHeightPx;
        public final int bumpOuterDiameterPx;
        public final int midButtonSizePx;
        public final int midButtonTopPx;
        public final int normalIconSizePx;
        public final int tabIconTopPx;
        public final int tabTextBottomPx;
        public final float onePxStroke;

        /**
         * Each size is rounded on its own, so totalContentHeightPx is the sum of two rounded
         * values: at 1080 px, 153 + round(69.12) = 69 gives 222.
         */
        private TabMetrics(int widthPx) {
            tabBodyHeightPx = Math.round(TAB_HEIGHT_RPX * widthPx / DESIGN_WIDTH_RPX);
            bumpProtrusionPx = Math.round(BUMP_PROTRUSION_RPX * widthPx / DESIGN_WIDTH_RPX);
            totalContentHeightPx = tabBodyHeightPx + bumpProtrusionPx;
            bumpOuterDiameterPx = Math.round(BUMP_OUTER_RPX * widthPx / DESIGN_WIDTH_RPX);
            midButtonSizePx = Math.round(MID_BUTTON_RPX * widthPx / DESIGN_WIDTH_RPX);
            midButtonTopPx = Math.round(MID_BUTTON_TOP_RPX * widthPx / DESIGN_WIDTH_RPX);
            normalIconSizePx = Math.round(NORMAL_ICON_RPX * widthPx / DESIGN_WIDTH_RPX);
            tabIconTopPx = Math.round(TAB_ICON_TOP_RPX * widthPx / DESIGN_WIDTH_RPX);
            tabTextBottomPx = Math.round(TAB_TEXT_BOTTOM_RPX * widthPx / DESIGN_WIDTH_RPX);
            // Not rounded and floored at 1, so below 750 px the stroke stays 1 px; at 1080 px it
            // is 1.44.
            onePxStroke = Math.max(1f, 1f * widthPx / DESIGN_WIDTH_RPX);
        }

        public static TabMetrics from(Context context) {
            int widthPx = context.getResources().getDisplayMetrics().widthPixels;
            // A non-positive display width falls back to 375 dp converted to pixels, so the
            // metrics never scale from zero.
            if (widthPx <= 0) {
                widthPx = WindowUtils.dp2px(context, 375f);
            }
            return new TabMetrics(widthPx);
        }
    }

    public DriverBottomTabBarLayout(@NonNull Context context) {
        this(context, null);
    }

    public DriverBottomTabBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverBottomTabBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroup sets the skip-drawing flag by default; clearing it lets this container draw
        // its own content.
        setWillNotDraw(false);
        setClipToPadding(false);
        // Children may draw outside their own bounds without being cut off.
        setClipChildren(false);
        setBackgroundColor(Color.TRANSPARENT);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_white));

        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(0xFFE4E7ED);
        mMetrics = TabMetrics.from(getContext());
        // Keeps the divider at least 1 px even if the scaled stroke is smaller.
        mStrokePaint.setStrokeWidth(Math.max(1f, mMetrics.onePxStroke));
    }

    /** 以系统导航栏高度作为底部内边距 */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns the insets unconsumed so children still receive them; the request below triggers
        // the first dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            // Replaces any bottom padding from XML with the navigation bar inset, keeping the
            // other three sides.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
            view.requestLayout();
            return insets;
        });
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, after the XML children exist; children added later in code are not resized.
        applyMiniProgramLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on each measure so a width change, such as after rotation, is picked up.
        mMetrics = TabMetrics.from(getContext());
        mStrokePaint.setStrokeWidth(Math.max(1f, mMetrics.onePxStroke));

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced EXACTLY whatever the parent offers, e.g. 222 + a 126-px inset gives
        // 348.
        int height = mMetrics.totalContentHeightPx + getPaddingBottom();
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The background is painted before the children so icons and text sit on top of it.
        drawFlatTabBackground(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawFlatTabBackground(@NonNull Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        float protrusion = mMetrics.bumpProtrusionPx;
        float centerX = width / 2f;
        float bumpRadius = mMetrics.bumpOuterDiameterPx / 2f;

        // The circle is centred at y = bumpRadius, so its top touches y = 0; the divider at y =
        // protrusion meets it at x offset sqrt(r² − (r − protrusion)²). At 1080 px: r = 158 / 2 =
        // 79, dy = 10, inwardX = sqrt(6141) ≈ 78.4, so each line stops about 78 px from centre.
        float clipY = protrusion;
        float dy = bumpRadius - protrusion;
        // Math.max keeps the root from going negative when protrusion exceeds the diameter, giving
        // an offset of 0.
        float inwardX = (float) Math.sqrt(Math.max(0f, bumpRadius * bumpRadius - dy * dy));

        // Covers the body and the bottom padding below it, leaving the top strip clear.
        canvas.drawRect(0f, protrusion, width, height, mFillPaint);
        canvas.drawCircle(centerX, bumpRadius, bumpRadius, mFillPaint);
        canvas.drawLine(0f, clipY, centerX - inwardX, clipY, mStrokePaint);
        canvas.drawLine(centerX + inwardX, clipY, width, clipY, mStrokePaint);
    }

    private void applyMiniProgramLayout() {
        mMetrics = TabMetrics.from(getContext());
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Only an ImageView carrying this exact tag becomes the middle button, sized square
            // and hung from the top.
            if (TAG_MID_ICON.equals(child.getTag()) && child instanceof ImageView) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.width = mMetrics.midButtonSizePx;
                params.height = mMetrics.midButtonSizePx;
                params.topMargin = mMetrics.midButtonTopPx;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                child.setLayoutParams(params);
            } else if (child instanceof LinearLayout) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = mMetrics.tabBodyHeightPx;
                params.gravity = Gravity.BOTTOM;
                child.setLayoutParams(params);
                applyTabSlotMetrics((LinearLayout) child);
            }
        }
    }

    /**
     * Reaches exactly two levels: each ViewGroup slot in the row, then that slot's direct
     * children. Icons always get the square size, but gravity and margins are set only when the
     * slot gives FrameLayout params; text keeps its size.
     */
    private void applyTabSlotMetrics(@NonNull LinearLayout tabItem) {
        for (int slotIndex = 0; slotIndex < tabItem.getChildCount(); slotIndex++) {
            View slotView = tabItem.getChildAt(slotIndex);
            if (!(slotView instanceof ViewGroup)) {
                continue;
            }
            ViewGroup slot = (ViewGroup) slotView;
            for (int i = 0; i < slot.getChildCount(); i++) {
                View child = slot.getChildAt(i);
                ViewGroup.LayoutParams rawParams = child.getLayoutParams();
                if (child instanceof ImageView) {
                    rawParams.width = mMetrics.normalIconSizePx;
                    rawParams.height = mMetrics.normalIconSizePx;
                    if (rawParams instanceof LayoutParams) {
                        ((LayoutParams) rawParams).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        ((LayoutParams) rawParams).topMargin = mMetrics.tabIconTopPx;
                    }
                } else if (child instanceof TextView && rawParams instanceof LayoutParams) {
                    ((LayoutParams) rawParams).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    ((LayoutParams) rawParams).bottomMargin = mMetrics.tabTextBottomPx;
                }
                // Called for every child, changed or not, which requests a new layout each time.
                child.setLayoutParams(rawParams);
            }
        }
    }

    /** 按 rpx 换算像素 */
    private float rpx(float rpxValue) {
        // With no display width, falls back to half the design value in dp, which matches a 375-dp
        // design width.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 0) {
            return WindowUtils.dp2px(getContext(), rpxValue / 2f);
        }
        return screenWidth * rpxValue / DESIGN_WIDTH_RPX;
    }

    /** 当前屏幕下的底部导航尺寸缓存 */
    public TabMetrics getMetrics() {
        // Builds a new TabMetrics from the current display width on every call instead of
        // returning mMetrics.
        return TabMetrics.from(getContext());
    }

    /** 列表底部可滚动区域预留高度（像素） */
    public static int getListBottomInsetPx(@NonNull Context context) {
        // Tab content height plus navigation bar height, e.g. 222 + 126 = 348 px.
        return TabMetrics.from(context).totalContentHeightPx + WindowUtils.getNavigationBarHeight(context);
    }

    /**
     * 为列表设置底部留白，避免内容被底部 tab 条遮挡。
     */
    public static void applyListBottomInset(@Nullable View targetView) {
        if (targetView == null) {
            return;
        }
        int bottomInset = getListBottomInsetPx(targetView.getContext());
        // A NestedScrollView or RecyclerView is padded itself only. Any other ViewGroup that holds
        // a RecyclerView or NestedScrollView has only those nested lists padded; otherwise it is
        // padded itself.
        if (targetView instanceof ViewGroup && !(targetView instanceof NestedScrollView)
                && !(targetView instanceof RecyclerView) && containsList((ViewGroup) targetView)) {
            applyListBottomInsetDeep((ViewGroup) targetView, bottomInset);
            return;
        }
        applyClipAndPadding(targetView, bottomInset);
    }

    /**
     * Depth-first search that returns true at the first RecyclerView or NestedScrollView at any
     * depth.
     */
    private static boolean containsList(@NonNull ViewGroup parent) {
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (child instanceof RecyclerView || child instanceof NestedScrollView
                    || (child instanceof ViewGroup && containsList((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }

    /** 为 BottomSheet 等面板内容预留底部导航区空间 */
    public static void applyPanelBottomInset(@Nullable View contentView) {
        if (contentView == null) {
            return;
        }
        // Uses the same height as lists but always pads the given view itself without looking for
        // lists inside it.
        int bottomInset = getListBottomInsetPx(contentView.getContext());
        applyClipAndPadding(contentView, bottomInset);
    }

    /**
     * 司机端筛选功能条：底部外边距抬升到底部导航高度，渐变视图高度设为 300rpx。
     */
    public static void applyFloatingFilterActionBar(@Nullable View actionBar, @Nullable View gradientView) {
        if (actionBar == null) {
            return;
        }
        Context context = actionBar.getContext();
        // Read without a fallback, so a zero width yields a zero gradient height.
        int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        int lift = TabMetrics.from(context).totalContentHeightPx;
        // 300 design units, e.g. 1080 * 300 / 750 = 432 px.
        int gradientHeight = Math.round(screenWidthPx * 300f / DESIGN_WIDTH_RPX);

        ViewGroup.LayoutParams params = actionBar.getLayoutParams();
        // The lift covers only the tab content height, not the navigation bar, and is applied only
        // when the params carry margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = lift;
            actionBar.setLayoutParams(params);
        }
        if (gradientView != null) {
            ViewGroup.LayoutParams gradientParams = gradientView.getLayoutParams();
            gradientParams.height = gradientHeight;
            gradientView.setLayoutParams(gradientParams);
        }
    }

    /**
     * Stops at the first list on each branch, so lists nested inside a RecyclerView or
     * NestedScrollView are not padded again.
     */
    private static void applyListBottomInsetDeep(@NonNull ViewGroup parent, int bottomInset) {
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (child instanceof RecyclerView || child instanceof NestedScrollView) {
                applyClipAndPadding(child, bottomInset);
            } else if (child instanceof ViewGroup) {
                applyListBottomInsetDeep((ViewGroup) child, bottomInset);
            }
        }
    }

    /**
     * Turning off padding clipping lets content scroll behind the bar while the last item can
     * still scroll fully above it; the bottom padding is replaced, not added to.
     */
    private static void applyClipAndPadding(@NonNull View target, int bottomInset) {
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).setClipToPadding(false);
        }
        target.setPadding(
                target.getPaddingLeft(),
                target.getPaddingTop(),
                target.getPaddingRight(),
                bottomInset
        );
    }
}

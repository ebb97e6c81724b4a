/*
 * Static helpers that bind the views of a bangdan upload form: upload rows, a stacked thumbnail
 * area with an add button, collapsible section headers and amount input borders. They also check
 * whether a load or unload section is complete. bindImageStack shows the last two images of a list
 * as overlapping thumbnails and forwards add and preview taps to OnBangdanImageActionListener. The
 * binders reset the visibility, sizes and listeners they touch, so the same views can be bound
 * again. A section's expand state lives in a caller-owned boolean array that setupSectionToggle
 * flips on each header tap.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 磅单上传区块视图辅助工具。
 * <p>封装磅单相关的通用 UI 绑定逻辑。</p>
 */
public final class BangdanUploadViewHelper {

    /**
     * Private constructor: the class only holds static methods.
     */
    private BangdanUploadViewHelper() {
    }

    // -----------------------------------------------------------------------
    //  上传行绑定
    // -----------------------------------------------------------------------

    /**
     * 绑定上传行
     *
     * @param itemView 上传行根视图
     * @param label    类型标签
     * @param required   是否必填
     */
    public static void bindUploadRow(View itemView, String label, boolean required) {
        TextView tvLabel = itemView.findViewById(R.id.tv_upload_row_label);
        TextView tvRequired = itemView.findViewById(R.id.tv_upload_row_required);
        LinearLayout llImagesArea = itemView.findViewById(R.id.ll_upload_images_area);

        tvLabel.setText(label);
        // The required marker is GONE when not required, so it takes no space.
        tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);

        // 确保根布局居左排列
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(Gravity.START);
        }

        // 图片区域靠左
        if (llImagesArea != null) {
            // Gravity is set on the root only when it is a LinearLayout, and on the images area
            // only when the layout contains it.
            llImagesArea.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 绑定图片收纳盒
     *
     * <p>显示策略：</p>
     * <ul>
     *   <li><b>0 张图片</b>：隐藏收纳盒区域（含前后层图片视图和徽标）</li>
     *   <li><b>1 张图片</b>：仅显示前位图，前位无额外边距，容器宽度自适应</li>
     *   <li><b>2 张及以上</b>：显示前/后位图及图片数量徽标，前位左侧留出 6dp 间隙</li>
     * </ul>
     *
     * @param itemView       图片收纳盒外层容器
     * @param imageUrls      图片 URL 列表
     * @param showAddButton  是否显示"+"添加按钮
     * @param showBadge      是否在右上角显示徽标（当前实现未使用此参数）
     * @param actionListener 图片操作回调（添加/点击预览）
     */
    public static void bindImageStack(View itemView, List<String> imageUrls, boolean showAddButton,
            boolean showBadge, @Nullable OnBangdanImageActionListener actionListener) {
        FrameLayout fallbackStackLayout = itemView.findViewById(R.id.fl_image_stack);
        ImageView ivStackBack = itemView.findViewById(R.id.iv_stack_back);
        ImageView ivStackFront = itemView.findViewById(R.id.iv_stack_front);
        TextView tvImageCountBadge = itemView.findViewById(R.id.tv_image_count_badge);
        ImageView ivAddImage = itemView.findViewById(R.id.iv_add_image);

        // A null list counts as zero images.
        int count = imageUrls == null ? 0 : imageUrls.size();
        // dp_6 in pixels, used both as the front thumbnail's start margin and as the extra
        // container width.
        int offset6 = itemView.getResources().getDimensionPixelSize(R.dimen.dp_6);

        // "+"按钮
        ivAddImage.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
        // The listener is set even when the add button is hidden; with a null actionListener a tap
        // does nothing.
        ivAddImage.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAddImage();
            }
        });
        // The add button sits dp_8 from the stack when there are images, and at margin 0 when the
        // stack is hidden.
        updateViewMarginStart(ivAddImage, count > 0 ? itemView.getResources().getDimensionPixelSize(R.dimen.dp_8) : 0);

        // With no images every stack view is hidden and the method returns before any thumbnail
        // listeners are bound.
        if (count <= 0) {
            fallbackStackLayout.setVisibility(View.GONE);
            ivStackBack.setVisibility(View.GONE);
            ivStackFront.setVisibility(View.GONE);
            tvImageCountBadge.setVisibility(View.GONE);
            return;
        }

        fallbackStackLayout.setVisibility(View.VISIBLE);

        // 显示前位图（最后一张）
        String frontUrl = imageUrls.get(count - 1);
        // The front layer shows the last URL: for [a, b, c] that is c at index 2.
        displayThumb(ivStackFront, frontUrl);
        ivStackFront.setVisibility(View.VISIBLE);

        if (count >= 2) {
            // 显示后位图（倒数第二张）
            String backUrl = count <= 2 ? imageUrls.get(0) : imageUrls.get(count - 2);
            displayThumb(ivStackBack, backUrl);
            // With two or more images, the front thumbnail is shifted by dp_6 so the back one
            // shows at its left, and the container is widened to dp_48 plus dp_6 to hold both.
            ivStackBack.setVisibility(View.VISIBLE);

            // 前位左侧留出 6dp 间隙，露出后层图片
            updateViewMarginStart(ivStackFront, offset6);

            // 容器宽度 = 48dp + 6dp(间隙)
            updateViewWidth(fallbackStackLayout, itemView.getResources().getDimensionPixelSize(R.dimen.dp_48) + offset6);

            // 数字徽标显示图片数量
            tvImageCountBadge.setVisibility(View.VISIBLE);
            // The badge shows the full count, e.g. "5" for five images, though only two thumbnails
            // are drawn.
            tvImageCountBadge.setText(String.valueOf(count));
        } else {
            // 仅 1 张图片：隐藏后位层，前位无额外边距，容器宽度自适应
            ivStackBack.setVisibility(View.GONE);
            updateViewMarginStart(ivStackFront, 0);
            // With one image the margin returns to 0 and the width to WRAP_CONTENT, undoing what
            // an earlier bind with two or more images set on these views.
            updateViewWidth(fallbackStackLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvImageCountBadge.setVisibility(View.GONE);
        }

        // 点击缩略图打开预览
        java.util.ArrayList<String> imageUrlsCopy = new java.util.ArrayList<>(imageUrls);
        // Listeners get a snapshot of the list, so the preview receives the list as it was at bind
        // time and the indexes match it; the front thumbnail maps to index count - 1.
        bindThumbPreview(ivStackFront, count - 1, imageUrlsCopy, actionListener);
        if (count >= 2) {
            bindThumbPreview(ivStackBack, count <= 2 ? 0 : count - 2, imageUrlsCopy, actionListener);
        } else {
            // With one image the back view's handlers from an earlier bind are removed.
            clearThumbInteraction(ivStackBack);
        }

        // The badge gets no handlers and is not clickable, so it does not consume taps itself.
        tvImageCountBadge.setOnClickListener(null);
        tvImageCountBadge.setOnLongClickListener(null);
        tvImageCountBadge.setClickable(false);
        tvImageCountBadge.setLongClickable(false);
    }

    // -----------------------------------------------------------------------
    //  缩略图点击预览交互
    // -----------------------------------------------------------------------

    /**
     * 为单个缩略图绑定“点击预览”交互。
     * <ul>
     *   <li>点击缩略图：回调预览</li>
     * </ul>
     *
     * @param imageView 目标缩略图
     * @param position  图片在列表中的位置
     * @param images    图片地址列表
     * @param listener  操作回调
     */
    @SuppressLint("ClickableViewAccessibility")
    private static void bindThumbPreview(ImageView imageView, int position, List<String> images,
            @Nullable OnBangdanImageActionListener listener) {
        // Touch and long-click handlers are cleared before the click is set, so only a plain tap
        // acts and nothing from an earlier bind remains.
        imageView.setClickable(true);
        imageView.setLongClickable(false);
        imageView.setFocusable(true);
        imageView.setOnTouchListener(null);
        imageView.setOnLongClickListener(null);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                // The callback receives the snapshot list and this thumbnail's index within it.
                listener.onPreviewImages(images, position);
            }
        });
    }

    /**
     * 清除缩略图的交互监听器（用于空缩略图占位）。
     */
    private static void clearThumbInteraction(ImageView imageView) {
        imageView.setOnTouchListener(null);
        imageView.setOnClickListener(null);
        imageView.setOnLongClickListener(null);
    }

    // -----------------------------------------------------------------------
    //  辅助方法
    // -----------------------------------------------------------------------

    private static void updateViewMarginStart(View view, int marginStart) {
        // Views whose layout params are not MarginLayoutParams are left unchanged.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMarginStart(marginStart);
            // Both the start margin and leftMargin are written so the two agree; setLayoutParams
            // then requests a new layout.
            marginLayoutParams.leftMargin = marginStart;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    private static void updateViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // A view without layout params is skipped.
            return;
        }
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 加载缩略图。
     */
    private static void displayThumb(ImageView imageView, String url) {
        String displayUrl = "";
        // Same prefix rule as the preview dialog's URL builder: a relative path gets the host
        // prefix, while full http or https URLs and values already holding the prefix are used as
        // they are.
        if (!url.contains("https://images.example/") && !url.startsWith("http://") && !url.startsWith("https://")) {
            displayUrl += "https://images.example/" + url;
        } else {
            displayUrl += url;
        }
        // A failed load shows the placeholder resource given here.
        GlideUtils.glideShowImage(imageView, displayUrl, R.mipmap.ic_image_load_error_placeholder_tag);
    }

    // -----------------------------------------------------------------------
    //  Section 头部绑定
    // -----------------------------------------------------------------------

    /**
     * 绑定 Section 头部
     */
    public static void bindSectionHeader(View itemView, String sectionTitle, String subtitle,
            boolean completed, boolean expanded) {
        TextView tvTitle = itemView.findViewById(R.id.tv_section_title);
        TextView tvSubtitle = itemView.findViewById(R.id.tv_section_subtitle);
        TextView tvCompleted = itemView.findViewById(R.id.tv_section_completed);
        TextView tvToggle = itemView.findViewById(R.id.tv_section_toggle);

        tvTitle.setText(sectionTitle);
        // The subtitle view is optional in the header layout; a null or empty subtitle hides it.
        if (tvSubtitle != null) {
            if (TextUtils.isEmpty(subtitle)) {
                tvSubtitle.setVisibility(View.GONE);
            } else {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(subtitle);
            }
        }
        // The completed marker is GONE when the section is not completed.
        tvCompleted.setVisibility(completed ? View.VISIBLE : View.GONE);
        updateSectionToggleText(tvToggle, expanded);
    }

    /**
     * 绑定 Section 头部（无副标题）
     */
    public static void bindSectionHeader(View itemView, String sectionTitle,
            boolean completed, boolean expanded) {
        // Passing null hides the subtitle through the TextUtils.isEmpty check.
        bindSectionHeader(itemView, sectionTitle, null, completed, expanded);
    }

    private static void updateSectionToggleText(TextView tvToggle, boolean expanded) {
        // ▲ marks an expanded section and ▼ a collapsed one.
        tvToggle.setText(expanded ? "▲" : "▼");
    }

    /**
     * 设置 Section 区块的展开/折叠状态
     */
    public static void setSectionExpanded(View contentView, boolean expanded) {
        contentView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    // -----------------------------------------------------------------------
    //  装货 Section 完成状态判断
    // -----------------------------------------------------------------------

    /**
     * 判断装货 Section 是否完成。
     * <p>条件：至少一张磅单图片 + 必填时至少一张加柜图片 + 金额非空。</p>
     *
     * @param bangdanImages  磅单进厂图片列表
     * @return true=已完成
     */
    public static boolean isLoadSectionCompleted(List<String> bangdanImages,
            List<String> jiaGuiImages, boolean jiaGuiRequired, CharSequence amount) {
        // Example: one bangdan image, jiaGuiRequired true and an empty jiaGui list gives false;
        // the same with jiaGuiRequired false and amount "12" gives true.
        boolean hasImage = bangdanImages != null && !bangdanImages.isEmpty();
        boolean hasJiaGuiImage = !jiaGuiRequired || (jiaGuiImages != null && !jiaGuiImages.isEmpty());
        // The amount goes through isAmountEmpty, so "  " counts as missing here.
        boolean hasAmount = !isAmountEmpty(amount);
        return hasImage && hasJiaGuiImage && hasAmount;
    }

    // -----------------------------------------------------------------------
    //  卸货 Section 完成状态判断
    // -----------------------------------------------------------------------

    /**
     * 判断卸货 Section 是否完成。
     * <p>条件：至少一张图片 + 金额非空。</p>
     */
    public static boolean isUnloadSectionCompleted(List<String> imageUrls, List<String> jiaGuiImages,
            CharSequence amount) {
        // Passes jiaGuiRequired as false, so the jiaGui list has no effect on the result.
        return isUnloadSectionCompleted(imageUrls, jiaGuiImages, false, amount);
    }

    public static boolean isUnloadSectionCompleted(List<String> imageUrls, List<String> jiaGuiImages,
            boolean jiaGuiRequired, CharSequence amount) {
        // Null and empty image lists both count as having no image.
        boolean hasImage = imageUrls != null && !imageUrls.isEmpty();
        boolean hasJiaGuiImage = !jiaGuiRequired || (jiaGuiImages != null && !jiaGuiImages.isEmpty());
        boolean hasAmount = !TextUtils.isEmpty(amount);
        return hasImage && hasJiaGuiImage && hasAmount;
    }

    // -----------------------------------------------------------------------
    //  通用 Section 折叠/展开绑定
    // -----------------------------------------------------------------------

    /**
     * 为 Section 绑定展开/折叠状态切换。
     *
     * @param parentLayout 外层容器
     * @param headerView   Section 头部视图
     * @param contentView  Section 可折叠内容
     * @param isExpanded   是否已展开（数组首元素保存状态）
     */
    public static void setupSectionToggle(LinearLayout parentLayout, View headerView,
            View contentView, boolean[] isExpanded) {
        headerView.setOnClickListener(v -> {
            // The array element is the shared state: the caller keeps the same array and reads the
            // current state from isExpanded[0], so the array needs at least one element.
            isExpanded[0] = !isExpanded[0];
            setSectionExpanded(contentView, isExpanded[0]);
            // The toggle text view is looked up inside the header on each tap.
            TextView tvToggle = headerView.findViewById(R.id.tv_section_toggle);
            updateSectionToggleText(tvToggle, isExpanded[0]);
        });
    }

    // -----------------------------------------------------------------------
    //  金额输入框空值样式切换
    // -----------------------------------------------------------------------

    /**
     * 根据金额是否为空切换各金额输入区域的描边颜色。
     */
    public static void updateAmountEmptyStyle(View bangdanAmountLayout, boolean bangdanEmpty,
            View tiechaAmountLayout, boolean tiechaEmpty, View khjsAmountLayout, boolean khjsEmpty) {
        // Empty amounts get the empty border color; a filled bangdan amount uses
        // c_bangdan_amount_border, while the other two use c_bangdan_amount_input_border.
        applyShapeStroke(bangdanAmountLayout,
                bangdanEmpty ? R.color.c_bangdan_amount_border_empty : R.color.c_bangdan_amount_border);
        applyShapeStroke(tiechaAmountLayout,
                tiechaEmpty ? R.color.c_bangdan_amount_border_empty : R.color.c_bangdan_amount_input_border);
        applyShapeStroke(khjsAmountLayout,
                khjsEmpty ? R.color.c_bangdan_amount_border_empty : R.color.c_bangdan_amount_input_border);
    }

    /**
     * 判断金额输入是否为空。
     */
    public static boolean isAmountEmpty(CharSequence amount) {
        // Whitespace-only input counts as empty here. The unload completion check only uses
        // TextUtils.isEmpty, which treats "  " as filled.
        return amount == null || TextUtils.isEmpty(amount.toString().trim());
    }

    private static void applyShapeStroke(View view, int strokeColorRes) {
        // Views that are not ShapeLinearLayout, null included, are ignored.
        if (!(view instanceof ShapeLinearLayout)) {
            return;
        }
        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) view;
        // The color resource is turned into a color value, and intoBackground sets the rebuilt
        // shape drawable as the background so the new stroke shows.
        int strokeColor = OtherUtils.formatColorRes(shapeLinearLayout.getContext(), strokeColorRes);
        shapeLinearLayout.getShapeDrawableBuilder()
                .setStrokeColor(strokeColor)
                .intoBackground();
    }

    // -----------------------------------------------------------------------
    //  回调接口
    // -----------------------------------------------------------------------

    /**
     * 磅单图片操作回调接口。
     * <ul>
     *   <li>点击添加按钮：{@link #onAddImage()}</li>
     *   <li>点击预览图片：{@link #onPreviewImages(List, int)}</li>
     *   <li>更换图片：{@link #onReplaceImage(int, String)}</li>
     * </ul>
     */
    public interface OnBangdanImageActionListener {
        /**
         * 点击添加图片按钮。
         */
        void onAddImage();

        /**
         * 点击预览图片。
         *
         * @param images 图片 URL 列表
         * @param position 当前点击的图片位置
         */
        void onPreviewImages(List<String> images, int position);

        /**
         * 更换指定图片。
         *
         * @param position 图片在列表中的索引
         * @param url      图片 URL
         */
        void onReplaceImage(int position, String url);
    }
}

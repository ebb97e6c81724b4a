/*
 * Shows a full-screen dialog that pages through a copy of the given image URLs and shows a
 * "current/total" counter. It can also open a bottom sheet for picking a source to replace the
 * image on screen. The static show methods skip empty lists and build the dialog, whose
 * constructor inflates the layout and wires the views in initView. The page listener keeps
 * mCurrentIndex on the visible page. confirmReplace reads that index and hands the position, URL
 * and chosen source to OnReplaceListener after the dialog is closed. Each page is a PhotoView made
 * by the inner adapter, loading its URL through the prefix rule of buildDisplayUrl.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 磅单图片放大预览弹窗，支持左右滑动切换，可选更换图片功能。
 */
public final class BangdanImagePreviewDialog extends Dialog {

    /**
     * 更换图片回调。
     */
    public interface OnReplaceListener {
        /**
         * 用户选择了更换图片。
         *
         * @param pos  被替换的图片位置
         * @param url  原图片 URL
         * @param type 操作类型：0 = 手机相机，1 = 系统相机，2 = 系统相册
         */
        void onReplaceImage(int pos, String url, int type);
    }

    /**
     * Private copy of the caller's list, so later changes to that list do not change the pages or
     * the URL passed to the replace callback.
     */
    private final List<String> mImageUrls;
    private final OnReplaceListener mOnReplaceListener;
    private final boolean mCanReplace;
    private final boolean mAlbumEnabled;
    /**
     * Index of the page on screen; set from the clamped constructor argument, then only by the
     * page-change listener, and read by confirmReplace.
     */
    private int mCurrentIndex;

    /**
     * Backdrop of the replace sheet, kept as a field so showSheet and hideSheet can toggle it
     * after initView has found it.
     */
    private View mSheetRoot;

    private BangdanImagePreviewDialog(@NonNull Context context, @NonNull List<String> imageUrls,
            int initialIndex, boolean canReplace, boolean albumEnabled, @Nullable OnReplaceListener onReplaceListener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mImageUrls = new ArrayList<>(imageUrls);
        // Clamps the start index into the list: with 3 images, 5 becomes min(5, 2) = 2 and -1
        // becomes max(0, -1) = 0. The list is not empty here because show returns early on an
        // empty list.
        mCurrentIndex = Math.max(0, Math.min(initialIndex, mImageUrls.size() - 1));
        mCanReplace = canReplace;
        mAlbumEnabled = albumEnabled;
        mOnReplaceListener = onReplaceListener;

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bangdan_image_preview);

        Window window = getWindow();
        if (window != null) {
            // Stretches the dialog window to fill the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initView();
    }

    /**
     * 显示预览弹窗（相册默认启用）。
     */
    public static void show(@NonNull Context context, @NonNull List<String> imageUrls, int position,
            boolean canReplace, @Nullable OnReplaceListener onReplaceListener) {
        // The shorter form passes albumEnabled as true.
        show(context, imageUrls, position, canReplace, true, onReplaceListener);
    }

    /**
     * 显示预览弹窗。
     *
     * @param context           上下文
     * @param imageUrls         图片地址列表
     * @param position          初始位置
     * @param canReplace        是否允许更换图片
     * @param albumEnabled      是否允许从系统相册更换
     * @param onReplaceListener 更换图片回调
     */
    public static void show(@NonNull Context context, @NonNull List<String> imageUrls, int position, boolean canReplace,
            boolean albumEnabled, @Nullable OnReplaceListener onReplaceListener) {
        // An empty list returns without creating a dialog, so the index clamp and counter never
        // work on size zero.
        if (imageUrls.isEmpty()) {
            return;
        }
        BangdanImagePreviewDialog dialog = new BangdanImagePreviewDialog(
                context, imageUrls, position, canReplace, albumEnabled, onReplaceListener);
        dialog.show();
    }

    private void initView() {
        ViewPager viewPager = findViewById(R.id.vp_bangdan_preview);
        TextView tvIndex = findViewById(R.id.tv_bangdan_preview_index);
        TextView back = findViewById(R.id.tv_bangdan_preview_back);
        TextView replace = findViewById(R.id.tv_bangdan_preview_replace);

        // 半屏底部图片更换选择面板
        mSheetRoot = findViewById(R.id.fl_bangdan_preview_sheet);
        TextView sheetPhoneCamera = findViewById(R.id.tv_bangdan_sheet_phone_camera);
        TextView sheetCamera = findViewById(R.id.tv_bangdan_sheet_camera);
        TextView sheetAlbum = findViewById(R.id.tv_bangdan_sheet_album);
        View sheetDivider = findViewById(R.id.v_bangdan_sheet_divider);
        TextView sheetCancel = findViewById(R.id.tv_bangdan_sheet_cancel);

        // 返回按钮
        back.setOnClickListener(v -> dismiss());

        // 点击遮罩关闭面板
        mSheetRoot.setOnClickListener(v -> hideSheet());

        // 取消按钮
        sheetCancel.setOnClickListener(v -> hideSheet());

        // 控制「从系统相册选择」的显示与隐藏
        if (mAlbumEnabled) {
            sheetAlbum.setVisibility(View.VISIBLE);
            sheetDivider.setVisibility(View.VISIBLE);
        } else {
            sheetAlbum.setVisibility(View.GONE);
            sheetDivider.setVisibility(View.GONE);
        }

        // 更换图片按钮
        if (!mCanReplace || mOnReplaceListener == null) {
            // Replacing needs both the flag and a listener; without either, the button is hidden
            // with INVISIBLE, which keeps its space in the layout, and its click handler is
            // removed.
            replace.setVisibility(View.INVISIBLE);
            replace.setOnClickListener(null);
        } else {
            replace.setVisibility(View.VISIBLE);

            // 点击更换图片 → 显示底部选择面板
            replace.setOnClickListener(v -> showSheet());

            // 手机相机
            if (sheetPhoneCamera != null) {
                // Sheet buttons call confirmReplace with 0 (phone camera), 1 (system camera) or 2
                // (album); the phone camera view is only wired when the layout contains it.
                sheetPhoneCamera.setOnClickListener(v -> confirmReplace(0));
            }

            // 系统相机
            sheetCamera.setOnClickListener(v -> confirmReplace(1));

            // 系统相册
            sheetAlbum.setOnClickListener(v -> confirmReplace(2));
        }

        // 更新索引文本
        updateIndexText(tvIndex, mCurrentIndex);

        viewPager.setAdapter(new PreviewPagerAdapter());
        // Jumps to the start page without animation and before the listener is added, so no
        // onPageSelected fires for it; the counter was already set by the call above.
        viewPager.setCurrentItem(mCurrentIndex, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentIndex on the visible page so confirmReplace reports the image the
                // user is looking at.
                mCurrentIndex = position;
                updateIndexText(tvIndex, position);
            }
        });
    }

    private void showSheet() {
        // The null check makes these calls do nothing if the sheet view was not found.
        if (mSheetRoot != null) {
            mSheetRoot.setVisibility(View.VISIBLE);
        }
    }

    private void hideSheet() {
        if (mSheetRoot != null) {
            mSheetRoot.setVisibility(View.GONE);
        }
    }

    private void confirmReplace(int type) {
        // Bounds check on the index before it is used to read the list.
        if (mCurrentIndex < 0 || mCurrentIndex >= mImageUrls.size()) {
            return;
        }
        if (mOnReplaceListener != null) {
            String url = mImageUrls.get(mCurrentIndex);
            // The URL is read, then the sheet is hidden and the dialog dismissed before the
            // callback, so the listener runs with the preview already closed.
            hideSheet();
            dismiss();
            mOnReplaceListener.onReplaceImage(mCurrentIndex, url, type);
        }
    }

    private void updateIndexText(TextView textView, int position) {
        // Shows a 1-based position: position 0 of 3 images gives "1/3".
        textView.setText((position + 1) + "/" + mImageUrls.size());
    }

    private static String buildDisplayUrl(String url) {
        String displayUrl = "";
        // Absolute http or https URLs are used as they are, like the thumbnail loader. Any other
        // value gets the image host prefix in front.
        if (!url.contains("https://images.example/") && !url.startsWith("http://") && !url.startsWith("https://")) {
            displayUrl += "https://images.example/" + url;
        } else {
            displayUrl += url;
        }
        return displayUrl;
    }

    // -----------------------------------------------------------------------
    //  PagerAdapter
    // -----------------------------------------------------------------------

    private final class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per URL in the copied list.
            return mImageUrls.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new PhotoView is built for each page the ViewPager asks for; it is added to the
            // container and returned as the page key.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideUtils.glideShowImage(photoView, buildDisplayUrl(mImageUrls.get(position)),
                    R.mipmap.ic_image_load_error_placeholder_tag);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the PhotoView itself, so it can be cast back and removed when the
            // ViewPager drops the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity match works because instantiateItem returns the same view it added.
            return view == object;
        }
    }
}

/*
 * Full-screen image viewer on the NormalActivity shell, opened through start() with a title, a
 * path or URL and two flags. initCreate sets the title, builds the URL from an optional bucket
 * prefix, the path and an optional image-processing query, and loads it into a PhotoView.
 */
package com.weltedor.tools.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bm.library.PhotoView;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;

public class ShowBigPicActivity extends NormalActivity {

    private static final String KEY_PIC_URL = "picUrl";
    private static final String KEY_PAGE_TITLE = "pageTitle";
    private static final String KEY_IS_SPLIT_PREFIX = "isSplitPrefix";
    private static final String KEY_IS_USE_WATERMARK = "isUseWatermark";

    /**
     * With isSplitPrefix true the bucket prefix is prepended, so pass a bare path; with false,
     * pass a complete URL.
     */
    public static void start(BaseActivity mActivity, String title, String picUrl, boolean isSplitPrefix, boolean isUseWatermark) {
        Intent mIntent = new Intent(mActivity, ShowBigPicActivity.class);
        mIntent.putExtra(KEY_PAGE_TITLE, title);
        mIntent.putExtra(KEY_PIC_URL, picUrl);
        mIntent.putExtra(KEY_IS_SPLIT_PREFIX, isSplitPrefix);
        mIntent.putExtra(KEY_IS_USE_WATERMARK, isUseWatermark);
        mActivity.startActivity(mIntent);
    }

    private PhotoView mPvPhotoView;


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_show_big_pic;
    }

    @Override
    protected void initView() {
        mPvPhotoView = findViewById(R.id.pv_photo_view);
        // Turns on the PhotoView's zoom gestures before any image is loaded.
        mPvPhotoView.enable();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        String pageTitle = getString(KEY_PAGE_TITLE);
        // The default title bar is in use here, so setPageTitle reaches the bound title view.
        setPageTitle(DataUtils.isNullString(pageTitle) ? "查看大图" : pageTitle);
        String picUrl = getString(KEY_PIC_URL);
        StringBuilder mSbUrl = new StringBuilder();
        // True applies when the extra is absent. For example, a bare path a.jpg with both flags
        // absent loads the prefix plus a.jpg with no query.
        if (getBoolean(KEY_IS_SPLIT_PREFIX, true)) {
            mSbUrl.append("https://bucket.example/");
        }
        mSbUrl.append(picUrl);
        if (getBoolean(KEY_IS_USE_WATERMARK, false)) {
            mSbUrl.append("?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1");
        }
        GlideUtils.glideShowImage(mPvPhotoView, mSbUrl.toString());
    }


    @Override
    protected boolean isUseInternalRefreshLayout() {
        // The page goes into the plain container, so no refresh view is bound and the refresh
        // helpers do nothing.
        return false;
    }
}

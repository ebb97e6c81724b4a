/*
 * Builds and shows an announcement popup that is either a text notice (level tag, title and body)
 * or a single image that can open a web page when tapped. The Builder inflates one shared layout
 * and shows only the area that fits the notice type. It collects the title, content and jump link,
 * and refuses to show until the required parts are set. createDialog then passes the notice id,
 * type, image view and image address to the dialog. Before anything appears, the dialog's show()
 * checks the stored notice state in NoticeShowStatus, keyed by notice id and calendar day, and may
 * skip display; onStart loads the image for image notices.
 */
package com.weltedor.tools.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.weltedor.tools.R;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.mmkv.NoticeShowStatus;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

/**
 *    desc   : 通读公告弹窗
 */
public class NoticeDialog extends BaseDialog {

    /**
     * 文字公告弹窗
     */
    public static final int NOTICE_TYPE_TEXT = 1100;
    /**
     * 图片公告弹窗
     */
    public static final int NOTICE_TYPE_IMAGE = 1101;

    @IntDef({
            NOTICE_TYPE_TEXT,
            NOTICE_TYPE_IMAGE,
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface NoticeTypeCheck {
    }

    /**
     * 公告id
     */
    private final String SERVICE_MESSAGE_ID;

    /**
     * 公告类型
     */
    private final int NOTICE_TYPE;

    /**
     * 图片公告弹窗中的图片
     */
    private final ImageView IV_NOTICE_IMAGE;

    /**
     * 图片公告 - 公告图片资源
     */
    private final String NOTICE_PIC_URL;

    /**
     * Private, so instances come only from Builder.createDialog. The image view belongs to the
     * Builder's inflated layout, and the image address is whatever the Builder held when
     * createDialog ran.
     */
    private NoticeDialog(Context context,
                         int themeResource,
                         String serviceMessageId,
                         int noticeType,
                         ImageView ivNoticeImage,
                         String noticePicUrl) {
        super(context, themeResource);

        SERVICE_MESSAGE_ID = serviceMessageId;
        NOTICE_TYPE = noticeType;
        IV_NOTICE_IMAGE = ivNoticeImage;
        NOTICE_PIC_URL = noticePicUrl;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so showing the same dialog again reloads the image. Text notices
        // skip loading because their image view is hidden.
        if (NOTICE_TYPE == NOTICE_TYPE_IMAGE) {
            GlideUtils.glideShowImage(IV_NOTICE_IMAGE, NOTICE_PIC_URL, R.drawable.ic_default_placeholder_bg);
        }
    }

    /**
     * Applies the display rule before the base show. A missing or different stored id always shows
     * the notice and records the new id. A repeated id is checked against the stored first-show
     * day.
     */
    @Override
    public void show() {
        // 这里根据接口返回的serviceMessageId来准确区分不同的公告
        boolean isShow = true;
        String oldServiceMessageId = NoticeShowStatus.getServiceMessageId();
        // Both conditions must hold for the notice to count as already seen. SERVICE_MESSAGE_ID is
        // dereferenced here, so it must not be null whenever a stored id exists.
        if (!DataUtils.isNullString(oldServiceMessageId) && SERVICE_MESSAGE_ID.equals(oldServiceMessageId)) {
            Calendar currentCalendar = Calendar.getInstance();
            int year = currentCalendar.get(Calendar.YEAR);
            int month = currentCalendar.get(Calendar.MONTH);
            int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
            // clear() resets every field, including hour, minute, second and millisecond, so after
            // set(year, month, day) the calendar holds midnight of today; for example,
            // 14:35:20.123 becomes 00:00:00.000 of the same date. Because of this, compareTo
            // against a first-show calendar stored in the same midnight form tests for the same
            // day rather than the same instant.
            currentCalendar.clear();
            // 修改时间格式为从日期那一天开始
            currentCalendar.set(year, month, day);
            final Calendar firstShowCalendar = NoticeShowStatus.getFirstShowTime();
            if (null != firstShowCalendar) {
                // compareTo returns 0 only when both calendars hold the same millisecond, so a
                // stored value that is not today's midnight counts as a different day.
                if (currentCalendar.compareTo(firstShowCalendar) == 0) {
                    // 如果当前时间==首次显示的时间，就需要判断是否设置了今日不再显示
                    isShow = NoticeShowStatus.isTodayNotShow();
                    if (isShow) {
                        NoticeShowStatus.updateNoticeMessageStatus();
                    }
                } else {
                    // 如果当前时间!=首次显示的时间，说明是第一天显示
                    NoticeShowStatus.updateNoticeMessageStatus(currentCalendar);
                }
            } else {
                // 如果首次显示的时间是空，说明是第一天显示
                NoticeShowStatus.updateNoticeMessageStatus(currentCalendar);
            }
        } else {
            // 如果公告id都没有或者公告id变了，说明接口更新过新的公告了，直接更新一下公告id
            NoticeShowStatus.updateNoticeMessageStatus(SERVICE_MESSAGE_ID);
        }

        // When isShow is false the base show is never called, so the window stays hidden.
        if (isShow) {
            super.show();
        }
    }

    /**
     * Text notices need both setTextNoticeTitle and setContent before showing, image notices need
     * only setContent, and setJumpUrl is optional.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * 公告id
         */
        private final String SERVICE_MESSAGE_ID;

        /**
         * 公告类型
         * <p>
         * {@link #NOTICE_TYPE_TEXT}：文字弹窗
         * {@link #NOTICE_TYPE_IMAGE}：图片弹窗
         */
        private final int NOTICE_TYPE;

        /**
         * 这个Dialog必须要先设置{@link #setContent(String)} 方法
         * 才可以展示出来，作为这个的标识
         */
        private boolean mIsSetContent = false;

        /**
         * 图片公告 - 图片框
         */
        private final ImageView mIvNoticeImage;

        /**
         * 图片公告 - 图片资源地址
         */
        private String mNoticePicUrl;

        /**
         * 跳转链接
         */
        private String mJumpUrl;

        /**
         * 文字公告 - 公告标题
         */
        private final DrawableTextView mTvTextNoticeTitle;

        /**
         * 文字公告 - 公告内容
         */
        private final TextView mTvTextNoticeContent;

        /**
         * 这个Dialog必须要先设置{@link #setTextNoticeTitle(int, String)} 方法
         * 因为该方法只有文字公告需要设置
         * 才可以展示出来，作为这个的标识
         */
        private boolean mIsSetTitle = false;

        /**
         * noticeType is stored unchecked. NOTICE_TYPE_TEXT shows the text area, and every other
         * int, not only NOTICE_TYPE_IMAGE, shows the image view. The dialog fills the window, dims
         * the background to 0.3 and ignores touches outside it; the close button is wired here.
         */
        public Builder(Activity activity, String serviceMessageId, int noticeType) {
            super(activity);

            SERVICE_MESSAGE_ID = serviceMessageId;
            NOTICE_TYPE = noticeType;

            setContentView(R.layout.layout_notice_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setCanceledOnTouchOutside(false);
            setGravity(Gravity.FILL);
            setBackgroundDimAmount(0.3f);

            mIvNoticeImage = findViewById(R.id.iv_notice_image);
            mTvTextNoticeTitle = findViewById(R.id.tv_text_notice_title);
            mTvTextNoticeContent = findViewById(R.id.tv_text_notice_content);

            setOnClickListener(R.id.iv_close_dialog);

            if (noticeType == NOTICE_TYPE_TEXT) {
                mIvNoticeImage.setVisibility(View.GONE);
                setVisibility(R.id.ll_text_notice_area, View.VISIBLE);
            } else {
                mIvNoticeImage.setVisibility(View.VISIBLE);
                setVisibility(R.id.ll_text_notice_area, View.GONE);
            }
        }

        /**
         * 设置文字公告标题
         *
         * @param level 等级
         * @param title 标题
         */
        public Builder setTextNoticeTitle(int level, String title) {
            Drawable drawable;
            // Levels 3 and 2 get their own tag icons. Any other level, including 0 or negative
            // values, falls back to the level-one icon.
            if (level == 3) {
                drawable = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_mes_level_three_tag);
            } else if (level == 2) {
                drawable = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_mes_level_two_tag);
            } else {
                drawable = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_mes_level_one_tag);
            }
            // setCompoundDrawables draws with the drawable's own bounds, which are empty until
            // set, so without this line the tag icon would take up no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTextNoticeTitle.setCompoundDrawables(drawable, null, null, null);

            // A null or empty title shows a fixed default title, and mIsSetTitle is still set, so
            // show() accepts it.
            mTvTextNoticeTitle.setText(DataUtils.isNullString(title) ? "公告" : title);

            mIsSetTitle = true;
            return this;
        }

        /**
         * 设置公告内容
         *
         * @param content 1. 图片公告内容是图片的上传路径，拼接后展示，如果已包含该地址前缀，就不用拼接
         *                2. 文字公告内容就是公告文字
         */
        public Builder setContent(String content) {
            // Null or empty content returns before mIsSetContent is set, so a later Builder.show()
            // refuses to display.
            if (DataUtils.isNullString(content)) {
                return this;
            }
            mIsSetContent = true;

            // For image notices the content is treated as an address. Content that already
            // contains the storage base prefix is used as is; otherwise the prefix is placed in
            // front, so a relative path such as notice/a.png becomes the base prefix followed by
            // notice/a.png. The test is contains, not startsWith.
            if (NOTICE_TYPE == NOTICE_TYPE_TEXT) {
                mTvTextNoticeContent.setText(content);
            } else {
                /*
                  公告内容为图片公告的拼接处理
                 */
                if (content.contains("https://bucket.example/")) {
                    mNoticePicUrl = content;
                } else {
                    mNoticePicUrl = "https://bucket.example/" + content;
                }
            }

            return this;
        }

        /**
         * 设置跳转链接
         * <p>
         * 只有图片公告才会需要跳转链接
         */
        public Builder setJumpUrl(String jumpurl) {
            // Ignored for text notices and for null or empty links. Only when a link is accepted
            // does the image get a click listener, so a plain image notice does not react to taps.
            if (NOTICE_TYPE == NOTICE_TYPE_IMAGE && !DataUtils.isNullString(jumpurl)) {
                mJumpUrl = jumpurl;
                setOnClickListener(R.id.iv_notice_image);
            }

            return this;
        }

        @Override
        protected BaseDialog createDialog(Context context, int themeResource) {
            // The fields are read when this runs, so content set on the Builder afterwards does
            // not reach a dialog that was already created.
            return new NoticeDialog(context, themeResource,
                    SERVICE_MESSAGE_ID, NOTICE_TYPE,
                    mIvNoticeImage, mNoticePicUrl);
        }

        @Override
        public void show() {
            // Each guard stops with only a debug toast and leaves the dialog unshown.
            if (!mIsSetContent) {
                // 如果没有设置内容，暂停显示，提示内容
                ToastUtils.showDebug("错误: 公告弹窗必须设置公告内容才可以显示");
                return;
            }

            if (NOTICE_TYPE == NOTICE_TYPE_TEXT && !mIsSetTitle) {
                // 如果是文字公告，并且没有设置标题，暂停显示，提示内容
                ToastUtils.showDebug("错误: 文字公告弹窗必须设置公告标题才可以显示");
                return;
            }

            super.show();
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The close button dismisses directly. An image tap opens the jump link in WebActivity
            // only when a link is set and contains "http", then dismisses; any other tap does
            // nothing.
            if (viewId == R.id.iv_close_dialog) {
                dismiss();
            } else if (viewId == R.id.iv_notice_image && !DataUtils.isNullString(mJumpUrl) && mJumpUrl.contains("http")) {
                WebActivity.start(getActivity(), mJumpUrl);
                dismiss();
            }
        }
    }
}

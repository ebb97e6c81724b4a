/*
 * Shares one web link through the Umeng share board. start checks its inputs, styles a board from
 * app resources with WeChat, WeChat Moments and QQ entries, and on a tap checks that the chosen
 * app is installed before building a UMWeb with title, description and a thumbnail from iconRes.
 * Each share gets its own ShareListenerWrapper, which forwards at most one finishing callback to
 * the caller's OnShareListener. onActivityResult passes the host activity's results on to
 * UMShareAPI, and release frees it.
 */
package com.weltedor.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 友盟分享封装类
 */

public final class UmShare {

    /**
     * 开启分享操作
     *
     * @param activity 当前需要Activity对象
     * @param titleName  分享界面的标题
     * @param iconRes 分享显示的图标
     * @param shareTitle 分享的标题
     * @param shareDesc  分享的描述
     * @param shareUrl   分享的的URL
     * @param listener 分享监听
     */
    public static void start(final Activity activity, String titleName, int iconRes, final String shareTitle, final String shareDesc
            , final String shareUrl, final OnShareListener listener) {
        // A zero iconRes or an empty title, description or URL stops here with a debug-only toast,
        // and the listener is never called. Only titleName may be empty, since it falls back to
        // the default share title resource.
        if (iconRes==0||DataUtils.isNullString(shareTitle)||DataUtils.isNullString(shareDesc)||DataUtils.isNullString(shareUrl)) {
            ToastUtils.showDebug("错误: 分享资源未设置，无法发起分享");
            return;
        }

        String title = DataUtils.isNullString(titleName) ? activity.getString(R.string.str_default_share_title) : titleName;
        //分享界面的背景色
        int backgroundColor = OtherUtils.formatColorRes(activity, R.color.c_white);
        //pressColor 分享界面Item按压色
        int pressColor = OtherUtils.formatColorRes(activity, R.color.c_white_press);
        //分享界面的标题和Item文本色
        int textColor = OtherUtils.formatColorRes(activity, R.color.c_main_text_color);
        // The board style comes from color and string resources, with the status bar height taken
        // from the activity. The same background and press colors serve both the menu items and
        // the cancel button.
        final ShareBoardConfig config = new ShareBoardConfig()
                //状态栏高度
                .setStatusBarHeight(WindowUtils.getStatusBarHeight(activity))
                //整个分享界面的背景色
                .setShareboardBackgroundColor(OtherUtils.formatColorRes(activity, R.color.c_fcf5e9))
                //菜单背景色和按压色
                .setMenuItemBackgroundColor(backgroundColor, pressColor)
                //设置圆角半径
                .setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE, 10)
                //取消按钮的背景色和按压色
                .setCancelButtonBackground(backgroundColor, pressColor)
                //取消按钮的文本色
                .setCancelButtonTextColor(OtherUtils.formatColorRes(activity, R.color.c_common_color_one))
                //取消按钮的文本
                .setCancelButtonText(activity.getString(R.string.str_cancel_text))
                //标题的文本和分享列表的标题文本
                .setTitleText(title)
                //标题的文本色和分享列表的标题文本色
                .setTitleTextColor(textColor)
                //分享列表字体的颜色
                .setMenuItemTextColor(textColor)
                //指示器
                .setIndicatorVisibility(false);

        // Opening the board shares nothing by itself; the share is built and sent only inside the
        // click callback, once per tap.
        new ShareAction(activity)
                //设置分享的类型 微信、朋友圈和QQ，可自由扩展
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((shareBoardlistener, share_media) -> {
                    // QQ is checked through Tencent and both WeChat targets through OtherUtils.
                    // When the app is missing, a warning toast appears and the tap ends without a
                    // share or any listener call.
                    if (share_media==SHARE_MEDIA.QQ&&!Tencent.isSupportShareToQQ(activity)){
                        ToastUtils.show(Mode.WARN, "检测到您并未安装QQ，请先安装QQ再分享");
                        return;
                    }
                    if ((share_media==SHARE_MEDIA.WEIXIN||share_media==SHARE_MEDIA.WEIXIN_CIRCLE)&&!OtherUtils.isWeiXinAvailable(activity)){
                        ToastUtils.show(Mode.WARN, "检测到您并未安装微信，请先安装微信再分享");
                        return;
                    }
                    // The thumbnail is built from iconRes on every tap with the SCALE compression
                    // style. A fresh ShareAction targets only the tapped platform, and a new
                    // wrapper gives each share its own one-shot state.
                    UMImage umImage = new UMImage(activity, iconRes);
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;
                    //实例化总对象
                    UMWeb umWeb = new UMWeb(shareUrl);
                    //UMImage缩略图
                    umWeb.setThumb(umImage);
                    //设置标题
                    umWeb.setTitle(shareTitle);
                    //设置描述
                    umWeb.setDescription(shareDesc);
                    //开启分享操作
                    new ShareAction(activity).withMedia(umWeb)
                            // 分享平台
                            .setPlatform(share_media)
                            // 获取回调状态
                            .setCallback(new ShareListenerWrapper(listener))
                            .share();
                })
                .open(config);
    }

    /**
     * 响应回调结果
     * <p>
     * 友盟分享库中，需要集成该方法
     *
     * @param context     上下文对象
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        携带的数据信息
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // The hosting activity has to forward its onActivityResult here so the SDK can deliver
        // share and login results that come back through the activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放分享SDK资源
     *
     * @param context 上下文对象
     */
    public static void release(Context context) {
        UMShareAPI.get(context).release();
    }

    /**
     * 分享监听封装
     */
    private static final class ShareListenerWrapper implements UMShareListener {
        /**
         * Set to null after the first success, error or cancel, so duplicate SDK events are
         * ignored; a null listener passed in makes every event a no-op.
         */
        private OnShareListener mListener;

        public ShareListenerWrapper(OnShareListener listener) {
            mListener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mListener == null) {
                return;
            }
            mListener.onStart();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (mListener == null) {
                return;
            }
            mListener.onSucceed();
            mListener = null;
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The stack trace prints even when the listener is already gone.
            if (throwable != null) {
                throwable.printStackTrace();
            }

            if (mListener == null) {
                return;
            }
            mListener.onError(throwable);
            mListener = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (mListener == null) {
                return;
            }
            mListener.onCancel();
            mListener = null;
        }
    }

    /**
     * A class rather than an interface so it can carry the tips flag. Subclasses that override a
     * method without calling super lose that method's toast.
     */
    public static class OnShareListener {
        private final boolean IS_SHOW_TIPS;

        /**
         * 分享回调
         *
         * @param isShowTips 是否显示Tips
         */
        public OnShareListener(boolean isShowTips) {
            IS_SHOW_TIPS = isShowTips;
        }

        public void onSucceed() {
            // With isShowTips false, every callback here is silent.
            if (IS_SHOW_TIPS) {
                ToastUtils.show(Mode.SUCCESS, "分享成功");
            }
        }

        public void onError(Throwable error) {
            if (IS_SHOW_TIPS) {
                ToastUtils.show(Mode.ERROR, "分享失败");
            }
        }

        public void onCancel() {
            if (IS_SHOW_TIPS) {
                ToastUtils.show(Mode.WARN, "分享已取消");
            }
        }

        public void onStart() {

        }
    }
}

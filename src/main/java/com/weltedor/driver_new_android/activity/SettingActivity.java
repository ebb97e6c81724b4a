/*
 * Runs the settings screen: it shows the app cache size, keeps the personalized-recommendation
 * flag in SpUtils under "open_tuijian", and routes taps on its rows to other screens, the dialer,
 * sharing, cache clearing or logout. Logout clears the preferences and queues a message on
 * pushHandler, which re-enables Umeng push and then deletes the user's alias and role tags, using
 * the phone number read once in onCreate. Sharing first asks PermissionX for storage access and
 * then opens a Umeng share board. For that, UMShareAPI needs results forwarded in onActivityResult
 * and a release in onDestroy. Cache clearing reports back through cacheHandler after a one-second
 * delay.
 */
package com.weltedor.driver_new_android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.other.activity.WhiteActivity;
import com.weltedor.driver_new_android.old.event.StopEvent;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.network.CacheUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate. It shows the measured cache size, then a fixed
     * zero after a successful clear.
     */
    @BindView(R.id.huancun_tv)
    TextView huancunTv;
    /**
     * Mirrors the "open_tuijian" preference; every change of the switch writes "yes" or "no" back.
     */
    @BindView(R.id.switch_tuijian)
    SwitchCompat switchTuijian;
    /**
     * Read once in onCreate and kept for the life of the activity, so pushHandler can still use it
     * after logout has cleared SpUtils.
     */
    private String phone = "";;
    /**
     * Replaced on each share() call and passed to the ShareAction for the platform the user
     * picked.
     */
    private UMShareListener shareListener;

    // Re-enables push and removes the alias and tags of the logged-out user
    @SuppressLint("HandlerLeak")
    private final Handler pushHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; any other message does nothing.
            if (msg.what == 1) {
                PushAgent mPushAgent = PushAgent.getInstance(SettingActivity.this);
                // The alias is deleted only in the enable success callback, so if enabling fails
                // the alias stays and nothing is reported.
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        mPushAgent.deleteAlias(phone, "id", (success, message) -> {

                        });
                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
                // Runs right away rather than after enable succeeds, removing the three role tags;
                // the result is ignored.
                mPushAgent.getTagManager().deleteTags((TagManager.TCallBack) (isSuccess, result) -> {
                }, "driver", "captain", "car");

            }
        }
    };


    /**
     * what 1 means clearAllCache returned normally and what 2 means it threw; both close the
     * loading indicator.
     */
    @SuppressLint("HandlerLeak")
    private final Handler cacheHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyApplication.dismissLoading();
                    // Shows a fixed zero instead of measuring the cache directory again.
                    huancunTv.setText("0.0KB");

                    break;
                case 2:
                    MyApplication.dismissLoading();
                    break;
            }
        }
    };


    @Override
    public int setBaseView() {
        return R.layout.activity_setting;
    }


    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "设置";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, results coming back from the chosen share platform would not
        // reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Appending "" makes the value non-null; if getString returns null, phone becomes the text
        // "null".
        phone = SpUtils.getString("phone") + "";
        // Measures the app's internal cache directory. If CacheUtils throws, the exception is
        // printed and the text view keeps its layout text.
        File file_huanc = new File(getCacheDir().getPath());
        try {
            String size_data = CacheUtils.getCacheSize(file_huanc);
            huancunTv.setText(size_data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String openTuijian = SpUtils.getString("open_tuijian");
        // Any stored value other than exactly "no", including a missing key, shows the switch on.
        // For example, null gives checked == true.
        switchTuijian.setChecked(!"no".equals(openTuijian));
        // The listener is attached after setChecked, so setting the initial state does not show a
        // toast or rewrite the preference.
        switchTuijian.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                ToastUtil.showShortToast(this, "您已开启个性化推荐");
                SpUtils.putString("open_tuijian", "yes");
            } else {
                ToastUtil.showShortToast(this, "您已关闭个性化推荐");
                SpUtils.putString("open_tuijian", "no");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the Umeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }


    /**
     * Nine view ids are routed here by SettingActivity_ViewBinding, which switches on the id of
     * the clicked view.
     */
    @OnClick({R.id.setting_share_ll, R.id.setting_kefu_ll, R.id.setting_yijian_ll, R.id.setting_aboutus_ll
            , R.id.setting_clear_ll, R.id.login_out_btn, R.id.tv_zhuxiao, R.id.tv_modify_set, R.id.tv_guiji_guanli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_set:
                Intent intent = new Intent(this, ModidyPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);

                break;
            case R.id.tv_zhuxiao:
                startActivity(new Intent(this, ZhuxiaoActivity.class));
                break;
            case R.id.tv_guiji_guanli:
                startActivity(new Intent(this, WhiteActivity.class));
                break;
            case R.id.setting_yijian_ll:
                startActivity(new Intent(mContext, YiJianActivity.class));
                break;
            case R.id.setting_kefu_ll:
                callHotline();
                break;
            case R.id.login_out_btn:
                // The confirm callback runs these steps in order; if any throws, the stack trace
                // is printed and the later steps, including finish, are skipped.
                new ConfirmDialog(mContext, "你确定要退出账号?", (v, s) -> {
                    try {
                        SpUtils.clear();
                        // Only queues the message; the push cleanup runs on the main looper after
                        // this callback returns.
                        sendPushHandlerMessage();
                        // SpUtils.clear above wiped "isagree", so it is written back to "true"
                        // here.
                        SpUtils.putString("isagree", "true");
                        // Posts a StopEvent tagged MAIN_ACTIVITY before leaving for the login
                        // screen.
                        EventBus.getDefault().post(new StopEvent(StopEvent.MAIN_ACTIVITY));
                        finish();
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case R.id.setting_share_ll:
                // share() runs only when every requested permission is granted; a denial shows a
                // toast instead.
                PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启",
                                "暂不开启"))
                        .request((allGranted, grantedList, deniedList) ->{
                            if (allGranted) {
                                share();
                            }else{
                                ToastUtil.showToast(this,"您拒绝了存储权限，导致无法分享");
                            }
                        });

                break;
            case R.id.setting_aboutus_ll:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.setting_clear_ll:
                // The cache is cleared before the loading indicator appears. The result message is
                // then delivered 1000 ms later, so a successful clear shows the indicator for
                // about a second. If clearing throws, showLoading is never called and what 2 just
                // dismisses.
                Message message = new Message();
                try {
                    CacheUtils.clearAllCache(getApplicationContext());
                    MyApplication.showLoading(mContext, "清除中");
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                cacheHandler.sendMessageDelayed(message, 1000);
                break;
        }
    }





    // Opens the share board and shares the download page to the chosen platform
    private void share() {
        shareListener = new ShareResultListener();
        // The board offers three platforms. The click callback builds the web card and starts a
        // second ShareAction aimed only at the platform that was tapped.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    UMWeb web = new UMWeb("https://freight.example/down/");
                    UMImage image = new UMImage(SettingActivity.this, R.drawable.share_icon);
                    // Asks Umeng to scale the thumbnail image rather than use its default
                    // compression.
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    web.setTitle("我们都用这个平台找货！");
                    web.setDescription("货多，运费有保障");
                    web.setThumb(image);
                    new ShareAction(SettingActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(shareListener).share();

                }).open();
    }


    // Opens the dialer with the customer service hotline
    private void callHotline() {
        String hotline = "01012345678";
        if (TextUtils.isEmpty(hotline)) {
            ToastUtil.showToast(mContext, "号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and waits for the user to
            // place the call.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + hotline);
            intent.setData(data);
            startActivity(intent);
        }
    }






    /**
     * Turns each share outcome into a toast; onStart is deliberately left without one.
     */
    private class ShareResultListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(SettingActivity.this, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(SettingActivity.this, "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(SettingActivity.this, "分享已取消");

        }
    }



    private void sendPushHandlerMessage() {
        // obtainMessage(1) takes a pooled Message with what == 1, the only value pushHandler acts
        // on.
        pushHandler.sendMessage(pushHandler.obtainMessage(1));
    }
}

/*
 * Shows a full-screen launch page that, once the user has accepted the user agreement and privacy
 * policy, fades in two slogan images and then opens the main page or the login page depending on
 * login state. Acceptance is read from AppAgreementStatus; when it is not 1, a PrivacyPolicyDialog
 * is shown and its answer arrives through status(), which either starts the same flow and records
 * consent with the AMap location, map and search SDKs, or closes the page. mAnimatorSet is shared
 * by the slogan fade and the launch-ad fade, so the later one must strip listeners from and cancel
 * the earlier one. The launch-ad path replaces the slogan jump with a skip button and a two-step
 * countdown that ends on the main page.
 */
package com.weltedor.driver_new_android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.PrivacyPolicyDialog;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;

@Deprecated
public class SplashActivity extends BaseActivity implements PrivacyPolicyDialog.OnStatusListener {

    // 生日启动页区域
    private ConstraintLayout mClBirthdaySplashArea;

    //  启动页 Slogan1
    private ImageView mIvSloganFirst;
    //  启动页 Slogan2
    private ImageView mIvSloganSecond;

    //  启动广告图
    private ImageView mIvAdView;

    //  跳转按钮
    private ShapeTextView mTvJumpTime;

    //  调试标签
    private TextView mTvDebugTag;

    //  动画集合
    private AnimatorSet mAnimatorSet;

    //  计数
    private int mCountTime;

    //  是否可以继续
    private boolean mCanContinue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mIvSloganFirst = findViewById(R.id.iv_slogan_first);
        mIvSloganSecond = findViewById(R.id.iv_slogan_second);
        mIvAdView = findViewById(R.id.iv_ad_view);
        mTvJumpTime = findViewById(R.id.tv_jump_time);
        mTvDebugTag = findViewById(R.id.tv_debug_tag);
        mClBirthdaySplashArea = findViewById(R.id.cl_birthday_splash_area);

        // The skip button clears mCanContinue so any further countDown call returns without
        // posting another tick. It then opens the main page whatever the login state is.
        mTvJumpTime.setOnClickListener((view) -> {
            mCanContinue = false;
            removeCallbacks();
            jumpPage(true);
        });
    }

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        showDebugInfo();
        // Status 1 means the agreement was accepted on an earlier launch, so the dialog is
        // skipped. Any other value shows the dialog and waits for status().
        if (AppAgreementStatus.getAgreementStatus() == 1) {
            initApp();
        } else {
            PrivacyPolicyDialog.Builder agreement = new PrivacyPolicyDialog.Builder(getContext());
            agreement.setUserAgreementUrl("https://app.example/weixin/agreement/U-S-A.html").setPrivacyPolicyUrl("https://app.example/weixin/agreement/privacy.html").setOnStatusListener(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel() because cancelling an AnimatorSet still delivers
        // onAnimationEnd. That callback would otherwise post a page jump for an activity that is
        // being destroyed.
        super.onDestroy();
        mCanContinue = false;
        if (mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // Hides both the status bar and the navigation bar and lets the layout draw under them, so
        // the splash fills the screen.
        return ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false);
    }

    private void initApp() {
        // Saving 1 here makes the next launch skip the dialog, whether initApp was reached from
        // the stored status or from the dialog's agree answer.
        AppAgreementStatus.setAgreementStatus(1);
        // With the 500 ms post delay added to the slogan timing, the page changes about 2750 ms
        // after this call.
        startSloganAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 已登录进入首页，否则进入登录页
                postDelayed(() -> jumpPage(UserInfoData.isLogin(getContext())), 500);
            }
        });
    }

    private void getLaunchAd() {
    }

    private void showAd(String adUrl) {
        mIvAdView.setVisibility(View.VISIBLE);
        // If the image fails to load, the ad is dropped and the main page opens at once. On
        // success the ad fades in and the countdown starts.
        GlideUtils.glideShowImageWithListener(getContext(), adUrl, new ImageViewTarget<Drawable>(mIvAdView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                jumpPage(true);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                mIvAdView.setImageDrawable(resource);
                // Listeners are stripped before cancelling so the slogan set's onAnimationEnd does
                // not fire and jump away while the ad is showing.
                if (mAnimatorSet != null) {
                    mAnimatorSet.removeAllListeners();
                    mAnimatorSet.cancel();
                }
                mAnimatorSet = new AnimatorSet();
                // Visibility is read once so the end listener hides the debug tag only when this
                // set actually faded it out.
                final int debugTagVisibility = mTvDebugTag.getVisibility();
                ObjectAnimator adAlpha = ObjectAnimator.ofFloat(mIvAdView, "alpha", 1.0f);
                AnimatorSet.Builder builder = mAnimatorSet.play(adAlpha);
                if (debugTagVisibility == View.VISIBLE) {
                    ObjectAnimator debugAlpha = ObjectAnimator.ofFloat(mTvDebugTag, "alpha", 0.0f);
                    builder.with(debugAlpha);
                }
                mAnimatorSet.setDuration(250);
                mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (debugTagVisibility == View.VISIBLE) {
                            mTvDebugTag.setVisibility(View.GONE);
                        }
                        // Starting at 2, the ticks show "跳过 1s" and then "跳过 0s", and the button
                        // becomes unclickable at 0. The third tick jumps to the main page about 3
                        // s after the fade ends.
                        mCountTime = 2;
                        mCanContinue = true;
                        mTvJumpTime.setText("跳过 2s");
                        mTvJumpTime.setVisibility(View.VISIBLE);
                        countDown();
                    }
                });
                mAnimatorSet.start();
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                // A null resource leaves the image already shown rather than being set on the
                // view.
                if (resource != null) {
                    mIvAdView.setImageDrawable(resource);
                }
            }
        });
    }

    private void getUserDateOfBirth() {
    }

    private void countDown() {
        // After skip or onDestroy has cleared mCanContinue, no new tick is posted.
        if (!mCanContinue) {
            return;
        }
        postDelayed(() -> {
            try {
                // Each tick decrements the count and reposts itself. Only the tick that finds the
                // count already at 0 leaves the page.
                if (mCountTime > 0) {
                    mCountTime--;
                    if (mCountTime == 0) {
                        mTvJumpTime.setClickable(false);
                    }
                    mTvJumpTime.setText("跳过 " + mCountTime + "s");
                    countDown();
                } else {
                    jumpPage(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    /**
     * 播放 Slogan 动画
     */
    private void startSloganAnimator(Animator.AnimatorListener listener) {
        ObjectAnimator firstAlpha = ObjectAnimator.ofFloat(mIvSloganFirst, "alpha", 1.0f);
        ObjectAnimator secondAlpha = ObjectAnimator.ofFloat(mIvSloganSecond, "alpha", 1.0f);
        mAnimatorSet = new AnimatorSet();
        // before() starts the second slogan only after the first ends. setDuration gives each
        // child 900 ms, and the 450 ms start delay comes before both, so the listener's
        // onAnimationEnd fires about 2250 ms after start().
        mAnimatorSet.play(firstAlpha).before(secondAlpha);
        mAnimatorSet.setDuration(900);
        mAnimatorSet.setStartDelay(450);
        mAnimatorSet.addListener(listener);
        mAnimatorSet.start();
    }

    /**
     * 页面跳转
     *
     * @param isMain 是否跳转首页
     */
    private void jumpPage(boolean isMain) {
        // true opens MainActivity and false opens the login page. finish() then removes the splash
        // so Back cannot return to it.
        if (isMain) {
            MainActivity.start(getContext());
        } else {
            startActivity(LoginActivity.class);
        }
        finish();
    }

    private void showDebugInfo() {
        String debugInfo = OtherUtils.showDebugInfo("release", 222, "3.1.20", "2024-06-11 14:19:19");
        mTvDebugTag.setText("司机端 "+debugInfo);
        // The tag text is built but the tag stays hidden, so the debug fade-out in showAd runs
        // only if the tag was made visible elsewhere.
        mTvDebugTag.setVisibility(View.GONE);
    }

    @Override
    public void status(boolean isAgree) {
        // Agreeing starts the slogan flow, then tells the location, map and search SDKs that the
        // privacy notice was shown and accepted. Declining closes the splash.
        if (isAgree) {
            initApp();
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            //同意隐私政策规则之后再初始化SDK
            MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
            //设置提示所有内容已知服务中是进行设置
            ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
        } else {
            finish();
        }
    }
}

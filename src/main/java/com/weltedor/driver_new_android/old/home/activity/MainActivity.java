/*
 * Hosts a bottom tab bar and a ViewPager kept in step with each other, and listens to EventBus
 * events while it exists. On each resume, if the "openShop" preference allows, it reads the
 * clipboard and passes it to check. That method clears the clipboard, decrypts a share code made
 * of a fixed prefix, ciphertext and a bracketed title, and shows a dialog that can open a car
 * detail page. Subscriber methods switch pages, toggle an unread dot on tab 1 and finish the
 * activity when asked.
 */
package com.weltedor.driver_new_android.old.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.LoginEvent;
import com.weltedor.driver_new_android.old.event.StopEvent;
import com.weltedor.driver_new_android.event.UpdateMesEvent;
import com.weltedor.driver_new_android.old.pop.DialogSharePin;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.old.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Tab index 1 carries the unread badge driven by updateMes.
     */
    private CommonTabLayout stlBottomTab;
    private ViewPager content;
    private ConstraintLayout mainView;

    //分享口令的dialog
    private DialogSharePin dialogSharePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);

        initControl();

        initTabAndViewPager();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefixing "" turns a null result into the text "null", which matches neither test. For
        // example, "1", "01" or "0" pass, while "2" or "00" do not.
        String openShop = "" + SharedPreferenceUtils.getString("openShop");
        if (openShop.contains("1") || "0".equals(openShop)) {
            try {
                // Posting defers the clipboard read until the decor view runs its queued work on
                // the main thread.
                getWindow().getDecorView().post(() -> {
                    String primaryClip = ClipboardUtils.getPrimaryClip(getContext());
                    check(primaryClip);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initControl() {
    }

    private void initTabAndViewPager() {
        stlBottomTab = findViewById(R.id.ctl_bottom_tab);
        // Together with the tab listener below, this gives two-way sync: swiping moves the tab
        // highlight, and tapping a tab moves the pager.
        content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int viewPagerPosition) {
                stlBottomTab.setCurrentTab(viewPagerPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        stlBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Only neighbouring pages animate. Going from page 0 to 1 gives a distance of 1
                // and a smooth scroll. Going from 0 to 3 gives 3 and an instant jump.
                int tabCount = Math.abs(position - content.getCurrentItem());

                content.setCurrentItem(position, tabCount < 2);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on teardown so its window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        // 分享口令Dialog
        if (dialogSharePin != null && dialogSharePin.isShowing()) {
            dialogSharePin.dismiss();
        }


    }

    private void showGonggao(){

    }

    /**
     * 检查分享的口令
     */
    private void check(String aClip) {

        // 清除分享内容，避免重复弹出
        ClipboardUtils.clear(getContext());
        // The clipboard is cleared before any test, so even text that is not a share code is
        // removed.
        if (TextUtils.isEmpty(aClip)) {
            return;
        }

        if (!aClip.startsWith("【路路盈】")) {
            return;
        }

        int start = aClip.indexOf("「");
        int end = aClip.indexOf("」");
        // The prefix is five characters, so start > 5 demands at least one ciphertext character.
        // For "【路路盈】abc「Title」", start is 8 and end is 14, giving the ciphertext "abc" and the
        // title "「Title」" with its brackets kept.
        if (start > 5 && end > start) {
            String subString = aClip.substring(5, start);
            String title = aClip.substring(start, end + 1);
            String content = AESUtils.decrypt(AESUtils.KEY, AESUtils.IV_STRING, subString);

            if (!content.contains("-")) {
                return;
            }
            // The text must split into exactly four parts: num, id, desc and describe. A part
            // containing "-" gives more than four. A trailing empty part is dropped by split, so
            // "a-b-c-" gives three and is rejected.
            if (content.split("-").length != 4) {
                return;
            }
            String num = "" + content.split("-")[0];
            String id = "" + content.split("-")[1];
            String desc = "" + content.split("-")[2];
            String describe = "" + content.split("-")[3];

            // Any earlier share dialog is closed first, so at most one is on screen.
            if (dialogSharePin != null && dialogSharePin.isShowing()) {
                dialogSharePin.dismiss();
            }
            dialogSharePin = new DialogSharePin(getContext(), title, desc, describe, which -> {
                //查看车辆详情
                if (2 == which) {
                    startActivity(new Intent(getContext(), NewCarDetailActivity.class).putExtra("id", id).putExtra("num", num));
                }
            });

            // Posted so the decor view is laid out before showAtLocation uses it as the anchor.
            getWindow().getDecorView().post(() -> dialogSharePin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0));
        }

    }


    @Override
    protected boolean isAddContactCustomerFloat() {
        return true;
    }

    @Override
    protected boolean isStatusBarImmersion() {
        return false;
    }

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logMain(LoginEvent loginEvent) {
        // Type "message" selects page 1 and "yundan" selects page 3; any other type is ignored.
        if ("message".equals(loginEvent.getType())) {
            if (content != null) {
                content.setCurrentItem(1);
            }
        } else if ("yundan".equals(loginEvent.getType())) {
            if (content != null) {
                content.setCurrentItem(3);
            }
        }

    }

    //是否有未读数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMes(UpdateMesEvent updateMesEvent) {
        // Only the exact strings "false" and "true" act. Any other value leaves the badge as it
        // was.
        if ("false".equals(updateMesEvent.getRead())) {
            stlBottomTab.hideMsg(1);
        } else if ("true".equals(updateMesEvent.getRead())) {
            // Shows a 10dp red dot on tab 1, shifted by the given margins.
            stlBottomTab.showDot(1);
            stlBottomTab.setMsgMargin(1, -7, 3);
            MsgView msgView = stlBottomTab.getMsgView(1);
            msgView.setBackgroundColor(0xFFFE0000);
            UnreadMsgUtils.setSize(msgView, WindowUtils.dp2px(getContext(), 10));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopEvent stopEvent) {
        // Events naming other pages leave this activity open.
        if (stopEvent.getPage() == StopEvent.MAIN_ACTIVITY) {
            finish();
        }
    }

}

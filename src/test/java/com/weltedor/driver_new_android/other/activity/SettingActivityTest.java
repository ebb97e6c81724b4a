package com.weltedor.driver_new_android.other.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.fragment.OpinionsAndSuggestionsListFragment;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The settings screen: logging out, and the pages it opens (about, track permission, suggestions).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String DRIVER = "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\"}";

    @Test
    public void logOutClearsTheUserAndReturnsToLogin() {
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\"}", LoginDataBean.class));
        // Robolectric answers each unbindService with onServiceDisconnected, whose handler in
        // logOut unbinds again, endlessly; the track service is left unbound here instead.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadOrderDataService.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.btn_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.weltedor.tools.R.id.tv_common_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfoData.isLogin(settings));
        assertEquals("", UserInfoData.getUserId());
    }

    @Test
    public void aboutShowsTheVersionOpensItsPagesAndCopiesTheFilingNumber() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), "关于我们");
        AboutActivity about = follow(settings, AboutActivity.class);
        View page = about.getWindow().getDecorView();
        assertTrue(texts(page).contains("当前版本 1.0"));

        tap(page, "公司介绍");
        assertEquals("file:///android_asset/about_us.html", started(about, WebActivity.class).getStringExtra("url"));
        about.getAssets().open("about_us.html").close();
        tap(page, "备案号：示例ICP备00000000号");
        assertEquals("https://beian.miit.gov.cn/", started(about, WebActivity.class).getStringExtra("url"));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("备案号：示例ICP备00000000号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void trackPermissionPageAsksForTheBatteryExemptionAndGuidesToBackgroundRunning() {
        SettingActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), "轨迹权限设置");
        WhiteActivity white = follow(settings, WhiteActivity.class);
        View page = white.getWindow().getDecorView();

        tap(page, "快速设置");
        ShadowActivity.IntentForResult request = shadowOf(white).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        // The user allows it in the system's prompt.
        shadowOf((PowerManager) white.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(white.getPackageName(), true);
        shadowOf(white).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(texts(page).contains("已开启"));

        tap(page, "去设置");
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(guide).contains("为避免运单轨迹异常问题，建议您为速运通司机端开启后台运行权限。"));
        tap(guide, "确定");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(white).getNextStartedActivity().getAction());
    }

    @Test
    public void suggestionsAreListedByStateSubmittedAndEdited() {
        BackendServer server = signIn("ticket-driver-1001", DRIVER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.getWindow().getDecorView(), "意见建议");
        OpinionsAndSuggestionsActivity mine = follow(settings, OpinionsAndSuggestionsActivity.class);
        RecyclerView pending = suggestions(mine, 0);
        RecyclerView handled = suggestions(mine, 1);
        assertTrue(texts(pending).contains("希望货源大厅能按装货时间排序"));
        assertTrue(texts(handled).containsAll(List.of("运费到账能否推送提醒", "已在新版本中加入到账提醒，感谢您的建议")));

        tap(mine.getWindow().getDecorView(), "提交新建议");
        SubmitSuggestionsActivity submit = follow(mine, SubmitSuggestionsActivity.class);
        tap(submit.getWindow().getDecorView(), "提交");
        assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.et_suggestions_info)).setText("希望增加夜间模式");
        tap(submit.getWindow().getDecorView(), "提交");
        waitFor(submit::isFinishing);
        assertEquals("提交成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        // Event 1017 reloads the lists: the new suggestion heads the pending one.
        waitFor(() -> texts(pending).contains("希望增加夜间模式"));

        pending.getChildAt(0).findViewById(R.id.iv_modify_proposal).performClick();
        SubmitSuggestionsActivity edit = follow(mine, SubmitSuggestionsActivity.class);
        EditText text = edit.findViewById(R.id.et_suggestions_info);
        assertEquals("希望增加夜间模式", text.getText().toString());
        text.setText("希望增加夜间模式和大字号");
        tap(edit.getWindow().getDecorView(), "提交");
        waitFor(() -> texts(pending).contains("希望增加夜间模式和大字号"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store.list("proposals").size());
    }

    private static SettingActivity openSettings() {
        signIn("ticket-driver-1001", DRIVER);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The list of one tab (0 pending, 1 handled) of "my suggestions". */
    private static RecyclerView suggestions(OpinionsAndSuggestionsActivity mine, int handleState) {
        for (Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OpinionsAndSuggestionsListFragment && tab.requireArguments().getInt("handleState") == handleState) {
                return tab.requireView().findViewById(R.id.rv_suggestions_list);
            }
        }
        throw new AssertionError("no tab " + handleState);
    }
}

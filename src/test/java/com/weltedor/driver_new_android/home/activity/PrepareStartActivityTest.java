/*
 * Tests the launch path that starts at PrepareStartActivity. On a first start its privacy dialog
 * shows: agreeing leads through SplashLoginActivity to LoginActivity, declining finishes the
 * launcher with nothing started, and the privacy link opens WebActivity. A stored user with the
 * agreement already given goes through SplashLoginActivity to MainActivity. The follow helper
 * builds whatever activity the previous one started. The @After hook clears NetUtils' static
 * instance so the next test's Application installs its own.
 */
package com.weltedor.driver_new_android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.flyco.tablayout.CommonTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * The program's start: the launcher's privacy dialog, then the login screen or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareStartActivityTest {

    /**
     * Each test stands for a fresh start of the app, but NetUtils keeps the first Application's
     * token listener for the life of the JVM; cleared so the next test's Application sets it.
     */
    @After
    public void endTheProcess() throws Exception {
        // The field is private and static, so it is reached by reflection under the name
        // mNetUtils; renaming it in NetUtils breaks this hook.
        Field netUtils = NetUtils.class.getDeclaredField("mNetUtils");
        netUtils.setAccessible(true);
        netUtils.set(null, null);
    }

    @Test
    public void agreeingOpensTheLoginScreen() {
        // setup runs the lifecycle through resume, so the privacy dialog is already the latest
        // dialog when it is read.
        Activity launcher = Robolectric.buildActivity(PrepareStartActivity.class).setup().get();
        Dialog privacyDialog = ShadowDialog.getLatestDialog();
        assertTrue(privacyDialog.isShowing());

        privacyDialog.findViewById(com.weltedor.tools.R.id.tv_agree_policy).performClick();

        // Agreeing stores status 1, the same value the stored-user test sets to start without the
        // dialog.
        assertEquals(1, AppAgreementStatus.getAgreementStatus());
        // Two hops: the launcher starts the splash screen, which starts LoginActivity for a user
        // with no stored login.
        Activity login = follow(follow(launcher, SplashLoginActivity.class), LoginActivity.class);
        TextView appName = login.findViewById(R.id.tv_now_app_name);
        assertEquals("司机端", appName.getText().toString());
    }

    @Test
    public void decliningClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(PrepareStartActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(com.weltedor.tools.R.id.tv_disagree_policy).performClick();

        assertTrue(launcher.isFinishing());
        // Declining starts nothing.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensItsPage() {
        Activity launcher = Robolectric.buildActivity(PrepareStartActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(com.weltedor.tools.R.id.tv_content_privacy_policy);
        Spanned text = (Spanned) content.getText();

        // The second link of the text is the privacy policy.
        text.getSpans(76, 77, ClickableSpan.class)[0].onClick(content);

        // The page opened by the span is a WebActivity whose address arrives in the "url" extra.
        Intent web = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/weixin/agreement/privacy.html", web.getStringExtra("url"));
    }

    @Test
    public void storedUserStartsOnTheMainScreenWithFourTabs() {
        // The backend is started here because this path reaches MainActivity, whose start sends
        // requests.
        BackendServer.start();
        AppAgreementStatus.setAgreementStatus(1);
        // A stored ticket and login data with userType 1 make a signed-in driver, so the splash
        // leads to MainActivity instead of LoginActivity.
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        Activity launcher = Robolectric.buildActivity(PrepareStartActivity.class).setup().get();

        Activity main = follow(follow(launcher, SplashLoginActivity.class), MainActivity.class);

        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("货源", tabs.getTitleView(0).getText().toString());
        assertEquals("消息", tabs.getTitleView(1).getText().toString());
        assertEquals("运单", tabs.getTitleView(2).getText().toString());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());
        // The start tab of a driver is his waybills.
        assertEquals(2, tabs.getCurrentTab());
    }

    /**
     * Starts the activity the given one started, as the system would.
     */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Idling first runs posted work, so starts that happen after a post are already recorded;
        // idling after setup lets the new activity's posted work run before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The started intent is passed to buildActivity, so the new activity sees its extras.
        Activity next = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }
}

package com.weltedor.driver_new_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.PrepareStartActivity;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/**
 * Starts the program under Robolectric as the manifest declares it (MyApplication, then the
 * launcher) and drives it as far as its own flow goes: the privacy dialog, agreeing, the login
 * screen; then the seeded driver signs in with the SMS code the backend stand-in texts him, and
 * the main screen opens with its tabs.
 * Each screen is saved as target/screens/NAME.png and its visible texts are printed.
 * Run: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    private static final File SCREENS = new File("target/screens");
    private static final String[] TAB_NAMES = {"supply", "messages", "waybills", "my"};

    @Test
    public void run() throws Exception {
        // The backend stand-in (stubs/server) the app's requests reach through the hosts file.
        // As on a device, unbindService doesn't call onServiceDisconnected (the main screen's
        // track-service connection unbinds again there, which would never end).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        BackendServer server = BackendServer.start();

        // First start: the launcher shows the privacy dialog.
        Activity launcher = Robolectric.buildActivity(PrepareStartActivity.class).setup().get();
        Dialog privacyDialog = ShadowDialog.getLatestDialog();
        show("01_privacy_dialog", privacyDialog.getWindow().getDecorView());

        // Agreeing goes on to the login screen.
        privacyDialog.findViewById(com.weltedor.tools.R.id.tv_agree_policy).performClick();
        Activity login = follow(follow(launcher, SplashLoginActivity.class), LoginActivity.class);
        show("02_login", login.getWindow().getDecorView());

        // The seeded driver signs in with the SMS code the stand-in texts him (printed in its log).
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.btn_get_verification_code).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (server.store.lastCode("13800000001") == null && System.currentTimeMillis() < end) {
            settle();
        }
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(server.store.lastCode("13800000001"));
        login.findViewById(R.id.ll_agreement_area).performClick();
        show("03_login_filled", login.getWindow().getDecorView());
        login.findViewById(R.id.btn_submit_login).performClick();
        while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end + 20000) {
            settle();
        }
        Activity main = follow(login, MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            settle();
            if (i == 0) {
                // The supply hall fills once the location prompt is answered; "later" uses the
                // last stored position.
                answer("位置信息授权", "稍后");
            }
            show("04_main_tab" + i + "_" + TAB_NAMES[i], main.getWindow().getDecorView());
        }
    }

    /** Taps the button with this text in the shown dialog that says the given text. */
    private static void answer(String dialogText, String button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            if (dialog.isShowing() && texts.contains(dialogText)) {
                ArrayList<View> buttons = new ArrayList<>();
                root.findViewsWithText(buttons, button, View.FIND_VIEWS_WITH_TEXT);
                buttons.get(0).performClick();
                settle();
                return;
            }
        }
    }

    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        Activity next = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /**
     * Lets the main thread run what was posted, including the answers of requests still in flight.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
            // SystemClock.sleep only moves Robolectric's clock; the answers need real time.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, View root) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[screen] " + file.getPath());
        for (String text : texts) {
            System.out.println("    " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only what is on screen: pager pages beside the shown one are laid out off screen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

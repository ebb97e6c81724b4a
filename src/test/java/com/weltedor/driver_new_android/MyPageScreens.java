package com.weltedor.driver_new_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.driver_new_android.waybill.WaybillTestSupport;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * What the tests of the "my" page, its lists and the payee screens share: a signed-in user stored
 * as the login stores him, the main screen opened as the program opens it, waiting for the backend
 * stand-in's answers, following a started screen, the texts a screen shows, a photo chosen in
 * the gallery (a document's photo among them), and the signing page's report.
 */
public final class MyPageScreens {

    private MyPageScreens() {
    }

    /** Starts the backend stand-in from its seed data and stores the signed-in user. */
    public static BackendServer signIn(String ticket, String loginJson) {
        BackendServer server = BackendServer.start();
        try {
            server.store.reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        AppAgreementStatus.setAgreementStatus(1);
        UserInfoData.setUserInfo(ticket, GsonUtils.format(loginJson, LoginDataBean.class));
        return server;
    }

    /** The main screen as MainActivity.start opens it for the stored user, on the given tab. */
    public static MainActivity openMain(Class<? extends BaseFragment<?>> tab) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, tab);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * Runs the main looper until the condition holds (the network answers on other threads); its
     * clock moves on with the waiting, so delayed posts come due.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int round = 0; !condition.getAsBoolean(); round++) {
            if (round > 1000) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending answers arrive and the main looper run for a moment. */
    public static void settle() {
        int[] rounds = {0};
        waitFor(() -> rounds[0]++ > 60);
    }

    /** The intent of the screen the given one started, checked to be the expected screen. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the given one started, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from, expected);
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /** Taps the shown text under a view: the text view, or the nearest ancestor that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The texts under a view that the page lays out wholly on the screen (none clipped by a list or
     * the window), as a person reads them: top to bottom, then left to right. The screen is drawn
     * first, as the phone draws each frame, so a scroll under way (a pager turning to a tab) moves on.
     */
    public static List<String> onScreen(View view) {
        View screen = view.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        List<View> seen = new ArrayList<>();
        collectShown(view, seen);
        seen.sort(Comparator.comparingInt((View v) -> at(v)[1]).thenComparingInt(v -> at(v)[0]));
        List<String> out = new ArrayList<>();
        for (View v : seen) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void collectShown(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        Rect shown = new Rect();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** The texts of a list's rows, laid out as on the screen. */
    public static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return texts(list);
    }

    /** Lets the app use the camera and the stored photos, as the user allows when asked. */
    public static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Chooses a photo in the gallery the screen opened (the served PictureSelector's screen, which
     * lists the device's media store): a small JPEG goes to the app's listener, as the gallery
     * hands on its compressed choice.
     */
    public static void choosePhoto(Activity from) throws IOException {
        choosePhoto(from, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    /** Chooses the given picture in the gallery the screen opened, as a JPEG. */
    public static void choosePhoto(Activity from, Bitmap picture) throws IOException {
        started(from, PictureSelectorActivity.class);
        File photo = new File(from.getCacheDir(), "photo-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(photo.getPath());
        chosen.setCompressPath(photo.getPath());
        chosen.setCompressed(true);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(chosen)));
        settle();
    }

    /** Plays the signing page's report of the drawn signature's address to the app's "android" object. */
    public static void reportSignature(SignPageActivity page, String address) throws Exception {
        Object android = shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("android");
        Method upload = android.getClass().getMethod("uploadSignatureUrl", String.class);
        upload.setAccessible(true);
        upload.invoke(android, address);
    }

    /** The web view under a view, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a photo area of a certification screen, agrees to its upload notice and chooses the picture. */
    public static void photograph(Activity page, int photoArea, Bitmap picture) throws IOException {
        page.findViewById(photoArea).performClick();
        tap(WaybillTestSupport.dialogWith("开始上传").getWindow().getDecorView(), "开始上传");
        choosePhoto(page, picture);
    }

    /**
     * A photo of a document that carries its printed lines ("label：value") in a QR code, as the
     * backend stand-in reads documents.
     */
    public static Bitmap document(String... printedLines) {
        try {
            BitMatrix code = new QRCodeWriter().encode(String.join("\n", printedLines), BarcodeFormat.QR_CODE, 360, 360,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
            Bitmap photo = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) photo.setPixel(60 + x, 20 + y, Color.BLACK);
                }
            }
            return photo;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/*
 * Exercises two tools opened from the driver's "my" tab under Robolectric with native graphics, so
 * views draw real pixels and saved bitmaps can be decoded and sampled. Sign-in, opening the main
 * screen, tapping, following and waiting come from MyPageScreens; the backend store is read to
 * compare what the server issued with what the page shows. The camera test initializes the app
 * after agreement, grants permissions, installs the camera shadow and sets the device position
 * before it opens the main screen, and the position is reset to null after each test.
 */
package com.weltedor.driver_new_android.home.fragment;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.other.activity.DriverDeliveryCodeActivity;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.device.StandInCamera;
import stubs.server.BackendServer;

/**
 * Two tools of the driver's "my" tab: the platform delivery code and the watermark camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInCamera.class, StandInCamera.Surface.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentToolsTest {

    // Login data for driver 1001; issuedCode looks up the same id, so the two must match.
    private static final String DRIVER = "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\","
            + "\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1,\"accountProgress\":0}";

    @After
    public void forgetFix() {
        // The device position is static state that persists across tests in the same JVM, so each
        // test that sets one gets it reset here.
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void deliveryCodeShowsTheIssuedDigitsAndIsRenewedWhenItsTimeRunsOut() {
        // signIn returns the backend whose store issuedCode reads.
        BackendServer server = signIn("ticket-driver-1001", DRIVER);
        MainActivity main = openMain(MyFragment.class);
        openTool(main, "送达码");
        DriverDeliveryCodeActivity page = follow(main, DriverDeliveryCodeActivity.class);

        // The code the server issued must be exactly the digits shown, joined in order.
        String first = issuedCode(server);
        assertEquals(first, shownCode(page));
        assertTrue(((TextView) page.findViewById(R.id.tv_time_left)).getText().toString().startsWith("剩余"));

        // The code lasts a minute; when the countdown ends the page asks for a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Polled because the renewal request is answered asynchronously; both the store and the
        // page must have moved on to the same new code.
        waitFor(() -> !issuedCode(server).equals(first) && shownCode(page).equals(issuedCode(server)));
        assertNotEquals(first, shownCode(page));
    }

    @Test
    public void watermarkCameraStampsThePhotoWithTimeAddressAndPlateAndSavesItToTheGallery() {
        signIn("ticket-driver-1001", DRIVER);
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initAfterAgreement();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Installed before the camera page exists, so the page opens the shadowed camera.
        StandInCamera.install(app);
        // The address awaited below is what the shoot page shows for this position.
        AMapLocationClient.setDeviceLocation("38.0437,114.539");
        MainActivity main = openMain(MyFragment.class);
        openTool(main, "水印相机");
        WatermarkCameraActivity camera = follow(main, WatermarkCameraActivity.class);
        View shootPage = camera.findViewById(R.id.cl_shoot_page);
        waitFor(() -> texts(shootPage).contains("河北省石家庄市长安区"));

        // The plate comes from the car list, which hands back the car tapped there.
        camera.findViewById(R.id.tv_car_plate_number).performClick();
        // The plate click starts the car list for a result; the list is never built, and its
        // answer is delivered directly instead.
        Intent carList = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(CarShowActivity.class.getName(), carList.getComponent().getClassName());
        // Hands the camera page RESULT_OK with a plate stored under the car list's own extra key,
        // as if a car had been tapped there.
        shadowOf(camera).receiveResult(carList, Activity.RESULT_OK, new Intent().putExtra(CarShowActivity.KEY_CAR_PLATE_NUMBER, "晋A12345"));
        camera.findViewById(R.id.vi_shutter).performClick();
        View previewPage = camera.findViewById(R.id.cl_preview_page);
        ImageView photo = camera.findViewById(R.id.iv_base_picture);
        // The preview counts as ready only when its page is visible and the photo has a drawable.
        waitFor(() -> previewPage.getVisibility() == View.VISIBLE && photo.getDrawable() != null);
        // Lets the remaining posted work run so the stamp views hold their final text.
        settle();

        List<String> stamp = texts(camera.findViewById(R.id.cl_out_picture_area));
        // The date is read from the page's own view, so the check does not depend on the clock.
        String date = ((TextView) camera.findViewById(R.id.tv_now_date_shoot_page)).getText().toString();
        // The stamp shows the driver's name and phone from DRIVER, joined by two spaces.
        assertTrue(stamp.toString(), stamp.containsAll(List.of(date, "河北省石家庄市长安区", "张三  13800000001")));
        assertEquals("晋A12345", ((TextView) camera.findViewById(R.id.tv_car_plate_number)).getText().toString());
        tap(previewPage, "保存照片");
        waitFor(() -> "保存成功，请至手机相册中查看".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The gallery holds the photo as shown: the camera's blank frame under the stamp's band.
        Bitmap saved = galleryPhoto(app);
        View area = camera.findViewById(R.id.cl_out_picture_area);
        // The saved image has the stamp area's pixel size, so the area itself is what gets
        // rendered and saved.
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
        // The middle column at one third of the height lies in the blank frame; for a 400×600
        // image that is pixel (200, 200), which must be pure white.
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 3));
        // Two pixels in from the bottom-right corner lies in the stamp's band, whose red channel
        // below 200 sets it apart from the white frame.
        assertTrue(Color.red(saved.getPixel(saved.getWidth() - 2, saved.getHeight() - 2)) < 200);
    }

    /** Taps a tool of the grid, scrolled into view as the user scrolls to it. */
    private static void openTool(MainActivity main, String name) {
        RecyclerView tools = main.findViewById(R.id.rv_service_tools_list);
        // Scrolling to the last item lays out the tools further down the grid, so tap can find the
        // one named.
        tools.scrollToPosition(tools.getAdapter().getItemCount() - 1);
        settle();
        tap(tools, name);
    }

    // Returns the randomNum of the first deliveryCodes entry for driver 1001, or "" when the store
    // has none.
    private static String issuedCode(BackendServer server) {
        for (JsonElement e : server.store.list("deliveryCodes")) {
            if ("1001".equals(e.getAsJsonObject().get("driverId").getAsString())) return e.getAsJsonObject().get("randomNum").getAsString();
        }
        return "";
    }

    private static String shownCode(Activity page) {
        StringBuilder code = new StringBuilder();
        // Joins the four digit views in order; for example "4", "7", "0", "2" gives "4702".
        for (int id : new int[]{R.id.tv_code_one, R.id.tv_code_two, R.id.tv_code_three, R.id.tv_code_four}) {
            code.append(((TextView) page.findViewById(id)).getText());
        }
        return code.toString();
    }

    /** The last picture in the gallery (its stream is left open: closing it fails on this JVM). */
    private static Bitmap galleryPhoto(Application app) {
        // Only _ID is queried and no order is given; the last row is taken as the photo just
        // saved, and assertTrue fails if the gallery is empty.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(rows.moveToLast());
            // Opens the image through its content URI, built by appending the row's id to the
            // gallery URI.
            return BitmapFactory.decodeStream(app.getContentResolver().openInputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0))));
        } catch (java.io.FileNotFoundException e) {
            // A missing file surfaces as a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }
}

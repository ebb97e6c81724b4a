package com.weltedor.driver_new_android.purse.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.device.StandInCamera;
import stubs.server.BackendServer;

/**
 * The face photo the wallet's opening page asks for, taken with the front camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInCamera.class, StandInCamera.Surface.class})
public class FacePhotoCameraTest {

    @Test
    public void facePhotoIsTakenWithTheCameraAndUploaded() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front, so the page and the capture screen
        // do not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInCamera.install(app);
        // These extras open the page as a first wallet opening with account type 4.
        Intent open = new Intent(app, LfWalletOpenActivity.class).putExtra("isFirstOpenWallet", true).putExtra("accountType", "4");
        LfWalletOpenActivity wallet = Robolectric.buildActivity(LfWalletOpenActivity.class, open).setup().get();
        settle();
        wallet.findViewById(R.id.btn_upload_face_photo).performClick();
        FacePhotoGatherActivity camera = follow(wallet, FacePhotoGatherActivity.class);

        camera.findViewById(R.id.fl_camera_shutter).performClick();
        waitFor(camera::isFinishing);
        // The capture screen reports success and hands back a path; the file there must hold
        // bytes, which shows a photo was actually written.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra(FacePhotoGatherActivity.KEY_OUT_PIC_PATH));
        assertTrue(photo.length() > 0);

        // The wallet page gets the photo back and puts it in the object store.
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // The upload is checked by polling the store rather than reading it once.
        waitFor(() -> uploaded(server, photo.length()));
    }

    // Matches on key and size only: any object whose key holds the face photo folder and whose
    // size equals the local file counts as the upload.
    private static boolean uploaded(BackendServer server, long size) {
        for (JsonElement e : server.store.list("ossObjects")) {
            JsonObject object = e.getAsJsonObject();
            if (object.get("key").getAsString().contains("facePic/") && object.get("size").getAsLong() == size) return true;
        }
        return false;
    }
}

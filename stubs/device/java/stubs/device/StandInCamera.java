/*
 * Stand-in for the camera device, which this machine lacks (Robolectric models none). install()
 * gives the device a back and a front camera (android.hardware.Camera as Robolectric's ShadowCamera
 * keeps them, with a recording profile each); this shadow answers every picture with a blank white
 * JPEG frame of the picture size the camera was set to, and Surface makes a SurfaceView's preview
 * surface ready once the view is laid out, as the display would. The served CameraView
 * (com.otaliastudios:cameraview) opens and runs on it unchanged. A test plugs it in with
 * @Config(shadows = {StandInCamera.class, StandInCamera.Surface.class}) and install(context).
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** Puts a back (id 0) and a front (id 1) camera into the device. */
    public static void install(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA_ANY, PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT}) {
            shadowOf(packageManager).setSystemFeature(feature, true);
        }
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            addCameraInfo(facing, info);
            ShadowCamcorderProfile.addProfile(facing, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                    10, CamcorderProfile.QUALITY_LOW, 2, 2, 1_000_000, 30, 640, 480, 3, 64_000, 44_100, 1));
        }
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (jpeg == null) return;
        Camera.Size size = getParameters().getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }

    /** A SurfaceView whose surface is ready at the size it was laid out to. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {

        @RealObject
        private SurfaceView view;

        @Implementation
        protected void onAttachedToWindow() {
            view.post(() -> getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight()));
        }
    }
}

package com.weltedor.driver_new_android.baidu.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.weltedor.driver_new_android.R;

import java.io.File;

/**
 * The recognition camera: shows the preview and, on the shutter, writes the shot to the file the
 * caller names in "outputFilePath" and returns RESULT_OK ("contentType" says what is shot).
 */
public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        File output = new File(getIntent().getStringExtra("outputFilePath"));
        CameraView cameraView = findViewById(R.id.cv_ocr_camera);
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toFile(output, file -> {
                    if (file != null) {
                        setResult(RESULT_OK, getIntent());
                    }
                    finish();
                });
            }
        });
        findViewById(R.id.tv_ocr_camera_take).setOnClickListener(v -> cameraView.takePicture());
        findViewById(R.id.tv_ocr_camera_cancel).setOnClickListener(v -> finish());
    }
}

package com.weltedor.driver_new_android.util;

import android.content.Context;
import android.content.Intent;

import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;

/**
 * Starts the face check that signing asks for: the face photo screen.
 */
public class FaceAuthUtil {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FacePhotoGatherActivity.class));
    }
}

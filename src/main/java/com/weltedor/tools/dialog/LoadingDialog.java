/*
 * Shows a loading dialog that the user cannot cancel and that plays the frame animation of its
 * image. The animation starts in onStart and stops in onStop, so it runs only while the dialog is
 * showing.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    private AnimationDrawable mAnimation;

    public LoadingDialog(Context context) {

        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        setCancelable(false);

        ImageView loadingView = findViewById(R.id.iv_loading_view);
        if (loadingView != null) {
            // The image drawable is cast to AnimationDrawable. If the image view is missing, the
            // field stays null and onStart and onStop skip the animation.
            mAnimation = (AnimationDrawable) loadingView.getDrawable();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAnimation != null) {
            mAnimation.stop();
        }
    }
}

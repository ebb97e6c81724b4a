// Stand-in for PictureSelector 3.x's OnPermissionDeniedListener (com.luck.picture.lib.interfaces);
// the answer goes back through the served 2.x OnCallbackListener.
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.listener.OnCallbackListener;

public interface OnPermissionDeniedListener {

    void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call);
}

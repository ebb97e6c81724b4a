// Stand-in for PictureSelector 3.x's OnRequestPermissionListener (com.luck.picture.lib.interfaces).
package com.luck.picture.lib.interfaces;

public interface OnRequestPermissionListener {

    void onCall(String[] permissionArray, boolean isResult);
}

// Stand-in for PictureSelector 3.x's OnResultCallbackListener (com.luck.picture.lib.interfaces).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}

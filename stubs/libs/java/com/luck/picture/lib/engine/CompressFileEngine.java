// Stand-in for PictureSelector 3.x's CompressFileEngine (com.luck.picture.lib.engine): compresses
// the picked images and reports each as (source uri string, compressed path or null).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {

    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}

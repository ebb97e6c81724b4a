// Stand-in for Luban 1.1.8's OnCompressListener (top.zibin.luban.OnCompressListener): called on the
// main thread, onSuccess/onError once per image.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

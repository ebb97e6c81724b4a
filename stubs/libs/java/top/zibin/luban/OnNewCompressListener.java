// Stand-in for Luban's OnNewCompressListener (top.zibin.luban.OnNewCompressListener): like
// OnCompressListener, naming the source each result belongs to (a path, or a Uri's string form).
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}

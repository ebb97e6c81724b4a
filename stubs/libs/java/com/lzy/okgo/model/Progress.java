// Stand-in for OkGo's Progress (com.lzy.okgo.model.Progress): how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0..1; 0 while the total is unknown. */
    public float fraction;
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize;
}

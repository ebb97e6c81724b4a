package com.weltedor.driver_new_android.receiver.bean;

/**
 * One uploaded proof file: its stored path ("addImageTag" for the add placeholder) and whether it
 * is an image (shown as a preview) or another file.
 */
public class ReceiverUploadResourceListDataBean {

    private final String path;
    private final boolean image;

    public ReceiverUploadResourceListDataBean(String path, boolean image) {
        this.path = path;
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public boolean isImage() {
        return image;
    }
}

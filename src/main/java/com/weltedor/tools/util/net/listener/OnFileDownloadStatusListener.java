/*
 * Callbacks that receive download progress against a total, a success file path, or an error
 * message.
 */
package com.weltedor.tools.util.net.listener;

public interface OnFileDownloadStatusListener {

    void progress(long progress, long total, String fileName);

    void success(String filePath);

    void error(String error);
}

/*
 * Transfer listener: optional progress updates, then success with a path or an error message.
 */
package com.weltedor.tools.oss;

/**
 * @description: OSS 上传状态回调
 */
public interface OSSStatusCallBack {

    default void progress(long currentSize, long totalSize, String progress) {}

    void success(String objectPath);  // ossFilePath 伪地址

    void error(String message);
}

/*
 * Immutable record of a picked file, holding its name, path, size as text and whether it is an
 * image, all fixed in the constructor; it has getters only.
 */
package com.weltedor.tools.bean;

/**
 * 选择的文件信息（已复制到应用缓存目录）
 */
public class FileInfoDataBean {

    private final String fileName;
    private final String filePath;
    /**
     * 文件大小（字节数的文本）
     */
    private final String fileSize;
    /**
     * Set by whoever builds the bean, not worked out from the name or the path.
     */
    private final boolean imageFile;

    public FileInfoDataBean(String fileName, String filePath, String fileSize, boolean imageFile) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.imageFile = imageFile;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isImageFile() {
        return imageFile;
    }
}

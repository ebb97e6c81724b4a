package com.weltedor.driver_new_android.util;

import java.io.File;

/**
 * A file handed to HttpUtils for a multipart request: parameter name, shown file name, file.
 */
public class FilesBean {

    public String name;
    public String filename;
    public File file;
}

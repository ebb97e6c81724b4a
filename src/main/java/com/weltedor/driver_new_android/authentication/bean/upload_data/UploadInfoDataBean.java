/*
 * The contract for upload beans: turn their fields into HTTP parameters.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;

public abstract class UploadInfoDataBean {
    public abstract HttpParams generateHttpParams();
}

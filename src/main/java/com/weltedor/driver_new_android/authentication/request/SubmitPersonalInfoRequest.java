/*
 * Builds the request that submits a driver's certification data, picking the endpoint path from
 * the upload bean's concrete type and whether it is an edit, and adding fixed "1" flags for each
 * type. The bean's params, plus the stored user id as driverId, are attached only when both the id
 * and the path are non-empty. Callers should check isParamsValid before sending, because otherwise
 * the request carries none of them.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.driver_new_android.authentication.bean.upload_data.UploadCertificationInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.UploadDriverCertificationInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.UploadInfoDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class SubmitPersonalInfoRequest extends DriverHostRequest {

    private final String URL;

    private final boolean mParamsValid;

    public SubmitPersonalInfoRequest(Context mContext,
                                     boolean isEdit,
                                     UploadInfoDataBean uploadInfoDataBean) {
        super(mContext);
        HttpParams httpParams = uploadInfoDataBean.generateHttpParams();
        if (uploadInfoDataBean instanceof UploadCertificationInfoDataBean) {
            URL = isEdit ? "driver/driverIDEdit" : "driver/driverIDRenZheng";
            httpParams.put("isRight", "1");
        } else if (uploadInfoDataBean instanceof UploadDriverCertificationInfoDataBean) {
            URL = isEdit ? "driver/driverJSEdit" : "driver/driverAuthentication";
            httpParams.put("jsIsRight", "1");
            httpParams.put("cyIsRight", "1");
        } else {
            // Any other bean type leaves the path empty, which makes mParamsValid false.
            URL = "";
        }
        String driverId = UserInfoData.getUserId();
        mParamsValid = !DataUtils.isNullString(driverId)
                && !DataUtils.isNullString(URL);
        // When the request is invalid, the flags and bean params built above stay in the local
        // HttpParams and are never added.
        if (mParamsValid) {
            httpParams.put("driverId", driverId);
            addParams(httpParams);
        }
    }

    public boolean isParamsValid() {
        return mParamsValid;
    }

    @Override
    public String getUrl() {
        return URL;
    }
}

/*
 * Looks up the logged-in driver by ID card number. It is built through createIfReady, which
 * returns null instead of a request whose parameters would be empty.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.helper.UserSessionGuard;
import com.weltedor.tools.util.DataUtils;

public class GetDriverByIdCardNumRequest extends DriverHostRequest {

    /** userId 或 idCardNum 为空时参数无效 */
    private final boolean mParamsValid;

    public GetDriverByIdCardNumRequest(Context context, String idCardNum) {
        super(context);
        String userId = UserInfoData.getUserId();
        // Both the stored userId and idCardNum must be non-empty. Otherwise no parameters are
        // added and isParamsValid reports false.
        mParamsValid = !DataUtils.isNullString(userId) && !DataUtils.isNullString(idCardNum);
        if (mParamsValid) {
            addParam("driverId", userId);
            addParam("idCardNum", idCardNum);
        }
    }

    public boolean isParamsValid() {
        return mParamsValid;
    }

    /**
     * 两个参数都有值才返回可发请求的 Request；否则返回 null。
     *
     * @param showErrorIfUserInvalid userId 无效时是否走 {@link UserSessionGuard#handleInvalidUserInfo(Context)}
     */
    public static GetDriverByIdCardNumRequest createIfReady(Context context, String idCardNum,
                                                            boolean showErrorIfUserInvalid) {
        // The user check runs first, and only that check can trigger the invalid-session handling.
        // An empty idCardNum returns null silently.
        if (!UserInfoData.hasValidUserId()) {
            if (showErrorIfUserInvalid) {
                UserSessionGuard.handleInvalidUserInfo(context);
            }
            return null;
        }
        if (DataUtils.isNullString(idCardNum)) {
            return null;
        }
        GetDriverByIdCardNumRequest req = new GetDriverByIdCardNumRequest(context, idCardNum);
        // This second check covers a case where getUserId yields an empty value even though
        // hasValidUserId passed.
        return req.isParamsValid() ? req : null;
    }

    @Override
    public String getUrl() {
        return "driver/getDriverByIdCardNum";
    }
    
}

/*
 * Builds the identity-card certification request for either a captain or a driver. The user type
 * is read once per instance, and the constructor, every setter and getUrl all branch on it. A
 * captain gets captain-prefixed keys, captainId and the tCaptain endpoint; anyone else gets
 * driver-prefixed keys, driverId and a driver endpoint. Callers construct the request and then
 * call a setter for each field. The setters return nothing, so the calls cannot be chained.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class SubmitCertificationInfoRequest extends DriverHostRequest {

    private final boolean IS_MODIFY;
    /**
     * Evaluated when the object is created, after the superclass constructor returns and before
     * the constructor body runs. A later change to the stored user type therefore does not alter
     * an existing request.
     */
    private final int USER_TYPE = UserInfoData.getUserType();

    public SubmitCertificationInfoRequest(Context context, boolean isModify) {
        super(context);
        this.IS_MODIFY = isModify;
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainId", UserInfoData.getUserId());
        } else {
            addParam("driverId", UserInfoData.getUserId());
        }
        // Sent as the string "1" on every request of this kind, and no setter changes it.
        addParam("isRight", "1");
    }

    public void setIdPicUrl(String idPicUrl) {
        addParam("idPicUrl", idPicUrl);
    }

    public void setBackIdPicUrl(String backIdPicUrl) {
        addParam("backIdPicUrl", backIdPicUrl);
    }

    public void setName(String name) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainName", name);
        } else {
            addParam("driverName", name);
        }
    }

    public void setIdCardNumber(String idCardNumber) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainIDNumber", idCardNumber);
        } else {
            addParam("driverIDNumber", idCardNumber);
        }
    }

    public void setAddress(String address) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainAddress", address);
        } else {
            addParam("driverAddress", address);
        }
    }

    public void setMade(String made) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainIdFzjg", made);
        } else {
            addParam("driverIdFzjg", made);
        }
    }

    public void setBeginDate(String beginDate) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainIdStartdate", beginDate);
        } else {
            addParam("driverIdStartdate", beginDate);
        }
    }

    public void setEndDate(String endDate) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainIdEnddate", endDate);
        } else {
            addParam("driverIdEnddate", endDate);
        }
    }

    public void setNation(String nation) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainNation", nation);
        } else {
            addParam("driverNation", nation);
        }
    }

    public void setSex(String sex) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainSex", sex);
        } else {
            addParam("driverSex", sex);
        }
    }

    /**
     * The key strings are sent exactly as spelled here, so renaming them changes the field the
     * request carries.
     */
    public void setBirth(String birth) {
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainBrith", birth);
        } else {
            addParam("driverBrith", birth);
        }
    }

    @Override
    public String getUrl() {
        // IS_MODIFY is ignored for captains: a captain with isModify true still posts to
        // tCaptain/IDRenZheng, while a driver with true posts to driverIDEdit.
        if (USER_TYPE == UserType.CAPTAIN) {// 车队长
            return "tCaptain/IDRenZheng";
        } else {// 司机
            return IS_MODIFY ? "driver/driverIDEdit" : "driver/driverIDRenZheng";
        }
    }
}

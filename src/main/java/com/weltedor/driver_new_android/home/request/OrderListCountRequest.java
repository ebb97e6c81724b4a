/*
 * Requests order list counts for the stored user. The one-argument constructor picks the type code
 * from the stored role and delegates to the two-argument one. That constructor sends the user id
 * and the code. This request also overrides the retry count with zero.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderListCountRequest extends DriverHostRequest {

    /**
     * 司机
     */
    public final static int TYPE_DRIVER = 1;
    /**
     * 货主
     */
    public final static int TYPE_RECEIVER = 2;
    /**
     * 队长
     */
    public final static int TYPE_CAPTAIN = 3;

    /**
     * 按当前用户类型查询：司机（userType 1）、队长（2）、收货人（3）
     */
    public OrderListCountRequest(Context context) {
        // Captain maps to 3, receiver maps to 2, and every other role maps to 1.
        this(context, UserInfoData.getUserType() == UserType.CAPTAIN ? TYPE_CAPTAIN
                : UserInfoData.getUserType() == UserType.RECEIVER ? TYPE_RECEIVER : TYPE_DRIVER);
    }

    public OrderListCountRequest(Context context, @TypeCheck int type) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("userType", type);
    }

    @Override
    public String getUrl() {
        return "tOrder/getOrderListCount";
    }

    /**
     * Lets lint flag int values other than the three constants. With source retention, the
     * annotation has no effect at runtime.
     */
    @IntDef({TYPE_DRIVER, TYPE_RECEIVER, TYPE_CAPTAIN})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {

    }
    /**
     * Returns 0 in place of the base request's retry count.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}

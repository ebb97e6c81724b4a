/*
 * Builds the permission explanation content shown before taking an order, and the content depends
 * on the Android version. On Android Q and later, foreground and background location get separate
 * entries and an extra warning tip is returned. On older versions a single location entry
 * describes both uses and the tip is null.
 */
package com.weltedor.driver_new_android.waybill.constant;

import android.os.Build;

import com.weltedor.tools.bean.PendingRequestPermissionListDataBean;

import java.util.ArrayList;
import java.util.List;

public interface PendingRequestPermissionConfig {

    static List<PendingRequestPermissionListDataBean> getPermissionListWithTakeOrder() {
        List<PendingRequestPermissionListDataBean> permissionList = new ArrayList<>();

        {
            PendingRequestPermissionListDataBean dataBean = new PendingRequestPermissionListDataBean();
            dataBean.setPermissionName("定位权限");

            // From Q onward, background location is requested separately, so it gets its own
            // entry. Before Q, the one entry's description covers both judging the current
            // position and uploading the track.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dataBean.setPermissionDesc("用于判断当前位置是否可接受运单");
                permissionList.add(dataBean);

                PendingRequestPermissionListDataBean dataBean2 = new PendingRequestPermissionListDataBean();
                dataBean2.setPermissionName("后台定位权限");
                dataBean2.setPermissionDesc("用于接单后运单实时轨迹上传功能");
                permissionList.add(dataBean2);
            } else {
                dataBean.setPermissionDesc("用于判断当前位置是否可接受运单和接单后运单实时轨迹上传功能");
                permissionList.add(dataBean);
            }
        }

        return permissionList;
    }

    static String getPermissionExtraTipsWithTakeOrder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "* 请同意所有定位权限申请(包括后台定位)，否则会影响运单数据上传";
        } else {
            // Null means there is no extra tip, so callers must handle a null result on versions
            // below Q.
            return null;
        }
    }
}

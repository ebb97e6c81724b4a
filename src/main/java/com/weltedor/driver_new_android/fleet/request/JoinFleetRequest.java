/*
 * Builds the join application that links a driver and a fleet. The type parameter records whether
 * the stored current user is a captain.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 车队发送审核信息，加入车队
 *
 */
public class JoinFleetRequest extends DriverHostRequest{

   public JoinFleetRequest(Context context, String driverId, String fleetId){
      super(context);

      // A captain gives type "1" and any other user type gives "2", the same mapping used by the
      // list and quit requests.
      if(UserInfoData.getUserType()==UserType.CAPTAIN){
         addParam("type","1");
      }else{
         addParam("type","2");
      }
      addParam("driverId",driverId);
      addParam("fleetId",fleetId);
   }

   @Override
   public String getUrl() {
      return "tFleetDriver/joinFleet";
   }
}

/*
 * Fetches one system setting by id from the driver host; the context-only constructor asks for
 * setting 155.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetSystemSettingByIdRequest extends DriverHostRequest {
    

    /**
     * Default id that the single-argument constructor passes on to the two-argument one.
     */
    public static final int SETTING_ID = 155;    
        
    public GetSystemSettingByIdRequest(Context context) {
        this(context, SETTING_ID);
    }                               
                                      
    public GetSystemSettingByIdRequest(Context context, final int settingId) {
        super(context);
        addParam("id", settingId);
    }                                      

    @Override   
    public String getUrl() {
        return "systemSetting/getSystemSettingById";
    }
}

/*
 * Shows the party-building page with a single button that leads to party-member registration; the
 * path depends on the cached party-member flag.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;

/**
 * 党建
 */
public class PartyBuildingPageActivity extends NormalActivity {

    /**
     * With a null callback the page opens with a plain start; otherwise its result goes to the
     * callback.
     */
    public static void start(BaseActivity baseActivity, BaseActivity.OnActivityCallback onActivityCallback) {
        Intent intent = new Intent(baseActivity, PartyBuildingPageActivity.class);
        if (onActivityCallback == null) {
            baseActivity.startActivity(intent);
        } else {
            baseActivity.startActivityForResult(intent, onActivityCallback);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_party_building_page;
    }

    @Override
    protected void initView() {
        setPageTitle("红运党建");

        setOnClickListener(view -> {
            // Members go straight to registration. Others are sent in with false, and if the
            // result code is UPDATE_INFO and the cached flag now reads 1, registration is opened again.
            if (UserInfoData.isPartyMember() == 1) {
                RegistrationOfPartyMembersActivity.start(getCurrentActivity());
            } else {
                // Checking the flag again inside the callback uses the value the registration
                // screen saved before returning, not the value from the first check.
                RegistrationOfPartyMembersActivity.start(getCurrentActivity(), false, (resultCode, data) -> {
                    if (resultCode == RegistrationOfPartyMembersActivity.UPDATE_INFO && UserInfoData.isPartyMember() == 1){
                        RegistrationOfPartyMembersActivity.start(getCurrentActivity());
                    }
                });
            }

        }, R.id.tv_registration_of_party_members);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }
}

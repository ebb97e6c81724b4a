/*
 * A titled page whose party-member registration link branches on the stored party-member value. A
 * value of 1 opens the registration page directly. Any other value opens it with false and a
 * result callback. When that page returns UPDATE_INFO, the callback reopens registration in the
 * direct form.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;

public class PartyBuildingH5PageActivity extends NormalActivity {
    /**
     * With a null callback the page is started plainly. Otherwise it is started for a result, and
     * the callback receives that result.
     */
    public static void start(BaseActivity activity, OnActivityCallback callback) {
        Intent intent = new Intent(activity, PartyBuildingH5PageActivity.class);
        if (callback == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, callback);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_party_building_h5_page;
    }

    @Override
    protected void initView() {
        setPageTitle("红运党建");
        setOnClickListener(view -> {
            // Only the value 1 skips the result callback.
            if (UserInfoData.isPartyMember() == 1) {
                RegistrationOfPartyMembersActivity.start(getCurrentActivity());
            } else {
                RegistrationOfPartyMembersActivity.start(getCurrentActivity(), false,
                        (resultCode, data) -> {
                    // Any result code other than UPDATE_INFO ends the flow without reopening the
                    // page.
                    if (resultCode == RegistrationOfPartyMembersActivity.UPDATE_INFO) {
                        RegistrationOfPartyMembersActivity.start(getCurrentActivity());
                    }
                });
            }
        },R.id.tv_registration_of_party_members);
    }

    @Override
    protected void initCreate(Bundle savedInstanceBundle) {

    }
}

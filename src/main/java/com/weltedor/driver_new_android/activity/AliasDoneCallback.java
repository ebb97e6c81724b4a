/*
 * Last link of the push alias chain, created by AliasSetCallback when it asks the push agent to
 * set the phone alias again.
 */
package com.weltedor.driver_new_android.activity;

import com.umeng.message.UTrack;

class AliasDoneCallback implements UTrack.ICallBack {

    final AliasSetCallback setCallback;

    AliasDoneCallback(AliasSetCallback setCallback) {
        this.setCallback = setCallback;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {

    }
}

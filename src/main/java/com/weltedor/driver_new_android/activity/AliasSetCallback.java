/*
 * Second step of the alias chain: when the delete call reports back, it sets the same alias of
 * type "id" again and passes AliasDoneCallback.
 */
package com.weltedor.driver_new_android.activity;

import com.umeng.message.UTrack;

class AliasSetCallback implements UTrack.ICallBack {

    final AliasResetCallback resetCallback;

    AliasSetCallback(AliasResetCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
        // isSuccess is not checked, so the alias is set even when the delete step failed.
        resetCallback.agent.setAlias(resetCallback.alias, "id", new AliasDoneCallback(this));
    }
}

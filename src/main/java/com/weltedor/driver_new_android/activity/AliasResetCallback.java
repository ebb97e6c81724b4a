/*
 * Runs when the push agent finishes enabling push for the logged-in phone. On success it deletes
 * the phone alias of type "id" and hands the push agent an AliasSetCallback, which then sets the
 * same alias again, so the alias is removed and re-added in that order.
 */
package com.weltedor.driver_new_android.activity;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

class AliasResetCallback implements IUmengCallback {

    final LoginHandler loginHandler;
    final PushAgent agent;
    final String alias;

    AliasResetCallback(LoginHandler loginHandler, PushAgent agent, String alias) {
        this.loginHandler = loginHandler;
        this.agent = agent;
        this.alias = alias;
    }

    @Override
    public void onSuccess() {
        // The re-add step is kept in AliasSetCallback so that it starts only after the delete call
        // has reported back.
        this.agent.deleteAlias(this.alias, "id", new AliasSetCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {

    }
}

/*
 * Receives the result of adding the "driver" push tag, which LoginHandler requests when the stored
 * tokenType is not "1".
 */
package com.weltedor.driver_new_android.activity;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

class DriverTagCallback implements TagManager.TCallBack {

    final LoginHandler loginHandler;

    DriverTagCallback(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onMessage(boolean b, ITagManager.Result result) {

    }
}

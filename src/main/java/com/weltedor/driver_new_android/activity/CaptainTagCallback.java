/*
 * Receives the result of adding the "captain" push tag, which LoginHandler requests when the
 * stored tokenType is "1".
 */
package com.weltedor.driver_new_android.activity;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

class CaptainTagCallback implements TagManager.TCallBack {

    final LoginHandler loginHandler;

    CaptainTagCallback(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onMessage(boolean b, ITagManager.Result result) {
    }
}

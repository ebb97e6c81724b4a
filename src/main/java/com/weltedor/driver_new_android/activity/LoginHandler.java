/*
 * Main-looper handler that CodeActivity messages after a successful login to set up push. For what
 * 1 it takes the phone from obj and enables the push agent with an AliasResetCallback, which
 * deletes the phone alias and then sets it again. It then adds a "captain" or "driver" tag, chosen
 * by the tokenType stored in SpUtils.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.umeng.message.PushAgent;
import com.weltedor.driver_new_android.util.SpUtils;

class LoginHandler extends Handler {

    final CodeActivity activity;

    LoginHandler(CodeActivity activity, Looper looper){
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String phone = (String) msg.obj;
            PushAgent agent = PushAgent.getInstance(activity);
            agent.enable(new AliasResetCallback(this, agent, phone));
            // tokenType is written to SpUtils before CodeActivity sends this message, so it
            // reflects the account that just logged in.
            if ("1".equals(SpUtils.getString("tokenType"))) {
                // 船老大
                agent.getTagManager().addTags(new CaptainTagCallback(this), "captain");
            } else {
                // 司机
                agent.getTagManager().addTags(new DriverTagCallback(this), "driver");
            }
        }
    }
}

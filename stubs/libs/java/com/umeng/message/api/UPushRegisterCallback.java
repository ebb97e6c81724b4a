// Stands in for Umeng push 6.4+'s com.umeng.message.api.UPushRegisterCallback, missing from the
// served push 6.0.1. Its methods are those of 6.0.1's IUmengRegisterCallback, so it extends that
// and PushAgent.register(IUmengRegisterCallback) takes it.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}

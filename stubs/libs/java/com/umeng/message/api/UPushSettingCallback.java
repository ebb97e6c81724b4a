// Stands in for Umeng push 6.4+'s com.umeng.message.api.UPushSettingCallback, missing from the
// served push 6.0.1. Its methods are those of 6.0.1's IUmengCallback, so it extends that and
// PushAgent.enable/disable(IUmengCallback) take it.
package com.umeng.message.api;

import com.umeng.message.IUmengCallback;

public interface UPushSettingCallback extends IUmengCallback {
}

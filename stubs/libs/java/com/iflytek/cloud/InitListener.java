// Stands in for iFlytek MSC's com.iflytek.cloud.InitListener (not served): told the engine's init
// code, 0 for success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

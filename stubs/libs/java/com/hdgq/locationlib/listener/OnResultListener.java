// Stands in for the freight-monitoring location SDK's com.hdgq.locationlib.listener.OnResultListener
// (not served): the answer to auth, start, pause, restart and stop.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> shippingNoteInfos);

    void onFailure(String errorCode, String errorMsg);
}

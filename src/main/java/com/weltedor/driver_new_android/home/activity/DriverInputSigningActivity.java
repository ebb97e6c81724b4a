/*
 * Fetches a page address from the server and opens it in WebActivity. start puts the source int
 * into the intent, and initCreate sends it with the request. On success the activity opens the web
 * page and closes itself. An empty address or a failed request shows a tip whose retry button runs
 * the same request again.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.request.DriverIncomeGetUrlRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;

/**
 * 司机收入代征：获取人脸认证（source 0）或代征协议签约（source 1）的页面地址并打开
 */
public class DriverInputSigningActivity extends NormalActivity {

    /**
     * The intent extra key that both start and the request read, so the two must stay in step.
     */
    private static final String KEY_SOURCE = "source";

    public static void start(BaseActivity activity, int source) {
        Intent intent = new Intent(activity, DriverInputSigningActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_driver_input_signing;
    }

    @Override
    protected void initView() {
        setPageTitle("司机收入代征");
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getSigningUrl();
    }

    private void getSigningUrl() {
        showRootLoading();
        // The 0 passed to getInt is the default used when the extra is missing.
        NetUtils.getInstance().startRequest(new DriverIncomeGetUrlRequest(getContext(), getInt(KEY_SOURCE, 0)), new OnResponseListener<String>() {
            @Override
            public void onSuccess(String json, String url) {
                // The address is read from the listener's url parameter, not from the json body,
                // and an empty one counts as a failure.
                if (DataUtils.isNullString(url)) {
                    showRootTips("获取页面地址失败", "重试", layout -> getSigningUrl());
                    return;
                }
                WebActivity.start(getActivity(), url);
                // The activity finishes after opening the web page, so going back from that page
                // skips this loading screen.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's message is shown as the tip, and retrying reruns the whole request,
                // loading state included.
                showRootTips(msg, "重试", layout -> getSigningUrl());
            }
        });
    }
}

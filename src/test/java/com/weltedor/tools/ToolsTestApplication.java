package com.weltedor.tools;

import android.content.Context;

import com.weltedor.tools.base.BaseApplication;

/**
 * The tools library's tests run under the library's own application base, as the app extends it.
 * NetUtils keeps the first application it is given for the whole run, so log-outs are counted
 * across instances.
 */
public class ToolsTestApplication extends BaseApplication {

    public static int logOuts;

    @Override
    protected void initCreate() {
    }

    @Override
    public void logOut(Context context) {
        logOuts++;
    }

    @Override
    public boolean debugStatus() {
        return false;
    }
}

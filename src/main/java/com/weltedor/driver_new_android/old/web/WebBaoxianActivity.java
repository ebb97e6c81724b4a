/*
 * An insurance screen that supplies layout id 0 and asks for no title bar.
 */
package com.weltedor.driver_new_android.old.web;

import com.weltedor.driver_new_android.old.BaseActivity;

/**
 * 投保界面
 */
@Deprecated
public class WebBaoxianActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}

/*
 * Hosts MessageFragment on its own screen by putting it into the layout's container.
 */
package com.weltedor.driver_new_android.home.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.fragment.MessageFragment;
import com.weltedor.tools.base.BaseActivity;

/**
 * 消息首页：分类消息（与首页消息 Tab 相同的 MessageFragment），由其他首页的消息按钮打开
 */
public class MessageHomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        // The fragment is added only on a fresh start; after a recreate the fragment manager
        // restores the existing one, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_message_home_container, MessageFragment.newInstance())
                    .commit();
        }
    }
}

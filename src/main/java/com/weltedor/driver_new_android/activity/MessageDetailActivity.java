/*
 * Shows the text passed in the "content" intent extra under a fixed title, using BaseActivity's
 * layout and title hooks.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

public class MessageDetailActivity extends BaseActivity {
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "消息详情";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_content_des = (TextView) findViewById(R.id.tv_content_des);
        if (getIntent().getExtras() != null) {
            // Concatenating with "" turns a missing content extra into the text "null" instead of
            // passing null to setText.
            tv_content_des.setText(""+getIntent().getStringExtra("content"));
        }
    }
}

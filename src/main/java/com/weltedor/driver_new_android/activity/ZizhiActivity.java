/*
 * Shows a titled screen with four fixed images. onCreate looks up four ImageViews, and Glide loads
 * one remote image into each, with the requests tied to this activity's lifecycle.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

public class ZizhiActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_zizhi;
    }

    @Override
    public String setTitleText() {
        return "公司资质";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imgv_one_zizhi = findViewById(R.id.imgv_one_zizhi);
        ImageView imgv_two_zizhi = findViewById(R.id.imgv_two_zizhi);
        ImageView imgv_three_zizhi = findViewById(R.id.imgv_three_zizhi);
        ImageView imgv_four_zizhi = findViewById(R.id.imgv_four_zizhi);

        // Each load is asynchronous. Until its image arrives, or if loading fails, the view keeps
        // whatever the layout gives it.
        Glide.with(this).load("https://bucket.freight.example/law/dengbao.jpg").into(imgv_one_zizhi);
        Glide.with(this).load("https://bucket.freight.example/law/icp.jpg").into(imgv_two_zizhi);
        Glide.with(this).load("https://bucket.freight.example/law/xukezheng.jpg").into(imgv_three_zizhi);
        Glide.with(this).load("https://bucket.freight.example/law/yingyezhizhao.jpg").into(imgv_four_zizhi);
    }
}

/*
 * Shows two selectable rows and keeps a string `carId` for whichever row was tapped last: "4" for
 * `rl_qianyin` and "12" for `rl_guache`. The next button saves that value in shared preferences
 * and starts `UploadCarInfoActivity` with it as an extra. The activity registers on the default
 * EventBus in `onCreate` and unregisters in `onDestroy`. While registered, any `SalecarEvent`
 * closes it. The layout resource and title come from the `BaseActivity` overrides at the end.
 */
package com.weltedor.driver_new_android.secondcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.UserdCar.UploadCarInfoActivity;
import com.weltedor.driver_new_android.event.SalecarEvent;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCarShopActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rlQianyin;
    private ImageView imgvQianyin;
    private ImageView imgvQianyinGou;
    private RelativeLayout rlGuache;
    private ImageView imgvGuache;
    private ImageView imgvGuacheGou;
    /**
     * Starts at "4", the same value the `rl_qianyin` branch sets, so pressing next before tapping
     * either row sends "4". Only the two row clicks change it.
     */
    private String carId="4";
    private Button btNextSelect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in `onDestroy`, so `exitEvent` can be called at any time
        // while the activity exists.
        EventBus.getDefault().register(this);

        rlQianyin = (RelativeLayout) findViewById(R.id.rl_qianyin);
        imgvQianyin = (ImageView) findViewById(R.id.imgv_qianyin);
        imgvQianyinGou = (ImageView) findViewById(R.id.imgv_qianyin_gou);
        rlGuache = (RelativeLayout) findViewById(R.id.rl_guache);
        imgvGuache = (ImageView) findViewById(R.id.imgv_guache);
        imgvGuacheGou = (ImageView) findViewById(R.id.imgv_guache_gou);
        btNextSelect = (Button) findViewById(R.id.bt_next_select);
        // All three clickable views share this activity as listener, and `onClick` tells them
        // apart by view id.
        rlGuache.setOnClickListener(this);
        rlQianyin.setOnClickListener(this);
        btNextSelect.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_guache:
                // The tapped row gets the `red_biankuang`/`redgou` resources and the other row is
                // reset to `hui_biankuang`/`huigou`. After either tap, exactly one row shows the
                // red pair, matching the `carId` just set.
                imgvGuache.setBackgroundResource(R.drawable.red_biankuang);
                imgvGuacheGou.setImageResource(R.mipmap.redgou);
                imgvQianyin.setBackgroundResource(R.drawable.hui_biankuang);
                imgvQianyinGou.setImageResource(R.mipmap.huigou);
                carId="12";
                break;
            case R.id.rl_qianyin:
                imgvQianyin.setBackgroundResource(R.drawable.red_biankuang);
                imgvQianyinGou.setImageResource(R.mipmap.redgou);
                imgvGuache.setBackgroundResource(R.drawable.hui_biankuang);
                imgvGuacheGou.setImageResource(R.mipmap.huigou);
                carId="4";
                break;
            case R.id.bt_next_select:
                // The same string goes to two places: the preference key "carIdShop" and the
                // intent extra "carId".
                SharedPreferenceUtils.setString("carIdShop",carId);
                startActivity(new Intent(this,UploadCarInfoActivity.class)
                .putExtra("carId",carId));
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed activity and
        // keep delivering `SalecarEvent` to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_select_car_shop;
    }

    @Override
    public String setTitleText() {
        return "选择车型";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}

/*
 * Last screen of the card-binding flow. It shows a titled layout and a done action in place of the
 * back button, and writes a success message when the launching intent carries any extras. It posts
 * a BankSuccessEvent on the default EventBus whether the user taps done or presses back, so
 * subscribers learn the flow has ended.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.BankSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class BankCardActivity3 extends BaseActivity {
    @BindView(R.id.ll_wancheng)
    TextView tvMsg;
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_bank3_card;
    }

    @Override
    public String setTitleText() {
        return "绑定银行卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMore(true);
        setMoreText("完成");
        showBack(false);

        // Any extras at all trigger the message. No key or value is read, so a launch without
        // extras keeps the layout's own text.
        if (getIntent().getExtras()!=null){
            tvMsg.setText("绑卡成功");
        }

    }

    @Override
    public void moretextListener() {
        super.moretextListener();
        // The event is posted before finish, so subscribers are told even though this screen
        // closes right after.
        EventBus.getDefault().post(new BankSuccessEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new BankSuccessEvent());
    }
}

/*
 * Shows an insurance screen with two tabs that switch which product rows are visible. Each product
 * row opens WebBaoxianActivity with its own fixed page in the url extra. The quote button and the
 * four text links share one confirmation dialog that opens the phone dialer with a fixed number.
 * Tab selection and reselection both go through onTabSelect, which sets the header texts and row
 * visibility.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.dialog.ConfirmDialog;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

public class BaoxianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvLipeiBaoxian;
    private TextView tvToubaoBaoxian;
    private TextView tvQuanyiBaoxian;
    private TextView tvMypeiBaoxian;
    private TabLayout mTabLayout;
    private TextView tvBx;
    private TextView tvDetailBx;
    private RelativeLayout rlChezhu;
    private RelativeLayout rlBaohuo;
    private RelativeLayout rlBaohuos;
    private Button btBaojia;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_chezhu:
                startActivity(new Intent(BaoxianActivity.this,WebBaoxianActivity.class).putExtra("url","https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID_1&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY_1&sid=YOUR_SID_1"));
                break;
            case R.id.rl_baohuo:
                startActivity(new Intent(BaoxianActivity.this,WebBaoxianActivity.class).putExtra("url","https://emcs.pa18.com/product/g_2018/index.html?appType=01&key=YOUR_PRODUCT_KEY_2"));
                break;
            case R.id.rl_baohuos:
                startActivity(new Intent(BaoxianActivity.this,WebBaoxianActivity.class).putExtra("url","https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID_2&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY_3&sid=YOUR_SID_2"));
                break;
            case R.id.bt_baojia_baoxian:
            case R.id.tv_lipei_baoxian://理赔
            case R.id.tv_toubao_baoxian://投保
            case R.id.tv_quanyi_baoxian://权益
            case R.id.tv_mypei_baoxian:
                // On confirm, ACTION_DIAL opens the dialer with the number filled in but does not
                // place the call. If starting it throws, for example when no app handles the
                // intent, the exception is swallowed and nothing happens.
                new ConfirmDialog(BaoxianActivity.this, "拨打0311-5550100?", new ConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onClick(View view, int flag) {
                        try {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + "03115550100"));
                            startActivity(dialIntent);
                        } catch (Exception e) {

                        }
                    }

                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Click listeners go on the four text links, the quote button and the three product rows,
        // which are the eight IDs onClick handles.
        super.onCreate(savedInstanceState);

        tvLipeiBaoxian = (TextView) findViewById(R.id.tv_lipei_baoxian);
        tvToubaoBaoxian = (TextView) findViewById(R.id.tv_toubao_baoxian);
        tvQuanyiBaoxian = (TextView) findViewById(R.id.tv_quanyi_baoxian);
        tvMypeiBaoxian = (TextView) findViewById(R.id.tv_mypei_baoxian);
        mTabLayout = (TabLayout) findViewById(R.id.tab_baoxian);
        tvBx = (TextView) findViewById(R.id.tv_bx);
        tvDetailBx = (TextView) findViewById(R.id.tv_detail_bx);
        rlChezhu = (RelativeLayout) findViewById(R.id.rl_chezhu);
        rlBaohuo = (RelativeLayout) findViewById(R.id.rl_baohuo);
        rlBaohuos = (RelativeLayout) findViewById(R.id.rl_baohuos);
        btBaojia = (Button) findViewById(R.id.bt_baojia_baoxian);
        tvLipeiBaoxian.setOnClickListener(this);
        tvToubaoBaoxian.setOnClickListener(this);
        tvQuanyiBaoxian.setOnClickListener(this);
        tvMypeiBaoxian.setOnClickListener(this);
        btBaojia.setOnClickListener(this);
        rlBaohuo.setOnClickListener(this);
        rlBaohuos.setOnClickListener(this);
        rlChezhu.setOnClickListener(this);

        // Tab positions follow insertion order, 0 for the first tab and 1 for the second, matching
        // the cases in onTabSelect. Tab 0 is selected before the listener is attached.
        mTabLayout.addTab(mTabLayout.newTab().setText("保人"));
        mTabLayout.addTab(mTabLayout.newTab().setText("保货"));
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }
        });
    }

    /**
     * Position 0 shows only the rl_chezhu row, and position 1 hides it and shows the other two
     * rows; any other position changes nothing.
     */
    private void onTabSelect(int index) {
        switch (index) {
            case 0:
                tvBx.setText("保人 - ");
                tvDetailBx.setText("雇主优选");
                rlChezhu.setVisibility(View.VISIBLE);
                rlBaohuo.setVisibility(View.GONE);
                rlBaohuos.setVisibility(View.GONE);
                break;
            case 1:
                tvBx.setText("保货 - ");
                tvDetailBx.setText("拉货必买");
                rlChezhu.setVisibility(View.GONE);
                rlBaohuo.setVisibility(View.VISIBLE);
                rlBaohuos.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_baoxian;
    }

    @Override
    public String setTitleText() {
        return "保险";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}

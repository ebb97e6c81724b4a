/*
 * Shows an insurance screen with two tabs and a set of entries, each of which opens
 * WebBaoxianActivity with a "url" extra. onCreate looks up the views, routes all their clicks to
 * this activity's onClick, adds two tabs and selects the first. A tab listener then swaps the
 * header texts and which RelativeLayout rows are visible. BaseActivity gets the layout id, title
 * text and title flag from the three overrides below.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

public class BaoxianActivity extends BaseActivity implements View.OnClickListener{

    /**
     *保险 跳转
     * */
    private TextView tvLipeiBaoxian,tvToubaoBaoxian,tvQuanyiBaoxian,tvMypeiBaoxian;
    /**
     * Its selected position, 0 or 1, decides which rows show: rlChezhu for position 0, and
     * rlBaohuo with rlBaohuos for position 1.
     */
    private TabLayout mTabLayout;
    private TextView tvBx,tvDetailBx;
    private RelativeLayout rlChezhu,rlBaohuo,rlBaohuos;
    private Button btBaojia;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保险
        tvLipeiBaoxian=(TextView) findViewById(R.id.tv_lipei_baoxian);
        tvToubaoBaoxian=(TextView) findViewById(R.id.tv_toubao_baoxian);
        tvQuanyiBaoxian=(TextView) findViewById(R.id.tv_quanyi_baoxian);
        tvMypeiBaoxian=(TextView) findViewById(R.id.tv_mypei_baoxian);

        mTabLayout = (TabLayout) findViewById(R.id.tab_baoxian);
        tvBx=(TextView) findViewById(R.id.tv_bx);
        tvDetailBx=(TextView) findViewById(R.id.tv_detail_bx);
        rlChezhu=(RelativeLayout) findViewById(R.id.rl_chezhu);
        rlBaohuo=(RelativeLayout) findViewById(R.id.rl_baohuo);
        rlBaohuos=(RelativeLayout) findViewById(R.id.rl_baohuos);
        btBaojia=(Button)findViewById(R.id.bt_baojia_baoxian);

        // All eight clickable views share this activity as listener, and onClick tells them apart
        // by view id. A new clickable view therefore needs both a line here and a case there.
        tvLipeiBaoxian.setOnClickListener(this);
        tvToubaoBaoxian.setOnClickListener(this);
        tvQuanyiBaoxian.setOnClickListener(this);
        tvMypeiBaoxian.setOnClickListener(this);
        btBaojia.setOnClickListener(this);
        rlBaohuo.setOnClickListener(this);
        rlBaohuos.setOnClickListener(this);
        rlChezhu.setOnClickListener(this);

        // The listener is attached only after the default selection below, so that selection does
        // not run onTabSelect. The texts and row visibility stay as the layout defines them until
        // the user changes tab.
        mTabLayout.addTab(mTabLayout.newTab().setText("保人"));
        mTabLayout.addTab(mTabLayout.newTab().setText("保货"));
        //获取指定位置的Tab
        mTabLayout.getTabAt(0).select();//默认选中第一个
        //TabLayout的Tab改变的时候的回调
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
                // Tapping the current tab runs the same switch again, re-setting the texts and
                // visibility it already has.
                onTabSelect(tab.getPosition());
            }

            private  void onTabSelect(int position){
                // Only positions 0 and 1 are handled. Any other position leaves the texts and
                // visibility unchanged, so a third tab would need its own case here.
                switch (position){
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

        });


    }

    @Override
    public int setBaseView() {
        // The views looked up in onCreate must exist in this layout. Otherwise findViewById
        // returns null and the setOnClickListener calls there throw.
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

    @Override
    public void onClick(View v) {
        // rl_baohuo opens one url. rl_baohuos has its own case but passes the same url as the
        // fall-through group of the four text entries and rl_chezhu. Ids with no case do nothing.
        switch (v.getId()){
            case R.id.rl_baohuo:
                // The "url" string extra is the only data this screen passes to the target
                // activity.
                startActivity(new Intent(BaoxianActivity.this, WebBaoxianActivity.class)
                .putExtra("url","https://emcs.pa18.com/product/g_2018/index.html?appType=01&key=YOUR_PRODUCT_KEY"));
                break;
            case R.id.rl_baohuos:
                startActivity(new Intent(BaoxianActivity.this, WebBaoxianActivity.class)
                        .putExtra("url","https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY&sid=YOUR_SID"));
                break;
            case R.id.tv_lipei_baoxian:
            case R.id.tv_toubao_baoxian:
            case R.id.tv_quanyi_baoxian:
            case R.id.tv_mypei_baoxian:
            case R.id.rl_chezhu:
                startActivity(new Intent(BaoxianActivity.this, WebBaoxianActivity.class)
                        .putExtra("url","https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY&sid=YOUR_SID"));
                break;
        }
    }
}

/*
 * Collects filter criteria and returns them to the caller as result code 31, in one of two modes.
 * The mode depends on whether the launch intent carries a "carPlateNum" extra. The vehicle mode
 * shows the plate and a driver name-or-phone field, while the other mode shows company, loading
 * and unloading addresses. Both modes share a date range picked in CalendarActivity, and the
 * company is picked in CompanySearchActivity; onActivityResult takes both results. Clear resets
 * the fields of the current mode plus the dates, and confirm packs the same per-mode fields and
 * the dates into the result intent.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.KeyboardUtils;

public class ShaixuanTongjiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgv_back_shaixuan;
    private TextView tv_shaixuan_clear, tv_company_sx;
    private EditText edt_start_sx, edt_end_sx;
    private TextView tv_riqi_sx;
    private Button bt_shaixuan;
    /**
     * Date range bounds, shown as "begin~end" in tv_riqi_sx and returned as beginDate and endDate.
     */
    private String begin = "";
    private String end = "";
    /**
     * 公司id，公司名
     */
    private String sCompanyId = "";
    private String sCompanyName = "";
    private TextView tv_shaixuan_title, tv_qiye, tv_info_siji, tv_dizhi;
    private EditText edt_driver_sx;
    private ImageView imgv_st, imgv_end;
    /**
     * True for the vehicle mode. It decides which fields the clear and confirm actions read and
     * reset.
     */
    private boolean isTongji = false;

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_shaixuan_tongji;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, then the request code. 27 with request 26 is the
        // calendar result, and 12 with request 111 is the company result; any other pair is
        // ignored.
        if (resultCode==27){
            if (requestCode == 26 && data != null) {
                begin = data.getStringExtra("startTime");
                end = data.getStringExtra("endTime");
                // The text is blank only when both bounds are empty. If just one is set, the "~"
                // still shows with an empty side: begin "A" and end "" display "A~".
                if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
                    tv_riqi_sx.setText("");
                } else {
                    tv_riqi_sx.setText(begin + "~" + end);
                }
            }
        }else if (resultCode==12){
            if (requestCode == 111 && data != null) {
                sCompanyId = data.getStringExtra("companyId");
                String companyName = data.getStringExtra("companyName");
                // Both the id and name are stored so confirm can return them without reading the
                // TextView.
                sCompanyName = companyName;
                tv_company_sx.setText(companyName);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgv_back_shaixuan = ((ImageView) findViewById(R.id.imgv_back_shaixuan));
        tv_shaixuan_clear = ((TextView) findViewById(R.id.tv_shaixuan_clear));
        tv_company_sx = ((TextView) findViewById(R.id.tv_company_sx));
        edt_start_sx = ((EditText) findViewById(R.id.edt_start_sx));
        edt_end_sx = ((EditText) findViewById(R.id.edt_end_sx));
        tv_riqi_sx = ((TextView) findViewById(R.id.tv_riqi_sx));
        bt_shaixuan = ((Button) findViewById(R.id.bt_shaixuan));
        tv_shaixuan_title = ((TextView) findViewById(R.id.tv_shaixuan_title));
        tv_qiye = ((TextView) findViewById(R.id.tv_qiye));
        tv_info_siji = ((TextView) findViewById(R.id.tv_info_siji));
        edt_driver_sx = ((EditText) findViewById(R.id.edt_driver_sx));
        tv_dizhi = ((TextView) findViewById(R.id.tv_dizhi));
        imgv_st = ((ImageView) findViewById(R.id.imgv_st));
        imgv_end = ((ImageView) findViewById(R.id.imgv_end));
        imgv_back_shaixuan.setOnClickListener(this);
        tv_shaixuan_clear.setOnClickListener(this);
        tv_company_sx.setOnClickListener(this);
        tv_riqi_sx.setOnClickListener(this);
        bt_shaixuan.setOnClickListener(this);

        // A non-empty field keeps focus, and clearing it drops focus and hides the keyboard. The
        // same pattern is repeated for the end address and driver fields.
        edt_start_sx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length()>0){
                    edt_start_sx.requestFocus();
                }else {
                    edt_start_sx.clearFocus();
                    KeyboardUtils.hideKeyboard(ShaixuanTongjiActivity.this,edt_start_sx);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        edt_end_sx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length()>0){
                    edt_end_sx.requestFocus();
                }else {
                    edt_end_sx.clearFocus();
                    KeyboardUtils.hideKeyboard(ShaixuanTongjiActivity.this,edt_end_sx);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        edt_driver_sx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length()>0){
                    edt_driver_sx.requestFocus();
                }else {
                    edt_driver_sx.clearFocus();
                    KeyboardUtils.hideKeyboard(ShaixuanTongjiActivity.this,edt_driver_sx);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        // Without any extras neither branch runs, so isTongji stays false, visibility comes from
        // the layout, and the fields stay at their defaults.
        if (getIntent().getExtras() != null) {
            // Presence of the plate extra, not its value, selects the vehicle mode.
            if (getIntent().getStringExtra("carPlateNum") != null) {
                isTongji = true;
                tv_shaixuan_title.setText("车辆筛选");
                tv_qiye.setText("当前车辆：" + getIntent().getStringExtra("carPlateNum"));
                edt_driver_sx.setText(getIntent().getStringExtra("driverNameOrPhone"));

                tv_info_siji.setVisibility(View.VISIBLE);
                edt_driver_sx.setVisibility(View.VISIBLE);

                tv_company_sx.setVisibility(View.GONE);
                imgv_end.setVisibility(View.GONE);
                imgv_st.setVisibility(View.GONE);
                edt_end_sx.setVisibility(View.GONE);
                edt_start_sx.setVisibility(View.GONE);
                tv_dizhi.setVisibility(View.GONE);
            } else {
                isTongji = false;
                tv_qiye.setText("发货企业");
                tv_shaixuan_title.setText("筛选");

                tv_info_siji.setVisibility(View.GONE);
                edt_driver_sx.setVisibility(View.GONE);

                tv_company_sx.setVisibility(View.VISIBLE);
                imgv_end.setVisibility(View.VISIBLE);
                imgv_st.setVisibility(View.VISIBLE);
                edt_end_sx.setVisibility(View.VISIBLE);
                edt_start_sx.setVisibility(View.VISIBLE);
                tv_dizhi.setVisibility(View.VISIBLE);
                // getStringExtra returns null for absent keys, so these may be null and are
                // returned as such on confirm.
                sCompanyId = getIntent().getStringExtra("companyId");
                sCompanyName = getIntent().getStringExtra("companyName");
                edt_start_sx.setText(getIntent().getStringExtra("formAddress"));//装货地
                edt_end_sx.setText(getIntent().getStringExtra("toAddress"));//卸货地
                tv_company_sx.setText(sCompanyName);
            }
            // Both modes restore the date range passed in by the caller.
            begin = getIntent().getStringExtra("beginDate");
            end = getIntent().getStringExtra("endDate");
            if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
                tv_riqi_sx.setText("");
            } else {
                tv_riqi_sx.setText(begin + "~" + end);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Every click first hides the soft keyboard and clears focus from all three inputs, before
        // the specific action runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);

        edt_end_sx.clearFocus();
        edt_start_sx.clearFocus();
        edt_driver_sx.clearFocus();
        switch (v.getId()) {
            case R.id.imgv_back_shaixuan:
                finish();
                break;
            case R.id.tv_shaixuan_clear:
                // Only the current mode's fields are reset. The hidden mode's values are left as
                // they are, and the dates are always cleared.
                if (isTongji) {
                    edt_driver_sx.setText("");
                } else {
                    tv_company_sx.setText("");
                    sCompanyId = "";
                    sCompanyName = "";
                    edt_start_sx.setText("");
                    edt_end_sx.setText("");
                }
                tv_riqi_sx.setText("");
                begin = "";
                end = "";
                break;
            case R.id.tv_company_sx://公司
                Intent intent_company = new Intent(this, CompanySearchActivity.class);
                // Request code 111 pairs with result code 12 in onActivityResult.
                startActivityForResult(intent_company, 111);
                break;
            case R.id.tv_riqi_sx://日期
                Intent intent_riqi = new Intent(this, CalendarActivity.class);
                // Request code 26 pairs with result code 27 in onActivityResult.
                startActivityForResult(intent_riqi, 26);
                break;
            case R.id.bt_shaixuan://确定
                Intent intent = new Intent();
                // Only the visible mode's fields are returned, so the caller gets either
                // driverNameOrPhone or the company and address keys, plus the dates in both cases.
                if (isTongji) {
                    intent.putExtra("driverNameOrPhone", edt_driver_sx.getText().toString().trim());
                } else {
                    intent.putExtra("companyId", sCompanyId);
                    intent.putExtra("companyName", sCompanyName);
                    intent.putExtra("formAddress", edt_start_sx.getText().toString().trim());//装货地
                    intent.putExtra("toAddress", edt_end_sx.getText().toString().trim());//卸货地
                }
                intent.putExtra("beginDate", begin);
                intent.putExtra("endDate", end);
                // The caller must check for result code 31. This is also the only path that sets a
                // result, so back and close set none.
                setResult(31, intent);
                finish();
                break;
        }
    }
}

/*
 * Builds a transport order from values passed in by the caller, lets the user pick a load day and
 * time, and submits it. The day comes from four choices, today plus the next three days, and the
 * time comes from time_picker_data. The create button runs its checks in order, then shows a
 * progress dialog that cannot be dismissed and calls submitOrder. submitOrder sends the picked
 * date and time with the edited appointment and day count. On code 0 it posts two EventBus events
 * and finishes. The response callbacks and onDestroy are what cancel that dialog.
 */
package com.weltedor.driver_new_android.chedui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.CreateOrderEvent;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.utils.DateUtils;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DanCreateActivity extends BaseActivity {
    private TextView startDateText;
    private EditText dayCountEdit;
    private EditText appointEdit;
    private CheckBox agreeCheckBox;
    private TextView appointmentText;
    private Button createButton;

    private String driverId = "";
    private String goodsId = "";
    /**
     * startDate and startTime start from the extras, are overwritten by the picker, and are sent
     * as orderLoadDate and orderLoadTime.
     */
    private String startTime = "";
    private String startDate = "";
    private String overDue = "";
    private String appoint = "";
    private TextView startAddressText;
    private TextView endAddressText;
    private TextView descText;
    private TextView priceText;


    /**
     * dateList holds the selectable days, and timeList holds one time list per day at the same
     * index.
     */
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<ArrayList<String>> timeList = new ArrayList<>();

    //时间数据
    private OptionsPickerView timePicker;
    private String[] timeData;


    private ProgressDialog progressDialog; //进度对话框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds onViewClicked to the base_activity_moretext view through
        // DanCreateActivity_ViewBinding.
        ButterKnife.bind(this);
        startDateText = (TextView) findViewById(R.id.tv_start_data);
        dayCountEdit = (EditText) findViewById(R.id.edt_number);
        appointEdit = (EditText) findViewById(R.id.tv_bcyd);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkBox);
        appointmentText = (TextView) findViewById(R.id.tv_yueding);
        createButton = (Button) findViewById(R.id.bt_create);
        startAddressText = (TextView) findViewById(R.id.tv_start_adress);
        endAddressText = (TextView) findViewById(R.id.tv_end_adress);

        descText = (TextView) findViewById(R.id.tv_des_create);
        priceText = (TextView) findViewById(R.id.tv_danjia_create);


        // Extras are read only when the intent carries a bundle; otherwise every field keeps its
        // empty default.
        if (getIntent().getExtras() != null) {//页面传递的参数
            goodsId = getIntent().getStringExtra("huoId");
            driverId = getIntent().getStringExtra("driverId");
            startDate = getIntent().getStringExtra("startData");
            startTime = getIntent().getStringExtra("startTime");
            overDue = getIntent().getStringExtra("overDue");
            appoint = getIntent().getStringExtra("appoint");

            String startAddress = getIntent().getStringExtra("startAddress");
            String endAddress = getIntent().getStringExtra("endAddress");
            String des = getIntent().getStringExtra("zhong");
            String price = getIntent().getStringExtra("danjia");

            startAddressText.setText("" + startAddress);
            endAddressText.setText("" + endAddress);
            descText.setText("" + des);
            priceText.setText("" + price);

            appointEdit.setText(appoint);
            dayCountEdit.setText(overDue);

            // Date and time are joined with no separator, the same form the picker writes, and the
            // text is shown unless it is empty or exactly "0".
            String startData = startDate + startTime;

            if (!TextUtils.isEmpty(startData) && !"0".equals(startData)) {
                startDateText.setText(startData);
            } else {
                startDateText.setText("");
            }

        }

        // The picker must exist before the date text click handler below can show it.
        initTimePicker();
        setMoreText("联系客服");

        //运输约定
        appointmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DanCreateActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://freight.example/weixin/agreement/agreement-template-1.html?driverName=");
                startActivity(intent);
            }
        });


        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: agreement ticked, a load time shown, a day count entered,
                // and that count at most 30. The first failure shows a toast and stops, so 31 is
                // rejected and 30 goes through.
                if (agreeCheckBox.isChecked()) {

                    if (TextUtils.isEmpty(startDateText.getText().toString().trim())) {
                        ToastUtil.showToast(DanCreateActivity.this, "请选择装货时间");
                        return;
                    }

                    String days = dayCountEdit.getText().toString().trim();

                    days = "" + days;
                    if (TextUtils.isEmpty(days)) {
                        ToastUtil.showToast(DanCreateActivity.this, "请填写天数");
                        return;
                    }

                    if (Integer.parseInt(days) > 30) {
                        ToastUtil.showToast(DanCreateActivity.this, "付费天数不能超过30天");
                        return;
                    }

                    // Back and outside touches cannot dismiss the dialog, so it stays until
                    // submitOrder's callbacks or onDestroy cancel it.
                    progressDialog = ProgressDialog.show(DanCreateActivity.this, "", "提交中，请稍候...", true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    submitOrder();


                } else {

                    ToastUtil.showToast(DanCreateActivity.this, "请勾选运输约定");

                }

            }
        });

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps a second tap from showing the picker while it is already open.
                if (!timePicker.isShowing()) {
                    timePicker.show();
                }
            }
        });


    }

    //时间选择
    private void initTimePicker() {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);   //获取年月日
        int month = calendar.get(Calendar.MONTH) + 1 ;  // 从0开始
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, hence the +1 above, and month and day are padded to two
        // digits, so month index 2 and day 7 become "-03-07" after the year.
        String today = year + "-" + (month<10?("0"+month):(""+month)) + "-" + (day<10?("0"+day):(""+day));

        // Today is index 0; offsets 1 to 3 from DateUtils.disposeDate follow, so the picker offers
        // four days.
        dateList.add(today);

        //添加未来三天的时间
        dateList.add(DateUtils.disposeDate( 1));
        dateList.add(DateUtils.disposeDate(2));
        dateList.add(DateUtils.disposeDate(3));

        timeData = getResources().getStringArray(R.array.time_picker_data);
        // The picker needs one second-level list per first-level option, so each day gets its own
        // list with the same time_picker_data entries.
        for (int i = 0; i < dateList.size(); i++) {
            ArrayList<String> times = new ArrayList<>();

            for (int j = 0; j < timeData.length; j++) {
                times.add(timeData[j]);
            }
            timeList.add(times);
        }

        timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the day and options2 the time within that day's list; both are
                // stored so submitOrder sends the picked values rather than the extras.
                String date = dateList.get(options1);
                String time = timeList.get(options1).get(options2);
                startDate = date;
                startTime = time;
                startDateText.setText(date+time);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).isDialog(true).build();
        // setPicker pairs each dateList entry with the timeList entry at the same index.
        timePicker.setPicker(dateList, timeList);

    }


    //提交运输单
    private void submitOrder() {
        // Both callbacks call dismissLoading and cancel the progress dialog if it is showing.
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/tOrder/assign") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }


            }

            @Override
            public void onResponse(String s, int i) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On code 0 both events are posted on the default EventBus and the activity
                    // finishes; the server message is toasted whatever the code.
                    if (jsonObject.getInt("code") == 0) {
                        EventBus.getDefault().post(new CreateOrderEvent());
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        finish();
                    }
                    ToastUtil.showToast(mContext,"" + jsonObject.getString("message"));
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    // A parse error only logs and closes the dialog, with no toast.
                    e.printStackTrace();
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        };

        apiRequest.addParam("fleetGoodsId", goodsId);
        apiRequest.addParam("orderDriverId", "" + driverId);
        // Appointment and day count are read from the fields at submit time, so edits made after
        // the extras were loaded are sent.
        apiRequest.addParam("orderAppoint", "" + appointEdit.getText().toString().trim());
        apiRequest.addParam("orderOverdue", "" + dayCountEdit.getText().toString().trim());
        apiRequest.addParam("orderLoadDate", startDate);
        apiRequest.addParam("orderLoadTime", startTime);
        apiRequest.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_dan_create;
    }

    @Override
    public String setTitleText() {
        return "创建运输单";
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is cancelled before the activity is torn down.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    /**
     * Only base_activity_moretext is bound here; it opens the dialer with a fixed tel: number and
     * does not place the call itself.
     */
    @OnClick({R.id.base_activity_moretext})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.base_activity_moretext:
                //打电话
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:01000000000");
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

/*
 * Check-in calendar screen. onCreate binds the views, sizes the banner image and calls searchSign.
 * searchSign posts the user id stored under "caruserid" to SEARCH_SIGN, marks every returned date
 * on the CalendarView, counts the records and sets the button text. Tapping the button calls
 * addSign unless the count has reached 18 or the button already reads 已签到. addSign posts to
 * ADD_SIGN; a code of 0 calls searchSign again to refresh, and a code of 501 closes the screen.
 * count and today are written by the search response and read by the click handler.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.bean.QiandaoBean;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class QiandaoActivity extends BaseActivity {
    private CalendarView mCalendarView;//日历控件
    private TextView tvMonthQiandao;//顶部月
    private ImageView imgvBackQiandao;//返回
    private TextView tvback;//返回今天
    private TextView tvLeiji;//累计
    private TextView tvQiandao;//签到
    private ImageView imgvQian;//广告
    private ImageView imgvDabiao;//达标
    /**
     * Set to true when a record matches the calendar's current date; nothing in this class sets it
     * back to false.
     */
    private boolean today;//今天是否已签到
    /**
     * Number of records from the last searchSign; at 18 or more the check-in request is blocked.
     */
    private int count = 0;//累计签到

    @Override
    public int setBaseView() {
        return R.layout.activity_qiandao;
    }

    @Override
    public String setTitleText() {
        return null;
    }


    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        imgvBackQiandao = (ImageView) findViewById(R.id.imgv_back_qiandao);
        imgvQian = (ImageView) findViewById(R.id.imgv_qian);
        imgvDabiao = (ImageView) findViewById(R.id.imgv_dabiao);
        tvMonthQiandao = (TextView) findViewById(R.id.tv_month_qiandao);
        tvback = (TextView) findViewById(R.id.tv_back_qd);
        tvQiandao = (TextView) findViewById(R.id.tv_qiandao);
        tvLeiji = (TextView) findViewById(R.id.tv_leiji);


        // The banner is as wide as MyApplication.width and keeps a 1080:552 ratio: a width of 720
        // gives a height of 720 × 552 / 1080 = 368.
        float i = (MyApplication.width * 1.0f);
        ViewGroup.LayoutParams layoutParams = imgvQian.getLayoutParams();
        layoutParams.width = (int) i;
        layoutParams.height = (int) (i * 552f / 1080f);
        imgvQian.setLayoutParams(layoutParams);

        //返回
        imgvBackQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //返回今天,点击后日历返回当月
        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        //显示月份
        tvMonthQiandao.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        //月份改变
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                //滚动时日历赋值
                tvMonthQiandao.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }
        });

        //点击签到
        tvQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is checked first, so once the target is reached, 活动已达标 is shown even if
                // today is not yet signed. The button text is compared next, which only reads 已签到
                // after searchSign found today.
                if (count >= 18) {
                    ToastUtils.showShortToast(QiandaoActivity.this, "活动已达标");
                } else if ("已签到".equals(tvQiandao.getText().toString().trim())) {
                    ToastUtils.showShortToast(QiandaoActivity.this, "已签到");
                } else {
                    // The text changes again only when a later searchSign response arrives.
                    tvQiandao.setText("签到");
                    addSign();
                }
            }
        });
        //签到记录查询
        searchSign();
    }

    //签到记录查询
    private void searchSign() {
        OkHttpUtils.post()
                .url(Contents.SEARCH_SIGN)
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(QiandaoActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            QiandaoBean qiandaoBean = new Gson().fromJson(response, QiandaoBean.class);
                            // Code 0 means the data list is used; any other code only shows the
                            // server's message.
                            if (qiandaoBean.getCode() == 0) {
                                count = qiandaoBean.getData().size();
                                tvLeiji.setText(count + "天");
                                // setSchemeDate takes a map from each Calendar's toString() to
                                // that Calendar; every record becomes a marked date with colour
                                // 0xFFEDC56D and the text 记.
                                Map<String, Calendar> map = new HashMap<>();
                                for (int i = 0; i < qiandaoBean.getData().size(); i++) {
                                    // parseInt throws on a non-numeric year, month or day. The
                                    // catch below then stops the whole update, so no dates are
                                    // marked and the button text is left unchanged.
                                    int year = Integer.parseInt(qiandaoBean.getData().get(i).getYear());
                                    int month = Integer.parseInt(qiandaoBean.getData().get(i).getMonth());
                                    int day = Integer.parseInt(qiandaoBean.getData().get(i).getDay());
                                    map.put(getSchemeCalendar(year, month, day, 0xFFEDC56D, "记").toString(),
                                            getSchemeCalendar(year, month, day, 0xFFEDC56D, "记"));

                                }
                                // Second pass over the same records, stopping at the first one
                                // equal to the calendar's current day.
                                for (int i = 0; i < qiandaoBean.getData().size(); i++) {
                                    int year = Integer.parseInt(qiandaoBean.getData().get(i).getYear());
                                    int month = Integer.parseInt(qiandaoBean.getData().get(i).getMonth());
                                    int day = Integer.parseInt(qiandaoBean.getData().get(i).getDay());
                                    if (year == mCalendarView.getCurYear() && month == mCalendarView.getCurMonth()
                                            && day == mCalendarView.getCurDay()) {
                                        today = true;
                                        break;
                                    }
                                }
                                // Reaching 18 shows 活动已达标 and the imgvDabiao image; below that,
                                // the text depends on whether today was found and the image is
                                // hidden.
                                if (count >= 18) {
                                    tvQiandao.setText("活动已达标");
                                    imgvDabiao.setVisibility(View.VISIBLE);
                                } else {
                                    if (today) {
                                        tvQiandao.setText("已签到");
                                    } else {
                                        tvQiandao.setText("签到");
                                    }
                                    imgvDabiao.setVisibility(View.GONE);
                                }
                                mCalendarView.setSchemeDate(map);
                            } else {
                                ToastUtils.showShortToast(QiandaoActivity.this, qiandaoBean.getMessage() + "");
                            }
                        } catch (Exception e) {
                            // Malformed JSON, a null data list or a bad number ends up here and is
                            // only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //签到，code 为 0 时刷新记录，501 时关闭页面
    private void addSign() {
        OkHttpUtils.post()
                .url(Contents.ADD_SIGN)
                .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(QiandaoActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response must be JSON with "message" and "code"; the message is
                            // toasted whatever the code is.
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.showShortToast(QiandaoActivity.this, "" + jsonObject.getString("message"));
                            if (jsonObject.getInt("code") == 0) {
                                searchSign();
                            } else if (501 == jsonObject.getInt("code")) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a calendar day carrying a scheme colour and text, the form CalendarView uses to mark
     * a date.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
}

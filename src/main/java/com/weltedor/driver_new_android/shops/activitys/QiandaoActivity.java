/*
 * Shows a month calendar marking the days the user has signed in and lets them sign in for today.
 * onCreate binds the views, sizes the banner from the screen width, wires the back, today and sign
 * buttons and the month title, then calls loadSignInRecords. That load counts the returned records
 * into signedDays, marks each record's date on the calendar through buildScheme, sets signedToday
 * when a record matches today, and chooses the sign button's text and the badge's visibility. The
 * sign button checks signedDays and its own text before calling submitSignIn, which reloads the
 * records after a successful post.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.bean.SignInResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Lays the screen out itself through showTitle, setTitleText and setBaseView; all data comes from
 * the two posts below.
 */
public class QiandaoActivity extends BaseActivity {

    private ImageView backButton;
    private CalendarView calendarView;
    private ImageView signBanner;
    private ImageView targetBadge;
    private TextView monthTitle;
    private TextView backLabel;
    private TextView totalDaysText;
    private TextView signButton;
    /**
     * Set to true by loadSignInRecords when a record's date equals today's calendar date; it is
     * only read there, to pick the sign button's text.
     */
    private boolean signedToday;
    /**
     * Number of records in the last successful load; 18 or more switches the button to the
     * target-reached state and makes the click handler refuse a new sign-in.
     */
    private int signedDays = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);

        calendarView = findViewById(R.id.calendarView);
        backButton = findViewById(R.id.imgv_back_qiandao);
        signBanner = findViewById(R.id.imgv_qian);
        targetBadge = findViewById(R.id.imgv_dabiao);
        monthTitle = findViewById(R.id.tv_month_qiandao);
        backLabel = findViewById(R.id.tv_back_qd);
        signButton = findViewById(R.id.tv_qiandao);
        totalDaysText = findViewById(R.id.tv_leiji);

        // The banner keeps a 552:1080 height-to-width ratio at full screen width, e.g. a 720 px
        // screen gives 720 × 552 / 1080 = 368 px of height.
        float imageWidth = 1.0f * MyApplication.screenWidth;
        ViewGroup.LayoutParams layoutParams = signBanner.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) (imageWidth * 552.0f / 1080.0f);
        signBanner.setLayoutParams(layoutParams);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back label returns the calendar to the current date rather than
                // closing the screen.
                calendarView.scrollToCurrent();
            }
        });

        // The title is built from ints, so a month has no leading zero, e.g. 5 rather than 05.
        monthTitle.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Keeps the title in step with whichever day the calendar reports as selected,
                // including when the user pages to another month.
                monthTitle.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }
        });


        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the 18-day target first, then the button text, which
                // serves as the signed-today flag because loadSignInRecords writes "已签到" into it;
                // only when both pass is a sign-in posted.
                if (signedDays >= 18) {
                    ToastUtil.showToast(QiandaoActivity.this, "活动已达标");
                } else if ("已签到".equals(signButton.getText().toString().trim())) {
                    ToastUtil.showToast(QiandaoActivity.this, "已签到");
                } else {
                    signButton.setText("签到");
                    submitSignIn();
                }
            }
        });

        // First load fills the counter, the calendar marks and the button state.
        loadSignInRecords();
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_qiandao;
    }

    /**
     * Posts the user id stored under "caruserid" and shows the server's message whatever the code.
     * Code 0 reloads the records so the count, marks and button reflect the new sign-in; code 501
     * closes the screen. A body that is not JSON or lacks "message" or "code" only prints the
     * exception, leaving the screen as it was.
     */
    private void submitSignIn() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sSignIn/addSignIn")
                .addParams("userId",  "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToastRes(QiandaoActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtil.showToast(QiandaoActivity.this, "" + jsonObject.getString("message"));
                            if (jsonObject.getInt("code") == 0) {
                                loadSignInRecords();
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
     * Fetches every sign-in record for the stored user id and rebuilds the counter, calendar marks
     * and button state from it; a non-zero code only shows the server's message.
     */
    private void loadSignInRecords() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sSignIn/getSignIn")
                .addParams("userId",  "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToastRes(QiandaoActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            SignInResponse signInResponse = gson.fromJson(response, SignInResponse.class);
                            if (signInResponse.getCode() == 0) {
                                // The count is the list size, so it counts records rather than
                                // distinct dates.
                                signedDays = signInResponse.getData().size();
                                totalDaysText.setText(signedDays + "天");

                                Map<String, Calendar> dayMap = new HashMap<>();
                                for (int i = 0; i < signInResponse.getData().size(); i++) {
                                    // A year, month or day that is not a number throws here; the
                                    // outer catch then skips the marks and button update, while
                                    // the counter text set above stays.
                                    int year = Integer.parseInt(signInResponse.getData().get(i).getYear());
                                    int month = Integer.parseInt(signInResponse.getData().get(i).getMonth());
                                    int day = Integer.parseInt(signInResponse.getData().get(i).getDay());
                                    int markColor = -1194643;
                                    // The map's key is the string form of the same scheme that is
                                    // stored as its value.
                                    dayMap.put(buildScheme(year, month, day, markColor, "记").toString(),
                                            buildScheme(year, month, day, markColor, "记"));
                                }

                                // Today as unpadded numbers joined by dashes; each record's parts
                                // go through parseInt first so they match, e.g. month "05" and day
                                // "09" become "5" and "9".
                                String currentDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
                                for (int i = 0; i < signInResponse.getData().size(); i++) {
                                    String year = "" + Integer.parseInt(signInResponse.getData().get(i).getYear());
                                    String month = "" + Integer.parseInt(signInResponse.getData().get(i).getMonth());
                                    String day = "" + Integer.parseInt(signInResponse.getData().get(i).getDay());
                                    if ((year + "-" + month + "-" + day).equals(currentDate)) {
                                        signedToday = true;
                                        break;
                                    }
                                }

                                // At 18 or more the button shows "活动已达标" and the badge appears
                                // whether or not today is signed; below that the badge is hidden.
                                if (signedDays >= 18) {
                                    signButton.setText("活动已达标");
                                    targetBadge.setVisibility(View.VISIBLE);
                                } else {
                                    if (signedToday) {
                                        signButton.setText("已签到");
                                    } else {
                                        signButton.setText("签到");
                                    }
                                    targetBadge.setVisibility(View.GONE);
                                }

                                // Marks are handed to the calendar last, after the counter and
                                // button are updated.
                                calendarView.setSchemeDate(dayMap);
                            } else {
                                ToastUtil.showToast(QiandaoActivity.this, "" + signInResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a calendar day carrying the given color value and scheme text, the form
     * CalendarView.setSchemeDate reads its marks from.
     */
    private Calendar buildScheme(int year, int month, int day, int markColor, String content) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(markColor);
        calendar.setScheme(content);
        return calendar;
    }
}

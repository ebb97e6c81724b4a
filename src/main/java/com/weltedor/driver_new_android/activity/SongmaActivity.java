/*
 * Shows the driver's four-digit delivery code from the server and refreshes it on a timer.
 * loadRandomCode fetches the code and its remaining lifetime in seconds. On success the digits
 * fill four text views and startCountDown runs a one-second countdown for that lifetime. When the
 * countdown finishes it calls loadRandomCode again, so the two form a loop while the page is open.
 * A failure, a non-zero code or an empty code hides the digits, shows the empty hint and ends the
 * loop. The destroyed flag and the cancel in onDestroy keep a late response from restarting it
 * after the page closes.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.RandomCodeResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;

import okhttp3.Call;

/**
 * 显示平台下发的四位送达码，倒计时结束后重新获取
 * */
public class SongmaActivity extends BaseActivity {

    private LinearLayout codeLayout;
    private TextView emptyHint;
    private TextView tvSong1, tvSong2, tvSong3, tvSong4;
    private TextView tvCountdown;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; the 40000 default is replaced by each successful response
     * before the timer starts.
     */
    private long countdownMillis = 40000;
    private boolean destroyed;

    @Override
    public int setBaseView() {
        return R.layout.activity_songma;
    }

    @Override
    public String setTitleText() {
        return "平台送达码";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyHint = (TextView) findViewById(R.id.tv_songma);
        tvCountdown = (TextView) findViewById(R.id.tv_daojishi);
        codeLayout = (LinearLayout) findViewById(R.id.ll_song);
        tvSong1 = (TextView) findViewById(R.id.edt_song);
        tvSong2 = (TextView) findViewById(R.id.edt_song1);
        tvSong3 = (TextView) findViewById(R.id.edt_song2);
        tvSong4 = (TextView) findViewById(R.id.edt_song3);
        loadRandomCode();
    }

    private void loadRandomCode() {
        ApiRequest randomCodeRequest = new ApiRequest("https://api.example:8181/fr-rest/tOrder/getDriverRandom") {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                try {
                    RandomCodeResponse randomCodeResponse = new Gson().fromJson(response, RandomCodeResponse.class);
                    if (randomCodeResponse.getCode() == 0) {
                        // A null data block or an empty code counts as no code: the hint is shown
                        // and no countdown starts, so refreshing stops until the page is opened
                        // again.
                        if (randomCodeResponse.getData() == null || TextUtils.isEmpty(randomCodeResponse.getData().getRandomNum())) {
                            codeLayout.setVisibility(View.GONE);
                            emptyHint.setVisibility(View.VISIBLE);
                        } else {
                            codeLayout.setVisibility(View.VISIBLE);
                            emptyHint.setVisibility(View.GONE);
                            // Converts the server's seconds to milliseconds; for example, 35
                            // seconds remaining becomes 35000.
                            countdownMillis = randomCodeResponse.getData().getRemainingTime() * 1000;
                            String randomNum = "" + randomCodeResponse.getData().getRandomNum();
                            // Digits are written only for exactly four characters; any other
                            // length leaves the previous digits shown while the countdown still
                            // runs.
                            if (randomNum.length() == 4) {
                                tvSong1.setText("" + randomNum.charAt(0));
                                tvSong2.setText("" + randomNum.charAt(1));
                                tvSong3.setText("" + randomNum.charAt(2));
                                tvSong4.setText("" + randomNum.charAt(3));
                            }
                            // A response can arrive after onDestroy, and this guard keeps it from
                            // starting a timer that nothing would cancel.
                            if (!destroyed) {
                                startCountDown();
                            }
                        }
                    } else {
                        codeLayout.setVisibility(View.GONE);
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                codeLayout.setVisibility(View.GONE);
                emptyHint.setVisibility(View.VISIBLE);
            }
        };
        randomCodeRequest.addParam("driverId", SpUtils.getString("id"));
        randomCodeRequest.clicent();
    }

    private void startCountDown() {
        // Ticks every 1000 ms; integer division drops the fraction, so 34999 ms remaining shows as
        // 34s.
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText("剩余" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clears the finished timer before fetching, so the next successful response
                // installs a fresh one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                loadRandomCode();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Set before cancelling, so a request still in flight sees it and does not start the
        // countdown again.
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}

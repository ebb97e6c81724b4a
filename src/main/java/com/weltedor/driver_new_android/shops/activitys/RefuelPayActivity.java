/*
 * Shows a refuelling-payment screen whose layout depends on Intent extras: the "state" extra picks
 * which panels appear, and a JSON "stationdata" extra fills the station header. onCreate reads the
 * extras, sets up the views and starts the loads. loadMingxi fetches the payment detail list once
 * into the RecyclerView adapter, while refreshRunnable re-runs loadRefuelInfo every 60 seconds on
 * the main-thread Handler to refresh the code image and play an audio clip. mediaPlayer is shared
 * between playAudio and onDestroy, and onDestroy releases it, unbinds the views and cancels the
 * runnable.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.MingxiAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MingxiResponse;
import com.weltedor.driver_new_android.bean.RefuelInfoResponse;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.util.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 加油
 */
public class RefuelPayActivity extends BaseActivity {

    /**
     * Holds the binding created in onCreate. onDestroy calls unbind on it, which nulls every view
     * field below, so network callbacks that arrive later must check a view before using it.
     */
    private Unbinder unbinder;

    @BindView(R.id.image_code)
    ImageView image_code;
    @BindView(R.id.refuel_name)
    TextView refuel_name;
    @BindView(R.id.refuel_distance)
    TextView refuel_distance;
    @BindView(R.id.refule_address)
    TextView refule_address;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.rv_mingxi)
    RecyclerView rvMingxi;
    @BindView(R.id.tv_type_gas)
    TextView tvTypeGas;
    @BindView(R.id.refule_describe)
    TextView tvFrom;
    @BindView(R.id.tv_yu_money)
    TextView tvYu;
    @BindView(R.id.tv_total_money)
    TextView tvTotal;
    @BindView(R.id.ll_zhan)
    LinearLayout llZhan;
    @BindView(R.id.tv_nomingxi)
    TextView tvNoMingxi;
    private MingxiAdapter mingxiAdapter;
    /**
     * Defaults to "1" and is only overwritten when the Intent carries a "state" extra. "3" and "2"
     * show the pay panels and detail list, and "3" also suppresses the periodic refresh.
     */
    private String state = "1";
    /**
     * Built in onCreate by concatenating the extra onto an empty string, and sent as the orderNum
     * parameter of both requests.
     */
    private String orderNum = "";
    private List<MingxiResponse.MingxiItem> mingxiList = new ArrayList<>();
    /**
     * Stays empty unless "stationdata" is present; it then holds the station's stationId as text,
     * which is sent to getRefuelInfo.
     */
    private String stationId = "";

    private Integer oilType;
    /**
     * 剩余金额
     */
    private double yuMoney;
    /**
     * 总
     */
    private double totalMoney;
    /**
     * Sent to both endpoints as orderOilType. It also selects the total label: 1 labels the total
     * as a voucher total, and any other value labels it as a fuel-fee total.
     */
    private int fromType = 1;
    private RefuleListBean refuelListBean;
    private MediaPlayer mediaPlayer = null;
    /**
     * Created on the thread that builds the activity, so refreshRunnable and the network calls it
     * starts are posted to the main looper.
     */
    private Handler handler = new Handler();

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                loadRefuelInfo(); // 请求接口并更新语音和图片
                // Removing pending copies before re-posting keeps at most one scheduled run, so an
                // extra post cannot double the request rate.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 60000); // 再等一分钟
            }
        }
    };


    /**
     * Stops and releases any previous player before creating a new one, so only one clip plays and
     * the old player is freed. prepareAsync() runs off the main thread, so start() runs from the
     * prepared listener only once the source is ready.
     */
    private void playAudio(String audioUrl) {
        // Any failure, such as setDataSource rejecting the URL, is only printed. No clip plays,
        // and mediaPlayer still points at the new, unprepared player, which onDestroy later
        // releases.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts orderNum and fromType and replaces mingxiList with the returned items. It relies on
     * mingxiAdapter already existing, which onCreate ensures by creating it just before this call
     * in states "2" and "3".
     */
    private void loadMingxi() {
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/zhaoYou/getPayMX")
                .addParams("orderNum", orderNum)
                .addParams("orderOilType", "" + fromType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.show(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 0 counts as success. The raw JSON is parsed twice: once to
                            // read code and message, and once into MingxiResponse.
                            if (object.getInt("code") == 0) {
                                MingxiResponse mingxiResponse = new Gson().fromJson(response, MingxiResponse.class);
                                mingxiList.clear();
                                mingxiList.addAll(mingxiResponse.getDate());
                                // An empty result swaps the list for the tvNoMingxi placeholder
                                // instead of showing an empty RecyclerView.
                                if (mingxiList.size() == 0) {
                                    tvNoMingxi.setVisibility(View.VISIBLE);
                                    rvMingxi.setVisibility(View.GONE);
                                } else {
                                    tvNoMingxi.setVisibility(View.GONE);
                                    rvMingxi.setVisibility(View.VISIBLE);
                                    mingxiAdapter.setNewData(mingxiList);
                                }
                            } else {
                                ToastUtil.show(RefuelPayActivity.this, object.getString("message") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                        }
                    }
                });
    }

    /**
     * Called by refreshRunnable every minute. Each success replaces the image and starts the audio
     * clip again through playAudio, which drops the previous player.
     */
    private void loadRefuelInfo() {
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/zhaoYou/getRefuelInfo")
                .addParams("stationId", stationId)
                .addParams("orderNum", orderNum)
                .addParams("orderOilType", "" + fromType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.show(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        try {
                            RefuelInfoResponse resul = new Gson().fromJson(response.toString(), RefuelInfoResponse.class);
                            if (resul.getCode() == 0) {
                                // After onDestroy has unbound the views, image_code is null, so a
                                // response that lands late is dropped here before Glide or the
                                // player are touched.
                                if (image_code == null) {
                                    return;
                                }
                                // A null or empty audio URL skips playback, but the image is still
                                // loaded.
                                if (!TextUtils.isEmpty(resul.getData().getAudioUrl())) {
                                    playAudio(resul.getData().getAudioUrl());
                                }

                                String imageUrl = resul.getData().getRefuelImgUrl();
                                Glide.with(RefuelPayActivity.this).load(imageUrl).into(image_code);
                            } else {
                                ToastUtil.show(RefuelPayActivity.this, resul.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // Missing extras fall back to defaults: oilType and from become 1, and the two amounts
        // become 0.
        oilType = getIntent().getIntExtra("oilType", 1);
        fromType = getIntent().getIntExtra("from", 1);
        yuMoney = getIntent().getDoubleExtra("yu", 0);
        totalMoney = getIntent().getDoubleExtra("total", 0);
        orderNum = "" + getIntent().getStringExtra("orderNum");
        if (getIntent().getStringExtra("state") != null) {
            state = getIntent().getStringExtra("state");
            // State "3" hides the code image and shows the detail panels; state "2" below shows
            // both; any other non-null value shows only the image. When the extra is absent, none
            // of these branches run and the views keep their layout visibility.
            if ("3".equals(state)) {
                image_code.setVisibility(View.GONE);
                rlPay.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
                rvMingxi.setVisibility(View.VISIBLE);
                // oilType 1 labels the fuel as oil, and any other value labels it as natural gas.
                // For example, oilType 2 gives the gas label, which is also passed to
                // MingxiAdapter.
                if (1 == oilType) {
                    tvTypeGas.setText("油");
                    tvFrom.setText("油站合作伙伴 老吕加油");
                } else {
                    tvTypeGas.setText("天然气");
                    tvFrom.setText("油站合作伙伴 万金油");
                }
                if (1 == fromType) {
                    tvTotal.setText("代金券总金额：￥" + totalMoney);
                } else {
                    tvTotal.setText("油费总金额：￥" + totalMoney);
                }
                tvYu.setText("剩余金额：￥" + yuMoney);
                rvMingxi.setLayoutManager(new LinearLayoutManager(this));
                // The adapter receives whatever label tvTypeGas shows at this point, so this line
                // must come after the oilType branch.
                mingxiAdapter = new MingxiAdapter(tvTypeGas.getText().toString());
                rvMingxi.setAdapter(mingxiAdapter);

                loadMingxi();
            } else if ("2".equals(state)) {
                image_code.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
                rvMingxi.setVisibility(View.VISIBLE);
                if (1 == oilType) {
                    tvTypeGas.setText("油");
                    tvFrom.setText("油站合作伙伴 老吕加油");
                } else {
                    tvTypeGas.setText("天然气");
                    tvFrom.setText("油站合作伙伴 万金油");
                }
                if (1 == fromType) {
                    tvTotal.setText("代金券总金额：￥" + totalMoney);
                } else {
                    tvTotal.setText("油费总金额：￥" + totalMoney);
                }
                tvYu.setText("剩余金额：￥" + yuMoney);
                rvMingxi.setLayoutManager(new LinearLayoutManager(this));
                mingxiAdapter = new MingxiAdapter(tvTypeGas.getText().toString());
                rvMingxi.setAdapter(mingxiAdapter);

                loadMingxi();
            } else {
                image_code.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
                rvMingxi.setVisibility(View.GONE);
            }
        }
        // Polling needs stationId, so the refresh loop only starts when station data is present
        // and the state is not "3".
        if (getIntent().getStringExtra("stationdata") != null) {
            llZhan.setVisibility(View.VISIBLE);
            refuelListBean = GsonUtils.format(getIntent().getStringExtra("stationdata"), RefuleListBean.class);
            refuel_name.setText(refuelListBean.stationName);
            refule_address.setText(refuelListBean.address);
            refuel_distance.setText(refuelListBean.showDistance());
            stationId = refuelListBean.stationId + "";
            if (!"3".equals(state)) {
                // Posting instead of calling directly runs the first load after onCreate returns.
                // The runnable then reschedules itself every 60000 ms until onDestroy removes it.
                handler.post(refreshRunnable); // 立即加载一次，并启动循环
            }


            // When the stored phone matches this fixed number, all pay and detail views are
            // hidden, overriding the state branches above.
            if ("19900000000".equals(SpUtils.getString("phone"))) {
                rlPay.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
                rvMingxi.setVisibility(View.GONE);
                tvNoMingxi.setVisibility(View.GONE);
            }

        } else {
            llZhan.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Releasing the player first stops any clip still playing. removeCallbacks then stops
        // further refreshes, though a request already sent can still call back; the image_code
        // check handles that case.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unbinder.unbind();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "消费";
    }


    /**
     * Supplies the layout BaseActivity inflates; its view ids must include every id bound above.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_refuel_pay;
    }

}

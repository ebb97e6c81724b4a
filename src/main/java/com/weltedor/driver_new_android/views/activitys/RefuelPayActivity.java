/*
 * Shows a refuelling payment screen whose layout follows the intent extras. When a state extra is
 * given, state 3 hides the code image and shows totals plus a detail list, state 2 shows both, and
 * any other value shows only the code image. In states 2 and 3, doNet fetches detail rows into
 * MingxiAdapter. When a stationdata extra is present and state is not 3, a Handler reruns runnable
 * every 60 seconds. Each run either draws a QR bitmap locally from an encrypted payload (oilType
 * 1) or, through qiMa, asks the server for an image and an optional audio clip. onDestroy stops
 * the polling and releases the MediaPlayer, and ButterKnife unbinding then nulls the views.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.graphics.Bitmap;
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
import com.weltedor.driver_new_android.bean.MingxiBean;
import com.weltedor.driver_new_android.bean.QiMaBean;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.utils.JsonUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class RefuelPayActivity extends BaseActivity {

    /**
     * Unbinder returned by ButterKnife.bind; onDestroy calls unbind, which sets every bound view
     * field to null, so late callbacks guard on image_code being null.
     */
    private Unbinder butterKnife;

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

    /**
     * Parsed from the stationdata extra and only set when that extra exists.
     */
    private RefuleListBean listBean;
    /**
     * Stays "1" when the intent carries no state extra; then no visibility branch runs, but
     * polling still starts if stationdata is present, because the value is not "3".
     */
    private String state = "1";
    private MingxiAdapter adapter;
    /**
     * getStringExtra returns null when the extra is absent, replacing this empty default; the
     * value is sent by both requests and placed in the encrypted QR payload.
     */
    private String orderNum = "";

    /**
     * Reused buffer that doNet clears and refills on each successful response.
     */
    private List<MingxiBean.DateBean> list = new ArrayList<>();
    private String stationId = "";
    /**
     * 1 selects the oil labels and the locally drawn QR code; any other value selects the gas
     * labels and the server-supplied image from qiMa.
     */
    private Integer oilType;
    /**
     * 1 picks the voucher-total label and anything else the fuel-total label; it is also sent to
     * the server as orderOilType.
     */
    private int from = 1;
    private double yu, total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterKnife = ButterKnife.bind(this);
        // Defaults apply when extras are missing: oilType and from fall back to 1, and yu and
        // total to 0.
        oilType = getIntent().getIntExtra("oilType", 1);
        from = getIntent().getIntExtra("from", 1);
        yu = getIntent().getDoubleExtra("yu", 0);
        total = getIntent().getDoubleExtra("total", 0);
        orderNum = getIntent().getStringExtra("orderNum");
        if (getIntent().getStringExtra("state") != null) {
            state = getIntent().getStringExtra("state");
            // States 3 and 2 set up the same totals and list; the only difference is that state 3
            // hides image_code.
            if ("3".equals(state)) {
                image_code.setVisibility(View.GONE);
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
                if (1 == from) {
                    tvTotal.setText("代金券总金额：￥" + total);
                } else {
                    tvTotal.setText("油费总金额：￥" + total);
                }
                tvYu.setText("剩余金额：￥" + yu);
                rvMingxi.setLayoutManager(new LinearLayoutManager(RefuelPayActivity.this));
                // The adapter is built with the type label text just set above, so it must come
                // after the oilType branch.
                adapter = new MingxiAdapter(tvTypeGas.getText().toString());
                rvMingxi.setAdapter(adapter);
                // Called only after the adapter is assigned, because onResponse hands the rows to
                // adapter.setNewData.
                doNet();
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
                if (1 == from) {
                    tvTotal.setText("代金券总金额：￥" + total);
                } else {
                    tvTotal.setText("油费总金额：￥" + total);
                }
                tvYu.setText("剩余金额：￥" + yu);

                rvMingxi.setLayoutManager(new LinearLayoutManager(RefuelPayActivity.this));
                adapter = new MingxiAdapter(tvTypeGas.getText().toString());
                rvMingxi.setAdapter(adapter);
                doNet();
            } else {
                image_code.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
                rvMingxi.setVisibility(View.GONE);
            }
        }
        // Station details fill the header, and stationId is kept for the qiMa request.
        if (getIntent().getStringExtra("stationdata") != null) {//代表加油站
            llZhan.setVisibility(View.VISIBLE);
            listBean = JsonUtils.getObject(getIntent().getStringExtra("stationdata"), RefuleListBean.class);
            refuel_name.setText(listBean.stationName);
            refule_address.setText(listBean.address);
            refuel_distance.setText(listBean.showDistance());
            stationId = listBean.stationId;
            if (!"3".equals(state)) {
                // Before layout the view reports width 0, so the size falls back to 210dp in
                // pixels. The read 100 ms later picks up the measured size. The handler.post below
                // runs on the next loop pass, so the first code usually uses the fallback size and
                // later polls use the measured one.
                qrH = qrW = DensityUtils.dp2px(RefuelPayActivity.this,210);
                if (image_code.getWidth()== 0) {
                    image_code.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qrH = image_code.getHeight();
                            qrW = image_code.getWidth();
                        }
                    }, 100);
                }

                //轮询刷新二维码
                handler.post(runnable);
            }
        }else {
            llZhan.setVisibility(View.GONE);
        }
    }

    /**
     * Posts orderNum and from. On code 0 the rows replace list, and an empty result shows
     * tvNoMingxi instead of the list. Any other code toasts the server message, and a parse
     * failure or network error toasts the generic network-error string. The progress HUD is hidden
     * on every path.
     */
    private void doNet() {
        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/zhaoYou/getPayMX")
                .addParams("orderNum", orderNum)
                .addParams("orderOilType", from + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                MingxiBean mingxiBean = new Gson().fromJson(response, MingxiBean.class);
                                // Clearing first keeps repeated calls from appending duplicate
                                // rows.
                                list.clear();
                                list.addAll(mingxiBean.getDate());
                                if (list.size() == 0) {
                                    tvNoMingxi.setVisibility(View.VISIBLE);
                                    rvMingxi.setVisibility(View.GONE);
                                } else {
                                    tvNoMingxi.setVisibility(View.GONE);
                                    rvMingxi.setVisibility(View.VISIBLE);
                                    adapter.setNewData(list);
                                }
                            } else {
                                ToastUtils.showShortToast(RefuelPayActivity.this, jsonObject.getString("message") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_refuel_pay;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "消费";
    }

    @Override
    protected void onDestroy() {
        // Resets and releases any player left by bofang so audio stops with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // After unbind every bound view is null; RefCode and the qiMa callback check image_code
        // for this case.
        butterKnife.unbind();
        // Removing the pending callback ends the 60-second polling loop begun in onCreate.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * Created when the activity is constructed on the main thread, so runnable runs there and may
     * touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Pixel size handed to CodeUtils.createImage; set in onCreate from the 210dp fallback or the
     * measured view size.
     */
    private int qrW;
    private int qrH;
    /**
     * Refreshes the code on each run, picking RefCode or qiMa from oilType, and reschedules
     * itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                if (1== oilType){
                    RefCode();
                }else {
                    qiMa();
                }
                // Dropping any queued copy before reposting keeps at most one pending run, so the
                // interval stays 60000 ms.
                handler.removeCallbacks(this);
                handler.postDelayed(runnable, 60000);
            }
        }
    };

    /**
     * 加油码
     */
    private void RefCode() {
        // A poll that fires after onDestroy's unbind finds the view null and does nothing.
        if (image_code == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("orderNum", orderNum);
        // The current time makes the payload, and so the QR image, different on each 60-second
        // refresh even for the same orderNum.
        object.put("time", System.currentTimeMillis());
        String encrypt = AESUtils.encrypt(AESUtils.KEY, AESUtils.IV_STRING, object.toJSONString());
        // The encrypted JSON gets a fixed prefix and is rendered at qrW by qrH pixels.
        Bitmap bitmap = CodeUtils.createImage("ZLZY:" + encrypt, qrW, qrH, null);
        image_code.setImageBitmap(bitmap);
    }

    /**
     * Posts stationId, orderNum and from. On code 0 it plays the returned audio URL, if any, and
     * loads the returned image into image_code with Glide; otherwise it toasts the server message.
     * Parse errors are only printed.
     */
    private void qiMa() {
        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/zhaoYou/getRefuelInfo")
                .addParams("stationId", stationId)
                .addParams("orderNum", orderNum)
                .addParams("orderOilType", from + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(RefuelPayActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            QiMaBean qiMaBean = new Gson().fromJson(response.toString(), QiMaBean.class);
                            if (qiMaBean.getCode() == 0) {
                                // The response can arrive after the views were unbound, so the
                                // image load is skipped in that case.
                                if (image_code == null)return;
                                String url = qiMaBean.getData().getAudioUrl();
                                // Audio is optional; an empty or null URL skips playback and only
                                // the image is loaded.
                                if (!TextUtils.isEmpty(url)) {
                                    bofang(url);
                                }
                                String imgUrl = qiMaBean.getData().getRefuelImgUrl();
                                Glide.with(RefuelPayActivity.this).load(imgUrl).into(image_code);
                            } else {
                                ToastUtils.showShortToast(RefuelPayActivity.this, qiMaBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }


    /**
     * Plays a remote audio URL, releasing any earlier player first so only one exists at a time.
     * prepareAsync avoids blocking the UI thread, and playback starts in onPrepared. Failures from
     * setDataSource or prepare are caught and only printed.
     */
    private void bofang(String url) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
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

}

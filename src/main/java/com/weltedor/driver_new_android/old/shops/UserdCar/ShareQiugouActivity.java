/*
 * Shows one purchase request and the cars matched to it, keyed by the carId extra, which both
 * requests send as purchaseId. On create it fires two independent POSTs. One fills in the
 * requester's name, the posting date and a composed description, and stores the contact phone. The
 * other loads the first page of matches into the list, or shows the empty-state text when there
 * are none. Tapping a match opens OldCarDetailActivity with that car's id; the consult button
 * opens the dialer with the stored phone.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShoucangAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShareQiugouActivity extends BaseActivity {

    private TextView tvNameShare;
    private TextView tvTimeShare;
    private TextView tvContentShare;
    private RecyclerView rvShare;
    private TextView tvNoDataShare;
    private Button btZixunShare;
    private ShoucangAdapter adapter;
    private List<MyShoucangbean.DataBean> list = new ArrayList<>();
    /**
     * Stays empty when the activity was started without extras, and is sent unchanged as
     * purchaseId.
     */
    private String carId = "";
    /**
     * Set only by a successful details response; until then the consult button shows the
     * empty-number toast.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMoreBtnStatus(SHOW_MORE_WITH_IMG);
        setMoreBtnImage(R.mipmap.share);
        tvNameShare = findViewById(R.id.tv_name_share);
        tvTimeShare = findViewById(R.id.tv_time_share);
        tvContentShare = findViewById(R.id.tv_content_share);
        rvShare = findViewById(R.id.rv_share);
        tvNoDataShare = findViewById(R.id.tv_no_data_share);
        btZixunShare = findViewById(R.id.bt_zixun_share);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            carId = getIntent().getStringExtra("carId");
        }

        rvShare.setLayoutManager(new LinearLayoutManager(this));
        // The "2" is passed to ShoucangAdapter as is; this activity supplies the rows later
        // through setNewData.
        adapter = new ShoucangAdapter("2");
        rvShare.setAdapter(adapter);

        // Both requests run at once and their callbacks can arrive in either order; they touch
        // separate views and fields.
        getdata();
        getlist();


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's list by position, which stays in step with the adapter
                // because setNewData receives this same list.
                startActivity(new Intent(ShareQiugouActivity.this, OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId() + ""));

            }
        });
        btZixunShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer prefilled with the number; the user still
                // places the call.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, "号码不能为空！");
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+phone));
                    startActivity(intent);
                }
            }
        });
    }

    private void getdata() {
        OkHttpUtils
                .post()
                .url(Contents.SHARE_QIUGOU)
                .addParams("purchaseId", carId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(ShareQiugouActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ShareQiugouBean shareQiugouBean = new Gson().fromJson(response, ShareQiugouBean.class);
                            if (shareQiugouBean.getCode() == 0) {
                                phone = "" + shareQiugouBean.getData().getTel();
                                tvNameShare.setText("" + shareQiugouBean.getData().getName());
                                String time = shareQiugouBean.getData().getCreateTime();
                                if (time == null) {
                                    time = "";
                                }
                                // Keeps only the text before the first space after trimming, so a
                                // "<date> <time>" value shows just its date part. A null time
                                // leaves the label as just the prefix.
                                if (time.trim().contains(" ")) {
                                    time = time.trim().split(" ")[0];
                                }
                                tvTimeShare.setText("发布于" + time);
                                // Builds the description from the count, brand, model, year range,
                                // city, district, power and message fields in a fixed order.
                                tvContentShare.setText("求购【" + shareQiugouBean.getData().getNumber() + "台" + shareQiugouBean.getData().getBrand() + shareQiugouBean.getData().getModel() + "，车辆年份在" + shareQiugouBean.getData().getBeginCarYear() + "-" + shareQiugouBean.getData().getEndCarYear() + "年，最好在" + shareQiugouBean.getData().getCity() + shareQiugouBean.getData().getDistrict() + "，马力" + shareQiugouBean.getData().getMaxPower() + "】" + shareQiugouBean.getData().getMessage()+"，有意向的打电话联系我吧~");

                            } else {
                                ToastUtils.showShortToast(ShareQiugouActivity.this, shareQiugouBean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure shows the same network toast as onError.
                            ToastUtils.showShortToast(ShareQiugouActivity.this, R.string.wangluoyichang);
                        }
                    }


                });

    }

    private void getlist() {
        OkHttpUtils
                .post()
                .url(Contents.PIPEI_QIUGOU)
                .addParams("pageNum", "1")
                .addParams("limit", "10")
                .addParams("purchaseId", carId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(ShareQiugouActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            MyShoucangbean myShoucangbean = new Gson().fromJson(response, MyShoucangbean.class);
                            if (myShoucangbean.getCode() == 0) {
                                list.clear();
                                list.addAll(myShoucangbean.getData());
                                // An empty result swaps the list for the no-data text; either
                                // branch still hands the list to the adapter.
                                if (list.size() == 0) {
                                    tvNoDataShare.setVisibility(View.VISIBLE);
                                    rvShare.setVisibility(View.GONE);
                                } else {
                                    tvNoDataShare.setVisibility(View.GONE);
                                    rvShare.setVisibility(View.VISIBLE);
                                }
                                adapter.setNewData(list);
                            } else {
                                ToastUtils.showShortToast(ShareQiugouActivity.this, myShoucangbean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    @Override
    protected void morePressedEvent(int id) {
        // Every more-button press goes to share(), whatever id is passed.
        share();
    }

    private void share() {
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_share_qiugou;
    }

    @Override
    public String setTitleText() {
        // Empty title text; showTitle still keeps the title bar, which carries the share button
        // set up in onCreate.
        return "";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}

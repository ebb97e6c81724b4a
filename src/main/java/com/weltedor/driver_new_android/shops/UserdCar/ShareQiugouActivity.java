/*
 * Shows one purchase request, found by the "carId" extra and sent as purchaseId, together with the
 * first page of cars the server matches to it. It also lets the viewer call the poster or share
 * the request. onCreate starts two independent requests. The detail response fills the name, date
 * and summary text and sets phone, which the call button then uses. The match response fills a
 * list whose items open OldCarDetailActivity. The title-bar more button opens a share board
 * through the Butter Knife binding. The shared description is whatever the summary TextView shows
 * at the moment a platform is tapped. Share results are forwarded to UMShareAPI, and the share API
 * is released on destroy.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.adapter.ShoucangAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShareQiugouActivity extends BaseActivity {

    private TextView tvNameShare;
    private TextView tvTimeShare;
    private TextView tvContentShare;
    private RecyclerView rvShare;
    private List<CollectionResponse.CollectionItem> list = new ArrayList<>();
    private ShoucangAdapter adapter;
    /**
     * The purchase id from the intent. It defaults to an empty string and is used in both requests
     * and in the share link.
     */
    private String carId = "";
    private TextView tvNoDataShare;
    private Button btZixunShare;
    /**
     * Stays empty until a detail response with code 0 arrives, so the call button shows a toast
     * before then.
     */
    private String phone = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_share_qiugou;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binding, which routes clicks on base_activity_more to onViewClicked.
        ButterKnife.bind(this);
        setMoreImg(R.mipmap.share);

        tvNameShare = (TextView) findViewById(R.id.tv_name_share);
        tvTimeShare = (TextView) findViewById(R.id.tv_time_share);
        tvContentShare = (TextView) findViewById(R.id.tv_content_share);
        rvShare = (RecyclerView) findViewById(R.id.rv_share);
        tvNoDataShare = (TextView) findViewById(R.id.tv_no_data_share);
        btZixunShare = (Button) findViewById(R.id.bt_zixun_share);
        // carId keeps its empty default only when the intent has no extras at all.
        if (getIntent().getExtras() != null) {
            carId = getIntent().getStringExtra("carId");
        }
        rvShare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoucangAdapter("2");
        rvShare.setAdapter(adapter);
        // The two requests are not ordered. Either response may arrive first, and neither depends
        // on the other.
        getdata();
        getlist();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes this activity's list, which is the same object given to the
                // adapter in setNewData. The car id is turned into a string before it is passed.
                startActivity(new Intent(ShareQiugouActivity.this, OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId() + ""));
            }
        });
        btZixunShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "号码不能为空！");
                } else {
                    Intent intent = new Intent();    // 打开拨号界面
                    // The DIAL action opens the dialer with the number filled in but does not
                    // place the call.
                    intent.setAction("android.intent.action.DIAL");
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    private void getdata() {
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseById").addParams("purchaseId", carId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToastRes(ShareQiugouActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    PurchaseDetailResponse purchaseDetailResponse = new Gson().fromJson(response, PurchaseDetailResponse.class);

                    if (purchaseDetailResponse.getCode() == 0) {
                        // The empty-string prefix turns the value into a String. A null tel
                        // becomes the text "null".
                        phone = "" + purchaseDetailResponse.getData().getTel();
                        tvNameShare.setText("" + purchaseDetailResponse.getData().getName());
                        String createTime = purchaseDetailResponse.getData().getCreateTime();
                        if (createTime == null) {
                            createTime = "";
                        }
                        // When the time contains a space, only the part before the first space is
                        // shown. For example, "X Y" becomes "发布于X". Otherwise the whole trimmed
                        // value is shown.
                        if (createTime.trim().contains(" ")) {
                            String[] split = createTime.trim().split(" ");
                            tvTimeShare.setText("发布于" + split[0]);
                        } else {
                            tvTimeShare.setText("发布于" + createTime);
                        }

                        // Joins the purchase fields into one sentence. Any null field shows up as
                        // "null" in the text. The share description later reuses this text.
                        tvContentShare.setText("求购【" + purchaseDetailResponse.getData().getNumber() + "台" + purchaseDetailResponse.getData().getBrand() + purchaseDetailResponse.getData().getModel() + "，车辆年份在" + purchaseDetailResponse.getData().getBeginCarYear() + "-" + purchaseDetailResponse.getData().getEndCarYear() + "年，最好在" + purchaseDetailResponse.getData().getCity() + purchaseDetailResponse.getData().getDistrict() + "，马力" + purchaseDetailResponse.getData().getMaxPower() + "】" + purchaseDetailResponse.getData().getMessage() + "，有意向的打电话联系我吧~");
                    } else {
                        ToastUtil.showToast(ShareQiugouActivity.this, purchaseDetailResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastRes(ShareQiugouActivity.this, R.string.wangluoyichang);
                }
            }
        });
    }

    private void getlist() {
        // Asks only for page 1 with a limit of 10. No further pages are fetched.
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseMatchCar").addParams("pageNum", "1").addParams("limit", "10").addParams("purchaseId", carId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToastRes(ShareQiugouActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    PurchaseMatchResponse purchaseMatchResponse = new Gson().fromJson(response, PurchaseMatchResponse.class);
                    if (purchaseMatchResponse.getCode() == 0) {
                        list.clear();
                        list.addAll(purchaseMatchResponse.getData());
                        // An empty result shows the no-data label in place of the list.
                        if (list.size() == 0) {
                            tvNoDataShare.setVisibility(View.VISIBLE);
                            rvShare.setVisibility(View.GONE);
                        } else {
                            tvNoDataShare.setVisibility(View.GONE);
                            rvShare.setVisibility(View.VISIBLE);
                        }
                        adapter.setNewData(list);
                    } else {
                        ToastUtil.showToast(ShareQiugouActivity.this, purchaseMatchResponse.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is only logged here, with no toast. getdata shows a toast in
                    // the same case.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String setTitleText() {
        // An empty title, so the bar shows only the back and share controls.
        return "";
    }

    @OnClick(R.id.base_activity_more)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.base_activity_more:
                share();
                break;
        }
    }

    private ShareAction mShareAction;
    private UMShareListener mShareListener;


    /**
     * Holds the activity weakly, so the share SDK's reference to this listener does not keep a
     * finished activity in memory.
     */
    private class ShareListener implements UMShareListener {
        private WeakReference<ShareQiugouActivity> mActivity;

        public ShareListener(ShareQiugouActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(mActivity.get(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(mActivity.get(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(mActivity.get(), "分享已取消");
        }
    }

    /**
     * Each call builds a fresh board and listener. The board only lists the platforms, and a
     * second ShareAction sends the web link to the one that was tapped.
     */
    private void share() {
        mShareListener = new ShareListener(this);
        mShareAction = new ShareAction(ShareQiugouActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The link carries the same carId used in the requests. If carId is empty,
                        // the link has no id.
                        String urlheaders = "https://shop.example/market/#/purchase?purchaseId=" + carId;
                        UMWeb web = new UMWeb(urlheaders);
                        UMImage image = new UMImage(ShareQiugouActivity.this, R.mipmap.shanglogo);
                        // SCALE compresses the thumbnail by resizing it before it is sent.
                        image.compressStyle = UMImage.CompressStyle.SCALE;
                        web.setTitle("你有我想要的车辆吗？");//标题
                        // The description is read from the screen when the platform is tapped. If
                        // the detail has not loaded yet, it is whatever the view holds then.
                        web.setDescription(tvContentShare.getText().toString().trim());//描述
                        web.setThumb(image);  //本地缩略图
                        new ShareAction(ShareQiugouActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
        mShareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the results back to the share SDK, so the platform apps' replies reach
        // ShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share API's hold on this activity. It runs after the base class teardown.
        UMShareAPI.get(this).release();
    }
}

/*
 * Shows one cargo listing, loaded by the id passed in the launching intent, above a paged list of
 * recommended listings, and lets the user share the listing or open the shipper's profile.
 * onCreate sets up the list and pull-to-refresh, then calls getData for the detail and starts a
 * refresh whose onRefresh callback loads page 1 through getData2. getData fills the route, vehicle
 * and weight fields that onViewClicked later joins into the share title and description, and it
 * stores the shipper id that the profile screen receives. The page counter is shared between the
 * refresh callbacks and getData2: a refresh resets it to 1 and replaces the list, while load-more
 * increments it and appends.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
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
import com.weltedor.driver_new_android.adapter.HuoYunTuiJianAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.HuoYuanXiangBean;
import com.weltedor.driver_new_android.bean.TuiJianHuoBean;
import com.weltedor.driver_new_android.util.Glide.GlideUtil;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.utils.GetXiaoShuWei;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HuoYuanDetailActivity extends BaseActivity {

    @BindView(R.id.huoyuan_detail_qidian)
    TextView huoyuanDetailQidian;
    @BindView(R.id.huoyuan_detail_content1)
    TextView huoyuanDetailContent1;
    @BindView(R.id.huoyuan_detail_content2)
    TextView huoyuanDetailContent2;
    @BindView(R.id.huoyuan_detail_content3)
    TextView huoyuanDetailContent3;
    @BindView(R.id.huoyuan_detail_content4)
    TextView huoyuanDetailContent4;
    @BindView(R.id.huoyuan_detail_head)
    ImageView huoyuanDetailHead;
    @BindView(R.id.huoyuan_detail_name)
    TextView huoyuanDetailName;
    @BindView(R.id.huoyuan_detail_chengjiao_num)
    TextView huoyuanDetailChengjiaoNum;
    @BindView(R.id.huoyuan_detail_tuijian_rv)
    RecyclerView huoyuanDetailTuijianRv;
    @BindView(R.id.tuijian_refresh)
    TwinklingRefreshLayout refreshTuijian;

    /**
     * The adapter keeps a reference to list, and getData2 changes that same list before notifying,
     * so list must never be reassigned to a new instance.
     */
    HuoYunTuiJianAdapter adapter;
    List<TuiJianHuoBean.DataBean> list = new ArrayList<>();

    /**
     * Remains "" when the intent has no extras; it is sent to both endpoints and is also put into
     * the share link.
     */
    String shipperGoodsId = "";
    /**
     * Set only by a successful getData, so it is still "" if the profile button is tapped before
     * the detail loads.
     */
    String huozhuid = "";
    /**
     * One-based page number for the recommendations request; it is not rolled back when a
     * load-more request fails.
     */
    private int page = 1;
    /**
     * These route and cargo fields are written by getData and read by onViewClicked for sharing;
     * they stay "" until the detail response arrives.
     */
    private String qishi = "";

    private String qishiArea = "";
    private String end = "";
    private String endArea = "";
    private String type = "";
    private String carLength = "";
    private String model = "";
    private String typeName = "";
    private String zhong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // If extras exist but carry no "id", getStringExtra returns null, so shipperGoodsId
        // becomes null instead of "".
        if (getIntent().getExtras() != null) {
            shipperGoodsId = getIntent().getStringExtra("id");
        }
        // Turning off vertical scrolling here and nested scrolling below leaves all scrolling to
        // the parent layout, so the list lays out every item in place.
        huoyuanDetailTuijianRv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        huoyuanDetailTuijianRv.setNestedScrollingEnabled(false);
        huoyuanDetailTuijianRv.setHasFixedSize(true);

        adapter = new HuoYunTuiJianAdapter(mContext, list);
        huoyuanDetailTuijianRv.setAdapter(adapter);


        // Pull-down resets to page 1 and replaces the list; pull-up asks for the next page and
        // appends to it.
        refreshTuijian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData2();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData2();
            }
        });

        // The detail request and the recommendation refresh run independently, and their responses
        // can arrive in either order.
        getData();

        refreshTuijian.startRefresh();
        setMoreText("分享");
    }


    private void getData() {
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/cargo/getShipperGoodsByShipperId") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(HuoYuanDetailActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 0 counts as success; the full body is parsed into the bean only
                    // then, and any other code shows the server's message.
                    if (object.getInt("code") == 0) {
                        HuoYuanXiangBean bean = new Gson().fromJson(response, HuoYuanXiangBean.class);


                        //车辆类型：1整车，其他零担
                        type = "";
                        // Vehicle type "1" shows as a full truckload; any other value, null
                        // included, shows as less-than-truckload.
                        if ("1".equals(bean.getData().getShipperGoodsVehicleType())) {
                            type = "整车";
                        } else {
                            type = "零担";
                        }
                        //车型
                        model = bean.getData().getShipperGoodsNeedCarModel() + "";
                        typeName = bean.getData().getShipperGoodsDetailTypeName() + "";
                        //车长
                        carLength = bean.getData().getShipperGoodsNeedCarLength() == null ? "" : bean.getData().getShipperGoodsNeedCarLength() + "米";

                        huoyuanDetailContent1.setText(type + "   " + typeName + "   " + carLength + "" + model);

                        qishi = bean.getData().getShipperGoodsFormCity() + "";
                        qishiArea = bean.getData().getShipperGoodsFormArea() + "";
                        end = bean.getData().getShipperGoodsToCity() + "";
                        endArea = bean.getData().getShipperGoodsToArea() + "";

                        huoyuanDetailQidian.setText(bean.getData().getShipperGoodsFormProvince() + "  " + qishi + "  " + qishiArea + "  →  " + bean.getData().getShipperGoodsToProvince() + "  " + end + "  " + endArea);


                        // Uses the weight when present and falls back to the volume; either one is
                        // joined to the unit text with no space between.
                        if (bean.getData().getShipperGoodsWeight() == null || TextUtils.isEmpty(bean.getData().getShipperGoodsWeight() + "")) {
                            zhong = bean.getData().getShipperGoodsVolume() + bean.getData().getShipperGoodsExesUnit();
                        } else {
                            zhong = bean.getData().getShipperGoodsWeight() + bean.getData().getShipperGoodsExesUnit();
                        }

                        huoyuanDetailContent2.setText(("货物:   " + typeName + "   " + zhong));

                        huoyuanDetailContent3.setText("装卸:   " + bean.getData().getShipperGoodsHandling());

                        // Only an exactly empty remark shows the time instead; the time string
                        // goes through Long.parseLong, so a non-numeric value throws and ends in
                        // the "数据异常" toast below.
                        if ("".equals(bean.getData().getShipperGoodsRemark())) {
                            huoyuanDetailContent4.setText("时间:   " + FormatTime.formatMillis(Long.parseLong(bean.getData().getShipperGoodsTime())));
                        } else {
                            huoyuanDetailContent4.setText("其他:   " + bean.getData().getShipperGoodsRemark());
                        }

                        String photo = bean.getData().getShipperPhoto() + "";
                        GlideUtil.ShowCircleImg(HuoYuanDetailActivity.this, photo, huoyuanDetailHead);

                        // An empty or null name shows nothing; any other name is passed through
                        // GetXiaoShuWei.replaceNameX before display.
                        if (TextUtils.isEmpty(bean.getData().getShipperName())) {
                            huoyuanDetailName.setText("");
                        } else {
                            String replaceName = GetXiaoShuWei.replaceNameX(bean.getData().getShipperName());
                            huoyuanDetailName.setText(replaceName);
                        }

                        huoyuanDetailChengjiaoNum.setText("交易" + bean.getData().getShipperMarket() + "   发货" + bean.getData().getShipperSendNum());

                        // Stored last, so an exception earlier in this block leaves huozhuid
                        // unchanged.
                        huozhuid = bean.getData().getShipperId() + "";
                    } else {
                        ToastUtils.showShortToast(HuoYuanDetailActivity.this, object.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(HuoYuanDetailActivity.this, "数据异常");
                }
            }
        };
        httpUtils.addParam("shipperGoodsId", shipperGoodsId);
        httpUtils.clicent();
    }

    private void getData2() {
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/cargo/searchSourcesByRoute") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(HuoYuanDetailActivity.this.mContext, R.string.wangluoyichang);

                // The binding's unbind sets refreshTuijian to null, so a response that arrives
                // after unbinding skips these calls.
                if (refreshTuijian != null) {
                    refreshTuijian.finishRefreshing();
                    refreshTuijian.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both stop calls run because the same request serves refresh and load-more, and
                // this callback can't tell which one started it.
                if (refreshTuijian != null) {
                    refreshTuijian.finishRefreshing();
                    refreshTuijian.finishLoadmore();
                }

                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {


                        TuiJianHuoBean bean = new Gson().fromJson(response, TuiJianHuoBean.class);

                        // The list is cleared only here, after a successful page-1 reply, so on a
                        // failed refresh the old items stay on screen.
                        if (page == 1) {
                            list.clear();
                        }

                        // Null data still triggers a notify so that a cleared page-1 list redraws
                        // as empty.
                        if (bean.getData() == null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        list.addAll(bean.getData());

                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(HuoYuanDetailActivity.this, object.getString("message") + "");
                    }
                } catch (Exception e) {
                    // Unlike getData, a parse failure here is only logged, with no toast.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("shipperGoodsId", shipperGoodsId);
        httpUtils.addParam("page", page + "");
        // Each request asks for three items.
        httpUtils.addParam("limit", "3");

        httpUtils.clicent();
    }


    @OnClick({R.id.huoyuan_detail_chakan, R.id.base_activity_moretext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoyuan_detail_chakan:
                // Sends huozhuid, which is "" if the detail has not loaded yet.
                startActivity(new Intent(this, HuoZhuUserInfoActivity.class).putExtra("huozhuid", huozhuid));
                break;
            case R.id.base_activity_moretext:
                // With start city A, area B, end city C and area D, the title is "【A B → C D】",
                // and the description joins type, length, model, goods type and weight with "|".
                String title = "【" + qishi + " " + qishiArea + " → " + end + " " + endArea + "】";

                String desc = type + "|" + carLength + "|" + model + "|" + typeName + "|" + zhong;
                share(shipperGoodsId, title, desc);
                break;
        }
    }


    private ShareAction mShareAction;
    private UMShareListener mShareListener;


    private void share(String shipperGoodsId, String title, String desc) {
        // A new listener is made for each share; it holds the activity only weakly.
        mShareListener = new CustomShareListener(this);

        // The first ShareAction only opens a board with three platforms; picking one builds the
        // web link and runs a second ShareAction that does the actual sharing to the chosen
        // platform.
        mShareAction = new ShareAction(HuoYuanDetailActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The id is appended to the query string as is.
                        UMWeb web = new UMWeb("https://freight.example/down/share.html?shipperGoodsId=" + shipperGoodsId);

                        UMImage image = new UMImage(HuoYuanDetailActivity.this, R.drawable.share_icon);

                        image.compressStyle = UMImage.CompressStyle.SCALE;

                        web.setTitle(title);
                        web.setDescription(desc);
                        web.setThumb(image);

                        new ShareAction(HuoYuanDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
        // Opens the share board; nothing is sent until a platform is picked.
        mShareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results coming back from the platform apps on to the share SDK so its listener
        // callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity.
        UMShareAPI.get(this).release();

    }

    /**
     * ButterKnife.bind runs right after super.onCreate, so this layout must already be inflated by
     * the time that call returns.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_huo_yuan_detail;
    }

    @Override
    public String setTitleText() {
        return "货源详情";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    private class CustomShareListener implements UMShareListener {

        /**
         * get() returns null once the activity has been collected, and that null is then passed to
         * the toast calls.
         */
        private WeakReference<HuoYuanDetailActivity> mActivity;

        public CustomShareListener(HuoYuanDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            ToastUtils.showShortToast(mActivity.get(), "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity.get(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity.get(), "分享已取消");
        }
    }

}

/*
 * Shows a shipper's profile and that shipper's cargo for the day, and lets the user share an app
 * download page. onCreate reads the shipper id and the fleet flag from the intent and sets up the
 * list. It then starts two requests, whose callbacks fill the header views and refill the list.
 * The fleet flag is shared state: it hides the llHuozhu block, changes which verification code
 * counts as verified, and is sent with both requests. Sharing runs from moretextListener to the
 * share board to shareWebPage, with outcomes reported by ShareListener and platform results
 * forwarded in onActivityResult.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.HuoZhuHuoYuanAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ShipperInfoBean;
import com.weltedor.driver_new_android.bean.SupplyListBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.util.NameUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 货主简介
 */
@SuppressLint("NonConstantResourceId")
public class HuoZhuUserInfoActivity extends BaseActivity {

    @BindView(R.id.huozhu_detail_head)
    ImageView huozhuDetailHead;
    @BindView(R.id.huozhu_detail_name)
    TextView huozhuDetailName;
    @BindView(R.id.huozhu_real_name_rz_tv)
    TextView huozhuRealNameRzTv;
    @BindView(R.id.huozhu_real_regist_times)
    TextView huozhuRealRegistTimes;
    @BindView(R.id.huozhu_fahuo_num)
    TextView huozhuFahuoNum;
    @BindView(R.id.huozhu_jiaoyi_num)
    TextView huozhuJiaoyiNum;
    @BindView(R.id.huozhu_dangtian_huoyuan_num)
    TextView huozhuDangtianHuoyuanNum;
    @BindView(R.id.huoyuan_detail_tuijian_rv1)
    RecyclerView huoyuanDetailTuijianRv;
    @BindView(R.id.ll_huozhu)
    LinearLayout llHuozhu;

    /**
     * Sent as the shipperId parameter; it stays empty when the intent carries no extras.
     */
    String huozhuId = "";

    /**
     * The backing list given to the adapter in onCreate; loadDaySupply refills this same object
     * rather than replacing it.
     */
    List<SupplyListBean.CargoBean> supplyList = new ArrayList<>();
    HuoZhuHuoYuanAdapter adapter;
    /**
     * "1" marks a fleet order. Any other value takes the non-fleet branches, including null when
     * the extras exist but lack "orderIsFleet".
     */
    private String fleetFlag = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_huo_zhu_user_infol;
    }

    @Override
    public String setTitleText() {
        return "简介";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Created in moretextListener just before the share board opens. shareWebPage passes it as the
     * callback, so a share started before moretextListener has run would pass null.
     */
    private ShareListener shareListener;

    /**
     * Turns share outcomes into toasts for success, failure and cancel; onStart shows nothing.
     */
    private class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showText(HuoZhuUserInfoActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showText(HuoZhuUserInfoActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showText(HuoZhuUserInfoActivity.this, "分享已取消");
        }
    }

    /**
     * Labelled "分享" by setMoreText in onCreate. Picking WeChat, WeChat Moments or QQ on the board
     * calls shareWebPage with that platform.
     */
    @Override
    public void moretextListener() {
        super.moretextListener();
        shareListener = new ShareListener();
        new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    shareWebPage(snsPlatform, share_media);
                })
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK, which needs it to finish shares that hand
        // off to another app; super still runs first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no extras, huozhuId and fleetFlag keep their empty defaults and llHuozhu keeps its
        // layout visibility, but both requests below still go out.
        if (this.getIntent().getExtras() != null) {
            huozhuId = getIntent().getStringExtra("huozhuid");

            fleetFlag = getIntent().getStringExtra("orderIsFleet");
            // Fleet orders hide this block, and loadShipperAbstract likewise skips the send and
            // trade counts for them.
            if ("1".equals(fleetFlag)) {
                llHuozhu.setVisibility(View.GONE);
            } else {
                llHuozhu.setVisibility(View.VISIBLE);
            }
        }

        setMoreText("分享");
        // Vertical scrolling is refused here and nested scrolling is off below, so the list lays
        // out its rows but never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        huoyuanDetailTuijianRv.setLayoutManager(linearLayoutManager);
        huoyuanDetailTuijianRv.setNestedScrollingEnabled(false);
        // Declares the list's own size fixed, so adapter updates do not re-measure it.
        huoyuanDetailTuijianRv.setHasFixedSize(true);
        adapter = new HuoZhuHuoYuanAdapter(mContext, supplyList);
        huoyuanDetailTuijianRv.setAdapter(adapter);

        // Both requests start together and may finish in either order; each callback dismisses the
        // loading indicator itself and writes to separate views.
        loadShipperAbstract();
        loadDaySupply();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void loadShipperAbstract() {
        // A reply whose code is not 0 shows the server's message instead. Any parse or view error
        // is caught and printed, which leaves whatever views were already set.
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/shipper/getShipperAbstract") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResId(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ShipperInfoBean bean = new Gson().fromJson(response, ShipperInfoBean.class);
                        // "" + photo turns a null into the text "null". The avatar placeholder
                        // shows while loading and also when the load fails.
                        Glide.with(HuoZhuUserInfoActivity.this).load("" + bean.getShipperPhoto()).apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar)).into(huozhuDetailHead);
                        if (TextUtils.isEmpty(bean.getShipperName())) {
                            huozhuDetailName.setText("");
                        } else {
                            huozhuDetailName.setText(NameUtils.formatName(bean.getShipperName()));
                        }
                        // Concatenation turns a null status into "null", which matches neither "2"
                        // nor "3", so the unverified icon and text are shown.
                        String realName = "" + bean.getShipperNameAudit();
                        Drawable dg = getResources().getDrawable(R.mipmap.duigou_yuan);
                        Drawable cr = getResources().getDrawable(R.mipmap.chahao_yuan);

                        // 车队单与普通单的认证通过值不同
                        if ("1".equals(fleetFlag)) {
                            // For example, status "2" reads as verified on a fleet order but as
                            // unverified on a normal one, and "3" is the reverse.
                            if (realName.equals("2")) {
                                huozhuRealNameRzTv.setCompoundDrawablesWithIntrinsicBounds(dg, null, null, null);
                                huozhuRealNameRzTv.setText("实名认证");
                            } else {
                                huozhuRealNameRzTv.setCompoundDrawablesWithIntrinsicBounds(cr, null, null, null);
                                huozhuRealNameRzTv.setText("实名未认证");
                            }
                        } else {
                            if (realName.equals("3")) {
                                huozhuRealNameRzTv.setCompoundDrawablesWithIntrinsicBounds(dg, null, null, null);
                                huozhuRealNameRzTv.setText("实名认证");
                            } else {
                                huozhuRealNameRzTv.setCompoundDrawablesWithIntrinsicBounds(cr, null, null, null);
                                huozhuRealNameRzTv.setText("实名未认证");
                            }
                            // The counts are set only for non-fleet orders, matching llHuozhu
                            // being hidden for fleet orders.
                            huozhuFahuoNum.setText(bean.getShipperSendNum() + "");
                            huozhuJiaoyiNum.setText(bean.getShipperMarket() + "");
                        }
                        // This is set last. If shipperTime is null or not numeric, parseLong
                        // throws into the catch below, and only the date is left unfilled.
                        huozhuRealRegistTimes.setText("注册日期: " + DateUtils2.formatDate(Long.parseLong(bean.getShipperTime())));
                    } else {
                        ToastUtil.showText(HuoZhuUserInfoActivity.this, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("shipperId", huozhuId);
        apiRequest.addParam("orderIsFleet", fleetFlag);
        apiRequest.clicent();
    }

    private void loadDaySupply() {
        // The header shows the item count; for example, 4 items give "当天货源(4)". A null data list
        // throws into the catch and leaves the old rows in place.
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/shipper/theOwnerGetTheDaySupply") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResId(mContext, R.string.wangluoyichang);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        SupplyListBean bean = new Gson().fromJson(response, SupplyListBean.class);
                        huozhuDangtianHuoyuanNum.setText("当天货源(" + bean.getData().size() + ")");
                        // The list is cleared and refilled in place, then the adapter is told that
                        // the whole data set changed.
                        supplyList.clear();
                        supplyList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.showText(HuoZhuUserInfoActivity.this, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("shipperId", huozhuId);
        apiRequest.addParam("orderIsFleet", fleetFlag);
        apiRequest.clicent();
    }

    /**
     * 分享
     */
    private void shareWebPage(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Builds a link card with a title, a description and a thumbnail, and shares it directly
        // to the platform chosen on the board.
        UMWeb web = new UMWeb("https://freight.example/down/");
        UMImage thumb = new UMImage(this, R.drawable.share_icon);  //缩略图
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        web.setTitle("我们都用这个平台找货！");//标题
        web.setDescription("货多，运费有保障");//描述
        web.setThumb(thumb);
        // Results go to shareListener, which moretextListener sets just before the board opens.
        new ShareAction(HuoZhuUserInfoActivity.this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}

/*
 * Shows one freight listing's details to a driver and lets them take the load, share it, navigate
 * to its endpoints and browse a paged list of related listings. onCreate reads the listing id,
 * fleet flag and code from the launching Intent, binds views, starts the detail request and, when
 * the recommendation section is enabled, wires a refresh layout whose callbacks drive the paged
 * recommendation request. The detail response fills both the views and fields such as coordinates,
 * addresses and route text that the navigation, picture and share handlers read later, so those
 * handlers see defaults until it arrives. Taking the load first checks document and
 * face-verification preferences, which onResume refreshes from the driver profile request, then
 * calls one of two scan endpoints that open JiaoYiXieYiActivity and finish this one on success.
 */
package com.weltedor.driver_new_android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.permissionx.guolindev.PermissionX;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.HuoYunTuiJianAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ScanQrCodeBean;
import com.weltedor.driver_new_android.bean.TuiJianHuoBean;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.bean.GoodsDetailResponse;
import com.weltedor.driver_new_android.bean.FleetGoodsBean;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.NameUtils;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Overrides setBaseView, showTitle and setTitleText so the base activity can build the screen and
 * title bar; all listing state lives in fields written by network callbacks and read by click
 * handlers.
 */
public class HuoyuanNewActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter once in onCreate; it is final and changed in place
     * (cleared for page 1, appended for each page) so the adapter always holds the same instance.
     */
    private final List<TuiJianHuoBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Created fresh in showShareBoard just before the board opens and read by shareToPlatform when
     * a platform is picked; it stays null until the first share.
     */
    private UMShareListener shareListener;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Listing id from the Intent extra "id"; sent as shipperGoodsId to the detail and
     * recommendation requests and embedded in the share link.
     */
    String goodsId = "";
    /**
     * Set only when the detail response carries a shipper name; otherwise it stays empty and the
     * button that sends it is hidden.
     */
    String shipperId = "";
    HuoYunTuiJianAdapter mAdapter;

    private TextView quantityView, contractFeeView, startAddressView, startCityView, goodsNameView, priceUnitView;
    private TextView UombNewView, priceView;
    private TextView vehicleDescView, endAddressView, endCityView, shipperNameView, dealCountView;
    private TextView transportTypeView, grabButton, viewDetailButton;
    private ImageView avatarView;
    /**
     * One-based page for the recommendation request; refresh resets it to 1, load-more increments
     * it before requesting, and a failed request steps it back when above 1.
     */
    private int page = 1;//页码
    private String startCity = "";
    private String endCity = "";
    private String startArea = "";
    private String endArea = "";
    private String vehicleType = "";
    private String carLength = "";
    private String carModel = "";
    private String goodsTypeName = "";
    private String weightText = "";
    /**
     * Fleet flag from the Intent; "1" selects the fleet scan endpoint and the fixed deal-count
     * text, and the value is forwarded with the detail, recommendation and share requests.
     */
    private String orderIsFleet = "";
    /**
     * All four coordinates stay 0.0 until the detail response sets them, so navigation opened
     * earlier receives zeros.
     */
    private double startLatitude;
    private double endLatitude;
    private double startLongitude;
    private double endLongitude;
    /**
     * Full address strings assembled in loadGoodsDetail from province, city, area and street,
     * passed to the navigation activity as its destination text.
     */
    private String endAddress = "";
    private String startAddress = "";

    /**
     * PermissionX result callback; only when both requested permissions are granted does it open
     * FacePhotoGatherActivity, otherwise a toast says face capture cannot proceed.
     */
    private void onFaceAuthPermission(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            startActivity(new Intent(mContext, FacePhotoGatherActivity.class));
        } else {
            ToastUtil.show(mContext, "您拒绝了存储拍照权限，导致无法人脸采集");
        }
    }

    /**
     * Handler for the face-verification ConfirmPopup; it acts only when the popup reports which ==
     * 2, then requests storage and camera permissions, showing an explanation dialog on denial and
     * a settings dialog when they must be enabled by hand, and routes the final result to
     * onFaceAuthPermission.
     */
    private void onFaceAuthDialogClick(View view, int which) {
        if (2 == which) {
            PermissionX.init(HuoyuanNewActivity.this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                            "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                            "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
                    .request((allGranted, grantedList, deniedList) -> onFaceAuthPermission(allGranted, grantedList, deniedList));
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_new_yuan;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }

    /**
     * Opens HuoZhuUserInfoActivity with shipperId and the fleet flag; the button is visible only
     * after a detail response with a shipper name, so shipperId is set by then.
     */
    private void openShipperInfo(View view) {
        startActivity(new Intent(this, HuoZhuUserInfoActivity.class)
                .putExtra("huozhuid", shipperId)
                .putExtra("orderIsFleet", orderIsFleet));
    }

    /**
     * Sends the loading point to GaodeDaohangActivity under the extras it reads: address text,
     * target latitude and longitude, and an empty chepai extra.
     */
    private void navigateToStart(View view) {
        Intent intent = new Intent(this, GaodeDaohangActivity.class);
        intent.putExtra("end_adress", startAddress);
        intent.putExtra("toLatitude", startLatitude);
        intent.putExtra("toLongitude", startLongitude);
        intent.putExtra("chepai", "");
        startActivity(intent);
    }

    /**
     * Shows the goods picture in a full-screen popup; it does nothing while goodsPic is empty,
     * which covers both the time before the detail response and listings without a picture.
     */
    private void showGoodsPic(View view) {
        if (!TextUtils.isEmpty(goodsPic)) {
            PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View contentView = getLayoutInflater().inflate(R.layout.pop_pic, null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setContentView(contentView);
            RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_pic);
            ImageView close = contentView.findViewById(R.id.imgv_close_pic);
            ImageView picImage = contentView.findViewById(R.id.imgv_pic_yuan);
            // The stored picture value is appended to a fixed storage host; while loading or on
            // failure the car avatar image is shown instead.
            com.bumptech.glide.Glide.with(this).load("https://bucket.freight.example" + goodsPic).apply(RequestOptions.errorOf(R.mipmap.car_avatar)
                    .placeholder(R.mipmap.car_avatar))
                    .into(picImage);
            popupWindow.setAnimationStyle(R.style.pupopWindowAnimation);
            // It is anchored to goodsNameView only to get a window token.
            popupWindow.showAtLocation(this.goodsNameView, Gravity.BOTTOM, 0, 0);
            // Listeners are attached after showing; tapping the backdrop or the close icon
            // dismisses the popup.
            relativeLayout.setOnClickListener(v -> popupWindow.dismiss());
            close.setOnClickListener(v -> popupWindow.dismiss());
        }
    }

    /**
     * Same as navigateToStart but with the unloading point's address and coordinates.
     */
    private void navigateToEnd(View view) {
        Intent intent = new Intent(this, GaodeDaohangActivity.class);
        intent.putExtra("end_adress", endAddress);
        intent.putExtra("toLatitude", endLatitude);
        intent.putExtra("toLongitude", endLongitude);
        intent.putExtra("chepai", "");
        startActivity(intent);
    }

    /**
     * Code from the Intent extra "code", used as the scan argument when taking the load.
     */
    private String code = "";

    /**
     * Gates taking the load in a fixed order: debounce, ID document, driving licence, face
     * verification, then the scan request chosen by the fleet flag. Each failing check shows a
     * toast or dialog and returns before any request is sent.
     */
    private void onGrabClicked(View view) {
        if (ClickUtil.isFastClick(R.id.tv_qiangdan_yuan)) {
            return;
        }
        // Both preferences hold numbers and a value below -30 blocks the action. Example: "-31"
        // stops with the ID toast, while "-30", "5" or an empty value pass on to the next check.
        String str = SpUtils.getString("idend");
        String str2 = SpUtils.getString("jsend");
        if (!TextUtils.isEmpty(str) && Double.parseDouble(str) < -30) {
            ToastUtil.show(mContext, "身份证已到期，请先更新证件！");
            return;
        } else if (!TextUtils.isEmpty(str2) && Double.parseDouble(str2) < -30) {
            ToastUtil.show(this.mContext, "驾驶证已到期，请先更新证件！");
            return;
        } else if ("1".equals(SpUtils.getString("openface")) && !"2".equals(SpUtils.getString("face"))) {
            new ConfirmPopup(this.mContext, "人脸验证", "为保证运费正常支付，请进行人脸验证。",
                    (view1, i) -> onFaceAuthDialogClick(view1, i)).showAtLocation(grabButton, Gravity.CENTER, 0, 0);
            return;
        } else if ("1".equals(this.orderIsFleet)) {
            scanFleetGoods(code);
        } else {
            scanOrderQrCode(this.code + "+3");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI lets the share library deliver the outcome to
        // shareListener after returning from a platform's screen.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a web card whose link carries the listing id and fleet flag, with the given title,
     * description and the bundled share icon scaled down, then shares it to the picked platform;
     * snsPlatform is not read.
     */
    private void shareToPlatform(String shipperGoodsId, String title, String desc, SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb("https://freight.example/down/share.html?shipperGoodsId=" + shipperGoodsId + "&orderIsFleet=" + this.orderIsFleet);
        UMImage image = new UMImage(this, R.drawable.share_icon);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        web.setTitle(title);//标题
        web.setDescription(desc); //描述
        web.setThumb(image);  //自定义图标
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Takes a fleet load by posting the driver id from preferences, the given id as fleetGoodsId
     * and the source tag.
     */
    private void scanFleetGoods(String goodsId) {
        MyApplication.showLoading(this, "加载中");
        ApiRequest req = new ApiRequest("https://driver.freight.example:8181/fr-rest/tFleetGoods/scanFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(HuoyuanNewActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int id) {
                // Loading is hidden first so it clears on every outcome. On code 0 with a result,
                // JiaoYiXieYiActivity opens with that orderId and isChe "true" and this activity
                // finishes; code 0 without a result, or any other code, shows the server message;
                // parse errors are only printed.
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        FleetGoodsBean bean = new Gson().fromJson(s, FleetGoodsBean.class);
                        if (bean.getResult() == null) {
                            ToastUtil.show(HuoyuanNewActivity.this, "" + jsonObject.getString("message"));
                        } else {
                            String orderId = "" + bean.getResult().getOrderId();
                            Intent intent = new Intent(HuoyuanNewActivity.this, JiaoYiXieYiActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("isChe", "true");
                            HuoyuanNewActivity.this.startActivity(intent);
                            HuoyuanNewActivity.this.finish();
                        }
                    } else {
                        ToastUtil.show(HuoyuanNewActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        req.addParam("driverId", SpUtils.getString("id"));
        req.addParam("fleetGoodsId", goodsId);
        req.addParam("source", "android");
        req.clicent();
    }

    /**
     * Non-fleet counterpart of scanFleetGoods: posts the order number, driver id and source, reads
     * the order id from data instead of result, and passes isChe "false".
     */
    private void scanOrderQrCode(String orderId) {
        MyApplication.showLoading(this, "请求中");
        ApiRequest req = new ApiRequest("https://driver.freight.example:8181/fr-rest/tOrder/scanQrCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(HuoyuanNewActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        ScanQrCodeBean bean = new Gson().fromJson(s, ScanQrCodeBean.class);
                        if (bean.getData() == null) {
                            ToastUtil.show(HuoyuanNewActivity.this, "" + jsonObject.getString("message"));
                        } else {
                            String orderId = "" + bean.getData().getOrderId();
                            Intent intent = new Intent(HuoyuanNewActivity.this, JiaoYiXieYiActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("isChe", "false");
                            HuoyuanNewActivity.this.startActivity(intent);
                            HuoyuanNewActivity.this.finish();
                        }
                    } else {
                        ToastUtil.show(HuoyuanNewActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        req.addParam("orderNum", orderId);
        req.addParam("driverId", SpUtils.getString("id"));
        req.addParam("source", "android");
        req.clicent();
    }


    /**
     * Creates the share listener that toasts success, failure or cancel, then opens a board
     * limited to three platforms; picking one calls shareToPlatform with the same id, title and
     * description.
     */
    private void showShareBoard(String shipperGoodsId, String title, String desc) {
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show(HuoyuanNewActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable th) {
                ToastUtil.show(HuoyuanNewActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show(HuoyuanNewActivity.this, "分享已取消");
            }
        };
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) -> shareToPlatform(shipperGoodsId, title, desc, snsPlatform, share_media))
                .open();
    }

    /**
     * 请求货物详情
     */
    private void loadGoodsDetail() {
        // Fetches the listing by shipperGoodsId and fleet flag. On code 0 it fills the detail
        // views and stores coordinates, addresses, route names, vehicle and cargo text, goodsPic
        // and shipperId for the handlers that read them later. A non-zero code shows the server
        // message; any exception, including a missing data object, is printed and leaves earlier
        // values in place.
        ApiRequest req = new ApiRequest("https://driver.freight.example:8181/fr-rest/cargo/getShipperGoodsByShipperId") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(HuoyuanNewActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String s, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        GoodsDetailResponse bean = new Gson().fromJson(s, GoodsDetailResponse.class);
                        startLatitude = bean.getData().getFormLat();
                        startLongitude = bean.getData().getFormLng();
                        endLatitude = bean.getData().getToLat();
                        endLongitude = bean.getData().getToLng();
                        // 货源类型
                        String textType = "";
                        // Maps the transport type code to a label: "2" ordinary, "1"
                        // crowd-sourced, "4" or "6" bulk, and any other value, null included, the
                        // frequent-shipment label.
                        if ("2".equals(bean.getData().getShipperGoodsTransportType())) {
                            textType = "普通货源";
                        } else if ("1".equals(bean.getData().getShipperGoodsTransportType())) {
                            textType = "众运货源";
                        } else if ("6".equals(bean.getData().getShipperGoodsTransportType())
                                || "4".equals(bean.getData().getShipperGoodsTransportType())) {
                            textType = "散装货源";
                        } else {
                            textType = "常发货源";
                        }
                        transportTypeView.setText(textType + "，" + bean.getData().getShipperGoodsHandling());
                        contractFeeView.setText(bean.getData().getContrat() + "元");
                        startAddressView.setText( bean.getData().getShipperGoodsFormAdderss() + "");
                        endAddressView.setText(bean.getData().getShipperGoodsToAddress() + "");
                        startCityView.setText(bean.getData().getShipperGoodsFormCity() + "  "
                                + bean.getData().getShipperGoodsFormArea());
                        endCityView.setText(bean.getData().getShipperGoodsToCity() + "  "
                                + bean.getData().getShipperGoodsToArea());
                        // The full-load label appears only for type "1"; every other value gives
                        // the part-load label. Example: type "1" and length 9.6 give "整车  9.6米  "
                        // followed by the model.
                        vehicleType = "";
                        // 1为整车，否则零担
                        if ("1".equals(bean.getData().getShipperGoodsVehicleType())) {
                            vehicleType = "整车";
                        } else {
                            vehicleType = "零担";
                        }
                        // 车型
                        carModel = bean.getData().getShipperGoodsNeedCarModel() + "";
                        // A null length yields an empty part rather than a unit suffix.
                        carLength = bean.getData().getShipperGoodsNeedCarLength() == null ? "" : bean.getData().getShipperGoodsNeedCarLength() + "米";
                        vehicleDescView.setText(vehicleType + "  " + carLength + "  " + carModel);

                        goodsTypeName = bean.getData().getShipperGoodsDetailTypeName() + "";

                        // Route parts are kept for the share title built in onViewClicked and also
                        // feed the full addresses used for navigation.
                        startCity = bean.getData().getShipperGoodsFormCity() + "";
                        startArea = bean.getData().getShipperGoodsFormArea() + "";
                        endCity = bean.getData().getShipperGoodsToCity() + "";
                        endArea = bean.getData().getShipperGoodsToArea() + "";
                        // 拼接数据
                        startAddress = bean.getData().getShipperGoodsFormProvince() + startCity + startArea +
                                bean.getData().getShipperGoodsFormAdderss();
                        endAddress = bean.getData().getShipperGoodsToProvince() + endCity + endArea +
                                bean.getData().getShipperGoodsToAddress();
                        // 吨数 体积
                        if (TextUtils.isEmpty(java.util.Objects.toString(bean.getData().getShipperGoodsWeight(), ""))) {
                            // Reached when the weight is null or empty, so the volume is used
                            // instead, each followed by the pricing unit; weight null, volume 30
                            // and unit "方" give "30方".
                            weightText = bean.getData().getShipperGoodsVolume() + bean.getData().getShipperGoodsExesUnit();
                        } else {
                            weightText = bean.getData().getShipperGoodsWeight() + bean.getData().getShipperGoodsExesUnit();
                        }

                        goodsNameView.setText(goodsTypeName);
                        // Orange text marks a tappable picture and black marks none, matching
                        // showGoodsPic doing nothing for an empty goodsPic.
                        if (TextUtils.isEmpty(bean.getData().getShipperGoodsPic())) {
                            goodsNameView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            goodsNameView.setTextColor(Color.parseColor("#ee9200"));
                        }
                        goodsPic = bean.getData().getShipperGoodsPic();
                        quantityView.setText(bean.getData().getShipperGoodsExesUnit() + "数");
                        // Price shows as negotiable in both price views when the unit price is
                        // zero or below or the unit is empty; otherwise price 120.0 with unit "吨"
                        // sets priceView to "120.0", priceUnitView to "元/吨" and UombNewView to
                        // "120.0元/吨".
                        if (bean.getData().getShipperGoodsUnitPrice() <= 0.00 || TextUtils.isEmpty(bean.getData().getShipperGoodsExesUnit())) {
                            UombNewView.setText("面议");
                            priceView.setText("面议");
                            priceUnitView.setText("");
                        } else {
                            priceView.setText(bean.getData().getShipperGoodsUnitPrice() + "");
                            priceUnitView.setText("元/" + bean.getData().getShipperGoodsExesUnit());
                            UombNewView.setText(bean.getData().getShipperGoodsUnitPrice() + "元/" + bean.getData().getShipperGoodsExesUnit());
                        }
                        // 注明空值显示平台
                        if (TextUtils.isEmpty(bean.getData().getShipperName())) {
                            // With no shipper name the platform's own avatar, name and slogan are
                            // shown and the profile button is hidden, so shipperId keeps its empty
                            // default.
                            com.bumptech.glide.Glide.with(HuoyuanNewActivity.this).load(R.mipmap.llys).into(avatarView);
                            shipperNameView.setText("顺程官方平台");
                            dealCountView.setText("车•商共赢");
                            viewDetailButton.setVisibility(View.GONE);
                        } else {
                            viewDetailButton.setVisibility(View.VISIBLE);
                            shipperNameView.setText(NameUtils.formatName(bean.getData().getShipperName()));
                            // 货主头像
                            String logo = bean.getData().getShipperPhoto() + "";
                            com.bumptech.glide.Glide.with(HuoyuanNewActivity.this).load(logo).error(R.mipmap.car_avatar).into(avatarView);
                            // Fleet listings show fixed text in place of the trade and shipment
                            // counts.
                            if ("1".equals(orderIsFleet)) {
                                dealCountView.setText("评价少于三条");
                            } else {
                                dealCountView.setText("交易" + bean.getData().getShipperMarket() + "   发货" + bean.getData().getShipperSendNum());
                            }
                            shipperId = bean.getData().getShipperId() + "";
                        }

                    } else {
                        ToastUtil.show(HuoyuanNewActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        req.addParam("shipperGoodsId", goodsId);
        req.addParam("orderIsFleet", orderIsFleet);
        req.clicent();
    }

    /**
     * Requests three related listings for the current page. Both callbacks stop the refresh and
     * load-more animations; the error path also undoes the page increment so the next load-more
     * asks for the same page again, for example a failed page 3 leaves page at 2.
     */
    private void loadRecommendedSources() {
        ApiRequest req = new ApiRequest("https://driver.freight.example:8181/fr-rest/cargo/searchSourcesByRoute") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(HuoyuanNewActivity.this.mContext, R.string.wangluoyichang);
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String s, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        TuiJianHuoBean bean = new Gson().fromJson(s, TuiJianHuoBean.class);
                        // Page 1 replaces the list and later pages append to it. Null data notifies
                        // the adapter and returns.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        if (bean.getData() == null) {
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        goodsList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(HuoyuanNewActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        req.addParam("shipperGoodsId", goodsId);
        req.addParam("orderIsFleet", orderIsFleet);
        req.addParam("page", page + "");
        req.addParam("limit", "3");
        req.clicent();
    }

    /**
     * Picture path from the detail response; empty means no picture, and it is appended to the
     * storage host in showGoodsPic.
     */
    private String goodsPic = "";

    /**
     * 获取司机数据
     */
    private void loadDriverData() {
        // Refreshes face-verification settings: on code 0 it stores two face fields of the profile
        // as strings under "face" and "openface", which onGrabClicked reads; errors are ignored,
        // so previous values remain.
        ApiRequest req = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        DriverInfoResponse bean = new Gson().fromJson(s, DriverInfoResponse.class);
                        SpUtils.putString("face", bean.getData().getFaceSecBaidu() + "");
                        SpUtils.putString("openface", bean.getData().getFaceType() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        req.addParam("userId", SpUtils.getString("id"));
        req.clicent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @OnClick handler for the title bar's right-hand text; every other
        // view here is looked up directly.
        ButterKnife.bind(this);
        refreshLayout = findViewById(R.id.tuijian_refresh);
        transportTypeView = findViewById(R.id.tv_type_yuan);
        contractFeeView = findViewById(R.id.tv_hetongfei);
        startAddressView = findViewById(R.id.huoyuan_detail_qidian);
        startCityView = findViewById(R.id.tv_adress_qi);
        endAddressView = findViewById(R.id.huoyuan_detail_zhong);
        endCityView = findViewById(R.id.tv_adress_zhong);
        TextView startDistanceTextView = findViewById(R.id.tv_distance_qidian);
        TextView startNavigationTextView = findViewById(R.id.tv_daohang);
        TextView routeDistanceTextView = findViewById(R.id.tv_distance);
        TextView endNavigationTextView = findViewById(R.id.tv_luxianee);
        vehicleDescView = findViewById(R.id.tv_des_che);
        goodsNameView = findViewById(R.id.tv_des_huo);
        quantityView = findViewById(R.id.tv_des_num);
        UombNewView = findViewById(R.id.tv_danjia_new);
        avatarView = findViewById(R.id.huoyuan_detail_head);
        shipperNameView = findViewById(R.id.huoyuan_detail_name);
        dealCountView = findViewById(R.id.huoyuan_detail_chengjiao_num);
        viewDetailButton = findViewById(R.id.huoyuan_detail_chakan);
        RecyclerView recyclerView = findViewById(R.id.huoyuan_detail_tuijian_rv);
        priceView = findViewById(R.id.tv_danjia_yuan);
        priceUnitView = findViewById(R.id.tv_danwei_yuan);
        grabButton = findViewById(R.id.tv_qiangdan_yuan);
        TextView title = findViewById(R.id.tv_tuijian);

        // The "open_tuijian" preference set to "no" hides the recommendation title and list and
        // disables both pull gestures; any other value, absent included, enables them.
        if ("no".equals(SpUtils.getString("open_tuijian"))) {
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
        }
        // Without extras nothing is loaded and no click listeners are attached, leaving the detail
        // views at their layout defaults.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getStringExtra("id");
            orderIsFleet = getIntent().getStringExtra("orderIsFleet");
            code = getIntent().getStringExtra("code");

            // Distance texts come straight from the Intent with a caption on a second line.
            routeDistanceTextView.setText(getIntent().getStringExtra("distance") + "\n运输里程");
            startDistanceTextView.setText(getIntent().getStringExtra("startDistance") + "\n距装货地");
            // The take-load button is made visible only when the caller passes canQiang true;
            // otherwise it keeps its layout visibility.
            if (getIntent().getBooleanExtra("canQiang", false)) {
                grabButton.setVisibility(View.VISIBLE);
            }
            // 请求详情
            loadGoodsDetail();
            // 显示右侧文字
            setMoreText("分享");
            viewDetailButton.setOnClickListener(this::openShipperInfo);
            startNavigationTextView.setOnClickListener(this::navigateToStart);
            endNavigationTextView.setOnClickListener(this::navigateToEnd);
            grabButton.setOnClickListener(this::onGrabClicked);
            goodsNameView.setOnClickListener(this::showGoodsPic);
        }
        // The title's visibility, set above from the preference, decides whether the adapter and
        // refresh listener exist; when hidden mAdapter stays null and no recommendation request is
        // ever made.
        if (title.getVisibility() == View.VISIBLE) {
            // Vertical scrolling is turned off on the list so it lays out its rows inside the
            // surrounding layout, with paging driven by the refresh layout's load-more gesture
            // instead.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            mAdapter = new HuoYunTuiJianAdapter(mContext, goodsList);
            recyclerView.setAdapter(mAdapter);
            refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    page = 1;
                    loadRecommendedSources();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    page++;
                    loadRecommendedSources();
                }
            });
            // Triggers onRefresh once, which resets page to 1 and loads the first page.
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the face settings are current for the next
        // take-load attempt.
        loadDriverData();
    }

    /**
     * Handles the title bar's share text set in onCreate.
     */
    @OnClick(R.id.base_activity_moretext)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_activity_moretext:
                // Builds the share title and description from fields filled by the detail
                // response, which are empty before it arrives. Start city A, area B, end city C,
                // area D give "【A B → C D】", and the description joins vehicle type, length,
                // model, cargo name and quantity with "|".
                String title = "【" + startCity + " " + startArea + " → " + endCity + " " + endArea + "】";
                String desc = vehicleType + "|" + carLength + "|" + carModel + "|" + goodsTypeName + "|" + weightText;
                showShareBoard(goodsId, title, desc);

                break;
        }
    }
}

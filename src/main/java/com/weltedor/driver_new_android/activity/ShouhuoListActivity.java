/*
 * Shows one delivery order at a time, lets the user confirm its receipt, adds or replaces a
 * receipt photo on it, and recalculates freight figures while fields are edited. loadOrderList
 * asks the server for a window of entries: the first holds the previous order id, the second is
 * the order shown, and later ones hold the next order id, where "0" means there is none. Pulling
 * down or loading more steps through prevOrderId and nextOrderId, and a successful confirmDelivery
 * moves on the same way or closes the screen. A photo goes from openPictureSelector to
 * onActivityResult, which uploads it under newPicUrl; the upload callback then posts a code to
 * messageHandler, which calls uploadReturnPic or replaceReturnPic on the main thread.
 * onInputChanged writes platformPrice while fields are edited, and confirmDelivery later sends
 * that value, so the server gets the price from the last edit.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.OrderAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OrderListResponse;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ImageUploader;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @function:司机端-运单-收货列表
 */
public class ShouhuoListActivity extends BaseActivity {

    /**
     * Passed to the picture selector as the request code and checked again in onActivityResult to
     * pick which message code the upload result posts; must differ from REQUEST_CODE_REPLACE.
     */
    private final static int REQUEST_CODE_ADD = 716;//添加回单
    private final static int REQUEST_CODE_REPLACE = 717;//替换回单

    /**
     * Kept as a field so the load callbacks and both pull directions can stop their animations.
     */
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Holds at most one order: loadOrderList clears it and then adds only the second entry of the
     * response. Click and text callbacks therefore index it with the adapter position of that
     * single row.
     */
    private final List<OrderListResponse.OrderItem> orderList = new ArrayList<>();
    private OrderAdapter orderAdapter;

    private PopupWindow tipPopup;
    /**
     * Starts empty and is written only by onInputChanged from the freight, settlement-count and
     * deduction fields. confirmDelivery sends it for every transport type other than 6, so it
     * stays empty if none of those fields was edited.
     */
    private String platformPrice = "";//平台结算单价

    /**
     * Starts from the intent extra and is then overwritten with the id of each order shown; the
     * photo add and replace requests read it.
     */
    private String orderId = "";
    /**
     * Set by loadOrderList; "0" means no earlier order. The initial empty string is not "0", so a
     * pull-down before the first load finishes asks for an empty id.
     */
    private String prevOrderId = "";
    /**
     * Set by loadOrderList; "0" means no later order. It keeps its old value when a response has
     * fewer than three entries.
     */
    private String nextOrderId = "";
    /**
     * Reset and validated on every confirm click, then read by confirmDelivery for orders whose
     * getIsManyTime is 1.
     */
    private long manyTime = 0;//趟数
    private ProgressDialog progressDialog;
    /**
     * Object key of the photo last chosen, without a leading slash. Each server request and
     * adapter update adds "/" in front of it.
     */
    private String newPicUrl = "";
    /**
     * Set by onReplaceClick before the selector opens and read after the upload finishes, so it
     * identifies the picture being replaced.
     */
    private String oldPicUrl = "";//替换前回单照片

    /**
     * Bound to the main looper so the toasts and requests that follow an upload run on the UI
     * thread, whatever thread the ImageUploader callback uses.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Hides the global loading indicator first, for every message code.
                MyApplication.hideLoading();
                // Codes come from onActivityResult: 1 means the add upload succeeded, 2 that it
                // failed, 3 that the replace upload succeeded, 4 that it failed.
                if (msg.what == 1) {
                    uploadReturnPic();
                } else if (msg.what == 2) {
                    ToastUtil.showToast(ShouhuoListActivity.this, getString(R.string.err_pic));
                } else if (msg.what == 3) {
                    replaceReturnPic();
                } else if (msg.what == 4) {
                    ToastUtil.showToast(ShouhuoListActivity.this, "图片替换失败，请稍后重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.activity_shouhuo_list;
    }

    @Override
    public String setTitleText() {
        return "运单收货";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * 替换回单图片
     */
    private void replaceReturnPic() {
        // Tells the server to swap oldPicUrl for the newly uploaded key on the current order. It
        // runs only after the file upload succeeded.
        ApiRequest apiRequest = new ApiRequest("https://app.example:8181/fr-rest/tFleetOrder/updateReturnPic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 0 shows the server message and leaves the adapter
                    // unchanged.
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.showToast(ShouhuoListActivity.this, "替换成功");
                        if (orderAdapter != null) {
                            // Passes the same slash-prefixed string that was sent as newUrl, so a
                            // later replace of this picture sends a matching oldUrl.
                            orderAdapter.replacePic(oldPicUrl, "/" + newPicUrl);
                        }
                    } else {
                        ToastUtil.showToast(ShouhuoListActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("oldUrl", oldPicUrl);
        apiRequest.addParam("newUrl", "/" + newPicUrl);
        apiRequest.addParam("orderId", orderId);
        // Sends the request; the result arrives in onError or onResponse above.
        apiRequest.clicent();
    }

    @SuppressLint({"NonConstantResourceId", "InflateParams", "CutPasteId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras orderId stays "". With extras that lack the key, getStringExtra returns
        // null, and that null becomes the first id requested.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }

        refreshLayout = findViewById(R.id.refresh_shouhuo_list);
        RecyclerView rvOrderList = findViewById(R.id.rv_shouhuo_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this, orderList);
        rvOrderList.setAdapter(orderAdapter);
        // Load-more steps to the next order and pull-down to the previous one. When the neighbour
        // id is "0" both animations are stopped here, because no request will stop them.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {//下一单
                if ("0".equals(nextOrderId)) {
                    ToastUtil.showToast(ShouhuoListActivity.this, "没有下一条数据了");
                    if (ShouhuoListActivity.this.refreshLayout != null) {
                        ShouhuoListActivity.this.refreshLayout.finishLoadmore();
                        ShouhuoListActivity.this.refreshLayout.finishRefreshing();
                    }
                } else {
                    loadOrderList(nextOrderId);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {//上一单
                if ("0".equals(prevOrderId)) {
                    ToastUtil.showToast(ShouhuoListActivity.this, "没有上一条数据了");
                    if (ShouhuoListActivity.this.refreshLayout != null) {
                        ShouhuoListActivity.this.refreshLayout.finishLoadmore();
                        ShouhuoListActivity.this.refreshLayout.finishRefreshing();
                    }
                } else {
                    loadOrderList(prevOrderId);
                }
            }
        });
        // First load, using the id from the intent. The response replaces orderId with the id of
        // the order actually shown.
        loadOrderList(orderId);
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderAdapter.ViewHolder holder, View view, int position) {
                // Each view is looked up inside the clicked row, so the values come from that
                // row's inputs.
                EditText shuShouhuo = holder.itemView.findViewById(R.id.edt_shu_shouhuo);
                EditText shishouHuo = holder.itemView.findViewById(R.id.et_shishou_huo);
                EditText kouShouhuo = holder.itemView.findViewById(R.id.edt_kou_shouhuo);
                EditText zhuangHuo = holder.itemView.findViewById(R.id.et_zhuanghuo_num);
                EditText xieHuo = holder.itemView.findViewById(R.id.et_xiehuo_num);
                EditText kouchu = holder.itemView.findViewById(R.id.edt_kouchu);
                EditText kousan = holder.itemView.findViewById(R.id.edt_kousan);
                EditText kouchuzhuang = holder.itemView.findViewById(R.id.edt_kouchuzhuang);
                EditText kouchuxie = holder.itemView.findViewById(R.id.edt_kouchuxie);
                EditText tang = holder.itemView.findViewById(R.id.edt_tang);
                LinearLayout llKc = holder.itemView.findViewById(R.id.ll_kc);
                LinearLayout llJs = holder.itemView.findViewById(R.id.ll_js);
                LinearLayout llKczhuang = holder.itemView.findViewById(R.id.ll_kczhuang);
                LinearLayout llKcxie = holder.itemView.findViewById(R.id.ll_kcxie);

                // Every input loses focus before the click is handled. edt_kou_shouhuo is one of
                // them, and onInputChanged rewrites platformPrice when it changes.
                shuShouhuo.clearFocus();
                shishouHuo.clearFocus();
                kouShouhuo.clearFocus();
                zhuangHuo.clearFocus();
                xieHuo.clearFocus();
                kouchu.clearFocus();
                tang.clearFocus();
                kousan.clearFocus();
                kouchuzhuang.clearFocus();
                kouchuxie.clearFocus();

                switch (view.getId()) {
                    // Validates the row's inputs, returns early with a toast at the first failure,
                    // and otherwise calls confirmDelivery. Parsing errors are caught below, so no
                    // request is sent.
                    case R.id.bt_sh://确定收货
                        try {

                            LinearLayout llShuShouhuo = holder.itemView.findViewById(R.id.ll_shu_shouhuo);
                            TextView tvUnitZhuanghuo = holder.itemView.findViewById(R.id.tv_unit_zhuanghuo);
                            TextView tvShuShouhuo = holder.itemView.findViewById(R.id.tv_shu_shouhuo);
                            TextView tvHuozhuYunfei = holder.itemView.findViewById(R.id.tv_huozhu_yunfei);
                            String quantity = "0";//数量
                            // Quantity is required only while its row is visible. Otherwise "0" is
                            // sent.
                            if (llShuShouhuo.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(shuShouhuo.getText().toString().trim())) {
                                    ToastUtil.showToast(mContext, "货重/体积不能为空");
                                    return;
                                }
                                quantity = shuShouhuo.getText().toString().trim(); //数量
                            }
                            manyTime = 0;//趟数
                            // Only orders with getIsManyTime 1 need a trip count. Long.parseLong
                            // accepts whole numbers only, so "2.5" throws, the outer catch takes
                            // it and nothing is sent.
                            if (1 == orderList.get(position).getIsManyTime()) {
                                if (!TextUtils.isEmpty(tang.getText().toString())) {
                                    manyTime = Long.parseLong(tang.getText().toString());
                                }
                                if (manyTime <= 0) {
                                    ToastUtil.showToast(mContext, "趟数不可为0");
                                    return;
                                }
                            }

                            String zhuanghuoNum = "0";//装货量
                            if (!TextUtils.isEmpty(zhuangHuo.getText().toString().trim())) {
                                zhuanghuoNum = zhuangHuo.getText().toString().trim();
                            }

                            String xiehuoNum = "0";//卸货量
                            if (!TextUtils.isEmpty(xieHuo.getText().toString().trim())) {
                                xiehuoNum = xieHuo.getText().toString().trim();
                            }

                            String platformCount = shishouHuo.getText().toString().trim();//平台结算数
                            // Transport type 6 skips this check. Other types need a count of at
                            // least 1, so "0.5" is rejected and an empty field is rejected as
                            // missing.
                            if (6 != orderList.get(position).getShipperGoodsTransportType()) {
                                if (TextUtils.isEmpty(platformCount)) {
                                    ToastUtil.showToast(mContext, "平台结算数不能为空");
                                    return;
                                } else {
                                    if (Double.parseDouble(platformCount) < 1) {
                                        ToastUtil.showToast(mContext, "平台结算数不能小于1" + tvUnitZhuanghuo.getText().toString());
                                        return;
                                    }
                                }
                            }

                            String driverMoneyThree = "0";//司机应付运费
                            if (!TextUtils.isEmpty(kouShouhuo.getText().toString().trim())) {
                                driverMoneyThree = kouShouhuo.getText().toString().trim();
                            }

                            // For order type 4 an empty driver freight counts as "0" and fails the
                            // minimum of 2.
                            if (4 == orderList.get(position).getOrderType()) {
                                if (Double.parseDouble(driverMoneyThree) < 2) {
                                    ToastUtil.showToast(mContext, "司机运费不能小于2元");
                                    return;
                                }
                            }

                            // The optional deduction and fee fields default to "0" so
                            // confirmDelivery never receives an empty number.
                            String kouchuNum = "0";
                            if (!TextUtils.isEmpty(kouchu.getText().toString().trim())) {
                                kouchuNum = kouchu.getText().toString().trim();
                            }

                            String kousanNum = "0";
                            if (!TextUtils.isEmpty(kousan.getText().toString().trim())) {
                                kousanNum = kousan.getText().toString().trim();
                            }

                            String kouchuzhuangNum = "0";
                            if (!TextUtils.isEmpty(kouchuzhuang.getText().toString().trim())) {
                                kouchuzhuangNum = kouchuzhuang.getText().toString().trim();
                            }

                            String kouchuxieNum = "0";
                            if (!TextUtils.isEmpty(kouchuxie.getText().toString().trim())) {
                                kouchuxieNum = kouchuxie.getText().toString().trim();
                            }

                            // Argument order matters: the deduction goes in as driverMoneyTwo, the
                            // settlement count as goodsActualNum, the unit label as exesUnit, the
                            // shipper freight label as driverMoneyOne, and the kousan, load and
                            // unload fees as deductExes, loadExes and unLoadExes.
                            confirmDelivery(position, kouchuNum, platformCount,
                                    quantity, zhuanghuoNum, xiehuoNum, driverMoneyThree,
                                    tvShuShouhuo.getText().toString(),
                                    tvHuozhuYunfei.getText().toString(), kousanNum,
                                    kouchuzhuangNum, kouchuxieNum);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Toggles the unit label between its two values. Its current text is sent as
                    // exesUnit on confirm.
                    case R.id.tv_shu_shouhuo://切换单位
                        TextView tvShuShouhuo = (TextView) view;
                        if ("吨".equals(tvShuShouhuo.getText().toString())) {
                            tvShuShouhuo.setText("方");
                        } else {
                            tvShuShouhuo.setText("吨");
                        }
                        break;
                    // Each tap builds a new popup and overwrites tipPopup, so onDestroy can
                    // dismiss only the latest one.
                    case R.id.ll_kc:
                        tipPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tipPopup.setFocusable(true);
                        tipPopup.setOutsideTouchable(true);
                        tipPopup.setTouchable(true);
                        // A non-null background, together with focusable and outside-touchable,
                        // lets a tap outside the popup close it.
                        tipPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.pop_wenhao_bangka, null);
                        textView.setText("扣除费用是指要扣除司机的费用");
                        tipPopup.setContentView(textView);
                        tipPopup.showAsDropDown(llKc);
                        break;
                    case R.id.ll_js:
                        tipPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tipPopup.setFocusable(true);
                        tipPopup.setOutsideTouchable(true);
                        tipPopup.setTouchable(true);
                        tipPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        TextView textViews = (TextView) getLayoutInflater().inflate(R.layout.pop_wenhao_bangka, null);
                        textViews.setText("平台结算数是司机结算数");
                        tipPopup.setContentView(textViews);
                        tipPopup.showAsDropDown(llJs);
                        break;
                    case R.id.ll_kczhuang://扣除装车
                        tipPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tipPopup.setFocusable(true);
                        tipPopup.setOutsideTouchable(true);
                        tipPopup.setTouchable(true);
                        tipPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        TextView textViewszz = (TextView) getLayoutInflater().inflate(R.layout.pop_wenhao_bangka, null);
                        textViewszz.setText("装车费用是指要扣除司机装车的费用");
                        tipPopup.setContentView(textViewszz);
                        tipPopup.showAsDropDown(llKczhuang);
                        break;
                    case R.id.ll_kcxie://扣除卸车
                        tipPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tipPopup.setFocusable(true);
                        tipPopup.setOutsideTouchable(true);
                        tipPopup.setTouchable(true);
                        tipPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        TextView textViewsxx = (TextView) getLayoutInflater().inflate(R.layout.pop_wenhao_bangka, null);
                        textViewsxx.setText("卸车费用是指要扣除司机卸车的费用");
                        tipPopup.setContentView(textViewsxx);
                        tipPopup.showAsDropDown(llKcxie);
                        break;
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call.
                    case R.id.imgv_phone_sh://联系司机
                        String phoneNum = orderList.get(position).getDriverPhone();
                        if (TextUtils.isEmpty(phoneNum)) {
                            ToastUtil.showToast(ShouhuoListActivity.this, "号码不能为空！");
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phoneNum));
                            startActivity(intent);
                        }
                        break;
                }
            }

            //添加回单
            @Override
            public void onAddClick() {
                // The upload result is routed through messageHandler code 1 or 2.
                openPictureSelector(REQUEST_CODE_ADD);
            }

            //替换回单
            @Override
            public void onReplaceClick(String picUrl) {
                // Stored before the selector opens because the replace request is sent only after
                // the asynchronous upload finishes.
                oldPicUrl = picUrl;
                openPictureSelector(REQUEST_CODE_REPLACE);
            }
        });

        // Every text change reported by the adapter goes to onInputChanged together with the row
        // holder and the id of the edited view.
        orderAdapter.setListener((holder, viewId, text, position) -> onInputChanged(holder, viewId, text, position));
    }

    /**
     * 确定运单收货
     */
    private void confirmDelivery(int position, String driverMoneyTwo, String goodsActualNum,
                                 String quantity, String loadAmount, String unloadAmount,
                                 String driverMoneyThree, String exesUnit,
                                 String driverMoneyOne, String deductExes,
                                 String loadExes, String unLoadExes) {
        // Transport type 6 uses a different endpoint and, below, a different set of parameters.
        String url = "https://app.example:8181/fr-rest/tFleetOrder/confirmationOrder";
        if (6 == orderList.get(position).getShipperGoodsTransportType()) {
            url = "https://app.example:8181/fr-rest/tFleetOrder/newConfirmationOrder";
        }
        // Hidden again in both callbacks.
        MyApplication.showLoading(mContext, "收货中");
        ApiRequest apiRequest = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.showToast(mContext, "收货成功");
                        // Posts RefreshOrderEvent to EventBus before moving on.
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        // After success the next order is shown if there is one, otherwise the
                        // previous order, and with neither the screen closes. The ids are those
                        // saved by the last loadOrderList.
                        if (!"0".equals(nextOrderId)) {
                            loadOrderList(nextOrderId);
                        } else if (!"0".equals(prevOrderId)) {
                            loadOrderList(prevOrderId);
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The id comes from the list item rather than the orderId field, although both normally
        // hold the shown order.
        apiRequest.addParam("orderId", orderList.get(position).getOrderId());
        apiRequest.addParam("captainId", SpUtils.getString("id"));
        apiRequest.addParam("loadAmount", loadAmount);
        apiRequest.addParam("unloadAmount", unloadAmount);
        apiRequest.addParam("exesUnit", exesUnit);
        apiRequest.addParam("quantity", quantity);

        // The trip count is sent only when the click handler required it.
        if (1 == orderList.get(position).getIsManyTime()) {
            apiRequest.addParam("manyTime", manyTime + "");
        }

        // Type 6 sends the three fee fields and the driver freight. Other types send the
        // settlement count, the deduction, a fixed gasRate of "0" and the platformPrice computed
        // during editing.
        if (6 == orderList.get(position).getShipperGoodsTransportType()) {
            apiRequest.addParam("deductExes", deductExes);
            apiRequest.addParam("loadExes", loadExes);
            apiRequest.addParam("unLoadExes", unLoadExes);
            apiRequest.addParam("driverMoneyThree", driverMoneyThree);
        } else {
            apiRequest.addParam("goodsActualNum", goodsActualNum);//结算数量-结算运费数，运输量
            apiRequest.addParam("driverMoneyTwo", driverMoneyTwo);//扣除费用
            apiRequest.addParam("gasRate", "0");
            apiRequest.addParam("platformPrice", platformPrice);//平台结算单价
            // Order type 2 sends the shipper freight and the driver freight separately. Every
            // other type sends the driver freight under driverMoneyOne.
            if (2 == orderList.get(position).getOrderType()) {
                apiRequest.addParam("driverMoneyOne", driverMoneyOne);//货主运费
                apiRequest.addParam("driverMoneyThree", driverMoneyThree);//司机应付运费
            } else {
                apiRequest.addParam("driverMoneyOne", driverMoneyThree);//司机应付运费
            }
        }
        apiRequest.clicent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog and the latest popup are closed here so neither outlives the activity window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    /**
     * 加载运单列表
     */
    private void loadOrderList(String orderId) {
        // Fetches the order window around the given id for the current captain, refilling
        // orderList and the neighbour ids.
        ApiRequest apiRequest = new ApiRequest("https://app.example:8181/fr-rest/tFleetOrder/getUpOrderList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToast(ShouhuoListActivity.this, R.string.wangluoyichang);
                // Stops both animations because either pull direction, or neither, may have
                // started this load.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 503 is checked first and hands over to TokenDialog.tokenShixiao without
                    // touching the list.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(ShouhuoListActivity.this, false);
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        // The whole response is parsed again with Gson. The JSONObject above is
                        // used only to read the code.
                        OrderListResponse orderListResponse = new Gson().fromJson(response, OrderListResponse.class);
                        // Cleared before refilling. A response with fewer than two entries leaves
                        // the screen with no order, and the neighbour ids keep their earlier
                        // values when their entries are missing.
                        orderList.clear();
                        for (int i = 0; i < orderListResponse.getData().size(); i++) {
                            //第一个是前一单，0表示没有前一单就是0
                            if (i == 0) {
                                prevOrderId = orderListResponse.getData().get(i).getOrderId();
                            } else if (i == 1) {
                                orderList.add(orderListResponse.getData().get(i));
                                // Qualified because the parameter shadows the field. The photo
                                // requests use this value.
                                ShouhuoListActivity.this.orderId = orderListResponse.getData().get(i).getOrderId();
                            } else {
                                //第3个是后一单，0表示没有后一单就是0
                                nextOrderId = orderListResponse.getData().get(i).getOrderId();
                            }
                        }
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtil.showToast(ShouhuoListActivity.this, "登录状态失效，请重新登录");
                    } else {
                        String message = jsonObject.getString("message") + "";
                        ToastUtil.showToast(ShouhuoListActivity.this, message);//其他错误为后台返回json异常信息
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("captainId", SpUtils.getString("id"));
        apiRequest.addParam("orderId", orderId);
        apiRequest.clicent();
    }

    /**
     * 上传回单图片
     */
    private void uploadReturnPic() {
        // A modal dialog that cannot be cancelled blocks the screen until the server answers; both
        // callbacks close it.
        progressDialog = ProgressDialog.show(this, "", "上传中，请稍候...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ApiRequest apiRequest = new ApiRequest("https://app.example:8181/fr-rest/tFleetOrder/addReturnPic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString converts a numeric code to text, so a code of 0 compares equal to
                    // "0".
                    if (jsonObject.getString("code").equals("0")) {
                        ToastUtil.showToast(mContext, "回单上传成功");
                        if (orderAdapter != null) {
                            // The adapter gets the same slash-prefixed key that was sent as url.
                            orderAdapter.addPic("/" + newPicUrl);
                        }
                    } else {
                        ToastUtil.showToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Attached to the order shown now, which is the orderId field, for the current captain.
        apiRequest.addParam("url", "/" + newPicUrl);
        apiRequest.addParam("orderId", orderId);
        apiRequest.addParam("captainId", SpUtils.getString("id"));
        apiRequest.clicent();
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector(int requestCode) {
        // One image from the gallery or the camera, with preview, compression and no GIFs. The
        // chosen image returns to onActivityResult with the given request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            LocalMedia localMedia;
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection means only the first entry is used. An empty list throws and is
                // caught below.
                localMedia = selectList.get(0);
                // The compressed file is uploaded because the selector was opened with compression
                // on.
                String localPath = localMedia.getCompressPath();
                // A fresh key is made from a fixed folder, the current time in milliseconds, a
                // marker and three random characters. It is stored in the field so the request
                // sent after the upload uses the same key.
                newPicUrl = "order/bangdan/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                // 使用 ImageUploader 工具类上传图片
                ImageUploader.upload(this, newPicUrl, localPath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String localPath) {
                        // requestCode is captured from this call, so a callback reports to the
                        // flow that started it.
                        if (REQUEST_CODE_ADD == requestCode) {
                            messageHandler.sendEmptyMessage(1);
                        } else if (REQUEST_CODE_REPLACE == requestCode) {
                            messageHandler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (REQUEST_CODE_ADD == requestCode) {
                            messageHandler.sendEmptyMessage(2);
                        } else if (REQUEST_CODE_REPLACE == requestCode) {
                            messageHandler.sendEmptyMessage(4);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标准小数格式化（输入限制）
     */
    private void normalizeDecimalInput(Editable text) {
        // Removes one leading zero when another digit follows it: "05" becomes "5", "007" becomes
        // "07", and "0.5" stays unchanged because its dot is at index 1.
        if (text.toString().startsWith("0")) {
            if (text.toString().length() > 1) {
                if (text.toString().indexOf(".") != 1) {
                    text.replace(0, 1, "");
                }
            }
        }
        // Turns a leading dot into "0.", so ".5" becomes "0.5" and parses as a number.
        if (text.toString().startsWith(".")) {
            text.insert(0, "0");
        }
    }

    /**
     * 输入内容变化时限制输入格式并计算运费
     */
    private void onInputChanged(OrderAdapter.ViewHolder holder, int viewId, Editable text, int position) {
        // All lookups are inside the row being edited, so figures from other rows never mix.
        EditText kouShouhuo = holder.itemView.findViewById(R.id.edt_kou_shouhuo);
        EditText shiShouHuo = holder.itemView.findViewById(R.id.et_shishou_huo);
        EditText kouChu = holder.itemView.findViewById(R.id.edt_kouchu);
        EditText zhuangHuo = holder.itemView.findViewById(R.id.et_zhuanghuo_num);
        EditText xieHuo = holder.itemView.findViewById(R.id.et_xiehuo_num);
        TextView tvTotalShouhuo = holder.itemView.findViewById(R.id.tv_total_shouhuo);
        TextView tvHuozhuYunfei = holder.itemView.findViewById(R.id.tv_huozhu_yunfei);

        DecimalFormat df;

        double shishouhuoNum;
        double kouchuNum;
        double rates;
        double price;

        // Each case formats the edited text in place and, for some transport and order types,
        // recalculates the freight labels and platformPrice.
        switch (viewId) {

            // Driver freight field.
            case R.id.edt_kou_shouhuo: {
                // 运输类型为6时只限制输入格式
                if (6 == orderList.get(position).getShipperGoodsTransportType()) {
                    if (!TextUtils.isEmpty(text.toString())) {
                        normalizeDecimalInput(text);

                        if (text.toString().contains(".")) {
                            int index = text.toString().indexOf(".");
                            if (text.toString().length() - index - 1 > 4) {
                                text.delete(index + 5, index + 6);
                            }
                        } else {
                            if (text.toString().length() > 6) {
                                text.delete(6, 7);
                            }
                        }
                    }
                    return;
                }

                try {
                    // Without a settlement count nothing can be divided, so the labels are cleared
                    // in the else branch.
                    if (!TextUtils.isEmpty(shiShouHuo.getText().toString().trim())) {
                        shishouhuoNum = Double.parseDouble(shiShouHuo.getText().toString().trim());

                        double kouShouhuoNum = 0;
                        if (!TextUtils.isEmpty(text.toString())) {
                            normalizeDecimalInput(text);
                            kouShouhuoNum = Double.parseDouble(text.toString());
                        }

                        df = new DecimalFormat("0.00");
                        df.setRoundingMode(RoundingMode.HALF_UP);

                        rates = orderList.get(position).getShipperGoodsServiceRate();

                        // Order type 2: shipper freight is price times count less the service
                        // rate. Price 50, count 10 and rate 5 give 500 × 0.95 = 475.00, and
                        // platformPrice becomes "50.0".
                        if (2 == orderList.get(position).getOrderType()) {
                            price = orderList.get(position).getShipperPrice();
                            double total = DoubleUtils.mul(price, shishouhuoNum);

                            platformPrice = String.valueOf(price);
                            tvHuozhuYunfei.setText(df.format(total * (1 - rates / 100)));

                        } else {
                            kouchuNum = 0;
                            if (!TextUtils.isEmpty(kouChu.getText().toString())) {
                                kouchuNum = Double.parseDouble(kouChu.getText().toString());
                            }

                            // Other order types: freight plus deduction, grossed up by the rate
                            // and divided by the count, gives the unit price. Freight 95,
                            // deduction 0, count 10 and rate 5 give 95 / 10 / 0.95 = 10, so
                            // platformPrice is "10" and the total label shows 100.00.
                            double shishouhuoNum1 = kouShouhuoNum + kouchuNum;
                            double nk = 1 - (rates / 100);

                            double total = shishouhuoNum1 / shishouhuoNum / nk;

                            // Locale.US keeps the dot as decimal separator so the BigDecimal
                            // constructor can parse the formatted text.
                            DecimalFormat df1 = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
                            df1.setRoundingMode(RoundingMode.HALF_UP);

                            BigDecimal bigDecimal = new BigDecimal(df1.format(total));
                            // toPlainString avoids the exponent that stripTrailingZeros can leave,
                            // which would turn "10.000000" into "1E+1".
                            platformPrice = bigDecimal.stripTrailingZeros().toPlainString();

                            tvTotalShouhuo.setText(df.format(shishouhuoNum1 / nk));
                        }
                    } else {
                        normalizeDecimalInput(text);
                        tvTotalShouhuo.setText("");
                        tvHuozhuYunfei.setText("");
                    }

                    // On this path the freight keeps at most 2 decimals, while type 6 keeps 4.
                    if (text.toString().contains(".")) {
                        int index = text.toString().indexOf(".");
                        if (text.toString().length() - index - 1 > 2) {
                            text.delete(index + 3, index + 4);
                        }
                    } else {
                        if (text.toString().length() > 6) {
                            text.delete(6, 7);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Settlement count field. Type 6 returns before any formatting.
            case R.id.et_shishou_huo: {
                if (6 == orderList.get(position).getShipperGoodsTransportType()) {
                    return;
                }

                try {
                    if (!TextUtils.isEmpty(text.toString())) {
                        normalizeDecimalInput(text);

                        shishouhuoNum = Double.parseDouble(text.toString());
                        rates = orderList.get(position).getShipperGoodsServiceRate();

                        kouchuNum = 0;
                        double num = 0;

                        // The local kouchuNum holds the driver freight field here, and num holds
                        // the deduction.
                        if (!TextUtils.isEmpty(kouShouhuo.getText().toString().trim())) {
                            kouchuNum = Double.parseDouble(kouShouhuo.getText().toString().trim());
                        }

                        if (!TextUtils.isEmpty(kouChu.getText().toString())) {
                            num = Double.parseDouble(kouChu.getText().toString());
                        }

                        // Same shipper freight formula as in the freight case, with the count from
                        // the edited text.
                        if (2 == orderList.get(position).getOrderType()) {
                            price = orderList.get(position).getShipperPrice();
                            double total = DoubleUtils.mul(price, shishouhuoNum);

                            df = new DecimalFormat("0.00");
                            df.setRoundingMode(RoundingMode.HALF_UP);

                            tvHuozhuYunfei.setText(df.format(total * (1 - rates / 100)));
                            platformPrice = String.valueOf(price);

                        } else {
                            // Same unit price and total formula as in the freight case, with this
                            // field's text as the divisor.
                            double shishouhuoNum1 = kouchuNum + num;
                            double nk = 1 - (rates / 100);

                            double total = shishouhuoNum1 / shishouhuoNum / nk;

                            DecimalFormat df1 = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
                            df1.setRoundingMode(RoundingMode.HALF_UP);

                            BigDecimal bigzero = new BigDecimal(df1.format(total));
                            platformPrice = bigzero.stripTrailingZeros().toPlainString();

                            DecimalFormat df2 = new DecimalFormat("0.00");
                            df2.setRoundingMode(RoundingMode.HALF_UP);

                            tvTotalShouhuo.setText(df2.format(shishouhuoNum1 / nk));
                        }

                        // The count keeps at most 4 decimals and 6 integer digits.
                        if (text.toString().contains(".")) {
                            int index = text.toString().indexOf(".");
                            if (text.toString().length() - index - 1 > 4) {
                                text.delete(index + 5, index + 6);
                            }
                        } else {
                            if (text.toString().length() > 6) {
                                text.delete(6, 7);
                            }
                        }

                    } else {
                        tvTotalShouhuo.setText("");
                        tvHuozhuYunfei.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Deduction field. Type 6 returns before any formatting.
            case R.id.edt_kouchu: {
                if (6 == orderList.get(position).getShipperGoodsTransportType()) {
                    return;
                }

                try {
                    if (!TextUtils.isEmpty(shiShouHuo.getText().toString().trim())) {
                        shishouhuoNum = Double.parseDouble(shiShouHuo.getText().toString().trim());

                        if (!TextUtils.isEmpty(text.toString())) {
                            normalizeDecimalInput(text);
                            kouchuNum = Double.parseDouble(text.toString());
                        } else {
                            kouchuNum = 0;
                        }

                        // This is the same freight total as in the other cases, with an empty
                        // freight field counting as 0. platformPrice becomes totalYf / count / (1
                        // - rate/100), except for order type 2, where it is the shipper unit price.
                        double totalYf =
                                (TextUtils.isEmpty(kouShouhuo.getText().toString())
                                        ? 0 : Double.parseDouble(kouShouhuo.getText().toString()))
                                        + kouchuNum;
                        // Worked case: freight 90, deduction 5, count 10 and rate 5 give totalYf
                        // 95 and unitNum 9.5, then 9.5 / 0.95 gives platformPrice "10" and a total
                        // label of 100.00.
                        double unitNum = totalYf / shishouhuoNum;

                        rates = orderList.get(position).getShipperGoodsServiceRate();
                        double d = 1 - rates / 100;

                        DecimalFormat df1 = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
                        df1.setRoundingMode(RoundingMode.HALF_UP);

                        BigDecimal bigzero = new BigDecimal(df1.format(unitNum / d));
                        platformPrice = 2 == orderList.get(position).getOrderType()
                                ? String.valueOf(orderList.get(position).getShipperPrice())
                                : bigzero.stripTrailingZeros().toPlainString();

                        DecimalFormat df2 = new DecimalFormat("0.00");
                        df2.setRoundingMode(RoundingMode.HALF_UP);

                        // This case writes the total label for every order type, type 2 included.
                        tvTotalShouhuo.setText(df2.format(totalYf / d));

                    } else {
                        normalizeDecimalInput(text);
                        tvTotalShouhuo.setText("");
                        tvHuozhuYunfei.setText("");
                    }

                    // The deduction keeps at most 2 decimals and 6 integer digits.
                    if (text.toString().contains(".")) {
                        int index = text.toString().indexOf(".");
                        if (text.toString().length() - index - 1 > 2) {
                            text.delete(index + 3, index + 4);
                        }
                    } else {
                        if (text.toString().length() > 6) {
                            text.delete(6, 7);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.edt_shu_shouhuo:
            case R.id.edt_kousan:
            case R.id.edt_kouchuzhuang:
            // Quantity, kousan and the load and unload fee fields are only formatted: 4 decimals
            // and 6 integer digits at most.
            case R.id.edt_kouchuxie: {

                if (!TextUtils.isEmpty(text.toString())) {
                    normalizeDecimalInput(text);

                    if (text.toString().contains(".")) {
                        int index = text.toString().indexOf(".");
                        if (text.toString().length() - index - 1 > 4) {
                            text.delete(index + 5, index + 6);
                        }
                    } else {
                        if (text.toString().length() > 6) {
                            text.delete(6, 7);
                        }
                    }
                }
                break;
            }

            // Trip count. One leading zero is removed when more digits follow, so "05" becomes
            // "5", while a lone "0" stays and is rejected on confirm.
            case R.id.edt_tang: {
                if (!TextUtils.isEmpty(text.toString())) {
                    if (text.toString().startsWith("0")) {
                        if (text.toString().length() > 1) {
                            text.replace(0, 1, "");
                        }
                    }
                }
                break;
            }

            case R.id.et_zhuanghuo_num:
            case R.id.et_xiehuo_num: {

                if (!TextUtils.isEmpty(text.toString())) {
                    // Load and unload amounts use the same 4-decimal, 6-digit limits.
                    normalizeDecimalInput(text);

                    if (text.toString().contains(".")) {
                        int index = text.toString().indexOf(".");
                        if (text.toString().length() - index - 1 > 4) {
                            text.delete(index + 5, index + 6);
                        }
                    } else {
                        if (text.toString().length() > 6) {
                            text.delete(6, 7);
                        }
                    }
                }

                // Only transport type 6 with getOrderCompanyId 1 recalculates here.
                if (6 == orderList.get(position).getShipperGoodsTransportType()
                        && 1 == orderList.get(position).getOrderCompanyId()) {

                    price = orderList.get(position).getShipperPrice();
                    double rate = orderList.get(position).getShipperGoodsServiceRate();
                    double exesNum = 0;

                    // getTicketRule 1 bills on the load amount and any other value on the unload
                    // amount. An empty chosen field counts as 0 and shows 0.00.
                    if (1 == orderList.get(position).getTicketRule()) {
                        if (!TextUtils.isEmpty(zhuangHuo.getText().toString().trim())) {
                            exesNum = Double.parseDouble(zhuangHuo.getText().toString().trim());
                        }
                    } else {
                        if (!TextUtils.isEmpty(xieHuo.getText().toString().trim())) {
                            exesNum = Double.parseDouble(xieHuo.getText().toString().trim());
                        }
                    }

                    // Load 20, price 30 and rate 10 give 20 × 30 × 0.9 = 540.00.
                    double total = exesNum * price * (1 - rate / 100);

                    DecimalFormat df1 = new DecimalFormat("0.00");
                    df1.setRoundingMode(RoundingMode.HALF_UP);

                    tvTotalShouhuo.setText(df1.format(total));
                }
                break;
            }

            // Views not listed above are ignored.
            default:
                break;
        }
    }
}

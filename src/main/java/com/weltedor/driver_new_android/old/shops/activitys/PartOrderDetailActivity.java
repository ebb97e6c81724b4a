/*
 * Shows one spare-part order. The order number passed in the launching intent goes to
 * HttpUtilImp.getPartOrderDetail, and on success setData copies the returned bean into the bound
 * labels, the store image and the item list adapter. initView must run before initData, because
 * the request reads orderNum and the success path writes into the adapter that initView creates.
 * On a request error the message is toasted and the screen closes.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.model.part.PartOrderDetailBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartOrderListDetailItemAdapter;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PartOrderDetailActivity extends BaseActivity {
    /**
     * Read from the intent extra "ordernum" in initView and passed as is to the detail request; it
     * is null if the extra is absent.
     */
    private String orderNum;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.store_image)
    ImageView store_image;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_address)
    TextView store_address;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.postmoney)
    TextView postmoney;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.paytype)
    TextView paytype;
    @BindView(R.id.payid)
    TextView payid;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created empty in initView; setData replaces its rows with the order's item list.
     */
    private PartOrderListDetailItemAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        // The result arrives through the callback, and no view is touched until onSuccess hands
        // the bean to setData.
        HttpUtilImp.getPartOrderDetail(orderNum, new HttpUtilImp.CallBack<PartOrderDetailBean>() {
            @Override
            public void onSuccess(PartOrderDetailBean object) {
                setData(object);
            }

            @Override
            public void onError(String error) {
                // Without the order there is nothing to show, so the screen closes after the
                // message.
                ToastUtils.showShortToast(MyApplication.getApp(), error);
                finish();
            }
        });
    }

    private void setData(PartOrderDetailBean object) {
        String stateTxt = "";
        // Maps the server status code to display text; a status not listed here leaves the label
        // empty rather than showing the raw code.
        switch (object.status) {
            case "CANCEL":
                stateTxt = "已取消";
                break;
            case "WAIT_PAY":
                stateTxt = "待付款";
                break;
            case "PAYING":
                stateTxt = "付款中";
                break;
            case "WAIT_FIX":
                stateTxt = "待安装";
                break;
            case "INSTALLED":
                stateTxt = "已安装";
                break;
        }
        state.setText(stateTxt);
        name.setText(object.receiveName);
        phone.setText(object.receivePhone);
        Glide.with(mContext)
                .load(object.storePic)
                .into(store_image);
        store_name.setText(object.storeName);
        store_address.setText(object.storeAddress);
        // Amounts are shown as received with the yuan sign in front, e.g. a totalFee of 12.5 reads
        // "￥12.5".
        money.setText("￥" + object.totalFee);
        postmoney.setText("￥" + object.postFee);
        payment.setText("￥" + object.payment);
        ordernum.setText("订单编号：" + object.sn);
        // The payment method label is fixed text naming WeChat, whatever the order holds.
        paytype.setText("支付方式：微信");
        // A null or empty payNum shows the label with nothing after it, not the word "null".
        payid.setText("交易号：" + (TextUtils.isEmpty(object.payNum) ? "" : object.payNum));
        time.setText("创建时间：" + gettime(object.createTime));
        adapter.setNewData(object.orderItemVOList);
    }

    /**
     * Treats time as milliseconds since the epoch and formats it in the device's default time
     * zone, e.g. 0 gives "1970-01-01 08:00:00" on a UTC+8 device.
     */
    private String gettime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }

    @Override
    protected void initView() {
        super.initView();
        orderNum = getIntent().getStringExtra("ordernum");
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartOrderListDetailItemAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_order_detail;
    }
}

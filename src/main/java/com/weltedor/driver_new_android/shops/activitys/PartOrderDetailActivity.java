/*
 * Shows one part order. initView reads the "ordernum" extra and sets up the item list, and
 * initData then requests the order by that number, so initView has to run first. On success
 * fillDetail maps the status code to a label and fills receiver, store, amounts, order number,
 * payment number, creation time and items; on error a toast is shown and the screen closes.
 */
package com.weltedor.driver_new_android.shops.activitys;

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
import com.weltedor.driver_new_android.model.part.OrderDetailBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.o0.OrderApi;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.PartOrderListDetailItemAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PartOrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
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
    /**
     * Set in initView from the intent and used by initData.
     */
    private String orderNum;
    private PartOrderListDetailItemAdapter itemAdapter;

    /**
     * Formats epoch milliseconds in the device's default time zone; e.g. 0 in a UTC zone gives
     * "1970-01-01 00:00:00". A new formatter is made on each call.
     */
    private String formatTime(long time) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    private void fillDetail(OrderDetailBean bean) {
        String st = "";
        String status = bean.status;
        // A status not listed here leaves the label empty.
        switch (status) {
            case "WAIT_PAY":
                st = "待付款";
                break;
            case "PAYING":
                st = "付款中";
                break;
            case "CANCEL":
                st = "已取消";
                break;
            case "WAIT_FIX":
                st = "待安装";
                break;
            case "INSTALLED":
                st = "已安装";
                break;
        }
        state.setText(st);
        name.setText(bean.receiveName);
        phone.setText(bean.receivePhone);
        // Glide loads the store picture asynchronously into store_image.
        Glide.with(mContext).load(bean.storePic).into(store_image);
        store_name.setText(bean.storeName);
        store_address.setText(bean.storeAddress);
        money.setText("￥" + bean.totalFee);
        postmoney.setText("￥" + bean.postFee);
        payment.setText("￥" + bean.payment);
        ordernum.setText("订单编号：" + bean.sn);
        // The payment method text is fixed, not read from the bean.
        paytype.setText("支付方式：微信");
        // A null or empty payNum shows the label with nothing after it.
        payid.setText("交易号：" + (!TextUtils.isEmpty(bean.payNum) ? bean.payNum : ""));
        time.setText("创建时间：" + formatTime(bean.createTime));
        // Replaces the list contents with this order's items.
        itemAdapter.setNewData(bean.orderItemVOList);
    }

    @Override
    protected void initData() {
        super.initData();
        OrderApi.getOrderDetail(orderNum, new OrderApi.ApiCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean detail) {
                fillDetail(detail);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(MyApplication.getInstance(), msg);
                // Closes the screen, since there is no order to show.
                finish();
            }
        });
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
        // The adapter starts empty and is filled by fillDetail.
        itemAdapter = new PartOrderListDetailItemAdapter();
        recycler_view.setAdapter(itemAdapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_order_detail;
    }
}

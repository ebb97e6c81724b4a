/*
 * Loads one part order, keyed by the "ordernum" intent extra, and fills a detail screen with the
 * status, receiver, store and image, amounts, order number, transaction id, creation time and the
 * ordered items. initView must run before initData, because it reads orderNum and creates the
 * adapter that setData later fills. The data arrives through the HttpUtilImp callback. On an error
 * the message is shown and the screen closes.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartOrderDetailBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.PartOrderListDetailItemAdapter;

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
     * Created in initView and filled by setData with bean.orderItemVOList.
     */
    private PartOrderListDetailItemAdapter adapter;
    /**
     * Read from the intent in initView and sent as the request key in initData.
     */
    private String orderNum;

    @Override
    protected void initData() {
        super.initData();
        // The result comes back through the callback, so the views are filled only in onSuccess.
        // onError shows the message and finishes the activity.
        HttpUtilImp.getPartOrderDetail(orderNum, new HttpUtilImp.CallBack<PartOrderDetailBean>() {
            @Override
            public void onSuccess(PartOrderDetailBean partOrderDetailBean) {
                setData(partOrderDetailBean);
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
                finish();
            }
        });
    }

    private void setData(PartOrderDetailBean bean) {
        String statestr = "";
        // Maps server status codes to display text. Any other code leaves statestr empty, so the
        // label shows nothing; for example "WAIT_FIX" shows 待安装.
        switch (bean.status) {
            case "WAIT_PAY":
                statestr = "待付款";
                break;
            case "PAYING":
                statestr = "付款中";
                break;
            case "CANCEL":
                statestr = "已取消";
                break;
            case "WAIT_FIX":
                statestr = "待安装";
                break;
            case "INSTALLED":
                statestr = "已安装";
                break;
        }
        state.setText(statestr);
        name.setText(bean.receiveName);
        phone.setText(bean.receivePhone);
        Glide.with(mContext).load(bean.storePic).into(store_image);
        store_name.setText(bean.storeName);
        store_address.setText(bean.storeAddress);
        // Amounts are concatenated as they are after the yuan sign, so their formatting depends on
        // the bean field types.
        money.setText("￥" + bean.totalFee);
        postmoney.setText("￥" + bean.postFee);
        payment.setText("￥" + bean.payment);
        ordernum.setText("订单编号：" + bean.sn);
        // The payment method is fixed text and is not read from the bean.
        paytype.setText("支付方式：微信");
        // A null or empty payNum leaves only the label, with nothing after it.
        payid.setText("交易号：" + (!TextUtils.isEmpty(bean.payNum) ? bean.payNum : ""));
        time.setText("创建时间：" + gettime(bean.createTime));
        adapter.setNewData(bean.orderItemVOList);
    }

    /**
     * createTime is treated as milliseconds since the epoch and formatted in the device's default
     * time zone. For example, 0 gives 1970-01-01 00:00:00 when that zone is UTC.
     */
    private String gettime(long createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(createTime);
        String beginTime = sdf.format(date);
        return beginTime;
    }

    @Override
    protected void initView() {
        super.initView();
        // This is null if the launching intent has no "ordernum" extra.
        orderNum = getIntent().getStringExtra("ordernum");
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(PartOrderDetailActivity.this));
        adapter = new PartOrderListDetailItemAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_order_detail;
    }
}

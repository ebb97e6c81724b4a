/*
 * Shows one withdrawal application passed in as a Parcelable, with a status badge chosen from a
 * type string. After filling the fields, it requests the related orders by the application's order
 * ids and shows them in a list that doesn't scroll on its own. Tapping the batch number copies it
 * to the clipboard. The invoice link opens the stored invoice image in a full-screen preview.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawOrderListDataBean;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawProgressListDataBean;
import com.weltedor.driver_new_android.old.purse.captain.adapter.WithdrawOrderListAdapter;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * desc   : 提现进度明细页面
 */
public class WithdrawProgressDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys written by showDetailInfo and read in onCreate.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    private DrawableTextView mDtvWithdrawStatus;
    private TextView mTvTicketNumber;
    private TextView mTvRequestWithdrawAmount;
    private TextView mTvPlatformName;
    private TextView mTvBatchNum;
    private TextView mTvApplyTime;
    private TextView mTvRefusalCauseTips;
    private TextView mTvRefusalCause;
    private DrawableTextView mDtvOrderNumTips;
    private WithdrawOrderListAdapter mWithdrawOrderListAdapter;

    /**
     * Invoice image path taken from the passed item; the preview click does nothing while it is
     * null or empty.
     */
    private String mServiceFeeInvoiceUrl;

    /**
     * The bean goes in as a Parcelable extra and comes back through getParcelableExtra; type only
     * picks which status is shown.
     */
    public static void showDetailInfo(Activity activity, String type, WithdrawProgressListDataBean.DataBean dataBean) {
        Intent intent = new Intent(activity, WithdrawProgressDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATA, dataBean);
        activity.startActivity(intent);
    }

    @Override
    protected int setBaseView() {
        return R.layout.activity_withdraw_progress_detail;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPageTitle(false);
        mDtvWithdrawStatus = findViewById(R.id.dtv_withdraw_status);
        mTvTicketNumber = findViewById(R.id.tv_ticket_number);
        mTvRequestWithdrawAmount = findViewById(R.id.tv_request_withdraw_amount);
        mTvPlatformName = findViewById(R.id.tv_platform_name);
        mTvBatchNum = findViewById(R.id.tv_batch_num);
        mTvApplyTime = findViewById(R.id.tv_apply_time);
        mTvRefusalCauseTips = findViewById(R.id.tv_refusal_cause_tips);
        mTvRefusalCause = findViewById(R.id.tv_refusal_cause);
        mDtvOrderNumTips = findViewById(R.id.dtv_order_num_tips);
        RecyclerView rvWithdrawOrderList = findViewById(R.id.rv_withdraw_order_list);
        mTvBatchNum.setOnClickListener(this);

        // The list never scrolls vertically and nested scrolling is off, so it doesn't take scroll
        // gestures by itself.
        rvWithdrawOrderList.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvWithdrawOrderList.setNestedScrollingEnabled(false);
        mWithdrawOrderListAdapter = new WithdrawOrderListAdapter(false);
        rvWithdrawOrderList.setAdapter(mWithdrawOrderListAdapter);
        findViewById(R.id.tv_show_ticket_pic).setOnClickListener(this);

        Intent intent = getIntent();
        // A missing type extra is null and shows as agreed. A missing data extra leads to the
        // parameter-error toast, and no request is sent.
        showWithdrawStatus(intent.getStringExtra(KEY_TYPE));
        setInfo((WithdrawProgressListDataBean.DataBean) intent.getParcelableExtra(KEY_DATA));
    }

    /**
     * 显示提现状态
     * @param type 1申请中、2已驳回、其他已同意
     */
    private void showWithdrawStatus(String type) {
        Drawable drawable;
        // Calling equals on the constant doesn't throw on a null type and sends it to the last
        // branch. For example, "2" shows the rejected label and icon and makes both refusal-cause
        // views visible; the other states leave those views as the layout sets them.
        if ("1".equals(type)) {
            mDtvWithdrawStatus.setText("申请中");
            drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_applying_withdraw_tag);
        } else if ("2".equals(type)) {
            mDtvWithdrawStatus.setText("已驳回");
            drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_refuse_withdraw_tag);
            mTvRefusalCauseTips.setVisibility(View.VISIBLE);
            mTvRefusalCause.setVisibility(View.VISIBLE);
        } else {
            mDtvWithdrawStatus.setText("已同意");
            drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_agree_withdraw_tag);
        }
        // Bounds are set from the minimum size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDtvWithdrawStatus.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 为页面设置信息
     * @param dataBean dataBean
     */
    private void setInfo(WithdrawProgressListDataBean.DataBean dataBean) {
        if (dataBean != null) {
            mTvTicketNumber.setText(dataBean.getServiceFeeInvoiceNum());
            // The amount gets the yuan unit appended, e.g. 1200.5 is shown as "1200.5元".
            mTvRequestWithdrawAmount.setText(dataBean.getApplicationAmount() + "元");
            mTvPlatformName.setText(dataBean.getPlatformName());
            mTvBatchNum.setText(dataBean.getBatchNo());
            mTvApplyTime.setText(dataBean.getApplicationTime());
            mTvRefusalCause.setText(dataBean.getApplicationMsg());
            mServiceFeeInvoiceUrl = dataBean.getServiceFeeInvoiceUrl();
            // The related orders are fetched by the order ids stored in the item. The count label
            // reads 0 on a network error or a nonzero code, and otherwise shows the list size,
            // e.g. three orders show 共 3 条.
            MyApplication.mSVProgressHUDShow(getContext(), "查询关联订单...");
            HttpUtils httpUtils = new HttpUtils("https://api.haulage-api.example:8181/fr-rest/tOrder/getDetails") {

                @Override
                public void onError(Call call, Exception e, int i) {
                    MyApplication.mSVProgressHUDHide();
                    mDtvOrderNumTips.setText("关联订单信息【共 0 条】");
                    ToastUtil.showShortToast(getContext(), R.string.str_net_time_out);
                }

                @Override
                public void onResponse(String result, int i) {
                    MyApplication.mSVProgressHUDHide();
                    // On a nonzero code the server message is shown, and the adapter keeps its
                    // current data.
                    WithdrawOrderListDataBean withdrawOrderListDataBean = new Gson().fromJson(result, WithdrawOrderListDataBean.class);
                    if (withdrawOrderListDataBean.getCode() == 0) {
                        List<WithdrawOrderListDataBean.DataBean> list = withdrawOrderListDataBean.getData();
                        mDtvOrderNumTips.setText("关联订单信息【共 " + list.size() + " 条】");
                        mWithdrawOrderListAdapter.setNewData(list);
                    } else {
                        mDtvOrderNumTips.setText("关联订单信息【共 0 条】");
                        ToastUtil.showShortToast(getContext(), withdrawOrderListDataBean.getMessage());
                    }
                }

            };
            httpUtils.addParam("orderIds", dataBean.getOrderIds());
            httpUtils.clicent();
        } else {
            ToastUtil.showShortToast(getContext(), "参数异常");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_batch_num) {
            // Copies whatever the batch number view shows: the batch number set in setInfo, or the
            // layout's own text if no data came in.
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("批次号", mTvBatchNum.getText().toString());//以键值对的形式存入剪切板
            manager.setPrimaryClip(clipData);//将clipData内容放到系统剪切板里
            ToastUtil.showShortToast(getContext(), "批次号已复制到剪切板");
        } else if (id == R.id.tv_show_ticket_pic) {
            // The stored path is wrapped as a single LocalMedia and opened in the external preview
            // at index 0 with the pic_preview style.
            if (!TextUtils.isEmpty(mServiceFeeInvoiceUrl)) {
                List<LocalMedia> list = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mServiceFeeInvoiceUrl);
                list.add(localMedia);
                PictureSelector.create(getCurrentActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.pic_preview)
                        .openExternalPreview(0, list);
            }
        }
    }
}

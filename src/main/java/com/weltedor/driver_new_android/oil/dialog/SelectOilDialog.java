/*
 * Shows a bottom sheet for choosing a fuel product at one station, then requests refuel details
 * for it. show() first fetches the station's product list and keeps only products of the kind
 * chosen in setStationId. It preselects the first of them and only then displays the sheet.
 * Submitting closes the sheet, requests refuel info for the selected product and order number,
 * checks the response and passes its fields to OilPayQrCodeActivity. setStationId must be called
 * before show(), or nothing is shown.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.activity.OilPayQrCodeActivity;
import com.weltedor.driver_new_android.oil.adapter.SelectOilAdapter;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.driver_new_android.oil.constant.OilType;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.driver_new_android.oil.request.SkuListRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择油枪
 */
public class SelectOilDialog {
    private SelectOilDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Created only inside the product-list response handler in show(), which getRefuelInfo
         * depends on.
         */
        private SelectOilAdapter mGunsAdapter;
        private final TagFlowLayout<SkuListDataBean.DataBean> mTflOilFilterArea;
        private String mStationId;
        private String mSubsidyRate = "1"; // 默认为 100%
        private String mOrderNum;
        /**
         * Decides which products survive the filter in show(): true keeps OilType.GAS, false keeps
         * OilType.OIL.
         */
        private boolean isGas;
        /**
         * Kept as a BaseActivity because both requests need it and its loading dialog.
         */
        private final BaseActivity ACTIVITY;

        public Builder(BaseActivity activity) {
            super(activity);
            ACTIVITY = activity;

            setContentView(R.layout.layout_select_oil_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            mTflOilFilterArea = findViewById(R.id.tfl_oil_filter_area);

            setOnClickListener(R.id.btn_cancel, R.id.btn_submit);
        }

        public Builder setStationId(@NonNull String stationId/* 线上的 stationId */, boolean isGas) {
            mStationId = stationId;
            this.isGas = isGas;
            return this;
        }

        /**
         * 设置补贴费率
         */
        @Deprecated
        public Builder setSubsidyRate(@NonNull String subsidyRate) {
            mSubsidyRate = subsidyRate;
            return this;
        }

        public Builder setOrderNum(String orderNum) {
            this.mOrderNum = orderNum;
            return this;
        }

        @Override
        public void show() {
            // Without a station id no request is made and the sheet never appears; the message
            // goes only through showDebug.
            if (DataUtils.isNullString(mStationId)) {
                ToastUtils.showDebug("错误: 必须设置油站Id才可以显示该弹窗");
                return;
            }

            // super.show() is reached only inside this response handler, after filtering finds at
            // least one product.
            NetUtils.getInstance().startRequest(new SkuListRequest(ACTIVITY).setStationId(mStationId), ACTIVITY.getLoadingDialog(), response -> {
                List<SkuListDataBean.DataBean> skuList = GsonUtils.format(response, SkuListDataBean.class).getData();
                List<SkuListDataBean.DataBean> data = new ArrayList<>();
                // For a station whose products have types [0, 1, 0], isGas false keeps the first
                // and third; isGas true keeps only the second.
                for (int i = 0; i < skuList.size(); i++) {
                    SkuListDataBean.DataBean skuInfoOfStringReq = skuList.get(i);
                    int oilType = skuInfoOfStringReq.getOilType();
                    if (isGas) {
                        if (oilType == OilType.GAS) {
                            data.add(skuInfoOfStringReq);
                        }
                    } else {
                        if (oilType == OilType.OIL) {
                            data.add(skuInfoOfStringReq);
                        }
                    }

                }
                // Also reached when the station returns an empty list.
                if (data.size()<=0) {
                    ToastUtils.show(Mode.ERROR, "油品数据获取异常，请稍后再试");
                    return;
                }
                data.get(0).setSelected(true);

                mGunsAdapter = new SelectOilAdapter(getContext(), data);

                mTflOilFilterArea.setAdapter(mGunsAdapter);
                // A tapped tag's position goes to the adapter, whose selected item getRefuelInfo
                // reads later.
                mTflOilFilterArea.setOnTagClickListener((view, position, parent, bean) -> mGunsAdapter.setSelectedItem(position));
                super.show();
            });
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_cancel) {
                dismiss();
            } else if (view.getId() == R.id.btn_submit) {
                // The sheet closes before the request, so the loading dialog and any error toast
                // appear over the activity.
                dismiss();
                getRefuelInfo();
            }
        }

        private void getRefuelInfo() {
            SkuListDataBean.DataBean selectedItem = mGunsAdapter.getSelectedItem();
            // Only a null selection is caught here.
            if (selectedItem == null) {
                ToastUtils.show(Mode.WARN, "请先选择油品");
                return;
            }
            // The product code is sent as the gun number both to the refuel-info request and to
            // the payment screen.
            String gunNo = selectedItem.getProCode();

            String price = selectedItem.getPrice();

            NetUtils.getInstance().startRequest(new GetRefuelInfoRequest(
                            ACTIVITY,
                            mStationId,
                            mOrderNum,
                            gunNo
                    ),
                    ACTIVITY.getLoadingDialog(),
                    response -> {
                        RefuelInfoDataBean.DataBean dataBean = GsonUtils.format(response, RefuelInfoDataBean.class).getData();
                        // Only the exact text "0.00" counts as insufficient balance; another
                        // spelling such as "0" passes this check.
                        if ("0.00".equals(dataBean.getFeeAmount())) {
                            ToastUtils.show(Mode.ERROR, "当前油卡可用余额不足，请更换一张油卡");
                            return;
                        }
                        // A unique string is required for every type, even though it is also
                        // passed separately as its own argument below.
                        String imgUrlOrUniqueStr = dataBean.getUniqueStr();
                        if (DataUtils.isNullString(imgUrlOrUniqueStr)) {
                            ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转0"));
                            return;
                        }

                        // The image-or-id argument becomes the foreign unique id for type 3, which
                        // must not be empty. For any other type it is the refuel image URL, which
                        // is not checked.
                        int oilType = dataBean.getOilType();
                        if (oilType == 3) { // 该类型使用 foreignUniqueId
                            imgUrlOrUniqueStr = dataBean.getForeignUniqueId();
                            if (DataUtils.isNullString(imgUrlOrUniqueStr)) {
                                ToastUtils.show(Mode.ERROR, getString(R.string.str_not_get_foreign_unique_id_tips, "400-0000000转0"));
                                return;
                            }
                        } else {
                            imgUrlOrUniqueStr = dataBean.getRefuelImgUrl();
                        }

                        // The price comes from the selected product; the amounts, count, plate and
                        // texts come from the refuel-info response.
                        OilPayQrCodeActivity.start(
                                ACTIVITY,
                                oilType,
                                mStationId,
                                mOrderNum,
                                gunNo,
                                price,
                                dataBean.getFeeAmount(),
                                dataBean.getStationAmount(),
                                dataBean.getOilCount(),
                                dataBean.getCarPlateNum(),
                                dataBean.getOilText(),
                                imgUrlOrUniqueStr,
                                dataBean.getAudioUrl(),
                                dataBean.getUniqueStr(),
                                dataBean.getLimitTimes()
                        );
                    });
        }
    }
}

/*
 * Builds a centered dialog shown after a station QR code is scanned, where the driver picks a
 * product (fuel station) or sees the current electricity price (charging station) and chooses a
 * settlement card before confirming. Callers set the station, and optionally the location and
 * card, on the Builder, then call show(). show() fetches station details first, and processData
 * only displays the dialog once it has checked that QR write-off is supported and loaded either
 * the current time-slot fees or the product list. The selected card is shared state: the card
 * picker, product taps and setSelectedOilCardData all change it and redraw it through
 * showOilCardInfo. Submit passes the station, the card and either the fees or the selected product
 * to the matching confirmation activity.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.OilUtils;
import com.weltedor.driver_new_android.oil.activity.ConfirmWriteOffLlyChargeStationActivity;
import com.weltedor.driver_new_android.oil.activity.ConfirmWriteOffLlyOilStationActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.adapter.SelectOilAdapter;
import com.weltedor.driver_new_android.oil.bean.ChargeFeeDetailDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.driver_new_android.oil.bean.StationDetailsDataBean;
import com.weltedor.driver_new_android.oil.request.ChargeStationDetailsRequest;
import com.weltedor.driver_new_android.oil.request.GetStationDetailsRequest;
import com.weltedor.driver_new_android.oil.request.SkuListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 扫码后选择加油信息dialog
 */
public class SelectFuelInfoByQrCodeDialog {

    private SelectFuelInfoByQrCodeDialog() {

    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Kept separately from the base context because the network requests, loading indicator,
         * card picker and confirmation activities all need a BaseActivity.
         */
        private final BaseActivity ACTIVITY;

        /**
         * Stay 0 unless setLatLon is called. They are sent with the station detail request and
         * forwarded to the fuel confirmation activity.
         */
        private double mNowLat, mNowLon;
        private String mStationId, mStationName, mFuelNo;
        /**
         * Null means no card is chosen. Submit refuses to continue while it is null, and a product
         * tap whose type does not match the card resets it to null.
         */
        private OilCardDataBean mSelectedOilCardData;
        /**
         * Copied from the fuel station details in processData and only passed on to the fuel
         * confirmation activity.
         */
        private int mKeepAccounts;

        /**
         * Start at "0" and are overwritten only by a matching time slot in processData. If no slot
         * matches, they keep their earlier values and are still passed to the charge confirmation
         * activity.
         */
        private String mElectricityFee = "0", mServiceFee = "0", mTotalFee = "0", mFinalTotalFee = "0";
        // 1 = 油站; 2 = 电站
        private int mStationType;

        private final TextView mTvStationName, mTvSelectGoodsTips, mTvOilCardTotalPrice, mTvDescInfo;
        private TextView mTvFinalTotalFee, mTvElectricityFee, mTvServiceFee;
        private final TagFlowLayout<SkuListDataBean.DataBean> mTflOilFilterArea;
        private final ShapeButton mBtnChangeCardInfo;
        private final ConstraintLayout mClOilCardArea;
        private final View mViOilCardBg;
        private final ShapeTextView mTvCarPlateNumber;
        private final ImageView mIvDescImgTag;
        private final FrameLayout mFlNotOilCardTipsArea;

        /**
         * Assigned only after a fuel station's product list loads. For charging stations it stays
         * null, which is why every use of it sits behind a mStationType check.
         */
        private SelectOilAdapter mGunsAdapter;

        /**
         * Defaults to fuel-station mode. All views are looked up here, so setters such as
         * setSelectedOilCardData can update them before show() is called.
         */
        public Builder(BaseActivity activity) {
            super(activity);

            this.mStationType = 1;
            this.ACTIVITY = activity;

            setContentView(R.layout.layout_select_fuel_info_by_qr_code_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            mTvStationName = findViewById(R.id.tv_station_name);
            mTvSelectGoodsTips = findViewById(R.id.tv_select_goods_tips);
            mTflOilFilterArea = findViewById(R.id.tfl_oil_filter_area);
            mTvFinalTotalFee = findViewById(R.id.tv_final_total_fee);
            mTvElectricityFee = findViewById(R.id.tv_electricity_fee);
            mTvServiceFee = findViewById(R.id.tv_service_fee);
            mBtnChangeCardInfo = findViewById(R.id.btn_change_card_info);
            mClOilCardArea = findViewById(R.id.cl_oil_card_area);
            mViOilCardBg = findViewById(R.id.vi_oil_card_bg);
            mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
            mTvOilCardTotalPrice = findViewById(R.id.tv_oil_card_total_price);
            mTvDescInfo = findViewById(R.id.tv_desc_info);
            mIvDescImgTag = findViewById(R.id.iv_desc_img_tag);
            mFlNotOilCardTipsArea = findViewById(R.id.fl_not_oil_card_tips_area);

            // Routes these four buttons to onClick below. Submit and cancel dismiss the dialog,
            // and the other two open further screens.
            setOnClickListener(R.id.btn_change_card_info,
                    R.id.iv_desc_img_tag,
                    R.id.btn_cancel,
                    R.id.btn_submit);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_change_card_info) {
                // Maps the current selection to the number passed to the card picker. Charging
                // stations give 3. Otherwise the product code "4001" gives 1, "4002" gives 2, any
                // other non-empty code gives 0, and no selection or an empty code gives -1. The
                // product-tap listener uses the same numbers to compare against the card's
                // getOilType.
                int oilType;
                if (mStationType == 2) {
                    oilType = 3;
                } else {
                    SkuListDataBean.DataBean selectedItem = mGunsAdapter.getSelectedItem();
                    if (selectedItem != null) {
                        String proCode = selectedItem.getProCode();
                        if (!DataUtils.isNullString(proCode)) {
                            if ("4001".equals(proCode)) {
                                oilType = 1;
                            } else if ("4002".equals(proCode)) {
                                oilType = 2;
                            } else {
                                oilType = 0;
                            }
                        } else {
                            oilType = -1;
                        }
                    } else {
                        oilType = -1;
                    }
                }

                // 弹出选择结算卡页面
                OilCardManagerActivity.startFilterElectricityStation(ACTIVITY, oilType, (resultCode, data) -> {
                    // Only RESULT_OK with a non-null intent replaces the card. Backing out of the
                    // picker keeps the previous selection and leaves the card area as it was.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            mSelectedOilCardData = data.getParcelableExtra("selectedOilCardInfo");
                            showOilCardInfo();
                        }
                    }
                });
            } else if (id == R.id.iv_desc_img_tag) {
                // 弹窗冻结结算卡提示信息
                OilUtils.showFreezeOilCardTipsDialog(ACTIVITY, mSelectedOilCardData.getOilType(), mSelectedOilCardData.getDongJie(false));
            } else if (id == R.id.btn_cancel) {
                dismiss();
            } else if (id == R.id.btn_submit) {
                // 进行数据校验
                if (mSelectedOilCardData == null) {
                    ToastUtils.show(Mode.WARN, "请先选择结算卡，然后再进行消费");
                    return;
                }
                if (mStationType == 2) {
                    // Sends the fee strings computed in processData for the current time slot; the
                    // trailing 2 is passed as given.
                    ConfirmWriteOffLlyChargeStationActivity.start(ACTIVITY,
                            mStationId,
                            mStationName,
                            mSelectedOilCardData,
                            mElectricityFee,
                            mServiceFee,
                            mTotalFee,
                            mFinalTotalFee,
                            2);
                } else {
                    // A product is required only on fuel stations, because the charging path has
                    // no product picker.
                    SkuListDataBean.DataBean selectedItem = mGunsAdapter.getSelectedItem();
                    if (selectedItem == null) {
                        ToastUtils.show(Mode.WARN, "请先选择商品");
                        return;
                    }

                    ConfirmWriteOffLlyOilStationActivity.start(ACTIVITY,
                            mStationId,
                            mStationName,
                            mKeepAccounts,
                            selectedItem,
                            mSelectedOilCardData,
                            mNowLat,
                            mNowLon);
                }

                // Reached only after a confirmation activity has been started. Every failed check
                // above returns early, so the dialog stays open for the driver to correct the
                // selection.
                dismiss();
            }
        }

        /**
         * 设置油站信息
         */
        public Builder setStationInfo(String stationId, String fuelNo) {
            // Switches to fuel-station mode. A non-empty fuelNo preselects the products whose code
            // equals it, while null or empty shows all products. Whichever station setter is
            // called last decides the mode.
            this.mStationId = stationId;
            this.mFuelNo = fuelNo;
            this.mStationType = 1;
            return this;
        }

        /**
         * 设置充电桩信息
         */
        public Builder setChargeStationInfo(String stationId) {
            // Switches to charging mode and clears any product code left by an earlier
            // setStationInfo call.
            this.mStationId = stationId;
            this.mFuelNo = null;
            this.mStationType = 2;
            return this;
        }

        /**
         * 设置选择的结算卡信息
         */
        public Builder setSelectedOilCardData(OilCardDataBean oilCardDataBean) {
            // Redraws the card area at once. Passing null shows the no-card tip and sets the
            // button label to "选择".
            this.mSelectedOilCardData = oilCardDataBean;
            showOilCardInfo();
            return this;
        }

        /**
         * 设置当前的经纬度
         */
        public Builder setLatLon(double lat, double lon) {
            this.mNowLat = lat;
            this.mNowLon = lon;
            return this;
        }

        @Override
        public void show() {
            // Does not open the dialog directly; it only starts loading. Without a station id it
            // shows a debug toast and returns. The loading indicator started here is dismissed on
            // every success and failure path below and in processData.
            if (DataUtils.isNullString(mStationId)) {
                ToastUtils.showDebug("错误: 必须设置油气电站Id才可以显示该弹窗");
                return;
            }

            ACTIVITY.showLoading();
            if (mStationType == 2) {
                // The charging and fuel branches differ only in the request class. Both hand the
                // response to processData, which parses it as StationDetailsDataBean for either
                // station type.
                NetUtils.getInstance().startRequest(new ChargeStationDetailsRequest(ACTIVITY, mStationId, mNowLat, mNowLon), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        processData(response);
                    }

                    @Override
                    public void onFailure(int type, String msg) {
                        ACTIVITY.dismissLoading();
                        ToastUtils.show(Mode.ERROR, msg);
                    }
                });
            } else {
                // 获取油站详情
                NetUtils.getInstance().startRequest(new GetStationDetailsRequest(ACTIVITY, mStationId, mNowLat, mNowLon), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        processData(response);
                    }

                    @Override
                    public void onFailure(int type, String msg) {
                        ACTIVITY.dismissLoading();
                        ToastUtils.show(Mode.ERROR, msg);
                    }
                });
            }
        }

        /**
         * 获取了油站或充电桩详情后的处理业务
         */
        private void processData(String response) {
            // Validates the station, then fills the view for its type, and calls super.show() only
            // on success. Failure paths show a toast or a contact-support dialog instead, and this
            // dialog never appears.
            StationDetailsDataBean.DataBean data = GsonUtils.format(response, StationDetailsDataBean.class).getData();

            // 判断是否支持二维码核销
            if (data.getScanType() != 2) {
                ACTIVITY.dismissLoading();
                if (mStationType == 2) {
                    ToastUtils.show(Mode.ERROR, "当前电站不支持扫码核销");
                } else {
                    ToastUtils.show(Mode.ERROR, "当前油气站不支持扫码核销");
                }
                return;
            }

            // 当前由请求商品列表判断页面数据加载完毕，否则无法展示弹窗
            mStationName = data.getStationName();
            if (mStationType == 2) {
                // 充电桩
                mTvStationName.setText("电站名称: " + mStationName);

                // Charging stations have no product picker, so the product rows are hidden and the
                // three fee rows are shown instead.
                mTvSelectGoodsTips.setVisibility(View.GONE);
                mTflOilFilterArea.setVisibility(View.GONE);

                mTvFinalTotalFee.setVisibility(View.VISIBLE);
                mTvElectricityFee.setVisibility(View.VISIBLE);
                mTvServiceFee.setVisibility(View.VISIBLE);

                // 获取充电桩费用信息
                String chargeFeeDetailEnd = data.getChargeFeeDetailEnd();
                // An empty fee schedule cannot yield a price, so the contact-support dialog is
                // shown in place of this one.
                if (DataUtils.isNullString(chargeFeeDetailEnd)) {
                    ACTIVITY.dismissLoading();
                    // 弹窗提示联系客服
                    new CommonDialog.Builder(ACTIVITY)
                            .setTitle("提示")
                            .setContent("当前电站未配置分时电价信息，请联系平台客服400-0000000转1核实处理")
                            .setCancelBtnText("知道了")
                            .setConfirmBtnText("联系客服")
                            .setListener(() -> CallPhoneUtils.callCustomerServicePhone(ACTIVITY))
                            .show();
                } else {
                    try {
                        // The schedule is a JSON array of time slots, and each slot is parsed into
                        // a ChargeFeeDetailDataBean.
                        JSONArray array = new JSONArray(chargeFeeDetailEnd);

                        int size = array.length();
                        // i is advanced inside the body, and each slot ends where the next one
                        // starts, with the last slot wrapping to the first. With slots starting
                        // 00:00, 08:00 and 18:00, at i=2 ++i gives 3 == size, so nextTime is 00:00
                        // and the 18:00 slot runs past midnight. OilUtils.isCurrentTime decides
                        // each match, and the first match breaks the loop.
                        for (int i = 0; i < size; ) {
                            ChargeFeeDetailDataBean chargeFeeDetailDataBean = GsonUtils.format(array.get(i).toString(), ChargeFeeDetailDataBean.class);

                            // 获取下一个时间段的开始时间(如果没有下一个时间段则取第一个时间段的开始时间)
                            String nextTime;
                            if (++i == size) {
                                nextTime = GsonUtils.format(array.get(0).toString(), ChargeFeeDetailDataBean.class).getStartTime();
                            } else {
                                nextTime = GsonUtils.format(array.get(i).toString(), ChargeFeeDetailDataBean.class).getStartTime();
                            }
                            if (OilUtils.isCurrentTime(chargeFeeDetailDataBean, nextTime)) {
                                mElectricityFee = chargeFeeDetailDataBean.getElectricityFee();
                                mServiceFee = chargeFeeDetailDataBean.getServiceFee();
                                mTotalFee = chargeFeeDetailDataBean.getOriginalTotalFee();
                                mFinalTotalFee = chargeFeeDetailDataBean.getDiscountedTotalFee();
                                break;
                            }
                        }

                        // 展示当前选择的时间段的电力费用
                        mTvFinalTotalFee.setText("当前电价: ¥" + mFinalTotalFee + "/度");
                        mTvElectricityFee.setText("原始电费: ¥" + mElectricityFee + "/度");
                        mTvServiceFee.setText("原始服务费: ¥" + mServiceFee + "/度");

                        ACTIVITY.dismissLoading();
                        // Called only after the fees are rendered, so the dialog never opens
                        // showing stale prices.
                        super.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ACTIVITY.dismissLoading();
                        // 弹窗提示联系客服
                        new CommonDialog.Builder(ACTIVITY)
                                .setTitle("提示")
                                .setContent("当前电站分时电价信息获取异常，请联系平台客服400-0000000转1核实处理")
                                .setCancelBtnText("知道了")
                                .setConfirmBtnText("联系客服")
                                .setListener(() -> CallPhoneUtils.callCustomerServicePhone(ACTIVITY))
                                .show();
                    }
                }
            } else {
                // 普通油站
                mTvStationName.setText("油气站名称: " + mStationName);
                mKeepAccounts = data.getKeepAccounts();

                // 获取油站商品数据
                NetUtils.getInstance().startRequest(new SkuListRequest(ACTIVITY).setStationId(mStationId), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        List<SkuListDataBean.DataBean> tempList = GsonUtils.format(response, SkuListDataBean.class).getData();
                        // An empty product list ends in the not-found prompt rather than an empty
                        // picker.
                        if (tempList.size() > 0) {
                            List<SkuListDataBean.DataBean> dataList = new ArrayList<>();
                            // Without a product code, every product is listed, and one is
                            // preselected only when it is the only product.
                            if (DataUtils.isNullString(mFuelNo)) {
                                // 未传入商品编码时将所有的商品信息展示出来，如果只有一个就默认选择
                                dataList.addAll(tempList);
                                if (dataList.size() == 1) {
                                    dataList.get(0).setSelected(true);
                                }
                            } else {
                                // 由于传入的商品信息，判断是否存在于返回的商品列表中，如果存在，则默认展示选中的品类
                                boolean isNotFindSku = true;
                                for (int i = 0; i < tempList.size(); i++) {
                                    SkuListDataBean.DataBean dataBean = tempList.get(i);
                                    if (mFuelNo.equals(dataBean.getProCode())) {
                                        dataBean.setSelected(true);
                                        isNotFindSku = false;
                                    }
                                    dataList.add(dataBean);
                                }

                                // 未找到对应的商品，提示商品不存在
                                if (isNotFindSku) {
                                    ACTIVITY.dismissLoading();
                                    showNotSkuTips();
                                    return;
                                }
                            }

                            // The adapter is built from items whose selected flags are already
                            // set, so the preselection appears as soon as the dialog opens.
                            mGunsAdapter = new SelectOilAdapter(getContext(), dataList);
                            mTflOilFilterArea.setAdapter(mGunsAdapter);
                            // Uses the same code-to-number mapping as onClick. For example, with a
                            // card of type 1, tapping a product coded "4002" gives 2, which
                            // differs, so the card is cleared and the area shows "选择" again.
                            mTflOilFilterArea.setOnTagClickListener((view, position, parent, dataBean) -> {
                                mGunsAdapter.setSelectedItem(position);

                                // 切换油种后，判断结算卡和油种是否匹配?匹配则正常使用，不匹配则清空结算卡信息
                                String proCode = dataBean.getProCode();
                                int oilType = -1;
                                if (!DataUtils.isNullString(proCode)) {
                                    if ("4001".equals(proCode)) {
                                        oilType = 1;
                                    } else if ("4002".equals(proCode)) {
                                        oilType = 2;
                                    } else {
                                        oilType = 0;
                                    }
                                }
                                if (mSelectedOilCardData != null) {
                                    if (oilType != mSelectedOilCardData.getOilType()) {
                                        mSelectedOilCardData = null;
                                        showOilCardInfo();
                                    }
                                }
                            });
                            ACTIVITY.dismissLoading();
                            // Written as Builder.super because a plain super here would refer to
                            // the anonymous listener's superclass rather than to the dialog
                            // builder.
                            Builder.super.show();
                        } else {
                            ACTIVITY.dismissLoading();
                            showNotSkuTips();
                        }
                    }

                    @Override
                    public void onFailure(int type, String msg) {
                        ACTIVITY.dismissLoading();
                        ToastUtils.show(Mode.ERROR, msg);
                    }
                });
            }
        }

        /**
         * 展示已经选择过的结算卡信息
         */
        private void showOilCardInfo() {
            // Chooses the card background by type: 1, 2 and 3 each have their own image, and any
            // other value uses the default. It also toggles between the card area and the no-card
            // tip, and relabels the button.
            if (mSelectedOilCardData != null) {
                // 展示结算卡信息
                int oilType = mSelectedOilCardData.getOilType();
                int bgId;
                switch (oilType) {
                    case 1:
                        bgId = R.mipmap.img_gas_lng_card_bg;
                        break;
                    case 2:
                        bgId = R.mipmap.img_gas_cng_card_bg;
                        break;
                    case 3:
                        bgId = R.mipmap.img_electric_card_bg;
                        break;
                    default:
                        bgId = R.mipmap.img_oil_card_bg;
                        break;
                }
                mViOilCardBg.setBackgroundResource(bgId);
                mTvCarPlateNumber.setText(mSelectedOilCardData.getCarPlateNum());
                // The balance shown is the card amount formatted by
                // CalculateOilPriceUtils.formatOilAmount.
                mTvOilCardTotalPrice.setText(CalculateOilPriceUtils.formatOilAmount(mSelectedOilCardData.getAmount()));

                // 判断是否显示提示信息，如果存在结算卡冻结额度就展示，否则就不展示
                if (mSelectedOilCardData.getFreezeType() == 1) {
                    mIvDescImgTag.setVisibility(View.VISIBLE);
                    mIvDescImgTag.setImageResource(R.mipmap.icon_help_in_station);
                    mTvDescInfo.setVisibility(View.VISIBLE);
                    mTvDescInfo.setText("含" + mSelectedOilCardData.getDongJie(true) + "元冻结额度");
                } else {
                    mIvDescImgTag.setVisibility(View.GONE);
                    mTvDescInfo.setVisibility(View.GONE);
                }

                mClOilCardArea.setVisibility(View.VISIBLE);
                mFlNotOilCardTipsArea.setVisibility(View.GONE);
                mBtnChangeCardInfo.setText("更换");
            } else {
                mClOilCardArea.setVisibility(View.GONE);
                mFlNotOilCardTipsArea.setVisibility(View.VISIBLE);
                mBtnChangeCardInfo.setText("选择");
            }
        }

        /**
         * 提示商品不存在
         */
        private void showNotSkuTips() {
            // 弹窗提示
            new CommonDialog.Builder(ACTIVITY)
                    .setTitle("提示")
                    .setContent("当前所选商品不存在或未完成审核，请联系平台客服400-0000000转1核实处理")
                    .setCancelBtnText("知道了")
                    .setConfirmBtnText("联系客服")
                    .setListener(() -> CallPhoneUtils.callCustomerServicePhone(ACTIVITY))
                    .show();
        }
    }
}

/*
 * Binds each sub-waybill (split order) to a list row showing its number, route, tonnage, loading
 * and unloading times, and two nested grids of receipt pictures: one for the driver, one for the
 * shipper. What a row shows depends on state shared across all rows, which addFirstData sets: the
 * multi-split flag, the auto-settlement flag, the order state, the plate number and the unit. Call
 * it before rows are bound. Each nested SpiltReceiptListAdapter gets edit permissions derived from
 * the order state and the user role. Its callback writes the changed picture list back into the
 * bean and recolors the required fields through setMarkStatus.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.OrderSplitListBean;
import com.weltedor.tools.util.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 子运单详情列表显示、司机上传回单并修改当前子运单吨数、按钮 adapter
 */

public class SubWaybillListAdapter extends BaseQuickAdapter<OrderSplitListBean, BaseViewHolder> {

    /**
     * Passed to every nested receipt adapter.
     */
    private final BaseActivity ACTIVITY;
    /**
     * Fixed at construction from userTag; every edit permission below also requires it.
     */
    private final boolean IS_DRIVER;
    /**
     * Set only by addFirstData. mIsManyTime selects the per-row layout and mIsAuto switches labels
     * between unloading and settlement wording.
     */
    private boolean mIsManyTime, mIsAuto;
    /**
     * Order state; the default 0 disables all editing, while values 2 to 5 unlock parts of it.
     */
    private int mOrderState = 0;
    /**
     * The plate is forwarded to the nested adapters. mUnit is appended after each amount and
     * compared with "吨" and "方" to decide whether an estimated tonnage is needed.
     */
    private String mCarPlateNumber, mUnit;

    public SubWaybillListAdapter(BaseActivity activity, int userTag) {
        super(R.layout.layout_sub_waybill_receipt_list_item);
        ACTIVITY = activity;
        IS_DRIVER = userTag == OrderShowType.TYPE_DRIVER;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSplitListBean item) {
        // indexOf returns the first element equal to item, and that index drives the row label and
        // the first-row rule below.
        int currentIndex = getData().indexOf(item);
        // formatListNum turns the 0-based index into a padded 1-based label.
        helper.setText(R.id.tv_list_num, formatListNum(currentIndex))       //设置运单num
                .setText(R.id.tv_spilt_order_num, item.getOrderNum());      //设置子运单订单num
        String startStopGround = OtherUtils.formatCity(item.getFormCity()) + item.getFormArea()
                + item.getFormAddress();        //设置起始地
        String endStopGround = OtherUtils.formatCity(item.getToCity()) + item.getToArea() + item.getToAddress();        //设置目的地
        helper.setText(R.id.tv_spilt_start_stop_ground, startStopGround + " → " + endStopGround);

        //载重量
        double loadAmount = item.getLoadAmount();
        //实重量 || 结算重量
        double receiptAmount = item.getUnloadAmount();

        // isAppointAmount asks for an estimated tonnage, isUploadPic builds the driver grid, and
        // IS_MARK makes load amount and driver pictures required.
        boolean isAppointAmount = false;
        boolean isUploadPic = false;
        boolean IS_MARK = false;
        StringBuilder tonnageStr = new StringBuilder();
        //发货回单 || 结算回单
        helper.setText(R.id.tv_spilt_shipper_receipt_list_tips, mIsAuto ? "卸车磅单: " : "结算磅单: ");

        //有多个子运单  || 只有一个子运单 || 多个 || 一个
        if (mIsManyTime) {
            //有多个子运单 则每个子运单下面要显示装车时间
            helper.setText(R.id.tv_spilt_loading_time, "装车时间: " + item.getOrderDriverAgreement())   //装车时间
                    .setGone(R.id.tv_spilt_loading_time, true);
            //非自动结算且无装车量时 只显示结算重量
            if (mIsAuto) {
                // Example: auto, load 10, receipt 9.5, unit 吨 gives "装/卸车数: 10.0吨/9.5吨".
                tonnageStr.append("装/卸车数: ").append(loadAmount).append(mUnit).append("/");
            } else if (loadAmount > 0) {
                tonnageStr.append("装车/结算数: ").append(loadAmount).append(mUnit).append("/");
            } else {
                tonnageStr.append("结算数: ");
            }
            // Every branch ends by appending the unload/settlement amount and unit.
            helper.setText(R.id.tv_spilt_tonnage, tonnageStr.append(receiptAmount).append(mUnit).toString());
            isUploadPic = true;
            //结算单位不是吨或方时 需要预估吨数
            isAppointAmount = !"吨".equals(mUnit) && !"方".equals(mUnit);
            // With several splits, load amount and driver receipt are required only under auto
            // settlement.
            IS_MARK = mIsAuto;
        } else {
            // With a single multi-row order, only the first row carries loading data and the
            // driver receipt.
            if (currentIndex == 0) {
                //第一个子运单显示装车与卸车重量 以及地磅单
                tonnageStr.append(mIsAuto ? "装/卸车数: " : "装车/结算数: ").append(loadAmount).append(mUnit).append("/").append(receiptAmount).append(mUnit);
                helper.setGone(R.id.tv_spilt_loading_time, true)        //装车时间
                        .setText(R.id.tv_spilt_loading_time, "装车时间: " + item.getOrderDriverAgreement())
                        .setText(R.id.tv_spilt_tonnage, tonnageStr.toString());
                isUploadPic = true;
                //结算单位不是吨或方时 需要预估吨数
                isAppointAmount = !"吨".equals(mUnit) && !"方".equals(mUnit);
                IS_MARK = true;
            } else {
                //其余子运单只显示卸车或结算重量 并隐藏司机回单
                tonnageStr.append(mIsAuto ? "卸车数: " : "结算数: ").append(receiptAmount).append(mUnit);
                // Later rows leave isUploadPic false, so no driver grid adapter is attached for
                // them.
                helper.setGone(R.id.tv_spilt_driver_receipt_list_tips, false)   //司机回单
                        .setGone(R.id.rv_spilt_driver_receipt_list, false)
                        .setGone(R.id.tv_spilt_loading_time, false)            //装车时间
                        .setText(R.id.tv_spilt_tonnage, tonnageStr.toString());
            }
        }
        //判断当前状态是否能上传回单 true 可以上传  false不能上传
        boolean isCanUploadPic = mOrderState > 1 && mOrderState < 6;
        //当前状态是否能修改
        boolean isSuperscribe = isCanUploadPic && IS_DRIVER;
        //当前订单是否能更换图片
        boolean isChangePic = mOrderState > 1 && mOrderState < 5 && IS_DRIVER;
        //当前订单是否能修改和删除
        boolean isModifyOrDel = mOrderState == 5 && IS_DRIVER;
        //司机回单列表
        if (isUploadPic) {
            //司机回单
            TextView driverReceiptListTips = helper.getView(R.id.tv_spilt_driver_receipt_list_tips);
            RecyclerView driverReceiptList = helper.getView(R.id.rv_spilt_driver_receipt_list);
            //实例化列表之前 先获取回单图片 无图片且不可上传时隐藏列表
            List<String> dataList = item.getOrderDriverReturnPic();
            // Permissions: isSuperscribe means a driver with state 2 to 5, isChangePic a driver
            // with state 2 to 4, isModifyOrDel a driver with state exactly 5. The driver grid
            // hides only when it has no pictures and uploading is not allowed.
            if (dataList.size() <= 0 && !isSuperscribe) {
                driverReceiptListTips.setVisibility(View.GONE);
                driverReceiptList.setVisibility(View.GONE);
            } else {
                driverReceiptListTips.setVisibility(View.VISIBLE);
                driverReceiptList.setVisibility(View.VISIBLE);
            }
            // Five fixed columns with vertical scrolling disabled, so the grid lays out all its
            // cells inside the outer list's row instead of scrolling itself.
            driverReceiptList.setLayoutManager(new GridLayoutManager(mContext, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            driverReceiptList.setNestedScrollingEnabled(false);
            // Lambdas can capture only effectively final locals, hence these copies.
            boolean finalIsAppointAmount = isAppointAmount;
            boolean finalIsMark = IS_MARK;
            // Type 1 marks the driver receipt list. On change, the new list is stored in the bean
            // and the marks are recomputed for this holder.
            driverReceiptList.setAdapter(new SpiltReceiptListAdapter(ACTIVITY, 1,
                    item.getOrderSplitId(), item.getOrderNum(), mCarPlateNumber, dataList,
                    isSuperscribe, isChangePic, isModifyOrDel, (dataLists) -> {
                item.setOrderDriverReturnPic(dataLists);
                setMarkStatus(helper, item, finalIsMark, finalIsAppointAmount);
            }));
        }
        //发货回单 与地磅单
        RecyclerView shipperReceiptList = helper.getView(R.id.rv_spilt_shipper_receipt_list);        //发货回单list
        shipperReceiptList.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        shipperReceiptList.setNestedScrollingEnabled(false);
        boolean finalIsAppointAmount1 = isAppointAmount;
        boolean finalIsMark2 = IS_MARK;
        // Type 0 marks the shipper receipt list, which every row binds whatever isUploadPic is.
        shipperReceiptList.setAdapter(new SpiltReceiptListAdapter(ACTIVITY, 0,
                item.getOrderSplitId(), item.getOrderNum(), mCarPlateNumber, item.getOrderShipperReturnPic(),
                isSuperscribe, isChangePic, isModifyOrDel, (dataList) -> {
            item.setOrderShipperReturnPic(dataList);
            setMarkStatus(helper, item, finalIsMark2, finalIsAppointAmount1);
        }));

        //卸车时间
        helper.setText(R.id.tv_spilt_unloading_time, "卸车时间: " + item.getOrderArriveTime())
                .setText(R.id.tv_spilt_mileage, "运输里程: " + item.getDistance());
        //结算单位不是吨或方时显示预估吨数
        helper.setGone(R.id.tv_spilt_appointment_amount, isAppointAmount)
                .setText(R.id.tv_spilt_appointment_amount, "预估吨数: " + item.getUploadExesQuantity() + "吨");
        // Initial coloring; the picture callbacks repeat it after each change.
        setMarkStatus(helper, item, IS_MARK, isAppointAmount);
        //当前订单是否可修改
        if (mOrderState == 2 && IS_DRIVER) {
            // The modify button shows only for a driver in state 2. addOnClickListener routes its
            // clicks to the adapter's child click listener.
            helper.setGone(R.id.btn_modify_current_order_info, true).addOnClickListener(R.id.btn_modify_current_order_info);
        } else {
            helper.setGone(R.id.btn_modify_current_order_info, false);
        }
    }

    /**
     * 设置当前订单是否有必填项未填以及变色
     *
     * @param helper 视图holder
     */
    private void setMarkStatus(BaseViewHolder helper, OrderSplitListBean listBean, boolean receiptFlag, boolean cntFlag) {
        // Each required field found empty turns its label c_common_color_one, otherwise
        // c_minor_text_color. Unload amount and shipper pictures are always required. Load amount
        // and driver pictures are required when receiptFlag is set, and estimated quantity when
        // cntFlag is set. Example: receiptFlag true, load 0, unload 5 turns the tonnage label and
        // order number red.
        boolean receiptPic = false;
        boolean receiptAmount = false;
        boolean shipperPic = false;
        boolean appointmentAmount = false;
        //是否有任一必填项未填
        boolean hasEmpty = false;
        if (receiptFlag) {
            //判断是否有未录入的载重
            if (listBean.getLoadAmount() <= 0) {
                // The load and unload checks share one flag, since both amounts appear in the same
                // tonnage label.
                receiptAmount = true;
                hasEmpty = true;
            }
            //司机回单
            if (listBean.getOrderDriverReturnPic().size() <= 0) {
                receiptPic = true;
                hasEmpty = true;
            }
        }
        //判断是否有未录入的卸车量
        if (listBean.getUnloadAmount() <= 0) {
            receiptAmount = true;
            hasEmpty = true;
        }
        //发货回单
        if (listBean.getOrderShipperReturnPic().size() <= 0) {
            shipperPic = true;
            hasEmpty = true;
        }
        //需要预估吨数时 判断是否已录入
        if (cntFlag && listBean.getUploadExesQuantity() <= 0) {
            appointmentAmount = true;
            hasEmpty = true;
        }
        setMarkColor(helper, R.id.tv_spilt_driver_receipt_list_tips, receiptPic ? R.color.c_common_color_one : R.color.c_minor_text_color);
        setMarkColor(helper, R.id.tv_spilt_shipper_receipt_list_tips, shipperPic ? R.color.c_common_color_one : R.color.c_minor_text_color);
        setMarkColor(helper, R.id.tv_spilt_appointment_amount, appointmentAmount ? R.color.c_common_color_one : R.color.c_minor_text_color);
        setMarkColor(helper, R.id.tv_spilt_tonnage, receiptAmount ? R.color.c_common_color_one : R.color.c_minor_text_color);
        // The order number acts as a summary: red if any required field is empty, theme color
        // otherwise.
        setMarkColor(helper, R.id.tv_spilt_order_num, hasEmpty ? R.color.c_common_color_one : R.color.c_theme);
    }

    //改变元素颜色
    private void setMarkColor(BaseViewHolder helper, int id, int colorId) {
        // Resolves the color resource to a color value before applying it.
        helper.setTextColor(id, OtherUtils.formatColorRes(mContext, colorId));
    }

    /**
     * 格式化列表序号（不足10位前面加0）
     *
     * @param listIndex 序号
     * @return str
     */
    private String formatListNum(int listIndex) {
        StringBuilder str = new StringBuilder();
        // Index 0 gives "01", 8 gives "09", and 9 gives "10" with no padding.
        if (listIndex < 9) {
            str.append("0");
        }
        return str.append(listIndex + 1).toString();
    }

    /**
     * Stores the shared row state, then replaces the list. setNewData gets a fresh ArrayList, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void addFirstData(boolean isManyTime, boolean isAuto, int orderState, String carPlateNumber,
                             String unit, List<OrderSplitListBean> data) {
        mIsManyTime = isManyTime;
        mIsAuto = isAuto;
        mOrderState = orderState;
        mCarPlateNumber = carPlateNumber;
        mUnit = unit;
        if (data.size() <= 0) {
            setNewData(new ArrayList<>());
        } else {
            setNewData(new ArrayList<>(data));
        }
    }

    /**
     * 最后一个分单（无数据时为 null）
     */
    public OrderSplitListBean getLastSplitItem() {
        // The emptiness check avoids get(-1) on an empty list.
        return getData().isEmpty() ? null : getData().get(getData().size() - 1);
    }

    /**
     * 修改当前item中的重量
     *
     * @param position     当前条目索引
     * @param loadAmount   装车重量
     * @param receipt      卸车重量
     * @param uploadAmount 预估重量
     */
    public void modifySubWaybillTonnage(int position, double loadAmount, double receipt, double uploadAmount) {
        // The position must be a valid index, or List.get throws.
        OrderSplitListBean bean = getData().get(position);
        bean.setLoadAmount(loadAmount);
        bean.setUnloadAmount(receipt);
        bean.setUploadExesQuantity(uploadAmount);
        // Rebinds every row, so labels, estimated tonnage and mark colors are recomputed from the
        // new amounts.
        notifyDataSetChanged();
    }
}

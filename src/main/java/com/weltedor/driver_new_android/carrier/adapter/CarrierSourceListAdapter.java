/*
 * Binds freight-source rows for one list tab, chosen by sourceType at construction. convert fills
 * the regions, a status tag, a handling-mode tag, flags, a summary line, the price and per-status
 * waybill counts, then buttonConfig sets the two action buttons for that tab. Button clicks do not
 * go through the base adapter's child-click mechanism. They go to a separately set
 * OnBtnClickListener, which receives the goods id, the button's current label and the state stored
 * in its tag. After the host handles a click, updateShipperGoodsStateType either rebinds the row
 * or removes it, depending on the old and new states.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.CarrierSourceDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

import java.math.BigDecimal;

/**
 * description: 货源列表Adapter
 */
public class CarrierSourceListAdapter extends BaseQuickAdapter<CarrierSourceDataBean.DataBean, BaseViewHolder> {

    /**
     * Optional callback for the two action buttons; while it is null, clicks on them do nothing.
     */
    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Tab selector read only in buttonConfig: 0 is pending review, 1 is on shelf, 2 is off shelf.
     * Other values skip the label setup entirely.
     */
    private final int sourceType;
    public CarrierSourceListAdapter(int sourceType) {
        super(R.layout.layout_carrier_source_list_item);
        this.sourceType = sourceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierSourceDataBean.DataBean item) {
        //起始区域
        String startCity = OtherUtils.formatCity(item.getShipperGoodsFormCity());
        String startArea = item.getShipperGoodsFormArea();
        //startCity和startArea都有值时才显示具体的地区
        if(!DataUtils.isNullString(startCity) && !DataUtils.isNullString(startArea)){
            // If either part is empty, the placeholder is shown instead of half an address, for
            // example a city with no area.
            helper.setText(R.id.tv_start_region, startCity + startArea);
        } else {
            helper.setText(R.id.tv_start_region, "起始地暂无");
        }

        //终点区域
        String endCity = OtherUtils.formatCity(item.getShipperGoodsToCity());
        String endArea = item.getShipperGoodsToArea();
        //endCity和endArea都有值时才显示具体的地区
        if(!DataUtils.isNullString(endCity) && !DataUtils.isNullString(endArea)){
            helper.setText(R.id.tv_end_region, endCity + endArea);
        } else {
            helper.setText(R.id.tv_end_region, "终到地暂无");
        }

        // 0 : 审核中 ， 1：审核通过  ，2审核不通过
        // （1）在架——审核通过且审核后状态为0
        // （2）下架——审核不通过或审核后状态为1（审核中除外）
        // （3）待审核——审核中
        if (item.getActualCarrierGoodsAuditState() == 0) {
            // Audit state 0 takes priority over the shelf state and maps to display type 3,
            // pending review.
            setStateType((ShapeTextView) helper.getView(R.id.tv_shipper_state_type),
                    3);
        } else if (item.getActualCarrierGoodsAuditState() == 1 && item.getActualCarrierGoodsStateType() == 0) {
            // An approved audit with stateType 0 maps to display type 0, on shelf.
            setStateType((ShapeTextView) helper.getView(R.id.tv_shipper_state_type),
                    0);
        }else if ((item.getActualCarrierGoodsAuditState() == 2 || item.getActualCarrierGoodsStateType() == 1) && item.getActualCarrierGoodsAuditState() != 0) {
            // A rejected audit or stateType 1 maps to type 1, which setStateType renders through
            // its default branch as off shelf.
            setStateType((ShapeTextView) helper.getView(R.id.tv_shipper_state_type),
                    1);
        }

        // 装卸方式
        setShippingHandlingModeShow((ShapeTextView) helper.getView(R.id.tv_shipper_goods_handling), item.getHandlingMode());

        //开票、保证金、一车多次
        helper.setGone(R.id.tv_shipper_goods_need_tickets, item.getIsTicket() == 1)
                .setGone(R.id.tv_shipper_goods_deposit, item.getShipperGoodsDeposit() > 0)
                .setGone(R.id.tv_shipper_goods_many_times, item.getIsManyTime() == 1);

        //货源编号、货物类型、重量、车型、车长
        helper.setText(R.id.tv_shipping_info, processGoodsInfo(item));

        //指派人
        helper.setText(R.id.tv_platform_scheduling_info, "指派人: " + item.getActualCarrierGoodsDesignateleName());

        //有效期
        helper.setText(R.id.tv_expiration_date_of_supply, "有效期: " + TimeUtils.milliseconds2String(item.getShipperGoodsTime(),
                TimeUtils.createSimpleDateFormat("yyyy-MM-dd")) + "至" + item.getShipperGoodsUnloadDate());

        //处理货源价格、计价单位、面议显示
        processGoodsPrice((TextView) helper.getView(R.id.tv_shipping_price),
                new BigDecimal(item.getActualCarrierGoodsFinalPrice()),
                item.getShipperGoodsExesUnit(),
                item.getShipperGoodsDiscuss() == 1
        );

        //按钮配置
        buttonConfig(helper, item);

        //各状态运单数量
        helper.setText(R.id.tv_dqxy, item.getShipperGoodData().getDqxyYd()+ "");
        // Each count is turned into text by appending an empty string, which avoids setText
        // treating an int as a resource id. getShipperGoodData() must not be null for any of these
        // lines.
        helper.setText(R.id.tv_dsd, item.getShipperGoodData().getDsdYd()+ "");
        helper.setText(R.id.tv_dsh, item.getShipperGoodData().getDshYd()+ "");
        helper.setText(R.id.tv_dshe, item.getShipperGoodData().getDshhYd()+ "");
        helper.setText(R.id.tv_dzf, item.getShipperGoodData().getDzfYd()+ "");
        helper.setText(R.id.tv_ywc, item.getShipperGoodData().getYwcYd()+ "");

    }

    /**
     * 设置上下状态显示
     *
     * @param tv_shipper_state_type
     * @param showType
     */
    private void setStateType(ShapeTextView tv_shipper_state_type, int showType) {
        // The builder edits the view's own background drawable, so the colour chosen below only
        // appears once intoBackground runs.
        ShapeDrawableBuilder builder = tv_shipper_state_type.getShapeDrawableBuilder();
        // Only 0 and 3 have their own branches; callers pass 1 for off shelf, which lands in
        // default.
        switch (showType) {
            case 0://上架
                builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_12d8b2));
                tv_shipper_state_type.setText("在架");
                break;
            case 3://审核
                builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_theme));
                tv_shipper_state_type.setText("待审核");
                break;
            default: //下架
                builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bababa));
                tv_shipper_state_type.setText("下架");
                break;
        }
        // Applies the colour chosen in the switch; without this call the text would change but the
        // background would keep its old colour.
        builder.intoBackground();
    }

    /**
     * 设置装卸方式
     *
     * @param tv_shipper_goods_handling
     * @param handlingMode
     */
    private void setShippingHandlingModeShow(ShapeTextView tv_shipper_goods_handling, String handlingMode) {
        // Unknown modes still show their text and get the fallback colour. Because equals is
        // called on the literal, a null mode does not throw in the comparisons.
        tv_shipper_goods_handling.setText(handlingMode);
        ShapeDrawableBuilder builder = tv_shipper_goods_handling.getShapeDrawableBuilder();
        if ("一装一卸(单趟)".equals(handlingMode)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if ("一装多卸".equals(handlingMode)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
        } else if ("多装多卸".equals(handlingMode)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
        } else {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
        }
        builder.intoBackground();
    }

    /**
     * 处理货源价格、计价单位、面议显示
     *
     * @param tvShippingPrice
     * @param goodsFinalPrice
     * @param shipperGoodsExesUnit
     * @param isDiscuss
     */
    private void processGoodsPrice(TextView tvShippingPrice, BigDecimal goodsFinalPrice,
                                   String shipperGoodsExesUnit, boolean isDiscuss) {
        SpannableString spanStr;
        if (isDiscuss) {
            //面议
            spanStr = new SpannableString("面议");

            // The span range 0 to 2 covers both characters of the two-character label.
            spanStr.setSpan(new AbsoluteSizeSpan(23, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // stripTrailingZeros followed by toPlainString drops trailing zeros without scientific
            // notation, so "350.00" gives "350" and "12.50" gives "12.5".
            String strText = goodsFinalPrice.stripTrailingZeros().toPlainString() + "元/" + shipperGoodsExesUnit;
            spanStr = new SpannableString(strText);

            // The span end leaves out the last three characters, which with a one-character unit
            // are "元/" plus the unit. For example, "350元/吨" has length 6, so indices 0 to 2
            // ("350") are enlarged and bolded.
            spanStr.setSpan(new AbsoluteSizeSpan(23, true), 0, strText.length()-3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, strText.length()-3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tvShippingPrice.setText(spanStr);
    }

    /**
     * 处理货源详情信息 -- 货物类型、重量、单位、车型、车长
     *
     * @param item
     */
    private String processGoodsInfo(CarrierSourceDataBean.DataBean item) {
        //货物类型 shipperGoodsTypeName
        String shipperGoodsTypeName = item.getShipperGoodsDetailTypeName();
        //货物重量、货源计算单位
        String goodsExesStr = item.getShipperGoodsActualNum() + item.getShipperGoodsExesUnit();
        //车型 shipperGoodsNeedCarModel
        String carModel = item.getShipperGoodsNeedCarModel();
        // replace removes every comma, not only the trailing one, so "平板,高栏," becomes "平板高栏". The
        // value must not be null, because endsWith is called on it.
        if(carModel.endsWith(",")){
            carModel = carModel.replace(",","");
        }
        //车长 shipperGoodsNeedCarLength
        String carLength = item.getShipperGoodsNeedCarLength();
        // Car length gets the same comma handling as the car model.
        if(carLength.endsWith(",")){
            carLength = carLength.replace(",","");
        }

        //货物编号 + 货物类型名称 + 货物重量和单位 + 车型 + 车长
        //【270622093558550】黄沙 20T 平板/高栏 13/14/15米
        return "【" + item.getActualCarrierGoodsId() + "】" + shipperGoodsTypeName + " " + goodsExesStr + " " + carModel + " " + carLength +"米";
    }

    /**
     * Sets up the QR icon and the two action buttons. The labels depend on the tab, while the
     * click payload depends on the item.
     */
    private void buttonConfig(BaseViewHolder helper, CarrierSourceDataBean.DataBean item) {
         int stateType = item.getShipperGoodsStateType();

        // The QR icon shows only when actualCarrierGoodsStateType is 0 and is hidden otherwise;
        // its click goes through the base adapter's child-click listener.
        helper.setGone(R.id.iv_shipping_qr_code, item.getActualCarrierGoodsStateType() == 0);
        helper.addOnClickListener(R.id.iv_shipping_qr_code);
        ShapeButton btn_add_list = helper.getView(R.id.btn_add_list);
        ShapeButton btn_off_list = helper.getView(R.id.btn_off_list);

        //同意、不同意
        //上架、下架
        //审核不通过：已拒绝（不可操作）
        switch (sourceType){
            case 0: //待审核
                // The pending tab shows both buttons: the left one approves and the right one
                // refuses.
                btn_add_list.setVisibility(View.VISIBLE);
                btn_add_list.setText("同意");
                btn_off_list.setText("不同意");

                break;
            case 1: //在架
                // INVISIBLE rather than GONE keeps the left button's space in the layout.
                btn_add_list.setVisibility(View.INVISIBLE);
                btn_off_list.setText("下架");
                btn_off_list.setEnabled(true);
                break;
            case 2: //下架
                btn_add_list.setVisibility(View.INVISIBLE);
                // A rejected item in the off-shelf tab gets a disabled button; any other item
                // there can be put back on shelf.
                if(item.getActualCarrierGoodsAuditState() == 2){ //已拒绝
                    btn_off_list.setText("已拒绝");
                    btn_off_list.setEnabled(false);
                } else {
                    btn_off_list.setText("上架");
                    btn_off_list.setEnabled(true);
                }
                break;
        }

        //同意（修改）
        btn_add_list.setTag(stateType);
        // Each bind replaces the previous listener, so the lambda always captures the item
        // currently bound to this recycled view.
        btn_add_list.setOnClickListener(v -> {
            if (mOnBtnClickListener != null) {
                // The button's current label is passed along, so the callback receives which of
                // the tab-dependent actions was shown.
                mOnBtnClickListener.onBtnModifyClick((int) v.getTag(),
                        item.getActualCarrierGoodsId(),
                        btn_add_list.getText().toString(),
                        item.getShipperGoodsUnitPrice(),
                        item.getActualCarrierGoodsFinalPrice());
            }
        });

        //不同意（下架）
        btn_off_list.setTag(stateType);
        btn_off_list.setOnClickListener(v -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onBtnTakeDownClick((int) v.getTag(),
                        item.getActualCarrierGoodsId(),
                        btn_off_list.getText().toString());
            }
        });
    }

    /**
     * 根据posotion获取货源id
     *
     * @param posotion
     * @return
     */
    public String getSelectedGoodsId(int posotion) {
        // Returns shipperGoodsId, a different field from the actualCarrierGoodsId passed to the
        // button callbacks. An out-of-range position throws.
        return getData().get(posotion).getShipperGoodsId();
    }

    /**
     * interface
     */
    public interface OnBtnClickListener {
        /**
         * Called for the left button with the stored state tag, the actual carrier goods id, the
         * label, and the unit and final prices as strings.
         */
        void onBtnModifyClick(int type, String goodsId, String btnContent,
                              String shipperGoodsUnitPrice, String actualCarrierGoodsFinalPrice);

        /**
         * Called for the right button with the stored state tag, the id and the label.
         */
        void onBtnTakeDownClick(int type, String goodsId, String btnContent);
    }

    /**
     * @param mOnBtnClickListener
     */
    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
        // Can be set before or after rows are bound, because the click lambdas read this field at
        // click time.
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    /**
     * description: 更新货源状态
     * @param position
     * @param newStateType 点击之后的状态
     * @param oldStateType 点击之前的状态
     * @param unloadTime 卸货时间
     */
    public void updateShipperGoodsStateType(int position, int newStateType, int oldStateType, Long unloadTime) {
        // Starting from state 2, a new state 2 removes the row and any other new state keeps and
        // rebinds it. When the state does not change, the row is updated and kept. Any other
        // change, for example from 0 to 1, removes the row.
        if (oldStateType == 2) {
            if (newStateType == 2) {
                //删除该货源
                remove(position);
            } else {
                CarrierSourceDataBean.DataBean mCarrierSourceDataBean = getData().get(position);
                mCarrierSourceDataBean.setShipperGoodsStateType(newStateType);
                // Moving to state 0 with an unload time restarts the validity window: the start
                // becomes now and the end becomes the unload time formatted as yyyy-MM-dd. A null
                // unloadTime leaves both dates as they were.
                if(newStateType == 0 && unloadTime != null){
                    mCarrierSourceDataBean.setShipperGoodsTime(System.currentTimeMillis());
                    mCarrierSourceDataBean.setShipperGoodsUnloadDate(TimeUtils.milliseconds2String(unloadTime, TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
                }
                //更新当前货源item
                notifyItemChanged(position);
            }
        } else if (oldStateType == newStateType) {
            // 点击前后状态相同
            CarrierSourceDataBean.DataBean mCarrierSourceDataBean = getData().get(position);
            // Unchanged states get the same in-place update and date refresh as the state-2 branch
            // above.
            mCarrierSourceDataBean.setShipperGoodsStateType(newStateType);
            if(newStateType == 0 && unloadTime != null){
                mCarrierSourceDataBean.setShipperGoodsTime(System.currentTimeMillis());
                mCarrierSourceDataBean.setShipperGoodsUnloadDate(TimeUtils.milliseconds2String(unloadTime, TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
            }
            //更新当前货源item
            notifyItemChanged(position);
        } else {
            //删除该货源
            remove(position);
        }
    }
}

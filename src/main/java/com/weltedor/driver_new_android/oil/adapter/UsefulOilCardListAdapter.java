/*
 * Binds a user's usable fuel cards into card-style rows. Each row shows a background picked by
 * card type, the plate number, the balance, an optional company short name, and either a
 * frozen-amount note or a refuel button. showRefuelBtn is read at bind time, so it should be set
 * before the list is filled or be followed by a refresh. Taps on the control area, the note icon
 * and the refuel button go to the adapter's child click listener, where callers can fetch the card
 * with getSelectedData and drop it with removeData.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;

/**
 * 有效油卡列表适配器
 */
public class UsefulOilCardListAdapter extends BaseQuickAdapter<OilCardDataBean, BaseViewHolder> {


    /**
     * Defaults to false, so the refuel button stays hidden until the caller enables it.
     */
    private boolean showRefuelBtn;

    public UsefulOilCardListAdapter() {
        super(R.layout.layout_oil_card_useful_item);

    }

    public void setShowRefuelBtn(boolean showRefuelBtn) {
        this.showRefuelBtn = showRefuelBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardDataBean item) {
        //设置背景图
        final int oilType = item.getOilType();
        final int resource;
        // Any oilType other than 1, 2 or 3 gets the fuel-oil background.
        switch (oilType) {
            case 3:
                //电卡的背景图
                resource = R.mipmap.img_electric_card_bg;
                break;
            case 2:
                //加CNG的背景图
                resource = R.mipmap.img_gas_cng_card_bg;
                break;
            case 1:
                //加气的背景图
                resource = R.mipmap.img_gas_lng_card_bg;
                break;
            default:
                //加油的背景图
                resource = R.mipmap.img_oil_card_bg;
                break;
        }
        helper.setBackgroundRes(R.id.vi_oil_card_bg, resource)
                .setText(R.id.tv_car_plate_number, item.getCarPlateNum())
                .setText(R.id.tv_oil_card_total_price, CalculateOilPriceUtils.formatOilAmount(item.getAmount()));
        //设置运输公司短名称
        final TextView tvPlatformShortName = helper.getView(R.id.tv_platform_short_name);
        final String platformShortName = item.getPlatformShortName();
        // An empty name hides the view instead of leaving a blank label.
        if (platformShortName.isEmpty()) {
            tvPlatformShortName.setVisibility(View.GONE);
        } else {
            tvPlatformShortName.setVisibility(View.VISIBLE);
            tvPlatformShortName.setText(platformShortName);
        }


        //设置冻结信息和加油按钮
        final ImageView icDescImgTag = helper.getView(R.id.iv_desc_img_tag);
        final TextView tvDescInfo = helper.getView(R.id.tv_desc_info);
        final TextView tvGoRefuel = helper.getView(R.id.tv_go_refuel);
        // freezeType 1 shows the icon and the frozen-amount line and hides the refuel button. Any
        // other value hides both and lets showRefuelBtn decide the button, so a recycled row is
        // fully reset either way.
        if (item.getFreezeType() == 1) {
            //已经进站了，显示冻结金额
            icDescImgTag.setVisibility(View.VISIBLE);
            icDescImgTag.setImageResource(R.mipmap.icon_help_in_station);
            tvDescInfo.setVisibility(View.VISIBLE);
            // getDongJie(true) supplies the amount placed between "含" and "元冻结额度".
            tvDescInfo.setText("含" + item.getDongJie(true) + "元冻结额度");
            tvGoRefuel.setVisibility(View.GONE);
        } else {
            icDescImgTag.setVisibility(View.GONE);
            tvDescInfo.setVisibility(View.GONE);
            //显示立即加油按钮
            tvGoRefuel.setVisibility(showRefuelBtn ? View.VISIBLE : View.GONE);

        }
        helper.addOnClickListener(R.id.ll_oil_card_control_area)
                .addOnClickListener(R.id.iv_desc_img_tag)
                .addOnClickListener(R.id.tv_go_refuel);
    }

    /**
     * 获取选中的数据
     */
    public OilCardDataBean getSelectedData(int position) {
        return getData().get(position);
    }

    /**
     * 移除数据
     *
     * @return 剩余数据条数
     */
    public int removeData(int position) {
        // Returns the count left after removal, so 0 tells the caller the list is now empty.
        remove(position);
        return getData().size();
    }

}

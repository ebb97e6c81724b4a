/*
 * Renders each withdrawal record as a RecyclerView card, with a status label and action button
 * chosen by the constructor's type string and a detail layout chosen by the xinxi flag.
 * onBindViewHolder reads every field straight from the shared record list by position, and
 * ViewHolder looks up the item_ti_dan views once per inflated row. Clicks on the card, the phone
 * icon and the button all go to the single listener set through setOnItemClickListener, which must
 * be installed before any row is tapped. The caller tells the three apart by the view passed back.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MyYnDanListBean;
import com.weltedor.driver_new_android.util.Glide.GlideUtil;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.utils.GetXiaoShuWei;

import java.util.List;

public class TiDanAdapter extends RecyclerView.Adapter<TiDanAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, so later changes by the caller appear after
     * a notify call; getItemCount calls size() with no null check, so it must not be null.
     */
    private List<MyYnDanListBean.DataBean.RecordsBean> list;
    private Context mContext;
    /**
     * One status code for the whole list: "0", "2" and "3" have their own branches in
     * onBindViewHolder and any other value takes the last branch; the "0" default is always
     * replaced by the constructor argument.
     */
    private String type = "0";
    /**
     * True selects the paid-out layout (card money, no contract-fee line, driver or fleet
     * identity); false selects the freight-detail layout. It also flips the status label for type
     * "2" and the fallback type.
     */
    private boolean xinxi = false;

    public TiDanAdapter(Context mContext, List<MyYnDanListBean.DataBean.RecordsBean> list, String type, boolean xinxi) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
        this.xinxi = xinxi;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ti_dan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if ("0".equals(type)) {
            holder.mBtTixianItem.setVisibility(View.VISIBLE);
            holder.mBtTixianItem.setText("立即提现");
            holder.mTvTypesItem.setText("待提现");
            holder.mTvTypesItem.setTextColor(Color.parseColor("#17a0f7"));
        } else if ("2".equals(type)) {
            if (xinxi) {
                holder.mBtTixianItem.setVisibility(View.GONE);
                holder.mTvTypesItem.setText("已提现");
                holder.mTvTypesItem.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.mBtTixianItem.setVisibility(View.GONE);
                holder.mTvTypesItem.setText("提现中");
                holder.mTvTypesItem.setTextColor(Color.parseColor("#17a0f7"));
            }
        } else if ("3".equals(type)) {
            holder.mBtTixianItem.setVisibility(View.VISIBLE);
            holder.mBtTixianItem.setText("重新提现");
            holder.mTvTypesItem.setText("提现失败");
            holder.mTvTypesItem.setTextColor(Color.parseColor("#ff0000"));
        } else {
            if (xinxi) {
                holder.mBtTixianItem.setVisibility(View.GONE);
                holder.mTvTypesItem.setText("提现中");
                holder.mTvTypesItem.setTextColor(Color.parseColor("#17a0f7"));
            } else {
                holder.mBtTixianItem.setVisibility(View.GONE);
                holder.mTvTypesItem.setText("已提现");
                holder.mTvTypesItem.setTextColor(Color.parseColor("#999999"));
            }

        }


        // Prefixing "" turns a null model into the text "null" instead of throwing; only one
        // trailing comma is removed, so "A,B," becomes "A,B" while "A,," becomes "A,".
        String shipperGoodsNeedCarModel = "" + list.get(position).getShipperGoodsNeedCarModel();
        if (shipperGoodsNeedCarModel.endsWith(",")) {
            shipperGoodsNeedCarModel = shipperGoodsNeedCarModel.substring(0, shipperGoodsNeedCarModel.length() - 1);
        }
        if (xinxi) {
            holder.mTvDesDan.setVisibility(View.GONE);

            //已提现详情
            holder.tvYunfeiTi.setText("本单运费二");
            // Shows the amount from getToCardMoney instead of the freight amount used by the other
            // layout.
            holder.mTvPriceItem.setText("￥" + list.get(position).getToCardMoney());
            String goodsNum = list.get(position).getQuantity() + list.get(position).getGoodsExesUnit();
            // tokenType is read from shared preferences on every bind; "1" shows the driver's
            // name, plate and photo with the phone icon, and any other value, including a missing
            // one, shows the fleet's name and photo and hides the icon.
            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                holder.mTvNameTi.setText(list.get(position).getDriverName() + "，" + list.get(position).getDriverPlateNumber());
                GlideUtil.ShowCircleImg(mContext, list.get(position).getDriverPhoto(), holder.mImgvHeadTi);
                holder.mImgvPhoneItem.setVisibility(View.VISIBLE);
            } else {
                holder.mTvNameTi.setText(list.get(position).getFleetName());
                GlideUtil.ShowCircleImg(mContext, list.get(position).getFleetPhoto(), holder.mImgvHeadTi);
                holder.mImgvPhoneItem.setVisibility(View.GONE);
            }
            holder.tvHetongList.setVisibility(View.GONE);
            // Example: car length 9.6, model "高栏", quantity 30 with unit "吨" and plate "P1" give
            // "9.6米高栏，30吨，P1".
            holder.mTvDescItem.setText(list.get(position).getShipperGoodsCarLength() + "米" + shipperGoodsNeedCarModel + "，" + goodsNum + "，" + list.get(position).getDriverPlateNumber());
        } else {
            holder.mTvDesDan.setVisibility(View.VISIBLE);

            //未提现详情
            String Cartype;
            // Comparing the string form means only a value printing as "1" gives 整车; every other
            // value, null included, gives 零担.
            if ("1".equals("" + list.get(position).getShipperGoodsVehicleType())) {
                Cartype = "整车";
            } else {
                Cartype = "零担";
            }
            holder.tvHetongList.setVisibility(View.VISIBLE);
            // Pay type 1 lists only the contract fee; any other pay type lists the oil fee before
            // it.
            if (1 == list.get(position).getPayType()) {
                holder.tvHetongList.setText("(含" + list.get(position).getContractFee() + "元合同费)");
            } else {
                holder.tvHetongList.setText("(含" + list.get(position).getOilMoney() + "元油费、" + list.get(position).getContractFee() + "元合同费)");
            }


            String carLxlxingDetail = Cartype + "，" + list.get(position).getShipperGoodsDetailTypeName() + "，" + list.get(position).getShipperGoodsHandling();
            holder.tvYunfeiTi.setText("运费");
            holder.mTvPriceItem.setText("￥" + list.get(position).getShipperGoodsActualExes());
            // Weight is used when non-empty; otherwise volume is used, so an empty weight with
            // volume 5 and unit "方" gives "5方".
            String goodsNum = TextUtils.isEmpty(list.get(position).getShipperGoodsWeight()) ? list.get(position).getShipperGoodsVolume() + list.get(position).getShipperGoodsExesUnit() : (list.get(position).getShipperGoodsWeight() + list.get(position).getShipperGoodsExesUnit());
            // Fleet orders name the fleet and captain with the fleet photo; other orders show the
            // shipper. Both paths set the same mTvDesDan text and hide the phone icon.
            if ("1".equals("" + list.get(position).getOrderIsFleet())) {
                holder.mTvDesDan.setText(carLxlxingDetail + "，" + list.get(position).getDriverPlateNumber());
                holder.mTvNameTi.setText(list.get(position).getFleetName() + "，" + list.get(position).getCaptainName());
                GlideUtil.ShowCircleImg(mContext, list.get(position).getFleetPhoto(), holder.mImgvHeadTi);
                holder.mImgvPhoneItem.setVisibility(View.GONE);
            } else {
                holder.mTvDesDan.setText(carLxlxingDetail + "，" + list.get(position).getDriverPlateNumber());
                // An empty shipper name is shown blank rather than passed to replaceNameX.
                if (TextUtils.isEmpty(list.get(position).getShipperName())) {
                    holder.mTvNameTi.setText("");
                } else {


                    holder.mTvNameTi.setText(GetXiaoShuWei.replaceNameX(list.get(position).getShipperName()));
                }
                GlideUtil.ShowCircleImg(mContext, list.get(position).getShipperPhoto(), holder.mImgvHeadTi);
                holder.mImgvPhoneItem.setVisibility(View.GONE);
            }
            holder.mTvDescItem.setText(list.get(position).getShipperGoodsCarLength() + "米" + shipperGoodsNeedCarModel + "，" + goodsNum);

        }
        holder.mTvNumItem.setText("货运单号:" + list.get(position).getOrderNum());
        // The street-level address parts fall back to "" when empty so no "null" is appended;
        // province, city and area are concatenated as returned.
        String formOne = "";
        if (!TextUtils.isEmpty(list.get(position).getShipperGoodsFormAdderss())) {
            formOne = list.get(position).getShipperGoodsFormAdderss();
        }
        String formtwo = "";
        if (!TextUtils.isEmpty(list.get(position).getShipperGoodsToAddress())) {
            formtwo = list.get(position).getShipperGoodsToAddress();
        }
        holder.mTvQidianTi.setText(list.get(position).getShipperGoodsFormProvince() + list.get(position).getShipperGoodsFormCity() + list.get(position).getShipperGoodsFormArea() + formOne + " → " + list.get(position).getShipperGoodsToProvince() + list.get(position).getShipperGoodsToCity() + list.get(position).getShipperGoodsToArea() + formtwo);

        // The create time is a millisecond value held as text: an empty one hides the time row,
        // and a non-numeric one makes Long.parseLong throw NumberFormatException during binding.
        if (TextUtils.isEmpty(list.get(position).getOrderCreateTime())) {
            holder.mTvTimeItem.setVisibility(View.GONE);
        } else {
            holder.mTvTimeItem.setVisibility(View.VISIBLE);
            holder.mTvTimeItem.setText("接单时间:" + FormatTime.formatMillis(Long.parseLong(list.get(position).getOrderCreateTime())));

        }

        // position is captured at bind time, so the index reported on click is the one current
        // when the row was bound; itemClickListener is read only at click time and throws
        // NullPointerException if it was never set.
        holder.mRlTiDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });

        holder.mImgvPhoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });
        holder.mBtTixianItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views so onBindViewHolder can reuse them without repeating findViewById on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlTiDan;
        private TextView mTvNumItem;
        private ImageView mImgvHeadTi;
        private TextView mTvQidianTi;
        private TextView mTvDescItem;
        private TextView mTvNameTi;
        private ImageView mImgvPhoneItem;
        private TextView mTvPriceItem;
        private Button mBtTixianItem;
        private TextView mTvTimeItem;
        private TextView mTvTypesItem;
        private TextView mTvDesDan;
        private TextView tvYunfeiTi, tvHetongList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlTiDan = itemView.findViewById(R.id.rl_ti_dan);
            mTvNumItem = itemView.findViewById(R.id.tv_num_item);
            mImgvHeadTi = itemView.findViewById(R.id.imgv_head_ti);
            mTvQidianTi = itemView.findViewById(R.id.tv_qidian_ti);
            mTvDescItem = itemView.findViewById(R.id.tv_desc_item);
            mTvDesDan = itemView.findViewById(R.id.tv_des_dan);
            mTvNameTi = itemView.findViewById(R.id.tv_name_ti);
            mImgvPhoneItem = itemView.findViewById(R.id.imgv_phone_item);
            mTvPriceItem = itemView.findViewById(R.id.tv_price_item);
            mBtTixianItem = itemView.findViewById(R.id.bt_tixian_item);
            mTvTimeItem = itemView.findViewById(R.id.tv_time_item);
            mTvTypesItem = itemView.findViewById(R.id.tv_types_item);
            tvYunfeiTi = itemView.findViewById(R.id.tv_yunfei_ti);
            tvHetongList=itemView.findViewById(R.id.tv_hetong_list);
        }
    }

    /**
     * One listener shared by every row and all three clickable views; it stays null until
     * setOnItemClickListener runs.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Shows a RecyclerView list of recommended cargo offers, one TuiJianHuoBean.DataBean per row.
 * onCreateViewHolder inflates layout_item_huoyun, and its ViewHolder binds the row's views through
 * ButterKnife. onBindViewHolder then fills every view from the item at that position, picking
 * labels, icons and visibility by the item's transport type. The list is kept by reference, so
 * rows show whatever the caller puts in it once the adapter is notified.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.TuiJianHuoBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.util.NameUtils;

import java.util.List;

public class HuoYunTuiJianAdapter extends RecyclerView.Adapter<HuoYunTuiJianAdapter.ViewHolder> {

    private final Context context;
    private final List<TuiJianHuoBean.DataBean> goodsList;
    OnItemClickListener onItemClickListener;

    public HuoYunTuiJianAdapter(Context context, List<TuiJianHuoBean.DataBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Rows are recycled, so each view whose state varies between items is set on every path: text,
     * background, icon and visibility. A branch that skipped a setter would leave the previous
     * item's value in this row.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        holder.imgvPhone.setVisibility(View.GONE);

        // Transport type picks the label, badge background, left icon and whether imgvBiaozhi
        // shows. Types 1, 2, and 4 or 6 each have their own styling, and any other value, 0
        // included, falls to the last branch. Only type 2 hides imgvBiaozhi.
        if (1 == goodsList.get(position).getShipperGoodsTransportType()) {

            holder.tvState.setText("众运货源");

            holder.tvState.setBackgroundResource(R.drawable.zy_huoyuan);

            Drawable drawable = context.getResources().getDrawable(R.mipmap.zy);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this the icon keeps empty bounds and nothing is drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvState.setCompoundDrawables(drawable, null, null, null);

            holder.imgvBiaozhi.setVisibility(View.VISIBLE);


        } else if (2 == goodsList.get(position).getShipperGoodsTransportType()) {

            holder.tvState.setText("普通货源");

            holder.tvState.setBackgroundResource(R.drawable.pt_huoyuan);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvState.setCompoundDrawables(drawable, null, null, null);

            holder.imgvBiaozhi.setVisibility(View.GONE);

        } else if (4 == goodsList.get(position).getShipperGoodsTransportType() || 6 == goodsList.get(position).getShipperGoodsTransportType()) {
            holder.tvState.setText(("散装货源"));

            Drawable drawable = context.getResources().getDrawable(R.mipmap.sanz);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvState.setBackgroundResource(R.drawable.yuanjiao3_blue);
            holder.tvState.setCompoundDrawables(drawable, null, null, null);

            holder.imgvBiaozhi.setVisibility(View.VISIBLE);

        } else {
            holder.tvState.setText("常发货源");
            holder.tvState.setBackgroundResource(R.drawable.pl_huoyuan);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvState.setCompoundDrawables(drawable, null, null, null);

            holder.imgvBiaozhi.setVisibility(View.VISIBLE);


        }

        // Weight is used when it is non-empty, otherwise volume, and both get the same unit
        // appended. For example, weight "" and volume "20" give "20" followed by the unit.
        final String car = TextUtils.isEmpty(goodsList.get(position).getShipperGoodsWeight())
                                ? goodsList.get(position).getShipperGoodsVolume() + goodsList.get(position).getShipperGoodsExesUnit()
                                : goodsList.get(position).getShipperGoodsWeight() + goodsList.get(position).getShipperGoodsExesUnit();


        // Any vehicle type other than "1", null included, gets the second label. Both labels end
        // in two spaces, which separate them from the length that follows.
        final String shipperGoodsLoadType = "1".equals(goodsList.get(position).getShipperGoodsVehicleType())
                                                    ? "整车  "
                                                    : "零担  ";

        // Full-width and ASCII commas both become "/", so "9.6，13,17.5" turns into "9.6/13/17.5"
        // before "米" is appended on the type line. The car model below gets the same rewrite.
        String shipperGoodsNeedCarLength = goodsList.get(position).getShipperGoodsNeedCarLength();
        if (shipperGoodsNeedCarLength.contains("，")) {
            shipperGoodsNeedCarLength = shipperGoodsNeedCarLength.replace("，", "/");
        }
        if (shipperGoodsNeedCarLength.contains(",")) {
            shipperGoodsNeedCarLength = shipperGoodsNeedCarLength.replace(",", "/");
        }

        String shipperGoodsNeedCarModel = goodsList.get(position).getShipperGoodsNeedCarModel();
        if (shipperGoodsNeedCarModel.contains("，")) {
            shipperGoodsNeedCarModel = shipperGoodsNeedCarModel.replace("，", "/");
        }
        if (shipperGoodsNeedCarModel.contains(",")) {
            shipperGoodsNeedCarModel = shipperGoodsNeedCarModel.replace(",", "/");
        }

        holder.itemDangtianQidian.setText(goodsList.get(position).getShipperGoodsFormCity() + "  " + goodsList.get(position).getShipperGoodsFormArea() + "  →  " + goodsList.get(position).getShipperGoodsToCity() + "  " + goodsList.get(position).getShipperGoodsToArea());



        holder.itemDangtianTypeTv.setText(shipperGoodsLoadType + shipperGoodsNeedCarLength + "米" + "  " + shipperGoodsNeedCarModel + "  " + car);



        // Types 4 and 6 show fixed negotiable-price text in place of the unit price. Other types
        // show the price, "元", "/" and the same unit used for the quantity.
        if (6 == goodsList.get(position).getShipperGoodsTransportType() || 4 == goodsList.get(position).getShipperGoodsTransportType()) {

            holder.tvDes.setText(goodsList.get(position).getShipperGoodsDetailTypeName() + "  " + goodsList.get(position).getShipperGoodsHandling() + "  " + "价格面议");//描述

        } else {

            holder.tvDes.setText(goodsList.get(position).getShipperGoodsDetailTypeName() + "  " + goodsList.get(position).getShipperGoodsHandling() + "  " + goodsList.get(position).getShipperGoodsUnitPrice() + "元" + "/" + goodsList.get(position).getShipperGoodsExesUnit());//描述


        }



        // With no shipper name, the row shows a fixed platform avatar, name and tagline. Otherwise
        // it loads the shipper's photo, falling back to car_avatar if the load fails, formats the
        // name through NameUtils.formatName and shows a fixed trade line.
        if (TextUtils.isEmpty(goodsList.get(position).getShipperName())) {
            Glide.with(context).load(R.mipmap.llys).into(holder.itemDangtianHeadImg);
            holder.itemDangtianName.setText("星辰物流官方平台");
            holder.tvjiaoyi.setText("车•商共赢");

        } else {
            RequestBuilder<Drawable> request = Glide.with(context).load("" + goodsList.get(position).getShipperPhoto()).error(R.mipmap.car_avatar);
            request.into(holder.itemDangtianHeadImg);
            holder.itemDangtianName.setText(NameUtils.formatName(goodsList.get(position).getShipperName()));//姓名
            holder.tvjiaoyi.setText("交易数1，评价少于三条");
        }

        // Time is shown only for types 1 and 2 that have a non-empty time. The string must be
        // numeric, because Long.parseLong throws NumberFormatException otherwise. Every other case
        // clears the text, so a recycled row shows no stale time.
        if (1 == goodsList.get(position).getShipperGoodsTransportType() || 2 == goodsList.get(position).getShipperGoodsTransportType()) {
            if (!TextUtils.isEmpty(goodsList.get(position).getShipperGoodsTime())) {
                holder.itemDangtianTimes.setText(DateUtils2.formatTime(Long.parseLong(goodsList.get(position).getShipperGoodsTime())));
            } else {
                holder.itemDangtianTimes.setText("");
            }
        } else {
            holder.itemDangtianTimes.setText("");
        }

        // The remark is trimmed before the empty check, so a whitespace-only remark hides the
        // view. Otherwise each ASCII comma starts a new tag: "a,b" shows as "#a  #b". Full-width
        // commas are not split here.
        if (TextUtils.isEmpty(goodsList.get(position).getShipperGoodsRemark().trim())) {
            holder.tvOneYuan.setVisibility(View.GONE);
        } else {
            String replace = goodsList.get(position).getShipperGoodsRemark().trim().replace(",", "  #");

            holder.tvOneYuan.setText("#" + replace);
            holder.tvOneYuan.setVisibility(View.VISIBLE);
        }

    }




    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_huoyun, parent, false));
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so changes to that list need a notify call to
        // keep RecyclerView's count in step.
        return goodsList.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_dangtian_qidian)
        TextView itemDangtianQidian;
        @BindView(R.id.item_dangtian_times)
        TextView itemDangtianTimes;
        @BindView(R.id.item_dangtian_type_tv)
        TextView itemDangtianTypeTv;
        @BindView(R.id.item_dangtian_head_img)
        ImageView itemDangtianHeadImg;
        @BindView(R.id.item_dangtian_name)
        TextView itemDangtianName;
        @BindView(R.id.tv_des_dan)
        TextView tvDes;
        @BindView(R.id.tv_one_yuan)
        TextView tvOneYuan;
        @BindView(R.id.tv_state_huoyuan_item)
        TextView tvState;
        @BindView(R.id.imgv_biaozhi_huoyuan)
        ImageView imgvBiaozhi;

        @BindView(R.id.tv_jiaoyi_huoyuan_item)
        TextView tvjiaoyi;

        @BindView(R.id.item_dangtian_phone)
        ImageView imgvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener osl) {
        this.onItemClickListener = osl;
    }
}

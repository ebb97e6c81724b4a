/*
 * Shows freight-source rows in a RecyclerView, one row per DangTianBean.DataBean in the list
 * passed in. onCreateViewHolder inflates layout_item_huoyun into a ViewHolder whose fields
 * ButterKnife fills. onBindViewHolder then sets that row's texts, icons and visibilities from the
 * item at the given position and wires four click targets. Every click goes to the one
 * OnItemClickListener with the clicked view and the position, so the listener tells targets apart
 * by the view. setOnItemClickListener must be called before the user can click a row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.DangTianBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.util.NameUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

public class DangTianAdapter extends RecyclerView.Adapter<DangTianAdapter.ViewHolder> {
    /**
     * The caller's list reference is kept, not copied, so getItemCount and each bind read its
     * current contents.
     */
    List<DangTianBean.DataBean> items;
    private final Context context;
    /**
     * Set only by setOnItemClickListener; the click handlers call it without a null check.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Thresholds in milliseconds for the age label of types 1 and 2: a month counts as 31 days,
     * and the over-year limit is 372 days, 32,140,800,000 ms.
     */
    private static final long MINUTE_MILLIS = 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long MONTH_MILLIS = 31 * DAY_MILLIS;
    private static final long OVER_YEAR_MILLIS = 372 * DAY_MILLIS;

    public DangTianAdapter(Context context, List<DangTianBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }



    /**
     * The four handlers behave the same; the distinct names only mark which view was wired.
     */
    private void onQiangdanClick(final int position, View view) {
        onItemClickListener.onItemClick(view, position);
    }

    private void onItemBodyClick(final int position, View view) {
        onItemClickListener.onItemClick(view, position);
    }

    private void onHeadImgClick(final int position, View view) {
        onItemClickListener.onItemClick(view, position);
    }

    private void onPhoneClick(int position, View view) {
        onItemClickListener.onItemClick(view, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every view state that any branch changes is set here on each bind, because RecyclerView
     * reuses holders between positions.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder Dangtian, final int position) {
        // Only the fall-through transport type can show the grab button, and only type 2 hides the
        // marker image, so both are reset first; otherwise a reused row would keep the previous
        // item's button, divider or hidden marker.
        Dangtian.tvQiangdan.setVisibility(View.GONE);
        Dangtian.line_qd.setVisibility(View.GONE);
        Dangtian.line.setVisibility(View.VISIBLE);
        Dangtian.imgvBiaozhi.setVisibility(View.VISIBLE);
        // A distance equal to the invalid-location message is shown as blank text, and any other
        // value is shown as given.
        if ("位置数据不合法".equals(items.get(position).getDistance())) {
            Dangtian.tvDistance.setText("");
        } else {
            Dangtian.tvDistance.setText(items.get(position).getDistance());
        }
        // The transport type picks the label, background and left icon: 1 is single-trip, 2 is
        // ordinary, 4 or 6 is bulk, and every other value, including 0, gets the frequent-source
        // style.
        if (1 == items.get(position).getShipperGoodsTransportType()) {
            Dangtian.tvState.setText("单趟货源");
            Dangtian.tvState.setBackgroundResource(R.drawable.zy_huoyuan);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.zy);
            // setCompoundDrawables draws a drawable only within its bounds, so bounds are set to
            // its intrinsic minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Dangtian.tvState.setCompoundDrawables(drawable, null, null, null);
        } else if (2 == items.get(position).getShipperGoodsTransportType()) {
            Dangtian.tvState.setText("普通货源");
            Dangtian.tvState.setBackgroundResource(R.drawable.pt_huoyuan);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Dangtian.tvState.setCompoundDrawables(drawable, null, null, null);
            Dangtian.imgvBiaozhi.setVisibility(View.GONE);
        } else if (6 == items.get(position).getShipperGoodsTransportType()
                || 4 == items.get(position).getShipperGoodsTransportType()) {
            Dangtian.tvState.setText("散装货源");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.sanz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Dangtian.tvState.setBackgroundResource(R.drawable.yuanjiao3_blue);
            Dangtian.tvState.setCompoundDrawables(drawable, null, null, null);
        } else {
            Dangtian.tvState.setText("常发货源");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Dangtian.tvState.setBackgroundResource(R.drawable.pl_huoyuan);
            Dangtian.tvState.setCompoundDrawables(drawable, null, null, null);
            // token type "2" within the order's signal range shows the grab-order button
            if ("2".equals(SpUtils.getString("tokenType"))) {
                // parseDouble throws on null or non-numeric text, which would abort the bind.
                // Example: signal range 50 and order distance "30.5" show the grab button and swap
                // the plain divider for line_qd; a range of 20 leaves both hidden.
                double orderDistance = Double.parseDouble(items.get(position).getOrderDistance());
                if (items.get(position).getFormSignalRange() >= orderDistance) {
                    Dangtian.tvQiangdan.setVisibility(View.VISIBLE);
                    Dangtian.line_qd.setVisibility(View.VISIBLE);
                    Dangtian.line.setVisibility(View.GONE);
                }
            }
        }

        // Produces "City  Area  →  City  Area"; a null part appears as the text "null" through
        // string concatenation.
        Dangtian.itemDangtianQidian.setText(items.get(position).getShipperGoodsFormCity() + "  "
                + items.get(position).getShipperGoodsFormArea() + "  →  " +
                items.get(position).getShipperGoodsToCity() + "  "
                + items.get(position).getShipperGoodsToArea());
        // A unit price of zero or less, or an empty price unit, shows the negotiable-price text
        // instead of the price followed by 元/ and the unit.
        if (items.get(position).getShipperGoodsUnitPrice() <= 0 || TextUtils.isEmpty(items.get(position).getShipperGoodsExesUnit())) {
            Dangtian.tvDesDan.setText(items.get(position).getShipperGoodsDetailTypeName() + "  "
                    + items.get(position).getShipperGoodsHandling() + "  " + "价格面议");
        } else {
            Dangtian.tvDesDan.setText(items.get(position).getShipperGoodsDetailTypeName() + "  "
                    + items.get(position).getShipperGoodsHandling() + "  " + items.get(position).getShipperGoodsUnitPrice() + "元/"
                    + items.get(position).getShipperGoodsExesUnit());
        }
        // An empty or null shipper name means a platform-posted source, which gets the platform
        // icon, name and slogan instead of shipper details.
        if (!TextUtils.isEmpty(items.get(position).getShipperName())) {
            if (TextUtils.isEmpty(items.get(position).getShipperPhoto())) {
                Glide.with(context).load(R.mipmap.car_avatar).into(Dangtian.itemDangtianHeadImg);
            } else {
                // The stored photo is a relative path appended to the bucket base URL; if the load
                // fails Glide shows car_avatar.
                Glide.with(context).load("https://bucket.example" + items.get(position).getShipperPhoto()).error(R.mipmap.car_avatar).into(Dangtian.itemDangtianHeadImg);
            }
            String name = NameUtils.formatName(items.get(position).getShipperName());
            Dangtian.itemDangtianName.setText(name);
            String conten = items.get(position).getShipperEvaluateNum();
            // The review count arrives as text and is parsed here, so a null or non-numeric value
            // throws. Fewer than three reviews shows a fixed phrase instead of the count, and an
            // OrderIsFleet of "1" leaves out the transaction count.
            double evaluateNum = Double.parseDouble(conten);
            if ("1".equals(items.get(position).getOrderIsFleet())) {
                if (evaluateNum < 3) {
                    Dangtian.tvJiaoyi.setText("评价少于三条");
                } else {
                    Dangtian.tvJiaoyi.setText("评价" + items.get(position).getShipperEvaluateNum() + "条");
                }
            } else {
                if (evaluateNum < 3) {
                    Dangtian.tvJiaoyi.setText("交易数" + items.get(position).getShipperMarket() + "，评价少于三条");
                } else {
                    Dangtian.tvJiaoyi.setText("交易数" + items.get(position).getShipperMarket() + "，评价" + items.get(position).getShipperEvaluateNum() + "条");
                }
            }
        } else {
            Glide.with(context).load(R.mipmap.llys).into(Dangtian.itemDangtianHeadImg);
            Dangtian.itemDangtianName.setText("示例物流官方平台");
            Dangtian.tvJiaoyi.setText("车•商共赢");
        }
        String weight;
        // An empty weight falls back to volume; either one is followed by the same unit string
        // used for the price.
        if (TextUtils.isEmpty(items.get(position).getShipperGoodsWeight())) {
            weight = items.get(position).getShipperGoodsVolume() + items.get(position).getShipperGoodsExesUnit();
        } else {
            weight = items.get(position).getShipperGoodsWeight() + items.get(position).getShipperGoodsExesUnit();
        }
        String allZheng;
        // Only "1" counts as a full truckload; any other value, including null, is labelled
        // less-than-truckload.
        if ("1".equals(items.get(position).getShipperGoodsVehicleType())) {
            allZheng = "整车  ";
        } else {
            allZheng = "零担  ";
        }

        String carLenth = items.get(position).getShipperGoodsCarLength();
        // Both full-width and ASCII commas become "/", e.g. "9.6，13,17.5" becomes "9.6/13/17.5";
        // the car-model list below is treated the same way.
        if (carLenth.contains("，")) {
            carLenth = carLenth.replace("，", "/");
        }
        if (carLenth.contains(",")) {
            carLenth = carLenth.replace(",", "/");
        }

        String carMudel = items.get(position).getShipperGoodsNeedCarModel();
        if (carMudel.contains("，")) {
            carMudel = carMudel.replace("，", "/");
        }
        if (carMudel.contains(",")) {
            carMudel = carMudel.replace(",", "/");
        }
        // Example result: "整车  9.6/13米  平板  20吨" for a full truckload with those lengths, model
        // and weight.
        Dangtian.itemDangtianTypeTv.setText(allZheng + carLenth + "米  " + carMudel + "  " + weight);
        // The age label appears only for transport types 1 and 2 and is hidden for every other
        // type.
        if (1 == items.get(position).getShipperGoodsTransportType() || 2 == items.get(position).getShipperGoodsTransportType()) {
            long now = new Date().getTime();
            long times = items.get(position).getShipperGoodsTime();
            // Each test uses a strict greater-than. A diff of 11,400,000 ms (3 h 10 min) gives
            // 3小时前, exactly 60,000 ms gives 刚刚, and a future timestamp gives a negative diff that
            // also ends at 刚刚.
            long diff = now - times;
            // The over-year branch, the over-month branch and the branch for seven or more days
            // all show the same formatted date, so any age of at least seven whole days displays
            // as a date.
            if (diff > OVER_YEAR_MILLIS) {
                Dangtian.itemDangtianTimes.setText(DateUtils2.formatDate(times) + "");
            } else {
                if (diff > MONTH_MILLIS) {
                    Dangtian.itemDangtianTimes.setText(DateUtils2.formatDate(times) + "");
                } else {
                    if (diff > DAY_MILLIS) {
                        long days = diff / DAY_MILLIS;
                        if (days > 6) {
                            Dangtian.itemDangtianTimes.setText(DateUtils2.formatDate(times) + "");
                        } else {
                            Dangtian.itemDangtianTimes.setText(days + "天前");
                        }
                    } else {
                        if (diff > HOUR_MILLIS) {
                            long hours = diff / HOUR_MILLIS;
                            Dangtian.itemDangtianTimes.setText(hours + "小时前");
                        } else {
                            if (diff > MINUTE_MILLIS) {
                                long minutes = diff / MINUTE_MILLIS;
                                Dangtian.itemDangtianTimes.setText(minutes + "分钟前");
                            } else {
                                Dangtian.itemDangtianTimes.setText("刚刚");
                            }
                        }
                    }
                }
            }
            Dangtian.itemDangtianTimes.setVisibility(View.VISIBLE);
        } else {
            Dangtian.itemDangtianTimes.setVisibility(View.GONE);
        }

        // A remark that trims to empty hides the tag line. A null remark throws here, because trim
        // is called before the emptiness check.
        if (TextUtils.isEmpty(items.get(position).getShipperGoodsRemark().trim())) {
            Dangtian.tvOneYuan.setVisibility(View.GONE);
        } else {
            String yu=items.get(position).getShipperGoodsRemark().trim();
            // Commas become tag separators: "快装,高栏" is shown as "#快装  #高栏".
            String shiPerGoodsRemark = yu.replace(",", "  #");
            Dangtian.tvOneYuan.setText("#" + shiPerGoodsRemark);
            Dangtian.tvOneYuan.setVisibility(View.VISIBLE);
        }


        // Listeners are replaced on every bind and capture the position passed to this bind, so
        // they report that position until the row is bound again.
        Dangtian.tvQiangdan.setOnClickListener(v -> onQiangdanClick(position, v));
        Dangtian.rlHuoyuanItem.setOnClickListener(v -> onItemBodyClick(position, v));

        Dangtian.itemDangtianHeadImg.setOnClickListener(v -> onHeadImgClick(position, v));

        Dangtian.imgvPhone.setOnClickListener(v -> onPhoneClick(position, v));
    }

    @NotNull
    @Override
    public DangTianAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but not attaching it gives the row the RecyclerView's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_huoyun, viewGroup, false));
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
        TextView tvDesDan;
        @BindView(R.id.tv_one_yuan)
        TextView tvOneYuan;
        @BindView(R.id.tv_state_huoyuan_item)
        TextView tvState;
        @BindView(R.id.tv_jiaoyi_huoyuan_item)
        TextView tvJiaoyi;
        @BindView(R.id.imgv_biaozhi_huoyuan)
        ImageView imgvBiaozhi;
        @BindView(R.id.rl_huoyuan)
        RelativeLayout rlHuoyuanItem;
        @BindView(R.id.tv_qiangdan_home)
        TextView tvQiangdan;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.line_qd)
        View line_qd;
        @BindView(R.id.tv_distance_huoyuan)
        TextView tvDistance;
        @BindView(R.id.item_dangtian_phone)
        ImageView imgvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor makes every field non-null before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Replaces any earlier listener; rows already on screen call the new one too, because the
     * handlers read this field when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Binds goods-source records to rows with the route, creation time, a one-line goods description
 * and a bar of actions. Each bind rebuilds all text from the record at that position. It also sets
 * every visibility in both branches of each choice, because holders are reused across records. The
 * stored tokenType decides whether the action bar and the fee row appear at all. The record's pay
 * type and proxy type then choose between a fee line with a payee and a modify-price button. Every
 * tappable view forwards the view and the row position to the one listener set through
 * setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.HuoyuanListEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.math.BigDecimal;
import java.util.List;

public class HuoyuanListAdapter extends RecyclerView.Adapter<HuoyuanListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, kept by reference; binds index into it directly.
     */
    private List<HuoyuanListEntity.DataBean.RecordsBean> list;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStartChe;   //起始终点
        private TextView tvTimeChe;  //创建时间
        private TextView tvDesChe;  //货源描述
        private TextView tvXiajiaChe;   //下架
        private TextView tvMaChe;      //码
        private TextView tvzhipaiChe;     //指派
        private TextView tvDelChe;      //删除
        private LinearLayout llHuoyuan;   //批量、操作栏
        private TextView tvXinxifeiChe; //信息费
        private TextView tvModifyDanjia;   //修改单价
        private RelativeLayout llXinxifeiChe;  //信息费栏

        public ViewHolder(View itemView) {
            super(itemView);
            tvStartChe = itemView.findViewById(R.id.tv_start_che);
            tvTimeChe = itemView.findViewById(R.id.tv_time_che);
            tvDesChe = itemView.findViewById(R.id.tv_des_che);
            tvXiajiaChe = itemView.findViewById(R.id.tv_xiajia_che);
            tvMaChe = itemView.findViewById(R.id.tv_ma_che);
            tvzhipaiChe = itemView.findViewById(R.id.tv_zhipai_che);
            tvDelChe = itemView.findViewById(R.id.tv_del_che);
            llHuoyuan = itemView.findViewById(R.id.ll_piliang_che);
            tvXinxifeiChe = itemView.findViewById(R.id.tv_xinxifei_che);
            tvModifyDanjia = itemView.findViewById(R.id.tv_modify_danjia);
            llXinxifeiChe = itemView.findViewById(R.id.ll_xinxifei_che);
        }
    }

    public HuoyuanListAdapter(List<HuoyuanListEntity.DataBean.RecordsBean> mData, Context mContext) {
        this.list = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_huoyuan_che, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Appending "" turns the state into a string, so the check works whatever type the getter
        // returns. State "1" marks the entry off the shelf.
        if ("1".equals(list.get(position).getFleetGoodsState()+"")) {  //下架
            viewHolder.tvXiajiaChe.setText("已下架");
            viewHolder.tvXiajiaChe.setBackgroundResource(R.drawable.gray_bg);
            // INVISIBLE rather than GONE keeps the hidden buttons' space, so the remaining
            // controls do not shift between listed and unlisted rows.
            viewHolder.tvMaChe.setVisibility(View.INVISIBLE);
            viewHolder.tvzhipaiChe.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvXiajiaChe.setText("下架");
            viewHolder.tvXiajiaChe.setBackgroundResource(R.drawable.blue_bg);
            viewHolder.tvMaChe.setVisibility(View.VISIBLE);
            viewHolder.tvzhipaiChe.setVisibility(View.VISIBLE);
        }

        // Route text: origin province, city, area and address run together, then an arrow, then
        // the same four parts of the destination.
        String start = list.get(position).getShipperGoodsFormProvince() + list.get(position).getShipperGoodsFormCity() + list.get(position).getShipperGoodsFormArea() + list.get(position).getShipperGoodsFormAddress()
                + " → " + list.get(position).getShipperGoodsToProvince() + list.get(position).getShipperGoodsToCity() + list.get(position).getShipperGoodsToArea() + list.get(position).getShipperGoodsToAddress();
        viewHolder.tvStartChe.setText(start);
        // Vehicle type "1" gets the first label; any other value, including null, gets the second.
        String mVehicleType = "1".equals(list.get(position).getShipperGoods().getShipperGoodsVehicleType()) ? "整车" : "零担";
        // Uses the weight when it is present and falls back to the volume. Both are followed by
        // the same charging unit.
        String mVolume = TextUtils.isEmpty(list.get(position).getShipperGoods().getShipperGoodsWeight()) ?
                list.get(position).getShipperGoods().getShipperGoodsVolume() + list.get(position).getShipperGoods().getShipperGoodsExesUnit() :
                list.get(position).getShipperGoods().getShipperGoodsWeight() + list.get(position).getShipperGoods().getShipperGoodsExesUnit();
        // The unit price is rounded half-up to six decimals and trailing zeros are removed.
        // "12.5000000" shows as 12.5 and "3.1234567" as 3.123457. toPlainString keeps "100" from
        // printing as 1E+2. An empty price shows as 0 per unit.
        String mPrice = TextUtils.isEmpty(list.get(position).getFleetGoodsUnitPrice()) ?
                "0元/" + list.get(position).getShipperGoods().getShipperGoodsExesUnit() :
                new BigDecimal(list.get(position).getFleetGoodsUnitPrice()).setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/" + list.get(position).getShipperGoods().getShipperGoodsExesUnit();
        // The description joins vehicle type, goods type, car model and length in metres, amount,
        // price and handling, with four spaces between fields.
        String des = mVehicleType + "    " + list.get(position).getShipperGoods().getShipperGoodsDetailTypeName() + "    " + list.get(position).getShipperGoods().getShipperGoodsNeedCarModel() + list.get(position).getShipperGoods().getShipperGoodsNeedCarLength() + "米" + "    " + mVolume
                + "    " + mPrice + "    " + list.get(position).getShipperGoods().getShipperGoodsHandling();

        viewHolder.tvDesChe.setText(des);
        // The creation time is stored as epoch milliseconds in a string, and Long.parseLong needs
        // it to be digits only. The text is cleared when the time is empty so a reused row does
        // not show an old time.
        if (!TextUtils.isEmpty(list.get(position).getFleetGoodsTime())) {
            viewHolder.tvTimeChe.setText("创建时间:" + FormatTime.formatMillis(Long.parseLong(list.get(position).getFleetGoodsTime())));
        } else {
            viewHolder.tvTimeChe.setText("");
        }
        // The action bar and fee row appear only when tokenType is "1". Every other value hides
        // both, plus the modify-price button.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {   //车队
            viewHolder.llHuoyuan.setVisibility(View.VISIBLE);
            // Pay type 2 swaps the fee row for the modify-price button. Any other pay type shows
            // the fee row and hides the button.
            if (2 == list.get(position).getFleetGoodsPayType()) {  //不显示信息费
                viewHolder.llXinxifeiChe.setVisibility(View.GONE);
                viewHolder.tvModifyDanjia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llXinxifeiChe.setVisibility(View.VISIBLE);
                viewHolder.tvModifyDanjia.setVisibility(View.GONE);
                // Starts from a zero price so the line still reads sensibly when no information
                // price is set. It is replaced below when a price exists.
                String xinxifei = "运费二" + "  " + "0" + "元/" + list.get(position).getShipperGoods().getShipperGoodsExesUnit() + "    " + "运费二收款人" + "  ";
                if (!TextUtils.isEmpty(list.get(position).getInformationUnitPrice())) {
                    // Uses the same six-decimal, strip-zeros formatting as the unit price above.
                    xinxifei = "运费二" + "  " + new BigDecimal(list.get(position).getInformationUnitPrice()).setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/" + list.get(position).getShipperGoods().getShipperGoodsExesUnit() +
                            "    " + "运费二收款人" + "  ";
                }
                // Proxy type 1 names the driver from the info-driver record as payee. Other types
                // name the captain, or a placeholder when the captain record is null.
                if (1 == list.get(position).getProxyType()) {  //司机收款人
                    viewHolder.tvXinxifeiChe.setText(xinxifei + list.get(position).getInfoDriver().getDriverName());
                } else {//队长收款人
                    if(list.get(position).getCaptain()==null){
                        viewHolder.tvXinxifeiChe.setText(xinxifei + "暂无");
                    }else {
                        viewHolder.tvXinxifeiChe.setText(xinxifei + list.get(position).getCaptain().getCaptainName());
                    }

                }
            }
        } else {
            viewHolder.llHuoyuan.setVisibility(View.GONE);
            viewHolder.llXinxifeiChe.setVisibility(View.GONE);
            viewHolder.tvModifyDanjia.setVisibility(View.GONE);
        }
        // All six handlers capture the bound position and pass the tapped view, so the listener
        // tells the actions apart by view.
        viewHolder.tvMaChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.tvModifyDanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.tvXiajiaChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.tvzhipaiChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.tvDelChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.llXinxifeiChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }

        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

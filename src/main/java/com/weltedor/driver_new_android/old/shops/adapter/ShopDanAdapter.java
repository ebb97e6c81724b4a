/*
 * RecyclerView adapter for order rows whose layout depends on the int state fixed at construction.
 * States 0 and 1 show a live countdown to a deadline parsed from the bean, state 2 shows write-off
 * details, and any other value reuses the row for a vehicle record. Each holder owns at most one
 * CountDownTimer, cancelled before a rebind and when the holder is recycled. Every started timer
 * is also stored by position in timerMap, so onDestroy can stop timers on holders that were never
 * recycled. Clicks on the share view and on the row both go to one OnItemClickListener with the
 * bound position.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.bean.ShopDanBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopDanAdapter extends RecyclerView.Adapter<ShopDanAdapter.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * Held by reference, so getItemCount and each bind read the caller's current list.
     */
    private List<ShopDanBean.DataBean> list;
    /**
     * Selects the bind branch for every row; it cannot change after construction.
     */
    private int state;

    /**
     * timerMap and timerKeyList are keyed by position string; a rebind recomputes the remaining time
     * from the deadline.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    /**
     * Holds each position key once, in order of its first countdown bind, and onDestroy walks it
     * to look up timers in timerMap.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();

    public ShopDanAdapter(Context context, List<ShopDanBean.DataBean> list, int state) {
        this.mContext = context;
        this.list = list;
        this.state = state;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_shoplist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        // These fields and defaults are set before the state branch, which overrides some of them
        // for the row type.
        holder.tv_numorder.setText("单号：" + list.get(pos).getOrderNum());
        holder.tv_shopstate.setText(list.get(pos).getJoinState() + "");
        holder.tv_shopinfo.setText("商家信息：" + list.get(pos).getShopName());
        holder.tv_daninfo.setText("商品信息：" + list.get(pos).getGoodsName());
        holder.tv_payjin.setText("支付意向金：¥" + list.get(pos).getGoodsDeposit());
        // The image and the hidden share view are reset on every bind because states 1 and 2 do
        // not touch them, and a holder may be reused.
        holder.imgvDan.setImageResource(R.mipmap.pin);
        holder.tvShare.setVisibility(View.GONE);
         if (state == 0) {
            final String id = String.valueOf(pos);
            // The remaining time is measured from now, so it is negative once the deadline has
            // passed, and Android's CountDownTimer then calls onFinish at once without ticking.
            long endTime = FormatTime.parseTime(list.get(pos).getMaturityTime());
            long millisInFuture = endTime - System.currentTimeMillis();
            // The contains check keeps a rebound position from adding a duplicate key.
            if (!timerKeyList.contains(id)) {
                timerKeyList.add(id);
            }
            // Without this cancel, the old timer would keep writing its own countdown into this
            // reused holder's text view.
            if (holder.countDownTimer != null) {
                // 重要：在开始之前必须取消之前的计时器
                holder. countDownTimer.cancel();
            }
            // Set visible on every bind because the other branches hide it.
            holder. tvDaojishi.setVisibility(View.VISIBLE);
            // Every bind starts the timer from the parsed deadline.
            holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Ticks roughly once a second, and getTimeStr formats the remaining
                    // milliseconds.
                    holder.tvDaojishi.setText("剩余" + getTimeStr(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Also shown straight away when the deadline had already passed at bind time.
                    holder.tvDaojishi.setText("有效期限已过");
                }
            }.start();
            // A rebind of the same position replaces the stored timer, so only the latest one per
            // position is reachable from onDestroy.
            timerMap.put(id, holder.countDownTimer);
            // Only state 0 shows the share button, labeled for sharing the group order.
            holder.tvShare.setText("分享拼单");
            holder.tvShare.setVisibility(View.VISIBLE);
            holder.tvyouxq.setVisibility(View.VISIBLE);
            holder.lineYouxq.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.tv_dantime.setText("创建时间：" + list.get(pos).getCreateTime());
        } else if (1 == state) {
            final String id = String.valueOf(pos);
            long endTime = FormatTime.parseTime(list.get(pos).getDepositCountDown());
            long millisInFuture = endTime - System.currentTimeMillis();
            if (!timerKeyList.contains(id)) {
                timerKeyList.add(id);
            }
            if (holder.countDownTimer != null) {
                // 重要：在开始之前必须取消之前的计时器
                holder. countDownTimer.cancel();
            }

            holder.tvDaojishi.setVisibility(View.VISIBLE);
            holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    holder.tvDaojishi.setText("剩余" + getTimeStr(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.tvDaojishi.setText("有效期限已过");
                }
            }.start();
            timerMap.put(id, holder.countDownTimer);
            holder.tv_dantime.setText("成团时间：" + list.get(pos).getJoinTime());
            // Clears the join state text that was written before the branch.
            holder.tv_shopstate.setText("");
            holder.tvyouxq.setVisibility(View.VISIBLE);
            holder.lineYouxq.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);

        } else if (2 == state) {
            holder.tv_shopstate.setText("已核销");
            holder.tv_dantime.setText("核销时间：" + list.get(pos).getWriteoffTime());
            holder.tvDaojishi.setVisibility(View.GONE);
            holder.tvyouxq.setVisibility(View.GONE);
            holder.lineYouxq.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_shopstate.setText("");
            holder.tv_dantime.setText("添加时间：" + list.get(pos).getAddTime());
            holder.tv_daninfo.setText("车辆识别码：" + list.get(pos).getVpn());
            holder.tv_payjin.setText("车牌号码：" + list.get(pos).getCarPlateNumber());
            holder.tv_shopinfo.setText("添加人员：" + list.get(pos).getShopUserName());
            holder.tvShare.setVisibility(View.VISIBLE);

            holder.tvShare.setText("保养信息");
            holder.imgvDan.setImageResource(R.mipmap.danche);
            holder.tvDaojishi.setVisibility(View.GONE);
            holder.tvyouxq.setVisibility(View.GONE);
            holder.lineYouxq.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }
        // Both listeners are rebuilt on each bind with the position captured at bind time, and the
        // receiver tells them apart by the view passed in. setOnItemClickListener must be called
        // before any click, since the handlers call the listener directly.
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, pos);
            }
        });
        holder.rl_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, pos);
            }
        });
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds by integer division, dropping
     * any sub-second remainder. It pads hours, minutes and seconds to two digits and adds a day
     * prefix only when days is nonzero. Example: 90,061,000 ms gives 1 day (86,400,000), which
     * leaves 3,661,000 for 1 h, 1 min and 1 s, so the result is "1天 01:01:01". An input of 59,000
     * gives "00:00:59". The constant 1000*60*60*24 is 86,400,000 and fits in an int.
     */
    private String getTimeStr(long millisUntilFinished) {
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24)
                - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24)
                - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;

        String hStr = String.valueOf(hour);
        if (hStr.length() == 1) {
            hStr = "0" + hStr;
        }
        String mStr = String.valueOf(minute);
        if (mStr.length() == 1) {
            mStr = "0" + mStr;
        }
        String sStr = String.valueOf(second);
        if (sStr.length() == 1) {
            sStr = "0" + sStr;
        }

        if (day == 0) {
            return hStr + ":" + mStr + ":" + sStr;
        } else {
            return day + "天 " + hStr + ":" + mStr + ":" + sStr;
        }
    }


    /**
     * Cancels every timer still recorded for a position, skipping keys without a map entry.
     */
    public void onDestroy() {
        for (int i = 0; i < timerKeyList.size(); i++) {
            if (timerKeyList.get(i) == null) {
                continue;
            }
            if (timerMap.get(timerKeyList.get(i)) == null) {
                continue;
            }
            CountDownTimer timer = timerMap.get(timerKeyList.get(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the timer before the holder is reused, so it cannot update views that will show
        // another row. The next countdown bind creates a fresh timer.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per holder and carries the holder's current countdown timer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_numorder;
        private TextView tv_shopstate;
        private TextView tv_shopinfo;//商家信息
        private TextView tv_daninfo;//拼团信息
        private TextView tv_payjin;//支付意向金
        private TextView tvyouxq;
        private ImageView imgvDan;
        private TextView tv_dantime;
        private TextView tvShare;
        private TextView tvDaojishi;
        private View line;
        private View lineYouxq;
        private RelativeLayout rl_dan;
        /**
         * Null until the first countdown bind on this holder, then replaced on each later one.
         */
        private CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            tvDaojishi = (TextView) view.findViewById(R.id.tv_daojishi);
            tvyouxq = (TextView) view.findViewById(R.id.tv_youxq);
            tvShare = (TextView) view.findViewById(R.id.tv_share_shop);
            imgvDan = (ImageView) view.findViewById(R.id.imgv_shop);
            tv_numorder = (TextView) view.findViewById(R.id.tv_numorder);
            tv_shopstate = (TextView) view.findViewById(R.id.tv_shopstate);
            tv_shopinfo = (TextView) view.findViewById(R.id.tv_shopinfo);
            tv_daninfo = (TextView) view.findViewById(R.id.tv_daninfo);
            tv_payjin = (TextView) view.findViewById(R.id.tv_payjin);
            tv_dantime = (TextView) view.findViewById(R.id.tv_dantime);
            rl_dan = (RelativeLayout) view.findViewById(R.id.rl_dan);
            line = view.findViewById(R.id.line_share1);
            lineYouxq = view.findViewById(R.id.line_yxq);

        }
    }

    /**
     * Set by the host through setOnItemClickListener and called by both click handlers in
     * onBindViewHolder.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

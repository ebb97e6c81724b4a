/*
 * Binds each JoiningBean entry to a row that shows masked joiner names, an avatar chosen from the
 * last joiner's user type, how many members are still needed, and a live countdown to the entry's
 * maturity time. Each holder owns one CountDownTimer, replaced on every bind, and the same timer
 * is also recorded in timerMap under its position so onDestroy can cancel the timers when the list
 * goes away. Join button taps go to the listener set through setOnItemClickListener.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.bean.PindanBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinListAdapter extends RecyclerView.Adapter<PinListAdapter.ViewHolder> {

    /**
     * Must be set through setOnItemClickListener before any join button is tapped, as the click
     * handler calls it without a null check.
     */
    OnItemClickListener itemClickListener;
    private Context mContext;
    private List<PindanBean.DataBean.JoiningBean> list;
    /**
     * Most recent timer started for each position, keyed by the position as a string; a rebind of
     * the same position replaces the entry.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<String, CountDownTimer>();
    /**
     * Position keys in first-bind order, each added once; onDestroy walks this list to find
     * timers.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();

    public PinListAdapter(Context mContext, List<PindanBean.DataBean.JoiningBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_pinlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        if (list.get(pos).getJoinIds().size() > 0) {
            // The avatar depends only on the last joiner's user type.
            if ("司".equals(list.get(pos).getJoinIds().get(list.get(pos).getJoinIds().size() - 1).getUserType())) {
                Glide.with(mContext).load(R.mipmap.pin_siji).into(holder.imgvPin);
            } else {
                Glide.with(mContext).load(R.mipmap.pin_head).into(holder.imgvPin);
            }
            String name = "";
            for (int i = list.get(pos).getJoinIds().size() - 1; i >= 0; i--) {
                String username = list.get(pos).getJoinIds().get(i).getUserName();
                // Every occurrence of the second character is masked, not just that slot: "abc"
                // gives "a*c" and "abb" gives "a**"; one-letter names become just "*".
                if (username.length() > 1) {
                    name += username.replace(username.charAt(1), '*') + ",";
                } else {
                    name += "*" + ",";
                }
            }
            // Drops the trailing separator, so two joiners read as "a*c,x*z".
            if (name.endsWith(",")) {
                name = name.substring(0, name.length() - 1);
            }
            holder.tvNamePin.setText(name);
        } else {
            holder.tvNamePin.setText("*");
        }
        // Members still needed: a total of 5 with 3 joined shows 还差2人.
        int num = list.get(pos).getJoinTotal() - list.get(pos).getJoinCount();
        holder.tvNumPin.setText("还差" + num + "人");
        holder.btPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind, not a live adapter position.
                itemClickListener.onItemClick(view, pos);
            }
        });
        final String posKey = String.valueOf(pos);
        long now = System.currentTimeMillis();
        long endtime = FormatTime.parseTime(list.get(pos).getMaturityTime());
        // A maturity time already in the past gives a non-positive duration, so the timer finishes
        // at once and shows 00:00:00.
        long time = endtime - now;
        if (!timerKeyList.contains(posKey)) {
            timerKeyList.add(posKey);
        }
        // The holder's earlier timer is cancelled first; otherwise two timers would keep writing
        // to the same recycled TextView.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Every bind counts from the parsed maturity time, so time that passed while the row was
        // off screen is included.
        holder.countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long uiLeft) {
                holder.tvTimePin.setText("剩余" + getTimeStr(uiLeft));
            }

            @Override
            public void onFinish() {
                holder.tvTimePin.setText("剩余00:00:00");
            }
        }.start();
        timerMap.put(posKey, holder.countDownTimer);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by repeated division and
     * remainder, zero-padding the last three: 3725000 gives "01:02:05" and 90061000 gives "1天
     * 01:01:01". The day prefix appears only from 24 hours up, and seconds are truncated, not
     * rounded.
     */
    private String getTimeStr(long uiLeft) {
        long day = uiLeft / (1000 * 60 * 60 * 24);
        long hour1 = uiLeft - day * (1000 * 60 * 60 * 24);
        long hour2 = hour1 / (1000 * 60 * 60);
        long minute1 = hour1 - hour2 * (1000 * 60 * 60);
        long minute = minute1 / (1000 * 60);
        long second1 = minute1 - minute * (1000 * 60);
        long second = second1 / 1000;
        String hourstr = String.valueOf(hour2);
        String minutestr = String.valueOf(minute);
        String secondstr = String.valueOf(second);
        if (hourstr.length() == 1) {
            hourstr = "0" + hourstr;
        }
        if (minutestr.length() == 1) {
            minutestr = "0" + minutestr;
        }
        if (secondstr.length() == 1) {
            secondstr = "0" + secondstr;
        }
        String timeStr = "";
        if (day == 0) {
            timeStr = hourstr + ":" + minutestr + ":" + secondstr;
        } else {
            timeStr = day + "天 " + hourstr + ":" + minutestr + ":" + secondstr;
        }
        return timeStr;
    }


    /**
     * 取消定时器
     */
    public void onDestroy() {
        // Cancels the timer stored for each recorded position; the null checks skip keys whose map
        // entry is missing.
        for (int i = 0; i < timerKeyList.size(); i++) {
            if (timerKeyList.get(i) != null && timerMap.get(timerKeyList.get(i)) != null) {
                CountDownTimer countDownTimer = timerMap.get(timerKeyList.get(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNamePin;
        private TextView btPin;
        private TextView tvNumPin;
        private TextView tvTimePin;
        private ImageView imgvPin;
        /**
         * Timer currently driving this holder's countdown text, kept so the next bind can cancel
         * it.
         */
        private CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            tvNamePin = (TextView) view.findViewById(R.id.tv_name_pin);
            btPin = (TextView) view.findViewById(R.id.bt_pin);
            tvNumPin = (TextView) view.findViewById(R.id.tv_num_pin);
            tvTimePin = (TextView) view.findViewById(R.id.tv_time_pin);
            imgvPin = (ImageView) view.findViewById(R.id.imgv_head_pin);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * RecyclerView adapter for joinable group entries. In roll mode it reports Integer.MAX_VALUE items
 * and maps each position onto the list by modulo, so scrolling wraps around endlessly. Each row
 * shows masked member names, an avatar chosen by the last member's user type, how many people are
 * still needed, and a live countdown to the entry's maturity time. Each holder owns one
 * CountDownTimer, which is also recorded in timerMap under the adapter position so the owner can
 * stop all timers through onDestroy.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class AutoRollAdapter extends RecyclerView.Adapter<AutoRollAdapter.ViewHolder> {

    private Context mContext;
    private List<PindanBean.DataBean.JoiningBean> list;
    /**
     * When true, getItemCount becomes Integer.MAX_VALUE and positions wrap; when false, positions
     * index the list directly.
     */
    private boolean isRoll = false;  //默认不滚动

    public AutoRollAdapter(Context context, List<PindanBean.DataBean.JoiningBean> data, boolean isRoll) {
        this.mContext = context;
        this.list = data;
        this.isRoll = isRoll;
    }

    @Override
    public AutoRollAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_pin,parent,false));
    }

    @Override
    public void onBindViewHolder(final AutoRollAdapter.ViewHolder holder, final int position) {
        // In roll mode with 3 entries, position 7 maps to 7 % 3 = 1. Outside roll mode the
        // position is used as is.
        int newPosition;
        if(isRoll) {
            //对数据进行取余，当滑动到最后一个时又回到第一个数据
            newPosition = position % list.size();
        } else {
            newPosition = position;
        }
        if (list.get(newPosition).getJoinIds().size() > 0) {
            // The avatar depends only on the last element of joinIds, compared with the literal
            // "司".
            if ("司".equals(list.get(newPosition).getJoinIds().get(list.get(newPosition).getJoinIds().size() - 1).getUserType())) {
                Glide.with(mContext).load(R.mipmap.pin_siji).into(holder.imgvPin);
            } else {
                Glide.with(mContext).load(R.mipmap.pin_head).into(holder.imgvPin);
            }

            String nameStr = "";
            // Walks joinIds from the last element to the first, so names appear in reverse list
            // order.
            for(int ji=list.get(newPosition).getJoinIds().size() - 1;ji >= 0 ;ji--) {
                String name = list.get(newPosition).getJoinIds().get(ji).getUserName();
                if(name.length() > 1) {
                    String cha = name.charAt(1) + "";
                    // replace swaps every occurrence of the second character, so "abab" becomes
                    // "a*a*". Names of length 0 or 1 become "*".
                    name = name.replace(cha, "*");
                    nameStr = nameStr + name + ",";
                } else {
                    nameStr = nameStr + "*,";
                }
            }
            // Removes the trailing comma left by the loop, turning "a*c,*," into "a*c,*".
            if(nameStr.endsWith(",")) {
                nameStr = nameStr.substring(0,nameStr.length()-1);
            }
            holder.tvNamePin.setText(nameStr);
        } else {
            holder.tvNamePin.setText("*");
        }

        int less = list.get(newPosition).getJoinTotal() - list.get(newPosition).getJoinCount();
        final SpannableString ss = new SpannableString("还差" + less + "人成团");
        // The span runs from index 2 to length minus 3, which covers just the number. For less = 2
        // the text "还差2人成团" has length 6, so indexes 2 to 3 are colored; for 12 the span is 2 to
        // 4.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, ss.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvNumPin.setText(ss);

        holder.btPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw adapter position, which in roll mode can be larger than the list
                // size.
                itemClickListener.onItemClick(v,position);
            }
        });

        // Timer keys come from the raw position, so in roll mode each wrapped copy of an entry
        // gets its own key.
        final String timerName = String.valueOf(position);
        long currentTimeMillis = System.currentTimeMillis();
        long toomorrowTimeMillis = FormatTime.parseTime(list.get(newPosition).getMaturityTime());
        long countdown = toomorrowTimeMillis - currentTimeMillis;
        if(!timerKeyList.contains(timerName)) {
            timerKeyList.add(timerName);
        }
        // A recycled holder may still be running the timer of its previous row. Canceling it keeps
        // two timers from writing to the same TextView.
        if(holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Every bind counts from maturity time minus now, so time spent off-screen is included.
        holder.countDownTimer = new CountDownTimer(countdown, 1000) { // millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
            @Override
            public void onTick(long millisUntilFinished) {
                holder.tvTimePin.setText("剩余" + getTimeStr(millisUntilFinished));
            }
            @Override
            public void onFinish() {
                holder.tvTimePin.setText("剩余00:00:00");

            }
        }.start();
        // A later bind at the same position replaces the earlier map entry.
        timerMap.put(timerName, holder.countDownTimer);
    }

    HashMap<String,CountDownTimer> timerMap = new HashMap<>(); //存放CountDownTimer的map
    /**
     * Each key is listed once, because the contains check in onBindViewHolder skips duplicates.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();

    /**
     * Splits milliseconds into days, hours, minutes and seconds, padding the last three to two
     * digits. For example, 90061000 ms gives "1天 01:01:01" and 3723000 ms gives "01:02:03".
     */
    private String getTimeStr(long mm){
        String showtime = "";
        long days = mm/(60*60*1000*24);
        long hours = (mm-days*(60*60*1000*24))/(60*60*1000);
        long minutes = (mm-days*(60*60*1000*24)-hours*(60*60*1000))/(60*1000);
        long seconds = (mm-days*(60*60*1000*24)-hours*(60*60*1000)-minutes*(60*1000))/1000;
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);
        if(hoursStr.length() == 1) {
            hoursStr = "0" + hoursStr;
        }
        if(minutesStr.length() == 1) {
            minutesStr = "0" + minutesStr;
        }
        if(secondsStr.length() == 1) {
            secondsStr = "0" + secondsStr;
        }
        if (days==0){
            showtime = hoursStr +":"+minutesStr+":"+secondsStr;
        }else{
            showtime = days+"天 "+hoursStr +":"+minutesStr+":"+secondsStr;
        }
        return showtime;
    }

    /**
     * Cancels every timer recorded in timerMap; the owner calls it when the screen ends.
     */
    public void onDestroy() {
        for (int i = 0; i < timerKeyList.size(); i++) {
            String key = timerKeyList.get(i);
            if (key != null && timerMap.get(key) != null) {
                CountDownTimer timer = timerMap.get(timerKeyList.get(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // An empty list reports 0 even in roll mode, so onBindViewHolder never takes a modulo by
        // zero.
        return isRoll && !list.isEmpty()? Integer.MAX_VALUE: list.size(); //无限滚动或者显示一个静态列表
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNamePin;
        private TextView btPin;
        private TextView tvNumPin;
        private TextView tvTimePin;
        private ImageView imgvPin;
        /**
         * The timer currently updating this holder's time text; it is replaced on every bind.
         */
        private CountDownTimer countDownTimer;


        public ViewHolder(View itemView) {
            super(itemView);
            tvNamePin = (TextView) itemView.findViewById(R.id.tv_name_pin);
            btPin = (TextView) itemView.findViewById(R.id.bt_pin);
            tvNumPin = (TextView) itemView.findViewById(R.id.tv_num_pin);
            tvTimePin = (TextView) itemView.findViewById(R.id.tv_time_pin);
            imgvPin = (ImageView) itemView.findViewById(R.id.imgv_head_pin);

        }
    }

    //item的监听事件
    OnItemClickListener itemClickListener;
    /**
     * The listener is called from every row's button with the raw adapter position.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}

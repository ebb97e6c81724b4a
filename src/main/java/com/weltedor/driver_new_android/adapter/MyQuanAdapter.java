/*
 * Binds coupons to rows showing amount, name and validity range, styled by the list type given at
 * construction. In type "1", coupons with at most 24 hours left run a per-row CountDownTimer that
 * rewrites the time text every second. The timer is stored on the holder. It is cancelled both at
 * the start of each bind and in onViewRecycled, so a reused row never keeps ticking for a coupon
 * it no longer shows. Row taps and the use button both go to the listener set through
 * setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MyQuanEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.List;

public class MyQuanAdapter extends RecyclerView.Adapter<MyQuanAdapter.ViewHolder> {
    private Context mContext;
    private List<MyQuanEntity.ResultBean> list;
    /**
     * List type chosen by the caller. "1" shows the use button and countdown, "2" shows one stamp
     * image, and every other value chooses a stamp from the coupon state.
     */
    private String type = "";

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPriceQuan;   //价格
        private TextView tvTitleQuan; //描述
        private TextView tvTimeQuan;   //过期时间
        private ImageView imgvQuan;  //优惠券图片
        private Button button;   //使用按钮
        /**
         * The timer currently driving this row's time text, or null when none runs.
         */
        private CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPriceQuan = itemView.findViewById(R.id.tv_price_quan);
            tvTitleQuan = itemView.findViewById(R.id.tv_title_quan);
            tvTimeQuan = itemView.findViewById(R.id.tv_time_quan);
            imgvQuan = itemView.findViewById(R.id.imgv_quan);
            button = itemView.findViewById(R.id.bt_use);
        }
    }

    public MyQuanAdapter(Context context, List<MyQuanEntity.ResultBean> list, String type) {
        this.mContext = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_quan, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Stops the timer left from this holder's previous coupon before the new text is set, so
        // an old tick cannot overwrite it.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
            viewHolder.countDownTimer = null;
        }
        viewHolder.tvPriceQuan.setText("￥" + list.get(position).getCouponMoney());
        viewHolder.tvTitleQuan.setText("" + list.get(position).getCouponName());
        long endTime = list.get(position).getCutoffTime();
        String startT = FormatTime.formatMillisDian(list.get(position).getReceiveTime());
        String endT = FormatTime.formatMillisDian(endTime);
        viewHolder.tvTimeQuan.setText(startT + "-" + endT);
        // Milliseconds left until the cutoff. The value is negative once the cutoff has passed.
        long currentTime = endTime - System.currentTimeMillis();
        if ("1".equals(type)) {
            viewHolder.tvPriceQuan.setTextColor(Color.RED);
            viewHolder.imgvQuan.setVisibility(View.GONE);
            viewHolder.button.setVisibility(View.VISIBLE);
            // Converts to hours as a float. 30 hours left gives 30, so the static range stays in
            // gray. Exactly 24 hours is not above 24, so that row counts down.
            if (currentTime * 1.0f / (3600 * 1000) > 24) {
                viewHolder.tvTimeQuan.setTextColor(Color.parseColor("#999999"));
            } else {
                try {
                    // Ticks every second. CountDownTimer calls onFinish at once when the time left
                    // is zero or less, so past coupons show the expired text right away.
                    viewHolder.countDownTimer = new CountDownTimer(currentTime, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Splits the remainder into hours, minutes and seconds. 3,723,000 ms
                            // gives h = 1, m = 2, s = 3.
                            long h = millisUntilFinished / (1000 * 60 * 60);
                            long m = (millisUntilFinished - (h * 3600 * 1000)) / (60 * 1000);
                            long s = (millisUntilFinished - (h * 3600 * 1000) - (m * 60 * 1000)) / 1000;
                            viewHolder.tvTimeQuan.setText("仅剩" + h + "小时:" + m + "分钟:" + s + "秒");
                            viewHolder.tvTimeQuan.setTextColor(Color.RED);
                        }

                        public void onFinish() {
                            viewHolder.tvTimeQuan.setText("已过期");
                            viewHolder.tvTimeQuan.setTextColor(Color.parseColor("#999999"));
                        }
                    }.start();
                } catch (Exception e) {

                }
            }

        } else if ("2".equals(type)) {
            // Types other than "1" start no timer, and the timer from the row's previous bind was
            // cancelled above.
            viewHolder.button.setVisibility(View.GONE);
            viewHolder.imgvQuan.setVisibility(View.VISIBLE);
            viewHolder.imgvQuan.setImageResource(R.mipmap.yishiyong);
            viewHolder.tvPriceQuan.setTextColor(Color.parseColor("#666666"));
        } else {
            // Coupon state 3 gets the yishixiao stamp. Every other state gets yiguoqi.
            if (3 == list.get(position).getCouponState()) {
                viewHolder.imgvQuan.setImageResource(R.mipmap.yishixiao);
                viewHolder.button.setVisibility(View.GONE);
                viewHolder.imgvQuan.setVisibility(View.VISIBLE);
                viewHolder.tvPriceQuan.setTextColor(Color.parseColor("#666666"));
            } else {
                viewHolder.imgvQuan.setImageResource(R.mipmap.yiguoqi);
                viewHolder.button.setVisibility(View.GONE);
                viewHolder.imgvQuan.setVisibility(View.VISIBLE);
                viewHolder.tvPriceQuan.setTextColor(Color.parseColor("#666666"));
            }
        }

        // The row and the use button both report to the same listener. It receives the tapped
        // view, so it can tell them apart.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Cancels the row's timer when the view leaves the screen, so a scrolled-away row stops
     * ticking and its timer is released.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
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

/*
 * Shows coupon rows whose look depends on the type string fixed at construction. Type "1" shows a
 * red price and a use button; when less than 24 hours remain before the cutoff, it also starts a
 * per-row countdown. Type "2" shows one stamp image. Any other type shows a stamp chosen by
 * couponState. Each holder owns at most one CountDownTimer. The timer is cancelled before every
 * rebind and when the row is recycled, so no timer outlives the row it writes to.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.MyQuanEntity;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.List;

public class MyQuanAdapter extends RecyclerView.Adapter<MyQuanAdapter.ViewHolder> {
       private final List<MyQuanEntity.ResultBean> list;

    /**
     * One listener handles both the row and its button. It tells them apart by the View it
     * receives, and it must be set before either is tapped.
     */
    OnItemClickListener itemClickListener;


    private final Context mContext;
    /**
     * Compared with equals against "1" and "2", so null or any other value takes the final branch.
     */
    private final String type;

    public MyQuanAdapter(Context mContext, List<MyQuanEntity.ResultBean> list,String type ) {
        this.mContext = mContext;
        this.list = list;

        this.type = type;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_quan, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Without this cancel, a timer started for an earlier coupon would keep writing its
        // countdown into a holder that now shows a different coupon.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        // Concatenation makes a String whatever getCouponImg returns. Only the first
        // comma-separated path is loaded, so "/a.png,/b.png" loads "/a.png".
        String couponImg = "" + list.get(position).getCouponImg();
        String url = "";
        if(couponImg.contains(",")){
            url = couponImg.split(",")[0];
        }else {
            url = couponImg;
        }
        // The default car image shows while the coupon image loads.
        Glide.with(mContext).load("https://bucket.cargo-app.example" + url).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(holder.imgvQuanItem);
        holder.tvPriceQuan .setText("￥"+list.get(position).getDiscountMoney());
        // The "" prefix turns the value into a String, so setText treats it as text.
        holder.tvTitleQuan .setText(""+ list.get(position).getCouponName());
        holder.tvShopQuan .setText(""+ list.get(position).getShopName());
        // The cutoff is subtracted from System.currentTimeMillis, so it must be in epoch
        // milliseconds.
        long endTime = list.get(position).getCutoffTime();
        String formatStarTime = FormatTime.formatMillisDian( list.get(position).getReceiveTime());
        String formatEndTime = FormatTime.formatMillisDian(endTime);
        // Type 1 rows with less than 24 hours left have this range replaced by the first countdown
        // tick.
        holder.tvTimeQuan  .setText(formatStarTime+ "-" + formatEndTime);
        long currentTime =System.currentTimeMillis();
        // This is negative once the cutoff has passed.
        long endTimeHaoMiao = endTime-currentTime;//倒计时毫秒数
        if("1".equals(type)) {
            holder.tvPriceQuan.setTextColor(Color.RED);
            holder.imgvQuan.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
            // For example, 129,600,000 ms left gives 36.0 hours. That is more than 24, so the row
            // keeps the grey date range and starts no timer.
            float hoursLeft = (float) (endTimeHaoMiao * 1.0 / 1000 / 60 / 60);
            if (hoursLeft > 24) {
                holder.tvTimeQuan.setTextColor(Color.parseColor("#999999"));
            } else {
                try {
                    holder.countDownTimer = new CountDownTimer(endTimeHaoMiao, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // With 3,723,000 ms left, h = 1, m = (3,723,000 − 3,600,000) / 60,000
                            // = 2 and s = (123,000 − 120,000) / 1000 = 3. The row then reads
                            // "仅剩1小时:2分钟:3秒".
                            long h = millisUntilFinished / 1000 / 60 / 60;//转换为小时数
                            long m = (millisUntilFinished - h * 1000 * 60 * 60) / 1000 / 60;//转换为分钟数
                            long s = (millisUntilFinished - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;//转换为秒数
                            holder.tvTimeQuan.setText("仅剩" + h + "小时:" + m + "分钟:" + s + "秒");
                            holder.tvTimeQuan.setTextColor(Color.RED);
                        }

                        @Override
                        public void onFinish() {
                            holder.tvTimeQuan.setText("已过期");
                            holder.tvTimeQuan.setTextColor(Color.parseColor("#999999"));
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else if("2".equals(type)){
            holder.button.setVisibility(View.GONE);
            holder.imgvQuan.setVisibility(View.VISIBLE);
            holder.imgvQuan.setImageResource(R.mipmap.yishiyong);
            holder.tvPriceQuan.setTextColor(Color.parseColor("#666666"));
        }else {
            // couponState 3 selects one stamp image; any other value selects the other.
            if(3 == list.get(position).getCouponState()){
                holder.imgvQuan.setImageResource(R.mipmap.yishixiao);
            }else {
                holder.imgvQuan.setImageResource(R.mipmap.yiguoqi);
            }

            holder.button.setVisibility(View.GONE);
            holder.imgvQuan.setVisibility(View.VISIBLE);
            holder.tvPriceQuan.setTextColor(Color.parseColor("#666666"));

        }

        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        holder.button.setOnClickListener(v -> itemClickListener.onItemClick(v, position));

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown when the row leaves the screen, so the timer does not keep ticking
        // on a detached holder.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPriceQuan,tvTitleQuan,tvTimeQuan,tvShopQuan;
        private final ImageView imgvQuan,imgvQuanItem;
        private final Button button;
        /**
         * Holds the running countdown for this row, or null when the row has none. Only this
         * adapter's bind and recycle code set and clear it.
         */
        private CountDownTimer countDownTimer;


        public ViewHolder(View view) {
            super(view);

            tvPriceQuan=    view.findViewById(R.id.tv_price_quan);
            tvTitleQuan=    view.findViewById(R.id.tv_title_quan);
            tvTimeQuan=    view.findViewById(R.id.tv_time_quan);
            tvShopQuan=    view.findViewById(R.id.tv_shop_quan);
            imgvQuan=    view.findViewById(R.id.imgv_quan);
            imgvQuanItem =    view.findViewById(R.id.imgv_quan_item);
            button=    view.findViewById(R.id.bt_use);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Lists messages of one category. Each row shows the content, the sender, the send time, a red dot
 * for unread items and a title taken from the category code given to the constructor. A tap on a
 * row's container is forwarded with the view and position to the OnItemClickListener registered
 * through setOnItemClickListener. The item list is held by reference, and the type code does not
 * change after construction.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MessageListData;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TwoAdapter2 extends RecyclerView.Adapter<TwoAdapter2.ViewHolder> {

    private final Context context;
    private final List<MessageListData.MessageData.MessageItem> items;
    /**
     * Stays null until setOnItemClickListener is called. dispatchItemClick calls it on every row
     * tap, so it must be set before rows can be tapped.
     */
    OnItemClickListener listener;
    /**
     * One code for the whole list, so every row gets the same title.
     */
    private String type;

    public TwoAdapter2(Context context, List<MessageListData.MessageData.MessageItem> items,String type){
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_times_xx)
        TextView itemTwoTimes;
        @BindView(R.id.item_two_content)
        TextView itemTwoContent;
        @BindView(R.id.rl_xx)
        LinearLayout rlXi;
        @BindView(R.id.red_point)
        ImageView redpoint;
        @BindView(R.id.tv_biaoti_xiaoxi)
        TextView tvBiaotiXiaoxi;
        @BindView(R.id.tv_send_name)
        TextView tvSendName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, because size is called directly.
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String content = "" +items.get(position).getServiceMessageContent();
        holder.itemTwoContent.setText(content);
        // Only an empty name uses the fixed platform label. A null name goes to the else branch
        // and is shown as "null".
        if ("".equals(items.get(position).getServiceMessageName())){
            holder.tvSendName.setText("发送人："+"示例平台");
        }else{
            holder.tvSendName.setText("发送人："+items.get(position).getServiceMessageName());
        }
        holder.itemTwoTimes.setText(""+items.get(position).getSendTime());

        // Only status 1 counts as read. Any other value, such as 0, shows the red dot.
        if (items.get(position).getReadStatus() == 1){//已读
            holder.redpoint.setVisibility(View.GONE);
        }else {
            holder.redpoint.setVisibility(View.VISIBLE);
        }

        // Codes "1" to "4" and "6" each pick a title. "5", null or any other value falls through
        // to the last title.
        if ("1".equals(type)){
            holder.tvBiaotiXiaoxi.setText("系统类消息");
        }else if ("2".equals(type)){
            holder.tvBiaotiXiaoxi.setText("运单类消息");
        }else if ("3".equals(type)){
            holder.tvBiaotiXiaoxi.setText("车队类消息");
        }else if ("4".equals(type)){
            holder.tvBiaotiXiaoxi.setText("余额类消息");
        }else if ("6".equals(type)){
            holder.tvBiaotiXiaoxi.setText("公告类消息");
        }else {
            holder.tvBiaotiXiaoxi.setText("客服类消息");
        }

        // The lambda captures the position at bind time. A reused holder gets a new listener on
        // each bind, which replaces the old one.
        holder.rlXi.setOnClickListener(v->{
            dispatchItemClick(position,v);
        });

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_two2, parent, false);
        return new TwoAdapter2.ViewHolder(view);
    }

    /**
     * Reverses the argument order to match OnItemClickListener.onItemClick(view, position).
     */
    private void dispatchItemClick(int position, View v){
        listener.onItemClick(v,position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
}

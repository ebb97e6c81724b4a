/*
 * Lists bank cards. Each row shows the bank name, a masked account number and an icon. The icon is
 * chosen by matching the card's bank type against codes in the bank_name.json asset and resolving
 * the matched name as a mipmap resource. Row clicks go to an optional OnItemClickLitener. That
 * listener is attached only if it is already set when the row is bound, so it must be set before
 * the list is shown.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.BankBean;
import com.weltedor.driver_new_android.bean.BankName;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {
    private Context mContext;
    private List<BankBean.ListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public BankAdapter(Context mContext, List<BankBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public BankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BankAdapter.ViewHolder holder, final int position) {
        //银行名称
        holder.tvitembankname.setText(list.get(position).getBankName() + "");
        // 银行号
        String bank = list.get(position).getBankAccountNo() + "";
        // Numbers of four characters or fewer appear whole at both ends. Longer ones keep their
        // first and last four, so "6222021234567890" shows as "6222 **** **** 7890".
        String bankHead = bank;
        String bankFooter = bank;
        if(bank.length()>4){
            bankHead = bank.substring(0,4);
            bankFooter = bank.substring(bank.length()-4,bank.length());
        }

        holder.tvitembanknumber.setText(bankHead+" **** **** "+ bankFooter);
        // 显示银行卡图标
        String bankType = list.get(position).getBankType().toString() + "";
        // Trimming makes a type of only spaces count as empty, which hides the icon.
        bankType = bankType.toString().trim();

        if(TextUtils.isEmpty(bankType)){
            holder.imgvBankCard.setVisibility(View.GONE);
        }else {
            holder.imgvBankCard.setVisibility(View.VISIBLE);
            try {
                // The asset is opened and parsed again on every bind of a row that has a bank
                // type.
                InputStream is = mContext.getAssets().open("bank_name.json");

                // The "\\A" delimiter makes the scanner return the whole stream as one token. An
                // empty asset yields "".
                Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
                String json = s.hasNext() ? s.next() : "";

                is.close();
                //解析银行名称和logo的json
                BankName bankName = new Gson().fromJson(json, BankName.class);
                List<BankName.DataBean> dataBean = bankName.getData();
                String icon = "";
                // The first entry whose code equals the bank type wins. If none matches, icon
                // stays "".
                for (int i = 0; i < dataBean.size(); i++) {
                    //如果是相同的编码
                    if(dataBean.get(i).getBankCode().equals(bankType)){
                        icon = dataBean.get(i).getBankIcon() + "";
                        break;
                    }
                }
                icon = icon.toLowerCase();
                // getIdentifier looks up a mipmap by the lowercased icon name and returns 0 when
                // no such resource exists.
                int resID = mContext.getResources().getIdentifier(icon, "mipmap", mContext.getPackageName());
                holder.imgvBankCard.setImageResource(resID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //添加点击事件
        if(mOnItemClickLitener!=null){
            // The click reports the position the row had when it was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //传入 item对应的view，和position，这个position是根据自己获取的数据类型来定义
                    mOnItemClickLitener.onItemClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Its fields are package-private because ButterKnife.bind fills them through the generated
     * binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_bank_name)
        TextView tvitembankname;
        @BindView(R.id.tv_item_bank_number)
        TextView tvitembanknumber;
        @BindView(R.id.imgv_bank_card)
        ImageView imgvBankCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 接口回调模式实现item点击事件
     */
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        mOnItemClickLitener = onItemClickLitener;
    }


}

/*
 * RecyclerView adapter that lists a user's bank cards. Each row shows the bank name, a masked card
 * number and a bank icon. The icon is found by reading the bundled bank_name.json asset, matching
 * the card's bank type against each entry's bank code, and turning that entry's icon name into a
 * mipmap resource id. An optional click listener, set through setOnItemClickLitener, receives the
 * tapped view and its position.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.BankChangEntity;
import com.weltedor.driver_new_android.bean.BankName;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class BankChangAdapter extends RecyclerView.Adapter<BankChangAdapter.ViewHolder> {

    private List<BankChangEntity.CardListBean> list;

    public BankChangAdapter(Context mContext, List<BankChangEntity.CardListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        BankChangAdapter.ViewHolder hodler = new BankChangAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvitembankname.setText(list.get(position).getBankName() + "");
        String bankNumberStarall = list.get(position).getBankAccountNo() + "";
        String bankNumberStart;
        String bankNumberEnd;
        // Keeps the first and last four characters, for example "6222021234567890" becomes "6222
        // **** **** 7890". A number of four or fewer characters is shown whole on both sides, for
        // example "123" becomes "123 **** **** 123".
        if (bankNumberStarall.length() > 4) {
            bankNumberStart = bankNumberStarall.substring(0, 4);
            bankNumberEnd = bankNumberStarall.substring(bankNumberStarall.length() - 4, bankNumberStarall.length());
        } else {
            bankNumberStart = bankNumberStarall;
            bankNumberEnd = bankNumberStarall;
        }
        holder.tvitembanknumber.setText(bankNumberStart + " **** **** " + bankNumberEnd);

        String img = "";
        String bank_code_local = "" + list.get(position).getBankType().toString().trim();
        // A card whose bank type is blank after trimming shows no icon, and the asset is not read
        // at all.
        if (TextUtils.isEmpty(bank_code_local)) {
            holder.imgvBankCard.setVisibility(View.GONE);
        } else {
            holder.imgvBankCard.setVisibility(View.VISIBLE);
            try {
                // The asset is opened and parsed again for every row that is bound.
                InputStream is = mContext.getAssets().open("bank_name.json");
                //一次读取整个文件内容
                Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
                String json = "";
                if (scanner.hasNext()) {
                    json = scanner.next();
                }
                is.close();
                Gson gson = new Gson();
                BankName mBankName = gson.fromJson(json, BankName.class);
                List<BankName.DataBean> mBankNameList = mBankName.getData();

                for (int i = 0; i < mBankNameList.size(); i++) {
                    // Stops at the first entry whose bank code equals the card's bank type. If
                    // nothing matches, img stays "".
                    if (mBankNameList.get(i).getBankCode().equals(bank_code_local)) {

                        img = "" + mBankNameList.get(i).getBankIcon();
                        break;
                    }
                }

                //小写转换
                String imgName = img.toLowerCase();
                //根据图片名称得到图片资源id
                int imageResId = mContext.getResources().getIdentifier(imgName, "mipmap", mContext.getPackageName());
                holder.imgvBankCard.setImageResource(imageResId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //条目点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its three fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_bank_name)
        TextView tvitembankname;
        @BindView(R.id.tv_item_bank_number)
        TextView tvitembanknumber;
        @BindView(R.id.imgv_bank_card)
        ImageView imgvBankCard;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 条目点击事件的回调
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickLitener is called; while it is null, rows get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}

/*
 * Binds each receipt order to a card holding labels, a count row and an extra row that are shown
 * or hidden, and a three-column picture grid built from the order's comma-separated receipt
 * picture paths. Click and text-change listeners are installed once per card in onCreateViewHolder
 * and read the card's position when the event fires, while onBindViewHolder only fills in data. A
 * tap on the grid's trailing cell asks the host to add a picture, and a tap on a picture asks it
 * to replace that path. The host then calls addPic or replacePic, which rewrite the stored string
 * and rebind every row.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.OrderListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the receipt list (ShouhuoListActivity): the order's receipt form, its receipt pictures
 * (the last cell adds one, a picture is replaced by tapping it) and the inputs, each reporting its
 * changes with its view id.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * onItemClick covers the views listed in CLICKED. onAddClick and onReplaceClick come from the
     * picture grid, and onReplaceClick receives the stored relative path, not the displayed one.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, View view, int position);

        void onAddClick();

        void onReplaceClick(String picUrl);
    }

    /**
     * viewId is the id from INPUTS of the field that changed, so one receiver can tell the inputs
     * apart.
     */
    public interface OnInputChangedListener {
        void onInputChanged(ViewHolder holder, int viewId, Editable text, int position);
    }

    /**
     * The host is prefixed for display only. Stored paths, and the paths handed to onReplaceClick,
     * stay relative so replacePic can match them.
     */
    private static final String PIC_HOST = "https://bucket.example";
    private static final int[] CLICKED = {R.id.bt_sh, R.id.tv_shu_shouhuo, R.id.ll_kc, R.id.ll_js,
            R.id.ll_kczhuang, R.id.ll_kcxie, R.id.imgv_phone_sh};
    /**
     * Every text change in these fields is reported to OnInputChangedListener, whether it comes
     * from typing or from code that sets their text.
     */
    private static final int[] INPUTS = {R.id.edt_kou_shouhuo, R.id.et_shishou_huo, R.id.edt_kouchu,
            R.id.edt_shu_shouhuo, R.id.edt_kousan, R.id.edt_kouchuzhuang, R.id.edt_kouchuxie,
            R.id.edt_tang, R.id.et_zhuanghuo_num, R.id.et_xiehuo_num};

    private final Context context;
    private final List<OrderListResponse.OrderItem> list;
    private OnItemClickListener onItemClickListener;
    private OnInputChangedListener listener;

    public OrderAdapter(Context context, List<OrderListResponse.OrderItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListener(OnInputChangedListener listener) {
        this.listener = listener;
    }

    /** Adds an uploaded receipt picture to the order on screen. */
    public void addPic(String picUrl) {
        // Appends to every item in the list: stored "a.jpg" plus "b.jpg" gives "a.jpg,b.jpg". An
        // empty value takes the new path alone, so no leading comma appears.
        for (OrderListResponse.OrderItem item : list) {
            String pics = item.getOrderCaptainReturnPic();
            item.setOrderCaptainReturnPic(TextUtils.isEmpty(pics) ? picUrl : pics + "," + picUrl);
        }
        notifyDataSetChanged();
    }

    /** Puts newUrl in the place of the receipt picture oldUrl. */
    public void replacePic(String oldUrl, String newUrl) {
        for (OrderListResponse.OrderItem item : list) {
            List<String> pics = paths(item);
            // indexOf finds only the first matching entry, so only that one is replaced. Items
            // that do not contain oldUrl are left untouched.
            int index = pics.indexOf(oldUrl);
            if (index >= 0) {
                pics.set(index, newUrl);
                // The cleaned list is written back, so empty segments such as the one in "a,,b"
                // disappear from the stored value.
                item.setOrderCaptainReturnPic(TextUtils.join(",", pics));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Splits the stored value on commas and skips empty pieces. A null or empty value gives an
     * empty list, never null.
     */
    private static List<String> paths(OrderListResponse.OrderItem item) {
        List<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getOrderCaptainReturnPic())) {
            for (String pic : item.getOrderCaptainReturnPic().split(",")) {
                if (!TextUtils.isEmpty(pic)) {
                    pics.add(pic);
                }
            }
        }
        return pics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_shouhuo, parent, false));
        for (int id : CLICKED) {
            // The position is read at click time because the holder is rebound to other rows. It
            // can be RecyclerView.NO_POSITION while the row is being removed.
            holder.itemView.findViewById(id).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, v, holder.getAdapterPosition());
                }
            });
        }
        for (int id : INPUTS) {
            EditText input = holder.itemView.findViewById(id);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.onInputChanged(holder, id, s, holder.getAdapterPosition());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderListResponse.OrderItem item = list.get(position);
        String unit = item.getShipperGoodsExesUnit();
        ((TextView) holder.itemView.findViewById(R.id.tv_danhao_shouhuo)).setText("运单号：" + item.getOrderNum());
        ((TextView) holder.itemView.findViewById(R.id.tv_name_driver_sh)).setText(item.getDriverName() + "    " + item.getDriverPlateNumber());
        ((TextView) holder.itemView.findViewById(R.id.tv_mingcheng_sh)).setText(item.getShipperGoodsName() + "    " + item.getShipperPrice() + "元/" + unit);
        ((TextView) holder.itemView.findViewById(R.id.tv_unit_zhuanghuo)).setText(unit);
        // Goods counted by weight or volume need no count; others enter theirs.
        holder.itemView.findViewById(R.id.ll_shu_shouhuo).setVisibility("吨".equals(unit) || "方".equals(unit) ? View.GONE : View.VISIBLE);
        holder.itemView.findViewById(R.id.ll_tang).setVisibility(1 == item.getIsManyTime() ? View.VISIBLE : View.GONE);

        List<String> pics = paths(item);
        List<String> shown = new ArrayList<>();
        for (String pic : pics) {
            shown.add(PIC_HOST + pic);
        }
        // One extra trailing entry makes the grid one cell longer than the picture list. With two
        // pictures, the cell at position 2 is the add cell.
        shown.add("zhanwei");
        RecyclerView rvPics = holder.itemView.findViewById(R.id.rv_huidan_sh);
        rvPics.setLayoutManager(new GridLayoutManager(context, 3));
        LookShipperImageAdapter picAdapter = new LookShipperImageAdapter(context, shown);
        picAdapter.setItemListener(new LookShipperImageAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (onItemClickListener == null) {
                    return;
                }
                // A pos equal to pics.size() is the trailing cell. Smaller positions index the
                // relative path list, which lines up one to one with shown.
                if (pos == pics.size()) {
                    onItemClickListener.onAddClick();
                } else {
                    onItemClickListener.onReplaceClick(pics.get(pos));
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });
        rvPics.setAdapter(picAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Turns a list of vehicle JSON records into RecyclerView rows that show a composed description,
 * mileage line, location, price and picture. Each row sends taps out through two optional
 * listeners, and each of them gets the record's truckId as a string. The row body goes to the
 * click listener. The state and edit buttons go to the update listener along with an action
 * keyword. Nothing is displayed until setList supplies data, because getItemCount reports zero
 * while the list is null.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.Contents;

import java.util.List;

public class MyShowAdapter extends RecyclerView.Adapter<MyShowAdapter.MyShowViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Left null, the state and edit buttons do nothing when tapped.
     */
    OnItemUpdateListener onItemUpdateListener;
    /**
     * Held by reference; setList only swaps it, so callers must refresh the adapter themselves
     * afterwards.
     */
    private List<JSONObject> list;

    public void setList(List<JSONObject> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myshow, parent, false);
        return new MyShowViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final MyShowViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Separators are kept even when a field is missing, so brand "X", no driveForm and
        // emission "2.0" give "X  2.0".
        String brand2 = StringUtils.isNotEmpty(list.get(position).getString("brand")) ? list.get(position).getString("brand") : "";
        String withBrand = brand2 + " ";
        String sclx = StringUtils.isNotEmpty(list.get(position).getString("driveForm")) ? list.get(position).getString("driveForm") : "";
        String withDriveForm = withBrand + sclx + " ";
        String pl = StringUtils.isNotEmpty(list.get(position).getString("emission")) ? list.get(position).getString("emission") : "";
        String desc = withDriveForm + pl;
        holder.item_old_car_desc.setText(desc);
        // Mileage gets its unit suffix only when present, so truckage "A" and mileage "3.5" give
        // "A 3.5万公里", and a missing mileage leaves "A ".
        String truckage2 = StringUtils.isNotEmpty(list.get(position).getString("truckage")) ? list.get(position).getString("truckage") : "";
        String mileage = "";
        String withTruckage = truckage2 + " ";
        if (StringUtils.isNotEmpty(list.get(position).getString("mileage"))) {
            mileage = list.get(position).getString("mileage") + "万公里";
        }
        String desc2 = withTruckage + mileage;
        holder.item_old_car_desc2.setText(desc2);
        // A missing key becomes an empty id; provinceId goes through getIntValue while city and
        // district are read as strings, and all three are passed to Contents.getNamebyid for the
        // shown text.
        String provinceId = list.get(position).get("provinceId") == null ? "" : String.valueOf(list.get(position).getIntValue("provinceId"));
        String cityId = list.get(position).get("cityId") == null ? "" : String.valueOf(list.get(position).getString("cityId"));
        String districtId = list.get(position).get("districtId") == null ? "" : String.valueOf(list.get(position).getString("districtId"));
        holder.item_old_car_address.setText(Contents.getNamebyid(provinceId, cityId, districtId));
        // Any carState other than 1 or 0 leaves the label the recycled holder already carried.
        if (list.get(position).getIntValue("carState") == 1) {
            holder.tv_xiajia.setText("上架");
        } else if (list.get(position).getIntValue("carState") == 0) {
            holder.tv_xiajia.setText("下架");
        }
        String price = "";
        // An absent price shows the negotiable text instead of a number with the suffix.
        if (StringUtils.isNotEmpty(list.get(position).getString("resPrice"))) {
            price = list.get(position).getString("resPrice") + "万元";
        } else {
            price = "价格可议";
        }
        holder.item_old_car_price.setText(price);
        // Both branches are cast to Object so load receives either the picture URL string or the
        // default drawable resource id.
        Glide.with(context)
                .load(StringUtils.isNotEmpty(list.get(position).getString("pic")) ? (Object) list.get(position).getString("pic") : (Object) Integer.valueOf(R.drawable.default_car_img))
                .into(holder.item_old_car_img);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Concatenation makes a missing truckId arrive as the string "null".
                    onItemClickListener.ClickItem(list.get(position).getInteger("truckId") + "");
                }
            }
        });

        holder.tv_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemUpdateListener != null) {

                    // The action is chosen from the button's current label: "shang" when it reads
                    // "上架", otherwise "xia"; no price is sent.
                    if (holder.tv_xiajia.getText().toString().equals("上架")) {
                        onItemUpdateListener.Update(list.get(holder.getAdapterPosition()).getIntValue("truckId") + "", "shang", "");

                    } else {
                        onItemUpdateListener.Update(list.get(position).getIntValue("truckId") + "", "xia", "");
                    }
                }
            }
        });
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemUpdateListener != null) {
                    // Sends the displayed price text trimmed, suffix included, such as "12万元" or
                    // the negotiable text.
                    onItemUpdateListener.Update(list.get(holder.getAdapterPosition()).getIntValue("truckId") + "", "update", holder.item_old_car_price.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before data arrives.
        return list != null ? list.size() : 0;
    }


    /**
     * Looks up each child view once per inflated row so binding does not search the layout again.
     */
    class MyShowViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        ImageView item_old_car_img;
        TextView item_old_car_desc;
        TextView item_old_car_desc2;
        TextView item_old_car_address;
        TextView item_old_car_price;
        LinearLayout lin;
        TextView tv_xiajia;
        TextView tv_update;

        public MyShowViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            item_old_car_img = view.findViewById(R.id.item_old_car_img);
            item_old_car_desc = view.findViewById(R.id.item_old_car_desc);
            item_old_car_desc2 = view.findViewById(R.id.item_old_car_desc2);
            item_old_car_address = view.findViewById(R.id.item_old_car_address);
            item_old_car_price = view.findViewById(R.id.item_old_car_price);
            tv_xiajia = view.findViewById(R.id.tv_xiajia);
            tv_update = view.findViewById(R.id.tv_update);
        }
    }

    public interface OnItemClickListener {
        void ClickItem(String truckId);
    }

    public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }

    /**
     * The action is "shang", "xia" or "update", and only "update" carries a non-empty price.
     */
    public interface OnItemUpdateListener {
        void Update(String truckId, String action, String price);
    }
}

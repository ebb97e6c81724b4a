/*
 * Displays one redeemable item passed in the "data" extra by JifenActivity, without any network
 * request of its own. The item fills the name, name plus specs, price, remaining stock, score
 * cost, and shop name and address; Glide loads the main photo, and the comma-separated detail
 * picture field is split into a list shown by JifendetailAdapter. Stock only changes the redeem
 * button's background; tapping the button shows a fixed toast, and the back image finishes the
 * activity.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.JifendetailAdapter;
import com.weltedor.driver_new_android.shops.bean.JifenBean;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JifendetailActivity extends BaseActivity {
    private TextView tvShopinfo1;

    /**
     * Remaining stock copied from the item; zero selects the yuanjiao_linehui background.
     */
    private int stock;

    @Override
    public int setBaseView() {
        return R.layout.activity_jifendetail;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    private ImageView imgvJifen;
    private TextView tvNameJifen;
    private TextView tvDui;
    private TextView tvCounJifen;
    private TextView tvQuanyi;
    private TextView tvShopinfo;
    private RecyclerView rvjifen;
    private JifendetailAdapter adapter;
    /**
     * Detail image paths, one per adapter row; filled once in onCreate.
     */
    private List<String> list = new ArrayList<>();
    private ImageView imgvBackJifendetail;
    private TextView tvkucun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBackJifendetail = findViewById(R.id.imgv_back_jifendetail);
        imgvJifen = findViewById(R.id.imgv_jifen);
        tvNameJifen = findViewById(R.id.tv_name_jifen);
        tvCounJifen = findViewById(R.id.tv_coun_jifen);
        tvDui = findViewById(R.id.tv_dui);
        tvQuanyi = findViewById(R.id.tv_quanyi);
        tvShopinfo = findViewById(R.id.tv_shopinfo);
        tvShopinfo1 = findViewById(R.id.tv_shopinfo1);
        tvkucun = findViewById(R.id.tv_yu_jifen);
        rvjifen = findViewById(R.id.rv_jifen_detail);
        rvjifen.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JifendetailAdapter();
        rvjifen.setAdapter(adapter);

        // Views are filled only when the Intent carries extras; otherwise the screen keeps its
        // layout defaults, while the back and redeem handlers are still attached below.
        if (getIntent().getExtras() != null) {
            JifenBean.DataBean dataBean = (JifenBean.DataBean) getIntent().getSerializableExtra("data");

            tvNameJifen.setText("" + dataBean.getGoodsName());
            tvQuanyi.setText(dataBean.getGoodsName() + dataBean.getGoodsSpecs());
            // The price text is the raw value followed by the yuan character.
            tvCounJifen.setText(dataBean.getGoodsPrice() + "元");

            stock = dataBean.getGoodsStock();
            // Only the background reflects stock; the button stays clickable at zero.
            if (stock == 0) {
                tvDui.setBackgroundResource(R.drawable.yuanjiao_linehui);
            } else {
                tvDui.setBackgroundResource(R.drawable.btn_gourp_go);
            }
            tvkucun.setText("剩余库存" + stock);
            tvDui.setText(dataBean.getGoodsScore() + "积分兑换");

            tvShopinfo.setText("" + dataBean.getShopName());
            tvShopinfo1.setText("" + dataBean.getShopAddress());

            // The stored photo path is appended to a fixed host prefix, and default_car_img shows
            // while the image loads.
            Glide.with(mContext).load("https://bucket.freight-app.example" + dataBean.getGoodsPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                    .into(imgvJifen);
            String str = dataBean.getGoodsDetailPic().toString().trim();


            // Example: " a.jpg, ,b.jpg " is trimmed and split into three parts; the blank middle
            // part is dropped, leaving [a.jpg, b.jpg].
            if (str.contains(",")) {
                String[] strarry = str.split(",");

                for (int i = 0; i < strarry.length; i++) {
                    if (!TextUtils.isEmpty(strarry[i].trim())) {
                        list.add(strarry[i].trim());
                    }
                }

                adapter.setNewData(list);
            } else {
                // Without a comma, the whole trimmed value becomes the only entry, and a blank
                // value leaves the list empty; setNewData runs in both branches, so the adapter
                // always receives the list.
                if (!TextUtils.isEmpty(str)) {
                    list.add(dataBean.getGoodsDetailPic().trim());
                }
                adapter.setNewData(list);
            }

        }
        imgvBackJifendetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shows the same toast whatever the stock is; no redemption request is made here.
        tvDui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast(JifendetailActivity.this, "加速备货中");
            }
        });
    }
}

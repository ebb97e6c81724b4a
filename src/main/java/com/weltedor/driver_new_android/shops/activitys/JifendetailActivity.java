/*
 * Displays one goods item passed from JifenActivity as the serializable "data" extra: name, specs,
 * price, stock, score, shop name and address, a main image and a vertical list of detail pictures.
 * All views are filled once in onCreate; apart from Glide loading the images, nothing is
 * requested. The exchange button only shows a fixed toast, and stock changes only the button
 * background and the remaining-stock text.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.adapter.JifendetailAdapter;
import com.weltedor.driver_new_android.shops.bean.JifenBean;

import java.util.ArrayList;
import java.util.List;

public class JifendetailActivity extends BaseActivity {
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
    private ImageView backImage;
    private ImageView jifenImage;
    private TextView nameText;
    private TextView countText;
    private TextView rightsText;
    private TextView shopInfoText;
    private TextView shopAddressText;
    private RecyclerView detailRecycler;
    private JifendetailAdapter detailAdapter;
    private TextView exchangeButton;
    private TextView remainText;
    /**
     * Copied from the extra; zero selects the yuanjiao_linehui background, any other value
     * btn_gourp_go.
     */
    private int stock;
    /**
     * Detail picture paths split from goodsDetailPic with blank entries dropped; handed to
     * detailAdapter.
     */
    private List<String> picList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);

        backImage=(ImageView)findViewById(R.id.imgv_back_jifendetail);
        jifenImage=(ImageView)findViewById(R.id.imgv_jifen);
        nameText=(TextView)findViewById(R.id.tv_name_jifen);
        countText=(TextView)findViewById(R.id.tv_coun_jifen);
        exchangeButton=(TextView)findViewById(R.id.tv_dui);
        rightsText=(TextView)findViewById(R.id.tv_quanyi);
        shopInfoText=(TextView)findViewById(R.id.tv_shopinfo);
        shopAddressText=(TextView)findViewById(R.id.tv_shopinfo1);
        remainText=(TextView)findViewById(R.id.tv_yu_jifen);
        detailRecycler=(RecyclerView)findViewById(R.id.rv_jifen_detail);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter=new JifendetailAdapter();
        detailRecycler.setAdapter(detailAdapter);
        // Without extras every view keeps its layout defaults and picList stays empty.
        if(getIntent().getExtras()!=null){
            JifenBean.DataBean data=(JifenBean.DataBean)getIntent().getSerializableExtra("data");

            nameText.setText(""+data.getGoodsName());
            // Name and specs are joined with no separator, e.g. "A" and "B" give "AB".
            rightsText.setText(data.getGoodsName()+data.getGoodsSpecs());
            // The price is shown with a fixed unit suffix appended.
            countText.setText(data.getGoodsPrice()+"元");
            stock= data.getGoodsStock();
            if (stock==0){
                exchangeButton.setBackgroundResource(R.drawable.yuanjiao_linehui);
            }else {
                exchangeButton.setBackgroundResource(R.drawable.btn_gourp_go);
            }
            remainText.setText("剩余库存"+stock);
            exchangeButton.setText(data.getGoodsScore()+"积分兑换");
            shopInfoText.setText(""+data.getShopName());
            shopAddressText.setText(""+data.getShopAddress());
            // The photo path is appended to a fixed image host; the placeholder drawable shows
            // until the image loads.
            Glide.with(mContext).load("https://bucket.shop-api.example"+data.getGoodsPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                    .into(jifenImage);
            // Example: " a.jpg, ,b.jpg " trims to "a.jpg, ,b.jpg", splits into three parts and
            // keeps a.jpg and b.jpg; a value without a comma becomes one entry, or none if it is
            // blank.
            String picStr=data.getGoodsDetailPic().toString().trim();
            if(picStr.contains(",")){
                String[] strs = picStr.split(",");
                for(int i=0;i<strs.length;i++){
                    if(!TextUtils.isEmpty(strs[i].trim())){
                        picList.add(strs[i].trim());
                    }
                }
                detailAdapter.setNewData(picList);
            }else {
                if(!TextUtils.isEmpty(picStr)){
                    // Trimming the raw value again gives the same text as picStr.
                    picList.add(data.getGoodsDetailPic().trim());
                }
                detailAdapter.setNewData(picList);
            }
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The click does the same thing whatever the stock is.
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(JifendetailActivity.this,"加速备货中");
            }
        });

    }
}

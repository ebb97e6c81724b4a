/*
 * Shows a paged list of shop orders for the stored car user, filtered by the state passed to
 * getInstance, with pull-to-refresh and automatic load-more. getlist posts the current page and
 * state, then on success clears the list for page 1 or appends to it, and switches between the
 * list and a no-data label. page is raised before a load-more and lowered again when the request
 * fails or the server returns a non-zero code. Item clicks choose an action from the fragment
 * state and the order state. For state 0 with a non-empty "con" argument, a centered share dialog
 * appears one second after setup.
 */
package com.weltedor.driver_new_android.old.shops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.activity.QuanDetailActivity;
import com.weltedor.driver_new_android.old.pop.DialogPinShare;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.old.shops.NewCar.MaintenanceActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShopDanAdapter;
import com.weltedor.driver_new_android.old.shops.bean.ShopDanBean;
import com.weltedor.driver_new_android.old.shops.fragments.base.BaseLazyFragment;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopListFragment extends BaseLazyFragment {

    @BindView(R.id.rv_shopfrag)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_shopfrag)
    TwinklingRefreshLayout swipRefresh;
    @BindView(R.id.tv_nodata_dan)
    TextView tvnodata;


    private ShopDanAdapter adapter;

    private DialogPinShare dialogShare;
    private  int page=1;
    /**
     * The same instance is handed to ShopDanAdapter, so it is changed in place and then
     * notifyDataSetChanged is called; replacing it would leave the adapter on the old list.
     */
    private final List<ShopDanBean.DataBean> list=new ArrayList<>();

    private int state;
    /**
     * Read from the "con" argument; it is only checked for emptiness to decide whether to show the
     * delayed dialog.
     */
    private String con="";

    public static ShopListFragment getInstance(int state,String id){
        ShopListFragment fragment=new ShopListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("order_state",state);
        bundle.putString("con",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main looper. Message 1 shows the dialog, and the mRecyclerView null check skips
     * it once the views have been unbound.
     */
    private final Handler handler= new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1==msg.what&&mRecyclerView!=null){
                show();
            }
        }
    };

    /**
     * Any dialog already showing is dismissed first, so only one remains on screen. Showing the
     * new one is posted to the recycler view so it runs after the view's pending UI work.
     */
    private void show(){
        if (dialogShare!=null&&dialogShare.isShowing()){

            dialogShare.dismiss();
        }

        dialogShare  = new DialogPinShare(mContext, value -> {});



        mRecyclerView.post(()->{

            dialogShare.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        });




    }

    @Override
    protected void initView() {


        state=getArguments().getInt("order_state");
        con=getArguments().getString("con");

        adapter=new ShopDanAdapter(mContext,list,state);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // With auto load-more, onLoadMore fires as the user nears the bottom without a pull
        // gesture.
        swipRefresh.setAutoLoadMore(true);
        swipRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes getlist clear the list before adding the response.
                page=1;
                getlist();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; getlist undoes it if the page cannot be used.
                page++;
                getlist();

            }
        });
        // i is the position in list. Only the row body and the share button are handled.
        adapter.setOnItemClickListener((view, i) -> {
            switch (view.getId()) {
                case R.id.rl_dan:
                    // For state 3 the detail id is a fixed prefix plus plate and user id; for
                    // example, plate "A123" and user 42 give the prefix followed by "-A123-42".
                    if (3==state){
                        // 爱车的
                        startActivity(new Intent(mContext, QuanDetailActivity.class).putExtra("isPindan",2).putExtra("quanId","luluying:shop-newCar"+"-"+list.get(i).getCarPlateNumber()+"-"+list.get(i).getUserId()).putExtra("name","商户："+list.get(i).getShopName()).putExtra("carNumber",""+list.get(i).getCarPlateNumber()));
                    }else {
                        // Otherwise order state 1 opens the detail screen by order number, order
                        // state 2 only shows a toast, and any other value does nothing.
                        if (1==list.get(i).getOrderState()){
                            startActivity(new Intent(mContext, QuanDetailActivity.class).putExtra("isPindan",1).putExtra("quanId",list.get(i).getOrderNum()).putExtra("name",list.get(i).getShopName()));
                        }else if (2==list.get(i).getOrderState()){
                            ToastUtils.showShortToast(mContext,"您已核销");
                        }
                    }

                    break;

                case R.id.tv_share_shop:
                    // State 3 opens the maintenance screen for the row's user and plate. Other
                    // states join joinNum, goodsId, the stored name and the trimmed picUrl with
                    // "-", encrypt the result with AESUtils' fixed key and IV, and wrap it in
                    // share text.
                    if (3==state){

                        startActivity(new Intent(mContext, MaintenanceActivity.class).putExtra("id",""+list.get(i).getUserId()).putExtra("carPlateNumber",""+list.get(i).getCarPlateNumber()));
                    }else {
                        String  shop=list.get(i).getJoinNum()+"-"+list.get(i).getGoodsId()+"-"+SharedPreferenceUtils.getString("name")+"-"+list.get(i).getPicUrl().trim();
                        share("【路路盈】"+ AESUtils.encrypt(AESUtils.KEY,AESUtils.IV_STRING,shop)+"「"+list.get(i).getGoodsName()+"」复制整条消息打开APP");
                    }
                    break;
            }
        });

        // Sends message 1 to the handler after 1000 ms, which calls show.
        if (state==0&&!TextUtils.isEmpty(con)){
            handler.sendEmptyMessageDelayed(1,1000);
        }


    }

    /**
     * Requests 10 rows per page for the current page and state, using the car user id stored in
     * shared preferences.
     */
    private void getlist(){
        OkHttpUtils.post()
                .url(Contents.SHOP_DAN)
                .addParams("pageNum",""+page)
                .addParams("limit","10")
                .addParams("orderState",state+"")
                .addParams("userId",SharedPreferenceUtils.getString("caruserid")+"")

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
                // Only pages above 1 are rolled back, so page never drops below 1. The null check
                // covers callbacks that arrive after the views were unbound.
                if (page>1){
                    page--;
                }
                if (swipRefresh!=null){
                    swipRefresh.finishLoadmore();
                    swipRefresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                if (swipRefresh!=null){
                    swipRefresh.finishLoadmore();
                    swipRefresh.finishRefreshing();
                }
                try {
                    // A parse failure is caught and printed, and the list stays as it was.
                    ShopDanBean bean=new Gson().fromJson(s, ShopDanBean.class);
                    if (bean.getCode()==0){

                        if (page==1){
                            list.clear();
                        }
                        list.addAll(bean.getData());

                        // Checks the accumulated list rather than this page, so an empty later
                        // page keeps the existing rows visible.
                        if (list.size()==0){
                            mRecyclerView.setVisibility(View.GONE);
                            tvnodata.setVisibility(View.VISIBLE);
                        }else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tvnodata.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShortToast(mContext,""+bean.getMessage());
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again.
                        if (page>1){
                            page--;
                        }
                    }
                }catch (Exception e){

                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    protected void initData() {

        // Runs the first request with page still at its initial value of 1.
        getlist();
    }



    @Override
    protected int initLayout() {
        return R.layout.fragment_shoplist;
    }

    @Override
    protected void initLazyData() {

    }

    private void share(String con){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not stay on screen after the fragment is destroyed.
        if (dialogShare!=null&&dialogShare.isShowing()){
            dialogShare.dismiss();
        }
    }
}

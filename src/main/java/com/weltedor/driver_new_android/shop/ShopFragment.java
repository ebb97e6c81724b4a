/*
 * Builds a shop home screen as one vertical list of used-car records placed between a header and a
 * footer. The header holds a four-column grid of category entries with ETC and more-used-cars
 * buttons, and the footer holds a two-column grid of new cars with its own more button. initView
 * wires these views, then starts two independent POST requests, one per list, whose callbacks
 * refill list or list_new and refresh the matching adapter. Clicks from all three adapters and
 * from the header and footer buttons come back to this fragment, which maps each to an activity to
 * open, reading record ids from the two lists by position.
 */
package com.weltedor.driver_new_android.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.common.CommonData;
import com.weltedor.driver_new_android.model.home.NewCarListBean;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.shops.NewCar.NewCarListActivity;
import com.weltedor.driver_new_android.old.shops.ShopHomeFooterViewHolder;
import com.weltedor.driver_new_android.shops.ShopHomeHeaderViewHolder;
import com.weltedor.driver_new_android.shops.UserdCar.BaoxianActivity;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.shops.UserdCar.OldCarDetailActivity;
import com.weltedor.driver_new_android.shops.UserdCar.UserdCarActivity;
import com.weltedor.driver_new_android.old.shops.activitys.PartsActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelHomeActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShopHomeClassifyAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopNewCarAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Used-car records from the last successful gettuijian response; onItemClick reads car ids
     * from it by position.
     */
    private List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * New-car entries from the last successful getNewCar response; onItemClick reads goods ids
     * from it by position.
     */
    private List<NewCarListBean.DataBean> list_new = new ArrayList<>();
    private RecyclerView                  mRecyclerView;
    private ShopHomeHeaderViewHolder      mHeaderViewHolder;
    private ShopHomeFooterViewHolder      mFooterViewHolder;
    private ShopHomeClassifyAdapter       mClassifyAdapter;
    private ShopOldCarAdapter             mAdapter;

    private ShopNewCarAdapter            mNewCarAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_shop, container, false);
        mRecyclerView = v.findViewById(R.id.shop_home_recycler_view);
        // Runs after mRecyclerView is found, because initView sets its layout manager and adapter.
        initView();
        return v;
    }

    private void initView() {
        mHeaderViewHolder = new ShopHomeHeaderViewHolder(getActivity());
        mFooterViewHolder = new ShopHomeFooterViewHolder(getActivity());

        mClassifyAdapter = new ShopHomeClassifyAdapter();
        mClassifyAdapter.setOnItemClickListener(this);
        // Category entries are laid out four per row.
        mHeaderViewHolder.mHeaderClassifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHeaderViewHolder.mHeaderClassifyRecyclerView.setAdapter(mClassifyAdapter);
        mHeaderViewHolder.mHeaderEtcImg.setOnClickListener(this);
        mHeaderViewHolder.mHeaderMoreEtcBut.setOnClickListener(this);
        mHeaderViewHolder.mHeaderMoreOldCarBut.setOnClickListener(this);
        mFooterViewHolder.mFooterMoreNewCarBut.setOnClickListener(this);

        //二手车
        mAdapter = new ShopOldCarAdapter("1");
        // The header and footer become rows of the used-car list, so the whole screen scrolls as a
        // single list.
        mAdapter.addHeaderView(mHeaderViewHolder.getRootView());
        mAdapter.addFooterView(mFooterViewHolder.getView());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        //中价车
        mNewCarAdapter = new ShopNewCarAdapter();
        mNewCarAdapter.setOnItemClickListener(this);
        // Two columns, so a full response of four new cars fills two rows of two.
        mFooterViewHolder.mFooterNewCarRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFooterViewHolder.mFooterNewCarRecyclerView.setAdapter(mNewCarAdapter);

        //设置商城分类功能列表
        mClassifyAdapter.setNewData(CommonData.shopHomeClassifyList());
        // The two requests run independently, and either may finish first, since each fills only
        // its own list and adapter.
        gettuijian();

        getNewCar();
    }

    /**
     * Requests the first page of new cars, at most four, filtered by auditState 1, and shows them
     * in the footer grid.
     */
    private void getNewCar(){
//获得新车推荐

        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sShopGoods/getShopGoodsListBy")
                .addParams("pageNum", "1")
                .addParams("limit", "4")
                .addParams("auditState", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown, and list_new keeps whatever it held
                // before.
                ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NewCarListBean bean = new Gson().fromJson(response, NewCarListBean.class);
                    // A code of 0 counts as success, and any other code shows the server's message
                    // without touching the grid.
                    if (bean.getCode() == 0) {
                        // Clearing before addAll replaces the old entries, so a repeated call does
                        // not append duplicates.
                        list_new.clear();
                        list_new.addAll(bean.getData());
                        mNewCarAdapter.setNewData(list_new);
                    } else {
                        ToastUtils.showShortToast(getContext(), bean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is logged and shown to the user, and the grid is redrawn.
                    e.printStackTrace();
                    // The grid is redrawn because list_new may already have been cleared before
                    // the failure.
                    mNewCarAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
                }
            }
        });
    }


    /**
     * Requests the first page of used cars, at most four, with auditState 1 and saleState 1, and
     * shows them as the main list rows; this endpoint pages with pageIndex rather than pageNum.
     */
    public void gettuijian(){
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sSecondhandCar/getList")
                .addParams("pageIndex", "1")
                .addParams("limit", "4")
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ListCarBean bean = new Gson().fromJson(response, ListCarBean.class);
                    if (bean.getCode() == 0) {
                        // If the parsed result has no records, addAll throws after the clear and
                        // the catch below reports it.
                        list.clear();
                        // Records are nested under result, then data, then records in the
                        // response.
                        list.addAll(bean.getResult().getData().getRecords());
                        mAdapter.setNewData(list);
                    } else {
                        ToastUtils.showShortToast(getContext(), bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The list is redrawn because list may already be empty after the clear above.
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(getContext(), R.string.wangluoyichang);
                }
            }
        });
    }


    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves all three adapters, so the adapter's class decides which list the
        // position indexes into.
        if (adapter instanceof ShopOldCarAdapter) {
            // The id is joined to an empty string to pass it as a String extra, so carId 42
            // becomes "42".
            startActivity(new Intent(getContext(), OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId()+""));
        } else if (adapter instanceof ShopNewCarAdapter) {
            startActivity(new Intent(getContext(), NewCarDetailActivity.class).putExtra("id", list_new.get(position).getGoodsId()+""));
        } else if (adapter instanceof ShopHomeClassifyAdapter) {
            // A type with no matching case falls through the switch and the click does nothing.
            switch (mClassifyAdapter.getData().get(position).type) {
                case 0:
                    //加油
                    startActivity(new Intent(getActivity(), RefuelHomeActivity.class));
                    break;
                case 1:
                    //办理etc
                    try {
                        startActivity(new Intent(getActivity(),
                                WebBaoxianActivity.class).putExtra("url",
                                "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14"));
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    //办理保险
                    startActivity(new Intent(getActivity(), BaoxianActivity.class));
                    break;
                case 3:
                    //中价车
                     startActivity(new Intent(getActivity(),NewCarListActivity.class));
                    break;
                case 4:
                    //二手车
                    startActivity(new Intent(getActivity(), UserdCarActivity.class));
                    break;
                case 6:
                    //汽车配件
                    startActivity(new Intent(getActivity(), PartsActivity.class));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id because the header and footer buttons all share this one listener.
        switch (v.getId()) {
            case R.id.shop_home_header_etc_img:
            // The ETC image and the ETC more button share a case, so both open the same web page.
            case R.id.shop_home_header_more_etc_but:
                try {
                    startActivity(new Intent(getActivity(),
                            WebBaoxianActivity.class).putExtra("url",
                            "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14"));
                } catch (Exception e) {
                }
                break;
            case R.id.shop_home_header_more_old_car_but:    //二手车更多
                startActivity(new Intent(getActivity(), UserdCarActivity.class));
                break;
            // Opens the full new-car list, the same screen as category type 3.
            case R.id.shop_home_footer_more_new_car_but:
                //新车更多
                startActivity(new Intent(getActivity(), NewCarListActivity.class));

                break;


        }
    }
}

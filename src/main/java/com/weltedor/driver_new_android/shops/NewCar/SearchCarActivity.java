/*
 * Offers two three-column grids of vehicle categories: a fixed set of five usage types built in
 * onCreate and a segment list fetched from the dictionary service with type marketSegmentKey. Both
 * adapters keep references to the two list fields, so the code changes those lists in place and
 * then notifies the adapter. A tap in either grid clears every check flag in both lists, marks the
 * tapped item, redraws both grids and opens ChexiActivity. The item's name is passed as "chexing"
 * from the usage grid or as "xifen" from the segment grid.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.shops.NewCar.SearchCarAdapter;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCarActivity extends BaseActivity {
    private SearchCarAdapter searchCarAdapter;//用途
    /**
     * Shows list, the server-loaded segments.
     */
    private SearchCarAdapter searchCarYijianAdapter;
    private RecyclerView rvYongtu;
    private RecyclerView rvYijian;
    /**
     * Filled only by getYongtu; it stays empty until that reply arrives, and stays empty if the
     * request fails.
     */
    private List<YongtuBean.SDicListBean> list=new ArrayList<>();
    private List<YongtuBean.SDicListBean> list_type=new ArrayList<>();
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "找车";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_search_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvYongtu=(RecyclerView) findViewById(R.id.rv_yongtu);
        rvYijian=(RecyclerView)findViewById(R.id.rv_yijian);
        rvYijian.setLayoutManager(new GridLayoutManager(SearchCarActivity.this,3));
        rvYongtu.setLayoutManager(new GridLayoutManager(SearchCarActivity.this,3));
        searchCarAdapter = new SearchCarAdapter(SearchCarActivity.this,list_type);
        searchCarYijianAdapter= new SearchCarAdapter(SearchCarActivity.this,list);
        rvYongtu.setAdapter(searchCarAdapter);
        rvYijian.setAdapter(searchCarYijianAdapter);
        // These five names are the whole content of the usage grid; nothing loads it from the
        // server.
        list_type.clear();
        list_type.add(new YongtuBean.SDicListBean("牵引车"));
        list_type.add(new YongtuBean.SDicListBean("载货车"));
        list_type.add(new YongtuBean.SDicListBean("自卸车"));
        list_type.add(new YongtuBean.SDicListBean("挂车"));
        list_type.add(new YongtuBean.SDicListBean("其他"));
        searchCarAdapter.notifyDataSetChanged();
        searchCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing both lists keeps at most one item marked across the two grids.
                for(int i=0;i<list.size();i++){
                    list.get(i).setIsCheck(0);
                }
                for (int i=0;i<list_type.size();i++){
                    list_type.get(i).setIsCheck(0);
                }
                // position is the one the adapter captured when it bound the tapped cell.
                list_type.get(position).setIsCheck(1);
                searchCarAdapter.notifyDataSetChanged();
                searchCarYijianAdapter.notifyDataSetChanged();
                // Only the usage name is sent, under "chexing"; the segment grid sends "xifen"
                // instead, so ChexiActivity receives one of the two keys.
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class)
                        .putExtra("chexing",""+list_type.get(position).getName()));
            }
        });
        searchCarYijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for(int i=0;i<list_type.size();i++){
                    list_type.get(i).setIsCheck(0);
                }
                for (int i=0;i<list.size();i++){
                    list.get(i).setIsCheck(0);
                }
                list.get(position).setIsCheck(1);
                searchCarYijianAdapter.notifyDataSetChanged();
                searchCarAdapter.notifyDataSetChanged();
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class)
                        .putExtra("xifen",""+list.get(position).getName()));
            }
        });
        getYongtu();
    }
    /**
     * 字典查询
     * */
    private void getYongtu(){
        // Loads the segment names; onCreate is the only caller, so this runs once per screen.
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type","marketSegmentKey")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    Gson gson = new Gson();
                    YongtuBean DicListResponse = gson.fromJson(response, YongtuBean.class);
                    // On code 0 the list is replaced wholesale; otherwise the grid keeps what it
                    // had and a retry toast appears.
                    if (DicListResponse.getCode() == 0) {
                        list.clear();
                        list.addAll(DicListResponse.getsDicList());
                        searchCarYijianAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    // A reply that fails to parse still notifies the adapter and shows the same
                    // retry toast.
                    e.printStackTrace();
                    searchCarYijianAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, "请稍后重试");
                }

            }
        });
    }
}

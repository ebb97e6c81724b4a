/*
 * Shows two three-column grids of options and opens ChexiActivity with the name of the tapped
 * option. The upper grid gets five fixed entries built in onCreate. The lower grid starts empty
 * and is filled when the getYongtu POST returns. Both adapters read this activity's own lists
 * directly, so the code changes list and list_type in place and then calls notifyDataSetChanged
 * instead of handing new lists over. A tap in either grid clears the isCheck flag in both lists
 * and then marks the tapped entry, so afterwards only that entry is highlighted across both grids.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCarActivity extends BaseActivity {


    private RecyclerView rvYongtu,rvYijian;
    /**
     * Backing list of the lower grid. The adapter holds this same instance, so getYongtu's
     * response clears and refills it in place rather than replacing it.
     */
    private List<YongtuBean.SDicListBean> list=new ArrayList<>();
    /**
     * Backing list of the upper grid, filled with fixed entries in onCreate.
     */
    private List<YongtuBean.SDicListBean> list_type=new ArrayList<>();
    private SearchCarAdapter searchCarAdapter,searchCarYijianAdapter;
    @Override
    public int setBaseView() {
        return R.layout.activity_search_car;
    }

    @Override
    public String setTitleText() {
        return "找车";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvYongtu=findViewById(R.id.rv_yongtu);
        rvYijian=findViewById(R.id.rv_yijian);
        rvYijian.setLayoutManager(new GridLayoutManager(this, 3));
        rvYongtu.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapters are attached while both lists are still empty; the later
        // notifyDataSetChanged calls are what make the entries appear.
        searchCarAdapter=new SearchCarAdapter(this,list_type);
        searchCarYijianAdapter=new SearchCarAdapter(this,list);
        rvYongtu.setAdapter(searchCarAdapter);
        rvYijian.setAdapter(searchCarYijianAdapter);
        // The list is cleared first, so it holds exactly the five entries added below.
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
                // Both lists are reset, not only the tapped one, so a selection made earlier in
                // the other grid is dropped too; both adapters are then refreshed.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsCheck(0);
                }
                for (int i = 0; i <list_type.size() ; i++) {
                    list_type.get(i).setIsCheck(0);
                }
                list_type.get(position).setIsCheck(1);
                searchCarAdapter.notifyDataSetChanged();
                searchCarYijianAdapter.notifyDataSetChanged();
                // The upper grid sends its name under the extra "chexing" and the lower grid under
                // "xifen", so the two grids differ only in which key carries the name.
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class).putExtra("chexing",list_type.get(position).getName()+""));

            }
        });
        searchCarYijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < list_type.size(); i++) {
                    list_type.get(i).setIsCheck(0);
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsCheck(0);
                }
                list.get(position).setIsCheck(1);
                searchCarYijianAdapter.notifyDataSetChanged();
                searchCarAdapter.notifyDataSetChanged();
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class).putExtra("xifen",list.get(position).getName()+""));


            }
        });
        // Called after both listeners are set; until the response arrives, the lower grid shows
        // nothing.
        getYongtu();
    }
    private void getYongtu() {
        // Posts type=marketSegmentKey to Contents.PEIZHI; the response rebuilds the lower grid's
        // list.
        OkHttpUtils.post().url(Contents.PEIZHI)
               .addParams("type","marketSegmentKey")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress HUD is hidden on both outcomes, although this method does not show
                // it itself.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();

                try {
                    YongtuBean yongtuBean=new Gson().fromJson(response,YongtuBean.class);
                    // Only code 0 replaces the list; any other code keeps the previous entries and
                    // shows a retry toast.
                    if (yongtuBean.getCode()==0){
                        list.clear();
                        list.addAll(yongtuBean.getsDicList());
                        searchCarYijianAdapter.notifyDataSetChanged();

                    }else {
                        ToastUtils.showShortToast(mContext,"请稍后重试");
                    }

                }catch (Exception e){
                    // A parse failure lands here, as does a null response body or a null sDicList
                    // passed to addAll. The list may already have been cleared at that point, so
                    // the adapter is refreshed before the toast.
                    e.printStackTrace();
                    searchCarYijianAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext,"请稍后重试");
                }
            }
        });
    }
}

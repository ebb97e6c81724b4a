/*
 * Shows two three-column grids of tappable labels: a fixed set of five vehicle categories, and a
 * list of market segments loaded from the server. Each adapter keeps a reference to one of the
 * activity's lists, so the code changes those lists in place and then calls notifyDataSetChanged
 * to redraw. A tap in either grid clears the check flag in both lists and marks only the tapped
 * item. It then opens ChexiActivity, passing the item name as the extra "chexing" for a category
 * or "xifen" for a segment. getYongtu runs last in onCreate, after both adapters are attached, so
 * its response fills a list that is already on screen.
 */
package com.weltedor.driver_new_android.views.NewCar;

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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCarActivity extends BaseActivity {

    private  RecyclerView rvYongtu,rvYijian;
    /**
     * Holds the segments fetched by getYongtu and is shown in rvYijian; list_type holds the fixed
     * categories and is shown in rvYongtu.
     */
    private List<YongtuBean.SDicListBean> list=new ArrayList<>();
    private List<YongtuBean.SDicListBean> list_type=new ArrayList<>();
    private SearchCarAdapter searchCarAdapter, searchCarYijianAdapter;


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
        rvYijian.setLayoutManager(new GridLayoutManager(SearchCarActivity.this,3));
        rvYongtu.setLayoutManager(new GridLayoutManager(SearchCarActivity.this,3));
        // Both adapters keep these list references, so the lists must be cleared and refilled
        // rather than reassigned, or the grids would keep drawing the old objects.
        searchCarAdapter=new SearchCarAdapter(this,list_type);
        searchCarYijianAdapter=new SearchCarAdapter(this,list);
        rvYongtu.setAdapter(searchCarAdapter);
        rvYijian.setAdapter(searchCarYijianAdapter);

        list_type.clear();
        list_type.add(new YongtuBean.SDicListBean("牵引车"));
        list_type.add(new YongtuBean.SDicListBean("载货车"));
        list_type.add(new YongtuBean.SDicListBean("自卸车"));
        list_type.add(new YongtuBean.SDicListBean("挂车"));
        list_type.add(new YongtuBean.SDicListBean("其他"));

        // Needed because the categories were added after setAdapter; without it the grid could
        // stay empty until the next layout change.
        searchCarAdapter.notifyDataSetChanged();
        searchCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing both lists keeps at most one item checked across both grids. For
                // example, if segment 0 is checked and category 2 is tapped, segment 0 becomes 0
                // and category 2 becomes 1.
                for (int i=0;i<list.size();i++){
                    list.get(i).setIsCheck(0);
                }
                for (int i=0;i<list_type.size();i++){
                    list_type.get(i).setIsCheck(0);
                }
                list_type.get(position).setIsCheck(1);
                searchCarAdapter.notifyDataSetChanged();
                searchCarYijianAdapter.notifyDataSetChanged();
                // Concatenating with the empty string turns a null name into the text "null"
                // rather than passing null.
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class).putExtra("chexing",""+list_type.get(position).getName()));
            }
        });

        searchCarYijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i=0;i<list_type.size();i++){
                    list_type.get(i).setIsCheck(0);
                }
                for (int i=0;i<list.size();i++){
                    list.get(i).setIsCheck(0);
                }
                // Both adapters are notified because the loops above may have unchecked items in
                // either grid.
                list.get(position).setIsCheck(1);
                searchCarYijianAdapter.notifyDataSetChanged();
                searchCarAdapter.notifyDataSetChanged();
                startActivity(new Intent(SearchCarActivity.this,ChexiActivity.class).putExtra("xifen",""+list.get(position).getName()));
            }
        });

        getYongtu();
    }
    /**
     * Posts type=marketSegmentKey to the dictionary endpoint. On a network error it hides the
     * shared progress HUD and shows the network toast, and the segment grid keeps whatever it
     * already showed.
     */
    private void getYongtu() {
        OkHttpUtils.post()
                .url("https://mall.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type", "marketSegmentKey")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            Gson gson = new Gson();
                            YongtuBean yongtuBean = gson.fromJson(response, YongtuBean.class);
                            int code = yongtuBean.getCode();
                            // Only code 0 replaces the list. Any other code keeps the previous
                            // contents and shows a retry toast, as does a parse exception.
                            if (code == 0) {
                                list.clear();
                                list.addAll(yongtuBean.getsDicList());
                                searchCarYijianAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShortToast(mContext, "请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a parse failure the list is unchanged, so this refresh redraws
                            // the previous contents.
                            searchCarYijianAdapter.notifyDataSetChanged();
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }
                    }
                });

    }
}

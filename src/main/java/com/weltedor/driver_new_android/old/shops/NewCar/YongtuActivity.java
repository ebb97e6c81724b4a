/*
 * Shows a list of vehicle-use categories loaded from the server and hands the tapped one back to
 * the launching screen. onCreate attaches YongtuAdapter to the shared list field and then calls
 * getYongtu. getYongtu posts a request with type marketSegmentKey; when the response code is 0, it
 * replaces the list contents in place and notifies the adapter. A tap puts the item's name and id
 * into the result Intent with result code 332 and finishes, so the caller must check for 332.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择车辆用途
 */

public class YongtuActivity extends BaseActivity {

    private RecyclerView rvYongtu;
    /**
     * The adapter shares this same object, so it is only cleared and refilled, never reassigned; a
     * new list would leave the adapter showing stale items.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();
    private YongtuAdapter yongtuAdapter;
    /**
     * parentName and id hold only the most recently tapped entry and exist just to fill the result
     * Intent.
     */
    private String parentName = "";
    private Integer id;

    @Override
    public int setBaseView() {
        return R.layout.activity_yongtu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvYongtu = (RecyclerView) findViewById(R.id.rv_yongyu);
        rvYongtu.setLayoutManager(new LinearLayoutManager(this));
        // Passing the activity's own list is what lets getYongtu refresh the rows with clear,
        // addAll and notifyDataSetChanged.
        yongtuAdapter = new YongtuAdapter(list, this);
        rvYongtu.setAdapter(yongtuAdapter);
        yongtuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                parentName = list.get(position).getName();
                id = list.get(position).getId();

                Intent intent = new Intent();
                intent.putExtra("name", parentName);
                intent.putExtra("id", id);
                // The launching activity tests for result code 332. The extras are "name" as a
                // String and "id" as an Integer.
                setResult(332, intent);
                finish();
            }
        });
        getYongtu();
    }

    @Override
    public String setTitleText() {
        return "选择类别";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * 获取用途类别数据
     */
    private void getYongtu() {
        // Both callbacks hide this overlay, so a failed request and an answered request both
        // dismiss it.
        MyApplication.mSVProgressHUDShow(this, "加载中");
        OkHttpUtils.post().url(Contents.PEIZHI).addParams("type", "marketSegmentKey").build()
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
                            YongtuBean carBean = new Gson().fromJson(response, YongtuBean.class);

                            // Only code 0 replaces the rows; any other code keeps the previous
                            // items and shows a retry toast.
                            if (carBean.getCode() == 0) {
                                list.clear();
                                list.addAll(carBean.getsDicList());

                                yongtuAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showShortToast(mContext, "请稍后重试");
                            }

                        } catch (Exception e) {
                            // Reached on bad JSON, or when addAll gets a null list after clear has
                            // already emptied the rows; notifying the adapter keeps the display in
                            // step with the possibly emptied list.
                            e.printStackTrace();
                            yongtuAdapter.notifyDataSetChanged();
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }

                    }
                });
    }


}

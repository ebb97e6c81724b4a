/*
 * Lets the user pick one category from a server-fetched list and returns it to the calling screen.
 * onCreate wires the adapter to the shared list and then calls getYongtu, which posts
 * type=marketSegmentKey. A successful reply refills that same list in place and refreshes the
 * adapter. Tapping a row puts the entry's name and id into the result intent with result code 332
 * and closes the screen.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class YongtuActivity extends BaseActivity {
    private RecyclerView rvYongtu;
    private YongtuAdapter yongtuAdapter;
    /**
     * The adapter keeps this same list instance, so updates must go through clear/addAll on it
     * followed by a notify call; assigning a new list would leave the adapter showing the old one.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();
    private String parentName = "";
    private Integer id;

    @Override
    public int setBaseView() {
        return R.layout.activity_yongtu;
    }

    @Override
    public String setTitleText() {
        return "选择类别";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvYongtu = findViewById(R.id.rv_yongyu);

        rvYongtu.setLayoutManager(new LinearLayoutManager(this));
        yongtuAdapter = new YongtuAdapter(list, YongtuActivity.this);
        rvYongtu.setAdapter(yongtuAdapter);
        // The listener is set before the first load, so rows are tappable as soon as they appear.
        yongtuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               parentName = list.get(position).getName();
               id = list.get(position).getId();
               Intent intent=new Intent();
               intent.putExtra("name",parentName);
               intent.putExtra("id",id);
               // The caller's onActivityResult must test for result code 332 to receive the "name"
               // and "id" extras.
               setResult(332,intent);
               finish();
            }
        });
        // Called after the adapter is attached so the response can update it directly.
        getYongtu();
    }

    private void getYongtu() {
        MyApplication.mSVProgressHUDShow(YongtuActivity.this,"加载中");
        OkHttpUtils.post().
                url("https://shopping.backend.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type","marketSegmentKey")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    YongtuBean infoBean = new Gson().fromJson(response, YongtuBean.class);
                    // Only code 0 replaces the list contents; any other code leaves the current
                    // rows and shows a retry toast.
                    if (infoBean.getCode() == 0) {
                        list.clear();
                        list.addAll(infoBean.getsDicList());
                        yongtuAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    yongtuAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, "请稍后重试");
                }
            }
        });
    }
}

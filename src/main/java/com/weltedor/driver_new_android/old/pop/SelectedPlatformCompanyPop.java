/*
 * Shows a full-width drop-down list of platform companies and reports the tapped company's id and
 * name. The constructor builds the list and immediately requests the companies over HTTP, so rows
 * arrive asynchronously, possibly after the popup is already shown. Whatever the request outcome,
 * the list starts with a fixed all-outlets entry created from a name alone. Server companies are
 * appended after that entry only on success.
 */
package com.weltedor.driver_new_android.old.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.adapter.PlatformCompanyListAdapter;
import com.weltedor.driver_new_android.old.bean.PlatformCompanyListDataBean;
import com.weltedor.driver_new_android.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选中平台公司Pop
 */
public class SelectedPlatformCompanyPop extends PopupWindow {
    /**
     * Shared between the item click handler and the HTTP callbacks, which replace its data.
     */
    private final PlatformCompanyListAdapter LIST_ADAPTER;

    public interface OnItemSelectedListener {
        void onItemSelected(String companyId, String companyName);
    }

    public SelectedPlatformCompanyPop(Context context, OnItemSelectedListener itemSelectedListener) {
        // The inflated layout becomes the content view; the height wraps the list instead of
        // filling the screen.
        super(LayoutInflater.from(context).inflate(R.layout.pop_zhineng_homefrag, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches don't dismiss, so the layout's empty area is the tap target that closes
        // it.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.pupopWindowAnimation);

        getContentView().findViewById(R.id.empty_zhineng).setOnClickListener(v -> dismiss());

        RecyclerView view = getContentView().findViewById(R.id.rv_zhineng_pop);
        view.setLayoutManager(new LinearLayoutManager(context));
        LIST_ADAPTER = new PlatformCompanyListAdapter();
        view.setAdapter(LIST_ADAPTER);

        LIST_ADAPTER.setOnItemClickListener((adapter, itemView, position) -> {
            // Dismisses before calling back; a null listener just closes the popup, and position 0
            // reports the fixed first entry.
            dismiss();
            if (itemSelectedListener != null) {
                PlatformCompanyListDataBean.DataBean dataBean = LIST_ADAPTER.getData().get(position);
                itemSelectedListener.onItemSelected(dataBean.getId(), dataBean.getName());
            }
        });

        //获取平台公司列表
        getPlatformIds();
    }

    //获取平台公司列表
    private void getPlatformIds() {
        new HttpUtils("https://cargo-api.example:8181/fr-rest/tPlatformSdk/getPlatformIds") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves only the fixed first entry.
                List<PlatformCompanyListDataBean.DataBean> datas = new ArrayList<>();
                datas.add(new PlatformCompanyListDataBean.DataBean("全部网点"));
                LIST_ADAPTER.setNewData(datas);
            }

            @Override
            public void onResponse(String response, int id) {
                List<PlatformCompanyListDataBean.DataBean> datas = new ArrayList<>();
                datas.add(new PlatformCompanyListDataBean.DataBean("全部网点"));

                PlatformCompanyListDataBean companyListDataBean = new Gson().fromJson(response, PlatformCompanyListDataBean.class);
                // A non-zero code keeps just the fixed entry; the server list is appended only
                // when code is 0.
                if (companyListDataBean.getCode() == 0) {
                    datas.addAll(companyListDataBean.getData());
                }
                LIST_ADAPTER.setNewData(datas);
            }
        }.clicent();
    }
}

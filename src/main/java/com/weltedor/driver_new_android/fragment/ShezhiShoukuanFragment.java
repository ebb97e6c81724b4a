/*
 * Shows the driver's current collector setting and lets the driver unbind it or open the setup
 * screen. onCreateView builds the list, registers with the default EventBus and calls getcode2.
 * getcode2 posts the driver id from shared preferences and, on code 0, replaces the list with the
 * single item returned; that item's driverId decides whether the list or the setup button is
 * visible. An unbind click calls delcode, which reloads through getcode2 on success. Any
 * DaiShouEvent also triggers a reload, as long as the registration made in onCreateView has not
 * yet been dropped in onDestroyView.
 */
package com.weltedor.driver_new_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.SheZhiDaiShouRenActivity;
import com.weltedor.driver_new_android.adapter.YunFeiDaiShouListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CollectorBean;
import com.weltedor.driver_new_android.bean.DaiShouListBean;
import com.weltedor.driver_new_android.event.DaiShouEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShezhiShoukuanFragment extends Fragment {

    /**
     * Backing list shared with adapter2. getcode2 leaves it holding one item after each successful
     * load.
     */
    List<CollectorBean.DaishouItem> list2 = new ArrayList<>();
    YunFeiDaiShouListAdapter adapter2;

    RecyclerView daishouRenRv;
    Button yunfenXieyiBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_shezhi_shoukuan, container, false);
        daishouRenRv = (RecyclerView) inflate.findViewById(R.id.daishou_ren_rv);
        yunfenXieyiBtn = (Button) inflate.findViewById(R.id.yunfen_xieyi_btn);

        // Paired with the unregister in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);

        adapter2 = new YunFeiDaiShouListAdapter(getActivity(), list2);
        daishouRenRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        daishouRenRv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a click on the unbind button sends a request; clicks on any other view of
                // the item are ignored.
                if (view.getId() == R.id.item_daishou_jiebang_btn) {
                    // Sends the clicked item's driverId as the collection id, with type "2".
                    delcode("" + list2.get(position).getDriverId(),"2");
                }
            }
        });

        getcode2();

        yunfenXieyiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SheZhiDaiShouRenActivity.class));
            }
        });

        return inflate;
    }

    /**
     * Delivered on the main thread. Each DaiShouEvent posted while this fragment is registered
     * fetches the collector setting again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDaiShouEvent(DaiShouEvent daiShouEvent) {
        getcode2();
    }

    /**
     * Unbinds the given collector for the logged-in driver. Both callbacks hide the progress HUD
     * shown here. A code of 0 triggers a fresh getcode2 rather than editing the list locally.
     */
    private void delcode(String receiverDriverId, String type) {
        MyApplication.mSVProgressHUDShow(getActivity(), "解绑中");
        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/driver/receiverByDriverId") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        getcode2();
                    } else {
                        // On a non-zero code the server's message is shown and the list is left
                        // unchanged.
                        ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing code field is only logged, leaving the screen as
                    // it was.
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("collectionId", receiverDriverId);
        httpUtils.addParam("type", type);
        httpUtils.clicent();
    }

    /**
     * Fetches the driver's collector setting. It shows no HUD of its own, so the hide calls in its
     * callbacks only matter if a HUD was shown elsewhere.
     */
    private void getcode2() {
        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/driver/getsTheSettingsCollector") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        DaiShouListBean daiShouListBean = new Gson().fromJson(response, DaiShouListBean.class);
                        // Clearing before the add keeps the list at one item no matter how often
                        // the reload runs.
                        list2.clear();
                        list2.add(daiShouListBean.getData());

                        // A non-null driverId hides the setup button, shows the list and notifies
                        // the adapter. A null one shows the button and hides the list without
                        // notifying the adapter.
                        if(daiShouListBean.getData().getDriverId()!=null){
                            yunfenXieyiBtn.setVisibility(View.GONE);
                            daishouRenRv.setVisibility(View.VISIBLE);
                            adapter2.notifyDataSetChanged();
                        }else {
                            yunfenXieyiBtn.setVisibility(View.VISIBLE);
                            daishouRenRv.setVisibility(View.GONE);
                        }


                    } else {
                        ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.clicent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView. A recreated view can then
        // register again without EventBus rejecting a duplicate registration.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Searches drivers and fleet captains by phone or name and picks one as the proxy user. The
 * trimmed query goes to searchDriver, whose results fill driverList and a SearchXinxiAdapter, and
 * tapping a row checks it against the self, blacklist and type rules. Without an orderId the
 * choice returns to the caller as a ProxyEvent on the default EventBus and the screen closes. With
 * an orderId, setProxyUser saves the choice on the server for that order. When the "three" extra
 * is true and there is no orderId, selfTextView lets the current driver pick themself.
 */
package com.weltedor.driver_new_android.chedui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.SearchXinxiAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.SearchXinxiEntity;
import com.weltedor.driver_new_android.event.ProxyEvent;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XinxiFeiSetActivity extends BaseActivity {
    private Button searchButton;
    private EditText searchEdit;
    /**
     * This list is shared with the adapter and is cleared and refilled in place, so the adapter
     * created on the first search keeps seeing current data.
     */
    private final List<SearchXinxiEntity.ResultBean.UserListBean> driverList = new ArrayList<>();
    private RecyclerView driverRecycler;
    private SearchXinxiAdapter driverAdapter;
    private TextView selfTextView;
    /**
     * Read from the "three" extra, and false when no extras are passed. When true, the current
     * driver may choose themself.
     */
    private boolean isThreeProxy = false;

    /**
     * Empty means no order, so a pick is returned by event instead of being saved through
     * setProxyUser.
     */
    private String orderId = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_xinxi_fei_set;
    }

    @Override
    public String setTitleText() {
        return "运费代收";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEdit = findViewById(R.id.edt_search_xinxi);
        searchButton = findViewById(R.id.bt_search_xinxi);
        driverRecycler = findViewById(R.id.rv_xinxi_search);
        selfTextView = findViewById(R.id.tv_self_shou);
        driverRecycler.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().getExtras() != null) {
            isThreeProxy = getIntent().getBooleanExtra("three", false);
            // The null check keeps orderId as "" rather than null when the extra is missing, so
            // the orderId request parameter is never null.
            if (getIntent().getStringExtra("orderId") != null)
                orderId = getIntent().getStringExtra("orderId");
        }
        // The self option is shown only when isThreeProxy is true and orderId is empty. Otherwise
        // it keeps the layout's visibility.
        if (TextUtils.isEmpty(orderId) && isThreeProxy)
            selfTextView.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(v -> {
            // Blank or whitespace-only input stops here with a toast, so no request is sent with
            // an empty query.
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "请输入代收人手机号");
                return;
            }
            KeyboardUtils.hideKeyboard(this, searchEdit);
            searchDriver();
        });
        selfTextView.setOnClickListener(v -> {
            //司机自己作为代收人
            String userName = SpUtils.getString("name") + "  " + SpUtils.getString("phone");
            // The own entry carries the stored id and type "1", and its display name is the stored
            // name and phone separated by two spaces.
            EventBus.getDefault().post(new ProxyEvent("" + SpUtils.getString("id"), userName, "1"));
            finish();
        });
    }

    private void searchDriver() {
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tFleetGoods/searchDriverOrCaptain") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                // A network failure hides the list, but driverList keeps the rows from any earlier
                // search.
                driverRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        SearchXinxiEntity resultBean = new Gson().fromJson(response, SearchXinxiEntity.class);
                        // A null result shows the not-found toast and hides the list, leaving
                        // driverList from an earlier search untouched.
                        if (resultBean.getResult() == null || "".equals(resultBean.getResult())) {
                            ToastUtil.showToast(XinxiFeiSetActivity.this, "不存在该车队长或司机");
                            driverRecycler.setVisibility(View.GONE);
                            return;
                        }
                        driverList.clear();
                        // If getUserList returns null, addAll throws and the catch below hides the
                        // list and shows the network error toast.
                        driverList.addAll(resultBean.getResult().getUserList());
                        // An empty list still continues: the adapter is refreshed to show no rows
                        // and the list is made visible, together with the not-found toast.
                        if (driverList.size() == 0)
                            ToastUtil.showToast(XinxiFeiSetActivity.this, "不存在该车队长或司机");
                        // The adapter is created once, on the first successful search. Later
                        // searches only notify it, which works because driverList stays the same
                        // instance.
                        if (driverAdapter == null) {
                            driverAdapter = new SearchXinxiAdapter(driverList, mContext);
                            driverRecycler.setAdapter(driverAdapter);
                        } else {
                            driverAdapter.notifyDataSetChanged();
                        }
                        // The click listener is set again after every search. position indexes
                        // driverList as it stands when the row is tapped.
                        driverAdapter.setOnItemClickListener((view, position) -> {
                            String strDriverId = "" + driverList.get(position).getUserId();
                            // The checks run in order: self (skipped when isThreeProxy is true),
                            // blacklist flag "1", then type "2". The first check that matches
                            // shows a toast and stops.
                            if (!isThreeProxy) {
                                //不是三级代收  不能设置自己代收
                                if (SpUtils.getString("id").equals(strDriverId)) {
                                    ToastUtil.showToast(XinxiFeiSetActivity.this, "不能设置自己为代收人");
                                    return;
                                }
                            }
                            if ("1".equals(driverList.get(position).getIsBlacklist())) {
                                //在黑名单中不能设置
                                ToastUtil.showToast(XinxiFeiSetActivity.this, "" + driverList.get(position).getBlacklistMessage());
                                return;
                            }
                            if ("2".equals(driverList.get(position).getType())) {
                                //只能是司机
                                ToastUtil.showToast(XinxiFeiSetActivity.this, "只能设置司机为代收人");
                                return;
                            }
                            KeyboardUtils.hideKeyboard(XinxiFeiSetActivity.this, searchEdit);
                            if (TextUtils.isEmpty(orderId)) {
                                // 作为代收人直接返回页面
                                String userName = driverList.get(position).getUserName() + "  " + driverList.get(position).getUserPhone();
                                // The event carries the user id, the "name  phone" display text
                                // and the row's type as a string.
                                EventBus.getDefault().post(new ProxyEvent(strDriverId, userName, "" + driverList.get(position).getType()));
                                finish();
                                return;
                            }
                            // With an orderId the pick is saved on the server, and the screen
                            // closes only if that call returns code 0.
                            setProxyUser(strDriverId, "" + driverList.get(position).getType());
                        });
                        driverRecycler.setVisibility(View.VISIBLE);
                    } else {
                        driverRecycler.setVisibility(View.GONE);
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(mContext, "" + message);
                    }
                } catch (Exception e) {
                    // Any parse or mapping failure, including a missing field, is handled like a
                    // network error: the list is hidden and the error toast is shown.
                    e.printStackTrace();
                    driverRecycler.setVisibility(View.GONE);
                    ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                }
            }
        };
        // The same trimmed text that passed the blank check is sent as phoneOrName.
        request.addParam("phoneOrName", searchEdit.getText().toString().trim());
        request.clicent();
    }

    /**
     * Posts userId, userType and the activity's orderId, and shows a loading indicator that both
     * callbacks dismiss.
     */
    private void setProxyUser(String driverId, String type) {
        MyApplication.showLoading(this, "设置中");
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tOrderPay/setAmountThreeProxyUser") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // On success the screen closes and a confirmation toast is shown. No
                        // ProxyEvent is posted on this path.
                        finish();
                        ToastUtil.showToast(XinxiFeiSetActivity.this, "您已成功设置代收人");
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(mContext, "" + message);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON or lacks code is only printed, with no toast.
                    e.printStackTrace();
                }
            }
        };
        request.addParam("userId", driverId);
        request.addParam("userType", type);
        request.addParam("orderId", orderId);
        request.clicent();
    }

}

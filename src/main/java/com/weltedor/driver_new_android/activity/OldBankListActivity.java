/*
 * Lists the user's bound bank cards and lets the user set one as the usual receiving card or
 * unbind it. getData fills a shared list that the adapter displays. It runs in every onResume, so
 * the list reloads on first show and on return from the add-card screen. Tapping a row opens a
 * bottom popup whose actions call setChang or setUnbundling; each success calls getData again.
 * While the popup is open, the window is dimmed through bgAlpha and restored when it closes.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.BankAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class OldBankListActivity extends BaseActivity {


    @BindView(R.id.bank_card_rv)
    RecyclerView bankCardRv;
    BankAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so it is updated in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<BankBean.ListBean> list = new ArrayList<>();
    /**
     * Holds the most recently opened popup; the popup's own listeners dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把状态栏颜色改成传入的颜色
        initStatusBarColor(R.color.color_333);
        ButterKnife.bind(this);

        bankCardRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BankAdapter(mContext, list);
        bankCardRv.setAdapter(adapter);
        // The row position is passed on unchanged and later indexes list.
        adapter.setOnItemClickLitener(new BankAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                showPop(position);
            }

        });
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_old_bank_list;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @OnClick({R.id.tv_add_card, R.id.imgv_back_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_card:
                startActivity(new Intent(OldBankListActivity.this, OldBangKaActivity.class));
                break;
            case R.id.imgv_back_card:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume is what refreshes the list after a card is added in
        // OldBangKaActivity.
        getData();
    }

    private void getData() {
        HttpUtils httpUtils = new HttpUtils("https://server.example:8181/fr-rest/tBank/bankList") {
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
                    BankBean bankBean = gson.fromJson(response, BankBean.class);
                    if (bankBean.getCode() == 0) {
                        // The old rows are cleared only on code 0, so an error response leaves the
                        // current rows shown.
                        list.clear();
                        for (int i = 0; i < bankBean.getList().size(); i++) {
                            list.add(bankBean.getList().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(OldBankListActivity.this, "" + bankBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        // Same split as elsewhere: tokenType "1" sends captainId, any other value sends driverId.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        } else {
            httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        }
        httpUtils.clicent();
    }

    private void showPop(int pos) {
        // 创建一个PopupWindow 参数1：width 指定PopupWindow的宽度 参数2：height 指定PopupWindow的高度

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a back press or a tap outside close the
        // popup, which then runs the dismiss listener.
        popupWindow.setFocusable(true);


        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        View contentView = getLayoutInflater().inflate(R.layout.pop_bank_delete, null);
        popupWindow.setContentView(contentView);

        TextView tv_chang_bank = contentView.findViewById(R.id.tv_chang_bank);//设置常用收款银行卡
        TextView tv_delete_bank = contentView.findViewById(R.id.tv_delete_bank);//解绑银行卡
        TextView tv_cancle_pop = contentView.findViewById(R.id.tv_cancle_pop);

        tv_chang_bank.setVisibility(View.VISIBLE);
        tv_chang_bank.setText("确认为常用收款银行卡");
        tv_chang_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.get can throw if the rows were reloaded and shrank after the popup opened;
                // the catch then does nothing and the popup stays open.
                String bankId = "";
                try {
                    bankId = "" + list.get(pos).getBankId();
                    popupWindow.dismiss();
                    setChang(bankId);
                } catch (Exception e) {
                }
            }
        });


        // Only the text is set here; this button's visibility comes from the popup layout.
        tv_delete_bank.setText("解除绑定");


        tv_cancle_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_delete_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's ID is read from the row at this popup's position at the moment of the
                // click.
                String bankId = "" + list.get(pos).getBankId();
                popupWindow.dismiss();
                setUnbundling(bankId);


            }
        });
        //设置PopupWindow 的取消事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });

        // 显示PopupWindow
        bgAlpha(.4f);
        popupWindow.showAtLocation(bankCardRv, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Marks the card as the usual receiving card. It sends the user ID, the raw tokenType as
     * userType and the card ID, then reloads the list on success so the new state shows.
     */
    private void setChang(String bankId) {
        MyApplication.mSVProgressHUDShow(this, "请求中");
        HttpUtils httpUtils = new HttpUtils("https://server.example:8181/fr-rest/tBank/setBank") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showLongToast(OldBankListActivity.this, "设置成功");
                        getData();
                    } else {
                        ToastUtils.showLongToast(OldBankListActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("userType", SharedPreferenceUtils.getString("tokenType"));
        httpUtils.addParam("bankId", bankId);
        httpUtils.clicent();
    }

    /**
     * Unbinds a card, naming the user with captainId or driverId by tokenType, and reloads the
     * list on success.
     */
    private void setUnbundling(String bankId) {
        HttpUtils httpUtils = new HttpUtils("https://server.example:8181/fr-rest/tBank/setUnbundling") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showLongToast(OldBankListActivity.this, "解绑成功");
                        getData();
                    } else {
                        ToastUtils.showLongToast(OldBankListActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        } else {
            httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        }
        httpUtils.addParam("bankId", bankId);
        httpUtils.clicent();
    }

    /**
     * Sets the alpha of the whole activity window; 1 is fully opaque and lower values fade it.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}

/*
 * Lets the user pick a vehicle length and a vehicle type from two server dictionaries and returns
 * both to the caller. onCreate wires two four-column grids, each backed by its own list, and
 * getcode and getcode2 then fetch the car_length and car_type entries into those lists. Each
 * entry's isChecked flag holds the selection, with one checked entry per list, and a free-text
 * field can give a custom length, which marks the "其他" entry. The confirm button reads the flags
 * and the text, checks them, and finishes with result code 273 carrying chechang and chexing.
 */
package com.weltedor.driver_new_android.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.CheChangCheXingAdapter;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@Deprecated
public class CheXingCheChangActivity extends BaseActivity {

    @BindView(R.id.che_chang_rv)
    RecyclerView cheChangRv;
    @BindView(R.id.che_xing_rv)
    RecyclerView cheXingRv;
    @BindView(R.id.che_chang_qita_et)
    EditText cheChangQitaEt;


    CheChangCheXingAdapter adapter;
    CheChangCheXingAdapter adapter2;

    /**
     * Length entries for the key car_length. The adapter shares this list, so it is changed in
     * place and then followed by notifyDataSetChanged.
     */
    List<CheXingBean.DataBean> list1 = new ArrayList<>();
    /**
     * Type entries for the key car_type, used the same way by adapter2.
     */
    List<CheXingBean.DataBean> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adapter = new CheChangCheXingAdapter(mContext, list1);
        cheChangRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheChangRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Clearing every flag first keeps a single length selected. Tapping a listed
                // length also empties the free-text field, which fires onTextChanged with empty
                // text; that leaves the flags alone, so the tapped entry stays checked.
                for (int index = 0; index < list1.size(); index++) {
                    list1.get(index).setIsChecked(0);
                }
                list1.get(i).setIsChecked(1);
                cheChangQitaEt.setText("");
                adapter.notifyDataSetChanged();
            }

        });

        adapter2 = new CheChangCheXingAdapter(mContext, list2);
        cheXingRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheXingRv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The same single-choice rule applies to types, which have no free-text field.
                for (int index = 0; index < list2.size(); index++) {
                    list2.get(index).setIsChecked(0);
                }
                list2.get(i).setIsChecked(1);
                adapter2.notifyDataSetChanged();
            }

        });
        cheChangQitaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input moves the selection to the entry named "其他". If the list has
                // no such entry, every length is left unchecked and the typed text counts by
                // itself. Deleting the text does not bring back an earlier pick.
                if (!TextUtils.isEmpty(s.toString())) {
                    for (int index = 0; index < list1.size(); index++) {
                        list1.get(index).setIsChecked(0);
                        if ("其他".equals(list1.get(index).getDicName())) {
                            list1.get(index).setIsChecked(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getcode();
        getcode2();
    }

    private void getcode() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/dic/getDic") {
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
                        CheXingBean cheXingBean = new Gson().fromJson(response, CheXingBean.class);
                        // The list is replaced in place so the adapter keeps the same list, and
                        // every fetched entry starts unchecked. The two fetches run separately and
                        // may finish in either order.
                        list1.clear();
                        list1.addAll(cheXingBean.getData());
                        for (int index = 0; index < list1.size(); index++) {
                            list1.get(index).setIsChecked(0);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(CheXingCheChangActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("key", "car_length");
        httpUtils.clicent();
    }

    private void getcode2() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/dic/getDic") {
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
                        CheXingBean cheXingBean = new Gson().fromJson(response, CheXingBean.class);
                        list2.clear();
                        list2.addAll(cheXingBean.getData());
                        for (int index = 0; index < list2.size(); index++) {
                            list2.get(index).setIsChecked(0);
                        }
                        adapter2.notifyDataSetChanged();

                    } else {
                        ToastUtils.showShortToast(CheXingCheChangActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("key", "car_type");
        httpUtils.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_chexingchechang;
    }

    @Override
    public String setTitleText() {
        return "选择车长车型";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @OnClick(R.id.che_chang_xing_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.che_chang_xing_btn) {
            String chang = "";
            String chexing = "";
            boolean qurenchang = false;
            boolean qurenxing = false;

            // If several entries were checked, the last one wins, though the click handlers above
            // allow at most one. A listed length gets "米" added, so "4.2" becomes "4.2米".
            for (int index = 0; index < list1.size(); index++) {
                if (list1.get(index).getIsChecked() == 1) {
                    chang = list1.get(index).getDicName() + "米";
                    qurenchang = true;
                }
            }
            // Rejects the confirm when there is neither a listed length nor typed text.
            if (qurenchang == false && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                ToastUtils.showShortToast(mContext, "请选择或输入车长");
                return;
            }
            // The "其他" entry is not a length by itself, so typed text is required when it is
            // chosen.
            if ("其他米".equals(chang) && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                ToastUtils.showShortToast(mContext, "请输入其他车长");
                return;
            }
            try {
                // The typed length must parse as a number no greater than 50. "12.5" passes, "60"
                // is rejected, and "abc" throws NumberFormatException and is reported as invalid.
                if (!TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim()) && Double.parseDouble(cheChangQitaEt.getText().toString().trim() + "") > 50) {
                    ToastUtils.showShortToast(mContext, "车长不能大于50米");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(mContext, "请输入正确的车长");
                return;
            }
            for (int index = 0; index < list2.size(); index++) {
                if (list2.get(index).getIsChecked() == 1) {
                    chexing = list2.get(index).getDicName();
                    qurenxing = true;
                }
            }
            if (qurenxing == false) {
                ToastUtils.showShortToast(mContext, "请选择车型");
                return;
            }
            Intent intent = new Intent();
            // Typed text wins over the listed choice: with "其他" checked and "9.6" typed, chechang
            // is "9.6米".
            if (TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                intent.putExtra("chechang", chang);
            } else {
                intent.putExtra("chechang", cheChangQitaEt.getText().toString().trim() + "米");
            }
            intent.putExtra("chexing", chexing);
            // The caller tells this result apart by code 273. chechang always ends in 米 here, and
            // chexing is the dictionary name as received.
            setResult(273, intent);
            finish();

        }
    }

}

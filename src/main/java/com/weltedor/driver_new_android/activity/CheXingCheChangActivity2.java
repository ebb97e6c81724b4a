/*
 * Lets a driver choose vehicle lengths and vehicle types from two server dictionaries and returns
 * the choice to the calling screen. getcode and getcode2 fill list1 (key car_length) and list2
 * (key car_type) and reset each item's isChecked flag to 0. The two grid adapters render these
 * lists, and their click listeners flip the flags. Length items follow an extra rule for the item
 * named "其他", which also links to the free-text length field through customLengthActive. The
 * button handler checks the flags and the text, joins the chosen names into comma-ended strings,
 * and returns them through setResult before finishing.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CheChangCheXingAdapter;
import com.weltedor.driver_new_android.adapter.CheChangCheXingAdapter2;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheXingCheChangActivity2 extends BaseActivity {

    @BindView(R.id.che_chang_rv)
    RecyclerView cheChangRv;
    @BindView(R.id.che_chang_xing_btn)
    Button cheChangXingBtn;
    @BindView(R.id.che_xing_rv)
    RecyclerView cheXingRv;
    /**
     * Each adapter shares its list object with the activity; handlers change the list and then
     * call notifyDataSetChanged.
     */
    CheChangCheXingAdapter adapter;
    CheChangCheXingAdapter2 adapter2;

    /**
     * isChecked is 1 for selected and 0 for not selected.
     */
    List<CheXingBean.DataBean> list1 = new ArrayList<>();
    List<CheXingBean.DataBean> list2 = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_chexingchechang2;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "选择车长车型";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adapter = new CheChangCheXingAdapter(mContext, list1);
        cheChangRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheChangRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                // "其他" is exclusive: with 4.2 checked, clicking 其他 leaves only 其他 checked.
                // Clicking 其他 again keeps it checked, because this branch never toggles.
                if ("其他".equals(list1.get(layoutPosition).getDicName())) {
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).setIsChecked(0);
                    }
                    list1.get(layoutPosition).setIsChecked(1);
                } else {
                    // An ordinary length unchecks 其他 and toggles itself while other lengths keep
                    // their state, so several lengths can be chosen together.
                    for (int i = 0; i < list1.size(); i++) {
                        if ("其他".equals(list1.get(i).getDicName()) && list1.get(i).getIsChecked() == 1) {
                            list1.get(i).setIsChecked(0);
                        }
                    }
                    if (list1.get(layoutPosition).getIsChecked() == 0) {
                        list1.get(layoutPosition).setIsChecked(1);
                    } else {
                        list1.get(layoutPosition).setIsChecked(0);
                    }
                }

                adapter.notifyDataSetChanged();

            }
        });

        adapter2 = new CheChangCheXingAdapter2(mContext, list2);
        cheXingRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheXingRv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                // Types are plain multi-select toggles with no exclusive item.
                if (list2.get(layoutPosition).getIsChecked() == 0) {
                    list2.get(layoutPosition).setIsChecked(1);
                } else {
                    list2.get(layoutPosition).setIsChecked(0);
                }
                adapter2.notifyDataSetChanged();
            }
        });


        // cheChangQitaEt is declared further down but is already filled by ButterKnife.bind above;
        // field order does not matter.
        cheChangQitaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    // The reset runs only when the text goes from empty to non-empty. Typing "9"
                    // leaves only 其他 checked, typing on to "9.6" changes nothing, and a later
                    // click on another length still unchecks 其他 while the text stays.
                    if (!customLengthActive) {
                        customLengthActive = true;
                        for (int i = 0; i < list1.size(); i++) {
                            list1.get(i).setIsChecked(0);
                            if ("其他".equals(list1.get(i).getDicName())) {
                                list1.get(i).setIsChecked(1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing the text re-arms the flag without changing any chip, so the next
                    // typed text resets the chips again.
                    if (customLengthActive) {
                        customLengthActive = false;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });
        getcode();
        getcode2();
    }

    @BindView(R.id.che_chang_qita_et)
    EditText cheChangQitaEt;
    /**
     * True while the field has held text since the last reset to 其他.
     */
    boolean customLengthActive = false;

    /**
     * 获取车长
     */
    private void getcode() {

        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Log.e("车长",response);
                JSONObject j = null;
                try {
                    j = new JSONObject(response);
                    int code = j.getInt("code");
                    if (code == 0) {
                        // The same body is read twice: org.json only checks code, and Gson maps
                        // the whole body into CheXingBean.
                        CheXingBean bean = new Gson().fromJson(response, CheXingBean.class);
                        list1.clear();
                        list1.addAll(bean.getData());
                        // Flags are zeroed whatever the server sends, so the grid starts with
                        // nothing selected.
                        for (int i = 0; i < list1.size(); i++) {
                            list1.get(i).setIsChecked(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // The key chooses which dictionary the shared getDic endpoint returns; getcode2 uses
        // car_type.
        httpUtils.addParam("key", "car_length");
        httpUtils.clicent();
    }

    /**
     * 获取车型
     */
    private void getcode2() {

        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Log.e("车长2",response);
                JSONObject j = null;
                try {
                    j = new JSONObject(response);
                    int code = j.getInt("code");
                    if (code == 0) {
                        CheXingBean bean = new Gson().fromJson(response, CheXingBean.class);
                        list2.clear();
                        list2.addAll(bean.getData());
                        // Same reset as for lengths, so the type grid also starts with nothing
                        // selected.
                        for (int i = 0; i < list2.size(); i++) {
                            list2.get(i).setIsChecked(0);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("key", "car_type");
        httpUtils.clicent();
    }

    @OnClick(R.id.che_chang_xing_btn)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.che_chang_xing_btn:
                // Each checked length adds its name plus "米,", so checking 4.2 and 6.8 gives
                // "4.2米,6.8米,".
                int isChecked1 = 0;
                String temp11 = "";
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getIsChecked() == 1) {
                        isChecked1 = 1;
                        temp11 = temp11 + list1.get(i).getDicName() + "米,";
                    }
                }
                // Fails only when no length is checked and the text field is blank.
                if (isChecked1 == 0 && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请选择或输入车长");
                    return;

                }
                // Because 其他 excludes every other length, temp11 equals "其他米," exactly when 其他
                // alone is checked; then text is required.
                if ("其他米,".equals(temp11) && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入其他车长");
                    return;
                }

                try {
                    // "120" is rejected as over 100, and text that is not a number, such as "abc",
                    // throws NumberFormatException and gets the same prompt as an empty field.
                    if (!TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim()) && Double.parseDouble("" + cheChangQitaEt.getText().toString().trim()) > 100) {
                        ToastUtils.showShortToast(mContext, "车长不能大于100米");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(mContext, "请输入其他车长");
                    return;
                }

                int isChecked2 = 0;
                // Checked types are joined with a trailing comma each, so types A and B give
                // "A,B,".
                String temp22 = "";
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getIsChecked() == 1) {
                        isChecked2 = 1;
                        temp22 = temp22 + list2.get(i).getDicName() + ",";
                    }
                }
                if (isChecked2 == 0) {
                    ToastUtils.showShortToast(mContext, "请选择车型");
                    return;
                }

                Intent intent = new Intent();
                // Non-blank text overrides any checked chips: text "9.6" returns "9.6米," even if
                // other lengths were checked.
                if (TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                    intent.putExtra("chechang", temp11);
                } else {
                    intent.putExtra("chechang", cheChangQitaEt.getText().toString().trim() + "米,");
                }

                intent.putExtra("chexing", temp22);
                intent.putExtra("usetype", "");
                // The caller receives chechang, chexing and an empty usetype under result code
                // 273.
                setResult(273, intent);
                finish();

                break;

        }
    }


}

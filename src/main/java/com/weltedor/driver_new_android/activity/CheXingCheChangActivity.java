/*
 * Lets the user pick a vehicle length and a vehicle type from two server dictionaries and returns
 * both as text to the caller. onCreate binds the views, shows each list in a four-column grid
 * whose tap handler leaves one item checked, and loads the "car_length" and "car_type"
 * dictionaries. Typing a custom length moves the length check onto the item named "其他". The
 * confirm button checks both choices, limits a typed length to 50, and returns the values under
 * "chechang" and "chexing" with result code 273.
 */
package com.weltedor.driver_new_android.activity;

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
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CheChangCheXingAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择车型车长
 */
public class CheXingCheChangActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, so these are null before that call.
     */
    @BindView(R.id.che_chang_rv)
    RecyclerView cheChangRv;
    @BindView(R.id.che_chang_qita_et)
    EditText cheChangQitaEt;
    @BindView(R.id.che_xing_rv)
    RecyclerView cheXingRv;

    /**
     * Each item's isChecked value, 1 for checked and 0 for not, is the only record of the user's
     * choice in that list.
     */
    List<CheXingBean.DataBean> lengthList = new ArrayList<>();
    List<CheXingBean.DataBean> typeList = new ArrayList<>();
    CheChangCheXingAdapter lengthAdapter;
    CheChangCheXingAdapter typeAdapter;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the views below are used, since the bound fields are null until then.
        ButterKnife.bind(this);
        lengthAdapter = new CheChangCheXingAdapter(mContext, lengthList);
        cheChangRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheChangRv.setAdapter(lengthAdapter);
        lengthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Clearing every item before checking the tapped one keeps the choice to a single
                // length.
                for (int i = 0; i < lengthList.size(); i++) {
                    lengthList.get(i).setIsChecked(0);
                }
                lengthList.get(position).setIsChecked(1);
                // Clearing the typed text lets a picked preset replace a custom length. The
                // resulting empty-text change is ignored by the watcher below, so the new check
                // stays.
                cheChangQitaEt.setText("");
                lengthAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter = new CheChangCheXingAdapter(mContext, typeList);
        cheXingRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        cheXingRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Single selection for vehicle type, done the same way as for length.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setIsChecked(0);
                }
                typeList.get(position).setIsChecked(1);
                typeAdapter.notifyDataSetChanged();
            }
        });


        cheChangQitaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text unchecks every length and checks only the item named "其他", if the
                // dictionary has one. Empty text changes nothing, so deleting the typed value
                // leaves "其他" checked.
                if (!TextUtils.isEmpty(s.toString())) {
                    for (int i = 0; i < lengthList.size(); i++) {
                        lengthList.get(i).setIsChecked(0);
                        if ("其他".equals(lengthList.get(i).getDicName())) {
                            lengthList.get(i).setIsChecked(1);
                        }
                    }
                    lengthAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The two loads fill separate lists, so the order in which their replies arrive does not
        // matter.
        loadLengthDic();
        loadTypeDic();
    }

    @OnClick(R.id.che_chang_xing_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.che_chang_xing_btn) {
            String cheChang = "";
            String cheXing = "";
            boolean isCheChangChecked = false;
            // If more than one item is checked, the last wins. The name gets "米" appended, so
            // "9.6" becomes "9.6米".
            for (int i = 0; i < lengthList.size(); i++) {
                if (lengthList.get(i).getIsChecked() == 1) {
                    cheChang = lengthList.get(i).getDicName() + "米";
                    isCheChangChecked = true;
                }
            }
            // Passes when either a preset is checked or text has been typed.
            if (!isCheChangChecked && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                ToastUtil.show(mContext, "请选择或输入车长");
                return;
            }

            // Choosing the "其他" item yields "其他米", which still needs a typed value.
            if ("其他米".equals(cheChang) && TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                ToastUtil.show(mContext, "请输入其他车长");
                return;
            }

            // Typed text must parse as a double and be at most 50. For example, "50" passes, while
            // "50.5" and "abc" are rejected with different toasts.
            if (!TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                double wansuduxian;
                try {
                    wansuduxian = Double.parseDouble("" + cheChangQitaEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.show(mContext, "请输入正确的车长");
                    return;
                }
                if (wansuduxian > 50) {
                    ToastUtil.show(mContext, "车长不能大于50米");
                    return;
                }
            }
            boolean isCheXingChecked = false;
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getIsChecked() == 1) {
                    cheXing = typeList.get(i).getDicName();
                    isCheXingChecked = true;
                }
            }
            if (!isCheXingChecked) {
                ToastUtil.show(mContext, "请选择车型");
                return;
            }
            Intent intent = new Intent();
            // Typed text takes precedence over the checked preset. For example, typing "7" returns
            // "7米" even if another length is checked.
            if (TextUtils.isEmpty(cheChangQitaEt.getText().toString().trim())) {
                intent.putExtra("chechang", cheChang);
            } else {
                intent.putExtra("chechang", cheChangQitaEt.getText().toString().trim() + "米");
            }
            intent.putExtra("chexing", cheXing);
            // The caller receives both strings with result code 273.
            setResult(273, intent);
            finish();
        }
    }


    /**
     * Replaces the length list on code 0 and sets every item's isChecked to 0, so nothing starts
     * out selected. Any other code keeps the old list and shows the server message.
     */
    private void loadLengthDic() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CheXingBean watchResponse = new Gson().fromJson(response, CheXingBean.class);
                        lengthList.clear();
                        lengthList.addAll(watchResponse.getData());
                        for (int i = 0; i < lengthList.size(); i++) {
                            lengthList.get(i).setIsChecked(0);
                        }
                        lengthAdapter.notifyDataSetChanged();
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.show(CheXingCheChangActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The key chooses which dictionary the server returns; loadTypeDic uses "car_type" on the
        // same endpoint.
        request.addParam("key", "car_length");
        request.clicent();
    }


    /**
     * Same flow as loadLengthDic, filling typeList and resetting its checks.
     */
    private void loadTypeDic() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CheXingBean watchResponse = new Gson().fromJson(response, CheXingBean.class);
                        typeList.clear();
                        typeList.addAll(watchResponse.getData());

                        for (int i = 0; i < typeList.size(); i++) {
                            typeList.get(i).setIsChecked(0);
                        }
                        typeAdapter.notifyDataSetChanged();

                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.show(CheXingCheChangActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("key", "car_type");
        request.clicent();
    }


}

/*
 * Shows the signed-in user's phone number, avatar and fuel wallet balance on a personal page, and
 * routes taps on its buttons to other screens, a help toast or a dial prompt. initData fills the
 * phone label from the application object, posts userId and type to the balance endpoint, and
 * writes the answer into mCardBalance later on the callback. It then loads the avatar URL stored
 * in shared preferences through Glide. The three view fields and the click listeners that call
 * onViewClicked are set by RefuelMineFragment_ViewBinding.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OilBagBan;
import com.weltedor.driver_new_android.customViews.dialog.CommonDialog;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.views.activitys.LngOrderActivity;
import com.weltedor.driver_new_android.views.activitys.RefuelOrderActivity;
import com.weltedor.driver_new_android.views.fragments.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 加油我的
 */
public class RefuelMineFragment extends BaseFragment {

    @BindView(R.id.refuel_mine_portrait)
    ImageView mPortrait;
    @BindView(R.id.refuel_mine_phone)
    TextView mPhone;
    @BindView(R.id.refuel_mine_card_balance)
    TextView mCardBalance;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The empty-string prefix makes this string concatenation, so a null phone shows as the
        // text "null" instead of throwing.
        mPhone.setText(""+MyApplication.getInstance().getUserPhone());
        //设置油包额度
        try {
            // Both callbacks hide the shared progress HUD. When the request fails, the answer
            // cannot be read or the code is not 0, the balance falls back to "¥ 0.00". An answer
            // that comes after the page has gone is dropped.
            OkHttpUtils.post().url("https://freight-api.example:8180/freight/tGasWallet/getBalance")
                    .addParams("userId", MyApplication.getInstance().getUserId_2())
                    .addParams("type", MyApplication.getInstance().getUserType())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyApplication.mSVProgressHUDHide();
                    // getString and getActivity need an attached fragment, and mCardBalance is set
                    // back to null when the bindings are cleared, so both checks come before any
                    // view or resource access.
                    if (!isAdded() || mCardBalance == null) {
                        return;
                    }
                    ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                    mCardBalance.setText("¥ 0.00");
                }

                @Override
                public void onResponse(String response, int id) {
                    MyApplication.mSVProgressHUDHide();
                    if (!isAdded() || mCardBalance == null) {
                        return;
                    }
                    try {
                        // A body Gson cannot parse throws here. An empty body gives a null bean,
                        // and a missing result gives a null getResult(). Both fail on the lines
                        // below and land in the catch.
                        OilBagBan oilBagBan = new Gson().fromJson(response.toString(), OilBagBan.class);
                        if(oilBagBan.getCode() == 0){
                            // The balance is printed as returned, with no formatting: if it holds
                            // 12.5 the label reads "¥ 12.5", not "¥ 12.50".
                            mCardBalance.setText("¥ "+oilBagBan.getResult().getTotalAvailableBalance());
                        }else{
                            ToastUtils.showShortToast(getActivity(), ""+oilBagBan.getMessage());
                            mCardBalance.setText("¥ 0.00");
                        }
                    } catch (Exception e) {
                        mCardBalance.setText("¥ 0.00");
                    }
                }
            });
        } catch (Exception e) {
        }
        //加载头像
        Glide.with(mContext)
                .load(""+SharedPreferenceUtils.getString("url"))
                .apply(RequestOptions.errorOf(R.mipmap.car_avatar).placeholder(R.mipmap.car_avatar))
                .into(mPortrait);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_mine;
    }

    @OnClick({R.id.refuel_mine_go_back, R.id.refuel_mine_card_layout,R.id.refuel_mine_order_but,R.id.refuel_mine_help_but,R.id.refuel_mine_service_phone})
    @SingleClick
    public void onViewClicked(View view) {
        // Only these five ids reach this method, through the listeners set in the view binding.
        // Each case handles one of them.
        switch (view.getId()) {
            case R.id.refuel_mine_go_back:
                // Closes the whole host activity, not just this fragment.
                mActivity.finish();
                break;
            case R.id.refuel_mine_card_layout:
                // The extra is the string "2", not an int, so the receiver must read it with
                // getStringExtra.
                startActivity(new Intent(mContext, LngOrderActivity.class).putExtra("from", "2"));
                break;
            case R.id.refuel_mine_help_but:
                // Uses a different ToastUtils from the one in initData, by full class name.
                com.hjq.toast.ToastUtils.show("点击了帮助中心");
                break;
            case R.id.refuel_mine_order_but:
                startActivity(new Intent(mContext, RefuelOrderActivity.class));
                break;
            case R.id.refuel_mine_service_phone:
                //弹出提示框
                CommonDialog delDialog = new CommonDialog(mContext, R.style.dialog, R.layout.layout_tips_dialog_call_phone, R.style.dialog_anim_style, Gravity.CENTER);
                delDialog.show();
                delDialog.getMyLayout().findViewById(R.id.dialog_cancel_tv).setOnClickListener(vi -> delDialog.dismiss());
                delDialog.getMyLayout().findViewById(R.id.dialog_submit_tv).setOnClickListener(vi -> {
                    delDialog.dismiss();
                    //调出拨打电话界面
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:000-0000000"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
                break;
        }
    }
}

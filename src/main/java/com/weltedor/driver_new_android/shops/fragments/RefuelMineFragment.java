/*
 * A fragment page that shows the user's phone number, avatar and card balance, and offers buttons
 * to leave, open the order lists, see help, or dial a service line. Its BindView fields are filled
 * and cleared by RefuelMineFragment_ViewBinding, which also sends the clicks on the five listed
 * ids to onViewClicked. initData fills in the phone and avatar. getMoney fetches the balance again
 * on every resume and on every change of hidden state. Its asynchronous callback writes into
 * mCardBalance only while the fragment is attached and the field is still bound.
 */
package com.weltedor.driver_new_android.shops.fragments;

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
import com.weltedor.driver_new_android.bean.BalanceResponse;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.customViews.dialog.CommonDialog;
import com.weltedor.driver_new_android.shops.activitys.LngOrderActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelOrderActivity;
import com.weltedor.driver_new_android.views.fragments.base.BaseFragment;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RefuelMineFragment extends BaseFragment {
  /**
   * These three fields become null again when the binding's unbind runs, which is why the network
   * callbacks check mCardBalance for null.
   */
  @BindView(R.id.refuel_mine_portrait)
  ImageView mPortrait;
  @BindView(R.id.refuel_mine_phone)
  TextView mPhone;
  @BindView(R.id.refuel_mine_card_balance)
  TextView mCardBalance;

  @Override
  protected int initLayout() {
    return R.layout.fragment_refuel_mine;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    // Appending "" turns the value into a String; a null value becomes the text "null" rather than
    // null being passed to setText.
    mPhone.setText(com.weltedor.driver_new_android.mmkv.UserInfoData.getUserPhone() + "");
    // A null stored URL becomes the string "null"; when the URL cannot be loaded, Glide shows
    // car_avatar through errorOf, and the same image is the placeholder while loading runs.
    Glide.with(mContext).load(SpUtils.getString("url") + "")
        .apply(RequestOptions.errorOf(R.
            mipmap.car_avatar).placeholder(R.mipmap.car_avatar)).into(mPortrait);
  }

  /**
   * This runs on both hiding and showing, so a balance request is sent on every switch, including
   * when the page is being hidden.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    getMoney();
  }

  @Override
  public void onResume() {
    super.onResume();
    getMoney();
  }

  @OnClick({R.id.refuel_mine_go_back, R.id.refuel_mine_order_but, R.id.refuel_mine_help_but, R.id.refuel_mine_service_phone, R.id.refuel_mine_card_layout})
  @SingleClick
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's id; an id not in the switch does nothing.
    switch (view.getId()) {
      case R.id.refuel_mine_go_back:
        // Finishes the whole host activity, not only this fragment.
        mActivity.finish();
        break;
      case R.id.refuel_mine_order_but:
        startActivity(new Intent(mContext, RefuelOrderActivity.class));
        break;
      case R.id.refuel_mine_help_but:
        // Only shows a toast; no page is opened.
        ToastUtil.showToast(MyApplication.getAppContext(), "点击了帮助中心");
        break;
      case R.id.refuel_mine_service_phone:
        final CommonDialog callDialog =
            new CommonDialog(
                mContext,
                R.style.dialog,
                R.layout.layout_tips_dialog_call_phone,
                R.style.dialog_anim_style,
                Gravity.CENTER
            );
        callDialog.show();
        // The cancel and submit views are looked up in the dialog's layout after show(), so both
        // ids must exist in layout_tips_dialog_call_phone, or findViewById returns null and
        // setting the listener throws.
        callDialog.getMyLayout().findViewById(R.id.dialog_cancel_tv).setOnClickListener(v -> {
          callDialog.dismiss();
        });
        callDialog.getMyLayout().findViewById(R.id.dialog_submit_tv).setOnClickListener(v -> {
          dialPhone(callDialog, v);
        });
        break;
      case R.id.refuel_mine_card_layout:
        // from is passed as the string "2", not as an int extra.
        startActivity(new Intent(mContext, LngOrderActivity.class).putExtra("from", "2"));
        break;
    }
  }

  /**
   * Dismisses the dialog before leaving for the dialer. ACTION_DIAL only fills in the number and
   * waits for the user to press call, so no call permission is used.
   */
  private void dialPhone(CommonDialog callDialog, View v) {
    callDialog.dismiss();
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-0000000"));
    //通知系统去拨号
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Posts userId and type. On a network error, an unreadable answer or a non-zero code the balance
   * shows "¥ 0.00". On code 0 it shows "¥ " followed by the total available balance, e.g.
   * "¥ 12.5". An answer that comes after the page has gone is dropped.
   */
  private void getMoney() {
    try {
      OkHttpUtils.post()
          .url("https://freight.example:8180/freight/tGasWallet/getBalance")
          .addParams("userId", MyApplication.getInstance().getUserId_2())
          .addParams("type", MyApplication.getInstance().getUserType())
          .build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
              // The reply arrives asynchronously, and by then the fragment may be detached or its
              // views unbound. Both checks prevent a write to a released view and a getString call
              // on a detached fragment, which would throw.
              if (!isAdded() || mCardBalance == null) {
                return;
              }
              ToastUtil.showToast(getActivity(), getString(R.string.wangluoyichang));
              mCardBalance.setText("¥ 0.00");
            }

            @Override
            public void onResponse(String s, int i) {
              if (!isAdded() || mCardBalance == null) {
                return;
              }
              try {
                // A missing field makes the chain throw inside this try. For example, {"code":0}
                // with no result leaves getResult() null, so getTotalAvailableBalance throws, and
                // the catch shows ¥ 0.00 without a toast.
                BalanceResponse response = new Gson().fromJson(s.toString(), BalanceResponse.class);
                if (response.getCode() == 0) {
                  mCardBalance.setText("¥ " + response.getResult().getTotalAvailableBalance());
                } else {
                  // The "" + prefix makes a null message show as the text "null" instead of
                  // passing null to the toast.
                  ToastUtil.showToast(getActivity(), "" + response.getMessage());
                  mCardBalance.setText("¥ 0.00");
                }
              } catch (Exception e) {
                mCardBalance.setText("¥ 0.00");
              }
            }
          });
    } catch (Exception e) {
    }
  }
}

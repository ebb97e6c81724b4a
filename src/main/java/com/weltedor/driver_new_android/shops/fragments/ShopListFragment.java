/*
 * Shows the shop orders of one order state in a paged, pull-to-refresh list and lets the user
 * share or open each order. getInstance packs the state and a text into the arguments. initView
 * reads them back, wires the adapter and the refresh callbacks, and getlist posts page, limit,
 * state and user id to the server, then clears or appends list and switches between the list and
 * the no-data text. Row clicks either start another activity or build a text for the share board.
 * When state is 0 and the text is not empty, a delayed handler message opens a share dialog that
 * sends that text.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.QuanDetailActivity;
import com.weltedor.driver_new_android.old.pop.DialogPinShare;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.NewCar.MaintenanceActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShopDanAdapter;
import com.weltedor.driver_new_android.old.shops.bean.ShopDanBean;
import com.weltedor.driver_new_android.old.shops.bean.ShopDanBean.DataBean;
import com.weltedor.driver_new_android.shops.fragments.BaseFragment2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("NonConstantResourceId")
public class ShopListFragment extends BaseFragment2 {

    @BindView(R.id.rv_shopfrag)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_nodata_dan)
    TextView tvnodata;
    @BindView(R.id.refresh_shopfrag)
    TwinklingRefreshLayout swipRefresh;

    /**
     * Order state this list shows; it is sent as orderState in every request and passed to the
     * adapter, 3 switches both click targets to the maintenance and group flows, and 0 with a
     * non-empty con opens the share dialog.
     */
    private int state;
    /**
     * 1-based page for the next request: reset to 1 on refresh, raised on load-more and lowered
     * again when a later page fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter; the same instance is handed to ShopDanAdapter and changed in
     * place before notifyDataSetChanged.
     */
    private final List<DataBean> list = new ArrayList<>();
    private ShopDanAdapter adapter;
    private UMShareListener mShareListener;
    private DialogPinShare dialogShare;
    /**
     * Share text from the arguments; empty means the share dialog is not opened.
     */
    private String con = "";

    /**
     * Main-thread handler where message 1 opens the share dialog; the message is ignored once
     * mRecyclerView is null, as after the bindings are cleared.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what && mRecyclerView != null){
                show();
            }
        }
    };
    @Override
    protected int initLayout() {
        return R.layout.fragment_shoplist;
    }



    @Override
    protected void initData() {
        getlist();
    }

    @Override
    protected void initLazyData() {

    }

    @Override
    protected void initView() {
        // Expects the Bundle written by getInstance, with order_state and con.
        state = getArguments().getInt("order_state");
        con = getArguments().getString("con");
        adapter = new ShopDanAdapter(mContext,list,state);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more fires by itself near the end of the list; both callbacks adjust page first and
        // then reload through getlist.
        swipRefresh.setAutoLoadMore(true);
        swipRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
                getlist();
            }
        });
        // Clicks arrive as the clicked child view and the row index that handleItemClick uses to
        // read list.
        adapter.setOnItemClickListener((view, position) -> handleItemClick(view,position));
        mShareListener = new ShareListener();
        // Only the state-0 list with a share text opens the dialog, one second after setup.
        if (state==0&&!TextUtils.isEmpty(con)){
            handler.sendEmptyMessageDelayed(1,1000);
        }
    }

    /**
     * Dispatches on the clicked child's id, the share button or the whole row. For state 3 both
     * start activities keyed by the row's user id and plate; for other states the share button
     * shares an encrypted code and the row opens the group detail only for order state 1.
     */
    private void handleItemClick(View view,int position){
        switch (view.getId()){
            case R.id.tv_share_shop:
                if (3 == state){ //邀请维保
                    startActivity(new Intent(mContext,MaintenanceActivity.class)
                            .putExtra("id","" + list.get(position).getUserId())
                            .putExtra("carPlateNumber","" + list.get(position).getCarPlateNumber()));
                }else {
                    // Joins joinNum, goodsId, the stored user name and the trimmed picture URL
                    // with dashes, e.g. 5-88-name-url, then encrypts it with RandomUtils.KEY and
                    // RandomUtils.IV; the result is wrapped with a prefix and the goods name
                    // before going to share.
                    String msg = list.get(position).getJoinNum() + "-" + list.get(position).getGoodsId() + "-"
                            + SpUtils.getString("name") + "-" + list.get(position).getPicUrl().trim();
                    share("【途达】" + RandomUtils.encrypt(RandomUtils.KEY, RandomUtils.IV, msg)
                            + "「" + list.get(position).getGoodsName() + "」复制整条消息打开APP");
                }
                break;

            case R.id.rl_dan:

                if (3 == state){ //跳转到拼单
                    // quanId is a fixed prefix followed by the plate number and user id, joined
                    // with dashes; this path passes isPindan 2, the order-number path below passes
                    // 1.
                    startActivity(new Intent(mContext, QuanDetailActivity.class).putExtra("isPindan",2)
                            .putExtra("quanId","luluying:shop-newCar-" + list.get(position).getCarPlateNumber() + "-" + list.get(position).getUserId())
                            .putExtra("name","商户：" + list.get(position).getShopName())
                            .putExtra("carNumber","" + list.get(position).getCarPlateNumber()));
                }else {
                    // Order states other than 1 and 2 do nothing on a row click.
                    if (1 == list.get(position).getOrderState()){ //跳转到拼单
                        startActivity(new Intent(mContext, QuanDetailActivity.class).putExtra("isPindan",1)
                                .putExtra("quanId",list.get(position).getOrderNum())
                                .putExtra("name",list.get(position).getShopName()));
                    }else if (2 == list.get(position).getOrderState()){ // 已核销
                        ToastUtil.show(mContext,"您已核销");
                    }
                }
                break;
        }
    }

    /**
     * Requests one page of 10 orders for the current page, state and stored car user id; the
     * callbacks read page when the answer arrives, so a refresh or load-more in between changes
     * which page they clear or roll back.
     */
    private void getlist(){
        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sShopGoodsOrder/getGoodsOrderList")
                .addParams("pageNum", "" + page)
                .addParams("limit", "" + 10)
                .addParams("orderState", "" + state)
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext,R.string.wangluoyichang);
                // A failed later page is rolled back so the next load-more retries it; e.g. a
                // failed load of page 3 leaves page at 2, and page 1 stays at 1.
                if (page > 1){
                    page--;
                }
                // The views may already be unbound when the callback arrives, so the refresh
                // layout is checked before use.
                if (swipRefresh != null){
                    swipRefresh.finishLoadmore();
                    swipRefresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both the refresh and the load-more spinner stop before the body is parsed,
                // whatever it holds.
                if (swipRefresh != null){
                    swipRefresh.finishLoadmore();
                    swipRefresh.finishRefreshing();
                }
                try {
                    final ShopDanBean orderListResponse = new Gson().fromJson(response, ShopDanBean.class);
                    // Code 0 means success; any other code shows the server message and rolls page
                    // back the same way as a network error.
                    if (0 == orderListResponse.getCode()){
                        // A first page replaces the rows and later pages append, so a refresh
                        // after three pages leaves only the up to 10 new rows.
                        if (1 == page){
                            list.clear();
                        }
                        list.addAll(orderListResponse.getData());
                        // The no-data text shows only when no rows remain after the merge, so an
                        // empty later page keeps the earlier rows visible.
                        if (list.size() == 0){
                            mRecyclerView.setVisibility(View.GONE);
                            tvnodata.setVisibility(View.VISIBLE);
                        }else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tvnodata.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.show(mContext,"" + orderListResponse.getMessage());
                        if (page > 1){
                            page--;
                        }
                    }
                }catch (Exception e){
                    // Parse or update errors, such as malformed JSON, are only printed; the
                    // spinners are already stopped and page keeps its value.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Factory that stores order_state and con in the arguments Bundle, where initView reads them.
     */
    public static ShopListFragment getInstance(int order_state, String con){
        ShopListFragment shopListFragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_state",order_state);
        bundle.putString("con",con);
        shopListFragment.setArguments(bundle);
        return shopListFragment;
    }

    /**
     * Toasts the outcome of each share sent through shareText or shareToWeChat; a starting share
     * shows nothing.
     */
    private class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            ToastUtil.show(getContext(),"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            ToastUtil.show(getContext(),"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            ToastUtil.show(getContext(),"分享已取消");
        }
    }

    /**
     * Opens the share board limited to WEIXIN and WEIXIN_CIRCLE; the platform picked there gets
     * content through shareText.
     */
    private void share(String content){
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, share_media) ->shareText(content,snsPlatform, share_media)).open();
    }

    /**
     * Sends content as plain text to the picked platform and reports through mShareListener.
     */
    private void shareText(String content,SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        new ShareAction(getActivity()).withText(content).setPlatform(share_media).setCallback(mShareListener).share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the superclass has handled it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open share dialog is closed before UMShareAPI is released.
        if (null != dialogShare && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
        UMShareAPI.get(getActivity()).release();
    }

    /*显示分享弹窗*/
    private void show() {
        // A dialog left from an earlier call is closed before dialogShare is pointed at the new
        // one.
        if (null != dialogShare && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
        // The dialog reports a type, which shareToWeChat maps to a platform.
        dialogShare = new DialogPinShare(mContext, type -> shareToWeChat(type));
        // Showing goes through mRecyclerView.post, so showAtLocation runs in a later pass of that
        // view's queue with mRecyclerView as its parent.
        mRecyclerView.post(() -> showShareDialog());
    }

    //微信分享
    private void shareToWeChat(int type) {
        // Type 2 sends con to WEIXIN and type 3 to WEIXIN_CIRCLE; any other type sends nothing.
        if (2 == type){ //给朋友
            new ShareAction(getActivity()).withText(con).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(mShareListener).share();
        }else if (3 == type){
            new ShareAction(getActivity()).withText(con).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(mShareListener).share();
        }
    }

    private void showShareDialog() {
        // Centred with zero x and y offsets, using mRecyclerView as the parent view.
        dialogShare.showAtLocation(mRecyclerView, Gravity.CENTER,0, 0);
    }
}

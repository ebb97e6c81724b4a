/*
 * Shows one status tab of the driver's waybills as a paged list, fetched from a REST endpoint with
 * the driver id, the tab type, a page index, a page size of 20 and an optional plate-number
 * filter. Pull-to-refresh reloads page 1 and load-more asks for the next page. A first page
 * replaces the list and later pages are appended, while a failed request steps the page counter
 * back. Taps on a row are routed by view id, and for the action button by its label, to detail,
 * agreement, rating, delivery, navigation or tracking screens, or to a toast. EventBus events from
 * other screens trigger a reload, and each successful load posts the tab's total.
 */
package com.weltedor.driver_new_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.CommentActivity;
import com.weltedor.driver_new_android.activity.GaodeDaohangActivity;
import com.weltedor.driver_new_android.activity.JiaoYiXieYiActivity;
import com.weltedor.driver_new_android.activity.OrderDetailsActivity;
import com.weltedor.driver_new_android.activity.SanzhuangJiedanActivity;
import com.weltedor.driver_new_android.activity.SeeJianjieActivity;
import com.weltedor.driver_new_android.activity.SongdaDetailActivity;
import com.weltedor.driver_new_android.activity.YunDanGenZongActivity;
import com.weltedor.driver_new_android.adapter.OrderListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.bean.YundanEntity;
import com.weltedor.driver_new_android.event.OrderEvent;
import com.weltedor.driver_new_android.event.SearchDanEvent;
import com.weltedor.driver_new_android.event.WangshangEvent;
import com.weltedor.driver_new_android.event.YundanNumEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.common.OnOrderActionListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class YunDanFragment extends Fragment {

    /**
     * The framework re-creates fragments through this empty constructor and restores the arguments
     * bundle set by the other constructor.
     */
    public YunDanFragment() {
    }

    /** The page at this zero-based position of a waybill tab strip lists state position + 1. */
    public YunDanFragment(int position) {
        // For example, tab position 0 stores type 1 and position 2 stores type 3, so the tab index
        // and the server-side type stay one apart.
        Bundle bundle = new Bundle();
        bundle.putInt("type", position + 1);
        setArguments(bundle);
    }


    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;
    @BindView(R.id.order_list_refresh)
    TwinklingRefreshLayout orderListRefresh;
    Unbinder unbinder;

    /**
     * The adapter is given this same instance and is only told to redraw, so the list is always
     * changed in place and never replaced.
     */
    List<YundanEntity.ResultBean.ListBean> list = new ArrayList<>();
    Context mContext;
    /**
     * Read from the arguments in onCreateView, then sent as the request type and used to choose
     * the map screen when the route is tapped.
     */
    private int type  =  1;//0运单跟踪  1往上
    /**
     * One-based page sent as pageIndex; load-more raises it before fetching and a failed fetch
     * lowers it again.
     */
    private int page = 1;
    /**
     * Set when the status view is tapped, so the next onResume reloads page 1 once and then clears
     * the flag.
     */
    private boolean shuaxin = false;
    /**
     * Empty by default; once a search event sets it, it is sent with every later request until the
     * next search replaces it.
     */
    private String carPlateNum  =  "";//车牌号
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapter, intents and toasts.
        mContext = context;
    }

    OrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Registration here is paired with unregistration in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before the adapter is built, because the adapter receives the type and uses
        // it to lay out rows.
        type = getArguments().getInt("type",1);


        adapter = new OrderListAdapter(mContext, list,type);
        orderListRv.setLayoutManager(new LinearLayoutManager(mContext));
        orderListRv.setAdapter(adapter);
        adapter.setOnItemActionListener(new OnOrderActionListener() {


            @Override
            public void onClick(View view, int position, int i) {
                switch (view.getId()){
                    case R.id.item_order_user_head_img:
                        //头像点击
                        if ("1".equals(""+list.get(position).getOrderIsFleet())){
                            Intent intent = new Intent(mContext, SeeJianjieActivity.class);
                            intent.putExtra("flag", "captain");
                            intent.putExtra("jianjieId", "" + list.get(position).getOrderCaptainId());
                            startActivity(intent);
                        } else if ("0".equals(""+list.get(position).getOrderIsFleet())){
                            Intent intent = new Intent(mContext, SeeJianjieActivity.class);
                            intent.putExtra("flag", "huozhu");
                            intent.putExtra("jianjieId", "" + list.get(position).getShipperId());
                            intent.putExtra("companyId", "" + list.get(position).getShipperCompanyName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_order_top_ll:
                        startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                .putExtra("orderId", "" + list.get(position).getOrderId()));
                        break;
                    case R.id.item_order_btn4:
                        // The action depends on the text the adapter put on the button, so these
                        // labels must match the adapter's labels exactly.
                        String txt = ((TextView) view).getText().toString();
                        if (txt.equals("待签协议")) {
                            // Transport type 4 opens the bulk-cargo agreement screen with the
                            // whole row as an extra; every other type opens the general agreement
                            // screen with a fleet flag.
                            if ("4".equals("" + list.get(position).getShipperGoodsTransportType())) {
                                //散装签订电子协议页面
                                Intent intent = new Intent(mContext, SanzhuangJiedanActivity.class);
                                intent.putExtra("result", list.get(position));
                                intent.putExtra("orderId", "" + list.get(position).getOrderId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                                if ("1".equals(list.get(position).getOrderIsFleet())) {
                                    intent.putExtra("isChe", "true");
                                } else {
                                    intent.putExtra("isChe", "false");
                                }
                                intent.putExtra("orderId", "" + list.get(position).getOrderId());
                                startActivity(intent);
                            }
                        }else if (txt.equals("货主待支付")){
                            ToastUtils.showShortToast(mContext,"货主已确认收货，请耐心等待运费到账");
                        } else if (txt.contains("评价")) {
                            Intent intent = new Intent(mContext, CommentActivity.class);
                            intent.putExtra("orderNum", "" + list.get(position).getOrderNum());
                            startActivity(intent);
                        }else if (txt.equals("货主待收货")){
                            ToastUtils.showShortToast(mContext,"请等待货主收货");
                        }else if (txt.equals("司机待送达")){
                            ToastUtils.showShortToast(mContext,"请等待司机确认送达");
                        }else if (txt.equals("等待收货")){
                            ToastUtils.showShortToast(mContext,"请耐心等待对方收货");
                        }else if (txt.equals("确认送达")){
                            // Passes the destination coordinates and the signal range to the
                            // delivery screen.
                            startActivity(new Intent(mContext, SongdaDetailActivity.class).putExtra("orderId",list.get(position)
                                    .getOrderId()+"").putExtra("lat",list.get(position).getToLat())
                                    .putExtra("lot",list.get(position).getToLng())
                                    .putExtra("range",list.get(position).getToSignalRange()));
                        }else if (txt.equals("运费支付中")){
                            ToastUtils.showShortToast(mContext,"请耐心等待运费到账");
                        }else if (txt.equals("车队长待支付")){
                            ToastUtils.showShortToast(mContext,"请耐心等待车队长支付运费");
                        }else if (txt.equals("车队长已支付")){
                            ToastUtils.showShortToast(mContext,"车队长已支付运费，请及时提现");
                        }
                        break;
                    case R.id.tv_look_guiji_yundan:
                        // Type 1 opens navigation to the full destination address with the plate
                        // number; every other type opens the tracking map with both the pickup and
                        // the destination addresses.
                        if(1==type){
                            //往上
                            Intent intent = new Intent(getActivity(), GaodeDaohangActivity.class);
                            intent.putExtra("end_adress", ""+list.get(position).getShipperGoodsToProvince()+list.get(position)
                                    .getShipperGoodsToCity()+list.get(position).getShipperGoodsToArea()+list.get(position).getShipperGoodsToAddress());
                            intent.putExtra("toLatitude",  list.get(position).getToLat());
                            intent.putExtra("toLongitude", list.get(position).getToLng());
                            intent.putExtra("chepai",list.get(position).getDriverPlateNumber());
                            startActivity(intent);
                        }else {
                            //跟踪地图
                            Intent intent = new Intent(getActivity(), YunDanGenZongActivity.class);
                            intent.putExtra("orderId", list.get(position).getOrderId());
                            intent.putExtra("orderNum", list.get(position).getOrderNum());
                            intent.putExtra("toLatitude", list.get(position).getToLat());//收货地址纬度
                            intent.putExtra("toLongitude", list.get(position).getToLng());//收货地址经度
                            intent.putExtra("to", list.get(position).getShipperGoodsToProvince() + list.get(position).getShipperGoodsToCity() + list.get(position).getShipperGoodsToArea() + list.get(position).getShipperGoodsToAddress());//收货地址
                            intent.putExtra("from", list.get(position).getShipperGoodsFormProvince() + list.get(position).getShipperGoodsFormCity() + list.get(position).getShipperGoodsFormArea() + list.get(position).getShipperGoodsFormAdderss());//发货地址
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_process_states:
                        // The flag is set before posting, so returning to this screen reloads the
                        // list.
                        shuaxin=true;
                        EventBus.getDefault().post(new WangshangEvent());
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int pos, int i) {

            }
        });


        orderListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response clears the list before adding
                // items.
                page = 1;
                getcode();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request, and onError undoes it if the request
                // fails.
                page++;
                getcode();
            }
        });
        // Initial load for this tab with the current filter.
        getcode();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a status tap asked for it, so a normal resume keeps the list and
        // scroll position.
        if(shuaxin){
            page=1
            ;            getcode();
            shuaxin=false;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void asfsadf(OrderEvent event){
      page=1;
        getcode();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchDan(SearchDanEvent event){
        // The search text becomes the plate filter, and the list reloads from page 1 so earlier
        // results are replaced.
        carPlateNum=event.getContent();
        page=1;
        getcode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the network callbacks check
        // orderListRefresh before using it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void getcode() {
        // Each call sends a new request built from the current page, type and filter, and its
        // callbacks update the list.
        HttpUtils util = new HttpUtils("https://api.freight.example:8181/fr-rest/tOrder/getWaybillRoute") {
            @Override
            public void onError(Call call, Exception e, int i) {
                //隐藏进度条
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                // For example, if load-more moves the page from 2 to 3 and the request fails, the
                // page drops back to 2, so the next load-more asks for page 3 again; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // The response can arrive after the view is destroyed, when the bound fields are
                // already null.
                if (orderListRefresh != null) {
                    orderListRefresh.finishLoadmore();
                    orderListRefresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                if (orderListRefresh != null) {
                    orderListRefresh.finishLoadmore();
                    orderListRefresh.finishRefreshing();
                }
                //隐藏进度条
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 503 shows the token-expired dialog and stops, 0 is success, 501 shows a
                    // login-expired toast, and any other code shows the server's message.
                    if (503 == object.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }
                    if (object.getInt("code") == 0) {
                        YundanEntity yundanEntity = new Gson().fromJson(response, YundanEntity.class);
                        // Posts the total with the type so that listeners can tell which tab the
                        // count belongs to.
                        EventBus.getDefault().post(new YundanNumEvent(yundanEntity.getResult().getTotal(),type));
                        // Page 1 replaces the contents and later pages append, so with a limit of
                        // 20, page 2 adds its rows after the first 20.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(yundanEntity.getResult().getList());
                        adapter.notifyDataSetChanged();
                    } else if (501==object.getInt("code")){
                        ToastUtils.showShortToast(mContext,"登录状态失效，请重新登录");
                    }else {
                        String message = object.getString("message") + "";
                        ToastUtils.showShortToast(mContext, message);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the refresh spinner and the progress view
                    // were already stopped above.
                    e.printStackTrace();
                }
            }
        };
        // The driver id is read from preferences on every call.
        util.addParam("driverId",SharedPreferenceUtils.getString("id"));
        util.addParam("type",""+type);
        util.addParam("pageIndex", "" + page);
        util.addParam("limit", "20");
        util.addParam("carPlateNum", carPlateNum);
        util.clicent();
    }
}

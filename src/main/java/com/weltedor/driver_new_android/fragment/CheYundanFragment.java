/*
 * Shows one page of a fleet captain's waybill list for a single numeric state, loaded from the
 * server page by page with an optional plate-number filter, and handles the actions on each row:
 * driver profile, phone call, route tracking, cancelling, confirming receipt and paying freight.
 * Payment takes one of two routes chosen by the order type. Type 2 orders are checked against one
 * wallet balance fetched by TwoMoney; other types are checked against per-outlet account balances
 * fetched by searchMoney. On the state-3 page a long press turns on a multi-select mode: rows of
 * one order type are gathered in the adapter's selectedItems, summed per outlet and paid in one
 * request. Fields such as list, from, position_zhifu, listBeans and moneyTwo carry data between
 * click handlers, asynchronous balance callbacks and the pay calls. EventBus events reload page 1
 * after a batch payment or a plate search, and each load reports the total count for this state.
 */
package com.weltedor.driver_new_android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.OrderDetailsActivity;
import com.weltedor.driver_new_android.activity.SeeJianjieActivity;
import com.weltedor.driver_new_android.activity.ShouhuoListActivity;
import com.weltedor.driver_new_android.activity.YunDanGenZongActivity;
import com.weltedor.driver_new_android.adapter.OrderListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MyBagEntity;
import com.weltedor.driver_new_android.bean.PiliangEntity;
import com.weltedor.driver_new_android.bean.YingMoneyEntity;
import com.weltedor.driver_new_android.old.bean.YundanEntity;
import com.weltedor.driver_new_android.chedui.CancleActivity;
import com.weltedor.driver_new_android.event.CheYundanNumEvent;
import com.weltedor.driver_new_android.event.OrderEvent;
import com.weltedor.driver_new_android.event.SearchDanEvent;
import com.weltedor.driver_new_android.event.UpdateMyEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.common.OnOrderActionListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Each instance serves one state value taken from its arguments. Its EventBus subscribers are
 * registered in onCreateView and removed in onDestroyView, so events reach it only while its view
 * exists.
 */
public class CheYundanFragment extends Fragment {

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, and it
     * restores the arguments saved earlier.
     */
    public CheYundanFragment() {
    }

    /** The page at this zero-based position of a waybill tab strip lists state position + 1. */
    public CheYundanFragment(int position) {
        // For example, position 2 stores type 3. That is the only state whose page allows the
        // long-press batch mode and asks for 100 rows per page.
        Bundle bundle = new Bundle();
        bundle.putInt("type", position + 1);
        setArguments(bundle);
    }

    /**
     * The bar and its divider are shown only in batch-selection mode. Other handlers test the
     * bar's visibility to tell whether that mode is on.
     */
    private View linePayYundan;
    private LinearLayout llPayYundan;

    //取消批量支付
    private TextView tvcanclePay;

    //批量支付运单
    private TextView tvPayYundan;

    /**
     * Set in onAttach and used for the adapter, toasts, dialogs and intents.
     */
    private Context mContext;

    private TwinklingRefreshLayout orderListRefresh;
    private RecyclerView orderListRv;
    private OrderListAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing or appending here followed by
     * notifyDataSetChanged is enough to refresh the rows. Positions in this list are the keys of
     * adapter.selectedItems.
     */
    List<YundanEntity.ResultBean.ListBean> list = new ArrayList<>();

    //状态
    private int state = 1;
    //页码
    private int page = 1;
    /**
     * The amount due for the one order in the single-payment dialog. For type 2 it is
     * getMoneyThree; otherwise it is driverAmount plus informationAmount.
     */
    private double actualExes = 0;
    private Dialog dialog_zhifu;
    private TextView tvMoneyZhifu;
    /**
     * Written before zhifu or getYingMoney runs, then read by zhifu and goZhifu to find the row
     * being paid.
     */
    private int position_zhifu = 0;//当前支付的运单位置
    /**
     * Wallet balance used for type 2 orders. TwoMoney resets it to 0 before each query, so a pay
     * click made before the reply arrives compares a positive amount against 0 and is refused.
     */
    private double moneyTwo;

    //批量支付弹框
    private Dialog dialog_pay;
    /**
     * Balance label in the batch dialog, filled by TwoMoney or searchMoney when they are called
     * with flag 1.
     */
    private TextView tvMoneyPayPl;
    /**
     * Order ids of the selected rows joined by commas, for example "12,15". It is rebuilt each
     * time the batch dialog opens.
     */
    private String payIds = "";
    /**
     * Sum of the amounts of all selected rows, compared with moneyTwo on the type 2 route.
     */
    private double total;
    /**
     * One entry per outlet name, holding that outlet's summed amount. It is cleared and rebuilt
     * each time the batch dialog opens, then compared with listBeans.
     */
    private List<PiliangEntity> list_dan = new ArrayList<>();
    /**
     * Outlet accounts with their balances as returned by searchMoney. The list is cleared when
     * each query starts.
     */
    private List<MyBagEntity.ResultBean.PlatformListBean> listBeans = new ArrayList<>();
    /**
     * Sent with every list request. Once SearchDanEvent sets it, it stays in force for later
     * refreshes and load-more calls.
     */
    private String carPlateNum = "";//车牌号
    /**
     * Order type of the payment in progress. It is set by the first selection in batch mode or by
     * zhifu. The value 2 selects the wallet check and the captainPayOrder endpoint; any other
     * value selects the outlet check and payOrders.
     */
    private int from = 1;//订单类型

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);

        linePayYundan = view.findViewById(R.id.line_yundan_pay);
        llPayYundan = view.findViewById(R.id.ll_pay_yundan);

        //取消批量支付
        tvcanclePay = view.findViewById(R.id.tv_allselect_pay);

        //批量支付运单
        tvPayYundan = view.findViewById(R.id.tv_pay_yundan);

        orderListRefresh = view.findViewById(R.id.order_list_refresh);
        orderListRv = view.findViewById(R.id.order_list_rv);

        Bundle arguments = getArguments();
        // The state decides the page size and the state parameter in getcode, and whether a long
        // press enables batch mode.
        state = arguments.getInt("type", 1);


        orderListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the state so that it can render rows for this page.
        adapter = new OrderListAdapter(mContext, list, state);
        orderListRv.setAdapter(adapter);

        // Leaving batch mode hides the bar. Because handlers test the bar's visibility, row taps
        // open details again instead of toggling selection.
        tvcanclePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPayYundan.setVisibility(View.GONE);
                linePayYundan.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setEditMode(false);

                }
            }
        });

        //批量支付运单
        tvPayYundan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on this id repeated in quick succession are dropped, so the dialog and
                // the balance query are not started twice.
                if (ClickUtil.isFastClick(R.id.tv_pay_yundan)){
                    return;
                }

                // With nothing selected, only a toast is shown and no dialog opens.
                if (adapter.selectedItems.size() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择要支付的运单");
                } else {
                    //调用余额接口
                    list_dan.clear();
                    // The balance query starts first. Its callback writes to tvMoneyPayPl, which
                    // is assigned a few steps below when the dialog layout is inflated.
                    if (2 == from) {
                        TwoMoney(1);
                    } else {
                        searchMoney(1);
                    }
                    // A new dialog is built on every click, so its labels and listeners always
                    // reflect the current selection.
                    dialog_pay = new Dialog(mContext, R.style.dialog);
                    View payLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_piliang, null);
                    dialog_pay.setContentView(payLayout);
                    dialog_pay.show();
                    ImageView imgvClosePayPl = payLayout.findViewById(R.id.imgv_close_pay_pl);
                    tvMoneyPayPl = payLayout.findViewById(R.id.tv_money_pay_pl);
                    TextView tvNumPayPl = payLayout.findViewById(R.id.tv_num_pay_pl);
                    TextView tvOnePayPl = payLayout.findViewById(R.id.tv_one_pay_pl);
                    TextView tvTotalPayPl = payLayout.findViewById(R.id.tv_total_pay_pl);
                    Button btPayPl = payLayout.findViewById(R.id.bt_pay_pl);
                    imgvClosePayPl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_pay.dismiss();
                        }
                    });

                    tvNumPayPl.setText(adapter.selectedItems.size() + "笔");

                    // The keys are positions in list, so each key indexes the row it was selected
                    // from.
                    Set<Integer> integers = adapter.selectedItems.keySet();
                    StringBuffer stringBuffer = new StringBuffer();
                    //算总数，根据网点名称进行分类
                    total = 0;
                    List<PiliangEntity> piliangEntities = new ArrayList<>();
                    // For each selected row: type 2 uses getMoneyThree; other types add
                    // driverAmount and informationAmount through DoubleUtils. For example, 100 and
                    // 20 give 120.
                    for (Integer s : integers) {
                        double amount;
                        if (2 == from) {
                            amount = list.get(s).getMoneyThree();
                        } else {
                            amount = DoubleUtils.add(list.get(s).getDriverAmount(), list.get(s).getInformationAmount());
                        }
                        total = DoubleUtils.add(total, amount);
                        stringBuffer.append(list.get(s).getOrderId() + ",");
                        // The empty-string concatenation turns a null platform name into the text
                        // "null", so rows without a name form one group under that key.
                        PiliangEntity piliangEntity = new PiliangEntity(list.get(s).getPlatformId(), list.get(s).getPlatformName() + "", amount);
                        piliangEntities.add(piliangEntity);
                    }

                    // Rows are grouped by outlet name. For example, rows on outlet X for 120 and
                    // 80 and a row on outlet Y for 50 give X holding two entries and Y holding
                    // one.
                    Map<String, List<PiliangEntity>> piliangMap = new HashMap<>();
                    for (PiliangEntity myBean : piliangEntities
                    ) {
                        if (piliangMap.containsKey(myBean.getpName())) {
                            piliangMap.get(myBean.getpName()).add(myBean);
                        } else {
                            // This local list shadows the field list only inside this branch.
                            List<PiliangEntity> list = new ArrayList<>();
                            list.add(myBean);
                            piliangMap.put(myBean.getpName(), list);
                        }
                    }

                    StringBuffer pDanchun = new StringBuffer();
                    for (Map.Entry<String, List<PiliangEntity>> entry : piliangMap.entrySet()) {
                        double pTotal = 0;
                        List<PiliangEntity> value = entry.getValue();

                        for (int i = 0; i < value.size(); i++) {
                            pTotal = DoubleUtils.add(pTotal, value.get(i).getpTotal());
                        }
                        // Each group becomes one entry that takes the outlet id of its first row.
                        // In the example, list_dan gets X with 200 and Y with 50, and the text
                        // lists both. HashMap iteration gives no fixed order between groups.
                        PiliangEntity pEntity = new PiliangEntity(value.get(0).getpId(), entry.getKey(), pTotal);
                        list_dan.add(pEntity);
                        pDanchun.append(entry.getKey() + "网点需支付" + pTotal + "元，");

                    }

                    // The selection is non-empty, so at least one group was appended. Dropping the
                    // last character removes the trailing full-width comma.
                    tvOnePayPl.setText("(其中" + pDanchun.substring(0, pDanchun.length() - 1) + ")");
                    tvTotalPayPl.setText(total + "元");
                    // The trailing comma is cut, so "12,15," becomes "12,15".
                    payIds = stringBuffer.substring(0, stringBuffer.length() - 1);

                    // The checks below read the balances that the earlier query stored in moneyTwo
                    // or listBeans. Any failed check returns with a toast and keeps the dialog
                    // open.
                    btPayPl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick(R.id.bt_pay_pl)){
                                return;
                            }
                            if (2 == from){
                                // Type 2 route: the whole total must fit in the single wallet
                                // balance.
                                if (total > moneyTwo) {
                                    ToastUtils.showShortToast(mContext, "余额不足，请先充值");
                                    return;
                                }
                            }else {
                                // Outlet route: with no outlet accounts at all, nothing can be
                                // paid.
                                if (listBeans.size() == 0) {
                                    ToastUtils.showShortToast(mContext, "请联系客服开网点账户");
                                    return;
                                }

                                //类型的网点id和listBeans的网点id进行对比

                                if (list_dan.size() > listBeans.size()) {
                                    ToastUtils.showShortToast(mContext, "批量支付的订单中包含未开网点，请先联系客服开网点账户");
                                    return;
                                }

                                // For each outlet group, the accounts are scanned for a matching
                                // platform id. A match with enough balance breaks out with isHave
                                // true. A match with too little balance aborts the whole payment.
                                // If no account matches, isHave stays false. For example, group X
                                // needs 200 while X's account holds "150", so the toast appears
                                // and nothing is sent.
                                boolean isHave = false;
                                for (int i = 0; i < list_dan.size(); i++) {
                                    int pId = list_dan.get(i).getpId();
                                    for (int j = 0; j < listBeans.size(); j++) {
                                        if (pId == listBeans.get(j).getPlatformId()) {
                                            isHave = true;
                                            //余额是否不足
                                            double account = TextUtils.isEmpty(listBeans.get(j).getAccount()) ? 0 : Double.parseDouble(listBeans.get(j).getAccount());
                                            if (list_dan.get(i).getpTotal() > account) {
                                                ToastUtils.showShortToast(mContext, "网点余额不足，请先充值");
                                                return;
                                            } else {
                                                isHave = true;
                                                break;
                                            }
                                        } else {
                                            isHave = false;
                                        }
                                    }

                                    if (!isHave) {
                                        ToastUtils.showShortToast(mContext, "批量支付的订单中包含未开网点，请先联系客服开网点账户");
                                        return;
                                    }
                                }

                            }




                            // The dialog closes before the request is sent. payPiliang then uses
                            // payIds and from as they were set when this dialog opened.
                            dialog_pay.dismiss();

                            payPiliang();
                        }
                    });


                }
            }
        });

        adapter.setOnItemActionListener(new OnOrderActionListener() {
            @Override
            public void onLongClick(View view, int type, int po) {
                // A long press enables batch mode only on the state-3 page; on other pages it does
                // nothing.
                if (3 == state) {
                    llPayYundan.setVisibility(View.VISIBLE);
                    linePayYundan.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                }
            }

            @Override
            public void onClick(View view, int type, int position) {
                // The branch is chosen by which view inside the row was clicked, and position
                // indexes list.
                switch (view.getId()) {
                    case R.id.item_order_user_head_img: //司机简介
                        // While the batch bar is visible, taps on the driver's avatar and phone
                        // icon are ignored.
                        if (View.GONE == llPayYundan.getVisibility()) {
                            Intent intent = new Intent(mContext, SeeJianjieActivity.class);
                            intent.putExtra("flag", "driver");
                            intent.putExtra("jianjieId", "" + list.get(position).getOrderDriverId());
                            startActivity(intent);

                        }
                        break;
                    case R.id.item_order_user_phone_img: //电话
                        if (View.GONE == llPayYundan.getVisibility()) {
                            callPhone("" + list.get(position).getDriverPhone());
                        }
                        break;
                    case R.id.item_order_btn4:  //根据按钮文字处理运单状态

                        if (View.GONE != llPayYundan.getVisibility()) {
                            break;
                        }
                        // The action is chosen by the text currently shown on the button. Labels
                        // that match no branch do nothing.
                        String title = ((TextView) view).getText().toString();
                        if (title.equals("司机待签署")) {
                            ToastUtils.showShortToast(mContext, "请等待司机签署协议");
                        } else if (title.equals("司机待送达")) {
                            ToastUtils.showShortToast(mContext, "请等待司机确认送达");
                        } else if (title.equals("货主待支付")) {
                            ToastUtils.showShortToast(mContext, "请等待货主支付运费");

                        } else if (title.equals("确认收货")) {
                            // Debounced per button id, so a double tap does not open the receipt
                            // screen twice.
                            if (ClickUtil.isFastClick(R.id.item_order_btn4)) {
                                return;
                            }
                            startActivity(new Intent(mContext, ShouhuoListActivity.class).putExtra("orderId", list.get(position).getOrderId()));
                        } else if (title.equals("支付运费")) {
                            // Any exception in this branch is caught and ignored, so a failure
                            // simply leaves the payment dialog unopened.
                            try {
                                if (ClickUtil.isFastClick(R.id.item_order_btn4)) {
                                    return;
                                }

                                //检查运单状态
                                if (1 != list.get(position).getAgentAuditState()) {
                                    // Rows whose getAgentAuditState is anything other than 1 stop
                                    // here, before position_zhifu is touched.
                                    ToastUtils.showShortToast(getActivity(), "该运单运输异常，当前不可操作，可联系平台客服：0123-4567890处理");
                                    return;
                                }

                                // Stored before either route, because zhifu and goZhifu find the
                                // row through position_zhifu rather than through a parameter.
                                position_zhifu = position;
                                // Type 2 rows first ask the server for a pending withdrawal sum,
                                // and getYingMoney with flag 1 opens zhifu only when that sum is
                                // 0. Other types open the dialog directly.
                                if (2==list.get(position).getOrderType()){
                                    getYingMoney(1,0,null);
                                }else {
                                    zhifu();

                                }

                            } catch (Exception e) {

                            }
                        } else if ("待收款".equals(title)) {
                            ToastUtils.showShortToast(mContext, "请耐心等待货主付款！");
                        } else if ("货主待收货".equals(title)) {
                            ToastUtils.showShortToast(mContext, "请耐心等待货主收货！");
                        }
                        break;
                    case R.id.bt_cancle_pay:    //取消运单
                        // Cancelling is not gated by batch mode, unlike the other row actions.
                        Intent intent = new Intent(mContext, CancleActivity.class);
                        intent.putExtra("orderId", list.get(position).getOrderId());
                        startActivity(intent);
                        break;
                    case R.id.cb_pay_yundan_item:
                    case R.id.item_order_top_ll:
                        // In batch mode, tapping the row or its checkbox toggles selection;
                        // outside batch mode the tap opens the order details.
                        if (View.VISIBLE == llPayYundan.getVisibility()) {
                            //是否需要主支付
                            if ("1".equals("" + list.get(position).getIsCaptainPay())) {

                                // The first selected row fixes the order type for the batch. Once
                                // every row is deselected, the next tap can fix a different type.
                                if (adapter.selectedItems.size() == 0) {
                                    //第一次点击，记录类型
                                    from = list.get(position).getOrderType();
                                }

                                // A row of another type is refused, and a checkbox tap is unticked
                                // again. For example, with from 2, a tap on a type 1 row only
                                // shows the toast.
                                if (from != list.get(position).getOrderType()) {
                                    if (view.getId() == R.id.cb_pay_yundan_item) {
                                        ((CheckBox) view).setChecked(false);
                                    }
                                    ToastUtils.showShortToast(mContext, "该订单不能和上一单一起支付");
                                    return;
                                }

                                //检查运单状态
                                if (1 != list.get(position).getAgentAuditState()) {
                                    // The checkbox has already toggled itself on the tap, so it is
                                    // reset here to stay in step with selectedItems.
                                    if (view.getId() == R.id.cb_pay_yundan_item) {
                                        ((CheckBox) view).setChecked(false);
                                    }
                                    ToastUtils.showShortToast(mContext, "该运单运输异常，当前不可操作，可联系平台客服：0123-4567890处理");
                                    return;
                                }

                                // For type 2, the toggle is deferred to the getYingMoney callback
                                // and happens only after the server reports a pending sum of 0.
                                if (2 == from){
                                    getYingMoney(2,position,view);
                                }else {

                                    // The row's isSelect flag and its key in selectedItems are
                                    // flipped together, so the two stay consistent when the
                                    // adapter redraws.
                                    boolean isSelect = list.get(position).isSelect();
                                    if (isSelect) {
                                        adapter.selectedItems.remove(position);

                                    } else {
                                        adapter.selectedItems.put(position, true);
                                    }
                                    list.get(position).setSelect(!isSelect);

                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }



                            } else {
                                // Rows whose isCaptainPay is not "1" are paid by the shipper and
                                // cannot join a batch.
                                ToastUtils.showShortToast(mContext, "该订单需货主支付，无法勾选");
                            }
                        } else {
                            // Outside batch mode, a row tap opens the order details.
                            Intent intent1 = new Intent(mContext, OrderDetailsActivity.class);
                            intent1.putExtra("orderId", "" + list.get(position).getOrderId());
                            startActivity(intent1);
                        }
                        break;

                    //查看轨迹
                    case R.id.tv_look_guiji_yundan:

                        // The destination and origin addresses are built by joining province,
                        // city, area and street with no separators.
                        Intent intent1 = new Intent(mContext, YunDanGenZongActivity.class);
                        intent1.putExtra("orderId", list.get(position).getOrderId());
                        intent1.putExtra("orderNum", list.get(position).getOrderNum());
                        intent1.putExtra("toLatitude", list.get(position).getToLat());
                        intent1.putExtra("toLongitude", list.get(position).getToLng());
                        intent1.putExtra("to", list.get(position).getShipperGoodsToProvince() + list.get(position).getShipperGoodsToCity()
                                + list.get(position).getShipperGoodsToArea() + list.get(position).getShipperGoodsToAddress());

                        intent1.putExtra("from", list.get(position).getShipperGoodsFormProvince() + list.get(position).getShipperGoodsFormCity()
                                + list.get(position).getShipperGoodsFormArea() + list.get(position).getShipperGoodsFormAdderss());
                        startActivity(intent1);

                        break;
                }
            }
        });

        orderListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull to refresh leaves batch mode and resets to page 1. getcode then clears
                // the list once the reply arrives.
                llPayYundan.setVisibility(View.GONE);
                linePayYundan.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
                page = 1;

                getcode();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Moves to the next page before the request. getcode's onError steps back so that
                // a failed load-more is retried on the same page.
                page++;
                getcode();
            }
        });
        // Paired with the unregister in onDestroyView, so the subscribers live exactly as long as
        // the view.
        EventBus.getDefault().register(this);
        // Initial load of page 1 for this state.
        getcode();
        return view;
    }
    //判断是否有盈呗未提现金额
    private void getYingMoney(final int flag, final int pos, final View view) {
        // flag 1 continues to the single-payment dialog; flag 2 toggles the selection of row pos,
        // and view is read only in that case. A pending sum above 0 shows a dialog and neither
        // pays nor selects.
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tBank/getTocardSum") {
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
                    int errorCode = jsonObject.getInt("code");
                    if (errorCode == 0) {
                        Gson gson = new Gson();
                        final YingMoneyEntity yingMoneyEntity = gson.fromJson(response, YingMoneyEntity.class);
                        double sum = yingMoneyEntity.getResult().getTocardSum();
                        // A positive sum blocks the action. For flag 2, a checkbox that the tap
                        // had ticked is unticked again.
                        if (sum > 0) {
                            //有未提现金额
                            if (2==flag && view.getId() ==R.id.cb_pay_yundan_item){
                                ((CheckBox) view).setChecked(false);
                            }

                            new AlertDialog.Builder(getContext()).setMessage("您盈呗有未提现的金额，请提现完毕后支付。")
                                    .setPositiveButton("去提现", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Posts UpdateMyEvent for a subscriber elsewhere. This
                                            // fragment does nothing further with it.
                                            EventBus.getDefault().post(new UpdateMyEvent());
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }else {
                            //无未提现金额，继续支付或勾选
                            if (1==flag){
                                // A sum of 0 with flag 1 opens the payment dialog for the row in
                                // position_zhifu.
                                zhifu();
                            }else {
                                // A sum of 0 with flag 2 toggles the row in the same way as the
                                // non-type-2 selection branch.
                                boolean isSelect = list.get(pos).isSelect();
                                if (isSelect) {
                                    adapter.selectedItems.remove(pos);
                                } else {
                                    adapter.selectedItems.put(pos, true);
                                }
                                list.get(pos).setSelect(!isSelect);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        // The user id and user type come from values stored in shared preferences.
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("userType", SharedPreferenceUtils.getString("tokenType"));
        httpUtils.clicent();
    }


    /**
     * 批量支付
     */
    private void payPiliang() {
        // The endpoint is chosen by from, which all selected rows share because mixed types are
        // refused when they are tapped.
        if (list != null) {
            String url;
            if (2==from){
                url = "https://api.example:8181/fr-rest/tOrderPay/captainPayOrder";
            }else {
                url = "https://api.example:8181/fr-rest/tFleetOrder/payOrders";
            }
            // The progress overlay shown here is hidden in both callbacks.
            MyApplication.mSVProgressHUDShow(mContext, "批量支付中");
            HttpUtils httpUtils = new HttpUtils(url) {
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
                        int errorCode = jsonObject.getInt("code");
                        if (errorCode == 0) {
                            // On success, OrderEvent is posted. This fragment's own asfsadf
                            // receives it and reloads page 1, and so does any other registered
                            // subscriber.
                            EventBus.getDefault().post(new OrderEvent());

                            // Success also leaves batch mode, matching what the cancel link does.
                            llPayYundan.setVisibility(View.GONE);
                            linePayYundan.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.setEditMode(false);
                            }

                        }
                        // The server's message is shown after both success and failure codes.
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // payIds was built when the batch dialog opened, from positions that were current at
            // that time.
            httpUtils.addParam("orderIds", payIds);
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
            httpUtils.clicent();
        }
    }

    /**
     * Any OrderEvent reloads from page 1 with the current state and plate filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void asfsadf(OrderEvent orderEvent) {
        page = 1;
        getcode();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchDan(SearchDanEvent searchDanEvent) {
        // The search text becomes the plate filter for this and all later list requests.
        carPlateNum = searchDanEvent.getContent();
        page = 1;
        getcode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the page numbered by page for this state. Page 1 replaces the list and later pages
     * append to it, and the count for this state is posted on success.
     */
    private void getcode() {

        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tFleetOrder/getOrderList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                // Only a failed load-more is undone. Page 1 stays at 1, so a failed refresh can
                // simply be repeated.
                if (page > 1) {
                    page--;
                }
                // Both spinners are stopped whichever of refresh or load-more started the request.
                if (null != orderListRefresh) {
                    orderListRefresh.finishLoadmore();
                    orderListRefresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != orderListRefresh) {
                    orderListRefresh.finishLoadmore();
                    orderListRefresh.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 503 opens the expired-token dialog and skips the rest of the handling.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }

                    int errorCode = jsonObject.getInt("code");
                    if (errorCode == 0) {
                        Gson gson = new Gson();
                        YundanEntity yundanEntity = gson.fromJson(response, YundanEntity.class);
                        // The total is posted together with this page's state, so a listener can
                        // tell which tab the count belongs to.
                        EventBus.getDefault().post(new CheYundanNumEvent(yundanEntity.getResult().getTotal(), state));
                        if (1 == page) {
                            list.clear();
                        }
                        list.addAll(yundanEntity.getResult().getList());
                        adapter.notifyDataSetChanged();
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");

                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, "" + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("carPlateNum", carPlateNum);

        // State 3, the batch-pay page, requests 100 rows per page; every other state requests 20.
        if (3 == state) {
            httpUtils.addParam("limit", "100");
        } else {
            httpUtils.addParam("limit", "20");
        }
        // The page built with state 8 sends state 9 to the server; every other state is sent
        // unchanged.
        if (8 == state) {
            httpUtils.addParam("state", "9");

        } else {
            httpUtils.addParam("state", state + "");
        }
        httpUtils.clicent();
    }

    //支付dialog
    private void zhifu() {
        //查询钱包余额
        from = list.get(position_zhifu).getOrderType();

        // The amount and the balance query follow the row's type. For example, driverAmount 300
        // and informationAmount 15 give actualExes 315.0, checked against the outlet balances.
        if (2 == from) {
            TwoMoney(0);
            actualExes = list.get(position_zhifu).getMoneyThree();
        } else {
            actualExes = DoubleUtils.add(list.get(position_zhifu).getDriverAmount(), list.get(position_zhifu).getInformationAmount());
            searchMoney(0);
        }

        // The balance query above fills tvMoneyZhifu when it answers. That field is assigned just
        // below when this layout is inflated.
        dialog_zhifu = new Dialog(mContext, R.style.dialog);
        View zhifuLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_zhifu, null);
        dialog_zhifu.setContentView(zhifuLayout);
        dialog_zhifu.show();
        ImageView imgvCloseZhiFu = zhifuLayout.findViewById(R.id.imgv_close_zhifu);
        tvMoneyZhifu = zhifuLayout.findViewById(R.id.tv_money_zhifu);
        TextView tvNameZhifu = zhifuLayout.findViewById(R.id.tv_name_zhifu);
        TextView tvDanhaoZhifu = zhifuLayout.findViewById(R.id.tv_danhao_zhifu);
        TextView tvSijiZhifu = zhifuLayout.findViewById(R.id.tv_siji_zhifu);
        TextView tvHuowuZhifu = zhifuLayout.findViewById(R.id.tv_huowu_zhifu);
        TextView tvDanjiaZhifu = zhifuLayout.findViewById(R.id.tv_danjia_zhifu);
        TextView tvNumZhifu = zhifuLayout.findViewById(R.id.tv_num_zhifu);
        TextView tvNamePay = zhifuLayout.findViewById(R.id.tv_name_pay);

        LinearLayout llTwo = zhifuLayout.findViewById(R.id.ll_two_zhifu);
        Button btZhifu = zhifuLayout.findViewById(R.id.bt_zhifu_dialog);
        imgvCloseZhiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_zhifu.dismiss();
            }
        });

        // The checks below match those of the batch pay button, but apply only to the one row at
        // position_zhifu. Any exception is swallowed.
        btZhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (2 == from) {
                        if (actualExes > moneyTwo) {
                            ToastUtils.showShortToast(mContext, "您当前余额不足，请及时充值");
                            return;
                        }
                    } else {
                        if (listBeans.size() == 0) {
                            ToastUtils.showShortToast(mContext, "请联系客服开网点账户");
                            return;
                        }

                        //类型的网点id和listBeans的网点id进行对比

                        int pId = list.get(position_zhifu).getPlatformId();

                        // listBeans is non-empty here, so the loop always decides isHave. For
                        // example, with accounts for outlet id 3 and then id 5 and a row on id 5,
                        // the first pass sets false, and the second matches, passes the balance
                        // check and breaks with true.
                        boolean isHave = true;
                        for (int j = 0; j < listBeans.size(); j++) {
                            if (pId == listBeans.get(j).getPlatformId()) {
                                isHave = true;
                                //余额是否不足
                                double account = TextUtils.isEmpty(listBeans.get(j).getAccount()) ? 0 : Double.parseDouble(listBeans.get(j).getAccount());
                                // A matching outlet whose balance is below the amount stops the
                                // payment here.
                                if (actualExes > account) {
                                    ToastUtils.showShortToast(mContext, "您当前网点的余额不足，请及时充值");
                                    return;
                                } else {
                                    isHave = true;
                                    break;
                                }
                            } else {
                                isHave = false;
                            }
                        }

                        if (!isHave) {
                            ToastUtils.showShortToast(mContext, "未绑定网点，请先联系客服开网点账户");
                            return;
                        }

                    }


                    // The listeners are attached after show because getButton returns the buttons
                    // only once the dialog is shown. Setting them this way also keeps the dialog
                    // open until the handler dismisses it.
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("确认支付")
                            .setMessage("是否支付货运单号为" + list.get(position_zhifu).getOrderNum() + "的运单")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("支付", null).create();
                    dialog.show();

                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This debounce uses the overload without an id. The request, the
                            // confirm dialog and the payment dialog are handled only when the
                            // click is not a fast repeat.
                            if (!ClickUtil.isFastClick()) {
                                goZhifu();
                                dialog.dismiss();
                                dialog_zhifu.dismiss();
                            }

                        }
                    });
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

        // Type 2 shows one freight amount and hides the second fee row. Other types show both
        // parts, and the outlet name in front of the total due when one is set.
        if (2 == from) {
            tvNameZhifu.setText("司机运费");
            llTwo.setVisibility(View.GONE);
            tvHuowuZhifu.setText(list.get(position_zhifu).getMoneyThree() + "元");
            tvNumZhifu.setText(list.get(position_zhifu).getMoneyThree() + "元");
        } else {
            tvNameZhifu.setText("运费一");
            llTwo.setVisibility(View.VISIBLE);

            tvHuowuZhifu.setText(list.get(position_zhifu).getDriverAmount() + "元");
            tvDanjiaZhifu.setText(list.get(position_zhifu).getInformationAmount() + "元");

            if (TextUtils.isEmpty(list.get(position_zhifu).getPlatformName())) {
                tvNamePay.setText("需支付：");
            } else {
                tvNamePay.setText(list.get(position_zhifu).getPlatformName() + "需支付：");
            }
            tvNumZhifu.setText(actualExes + "元");

        }

        // The empty-string concatenation shows a null plate number or driver name as the text
        // "null".
        tvDanhaoZhifu.setText(list.get(position_zhifu).getDriverPlateNumber() + "");
        tvSijiZhifu.setText(list.get(position_zhifu).getDriverName() + "");
    }

    /**
     * Pays the single order at position_zhifu, using the same two endpoints as payPiliang chosen
     * by from.
     */
    private void goZhifu() {
        String url;
        if (2==from){
            url="https://api.example:8181/fr-rest/tOrderPay/captainPayOrder";
        }else {
            url="https://api.example:8181/fr-rest/tFleetOrder/payOrders";

        }
        MyApplication.mSVProgressHUDShow(mContext, "支付中");
        // The row object is captured now, so the removal after the reply targets this row by
        // identity even if positions have shifted meanwhile.
        final YundanEntity.ResultBean.ListBean paidItem = list.get(position_zhifu);
        HttpUtils httpUtils = new HttpUtils(url) {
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
                    int errorCode = jsonObject.getInt("code");
                    if (errorCode == 0) {
                        ToastUtils.showShortToast(mContext, "支付完成");
                        // On success the row is removed locally instead of reloading the page, and
                        // no OrderEvent is posted.
                        list.remove(paidItem);
                        adapter.notifyDataSetChanged();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, "" + message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A single id is sent in the same orderIds parameter that the batch call fills with a
        // comma-joined list.
        httpUtils.addParam("orderIds", list.get(position_zhifu).getOrderId() + "");
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.clicent();
    }

    /**
     * 查询类型2订单的钱包余额
     */
    private void TwoMoney(final int flag) {
        // The reset makes any check run before the reply treat the wallet as empty.
        moneyTwo = 0;
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tCaptain/sceneBalanceQuery") {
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
                    int errorCode = jsonObject.getInt("code");
                    if (errorCode == 0) {
                        Gson gson = new Gson();
                        MyBagEntity myBagEntity = gson.fromJson(response, MyBagEntity.class);

                        moneyTwo = myBagEntity.getResult().getPay();
                        // flag 0 writes to the single-payment label; any other value writes to the
                        // batch label.
                        if (flag==0){
                            tvMoneyZhifu.setText("钱包余额：" + moneyTwo + "元");
                        }else {
                            tvMoneyPayPl.setText("钱包余额：" + moneyTwo + "元");
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.clicent();
    }

    /**
     * 查询余额
     */
    private void searchMoney(final int flag) {
        // Cleared before the request, so pay checks made before the reply see no accounts and ask
        // the user to contact support.
        listBeans.clear();
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tBank/captainAccountBalance") {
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
                    int errorCode = jsonObject.getInt("code");
                    if (errorCode == 0) {
                        Gson gson = new Gson();
                        MyBagEntity myBagEntity = gson.fromJson(response, MyBagEntity.class);


                        // The concatenation turns the balance into text as it is, without
                        // formatting.
                        String balance = myBagEntity.getResult().getBalance() + "";

                        listBeans.addAll(myBagEntity.getResult().getPlatformList());
                        if (listBeans.size() == 0) {
                            if (flag==0){
                                tvMoneyZhifu.setText("钱包余额：" + balance + "元，暂未开网点账户");

                            }else {
                                tvMoneyPayPl.setText("钱包余额：" + balance + "元，暂未开网点账户");
                            }
                        } else {
                            StringBuffer account = new StringBuffer();
                            // Each account adds its name, the word for outlet, its balance and a
                            // full-width comma. For example, X with "150" and Y with "80" give two
                            // parts, and the trailing comma is removed below.
                            for (int i = 0; i < listBeans.size(); i++) {
                                account.append(listBeans.get(i).getPlatformName() + "网点" + listBeans.get(i).getAccount() + "元，");
                            }

                            String accountString = account.substring(0, account.length() - 1);
                            if (flag ==0){
                                tvMoneyZhifu.setText("钱包余额：" + balance + "元，其中" + accountString);
                            }else {
                                tvMoneyPayPl.setText("钱包余额：" + balance + "元，其中" + accountString);
                            }
                        }


                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.clicent();
    }

    private void callPhone(String phone) {
        // An empty or null number only shows a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, "号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }
}

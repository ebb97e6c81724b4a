/*
 * Lists refuelling stations for the chosen sku, keyword and order, and sells fixed gas-card
 * amounts from a grid above the list. Station pages come from loadData, which sends the last
 * location fix. Search, the order buttons, the sku picker and each location fix all reset mPageNum
 * to 1 before reloading, and mLoadSeq makes replies from older first-page loads get dropped. The
 * tabs pick type for getMoney's amount grid or show getMonth's balance. A purchase runs getpayPre,
 * then pay, then chongzhi, then gopay, each step only after the server reports success, with
 * shared popup and dialog fields that the teardown callbacks close.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.ModifyPayCodeActivity;
import com.weltedor.driver_new_android.activity.MyDanActivity;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MonthBean;
import com.weltedor.driver_new_android.bean.PayPreBean;
import com.weltedor.driver_new_android.bean.YingMoneyTixianEntity;
import com.weltedor.driver_new_android.customViews.RefuelListDialogModel;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.map.MapRouteUtils;
import com.weltedor.driver_new_android.model.BrandBean;
import com.weltedor.driver_new_android.model.base.BaseBean;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.utils.EditFilterUtil;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.JsonUtils;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.views.activitys.RefuelDetailActivity;
import com.weltedor.driver_new_android.views.activitys.RefuelLocationSeachActivity;
import com.weltedor.driver_new_android.views.adapter.RefuelListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseFragment;
import com.weltedor.driver_new_android.views.iviews.YScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 找油fragment
 */
public class RefuelListFragmentT extends BaseFragment implements TextWatcher, BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based page number sent as "page". Every path that starts a fresh list sets it to 1
     * before calling loadData, and load-more adds one.
     */
    private int mPageNum = 1;
    /**
     * Counter for first-page loads. loadData raises it only when mPageNum is 1, and onResponse
     * ignores any reply tagged with an older value, so a slow reply to an earlier query cannot
     * replace the current list.
     */
    private int mLoadSeq;
    /**
     * Holds the monthly balance text from getMonth. The third tab makes it visible and the other
     * two tabs hide it.
     */
    @BindView(R.id.tv_yue_month)
    TextView tvyueMonth;
    @BindView(R.id.refuel_list_search_edt_clear)
    ImageView mIvSearchEditClear;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    TwinklingRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.edt_search)
    EditText mSearchEdit;
    /**
     * Outer scroll container. The RecyclerView inside it never scrolls itself, so this view's
     * scroll offset alone decides which header block is visible.
     */
    @BindView(R.id.scrollView_scrollview)
    YScrollView scrollView;
    /**
     * bun3 and bun4 each have a twin with a _1 suffix. onViewClicked always recolors a pair
     * together, so both copies show the same selected order.
     */
    @BindView(R.id.bun3)
    TextView bun3;
    @BindView(R.id.bun3_1)
    TextView bun3_1;
    @BindView(R.id.bun4)
    TextView bun4;
    @BindView(R.id.bun4_1)
    TextView bun4_1;
    /**
     * Three tabs: positions 0 and 1 set type and reload the amount grid, and position 2 swaps the
     * grid for the monthly balance.
     */
    @BindView(R.id.tab_jiaqi)
    TabLayout tabLayout;
    /**
     * Three-column grid of card amounts drawn from list_money. It is also the anchor that the
     * purchase popup is shown against.
     */
    @BindView(R.id.rv_jiaqi)
    RecyclerView rvJiaqi;
    @BindView(R.id.line_qi)
    View ll;
    @BindView(R.id.ll_jiaqi_1)
    LinearLayout llqi;
    /**
     * Compact header that the scroll listener shows in place of llqi once the page is scrolled far
     * enough, or whenever fewer than five stations are loaded.
     */
    @BindView(R.id.ll_scrollview_small_title)
    RelativeLayout llSVSmallTitle;
    @BindView(R.id.imgv_back_jiaqi)
    ImageView imgvBack;
    @BindView(R.id.tv_title_jiaqi)
    TextView tvtitle;

    private RefuelListAdapter mAdapter;
    /**
     * Hosts the sku picker and the route dialog. Its callbacks lead back into this fragment, and
     * onActivityResult fills in its route start and end.
     */
    private RefuelListDialogModel mDialogModel;
    /**
     * Created in initData, then stopped, destroyed and set to null by exitMap. The lifecycle
     * callbacks check it for null because exitMap can run from several of them.
     */
    private MapManager mapManager;
    /**
     * Blocking dialog opened once the password is fully typed. gopay cancels it on every outcome:
     * network error, either envelope code, or a parse failure.
     */
    private ProgressDialog progressBar;

    private int type = 2;  //2天然气1柴油

    /**
     * Keyword sent as cityOrStation. It starts empty and only search() changes it.
     */
    private String kw = "";
    /**
     * Product code sent with every station request. It starts as LNG and changes only through
     * onBrandLinstener; the route dialog's own picker leaves it alone.
     */
    private String sku = "LNG";
    /**
     * Coordinates kept as text and empty until the first successful fix. loadData sends them as
     * they are, and the distance button needs both to be non-empty.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Sort value sent to the server: "3" at start and after bun4, "1" after bun3. Only while it is
     * "3" does a new location fix reload page 1.
     */
    private String order = "3";

    /**
     * Stations gathered across pages. It is passed to the adapter as its data list, and its size
     * feeds the scroll-header rule.
     */
    private List<RefuleListBean> list = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_list1;
    }

    /**
     * Builds the dialogs, search box, station list, pull-to-refresh, scroll header and tabs, then
     * starts the first station, balance and amount requests. The amount grid's click handler is
     * attached last, after its adapter exists.
     */
    @Override
    protected void initView() {
        mDialogModel = new RefuelListDialogModel(mActivity);
        // Route-dialog callbacks: two open the location search with different request codes, one
        // opens the shared sku picker, and one validates the route and starts it.
        mDialogModel.setOnFilterListener(new RefuelListDialogModel.OnFilterListener() {
            @Override
            public void onPathSearch(Tip start, Tip end, String sku) {
                // The three checks run in order and stop at the first failure, so at most one
                // toast appears. A Tip without a point has no coordinates to route from.
                if (start.getPoint() == null) {
                    ToastUtils.show("请重新选择起始地");
                    return;
                }
                if (end.getPoint() == null) {
                    ToastUtils.show("请重新选择目的地");
                    return;
                }
                if (TextUtils.isEmpty(sku)) {
                    ToastUtils.show("请重新选择油品");
                    return;
                }
                // NaviLatLng takes latitude first, then longitude, for both ends of the route.
                NaviLatLng startPoint = new NaviLatLng(start.getPoint().getLatitude(), start.getPoint().getLongitude());
                NaviLatLng endPoint = new NaviLatLng(end.getPoint().getLatitude(), end.getPoint().getLongitude());
                MapRouteUtils.startRestRoute(getActivity(), sku,
                        startPoint, endPoint);
            }

            @Override
            public void onPathStartListener() {
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                // Request code 101 tells onActivityResult that the returned Tip becomes the route
                // start. Code 102 below marks the route end.
                startActivityForResult(intent, 101);
            }

            @Override
            public void onPathEndListener() {
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onPathSkuListener(TextView sku) {
                // Reuses the cached sku list. The chosen value is written only into the dialog's
                // TextView, so the fragment's sku and the station list stay as they are.
                loadAndShowSkuList(true, sku.getText().toString(), new RefuelListDialogModel.OnBrandLinstener() {
                    @Override
                    public void onSelect(BrandBean brandBean) {
                        String skutext = brandBean.value;
                        sku.setText(skutext);
                    }
                });
            }
        });
        mSearchEdit.addTextChangedListener(this);
        // The pattern allows ASCII letters, digits, underscore, hyphen and CJK ideographs in the
        // range given. LengthFilter caps the text at 16 characters.
        mSearchEdit.setFilters(new InputFilter[]{EditFilterUtil.getInputFilter(mContext, "输入格式为中文+英文大小写", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"), new InputFilter.LengthFilter(16)});
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SingleClick
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with non-blank text hides the keyboard and runs search, then
                // returns false. Any other action, or blank text, returns true, which marks the
                // event as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    hideKeyboard();
                    String kw = v.getText().toString().trim();
                    search(kw);
                    return false;
                } else {
                    return true;
                }
            }
        });
        // Tapping a row opens its detail screen through onItemClick. The child listener below
        // handles only the distance view.
        mAdapter = new RefuelListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_refuel_list_distance) {
                    // Routing needs a start point, so it waits until a location fix has filled lat
                    // and lng.
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        ToastUtils.show("请打开定位");
                    } else {
                        RefuleListBean bean = (RefuleListBean) mAdapter.getData().get(position);
                        // The start is the device fix and the end is the tapped station. Both are
                        // stored as strings and parsed to doubles here.
                        NaviLatLng startPoint = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        NaviLatLng endPoint = new NaviLatLng(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng));
                        MapRouteUtils.startSingleRoute(mContext, startPoint, endPoint);
                    }
                }
            }
        });
        // This first load runs before any fix arrives, so lat and lng are still empty. The
        // location listener reloads page 1 later while order is "3".
        loadData();
        // Vertical scrolling is turned off, so the list lays out every row and the enclosing
        // YScrollView does the scrolling. That is why nested scrolling is disabled too.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滚动
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1, and onResponse then clears list before
                // adding. The amount grid is refreshed along with it.
                mPageNum = 1;
                loadData();
                getMoney();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page; onResponse appends it. If the request fails,
                // onError takes the increment back.
                mPageNum++;
                loadData();
                getMoney();

            }
        });
        mSwipeRefreshLayout.setAutoLoadMore(true);
        scrollView.setOnScrollListener(new YScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Three cases: at or past the top of ll, and also with fewer than five stations,
                // the compact header is shown and llqi is gone. Otherwise llqi and the back button
                // and title show. For example, with 3 stations loaded, scrollY 0 still shows the
                // compact header. INVISIBLE keeps the back button's and title's space in the
                // layout.
                if (scrollY >= ll.getTop()) {
                    llSVSmallTitle.setVisibility(View.VISIBLE);
                    llqi.setVisibility(View.GONE);
                    imgvBack.setVisibility(View.INVISIBLE);
                    tvtitle.setVisibility(View.INVISIBLE);
                } else if (list.size() < 5) {
                    llSVSmallTitle.setVisibility(View.VISIBLE);
                    llqi.setVisibility(View.GONE);
                    imgvBack.setVisibility(View.INVISIBLE);
                    tvtitle.setVisibility(View.INVISIBLE);
                } else {
                    llqi.setVisibility(View.VISIBLE);
                    llSVSmallTitle.setVisibility(View.GONE);
                    imgvBack.setVisibility(View.VISIBLE);
                    tvtitle.setVisibility(View.VISIBLE);
                }
            }

        });

        // The grid and its adapter share list_money, so getMoney only refills that list and calls
        // notifyDataSetChanged.
        rvJiaqi.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        moneyAdapter = new MoneyAdapter(getActivity(), list_money);
        rvJiaqi.setAdapter(moneyAdapter);
        tabLayout.addTab(tabLayout.newTab().setText("天然气"));
        tabLayout.addTab(tabLayout.newTab().setText("柴油"));
        tabLayout.addTab(tabLayout.newTab().setText("当月可用余额"));
        // The first tab is selected before the listener is attached, so onTabSelect does not run
        // for it. The explicit getMonth and getMoney calls below do the first load instead.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            // Reselecting a tab reloads too, because the reselect callback also calls this method.
            private void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        tvyueMonth.setVisibility(View.GONE);
                        rvJiaqi.setVisibility(View.VISIBLE);
                        type = 2;
                        getMoney();
                        break;
                    case 1:
                        tvyueMonth.setVisibility(View.GONE);
                        rvJiaqi.setVisibility(View.VISIBLE);
                        type = 1;
                        getMoney();
                        break;
                    // The balance tab leaves type unchanged, so returning to the grid later still
                    // uses the last gas type picked.
                    case 2:
                        tvyueMonth.setVisibility(View.VISIBLE);
                        rvJiaqi.setVisibility(View.GONE);
                        getMonth();
                        break;
                }
            }
        });
        // Loads both panels at start: the balance text and the amounts for the default type of 2.
        getMonth();
        getMoney();


        moneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A zero getZs count blocks the purchase and shows a toast. Otherwise the amount's
                // getOilCard value goes to getpayPre as the price, and getSubsidyAmount as the
                // figure shown in brackets.
                if (list_money.get(position).getZs() == 0) {
                    com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "备货中，请选择其他金额");
                } else {
                    getpayPre(list_money.get(position).getOilCard() + "", list_money.get(position).getSubsidyAmount() + "");

                }
            }
        });
    }

    //天燃气当月可使用余额
    private void getMonth() {
        // Posts the stored user id and, on envelope code 0, writes getAvailableAmount into
        // tvyueMonth. Appending "" turns a null stored id into the text "null" rather than null.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/getOilAvailableAmount")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        // getString throws once the fragment is detached, so the toast is wrapped
                        // to keep a late callback from crashing.
                        try {
                            com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                        } catch (Exception e1) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Each endpoint here replies with an envelope whose code 0 means
                            // success; any other code has its message shown as a toast.
                            if (jsonObject.getInt("code") == 0) {
                                MonthBean yinghdjl = new Gson().fromJson(response, MonthBean.class);
                                tvyueMonth.setText("当月可用余额：" + yinghdjl.getResult().getAvailableAmount() + "元");

                            } else {
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                });

    }

    //天燃气预支付
    private void getpayPre(String money, String oldmoney) {

        // First purchase step. It sends type, the amount and the user id, and on success opens the
        // bottom popup whose pay button calls pay with the returned order id.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/selectOilPay")
                .addParams("gasType", type + "")
                .addParams("amount", money)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                PayPreBean payPreBean = new Gson().fromJson(response, PayPreBean.class);

                                // Two levels of codes: the envelope code, then the result's own
                                // code. Only result code 0 builds the popup.
                                if (payPreBean.getResult().getCode() == 0) {
                                    //创建VIEW
                                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    View view = getLayoutInflater().inflate(R.layout.pop_money, null);
                                    popupWindow.setContentView(view);
                                    //点击蒙层
                                    RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_money_pop);
                                    //默认金额
                                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money_pop);
                                    //备注的默认金额
                                    TextView tv_money_old = (TextView) view.findViewById(R.id.tv_money_old_pop);
                                    //余额
                                    TextView tv_money_yue = (TextView) view.findViewById(R.id.tv_money_yue);
                                    //支付按钮
                                    Button bt_pay = (Button) view.findViewById(R.id.bt_pay_money);

                                    tv_money.setText("￥" + money);
                                    tv_money_old.setText("（" + oldmoney + "元）");
                                    // toPlainString keeps the remaining balance out of exponent
                                    // notation; for example, a value of 1E+3 prints as 1000.
                                    tv_money_yue.setText("（剩余：￥" + new BigDecimal(payPreBean.getResult().getPayAmount()).toPlainString() + "）");
                                    //设置动画
                                    popupWindow.setAnimationStyle(R.style.AnimUp);
                                    // The popup fills the window and covers the screen. Tapping
                                    // its background layout dismisses it.
                                    popupWindow.showAtLocation(rvJiaqi, Gravity.BOTTOM, 0, 0);
                                    //设置蒙层点击事件
                                    rl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                        }
                                    });
                                    bt_pay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The order id from this response and the same amount
                                            // go to pay. The popup stays open until a later step
                                            // or the user closes it.
                                            pay(payPreBean.getResult().getOrderId() + "", money);
                                        }
                                    });
                                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // Every dismissal, whether by the user or by pay and
                                            // gopay, reloads the amount grid.
                                            getMoney();
                                        }
                                    });
                                } else if (400 == payPreBean.getResult().getCode()) {
                                    // Result code 400 shows the message and then opens
                                    // MyDanActivity. Any other non-zero code only shows the
                                    // message.
                                    com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + payPreBean.getResult().getMessage());
                                    startActivity(new Intent(getActivity(), MyDanActivity.class));
                                } else {
                                    com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + payPreBean.getResult().getMessage());

                                }

                            } else {
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                });

    }

    //加油2输入支付密码弹窗
    private void chongzhi(String bkPayBillId, String orderid) {
        // Third step: a password dialog that cannot be closed by tapping outside it. Each of its
        // three exits clears focus and hides the keyboard before dismissing.
        dialog_code = new Dialog(getActivity(), R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        dialog_code.setContentView(view);

        dialog_code.setCanceledOnTouchOutside(false);
        ImageView imgv_close_code = (ImageView) view.findViewById(R.id.imgv_close_code);
        //标题
        final TextView tv_title_code = (TextView) view.findViewById(R.id.tv_title_tixian);
        //重置支付密码
        TextView tv_chongzhi_code = (TextView) view.findViewById(R.id.tv_chongzhi_pay_code);
        final PasswordInputEdt edt_code = (PasswordInputEdt) view.findViewById(R.id.edt_code_dialog);
        //设置标题
        tv_title_code.setText("请输入支付密码");
        tv_chongzhi_code.setText("忘了支付密码？点击重置（与提现密码一致）");

        //关闭对话框事件
        imgv_close_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
            }
        });
        //点击重置支付密码
        tv_chongzhi_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
                // After dismissing, opens ModifyPayCodeActivity. The popup from getpayPre stays
                // open behind it.
                startActivity(new Intent(getActivity(), ModifyPayCodeActivity.class));
            }
        });

        //输完内容，回调
        edt_code.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String content) {
                //密码输入完毕 content就是密码 开始支付
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
                //请求中
                progressBar = ProgressDialog.show(getActivity(), "", "支付中，请稍候...", true);
                progressBar.setCancelable(false);
                progressBar.setCanceledOnTouchOutside(false);
                // gopay gets the typed password, the bill id returned by pay, and the order id
                // from getpayPre. From here it is responsible for closing progressBar.
                gopay(content, bkPayBillId, orderid);
            }
        });


        //展示对话框
        dialog_code.show();
    }

    //加油3
    private void gopay(String content, String bkPayBillId, String orderid) {
        // Final step: confirms the payment with the password and the two ids. A result status of
        // "S" closes the dialogs and the popup, shows a success toast and reloads amounts. Any
        // other status or result code closes the popup and shows the server's text.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/confirmPayFuelCard")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .addParams("bkPayBillId", bkPayBillId)
                .addParams("passWord", content)
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is closed on network error, on any envelope code,
                        // and on a parse failure.
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When the envelope code is not 0, the progress dialog is closed and
                            // the message toast is shown.
                            if (jsonObject.getInt("code") == 0) {
                                //请求完毕
                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                                YingMoneyTixianEntity payPreBean = new Gson().fromJson(response, YingMoneyTixianEntity.class);

                                if (payPreBean.getResult().getCode() == 0) {
                                    // Only the exact status "S" counts as success. Any other
                                    // value, including null, goes to the branch that shows
                                    // getResultMsg.
                                    if ("S".equals(payPreBean.getResult().getStatus())) {
                                        // The password dialog was already dismissed when input
                                        // finished, so this guarded dismissal normally finds it
                                        // closed.
                                        if (dialog_code != null && dialog_code.isShowing()) {
                                            dialog_code.dismiss();
                                        }
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                        com.weltedor.driver_new_android.util.ToastUtils.showLongToast(getActivity(), "支付成功");
                                        getMoney();
                                    } else {
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                        com.weltedor.driver_new_android.util.ToastUtils.showLongToast(getActivity(), "" + payPreBean.getResult().getResultMsg());
                                    }
                                } else {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + payPreBean.getResult().getMessage());
                                }

                            } else {
                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                            }

                        } catch (Exception e) {
                            if (progressBar != null && progressBar.isShowing()) {
                                progressBar.cancel();
                            }
                        }

                    }


                });

    }

    //天燃气支付
    private ProgressDialog progressPay;
    private Dialog dialog_code;
    /**
     * Second step: asks the server to open a payment for the order. Only result code 0 with status
     * "S" continues to chongzhi, and the returned getBkPayBillId is passed on for gopay.
     */
    private void pay(String orderId, String money) {
        // Blocks the screen while the request runs. Both callbacks cancel it first, whatever the
        // reply.
        progressPay = ProgressDialog.show(getActivity(), "", "请求中，请稍候...", true);
        progressPay.setCancelable(false);
        progressPay.setCanceledOnTouchOutside(false);
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilPay/applyPayFuelCard")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .addParams("orderId", orderId)
                .addParams("amount", money)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressPay != null && progressPay.isShowing()) {
                            progressPay.cancel();
                        }
                        com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //请求完毕
                        if (progressPay != null && progressPay.isShowing()) {
                            progressPay.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                YingMoneyTixianEntity payPreBean = new Gson().fromJson(response, YingMoneyTixianEntity.class);

                                if (payPreBean.getResult().getCode() == 0) {
                                    if ("S".equals(payPreBean.getResult().getStatus())) {
                                        chongzhi(payPreBean.getResult().getBkPayBillId() + "", orderId);

                                    } else {
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                        com.weltedor.driver_new_android.util.ToastUtils.showLongToast(getActivity(), "" + payPreBean.getResult().getResultMsg());

                                    }

                                } else {
                                    // A failed result closes the purchase popup, and its dismiss
                                    // listener then reloads the amount grid.
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + payPreBean.getResult().getMessage());
                                }

                            } else {
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                });

    }

    /**
     * Loads the card amounts for the current type into list_money, then marks with setMax every
     * entry whose getOilCard equals that of the last in-stock entry. onResume, the tabs, refresh,
     * load-more, popup dismissal and a successful gopay all call it.
     */
    private void getMoney() {
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOilSetting/getOilCard")
                .addParams("oilType", type + "")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                        } catch (Exception e1) {

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                MoneyBean yinghdjl = new Gson().fromJson(response, MoneyBean.class);
                                // The list is cleared and refilled with objects newly parsed from
                                // this reply, so marks from an earlier reply do not carry over.
                                list_money.clear();
                                list_money.addAll(yinghdjl.getData());
                                if (list_money.size() > 0) {
                                    List<MoneyBean.DataBean> list = new ArrayList<>();
                                    for (int i = 0; i < list_money.size(); i++) {
                                        // Keeps only entries with a non-zero getZs count. For
                                        // example, with cards 100, 200, 300 and 400 where 200 and
                                        // 400 have zero stock, the filtered list is [100, 300] and
                                        // only card 300 gets setMax(true).
                                        if (yinghdjl.getData().get(i).getZs() != 0) {
                                            list.add(list_money.get(i));
                                        }
                                    }
                                    // If no entry is in stock, nothing is marked.
                                    if (list.size() > 0) {
                                        for (int j = 0; j < list_money.size(); j++) {
                                            if (list.get(list.size() - 1).getOilCard().equals(list_money.get(j).getOilCard())) {
                                                list_money.get(j).setMax(true);
                                            }
                                        }

                                    }
                                }
                                // Runs on every code-0 reply, including an empty result, so the
                                // grid always shows the latest list.
                                moneyAdapter.notifyDataSetChanged();


                            } else {
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                });
    }

    /**
     * Caches the sku list in skuBeans after the first successful fetch. With needShow false, the
     * call only warms the cache; with true, it opens the picker preselected to sku and reports the
     * choice to the given listener.
     */
    private void loadAndShowSkuList(boolean needShow, String sku, RefuelListDialogModel.OnBrandLinstener onBrandLinstener) {
        if (skuBeans != null) {
            if (!needShow) {
                return;
            }
            mDialogModel.showTypeDialog(skuBeans, sku, onBrandLinstener);
        } else {
            // No cache yet, so fetch it. A failed fetch leaves skuBeans null, and the next call
            // tries again.
            HttpUtilImp.skuList(new HttpUtilImp.CallBack<List<SkuBean>>() {
                @Override
                public void onSuccess(List<SkuBean> result) {
                    skuBeans = result;
                    if (needShow) {
                        mDialogModel.showTypeDialog(skuBeans, sku, onBrandLinstener);
                    }
                }

                @Override
                public void onError(String msg) {
                    // A silent prefetch from initData passes needShow false, so its errors produce
                    // no toast.
                    if (needShow) {
                        ToastUtils.show(msg);
                    }
                }
            });
        }
    }


    /**
     * Creates the map manager once, runs initPer and starts a location request. It also prefetches
     * the sku list so the first picker opens without waiting.
     */
    @Override
    protected void initData() {
        if (mapManager == null) {
            mapManager = MapManager.getNewInstance();
        }
        mapManager.initPer(getActivity());
        mapManager.startLocation(mapLocationListener);
        loadAndShowSkuList(false, sku, null);
    }

    /**
     * Stops the location request while the fragment is paused. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    /**
     * Fills in the route dialog from the location search screen, or restarts location after the
     * GPS settings request returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 102 were set by onPathStartListener and onPathEndListener, so the
        // result code alone does not say which end of the route changed.
        if (resultCode == RefuelLocationSeachActivity.RESULT_CODE) {
            Tip tip = data.getParcelableExtra("locationdata");
            if (requestCode == 101) {
                mDialogModel.setPathStart(tip);
            } else if (requestCode == 102) {
                mDialogModel.setPathEnd(tip);
            }
        } else if (requestCode == MapManager.GPS_REQUEST_CODE) {
            // Runs whenever the request code matches, whatever the result code was, so location is
            // tried again even if GPS is still off.
            if (mapManager != null) {
                mapManager.startLocation(mapLocationListener);
            }
        }
    }

    /**
     * Every resume asks for a fresh fix and reloads the amount grid. The listener stops location
     * again after one callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
        getMoney();
    }

    //退出销毁浪费资源定位导航资源
    private void exitMap() {
        // Nulling mapManager makes repeated calls from onDestroyView, onDestroy and onDetach do
        // nothing after the first.
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
            mapManager.onDestroy();
            mapManager = null;
        }
    }

    /**
     * Closes any progress or password dialog still showing so none outlives the fragment, then
     * hands off to the base class last.
     */
    @Override
    public void onDestroy() {
        exitMap();
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
        }
        if (progressPay != null && progressPay.isShowing()) {
            progressPay.cancel();
        }
        if (dialog_code != null && dialog_code.isShowing()) {
            dialog_code.dismiss();
        }

        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // The popup is shown against a view in this layout, so it is dismissed before the view
        // hierarchy goes away.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        exitMap();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        exitMap();
        super.onDetach();
    }

    /**
     * Listener for the list's own sku buttons. Unlike the route dialog's picker, it changes the
     * fragment's sku and reloads from page 1.
     */
    private RefuelListDialogModel.OnBrandLinstener onBrandLinstener = new RefuelListDialogModel.OnBrandLinstener() {
        @Override
        public void onSelect(BrandBean brandBean) {
            sku = brandBean.value;
            mPageNum = 1;
            loadData();
        }
    };


    /**
     * Sku choices shared by both pickers. It stays null until a fetch succeeds.
     */
    private List<SkuBean> skuBeans;

    /**
     * Posts one page of 20 stations for kw, sku, the coordinates and order, with a fixed distance
     * of 1000000. The response either replaces list or appends to it, depending on mPageNum.
     */
    private void loadData() {
        // A first-page request takes a new sequence number; load-more reuses the current one. For
        // example: a page-1 load A gets 1, tapping bun3 starts B with 2, and A's late reply is
        // dropped because 1 is not 2. A load-more started after B still carries 2 and is accepted.
        final int seq = mPageNum == 1 ? ++mLoadSeq : mLoadSeq;
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/zhaoYou/getStationList")
                .addParams("cityOrStation", kw)
                .addParams("sku", sku)
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("distance", "1000000")
                .addParams("page", mPageNum + "")
                .addParams("rows", "20")
                .addParams("order", order)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more gives its page back so the next load-more asks for it
                        // again.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                        try {
                            com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), getString(R.string.wangluoyichang));
                        } catch (Exception e1) {
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefreshing();
                            mSwipeRefreshLayout.finishLoadmore();
                        }
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        // A dropped reply returns before the refresh layout is finished; the newer
                        // request's reply finishes it instead.
                        if (seq != mLoadSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefreshing();
                            mSwipeRefreshLayout.finishLoadmore();
                        }
                        try {
                            BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                            if (0 == baseBean.code) {
                                List<RefuleListBean> list = JsonUtils.getArray(baseBean.data, "records", RefuleListBean.class);
                                // mPageNum is read when the reply arrives, so page 1 clears the
                                // earlier results before the new records are added.
                                if (mPageNum == 1) {
                                    RefuelListFragmentT.this.list.clear();
                                }
                                RefuelListFragmentT.this.list.addAll(list);
                                // The adapter is given the same list object each time, so its
                                // contents always match the gathered pages.
                                mAdapter.setNewData(RefuelListFragmentT.this.list);
                            } else {
                                com.weltedor.driver_new_android.util.ToastUtils.showShortToast(getActivity(), "" + baseBean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles one location reply at a time. Whether the fix succeeded or failed, location stops
     * and page 1 reloads if order is "3". Only a successful fix updates lat and lng. A null reply
     * changes nothing and leaves location running.
     */
    private AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    lat = amapLocation.getLatitude() + "";
                    lng = amapLocation.getLongitude() + "";
                    amapLocation.getAdCode();
                    amapLocation.getAoiName();
                    // With order "1" a new fix only updates the stored coordinates; the list waits
                    // for the next reload.
                    if (order.equals("3")) {
                        mPageNum = 1;
                        loadData();
                    }
                    mapManager.stopLocation(mapLocationListener);
                } else {
                    mapManager.stopLocation(mapLocationListener);
                    if (order.equals("3")) {
                        mPageNum = 1;
                        loadData();
                    }
                }
            }
        }
    };

    /**
     * Every _1 id is handled together with its twin, so both header copies behave the same way.
     */
    @OnClick({R.id.bun1, R.id.bun2, R.id.bun1_1, R.id.bun2_1,
            R.id.refuel_list_back, R.id.refuel_list_search_but, R.id.refuel_list_search_edt_clear,
            R.id.imgv_back_jiaqi, R.id.bun3, R.id.bun4, R.id.bun3_1, R.id.bun4_1})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bun1:
            case R.id.bun1_1:
                // Opens the sku picker. Its choice goes to onBrandLinstener, which sets sku and
                // reloads.
                loadAndShowSkuList(true, sku, onBrandLinstener);
                break;
            case R.id.bun2:
            case R.id.bun2_1:
                mDialogModel.showPathDialog();
                break;
            case R.id.bun3:
            case R.id.bun3_1:
                // The selected pair gets the accent colour and the other pair grey. The order
                // value changes and the list restarts at page 1.
                bun3.setTextColor(Color.parseColor("#ee9200"));
                bun3_1.setTextColor(Color.parseColor("#ee9200"));
                bun4.setTextColor(Color.parseColor("#808080"));
                bun4_1.setTextColor(Color.parseColor("#808080"));
                order = "1";
                mPageNum = 1;
                loadData();
                break;
            case R.id.bun4:
            case R.id.bun4_1:
                bun4.setTextColor(Color.parseColor("#ee9200"));
                bun4_1.setTextColor(Color.parseColor("#ee9200"));
                bun3.setTextColor(Color.parseColor("#808080"));
                bun3_1.setTextColor(Color.parseColor("#808080"));
                order = "3";
                mPageNum = 1;
                loadData();
                break;
            case R.id.imgv_back_jiaqi:
            case R.id.refuel_list_back:
                mActivity.finish();
                break;
            case R.id.refuel_list_search_but:
                // Searches with the trimmed text even when it is empty. An empty keyword hides the
                // clear icon in search().
                search(mSearchEdit.getText().toString().trim());
                break;
            case R.id.refuel_list_search_edt_clear:
                // Only empties the field. kw and the station list stay as they are until search
                // runs again.
                mSearchEdit.setText("");
                break;
        }
    }

    @Override
    @SingleClick
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens RefuelDetailActivity for the tapped row, passing its oilType, its stationId as
        // stationdataid, and the whole bean.
        RefuleListBean bean = (RefuleListBean) mAdapter.getData().get(position);
        startActivity(new Intent(mContext, RefuelDetailActivity.class)
                .putExtra("oilType", bean.oilType)
                .putExtra("stationdataid", bean.stationId)
                .putExtra("bean", bean));
    }

    /**
     * Stores the keyword, shows the clear icon only when it is non-empty, and reloads from page 1.
     */
    private void search(String kw) {
        this.kw = kw;
        if (kw.isEmpty()) {
            mIvSearchEditClear.setVisibility(View.GONE);
        } else {
            mIvSearchEditClear.setVisibility(View.VISIBLE);
        }
        mPageNum = 1;
        loadData();
    }

    /**
     * These three TextWatcher callbacks are registered on the search box but do nothing, so typing
     * alone never starts a search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onErrorChildClick(View emptyChildClick) {
        // Retry from the base fragment's error view: reloads from page 1.
        super.onErrorChildClick(emptyChildClick);
        mPageNum = 1;
        loadData();
    }

    @Override
    public void onEmptyChildClick(View emptyChildClick) {
        // Retry from the base fragment's empty view, handled the same way as the error view.
        super.onEmptyChildClick(emptyChildClick);
        mPageNum = 1;
        loadData();
    }


    private void hideKeyboard() {
        // Hiding the keyboard needs the focused view's window token, so with nothing focused there
        // is nothing to do.
        if (mActivity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null && mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private MoneyAdapter moneyAdapter;//金额Adapter
    /**
     * Amount entries shared by the grid adapter and its click handler. getMoney refills it in
     * place; it is never replaced.
     */
    private List<MoneyBean.DataBean> list_money = new ArrayList<>();

    /**
     * Purchase popup from the latest getpayPre success. pay, gopay and onDestroyView close it only
     * if it is showing.
     */
    private PopupWindow popupWindow;
}

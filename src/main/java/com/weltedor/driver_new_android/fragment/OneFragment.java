/*
 * Shows a paged list of cargo listings filtered by origin, destination, nearby distance, vehicle
 * attributes and sort order, and starts QR scans that open orders or applications. onCreateView
 * binds the views, wires the list and pull-to-refresh, then loads the region tree, three
 * dictionary lists and the first page. Every list load goes through getData, which asks for
 * location permission, takes one AMap fix and only then calls donet with the coordinates and the
 * filter fields. The filter popups write those shared fields, reset page to 1 and call getData
 * again. Scan results come back through onActivityResult and are dispatched by their suffix to
 * saoChe, scanQrCode or another screen. An OrderEvent posted on EventBus reloads all menu data and
 * the first page.
 */
package com.weltedor.driver_new_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.Zxing.android.CaptureActivity;
import com.weltedor.driver_new_android.activity.EditUserInfoActivity;
import com.weltedor.driver_new_android.activity.HuoZhuUserInfoActivity;
import com.weltedor.driver_new_android.activity.HuoyuanNewActivity;
import com.weltedor.driver_new_android.activity.JiaoYiXieYiActivity;
import com.weltedor.driver_new_android.activity.LuxianActivity;
import com.weltedor.driver_new_android.activity.SanzhuangJiedanActivity;
import com.weltedor.driver_new_android.activity.SelectYuanActivity;
import com.weltedor.driver_new_android.adapter.DangTianAdapter;
import com.weltedor.driver_new_android.adapter.FujinAdapter;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.DangTianBean;
import com.weltedor.driver_new_android.bean.SaomaCheEntity;
import com.weltedor.driver_new_android.bean.ScanQrCodeBean;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.chedui.ShenqingActivity;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.OrderEvent;
import com.weltedor.driver_new_android.pop.DialogPw2;
import com.weltedor.driver_new_android.pop.HuoBiaoQianPW;
import com.weltedor.driver_new_android.util.AMapUtil;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.util.DeviceUtils;
import com.weltedor.driver_new_android.utils.LocationUtils;
import com.weltedor.driver_new_android.utils.QianmingUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 描述：首页扫描的二维码是以H结尾
 * J结尾 则到选择车源界面
 */
public class OneFragment extends Fragment {
    /**
     * The four filter headers (origin, destination, vehicle, sort) are recolored and given up or
     * down arrows by qiehuan and by each popup's dismiss listener.
     */
    @BindView(R.id.shaixuan_one_frag)
    TextView shaixuanOne;
    @BindView(R.id.shaixuan_two_frag)
    TextView shaixuanTwo;
    @BindView(R.id.shaixuan_three_frag)
    TextView shaixuanThree;
    /**
     * Anchor view under which every filter popup drops down.
     */
    @BindView(R.id.line_frag_one)
    View lineHome;
    @BindView(R.id.tv_zhineng_frag)
    TextView tvZhineng;
    /**
     * Scan entry, visible only when the stored tokenType is "2"; the same check runs in
     * onCreateView, onHiddenChanged and onResume.
     */
    @BindView(R.id.tv_Rq)
    TextView tvRq;
    /**
     * Route entry; every visibility branch in this class sets it to GONE, so its click case only
     * runs if another path makes it visible.
     */
    @BindView(R.id.tv_luxian)
    TextView tvLuxian;
    /**
     * Scrolling notice line, looked up by id rather than bound through ButterKnife.
     */
    TextView tvscrollbarsCon;
    /**
     * Holds the ButterKnife binding from onCreateView; onDestroyView releases it after the popups
     * are dismissed, because their dismiss listeners still touch the bound headers.
     */
    private Unbinder unbinder;
    /**
     * Pull-to-refresh container; donet and the failed-location path both finish its refresh and
     * load-more states.
     */
    private TwinklingRefreshLayout refreshHuoyuanFrag;
    private RecyclerView rvHuoyuanFrag;
    /**
     * Set in onAttach and used by adapters, toasts, dialogs and network callbacks for the rest of
     * the lifetime.
     */
    private Context mContext;
    /**
     * Request code handed to the HMS scan call; onActivityResult here only handles code 210, from
     * CaptureActivity.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * Agreement-signing popup created by the scan and route entries; onPause and onDestroyView
     * close it if it is showing.
     */
    private DialogPw2 dialog = null;

    /**
     * Stores the context before onCreateView, which already needs it for adapters and layout
     * managers.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }


    /**
     * Builds the screen in a fixed order: bind views, register with EventBus, set up the list and
     * refresh listener, then fire the menu requests and the first list load. The EventBus
     * registration is paired with the unregister in onDestroyView; EventBus throws if the same
     * subscriber is registered twice, so the pair must stay balanced when the view is recreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        tvscrollbarsCon = view.findViewById(R.id.tv_scrollbarsCon);
        refreshHuoyuanFrag = view.findViewById(R.id.refresh_huoyuan_frag);
        rvHuoyuanFrag = view.findViewById(R.id.rv_huoyuan_frag);
        // A TextView only scrolls as a marquee while it is selected, so this keeps the notice
        // moving when the layout uses marquee ellipsizing.
        tvscrollbarsCon.setSelected(true);
        tvscrollbarsCon.setText("最新的最准确的货源信息，只要注册就可以共享，电话：0000-0000000。");
        // tokenType "2" shows the scan entry; any other value, including an empty one, hides it.
        if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
            tvRq.setVisibility(View.VISIBLE);
            tvLuxian.setVisibility(View.GONE);
        } else {
            tvRq.setVisibility(View.GONE);
            tvLuxian.setVisibility(View.GONE);
        }
        //列表
        piliangYuanAdapter = new DangTianAdapter(mContext, list_piliang);
        rvHuoyuanFrag.setLayoutManager(new LinearLayoutManager(mContext));
        rvHuoyuanFrag.setAdapter(piliangYuanAdapter);
        // One listener serves three clickable views per row, told apart by the id of the clicked
        // view.
        piliangYuanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                switch (itemView.getId()) {
                    case R.id.rl_huoyuan:
                    case R.id.tv_qiangdan_home:
                        // The certification prompt appears when "renzheng" is neither "1" nor
                        // empty; for example "0" shows Showdiao, while "1" or "" open the detail
                        // screen.
                        if (!SharedPreferenceUtils.getString("renzheng").equals("1") && !SharedPreferenceUtils.getString("renzheng").equals("")) {
                            Showdiao();
                        } else {
                            // Straight-line distance from the listing's origin to the last fix in
                            // nowLat/nowLnt; both stay 0.0 until getData has obtained a fix.
                            double distance = AMapUtil.calculateLineDistance(list_piliang.get(position).getFormLat(), list_piliang.get(position).getFormLng(), nowLat, nowLnt);
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            // The distance is divided by 1000 and shown with two decimals: 12345.6
                            // becomes "12.35", so the extra reads "约12.35km".
                            String p = decimalFormat.format((distance * 1d) / 1000);//format 返回的是字符串
                            String dis = "约" + p + "km";
                            // canQiang is true only for tokenType "2", transport type 3, and a
                            // signal range at least the order distance; for example range 50 with
                            // orderDistance "30.5" gives true, range 20 gives false, and any other
                            // token or transport type leaves it false.
                            boolean canQiang = false;
                            if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
                                if (3 == list_piliang.get(position).getShipperGoodsTransportType()) {
                                    //信号范围是否大于订单距离
                                    double orderDistance = Double.parseDouble(list_piliang.get(position).getOrderDistance());
                                    if (list_piliang.get(position).getFormSignalRange() >= orderDistance) {
                                        canQiang = true;
                                    } else {
                                        canQiang = false;
                                    }
                                }
                            }
                            // Numeric fields are sent as strings by concatenating with "", while
                            // canQiang goes as a boolean extra.
                            startActivity(new Intent(mContext, HuoyuanNewActivity.class).putExtra("id", "" + list_piliang.get(position).getShipperGoodsId()).putExtra("orderIsFleet", "" + list_piliang.get(position).getOrderIsFleet()).putExtra("distance", "" + list_piliang.get(position).getDistance()).putExtra("startDistance", dis).putExtra("canQiang", canQiang));
                        }

                        break;
                    case R.id.item_dangtian_head_img:
                        if (!SharedPreferenceUtils.getString("renzheng").equals("1") && !SharedPreferenceUtils.getString("renzheng").equals("")) {
                            Showdiao();
                        } else {
                            // Opens the shipper's profile with the same certification gate as the
                            // row click.
                            startActivity(new Intent(mContext, HuoZhuUserInfoActivity.class).putExtra("huozhuid", "" + list_piliang.get(position).getShipperId()).putExtra("orderIsFleet", "" + list_piliang.get(position).getOrderIsFleet()));
                        }
                        break;
                }
            }
        });
        //下拉刷新
        refreshHuoyuanFrag.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        // The four requests run independently of each other and of the list load; the popups copy
        // list_total and the dictionary lists when opened, so those responses must have arrived
        // first for the grids to be filled.
        getcitys();
        getchechang();
        getchexing();
        getusetype();
        getData();
        refreshHuoyuanFrag.setAutoLoadMore(true);
        return view;
    }

    /**
     * Runs when a FragmentTransaction shows or hides this fragment, which does not trigger
     * onResume, so the tokenType check is repeated here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
                tvRq.setVisibility(View.VISIBLE);
                tvLuxian.setVisibility(View.GONE);
            } else {
                tvRq.setVisibility(View.GONE);
                tvLuxian.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Repeats the tokenType visibility check so a change made on another screen is reflected when
     * returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
            tvRq.setVisibility(View.VISIBLE);
            tvLuxian.setVisibility(View.GONE);
        } else {
            tvRq.setVisibility(View.GONE);
            tvLuxian.setVisibility(View.GONE);
        }
    }

    /**
     * Origin popup, built on first open and reused afterwards, so its pending selection and grid
     * level survive between openings.
     */
    private PopupWindow pop_fujin;
    /**
     * Destination popup, built once like pop_fujin but without the nearby tab.
     */
    private PopupWindow pop_end;
    /**
     * Sort-order popup, built once in showZhinengPop.
     */
    private PopupWindow pop_zhineng;
    /**
     * Grid adapter over list_adress for the origin popup; its click handler moves through
     * province, city and district levels.
     */
    private FujinAdapter adressAdapter;
    /**
     * Grid adapter over list_adress_two for the destination popup.
     */
    private FujinAdapter adressTwoAdapter;
    /**
     * Adapter over list_fujin, the nearby-distance options in the origin popup.
     */
    private ZhinengHomeAdapter fujinAdapter;
    private ZhinengHomeAdapter zhinengAdapter;
    /**
     * Vehicle-filter popup, created again on every open of the third header.
     */
    private HuoBiaoQianPW pw;
    /**
     * Region tree from getcitys: provinces, each with cities, each with optional districts; the
     * grids index into it by position.
     */
    private List<CityListBean.DataBean> list_total = new ArrayList<>();
    /**
     * Applied origin filter sent by donet; only the origin OK button and a nearby-distance pick
     * change these three.
     */
    String startProvince = "";
    String startCity = "";
    String startContry = "";
    /**
     * Applied destination filter sent by donet; only the destination OK button changes these
     * three.
     */
    String endProvince = "";
    String endCity = "";
    String endContry = "";
    /**
     * Level shown in the origin grid: 0 lists provinces, 1 lists the cities of province_pos, 2
     * lists districts of the chosen city.
     */
    int type = 0;//行政区域类型  0 省  1 市 2 县区
    /**
     * Same level scheme for the destination grid.
     */
    int type_end = 0;
    /**
     * Vehicle usage type from the vehicle popup; donet maps "整车" to "1", "零担" to "2" and anything
     * else to "".
     */
    String usetype = "";
    /**
     * Comma-joined car lengths and car models from the vehicle popup, with the trailing comma
     * removed.
     */
    String chechang = "";
    String chexing = "";
    /**
     * Dictionary lists filled by getusetype, getchechang and getchexing and passed to
     * HuoBiaoQianPW when it opens.
     */
    List<CheXingBean.DataBean> useTypeList = new ArrayList<>();
    List<CheXingBean.DataBean> cheChangList = new ArrayList<>();
    List<CheXingBean.DataBean> cheXingList = new ArrayList<>();
    private DangTianAdapter piliangYuanAdapter;
    private List<DangTianBean.DataBean> list_piliang = new ArrayList<>();
    /**
     * Page index sent as pageIndex; 1 means replace the list, higher values append.
     */
    private int page = 1;
    private List<ZhinengEntity> list_zhineng = new ArrayList<>();
    private List<ZhinengEntity> list_fujin = new ArrayList<>();
    private List<ZhinengEntity> list_adress = new ArrayList<>();
    private List<ZhinengEntity> list_adress_two = new ArrayList<>();
    /**
     * Index into list_total of the province chosen in the origin grid, used to reach its cities
     * and districts.
     */
    private int province_pos;
    /**
     * Pending origin selection shown in the popup; copied into startProvince/startCity/startContry
     * only when OK is pressed.
     */
    private String province_one = "";
    private String city_one = "";
    private String area_one = "";
    /**
     * Index into list_total of the destination province chosen in the grid.
     */
    private int province_pos_two;
    /**
     * Pending destination selection, copied into the end fields only on OK.
     */
    private String province_two = "";
    private String city_two = "";
    private String area_two = "";
    /**
     * Position of the chosen sort option as a string, "0" to "2".
     */
    private String orderByType = "0";
    /**
     * Number part of the chosen nearby option, such as "50", or "" when no limit is set or a
     * region was picked.
     */
    private String distance = "";

    /**
     * Each filter header first closes the other popups, then closes its own popup and returns if
     * it was already showing, so a second tap acts as a toggle. The scan and route entries check
     * certification and the signing flag before doing anything.
     */
    @OnClick({R.id.shaixuan_one_frag, R.id.shaixuan_two_frag, R.id.shaixuan_three_frag, R.id.tv_Rq, R.id.tv_luxian, R.id.tv_zhineng_frag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shaixuan_one_frag:
                //发货地
                if (pop_end != null && pop_end.isShowing()) {
                    pop_end.dismiss();
                }
                if (pop_zhineng != null && pop_zhineng.isShowing()) {
                    pop_zhineng.dismiss();
                }
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }
                if (pop_fujin != null && pop_fujin.isShowing()) {
                    pop_fujin.dismiss();
                    return;
                }
                // Highlights the origin header; the popup's dismiss listener later turns it back
                // to the down arrow and grey text.
                qiehuan(1);
                // The popup is built once; on later opens only showAsDropDown runs, so the grid
                // keeps its last level and pending choice.
                if (pop_fujin == null) {
                    // The first build starts at the province level, copying provinces from
                    // list_total in the same order so grid positions equal list_total indexes.
                    type = 0;
                    list_adress.clear();
                    for (int i = 0; i < list_total.size(); i++) {
                        list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                    }

                    pop_fujin = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pop_fujin.setOutsideTouchable(false);
                    View inflate = getLayoutInflater().inflate(R.layout.pop_fujin_homefrag, null);

                    pop_fujin.setContentView(inflate);
                    pop_fujin.setAnimationStyle(R.style.pupopWindowAnimation);
                    // Every way of closing the popup, including popCancle, resets the origin
                    // header arrow and text color here.
                    pop_fujin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shaixuanOne.setCompoundDrawables(null, null, drawable, null);
                            shaixuanOne.setTextColor(Color.parseColor("#333333"));
                        }
                    });
                    TabLayout tabFujian = inflate.findViewById(R.id.tab_fujin_pop);
                    RecyclerView rvFujian = inflate.findViewById(R.id.rv_fujin_pop);
                    RelativeLayout rlFujian = inflate.findViewById(R.id.rl_one_fujin);
                    View emptyFujian = inflate.findViewById(R.id.empty_fujin);
                    TextView tvSelectFujian = inflate.findViewById(R.id.tv_select_adress_fujin);
                    TextView tvBackFujian = inflate.findViewById(R.id.tv_back_fujin);
                    RecyclerView rvAdressFujian = inflate.findViewById(R.id.rv_adress_fujin);
                    Button btOk = inflate.findViewById(R.id.bt_ok_fujin);
                    Button btClear = inflate.findViewById(R.id.bt_clear_fujin);
                    // Tab 0 shows the nearby-distance list and tab 1 shows the region grid.
                    tabFujian.addTab(tabFujian.newTab().setText("附近装货"));
                    tabFujian.addTab(tabFujian.newTab().setText("出发地"));
                    // The tab is selected before the listener is added, so onTabSelect does not
                    // run here and the first view visibility comes from the layout.
                    tabFujian.getTabAt(0).select();
                    tabFujian.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            int position = tab.getPosition();
                            onTabSelect(position);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        // Reselecting a tab reapplies the same visibility, so the shown panel
                        // always matches the tab.
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            int position = tab.getPosition();
                            onTabSelect(position);
                        }

                        private void onTabSelect(int position) {
                            switch (position) {
                                case 0:
                                    // Tab 0 also shows emptyFujian, whose tap closes the popup
                                    // without applying anything.
                                    rvFujian.setVisibility(View.VISIBLE);
                                    emptyFujian.setVisibility(View.VISIBLE);
                                    rlFujian.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    rvFujian.setVisibility(View.GONE);
                                    emptyFujian.setVisibility(View.GONE);
                                    rlFujian.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
                    rvFujian.setLayoutManager(new LinearLayoutManager(mContext));
                    list_fujin.clear();
                    // "不限" starts selected, matching the initial empty distance.
                    list_fujin.add(new ZhinengEntity(true, "不限"));
                    list_fujin.add(new ZhinengEntity(false, "20km"));
                    list_fujin.add(new ZhinengEntity(false, "50km"));
                    list_fujin.add(new ZhinengEntity(false, "100km"));
                    list_fujin.add(new ZhinengEntity(false, "200km"));
                    rvFujian.setAdapter(fujinAdapter = new ZhinengHomeAdapter(list_fujin, mContext));
                    fujinAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // Choosing a distance removes any region choice, both pending and
                            // applied, and sends the grid back to the province level, so a request
                            // carries either a distance or an origin region.
                            shaixuanOne.setText("附近");
                            try {
                                province_one = "";
                                city_one = "";
                                area_one = "";
                                startProvince = province_one;
                                startCity = city_one;
                                startContry = area_one;
                                tvSelectFujian.setVisibility(View.GONE);
                                tvBackFujian.setVisibility(View.GONE);
                                type = 0;
                                list_adress.clear();
                                for (int i = 0; i < list_total.size(); i++) {
                                    list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                                }

                                adressAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                            for (int i = 0; i < list_fujin.size(); i++) {
                                list_fujin.get(i).setSelect(false);
                            }
                            list_fujin.get(position).setSelect(true);
                            String content = list_fujin.get(position).getContent();
                            // The last two characters are cut off as the unit: "20km" gives "20",
                            // "100km" gives "100", and "不限", only two characters long, gives "".
                            if (content.length() > 2) {
                                distance = content.substring(0, content.length() - 2);
                            } else {
                                distance = "";
                            }
                            fujinAdapter.notifyDataSetChanged();
                            pop_fujin.dismiss();
                            // A new filter always starts again from the first page.
                            page = 1;
                            getData();

                        }
                    });

                    // Copies the pending origin into the applied fields, then labels the header
                    // with the most specific level chosen: nothing chosen shows "附近", only a
                    // province shows the province, a city without district shows the city,
                    // otherwise the district.
                    btOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startProvince = province_one;
                            startCity = city_one;
                            startContry = area_one;
                            if (TextUtils.isEmpty(startProvince)) {
                                shaixuanOne.setText("附近");
                            } else if (TextUtils.isEmpty(startCity)) {
                                shaixuanOne.setText(startProvince);
                            } else if (TextUtils.isEmpty(startContry)) {
                                shaixuanOne.setText(startCity);
                            } else {
                                shaixuanOne.setText(startContry);
                            }
                            pop_fujin.dismiss();
                            page = 1;
                            getData();
                        }
                    });

                    // Closes the popup without applying the pending selection; applied fields stay
                    // as they were.
                    emptyFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pop_fujin.dismiss();

                        }
                    });

                    // Region names are laid out four per row.
                    rvAdressFujian.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rvAdressFujian.setAdapter(adressAdapter = new FujinAdapter(mContext, list_adress));

                    // Picking any region clears the distance choice. At level 0 the tapped
                    // position is used as the list_total index of the province and its cities are
                    // listed; at level 1 the position indexes that province's cities and their
                    // districts are listed; at level 2 the tapped district is stored and
                    // highlighted and the grid stays at that level.
                    adressAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            try {
                                for (int i = 0; i < list_fujin.size(); i++) {
                                    list_fujin.get(i).setSelect(false);
                                }
                                distance = "";
                                fujinAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            tvSelectFujian.setVisibility(View.VISIBLE);
                            if (type == 0) {
                                type = 1;
                                province_one = list_adress.get(position).getContent();
                                // Kept because later levels and the back button need to find this
                                // province's cities again after list_adress has been replaced.
                                province_pos = position;
                                tvSelectFujian.setText(province_one);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                list_adress.clear();
                                for (int i = 0; i < list_total.get(position).getCitys().size(); i++) {
                                    list_adress.add(new ZhinengEntity(false, list_total.get(position).getCitys().get(i).getCityName()));
                                }
                            } else if (type == 1) {
                                type = 2;
                                city_one = list_adress.get(position).getContent();
                                tvSelectFujian.setText(province_one + " " + city_one);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                // Cleared first so the grid holds only the next level's entries.
                                list_adress.clear();
                                /**
                                 * 市级下区县为空的时候 拿上级
                                 */
                                if (list_total.get(province_pos).getCitys().get(position).getRegions() != null && list_total.get(province_pos).getCitys().get(position).getRegions().size() > 0) {
                                    for (int i = 0; i < list_total.get(province_pos).getCitys().get(position).getRegions().size(); i++) {
                                        list_adress.add(new ZhinengEntity(false, list_total.get(province_pos).getCitys().get(position).getRegions().get(i).getRegionName()));
                                    }
                                } else {
                                    list_adress.add(new ZhinengEntity(false, city_one));
                                }

                            } else {
                                // Repeated taps at level 2 only move the highlight and replace
                                // area_one; province and city stay as chosen.
                                area_one = list_adress.get(position).getContent();
                                tvSelectFujian.setText(province_one + " " + city_one + " " + area_one);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list_adress.size(); i++) {
                                    list_adress.get(i).setSelect(false);
                                }
                                list_adress.get(position).setSelect(true);
                            }
                            adressAdapter.notifyDataSetChanged();
                        }
                    });

                    // Goes one level up: from districts, the city and district are cleared and the
                    // cities of province_pos are listed again; from cities, everything is cleared
                    // and provinces are listed.
                    tvBackFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View itemView) {
                            list_adress.clear();
                            if (type == 2) {
                                city_one = "";
                                area_one = "";
                                tvBackFujian.setVisibility(View.VISIBLE);
                                tvSelectFujian.setText(province_one);
                                tvSelectFujian.setVisibility(View.VISIBLE);
                                type = 1;
                                for (int i = 0; i < list_total.get(province_pos).getCitys().size(); i++) {
                                    list_adress.add(new ZhinengEntity(false, list_total.get(province_pos).getCitys().get(i).getCityName()));
                                }
                            } else if (type == 1) {
                                province_one = "";
                                city_one = "";
                                area_one = "";
                                tvBackFujian.setVisibility(View.GONE);
                                tvSelectFujian.setVisibility(View.GONE);
                                type = 0;

                                for (int i = 0; i < list_total.size(); i++) {
                                    list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                                }
                            }

                            adressAdapter.notifyDataSetChanged();
                        }
                    });
                    // Tapping the breadcrumb text resets the grid to provinces and clears the
                    // pending selection, like the clear button.
                    tvSelectFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            province_one = "";
                            city_one = "";
                            area_one = "";
                            tvSelectFujian.setVisibility(View.GONE);
                            tvBackFujian.setVisibility(View.GONE);
                            type = 0;
                            list_adress.clear();
                            for (int i = 0; i < list_total.size(); i++) {
                                list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                            }
                            adressAdapter.notifyDataSetChanged();
                        }
                    });
                    // Clears only the pending selection; the applied filter and the list stay
                    // unchanged until OK is pressed.
                    btClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            province_one = "";
                            city_one = "";
                            area_one = "";
                            tvSelectFujian.setVisibility(View.GONE);
                            tvBackFujian.setVisibility(View.GONE);
                            type = 0;
                            list_adress.clear();
                            for (int i = 0; i < list_total.size(); i++) {
                                list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                            }
                            adressAdapter.notifyDataSetChanged();
                        }
                    });
                }
                pop_fujin.showAsDropDown(lineHome);
                break;
            // Works like the origin popup with its own fields, but an empty selection means "全国"
            // and there is no nearby-distance option.
            case R.id.shaixuan_two_frag:
                if (pop_zhineng != null && pop_zhineng.isShowing()) {
                    pop_zhineng.dismiss();
                }
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }
                if (pop_fujin != null && pop_fujin.isShowing()) {
                    pop_fujin.dismiss();
                }
                if (pop_end != null && pop_end.isShowing()) {
                    pop_end.dismiss();
                    // A second tap on the destination header only closes its popup.
                    return;
                }
                qiehuan(2);
                // Built once; later opens reuse the grid level and the pending destination.
                if (pop_end == null) {
                    type_end = 0;
                    list_adress_two.clear();
                    for (int i = 0; i < list_total.size(); i++) {
                        list_adress_two.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                    }
                    pop_end = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pop_end.setOutsideTouchable(false);
                    View inflater = getLayoutInflater().inflate(R.layout.pop_fujin_homefrag, null);
                    pop_end.setContentView(inflater);
                    pop_end.setAnimationStyle(R.style.pupopWindowAnimation);
                    // Resets the destination header arrow and color on every dismissal.
                    pop_end.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shaixuanTwo.setCompoundDrawables(null, null, drawable, null);
                            shaixuanTwo.setTextColor(Color.parseColor("#333333"));
                        }
                    });

                    TabLayout tabFujian = inflater.findViewById(R.id.tab_fujin_pop);
                    RecyclerView rvFujian = inflater.findViewById(R.id.rv_fujin_pop);
                    View emptyFujian = inflater.findViewById(R.id.empty_fujin);
                    RelativeLayout rlFujian = inflater.findViewById(R.id.rl_one_fujin);
                    TextView tvSelectFujian = inflater.findViewById(R.id.tv_select_adress_fujin);
                    TextView tvBackFujian = inflater.findViewById(R.id.tv_back_fujin);
                    RecyclerView rvAdressFujian = inflater.findViewById(R.id.rv_adress_fujin);
                    Button btOk = inflater.findViewById(R.id.bt_ok_fujin);
                    Button btClear = inflater.findViewById(R.id.bt_clear_fujin);
                    // The shared layout's tab, distance list and empty area are hidden, leaving
                    // only the region grid.
                    tabFujian.setVisibility(View.GONE);
                    rvFujian.setVisibility(View.GONE);
                    emptyFujian.setVisibility(View.GONE);
                    rlFujian.setVisibility(View.VISIBLE);
                    // Copies the pending destination into the applied fields and labels the header
                    // with the most specific level, or "全国" when nothing is chosen, then reloads
                    // from page 1.
                    btOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            endProvince = province_two;
                            endCity = city_two;
                            endContry = area_two;
                            if (TextUtils.isEmpty(endProvince)) {
                                shaixuanTwo.setText("全国");
                            } else if (TextUtils.isEmpty(endCity)) {
                                shaixuanTwo.setText(endProvince);
                            } else if (TextUtils.isEmpty(endContry)) {
                                shaixuanTwo.setText(endCity);
                            } else {
                                shaixuanTwo.setText(endContry);
                            }
                            pop_end.dismiss();
                            page = 1;
                            getData();
                        }
                    });

                    rvAdressFujian.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rvAdressFujian.setAdapter(adressTwoAdapter = new FujinAdapter(mContext, list_adress_two));
                    // Same three-level walk as the origin grid, using province_pos_two and
                    // type_end; destination choices leave the distance filter alone.
                    adressTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            tvSelectFujian.setVisibility(View.VISIBLE);
                            if (type_end == 0) {
                                type_end = 1;
                                province_two = list_adress_two.get(position).getContent();
                                province_pos_two = position;
                                tvSelectFujian.setText(province_two);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                list_adress_two.clear();
                                for (int i = 0; i < list_total.get(position).getCitys().size(); i++) {
                                    list_adress_two.add(new ZhinengEntity(false, list_total.get(position).getCitys().get(i).getCityName()));
                                }
                            } else if (type_end == 1) {
                                type_end = 2;
                                city_two = list_adress_two.get(position).getContent();
                                tvSelectFujian.setText(province_two + " " + city_two);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                list_adress_two.clear();

                                /**
                                 * 市级下区县为空的时候 拿上级
                                 */
                                if (list_total.get(province_pos_two).getCitys().get(position).getRegions() != null && list_total.get(province_pos_two).getCitys().get(position).getRegions().size() > 0) {
                                    for (int i = 0; i < list_total.get(province_pos_two).getCitys().get(position).getRegions().size(); i++) {
                                        list_adress_two.add(new ZhinengEntity(false, list_total.get(province_pos_two).getCitys().get(position).getRegions().get(i).getRegionName()));
                                    }
                                } else {
                                    list_adress_two.add(new ZhinengEntity(false, city_two));
                                }

                            } else {
                                area_two = list_adress_two.get(position).getContent();
                                tvSelectFujian.setText(province_two + " " + city_two + " " + area_two);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list_adress_two.size(); i++) {
                                    list_adress_two.get(i).setSelect(false);
                                }
                                list_adress_two.get(position).setSelect(true);
                            }
                            adressTwoAdapter.notifyDataSetChanged();
                        }
                    });

                    // Goes one level up in the destination grid, clearing the levels below it.
                    tvBackFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View itemView) {
                            list_adress_two.clear();
                            if (type_end == 2) {
                                city_two = "";
                                area_two = "";
                                tvBackFujian.setVisibility(View.VISIBLE);
                                tvSelectFujian.setText(province_two);
                                tvSelectFujian.setVisibility(View.VISIBLE);
                                type_end = 1;
                                for (int i = 0; i < list_total.get(province_pos_two).getCitys().size(); i++) {
                                    list_adress_two.add(new ZhinengEntity(false, list_total.get(province_pos_two).getCitys().get(i).getCityName()));
                                }
                            } else if (type_end == 1) {
                                province_two = "";
                                city_two = "";
                                area_two = "";
                                tvBackFujian.setVisibility(View.GONE);
                                tvSelectFujian.setVisibility(View.GONE);
                                type_end = 0;

                                for (int i = 0; i < list_total.size(); i++) {
                                    list_adress_two.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                                }
                            }

                            adressTwoAdapter.notifyDataSetChanged();
                        }
                    });
                    // Resets the destination grid to provinces and clears the pending destination.
                    tvSelectFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            province_two = "";
                            city_two = "";
                            area_two = "";
                            tvSelectFujian.setVisibility(View.GONE);
                            tvBackFujian.setVisibility(View.GONE);
                            type_end = 0;
                            list_adress_two.clear();
                            for (int i = 0; i < list_total.size(); i++) {
                                list_adress_two.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                            }
                            adressTwoAdapter.notifyDataSetChanged();
                        }
                    });
                    // Clears only the pending destination; applied fields change only through OK.
                    btClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            province_two = "";
                            city_two = "";
                            area_two = "";
                            tvSelectFujian.setVisibility(View.GONE);
                            tvBackFujian.setVisibility(View.GONE);
                            type_end = 0;
                            list_adress_two.clear();
                            for (int i = 0; i < list_total.size(); i++) {
                                list_adress_two.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                            }
                            adressTwoAdapter.notifyDataSetChanged();
                        }
                    });
                }
                pop_end.showAsDropDown(lineHome);
                break;
            // The vehicle popup is rebuilt on every open from the current dictionary lists, so
            // lists loaded after an earlier open are picked up.
            case R.id.shaixuan_three_frag:
                if (pop_end != null && pop_end.isShowing()) {
                    pop_end.dismiss();
                }
                if (pop_zhineng != null && pop_zhineng.isShowing()) {
                    pop_zhineng.dismiss();
                }
                if (pop_fujin != null && pop_fujin.isShowing()) {
                    pop_fujin.dismiss();
                }
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                    return;
                }
                qiehuan(3);
                String checxing = "";
                // Only when the last confirm reported the other flag is the previous car-length
                // string handed back to the popup; otherwise it gets "".
                if (isOther) {
                    checxing = chechang;
                }
                // The callback receives comma-joined selections; a trailing comma is removed, so
                // "a,b," becomes "a,b", and a string without one is kept as is.
                pw = new HuoBiaoQianPW(mContext, checxing, useTypeList, cheChangList, cheXingList, new HuoBiaoQianPW.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view, String usetype_new, String chechang_new, String checxing_new, boolean other) {
                        isOther = other;
                        usetype = usetype_new;
                        if (chechang_new.endsWith(",")) {
                            chechang_new = chechang_new.substring(0, chechang_new.length() - 1);
                        }
                        if (checxing_new.endsWith(",")) {
                            checxing_new = checxing_new.substring(0, checxing_new.length() - 1);
                        }

                        chechang = chechang_new;
                        chexing = checxing_new;
                        page = 1;
                        getData();
                    }
                });

                pw.showAsDropDown(lineHome);
                // Set after showAsDropDown, which still works because dismissal only happens
                // later; it resets the vehicle header.
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        shaixuanThree.setCompoundDrawables(null, null, drawable, null);
                        shaixuanThree.setTextColor(Color.parseColor("#333333"));
                    }
                });
                break;
            // Scan entry gates, in order: close popups, certification, document expiry, signing,
            // location service, then camera permission. Each failed gate shows its prompt and
            // stops.
            case R.id.tv_Rq:
                popCancle();
                if (!SharedPreferenceUtils.getString("renzheng").equals("1") && !SharedPreferenceUtils.getString("renzheng").equals("")) {
                    Showdiao();
                    return;
                }
                // Both values are read as numbers when present; below -30 blocks the scan, so
                // "-31" blocks and "-30" passes. A stored value that is not numeric makes
                // Double.parseDouble throw.
                String idend = SharedPreferenceUtils.getString("idend");
                String jsend = SharedPreferenceUtils.getString("jsend");
                if (!TextUtils.isEmpty(idend)) {
                    if (Double.parseDouble(idend) < -30) {
                        ToastUtils.showShortToast(mContext, "身份证已到期，请先更新证件！");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(jsend)) {
                    if (Double.parseDouble(jsend) < -30) {
                        ToastUtils.showShortToast(mContext, "驾驶证已到期，请先更新证件！");
                        return;
                    }
                }
                // Without a stored "1" for agreeSign the signing popup appears and the scan does
                // not start; its button starts QianmingUtils.sign.
                if (!"1".equals(SharedPreferenceUtils.getString("agreeSign"))) {
                    dialog = new DialogPw2(mContext, new DialogPw2.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v, int p) {
                            QianmingUtils.sign(mContext);
                        }
                    });
                    dialog.showAtLocation(tvRq, Gravity.CENTER, 0, 0);
                    return;
                }
                // The location service must be on even though only the camera permission is
                // requested here.
                if (LocationUtils.isLocServiceEnable(mContext)) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.CAMERA)
                            .onExplainRequestReason((scope, deniedList) -> {
                                scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    //扫描二维码
                                    if (DeviceUtils.getModel().contains("GLK-AL00")) {
                                        //打开新的扫描页面
                                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                                        startActivityForResult(intent, 210);
                                    } else {
                                        // The scan is started on the host activity, not on this
                                        // fragment, and this fragment's onActivityResult does not
                                        // check REQUEST_CODE_SCAN.
                                        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator().create());
                                    }
                                } else {
                                    ToastUtils.showShortToast(mContext, "您拒绝了相机权限，导致无法扫描");
                                }
                            });
                } else {
                    LocationUtils.ShowLoaction(mContext);
                }
                break;
            // Route entry with the same certification and signing gates as the scan, without the
            // expiry or permission checks; the signing popup is centred using tvRq as anchor.
            case R.id.tv_luxian:
                popCancle();
                if (!SharedPreferenceUtils.getString("renzheng").equals("1") && !SharedPreferenceUtils.getString("renzheng").equals("")) {
                    Showdiao();
                    return;
                }
                if (!"1".equals(SharedPreferenceUtils.getString("agreeSign"))) {
                    dialog = new DialogPw2(mContext, new DialogPw2.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v, int p) {
                            QianmingUtils.sign(mContext);
                        }
                    });
                    dialog.showAtLocation(tvRq, Gravity.CENTER, 0, 0);
                    return;
                }
                startActivity(new Intent(mContext, LuxianActivity.class));
                break;
            // Sort header: closes the other popups, toggles its own, otherwise highlights itself
            // and shows the sort popup.
            case R.id.tv_zhineng_frag:
                if (pop_end != null && pop_end.isShowing()) {
                    pop_end.dismiss();
                }
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }
                if (pop_fujin != null && pop_fujin.isShowing()) {
                    pop_fujin.dismiss();
                }
                if (pop_zhineng != null && pop_zhineng.isShowing()) {
                    pop_zhineng.dismiss();
                    return;
                }
                qiehuan(4);
                showZhinengPop();
                break;
        }
    }

    /**
     * Marks one header as active with orange text and the up arrow and resets the other three to
     * grey with the down arrow; 1 to 3 pick the first three headers and any other value picks the
     * sort header.
     */
    private void qiehuan(int index) {
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws with the drawable's current bounds.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shang_org);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.xia);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        if (1 == index) {
            shaixuanOne.setTextColor(Color.parseColor("#ee9200"));
            shaixuanTwo.setTextColor(Color.parseColor("#333333"));
            shaixuanThree.setTextColor(Color.parseColor("#333333"));
            tvZhineng.setTextColor(Color.parseColor("#333333"));

            shaixuanOne.setCompoundDrawables(null, null, drawable, null);
            shaixuanTwo.setCompoundDrawables(null, null, drawable2, null);
            shaixuanThree.setCompoundDrawables(null, null, drawable2, null);
            tvZhineng.setCompoundDrawables(null, null, drawable2, null);
        } else if (2 == index) {
            shaixuanTwo.setTextColor(Color.parseColor("#ee9200"));
            shaixuanOne.setTextColor(Color.parseColor("#333333"));
            shaixuanThree.setTextColor(Color.parseColor("#333333"));
            tvZhineng.setTextColor(Color.parseColor("#333333"));

            shaixuanTwo.setCompoundDrawables(null, null, drawable, null);
            shaixuanOne.setCompoundDrawables(null, null, drawable2, null);
            shaixuanThree.setCompoundDrawables(null, null, drawable2, null);
            tvZhineng.setCompoundDrawables(null, null, drawable2, null);
        } else if (3 == index) {
            shaixuanThree.setTextColor(Color.parseColor("#ee9200"));
            shaixuanOne.setTextColor(Color.parseColor("#333333"));
            shaixuanTwo.setTextColor(Color.parseColor("#333333"));
            tvZhineng.setTextColor(Color.parseColor("#333333"));

            shaixuanThree.setCompoundDrawables(null, null, drawable, null);
            shaixuanOne.setCompoundDrawables(null, null, drawable2, null);
            shaixuanTwo.setCompoundDrawables(null, null, drawable2, null);
            tvZhineng.setCompoundDrawables(null, null, drawable2, null);
        } else {
            tvZhineng.setTextColor(Color.parseColor("#ee9200"));
            shaixuanOne.setTextColor(Color.parseColor("#333333"));
            shaixuanTwo.setTextColor(Color.parseColor("#333333"));
            shaixuanThree.setTextColor(Color.parseColor("#333333"));

            tvZhineng.setCompoundDrawables(null, null, drawable, null);
            shaixuanOne.setCompoundDrawables(null, null, drawable2, null);
            shaixuanTwo.setCompoundDrawables(null, null, drawable2, null);
            shaixuanThree.setCompoundDrawables(null, null, drawable2, null);
        }

    }

    /**
     * Builds the sort popup on first use, then shows it under the header line. Picking option n
     * stores n as orderByType, moves the highlight, shows the first two characters of the label on
     * the header and reloads from page 1.
     */
    private void showZhinengPop() {
        if (pop_zhineng == null) {
            pop_zhineng = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop_zhineng.setOutsideTouchable(false);
            View inflate = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            pop_zhineng.setContentView(inflate);
            list_zhineng.clear();
            // Option order fixes the sent value: "智能排序" sends "0", "时间排序" "1", "距离排序" "2".
            list_zhineng.add(new ZhinengEntity(true, "智能排序"));
            list_zhineng.add(new ZhinengEntity(false, "时间排序"));
            list_zhineng.add(new ZhinengEntity(false, "距离排序"));
            RecyclerView rvZhineng = inflate.findViewById(R.id.rv_zhineng_pop);
            View view = inflate.findViewById(R.id.empty_zhineng);
            rvZhineng.setLayoutManager(new LinearLayoutManager(mContext));
            rvZhineng.setAdapter(zhinengAdapter = new ZhinengHomeAdapter(list_zhineng, mContext));
            zhinengAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    for (int i = 0; i < list_zhineng.size(); i++) {
                        list_zhineng.get(i).setSelect(false);
                    }
                    orderByType = "" + position;
                    list_zhineng.get(position).setSelect(true);
                    String content = list_zhineng.get(position).getContent();
                    // Labels are at least two characters long, so "时间排序" leaves "时间" on the
                    // header.
                    tvZhineng.setText(content.substring(0, 2));
                    zhinengAdapter.notifyDataSetChanged();
                    pop_zhineng.dismiss();
                    page = 1;
                    getData();
                }
            });
            // Tapping the empty area closes the popup without changing the sort.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_zhineng.dismiss();
                }
            });
            pop_zhineng.setAnimationStyle(R.style.pupopWindowAnimation);
            // Resets the sort header on every dismissal, including popCancle.
            pop_zhineng.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZhineng.setCompoundDrawables(null, null, drawable, null);
                    tvZhineng.setTextColor(Color.parseColor("#333333"));
                }
            });
        }
        pop_zhineng.showAsDropDown(lineHome);
    }

    /**
     * Handles only the CaptureActivity result, code 210, with RESULT_OK and data present, and
     * dispatches the scanned text by its ending. "-h" or "-j" opens SelectYuanActivity with the
     * whole text. Text containing "+" goes to saoChe when it ends in "+4", otherwise to
     * scanQrCode. "-3", or any text without "http", opens ShenqingActivity; text containing "http"
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 210) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String result = data.getStringExtra("codedContent") + "";
                    if (!TextUtils.isEmpty(result)) {
                        // The "-h"/"-j" check comes first, so those endings win even if the text
                        // also contains "+".
                        if (result.endsWith("-h") || result.endsWith("-j")) {
                            startActivity(new Intent(mContext, SelectYuanActivity.class).putExtra("id", result));
                        } else if (result.contains("+")) {
                            //交易二维码
                            if (result.contains("+") && result.endsWith("+4")) {
                                // Drops the two-character suffix: "ABC+4" sends "ABC" as
                                // fleetGoodsId.
                                String substring = result.substring(0, result.length() - 2);
                                saoChe(substring);
                            } else {
                                // The whole text, suffix included, is sent, because scanQrCode
                                // later checks for "+6" to pick the target screen.
                                scanQrCode(result);
                            }
                        } else if (result.endsWith("-3")) {
                            //跳转到申请页面
                            Intent it = new Intent(mContext, ShenqingActivity.class);
                            it.putExtra("num_shenqing", result);
                            startActivity(it);
                        } else {
                            if (!result.contains("http")) {
                                //跳转到申请页面
                                Intent it = new Intent(mContext, ShenqingActivity.class);
                                it.putExtra("num_shenqing", result);
                                startActivity(it);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the fleet goods id with the driver id and source, showing a progress HUD until either
     * callback hides it. Code 0 with a result opens JiaoYiXieYiActivity with isChe "true"; code 0
     * without a result, or any other code, shows the server message. A parse failure is only
     * printed.
     */
    private void saoChe(String result) {
        MyApplication.mSVProgressHUDShow(getActivity(), "加载中");
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/tFleetGoods/scanFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        SaomaCheEntity saomaCheEntity = new Gson().fromJson(response, SaomaCheEntity.class);
                        if (saomaCheEntity.getResult() == null) {
                            ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                        } else {
                            String orderId = saomaCheEntity.getResult().getOrderId() + "";
                            Intent it = new Intent(getActivity(), JiaoYiXieYiActivity.class);
                            it.putExtra("orderId", orderId);
                            it.putExtra("isChe", "true");
                            startActivity(it);
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.addParam("driverId", SharedPreferenceUtils.getString("id"));
        client.addParam("fleetGoodsId", result);
        client.addParam("source", "android");
        client.clicent();
    }

    /**
     * Sends the whole scanned text as orderNum with the driver id and source. Code 0 with data
     * opens the bulk screen for "+6" texts and JiaoYiXieYiActivity with isChe "false" for others;
     * otherwise the server message is shown.
     */
    private void scanQrCode(String result) {
        MyApplication.mSVProgressHUDShow(getActivity(), "请求中");
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/tOrder/scanQrCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(getActivity(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ScanQrCodeBean scanQrCodeBean = new Gson().fromJson(response, ScanQrCodeBean.class);
                        if (scanQrCodeBean.getData() == null) {
                            ToastUtils.showShortToast(getActivity(), "" + jsonObject.getString("message"));
                        } else {
                            if (result.endsWith("+6")) {
                                //散装
                                EventBus.getDefault().post(new OrderEvent());
                                Intent it = new Intent(mContext, SanzhuangJiedanActivity.class);
                                it.putExtra("orderId", scanQrCodeBean.getData().getOrderId() + "");
                                it.putExtra("data", scanQrCodeBean.getData());
                                startActivity(it);
                            } else {
                                Intent it = new Intent(mContext, JiaoYiXieYiActivity.class);
                                it.putExtra("orderId", scanQrCodeBean.getData().getOrderId() + "");
                                it.putExtra("isChe", "false");
                                startActivity(it);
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
        client.addParam("orderNum", result);
        client.addParam("driverId", SharedPreferenceUtils.getString("id"));
        client.addParam("source", "android");
        client.clicent();
    }

    /**
     * Certification prompt used by every gated action; the positive button opens
     * EditUserInfoActivity and the negative one only closes the dialog.
     */
    private void Showdiao() {
        //提示
        AlertDialog.Builder build = new AlertDialog.Builder(getContext());
        build.setTitle("认证通知");
        build.setMessage(getString(R.string.renzhengstr));
        build.setPositiveButton("现在去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(mContext, EditUserInfoActivity.class));
            }
        });
        build.setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        build.show();
    }

    /**
     * Destroys the location client first so a pending fix cannot call donet after the view is
     * gone. popCancle runs before unbinder.unbind because the popups' dismiss listeners write to
     * the bound headers, which ButterKnife clears on unbind. EventBus is unregistered to match the
     * registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
        super.onDestroyView();
        popCancle();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes every popup and the signing dialog whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        popCancle();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses whichever popups are showing; each dismissal also runs that popup's listener,
     * which resets its header.
     */
    private void popCancle() {
        if (pop_end != null && pop_end.isShowing()) {
            pop_end.dismiss();
        }
        if (pop_zhineng != null && pop_zhineng.isShowing()) {
            pop_zhineng.dismiss();
        }
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
        if (pop_fujin != null && pop_fujin.isShowing()) {
            pop_fujin.dismiss();
        }
    }


    /**
     * 获取车长
     */
    private void getchechang() {
        // Loads the car-length dictionary with key "car_length" into cheChangList and clears every
        // isChecked flag, so the vehicle popup starts with nothing selected.
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/dic/getDic") {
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
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        CheXingBean checxingEntity = new Gson().fromJson(response, CheXingBean.class);
                        cheChangList.clear();
                        cheChangList.addAll(checxingEntity.getData());
                        for (int i = 0; i < cheChangList.size(); i++) {
                            cheChangList.get(i).setIsChecked(0);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.addParam("key", "car_length");
        client.clicent();
    }

    /**
     * Same request with key "car_type", filling cheXingList.
     */
    private void getchexing() {
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/dic/getDic") {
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
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        CheXingBean checxingEntity = new Gson().fromJson(response, CheXingBean.class);
                        cheXingList.clear();
                        cheXingList.addAll(checxingEntity.getData());
                        for (int i = 0; i < cheXingList.size(); i++) {
                            cheXingList.get(i).setIsChecked(0);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.addParam("key", "car_type");
        client.clicent();
    }

    /**
     * Same request with key "car_user_type", filling useTypeList.
     */
    private void getusetype() {
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/dic/getDic") {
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
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        CheXingBean checxingEntity = new Gson().fromJson(response, CheXingBean.class);
                        useTypeList.clear();
                        useTypeList.addAll(checxingEntity.getData());
                        for (int i = 0; i < useTypeList.size(); i++) {
                            useTypeList.get(i).setIsChecked(0);
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.addParam("key", "car_user_type");
        client.clicent();
    }

    /**
     * Current AMap client and its options; getData replaces them on each call and onDestroyView
     * releases them.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last successful fix; rows use it for their distance label and it stays 0.0 until a fix
     * succeeds.
     */
    private double nowLat;
    private double nowLnt;

    /**
     * Every list load starts here: after fine-location permission is granted, any previous client
     * is destroyed and a new one takes a single fix. Only a successful fix calls donet; a failed
     * fix stops the client and ends the refresh animations without requesting the list. Denied
     * permission shows a toast and no request is made.
     */
    private void getData() {
        //获取权限
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (mlocationClient != null) {
                            mlocationClient.onDestroy();
                            mlocationClient = null;
                        }
                        try {
                            // The constructor can throw; then getData returns without starting a
                            // fix or requesting the list.
                            mlocationClient = new AMapLocationClient(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        mLocationOption = new AMapLocationClientOption();
                        // Single-fix mode, so the listener is expected to fire once per getData
                        // call.
                        mLocationOption.setOnceLocation(true);
                        mlocationClient.setLocationOption(mLocationOption);
                        // The listener stops the client it was created with, even if a later
                        // getData call has already replaced mlocationClient.
                        final AMapLocationClient locationClient = mlocationClient;
                        mlocationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation amapLocation) {
                                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                                    nowLat = amapLocation.getLatitude();
                                    nowLnt = amapLocation.getLongitude();
                                    donet(nowLat, nowLnt);
                                    locationClient.stopLocation();
                                } else {
                                    locationClient.stopLocation();
                                    if (refreshHuoyuanFrag != null) {
                                        refreshHuoyuanFrag.finishRefreshing();
                                        refreshHuoyuanFrag.finishLoadmore();
                                    }
                                }
                            }
                        });
                        mlocationClient.startLocation();
                    } else {
                        ToastUtils.showShortToast(getActivity(), "您拒绝了位置权限");
                    }
                });
    }

    /**
     * Requests one page of ten listings with the coordinates and every applied filter. Both
     * callbacks end the refresh and load-more animations. Code 503 opens the token dialog, 0
     * clears the list on page 1 and appends the page, 501 reports an expired login, and any other
     * code shows the server message.
     */
    private void donet(double lat, double lnt) {

        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/cargo/getShipperGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                if (refreshHuoyuanFrag != null) {
                    refreshHuoyuanFrag.finishRefreshing();
                    refreshHuoyuanFrag.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshHuoyuanFrag != null) {
                    refreshHuoyuanFrag.finishRefreshing();
                    refreshHuoyuanFrag.finishLoadmore();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Checked before the general code handling, so an expired token never reaches
                    // the list update.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        DangTianBean dangTianBean = new Gson().fromJson(response, DangTianBean.class);
                        if (page == 1) {
                            list_piliang.clear();
                        }
                        // A null data array leaves the list as it is after the optional page-1
                        // clear, and the adapter is not notified.
                        if (dangTianBean.getData() == null) {
                            return;
                        }
                        for (int i = 0; i < dangTianBean.getData().size(); i++) {
                            list_piliang.add(dangTianBean.getData().get(i));
                        }
                        piliangYuanAdapter.notifyDataSetChanged();
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("limit", "10");
        // Coordinates are sent with four decimals: 31.230416 becomes "31.2304".
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");//保留4位小数,不足以0补足
        String nowlat = decimalFormat.format(lat);//format 返回的是字符串
        String nowlnt = decimalFormat.format(lnt);//format 返回的是字符串
        httpUtils.addParam("lat", nowlat + "");
        httpUtils.addParam("lng", nowlnt + "");
        httpUtils.addParam("orderByType", orderByType);
        // distance, start* and end* are empty when their filter is not set, and they are sent as
        // empty values.
        httpUtils.addParam("distance", distance);
        httpUtils.addParam("shipperGoodsFormProvince", startProvince);
        httpUtils.addParam("shipperGoodsFormCity", startCity);
        httpUtils.addParam("shipperGoodsFormArea", startContry);
        httpUtils.addParam("shipperGoodsToProvince", endProvince);
        httpUtils.addParam("shipperGoodsToCity", endCity);
        httpUtils.addParam("shipperGoodsToArea", endContry);
        // Maps the usage label to the server code: "整车" to "1", "零担" to "2", anything else,
        // including "", to "".
        if ("整车".equals(usetype.toString().trim())) {
            httpUtils.addParam("shipperGoodsVehicleType", "1");
        } else if ("零担".equals(usetype.toString().trim())) {
            httpUtils.addParam("shipperGoodsVehicleType", "2");
        } else {
            httpUtils.addParam("shipperGoodsVehicleType", "");
        }
        httpUtils.addParam("shipperGoodsNeedCarModel", chexing);
        httpUtils.addParam("shipperGoodsCarLenght", chechang);
        httpUtils.clicent();
    }

    /**
     * Loads the province, city and district tree into list_total, replacing its contents on
     * success; the popups copy from it when they build or reset their grids.
     */
    private void getcitys() {
        HttpUtils client = new HttpUtils("https://driver.example:8181/fr-rest/resource/getResourse") {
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
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        //解析
                        CityListBean cityListEntity = new Gson().fromJson(response, CityListBean.class);
                        list_total.clear();
                        list_total.addAll(cityListEntity.getData());
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.addParam("", "");
        client.clicent();
    }

    /**
     * Runs on the main thread for every OrderEvent: reloads the region tree and the three
     * dictionaries, then the first page of listings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void asfsadf(OrderEvent orderEvent) {
        //菜单数据加载
        getcitys();
        getchechang();
        getchexing();
        getusetype();
        page = 1;
        getData();
    }

    /**
     * The other flag from the last vehicle-popup confirm; it decides whether the previous
     * car-length string is handed back to the popup on its next open.
     */
    private boolean isOther = false;

}

/*
 * Lets a driver pick a start and an end place, each as province, city and area, from a region tree
 * fetched when the screen opens, then sends them to the server to add a new line or edit an
 * existing one. onCreate binds the views and, when a serializable "luxianBean" extra is present,
 * switches to edit mode and pre-fills both places and the line id; it then calls getcitys, which
 * fills list_total. Each of the two rows builds its own popup on first tap. The popup is a
 * three-level drill-down driven by a step counter (type or type_end) over a list that is rebuilt
 * in place, and its OK button copies the pending picks into the committed start or end fields. The
 * submit button blocks while either label still holds the placeholder word; otherwise addLuxian
 * posts the six committed fields plus the stored driver id, and on code 0 it posts an
 * AddLuxianEvent and finishes.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.FujinAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.LuxianEntity;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.AddLuxianEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A single onClick serves four views: the back image, the two place rows and the submit button,
 * told apart by view id; popup controls get their own anonymous listeners instead.
 */
public class AddLuxianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitleLuxian, tvNameZhuangAdd, tvNameXieAdd;
    private ImageView imgvBackLuxian;
    private RelativeLayout rlZhuangAdd, rlXieAdd;
    private Button btAddLuxian;
    /**
     * Each popup is created on the first tap of its row and kept for later taps, so its level,
     * path text and list carry over between openings.
     */
    private PopupWindow pop_fujin, pop_end;
    /**
     * Each adapter is built over list_adress or list_adress_two itself, so those lists are cleared
     * and refilled rather than reassigned, and every change is followed by notifyDataSetChanged.
     */
    private FujinAdapter adressAdapter, adressTwoAdapter;
    /**
     * Set only in onCreate when an existing line is passed in; addLuxian then picks the edit URL,
     * sends lineId and shows the edit success message.
     */
    private boolean isModify = false;
    /**
     * The edited line's id as text, built with +"" from getLineId(); it stays "" in add mode and
     * is sent only when isModify is true.
     */
    private String linesId = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_add_luxian;
    }

    @Override
    public String setTitleText() {
        // The base title bar is turned off below, so this empty text is not shown; the layout's
        // own title view and back image take its place.
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views come from the layout set in setBaseView; they are looked up after
        // super.onCreate, which is expected to apply that layout.
        tvTitleLuxian = (TextView) findViewById(R.id.tv_title_luxian);
        imgvBackLuxian = (ImageView) findViewById(R.id.imgv_back_luxian);
        rlZhuangAdd = (RelativeLayout) findViewById(R.id.rl_zhuang_add);
        tvNameZhuangAdd = (TextView) findViewById(R.id.tv_name_zhuang_add);
        rlXieAdd = (RelativeLayout) findViewById(R.id.rl_xie_add);
        tvNameXieAdd = (TextView) findViewById(R.id.tv_name_xie_add);
        btAddLuxian = (Button) findViewById(R.id.bt_add_luxian);
        // In edit mode the committed start and end fields are filled straight from the bean, so
        // submitting without opening either popup resends these values unchanged.
        if (getIntent().getSerializableExtra("luxianBean") != null) {
            tvTitleLuxian.setText("修改常跑路线");
            LuxianEntity.DataBean luxianEntity = (LuxianEntity.DataBean) getIntent().getSerializableExtra("luxianBean");
            isModify = true;
            linesId = luxianEntity.getLineId()+"";
            startProvince = luxianEntity.getFormProvince();
            startCity = luxianEntity.getFormCity();
            startContry = luxianEntity.getFormArea();

            endProvince = luxianEntity.getToProvince();
            endCity = luxianEntity.getToCity();
            endContry = luxianEntity.getToArea();

            // The label joins the three parts with no separator, e.g. province "P", city "C" and
            // area "A" show as "PCA".
            tvNameZhuangAdd.setText(startProvince + startCity + startContry);
            tvNameXieAdd.setText(endProvince + endCity + endContry);
        }
        // Listeners are set in both modes; in add mode the labels keep whatever text the layout
        // gives them.
        imgvBackLuxian.setOnClickListener(this);
        rlZhuangAdd.setOnClickListener(this);
        rlXieAdd.setOnClickListener(this);
        btAddLuxian.setOnClickListener(this);

        // The popups copy provinces from list_total when they are first built. A tap before this
        // request returns builds a popup with no provinces, and it stays empty until its clear
        // button or path text rebuilds the list from the loaded data.
        getcitys();
    }

    //解析个省市区
    int type = 0;
    /**
     * The same level counter for the end popup, kept apart so both popups can sit at different
     * levels.
     */
    int type_end = 0;
    /**
     * Committed start and end parts; only the two OK buttons and the edit-mode pre-fill write
     * them, and addLuxian sends them.
     */
    String startProvince = "", startCity = "", startContry = "", endProvince = "", endCity = "", endContry = "";
    /**
     * Pending picks of the start popup; they reach the committed start fields only when its OK
     * button is pressed.
     */
    private String province_one = "", city_one = "", area_one = "";
    /**
     * Pending picks of the end popup, copied to the committed end fields by its OK button.
     */
    private String province_two = "", city_two = "", area_two = "";
    /**
     * Index into list_total of the province picked at level 0, used later to find that province's
     * cities and the chosen city's regions.
     */
    private int province_pos, province_pos_two;
    private List<ZhinengEntity> list_adress = new ArrayList<>(), list_adress_two = new ArrayList<>();
    /**
     * Region tree from the server: each entry has a province name and getCitys(), and each city
     * has getRegions(), which may be null or empty.
     */
    private List<CityListBean.DataBean> list_total = new ArrayList<>();

    /**
     * Loads the region tree. A failed call hides the progress indicator and shows the
     * network-error toast. A response whose "code" is not 0 shows the server's "message", and any
     * parse exception falls back to the network-error toast.
     */
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(AddLuxianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response is parsed twice: first as a JSONObject to read code, then fully
                    // by Gson into CityListBean.
                    if (jsonObject.getInt("code") == 0) {
                        CityListBean entity = new Gson().fromJson(response, CityListBean.class);
                        // Clearing and refilling keeps the same list instance, so references taken
                        // from list_total stay valid.
                        list_total.clear();
                        list_total.addAll(entity.getData());
                    } else {
                        ToastUtils.showShortToast(AddLuxianActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(AddLuxianActivity.this.mContext, R.string.wangluoyichang);
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }


    /**
     * @param bgAlpha 此方法是设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_luxian:
                finish();
                break;
            // Popup setup runs only while pop_fujin is null; later taps skip straight to dimming
            // and showing it again.
            case R.id.rl_zhuang_add:
                if (pop_fujin == null) {
                    // The level and the province list are set here only once; later openings keep
                    // the level the user left.
                    type = 0;
                    list_adress.clear();
                    for (int i = 0; i < list_total.size(); i++) {
                        list_adress.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                    }
                    pop_fujin = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Focusable plus outside-touchable lets a tap outside close the popup, which
                    // fires onDismiss and restores full opacity.
                    pop_fujin.setFocusable(true);
                    pop_fujin.setOutsideTouchable(true);
                    View view = getLayoutInflater().inflate(R.layout.pop_fujin_homefrag, null);
                    pop_fujin.setContentView(view);
                    pop_fujin.setAnimationStyle(R.style.AnimUp);
                    pop_fujin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });
                    TabLayout tabFujin = (TabLayout) view.findViewById(R.id.tab_fujin_pop);
                    RecyclerView rvFujinPop = (RecyclerView) view.findViewById(R.id.rv_fujin_pop);
                    RelativeLayout rlOneFujin = (RelativeLayout) view.findViewById(R.id.rl_one_fujin);
                    View emptyFujin = view.findViewById(R.id.empty_fujin);
                    TextView tvSelectFujian = (TextView) view.findViewById(R.id.tv_select_adress_fujin);
                    TextView tvBackFujian = (TextView) view.findViewById(R.id.tv_back_fujin);
                    RecyclerView rvAdressFujin = (RecyclerView) view.findViewById(R.id.rv_adress_fujin);
                    Button btOkFujin = (Button) view.findViewById(R.id.bt_ok_fujin);
                    Button btClearFujin = (Button) view.findViewById(R.id.bt_clear_fujin);
                    // The shared popup layout also holds a tab bar, a second list and an empty
                    // area; all three are hidden so only the drill-down block shows.
                    tabFujin.setVisibility(View.GONE);
                    rvFujinPop.setVisibility(View.GONE);
                    emptyFujin.setVisibility(View.GONE);
                    rlOneFujin.setVisibility(View.VISIBLE);
                    btOkFujin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three committed parts are overwritten even when a level is
                            // missing. For example, with only a province picked, startCity becomes
                            // "", the label falls back to the placeholder, and submit is then
                            // blocked.
                            startProvince = province_one;
                            startCity = city_one;
                            startContry = area_one;
                            if (!TextUtils.isEmpty(startProvince) && !TextUtils.isEmpty(startCity) && !TextUtils.isEmpty(startContry)) {
                                tvNameZhuangAdd.setText(startProvince + startCity + startContry);
                            } else {
                                tvNameZhuangAdd.setText("+  选择");
                            }
                            pop_fujin.dismiss();
                        }
                    });
                    emptyFujin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop_fujin.dismiss();
                        }
                    });
                    // Choices are shown four per row.
                    rvAdressFujin.setLayoutManager(new GridLayoutManager(mContext, 4));
                    adressAdapter = new FujinAdapter(mContext, list_adress);
                    rvAdressFujin.setAdapter(adressAdapter);
                    adressAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // At each level the tapped position indexes list_adress, and that list
                            // is built in the same order as list_total at level 0 and as the
                            // province's cities at level 1, so the position can be reused to index
                            // the tree.
                            tvSelectFujian.setVisibility(View.VISIBLE);
                            // Example: tapping position 3 at level 0 stores province_pos = 3 and
                            // lists list_total[3]'s cities; tapping position 5 at level 1 then
                            // lists the regions of list_total[3].getCitys()[5].
                            if (type == 0) {
                                type = 1;
                                province_one = list_adress.get(position).getContent();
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
                                list_adress.clear();
                                // A city with null or empty regions yields one entry carrying the
                                // city's own name, so tapping it at level 2 makes area_one equal
                                // to city_one.
                                if (list_total.get(province_pos).getCitys().get(position).getRegions() != null
                                        && list_total.get(province_pos).getCitys().get(position).getRegions().size() > 0) {
                                    for (int i = 0; i < list_total.get(province_pos).getCitys().get(position).getRegions().size(); i++) {
                                        list_adress.add(new ZhinengEntity(false, list_total.get(province_pos).getCitys().get(position).getRegions().get(i).getRegionName()));
                                    }
                                } else {
                                    list_adress.add(new ZhinengEntity(false, city_one));
                                }
                            } else {
                                area_one = list_adress.get(position).getContent();
                                tvSelectFujian.setText(province_one + " " + city_one + " " + area_one);
                                tvBackFujian.setVisibility(View.VISIBLE);
                                // All flags are cleared first so exactly one area is marked
                                // selected.
                                for (int i = 0; i < list_adress.size(); i++) {
                                    list_adress.get(i).setSelect(false);
                                }
                                list_adress.get(position).setSelect(true);
                            }
                            // Runs after every branch, because each one either rebuilds the list
                            // or changes selection flags.
                            adressAdapter.notifyDataSetChanged();
                        }
                    });
                    tvBackFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is cleared before the level check, so a level-2 back
                            // rebuilds cities and a level-1 back rebuilds provinces. Back from
                            // level 2 keeps province_one and province_pos and drops only city and
                            // area.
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
                                // Going back to level 0 drops all three pending parts and hides
                                // both the back text and the path text.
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
                    // Tapping the shown path jumps straight to level 0, resetting pending picks
                    // the same way the clear button does.
                    tvSelectFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                    // Clear resets only the pending picks and the list; the committed start fields
                    // and the row label stay as they were until OK is pressed.
                    btClearFujin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Dimming comes before show so the dismiss listener can always undo it; the popup
                // opens just below the tapped row.
                backgroundAlpha(0.4f);
                pop_fujin.showAsDropDown(rlZhuangAdd);
                break;
            // The end popup repeats the start popup's construction over province_two, city_two,
            // area_two, province_pos_two, type_end, list_adress_two and adressTwoAdapter, so a
            // change to one flow needs the same change in the other.
            case R.id.rl_xie_add:
                if (pop_end == null) {
                    // As for the start popup, the level and province list are set only when the
                    // popup is first built.
                    type_end = 0;
                    list_adress_two.clear();
                    for (int i = 0; i < list_total.size(); i++) {
                        list_adress_two.add(new ZhinengEntity(false, list_total.get(i).getProvinceName()));
                    }
                    pop_end = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pop_end.setFocusable(true);
                    pop_end.setOutsideTouchable(true);
                    View view = getLayoutInflater().inflate(R.layout.pop_fujin_homefrag, null);
                    pop_end.setContentView(view);
                    pop_end.setAnimationStyle(R.style.AnimUp);
                    pop_end.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });
                    TabLayout tabFujin = (TabLayout) view.findViewById(R.id.tab_fujin_pop);
                    RecyclerView rvFujinPop = (RecyclerView) view.findViewById(R.id.rv_fujin_pop);
                    View emptyFujin = view.findViewById(R.id.empty_fujin);
                    RelativeLayout rlOneFujin = (RelativeLayout) view.findViewById(R.id.rl_one_fujin);
                    TextView tvSelectFujian = (TextView) view.findViewById(R.id.tv_select_adress_fujin);
                    TextView tvBackFujian = (TextView) view.findViewById(R.id.tv_back_fujin);
                    RecyclerView rvAdressFujin = (RecyclerView) view.findViewById(R.id.rv_adress_fujin);
                    Button btOkFujin = (Button) view.findViewById(R.id.bt_ok_fujin);
                    Button btClearFujin = (Button) view.findViewById(R.id.bt_clear_fujin);
                    tabFujin.setVisibility(View.GONE);
                    rvFujinPop.setVisibility(View.GONE);
                    emptyFujin.setVisibility(View.GONE);
                    rlOneFujin.setVisibility(View.VISIBLE);
                    btOkFujin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the end popup's pending picks into the committed end fields,
                            // falling back to the placeholder label when any part is empty.
                            endProvince = province_two;
                            endCity = city_two;
                            endContry = area_two;
                            if (!TextUtils.isEmpty(endProvince) && !TextUtils.isEmpty(endCity) && !TextUtils.isEmpty(endContry)) {
                                tvNameXieAdd.setText(endProvince + endCity + endContry);
                            } else {
                                tvNameXieAdd.setText("+  选择");
                            }
                            pop_end.dismiss();
                        }
                    });
                    rvAdressFujin.setLayoutManager(new GridLayoutManager(mContext, 4));
                    adressTwoAdapter = new FujinAdapter(mContext, list_adress_two);
                    rvAdressFujin.setAdapter(adressTwoAdapter);
                    adressTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Same three-level walk as the start popup: province_pos_two records
                            // the province index, and level 2 only moves the selected mark.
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
                                // A city without regions again yields a single entry with the
                                // city's own name.
                                if (list_total.get(province_pos_two).getCitys().get(position).getRegions() != null
                                        && list_total.get(province_pos_two).getCitys().get(position).getRegions().size() > 0) {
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
                    tvBackFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Back steps from level 2 to the cities of province_pos_two, or from
                            // level 1 to the province list, clearing the picks that level dropped.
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
                    // Resets the end popup to level 0, like its clear button.
                    tvSelectFujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                    // Clears pending end picks only; the committed end fields keep their last
                    // confirmed values.
                    btClearFujin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Dim first, then open the end popup below its row.
                backgroundAlpha(0.4f);
                pop_end.showAsDropDown(rlXieAdd);
                break;
            // A side counts as unchosen when its label text contains the placeholder word that the
            // OK handlers write when a part is missing.
            case R.id.bt_add_luxian:
                if (tvNameZhuangAdd.getText().toString().contains("选择")) {
                    ToastUtils.showShortToast(this, "请选择装货地");
                    return;
                }
                if (tvNameXieAdd.getText().toString().contains("选择")) {
                    ToastUtils.showShortToast(this, "请选择卸货地");
                    return;
                }
                addLuxian();
                break;
        }
    }

    /**
     * Chooses the edit or add endpoint from isModify and sends the committed start and end parts.
     * On code 0 it shows the matching success toast, posts AddLuxianEvent and closes the screen;
     * otherwise it shows the server's "message" or the network-error toast.
     */
    private void addLuxian() {
        String url;
        if (isModify) {
            url = "https://driver.example:8181/fr-rest/tDriverOftenLine/editOftenLine";
        } else {
            url = "https://driver.example:8181/fr-rest/tDriverOftenLine/addOftenLine";
        }
        HttpUtils httpUtils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(AddLuxianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        if (isModify) {
                            ToastUtils.showShortToast(AddLuxianActivity.this, "修改成功");
                        } else {
                            ToastUtils.showShortToast(AddLuxianActivity.this, "添加成功");
                        }
                        // The event is posted before finish so subscribers can refresh their list
                        // of lines as this screen closes.
                        EventBus.getDefault().post(new AddLuxianEvent());
                        AddLuxianActivity.this.finish();
                    } else {
                        ToastUtils.showShortToast(AddLuxianActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(AddLuxianActivity.this.mContext, R.string.wangluoyichang);
                }
            }
        };
        // Only edit requests name the existing line to change.
        if (isModify) {
            httpUtils.addParam("lineId", linesId);
        }
        // Sends the committed fields, not the pending popup picks, so a choice made but not
        // confirmed with OK is never sent.
        httpUtils.addParam("formProvince", startProvince);
        httpUtils.addParam("formCity", startCity);
        httpUtils.addParam("formArea", startContry);
        httpUtils.addParam("toProvince", endProvince);
        httpUtils.addParam("toCity", endCity);
        httpUtils.addParam("toArea", endContry);
        // The driver is identified by the "id" value read from SharedPreferenceUtils.
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.clicent();
    }
}

/*
 * Shows a fleet captain's goods listings in a paged, pull-to-refresh list and lets the user filter
 * them, shelve or unshelve them, delete, edit, dispatch, or show a QR code for each entry. Every
 * list load goes through getdata, which reads the shared filter fields and pageIndex. The filter
 * callbacks and the shelf/delete success path only change those fields and call
 * refreshLayout.startRefresh, whose onRefresh listener reloads page 1. onCreate loads the region
 * tree and three dictionaries once, and onResume reloads page 1 each time the screen comes to the
 * front.
 */
package com.weltedor.driver_new_android.chedui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.HuoyuanListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DicResponse;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.HuoyuanListEntity;
import com.weltedor.driver_new_android.popup.FilterPopupWindow;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.dialog.QrCodeDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HuoyuanListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list shared with HuoyuanListAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same reference. Positions from adapter
     * clicks index into this list.
     */
    private final List<HuoyuanListEntity.DataBean.RecordsBean> goodsList = new ArrayList<>();
    private TwinklingRefreshLayout refreshLayout;
    private HuoyuanListAdapter goodsAdapter;
    /**
     * One-based page number sent to the server. onRefresh and onResume set it to 1, and onLoadMore
     * increments it. A page 1 response replaces the list, while later pages append.
     */
    private int pageIndex = 1;
    /**
     * Dictionary items handed to FilterPopupWindow. This list and the next two are filled by the
     * three load*Dic requests, with isChecked reset to 0 on every item.
     */
    List<DicResponse.DicItem> carUserTypes = new ArrayList<>();
    List<DicResponse.DicItem> carLengths = new ArrayList<>();
    List<DicResponse.DicItem> carTypes = new ArrayList<>();
    /**
     * Origin filter set by onCityPicked when filterIndex is 1. An empty string is what getdata
     * sends for a level the user left unrestricted.
     */
    String fromProvince = "";
    String fromCity = "";
    String fromArea = "";
    /**
     * Destination filter set by onCityPicked when filterIndex is 2, with the same empty-string
     * convention as the origin fields.
     */
    String toProvince = "";
    String toCity = "";
    String toArea = "";
    /**
     * Records which region label opened the picker: 1 is origin and 2 is destination. It stays 0
     * until a label is tapped.
     */
    int filterIndex = 0;
    /**
     * Display text returned by the filter popup. getdata trims it and maps 整车 to 1, 零担 to 2 and
     * anything else to an empty string.
     */
    String vehicleType = "";
    /**
     * Comma-separated popup selections. onFilterPicked removes one trailing comma from each.
     */
    String needCarLength = "";
    String needCarModel = "";
    /**
     * Captain id taken from the launching intent. getdata uses it only when the stored tokenType
     * is not 1.
     */
    private String captainId = "";
    /**
     * Records whether the popup reported a car-length choice. When it is false, the popup is
     * reopened with an empty lengths string instead of needCarLength.
     */
    private boolean carLengthSelected;
    private TextView fromFilterView;
    private TextView toFilterView;
    private TextView typeFilterView;
    /**
     * Parallel picker data built by initJsonData. provinces[i], cities[i][j] and
     * districts[i][j][k] must line up index by index, because onCityPicked reads all three with
     * the same option indexes.
     */
    private final ArrayList<CityListResponse.Province> provinces = new ArrayList<>();
    private final ArrayList<ArrayList<CityListResponse.Province.City>> cities = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<CityListResponse.Province.City.District>>> districts = new ArrayList<>();
    /**
     * Scratch list for the city currently being processed in initJsonData. After the city loop
     * finishes, it still refers to the last city's regions.
     */
    private ArrayList<CityListResponse.Province.City.District> currentRegions;
    @Override
    public int setBaseView() {
        return R.layout.activity_huoyuan_list;
    }

    @Override
    public String setTitleText() {
        return "货源列表";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * 货源上架、下架或删除接口
     * @param goodsId 货源ID
     * @param upOrDown 删除或上架下架
     */
    private void updateGoodsState(String goodsId,String upOrDown){
        // Posts the state change for one listing. The success branch below picks its toast from
        // the same upOrDown value that selects the state parameter.
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetGoods/putonOrPutoff") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        if ("del".equals(upOrDown)){
                            ToastUtil.show(mContext,"删除成功");
                        }else if ("1".equals(upOrDown)){
                            ToastUtil.show(mContext,"上架成功");
                        }else {
                            ToastUtil.show(mContext,"下架成功");
                        }
                        // On success, starts the pull-to-refresh so the onRefresh listener reloads
                        // page 1 and the changed or removed row is redrawn.
                        refreshLayout.startRefresh();
                    }else {
                        // A non-zero code shows the server's message and leaves the list
                        // untouched.
                        String message = json.getString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (Exception e) {
                    // A malformed body or a missing code or message key ends here with only a
                    // stack trace; no toast is shown.
                    e.printStackTrace();
                }
            }
        };
        // The captain id here always comes from stored preferences, unlike getdata, which may use
        // the intent extra.
        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("fleetGoodsId", goodsId);
        // Maps the action to the server state: del sends 2, an upOrDown of 1 sends 0, and anything
        // else sends 1. Callers pass the row's current fleetGoodsState, so the request flips it.
        // Example: current state 0 falls into the else branch and sends 1.
        if ("del".equals(upOrDown)){
            request.addParam("state","2");
        }else if ("1".equals(upOrDown)){
            request.addParam("state","0");
        }else {
            request.addParam("state", "1");
        }
        // Called last, after every parameter has been added.
        request.clicent();
    }

    /**
     * Fetches the car_length dictionary into carLengths. The next two methods do the same for
     * car_type and car_user_type, differing only in the key and the target list.
     */
    private void loadCarLengthDic() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        DicResponse dicResponse = new Gson().fromJson(response, DicResponse.class);
                        // Clearing before addAll keeps a repeated load from duplicating entries.
                        carLengths.clear();
                        carLengths.addAll(dicResponse.getData());
                        // Resets the isChecked flag on every item to 0 before the list is handed
                        // to FilterPopupWindow.
                        for (int i = 0; i < carLengths.size(); i++) {
                            carLengths.get(i).setIsChecked(0);
                        }
                    } else {
                        // A non-zero code shows the server message and keeps the previous
                        // dictionary content.
                        ToastUtil.show(mContext, json.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("key", "car_length");
        request.clicent();
    }

    /**
     * Same flow as loadCarLengthDic, but for the car_type key, filling carTypes.
     */
    private void loadCarTypeDic() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        DicResponse dicResponse = new Gson().fromJson(response, DicResponse.class);
                        carTypes.clear();
                        carTypes.addAll(dicResponse.getData());
                        for (int i = 0; i < carTypes.size(); i++) {
                            carTypes.get(i).setIsChecked(0);
                        }
                    } else {
                        ToastUtil.show(mContext, json.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("key", "car_type");
        request.clicent();
    }

    /**
     * Same flow as loadCarLengthDic, but for the car_user_type key, filling carUserTypes.
     */
    private void loadCarUserTypeDic() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/dic/getDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        DicResponse dicResponse = new Gson().fromJson(response, DicResponse.class);
                        carUserTypes.clear();
                        carUserTypes.addAll(dicResponse.getData());
                        for (int i = 0; i < carUserTypes.size(); i++) {
                            carUserTypes.get(i).setIsChecked(0);
                        }
                    } else {
                        ToastUtil.show(mContext, json.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("key", "car_user_type");
        request.clicent();
    }

    /**
     * Positive-button callback of the shelf dialog. It sends the row's current state so
     * updateGoodsState flips it; the dialog arguments only match the listener signature.
     */
    private void toggleShelfState(int position, DialogInterface dialog, int i) {
        updateGoodsState(goodsList.get(position).getFleetGoodsId() + "",goodsList.get(position).getFleetGoodsState() + "");
    }

    /**
     * PermissionX result callback. A QR code is built only when every requested permission was
     * granted; otherwise a toast reports the denied storage permission.
     */
    private void showQrCodeDialog(int position, boolean isGranted, List<String> grantedList, List<String> deniedList) {
        if (isGranted) {
            // Skips a position that no longer exists, for example when a refresh cleared the list
            // between the tap and the permission result.
            if (goodsList != null && goodsList.size() > position) {
                // The origin and destination lines join province, city, area, address and contact
                // person, separated by two spaces.
                String start = goodsList.get(position).getShipperGoodsFormProvince() + "  " + goodsList.get(position).getShipperGoodsFormCity()
                        + "  " + goodsList.get(position).getShipperGoodsFormArea() + "  " + goodsList.get(position).getShipperGoodsFormAddress()
                        + "  " + goodsList.get(position).getShipperGoods().getShipperGoodsFormPeople();
                String end = goodsList.get(position).getShipperGoodsToProvince() + "  " + goodsList.get(position).getShipperGoodsToCity()
                        + "  " + goodsList.get(position).getShipperGoodsToArea() + "  " + goodsList.get(position).getShipperGoodsToAddress()
                        + "  " + goodsList.get(position).getShipperGoods().getShipperGoodsToPeople();
                // The QR payload is the goods source code plus a suffix chosen by transport type:
                // type 6 appends +7c and any other type appends +4. Example: source code ABC with
                // type 6 encodes ABC+7c.
                String code = 6 == goodsList.get(position).getShipperGoods().getShipperGoodsTransportType() ?
                        goodsList.get(position).getFleetGoodsSourceCode() + "+7c" : goodsList.get(position).getFleetGoodsSourceCode() + "+4";
                try {
                    // Renders a 500 by 500 QR bitmap. Any exception here is caught below, and then
                    // no dialog appears.
                    Bitmap qrBitmap = ScanUtil.buildBitmap(code, HmsScanBase.QRCODE_SCAN_TYPE, 500, 500, null);
                    QrCodeDialog dialog = new QrCodeDialog(HuoyuanListActivity.this, qrBitmap,start,end,goodsList.get(position).getShipperGoods().getShipperGoodsDetailTypeName());
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.show(HuoyuanListActivity.this, "您拒绝了存储权限，导致无法保存二维码");
        }
    }

    /**
     * Positive-button callback of the delete dialog. It sends del, which updateGoodsState maps to
     * state 2.
     */
    private void deleteGoods(int position, DialogInterface dialog, int i) {
        updateGoodsState(goodsList.get(position).getFleetGoodsId() + "","del");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the views, adapter and refresh listener, then starts the region and dictionary
        // loads. The first page itself is fetched by onResume, which runs after onCreate.
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refresh_huoyuan_list);
        RecyclerView recyclerView = findViewById(R.id.rv_huoyuan_list);
        fromFilterView = findViewById(R.id.shaixuan_tv1);
        toFilterView = findViewById(R.id.shaixuan_tv2);
        typeFilterView = findViewById(R.id.shaixuan_tv3);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // captainId stays an empty string when the activity is started without extras.
        if (getIntent().getExtras() != null){
            captainId = getIntent().getStringExtra("captainId");
        }
        // The adapter is given goodsList itself, so later clear and addAll calls plus
        // notifyDataSetChanged are enough to redraw.
        recyclerView.setAdapter(goodsAdapter = new HuoyuanListAdapter(goodsList, mContext));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the next page. The response appends because pageIndex is no longer 1.
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clears the list immediately so old rows disappear while page 1 loads.
                pageIndex = 1;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                getdata();
            }
        });
        // These four requests run independently. Until getcitys succeeds, provinces stays empty
        // and the region labels do not open the picker.
        getcitys();
        loadCarLengthDic();
        loadCarTypeDic();
        loadCarUserTypeDic();

        fromFilterView.setOnClickListener(this);
        toFilterView.setOnClickListener(this);
        typeFilterView.setOnClickListener(this);
        // Dispatches taps on the per-row buttons by view id; position indexes goodsList.
        goodsAdapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()){
                case R.id.tv_del_che:
                    // Deletion goes through a confirm dialog. Only the positive button calls
                    // deleteGoods, and the negative button does nothing beyond closing.
                    AlertDialog.Builder checkedBuilder = new AlertDialog.Builder(HuoyuanListActivity.this);
                    checkedBuilder.setMessage("是否确定删除该货源");
                    checkedBuilder.setPositiveButton("确定",(dialog, which) -> {deleteGoods(position, dialog, which);});
                    checkedBuilder.setNegativeButton("取消",(dialog, which) -> {});
                    checkedBuilder.show();
                    break;
                case R.id.tv_modify_danjia:
                    // Opens the edit screen with the row's details as extras. The ll_xinxifei_che
                    // case below builds exactly the same set of extras.
                    Intent intent = new Intent(HuoyuanListActivity.this, ModifyCheActivity.class);
                    intent.putExtra("paytype", goodsList.get(position).getFleetGoodsPayType());
                    intent.putExtra("start_adress", goodsList.get(position).getShipperGoodsFormProvince() + goodsList.get(position).getShipperGoodsFormCity()
                            + goodsList.get(position).getShipperGoodsFormArea() + goodsList.get(position).getShipperGoodsFormAddress());

                    intent.putExtra("end_adress", goodsList.get(position).getShipperGoodsToProvince() + goodsList.get(position).getShipperGoodsToCity()
                            + goodsList.get(position).getShipperGoodsToArea() + goodsList.get(position).getShipperGoodsToAddress());

                    intent.putExtra("name_huowu", goodsList.get(position).getShipperGoods().getShipperGoodsDetailTypeName() + "");
                    // Vehicle type 1 reads 整车 and any other value reads 零担; the length in metres
                    // and the model follow. Example: type 1, length 9.6, model 平板 gives
                    // 整车，9.6米，平板.
                    String name_yongche = "1".equals(goodsList.get(position).getShipperGoods().getShipperGoodsVehicleType()) ? "整车" : "零担";
                    name_yongche += "，" + goodsList.get(position).getShipperGoods().getShipperGoodsNeedCarLength()
                            + "米，" + goodsList.get(position).getShipperGoods().getShipperGoodsNeedCarModel();

                    intent.putExtra("name_yongche", name_yongche);

                    intent.putExtra("danwei", goodsList.get(position).getShipperGoods().getShipperGoodsExesUnit() + "");
                    // The unit price is rounded to six places half-up, trailing zeros are
                    // stripped, and it is printed without an exponent. Example: 100 becomes
                    // 100.000000, strips to 1E+2, and prints as 100; 3.1250004 prints as 3.125.
                    intent.putExtra("danjia", new BigDecimal(goodsList.get(position).getFleetGoodsUnitPrice())
                            .setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());

                    // Pay type 2 sends no info-fee extras at all. Other pay types send the fee
                    // plus the name and id of whoever receives it.
                    if (2 != goodsList.get(position).getFleetGoodsPayType()){
                        // An empty info-fee price is sent as an empty string instead of being
                        // parsed, because new BigDecimal throws on an empty string.
                        if (TextUtils.isEmpty(goodsList.get(position).getInformationUnitPrice())){
                            intent.putExtra("xinxifei", "");
                        }else {
                            intent.putExtra("xinxifei", "" +
                                    new BigDecimal( goodsList.get(position).getInformationUnitPrice() + "")
                                            .setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                        }
                        // Proxy type 1 takes the name, phone and id from infoDriver. Any other
                        // type takes them from captain, or sends empty strings when captain is
                        // null.
                        if (1 == goodsList.get(position).getProxyType()){
                            intent.putExtra("name_xinxifei", goodsList.get(position).getInfoDriver().getDriverName() + "  " + goodsList.get(position).getInfoDriver().getDriverPhone());
                            intent.putExtra("id_xinxifei", goodsList.get(position).getInfoDriver().getDriverId() + "");
                        }else {
                            if (goodsList.get(position).getCaptain() == null){
                                intent.putExtra("name_xinxifei", "");
                                intent.putExtra("id_xinxifei", "");
                            }else {
                                intent.putExtra("name_xinxifei", goodsList.get(position).getCaptain().getCaptainName() + "  " + goodsList.get(position).getCaptain().getCaptainPhone());
                                intent.putExtra("id_xinxifei", goodsList.get(position).getCaptain().getCaptainId() + "");
                            }
                        }
                    }
                    intent.putExtra("beizhu", goodsList.get(position).getShipperGoods().getShipperGoodsHandling() + "");
                    intent.putExtra("id_huoyuan", goodsList.get(position).getFleetGoodsId() + "");

                    // A maxAgree of 0 is sent as the text 不限; any other value is passed through
                    // unchanged.
                    if ("0".equals(goodsList.get(position).getMaxAgree())){
                        intent.putExtra("maxagree", "不限");
                    }else {
                        intent.putExtra("maxagree", goodsList.get(position).getMaxAgree());
                    }
                    intent.putExtra("tomorrow_max",goodsList.get(position).getTomorrowMaxAgree()+"");
                    intent.putExtra("price", goodsList.get(position).getShipperGoods().getShipperGoodsPrice() + "");

                    startActivity(intent);
                    break;
                case R.id.ll_xinxifei_che:
                    Intent intent_xinxifei = new Intent(HuoyuanListActivity.this, ModifyCheActivity.class);
                    intent_xinxifei.putExtra("paytype", goodsList.get(position).getFleetGoodsPayType());
                    intent_xinxifei.putExtra("start_adress", goodsList.get(position).getShipperGoodsFormProvince() + goodsList.get(position).getShipperGoodsFormCity()
                            + goodsList.get(position).getShipperGoodsFormArea() + goodsList.get(position).getShipperGoodsFormAddress());

                    intent_xinxifei.putExtra("end_adress", goodsList.get(position).getShipperGoodsToProvince() + goodsList.get(position).getShipperGoodsToCity()
                            + goodsList.get(position).getShipperGoodsToArea() + goodsList.get(position).getShipperGoodsToAddress());

                    intent_xinxifei.putExtra("name_huowu", goodsList.get(position).getShipperGoods().getShipperGoodsDetailTypeName() + "");
                    String name_yongche_xinxifei = "1".equals(goodsList.get(position).getShipperGoods().getShipperGoodsVehicleType()) ? "整车" : "零担";
                    name_yongche_xinxifei += "，" + goodsList.get(position).getShipperGoods().getShipperGoodsNeedCarLength()
                            + "米，" + goodsList.get(position).getShipperGoods().getShipperGoodsNeedCarModel();

                    intent_xinxifei.putExtra("name_yongche", name_yongche_xinxifei);

                    intent_xinxifei.putExtra("danwei", goodsList.get(position).getShipperGoods().getShipperGoodsExesUnit() + "");
                    intent_xinxifei.putExtra("danjia", new BigDecimal(goodsList.get(position).getFleetGoodsUnitPrice())
                            .setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());

                    if (2 != goodsList.get(position).getFleetGoodsPayType()){
                        if (TextUtils.isEmpty(goodsList.get(position).getInformationUnitPrice())){
                            intent_xinxifei.putExtra("xinxifei", "");
                        }else {
                            intent_xinxifei.putExtra("xinxifei", "" +
                                    new BigDecimal( goodsList.get(position).getInformationUnitPrice() + "")
                                            .setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                        }
                        if (1 == goodsList.get(position).getProxyType()){
                            intent_xinxifei.putExtra("name_xinxifei", goodsList.get(position).getInfoDriver().getDriverName() + "  " + goodsList.get(position).getInfoDriver().getDriverPhone());
                            intent_xinxifei.putExtra("id_xinxifei", goodsList.get(position).getInfoDriver().getDriverId() + "");
                        }else {
                            if (goodsList.get(position).getCaptain() == null){
                                intent_xinxifei.putExtra("name_xinxifei", "");
                                intent_xinxifei.putExtra("id_xinxifei", "");
                            }else {
                                intent_xinxifei.putExtra("name_xinxifei", goodsList.get(position).getCaptain().getCaptainName() + "  " + goodsList.get(position).getCaptain().getCaptainPhone());
                                intent_xinxifei.putExtra("id_xinxifei", goodsList.get(position).getCaptain().getCaptainId() + "");
                            }
                        }
                    }
                    intent_xinxifei.putExtra("beizhu", goodsList.get(position).getShipperGoods().getShipperGoodsHandling() + "");
                    intent_xinxifei.putExtra("id_huoyuan", goodsList.get(position).getFleetGoodsId() + "");

                    if ("0".equals(goodsList.get(position).getMaxAgree())){
                        intent_xinxifei.putExtra("maxagree", "不限");
                    }else {
                        intent_xinxifei.putExtra("maxagree", goodsList.get(position).getMaxAgree());
                    }
                    intent_xinxifei.putExtra("tomorrow_max",goodsList.get(position).getTomorrowMaxAgree()+"");
                    intent_xinxifei.putExtra("price", goodsList.get(position).getShipperGoods().getShipperGoodsPrice() + "");

                    startActivity(intent_xinxifei);

                    break;
                case R.id.tv_xiajia_che:

                    AlertDialog.Builder downBuilder = new AlertDialog.Builder(HuoyuanListActivity.this);
                    // A current state of 1 asks to put the listing on the shelf, and any other
                    // state asks to take it down, matching how updateGoodsState flips the state.
                    if ("1".equals("" + goodsList.get(position).getFleetGoodsState())) {
                        downBuilder.setMessage("是否确定上架该货源");
                    } else {
                        downBuilder.setMessage("是否确定下架该货源");
                    }
                    downBuilder.setPositiveButton("确定",(dialog, which) -> {toggleShelfState(position, dialog, which);});
                    downBuilder.setNegativeButton("取消",(dialog, which) -> {});
                    downBuilder.show();
                    break;
                case R.id.tv_ma_che:

                    // Requests permission to write external storage, with an explain dialog and a
                    // go-to-settings dialog for denials. The final result is always delivered to
                    // showQrCodeDialog.
                    PermissionX.init(HuoyuanListActivity.this)
                            .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                            .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                                    "检测到权限被您禁止了，这是应用正常使用必须开启的权限","开启","暂不"))
                            .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                    "您需要跳转设置页面手动开启禁止的权限","去开启","暂不开启"))
                            .request((allGranted, grantedList, deniedList) ->
                                    showQrCodeDialog(position, allGranted, grantedList, deniedList));

                    break;
                case R.id.tv_zhipai_che:
                    // Opens driver search to dispatch this listing. It passes the fleet and goods
                    // ids, load time and date, both addresses, the quantity and the freight text,
                    // with isAdd set to false.
                    Intent intent_pai = new Intent(HuoyuanListActivity.this, SearchDriverActivity.class);
                    intent_pai.putExtra("cheId", goodsList.get(position).getFleetId() + "");
                    intent_pai.putExtra("huoId", goodsList.get(position).getFleetGoodsId() + "");
                    intent_pai.putExtra("isAdd","false");
                    intent_pai.putExtra("startTime", goodsList.get(position).getShipperGoodsLoadTime() + "");
                    intent_pai.putExtra("startData", goodsList.get(position).getShipperGoodsLoadDate() + "");
                    intent_pai.putExtra("overDue", goodsList.get(position).getShipperGoodsOverDue() + "");
                    intent_pai.putExtra("appoint", goodsList.get(position).getShipperGoodsAppoint() + "");
                    String startAddress = goodsList.get(position).getShipperGoodsFormProvince() + goodsList.get(position).getShipperGoodsFormCity()
                            + goodsList.get(position).getShipperGoodsFormArea() + goodsList.get(position).getShipperGoodsFormAddress();
                    String endAddress = goodsList.get(position).getShipperGoodsToProvince() + goodsList.get(position).getShipperGoodsToCity()
                            + goodsList.get(position).getShipperGoodsToArea() + goodsList.get(position).getShipperGoodsToAddress();
                    intent_pai.putExtra("startAddress", startAddress);
                    intent_pai.putExtra("endAddress", endAddress);
                    // When weight is null or prints as empty, the quantity falls back to volume in
                    // 方; otherwise it is weight in 吨. Example: weight null and volume 30 gives
                    // 30方.
                    if (goodsList.get(position).getShipperGoods().getShipperGoodsWeight() == null
                            || TextUtils.isEmpty(goodsList.get(position).getShipperGoods().getShipperGoodsWeight() + "")){
                        intent_pai.putExtra("zhong", goodsList.get(position).getShipperGoods().getShipperGoodsVolume() + "方");
                    }else {
                        intent_pai.putExtra("zhong", goodsList.get(position).getShipperGoods().getShipperGoodsWeight() + "吨");
                    }
                    // Freight text is the rounded unit price followed by 元/ and the charging unit.
                    // Example: 120 and 吨 gives 运费：120元/吨.
                    String danjia = new BigDecimal(goodsList.get(position).getFleetGoodsUnitPrice()).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "元/" + goodsList.get(position).getShipperGoods().getShipperGoodsExesUnit();
                    intent_pai.putExtra("danjia", "运费：" + danjia);
                    startActivity(intent_pai);
                    break;
            }
        });

    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return from the edit or dispatch screens, so
        // their changes appear. It calls getdata directly instead of going through startRefresh.
        super.onResume();
        // 重置页码并刷新数据
        pageIndex = 1;
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        getdata();
    }

    /**
     * Loads the region tree. On success, initJsonData builds the three picker lists from it.
     */
    private void getcitys() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        CityListResponse bean = new Gson().fromJson(response, CityListResponse.class);
                        initJsonData(bean);
                    } else {
                        ToastUtil.show(mContext, json.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // An empty key-value pair is the only parameter this request carries.
        request.addParam("", "");
        request.clicent();
    }

    /**
     * Fetches one page of up to 20 listings using the current filter fields and pageIndex.
     */
    private void getdata() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetGoods/getGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
                // Stops both the refresh spinner and the load-more spinner, whichever of them
                // started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinners are stopped before parsing so they still end when parsing throws.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (0 == json.getInt("code")) {
                        HuoyuanListEntity bean = new Gson().fromJson(response, HuoyuanListEntity.class);
                        // A success with no data or no records leaves the list as it is and shows
                        // nothing.
                        if (bean.getData() == null || bean.getData().getRecords() == null) {
                            return;
                        }
                        // Clearing again on page 1 means that when two page 1 requests overlap,
                        // for example from onResume and startRefresh, the later response replaces
                        // the rows instead of duplicating them.
                        if (pageIndex == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(bean.getData().getRecords());
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        String msg = json.getString("message") + "";
                        ToastUtil.show(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A tokenType of 1 uses the logged-in user's stored id as captainId; any other type uses
        // the id passed in by the intent.
        if ("1".equals("" + SpUtils.getString("tokenType"))) {
            request.addParam("captainId", SpUtils.getString("id"));
        } else {
            request.addParam("captainId", captainId);
        }
        // goodsState is always empty, state is always 1 and the page size is always 20. The filter
        // values follow, with empty strings for unset levels.
        request.addParam("goodsState", "");
        request.addParam("state", "1");
        request.addParam("pageIndex", pageIndex + "");
        request.addParam("limit", "20");
        request.addParam("fromProvince", fromProvince);
        request.addParam("fromCity", fromCity);
        request.addParam("fromArea", fromArea);
        request.addParam("toProvince", toProvince);
        request.addParam("toCity", toCity);
        request.addParam("toArea", toArea);
        // vehicleType holds the popup's display text. It is trimmed and mapped to 1 or 2, and
        // anything else sends an empty value.
        if ("整车".equals(vehicleType.trim())) {
            request.addParam("vehicleType", "1");
        } else if ("零担".equals(vehicleType.trim())) {
            request.addParam("vehicleType", "2");
        } else {
            request.addParam("vehicleType", "");
        }
        request.addParam("needCarModel", needCarModel);
        request.addParam("needCarLength", needCarLength);
        request.clicent();
    }

    /**
     * Builds the three-level picker data. Index 0 at every level is a synthetic 全国 or 全部 entry
     * with an empty code, and onCityPicked treats choosing it as clearing that level of the
     * filter.
     */
    private void initJsonData(CityListResponse bean) {//解析数据
        provinces.clear();
        provinces.addAll(bean.getData());
        // The 全国 entry gets one city and one district, both with empty names, so columns two and
        // three have an entry to show.
        CityListResponse.Province allProvince = new CityListResponse.Province();
        allProvince.setProvinceName("全国");
        allProvince.setProvinceCodeId("");
        List<CityListResponse.Province.City> allProvinceCities = new ArrayList<>();
        List<CityListResponse.Province.City.District> allProvinceDistricts = new ArrayList<>();
        CityListResponse.Province.City allProvinceCity = new CityListResponse.Province.City();
        allProvinceCity.setCityName("");
        allProvinceCity.setCityCodeId("");
        allProvinceCities.add(allProvinceCity);
        CityListResponse.Province.City.District allProvinceDistrict = new CityListResponse.Province.City.District();
        allProvinceDistrict.setRegionName("");
        allProvinceDistrict.setRegionCodeId("");
        allProvinceDistricts.add(allProvinceDistrict);
        allProvinceCity.setRegions(allProvinceDistricts);
        allProvince.setCitys(allProvinceCities);
        // Inserted at index 0 after the server list is copied, so the real provinces shift to
        // index 1 and up.
        provinces.add(0, allProvince);

        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<CityListResponse.Province.City> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityListResponse.Province.City.District>> districtList = new ArrayList<>();//该省的所有地区列表（第三级）
            // A province with a null or empty city list ends up with only the 全部 city.
            if (provinces.get(i).getCitys() != null && provinces.get(i).getCitys().size() > 0) {
                for (int c = 0; c < provinces.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                    // Copies only the code and name of each city; that city's regions go into
                    // districtList instead.
                    CityListResponse.Province.City city = new CityListResponse.Province.City();
                    String CityName = provinces.get(i).getCitys().get(c).getCityName();
                    city.setCityCodeId(provinces.get(i).getCitys().get(c).getCityCodeId());
                    city.setCityName(CityName);
                    cityList.add(city);
                    //该城市的所有地区列表

                    currentRegions = new ArrayList<>();
                    if (provinces.get(i).getCitys().get(c).getRegions() != null && provinces.get(i).getCitys().get(c).getRegions().size() > 0) {
                        for (int d = 0; d < provinces.get(i).getCitys().get(c).getRegions().size(); d++) {//遍历该城市的所有地区
                            String AreaName = provinces.get(i).getCitys().get(c).getRegions().get(d).getRegionName();
                            String id = provinces.get(i).getCitys().get(c).getRegions().get(d).getRegionCodeId();
                            CityListResponse.Province.City.District d1 = new CityListResponse.Province.City.District();
                            d1.setRegionCodeId(id);
                            d1.setRegionName(AreaName);
                            currentRegions.add(d1);//添加该城市所有地区数据
                        }
                    }
                    // 全部 is inserted at index 0 of each city's regions, so district choice 0 means
                    // the whole city.
                    CityListResponse.Province.City.District d2 = new CityListResponse.Province.City.District();
                    d2.setRegionName("全部");
                    d2.setRegionCodeId("");
                    currentRegions.add(0, d2);
                    //添加该省所有地区数据
                    districtList.add(currentRegions);
                }
            }
            // 全部 becomes city 0 and the real cities shift to 1 through n. The district lists for
            // this province therefore need a matching leading entry, which is added below.
            CityListResponse.Province.City city = new CityListResponse.Province.City();
            city.setCityName("全部");
            city.setCityCodeId("");
            cityList.add(0, city);
            cities.add(cityList);

            districtList.add(currentRegions);
            ArrayList<CityListResponse.Province.City.District> allCityDistrictList = new ArrayList<>();
            CityListResponse.Province.City.District allCityDistrict = new CityListResponse.Province.City.District();
            allCityDistrict.setRegionName("全部");
            allCityDistrict.setRegionCodeId("");
            allCityDistrictList.add(allCityDistrict);
            // This one-item 全部 district list sits at index 0, matching the 全部 city, so
            // districts[i][j] again corresponds to cities[i][j].
            districtList.add(0, allCityDistrictList);

            districts.add(districtList);

        }
    }

    // 筛选面板选定后的回调：车辆类型、车长、车型
    private void onFilterPicked(View v, String position, String length, String model,boolean carLengthSelected) {
        // Stores the popup's choices and reloads. Length and model arrive comma-joined with a
        // trailing comma. Example: 9.6,13, becomes 9.6,13.
        this.carLengthSelected = carLengthSelected;
        vehicleType = position;
        // Only one trailing comma is removed, and an empty string stays empty.
        if (length.endsWith(",")) {
            length = length.substring(0, length.length() - 1);
        }
        String tempModel = model;
        if (tempModel.endsWith(",")) {
            tempModel = tempModel.substring(0, tempModel.length() - 1);
        }
        needCarLength = length;
        needCarModel = tempModel;
        // Reloads page 1 through the refresh listener.
        refreshLayout.startRefresh();
    }

    // 筛选面板关闭后的回调：恢复透明度和箭头方向
    private void onFilterDismissed() {
        // Undoes the 0.4 dimming applied when the popup opened, and points the vehicle label's
        // arrow back down.
        setWindowAlpha(1.0f);
        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.xia);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        typeFilterView.setCompoundDrawables(null, null, drawable1, null);
    }

    // 地址选择器选定后的回调，根据当前操作的筛选项（发货地/目的地）组装地址文本
    private void onCityPicked(int options1, int options2, int options3, View v) {
        // The option indexes address the parallel lists built by initJsonData. Example: option 0
        // in the first column is 全国, which clears the whole side.
        String tx = provinces.get(options1).getProvinceName();
        String txx = cities.get(options1).get(options2).getCityName();
        String txxx = districts.get(options1).get(options2).get(options3).getRegionName();
        // Checks run in order. 全国 clears all three fields; city 全部 keeps only the province and
        // labels it; district 全部 keeps the province and city; otherwise all three are set. The
        // label shows the city name even when a district is chosen.
        if (filterIndex == 1) {
            if (tx.equals("全国")) {
                fromFilterView.setText("全国");
                fromProvince = "";
                fromCity = "";
                fromArea = "";
            } else if (txx.equals("全部")) {
                fromFilterView.setText(tx);
                fromProvince = provinces.get(options1).getProvinceName() + "";
                fromCity = "";
                fromArea = "";
            } else if (txxx.equals("全部")) {
                fromFilterView.setText(txx);
                fromProvince = provinces.get(options1).getProvinceName() + "";
                fromCity = cities.get(options1).get(options2).getCityName() + "";
                fromArea = "";
            } else {
                fromFilterView.setText(txx);
                fromProvince = provinces.get(options1).getProvinceName() + "";
                fromCity = cities.get(options1).get(options2).getCityName() + "";
                fromArea = districts.get(options1).get(options2).get(options3).getRegionName() + "";
            }
        } else if (filterIndex == 2) {
            if (tx.equals("全国")) {
                toFilterView.setText("全国");
                toProvince = "";
                toCity = "";
                toArea = "";
            } else if (txx.equals("全部")) {
                toFilterView.setText(tx);
                toProvince = provinces.get(options1).getProvinceName() + "";
                toCity = "";
                toArea = "";
            } else if (txxx.equals("全部")) {
                toFilterView.setText(txx);
                toProvince = provinces.get(options1).getProvinceName() + "";
                toCity = cities.get(options1).get(options2).getCityName() + "";
                toArea = "";
            } else {
                toFilterView.setText(txx);
                toProvince = provinces.get(options1).getProvinceName() + "";
                toCity = cities.get(options1).get(options2).getCityName() + "";
                toArea = districts.get(options1).get(options2).get(options3).getRegionName() + "";
            }
        }
        // Reloads whichever side was updated, and also when filterIndex matched neither side.
        refreshLayout.startRefresh();
    }

    // 地址选择器关闭时：恢复筛选标签的箭头朝下
    private void resetFilterArrow(Object o) {
        // A filterIndex of 1 resets the origin arrow, and any other value resets the destination
        // arrow.
        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.xia);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        if (filterIndex == 1) {
            fromFilterView.setCompoundDrawables(null, null, drawable1, null);
        } else {
            toFilterView.setCompoundDrawables(null, null, drawable1, null);
        }
    }

    /**
     * Sets the whole activity window's alpha: 0.4 dims the page behind the filter popup and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View v) {
        // The tapped label turns orange with an up arrow, and the other two reset to gray with
        // down arrows, before its picker or popup opens.
        switch (v.getId()) {
            case R.id.shaixuan_tv1://发货地
                fromFilterView.setTextColor(Color.parseColor("#ee9200"));
                toFilterView.setTextColor(Color.parseColor("#333333"));
                typeFilterView.setTextColor(Color.parseColor("#333333"));
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                fromFilterView.setCompoundDrawables(null, null, drawable1, null);
                Drawable drawable1_2 = mContext.getResources().getDrawable(R.mipmap.xia);
                drawable1_2.setBounds(0, 0, drawable1_2.getMinimumWidth(), drawable1_2.getMinimumHeight());
                toFilterView.setCompoundDrawables(null, null, drawable1_2, null);
                typeFilterView.setCompoundDrawables(null, null, drawable1_2, null);
                // Until getcitys has filled provinces, the tap only restyles the labels and opens
                // nothing.
                if (provinces == null) {
                    return;
                }
                if (provinces.size() < 1) {
                    return;
                }
                // filterIndex must be set before openCity so onCityPicked and resetFilterArrow act
                // on the origin side.
                filterIndex = 1;
                openCity();
                break;
            case R.id.shaixuan_tv2://目的地
                toFilterView.setTextColor(Color.parseColor("#ee9200"));
                fromFilterView.setTextColor(Color.parseColor("#333333"));
                typeFilterView.setTextColor(Color.parseColor("#333333"));
                Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.shang);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                toFilterView.setCompoundDrawables(null, null, drawable2, null);
                Drawable drawable2_2 = mContext.getResources().getDrawable(R.mipmap.xia);
                drawable2_2.setBounds(0, 0, drawable2_2.getMinimumWidth(), drawable2_2.getMinimumHeight());
                fromFilterView.setCompoundDrawables(null, null, drawable2_2, null);
                typeFilterView.setCompoundDrawables(null, null, drawable2_2, null);
                if (provinces == null) {
                    return;
                }
                if (provinces.size() < 1) {
                    return;
                }
                // Sets the destination side for onCityPicked and resetFilterArrow before the
                // picker opens.
                filterIndex = 2;
                openCity();
                break;
            case R.id.shaixuan_tv3://车辆筛选
                // 显示筛选面板，并将已选条件回显；筛选结果通过回调交给 onFilterPicked 处理
                typeFilterView.setTextColor(Color.parseColor("#ee9200"));
                fromFilterView.setTextColor(Color.parseColor("#333333"));
                toFilterView.setTextColor(Color.parseColor("#333333"));
                Drawable drawable3 = mContext.getResources().getDrawable(R.mipmap.shang);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                typeFilterView.setCompoundDrawables(null, null, drawable3, null);
                Drawable drawable3_2 = mContext.getResources().getDrawable(R.mipmap.xia);
                drawable3_2.setBounds(0, 0, drawable3_2.getMinimumWidth(), drawable3_2.getMinimumHeight());
                fromFilterView.setCompoundDrawables(null, null, drawable3_2, null);
                toFilterView.setCompoundDrawables(null, null, drawable3_2, null);
                // The previous length choice is passed back to the popup only when the popup
                // reported one last time.
                String lengths = carLengthSelected ? needCarLength : "";
                FilterPopupWindow filterPopupWindow = new FilterPopupWindow(mContext, lengths, carUserTypes, carLengths,
                        carTypes,
                        (overlayView, position, length, model, selected) ->
                                onFilterPicked(overlayView, position, length, model, selected));
                filterPopupWindow.setOutsideTouchable(true);
                filterPopupWindow.showAsDropDown(typeFilterView);
                // Dims the page while the popup is open; onFilterDismissed restores full opacity.
                setWindowAlpha(0.4f);
                filterPopupWindow.setOnDismissListener(this::onFilterDismissed);
                break;
        }
    }


    /**
     * Builds a three-column picker over provinces, cities and districts. A selection goes to
     * onCityPicked and dismissal goes to resetFilterArrow.
     */
    private void openCity() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mContext, this::onCityPicked)
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))
                .build();
        pvNoLinkOptions.setPicker(provinces, cities, districts);//三级选择器
        pvNoLinkOptions.show();
        pvNoLinkOptions.setOnDismissListener(this::resetFilterArrow);
    }

}

/*
 * Shows one fuel station's details and lets the driver pick an oil card and start paying there.
 * The caller passes the station id, a position and either a selected card or a gas flag through
 * one of the two start methods, and initCreate reads those extras back. A single details request
 * fills the header, address, image, map coordinates and price list. The selected card is shared
 * state: the picker screen, the pay-result event and the account refresh all replace it, and each
 * change goes through showOilCardInfo. The pay button needs a card before it opens the fuel
 * selection dialog.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.ShareHostUrlConfig;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.oil.adapter.PetrolStationOilPriceListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.bean.StationDetailsDataBean;
import com.weltedor.driver_new_android.oil.dialog.SelectOilDialog;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.driver_new_android.oil.request.GetStationDetailsRequest;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.CustomNestedScrollView;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.umeng.UmShare;

import java.util.List;

/**
 * 描述：油站详情
 */
public class PetrolStationDetailActivity extends BaseActivity {
    private static final String KEY_IS_GAS = "isGas";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    private ImageView mIvBackgroundImg;
    private LinearLayout mLlTitleArea;
    private TextView mTvTitle;

    private ImageView mIvPetrolStationImage;
    private TextView mTvPetrolStationName;
    private TextView mTvPetrolStationNum;
    private DrawableTextView mDtvPetrolStationOpenTime;
    private DrawableTextView mDtvPetrolStationAddress;

    private ConstraintLayout mClOilCardArea;
    private TextView mTvOilCardCarPlateNum;
    private TextView mTvOilCardPrice;

    private PetrolStationOilPriceListAdapter mPetrolStationOilPriceListAdapter;

    private String mStationId;
    private String mStationName = "";
    private String mShareDescription = "";
    private double mNowLat;
    private double mNowLon;
    private double mLat = -1;
    private double mLon = -1;
    private boolean isGas;
    private OilCardDataBean mSelectedOilCardDataBean;
    private String mSubsidyRate;

    /**
     * Starts the page with a known card. The gas flag comes from the card's oil type (1 means
     * gas), and the subsidy rate is copied from the card, so the card must not be null.
     */
    public static void start(BaseActivity context, String stationId, double latitude, double lonLongitude, OilCardDataBean selectedOilCardInfo) {
        Intent intent = new Intent(context, PetrolStationDetailActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, lonLongitude);
        intent.putExtra("selectedOilCardInfo", selectedOilCardInfo);
        intent.putExtra(KEY_IS_GAS, selectedOilCardInfo.getOilType() == 1);
        intent.putExtra("subsidyRate", selectedOilCardInfo.getSubsidyRate());
        context.startActivity(intent);
    }

    /**
     * Starts the page without a card. initCreate then finds no "selectedOilCardInfo" extra, shows
     * the warning toast and waits for the driver to choose a card by hand.
     */
    public static void start(BaseActivity context, String stationId, double latitude, double lonLongitude, boolean isGas, String subsidyRate) {
        Intent intent = new Intent(context, PetrolStationDetailActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, lonLongitude);
        intent.putExtra(KEY_IS_GAS, isGas);
        intent.putExtra("subsidyRate", subsidyRate);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_petrol_station_detail;
    }

    @Override
    protected void initView() {
        initControl();
        initTitleBarArea();
        initOilPriceList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mStationId = getString("stationId");
        // When the caller passed no position, the last position saved in AppConfigData is used.
        // That position is sent with the details request, which uses it for the distance it
        // returns.
        mNowLat = getDouble(KEY_LATITUDE, AppConfigData.getLatitude());
        mNowLon = getDouble(KEY_LONGITUDE, AppConfigData.getLongitude());
        mSelectedOilCardDataBean = (OilCardDataBean) getParcelable("selectedOilCardInfo");
        isGas = getBoolean(KEY_IS_GAS, false);

        // Without a station id the page makes no request and shows only the parameter warning. The
        // card area then keeps whatever visibility the layout gives it.
        if (!DataUtils.isNullString(mStationId)) {
            getDetailData();
            if (null != mSelectedOilCardDataBean) {
                showOilCardInfo();
            } else {
                ToastUtils.show(Mode.WARN, "未获取到您的油卡，请点击更多手动选择一张油卡");
            }
        } else {
            ToastUtils.show(Mode.WARN, "参数异常");
        }
    }

    private void initControl() {

        mIvBackgroundImg = findViewById(R.id.iv_background_img);

        mIvPetrolStationImage = findViewById(R.id.iv_petrol_station_image);
        mTvPetrolStationName = findViewById(R.id.tv_petrol_station_name);
        mTvPetrolStationNum = findViewById(R.id.tv_petrol_station_num);
        mDtvPetrolStationOpenTime = findViewById(R.id.dtv_petrol_station_open_time);
        mDtvPetrolStationAddress = findViewById(R.id.dtv_petrol_station_address);

        mClOilCardArea = findViewById(R.id.cl_oil_card_area);
        mTvOilCardCarPlateNum = findViewById(R.id.tv_oil_card_car_plate_num);
        mTvOilCardPrice = findViewById(R.id.tv_oil_card_price);

        // The contact-merchant entry in the layout is always hidden on this page.
        findViewById(R.id.dtv_contact_merchant).setVisibility(View.GONE);

        setOnClickListener(R.id.dtv_go_navigation, R.id.fl_select_oil_card, R.id.btn_go_pay);
    }

    private void initTitleBarArea() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mLlTitleArea = findViewById(R.id.ll_title_area);
        mTvTitle = findViewById(R.id.tv_title);

        setOnClickListener(R.id.iv_back_page, R.id.iv_share);

        CustomNestedScrollView parentScrollView = findViewById(R.id.csv_parent_scroll_view);
        // Fades the title bar in as the page scrolls. The offset is capped at 255 because it is
        // used directly as a drawable alpha (0 to 255). For example, scrolling to 300 gives alpha
        // 255 with the title shown, and 100 gives alpha 100 with the title hidden until the offset
        // passes 220.
        parentScrollView.setOnScrollCallBackListener(scrollY -> {
            scrollY = Math.min(scrollY, 255);
            mTvTitle.setVisibility(scrollY > 220 ? View.VISIBLE : View.GONE);
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other views that share the same background resource.
            mLlTitleArea.getBackground().mutate().setAlpha(scrollY);
        });
        // The bar starts fully transparent so the station image shows behind it until the driver
        // scrolls.
        mLlTitleArea.getBackground().mutate().setAlpha(0);
        // Pushes the first card below the overlaid status bar and the 55dp title bar, so the title
        // bar does not cover it at scroll 0.
        ConstraintLayout clPetrolStationAreaFirst = findViewById(R.id.cl_petrol_station_area_first);
        ((ConstraintLayout.LayoutParams) clPetrolStationAreaFirst.getLayoutParams()).topMargin =
                WindowUtils.getStatusBarHeight(getContext()) + WindowUtils.dp2px(getContext(), 55);
    }

    private void initOilPriceList() {
        RecyclerView list = findViewById(R.id.rv_petrol_station_oil_price_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mPetrolStationOilPriceListAdapter = new PetrolStationOilPriceListAdapter());
    }

    /**
     * The response handler writes to the views and the adapter that initView sets up. It also
     * records the share text, the station name and the coordinates that the share and navigation
     * clicks read later.
     */
    private void getDetailData() {
        NetUtils.getInstance().startRequest(new GetStationDetailsRequest(getActivity(), mStationId, mNowLat, mNowLon),
            getLoadingDialog(),
            response -> {
                StationDetailsDataBean bean = GsonUtils.format(response, StationDetailsDataBean.class);
                StationDetailsDataBean.DataBean data = bean.getData();
                mShareDescription = data.getShareDescription();
                mTvTitle.setText((mStationName = data.getStationName()));
                mTvPetrolStationName.setText(mStationName);
                mTvPetrolStationNum.setText("油站编号 " + data.getStationId());
                mDtvPetrolStationOpenTime.setText(data.getOpentime());
                // The distance is shown as returned by the server. No unit or formatting is added
                // here.
                mDtvPetrolStationAddress.setText(data.getAddress() + " (距您" + data.getDistance() + ")");

                String petrolStationImage = data.getFirstPic();
                // The same station picture fills both the small thumbnail and the blurred header
                // background, and each falls back to the default station drawable.
                GlideUtils.glideShowImage(
                    mIvPetrolStationImage,
                    petrolStationImage,
                    R.drawable.img_default_petrol_station);
                GlideUtils.glideShowImage(
                    mIvBackgroundImg,
                    petrolStationImage,
                    R.drawable.img_default_petrol_station);

                // Replaces the -1 placeholders. After this, the navigation click can open the map
                // app.
                mLat = data.getLat();
                mLon = data.getLng();

                // The gas flag goes to the adapter together with the gun list, so the adapter can
                // show the prices for the right fuel type.
                mPetrolStationOilPriceListAdapter.setNewData(data.getGuns(), isGas);
            });
    }

    /**
     * Shares the name and description taken from the details response. If the response has not
     * arrived yet, the name and description are still the empty strings they started as.
     */
    private void startShare() {
        UmShare.start(getCurrentActivity(), "分享油站", R.drawable.share_icon, mStationName, mShareDescription,
                ShareHostUrlConfig.sharePetrolStation(mStationId),
            new UmShare.OnShareListener(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmShare.release(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library, so it can finish a share that went
        // through another app.
        UmShare.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    /**
     * Shows "¥" plus the balance, with only the balance digits at 34dp. The span runs from index 1
     * to length + 1, which skips the currency sign. For example, "120.50" becomes "¥120.50", and
     * the span from 1 to 7 covers "120.50".
     */
    private void showOilCardInfo() {
        if (null != mSelectedOilCardDataBean) {
            mTvOilCardCarPlateNum.setText(mSelectedOilCardDataBean.getCarPlateNum());
            final String balance = mSelectedOilCardDataBean.getAmount();
            SpannableString ss = new SpannableString("¥" + balance);
            //改变字体大小
            ss.setSpan(new AbsoluteSizeSpan(34, true), 1, balance.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvOilCardPrice.setText(ss);
            mClOilCardArea.setVisibility(View.VISIBLE);
        } else {
            mClOilCardArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateData(@NonNull RefreshDataEvent event) {
        if (event.getEventType() == EventConfig.UPDATE_OIL_PAY_RESULT) {
            // A missing "payStatus" counts as success, so that event closes the page.
            boolean status = event.getBundle().getBoolean("payStatus", true);
            //支付成功则关闭页面，否则刷新油卡信息
            if (status) {
                finish();
            } else {
                refreshOilCardAccount();
            }
        }
    }

    /**
     * Asks the server for the card list again after a payment that did not succeed. The request
     * uses the same oil type as the page, 1 for gas and 0 otherwise.
     */
    private void refreshOilCardAccount() {
        NetUtils.getInstance().startRequest(
            new GetOilListRequest(getActivity(), isGas ? 1 : 0),
            new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String successData) {
                    GetGasOrderListDataBean data = GsonUtils.format(successData, GetGasOrderListDataBean.class);
                    List<OilCardDataBean> orderInfo = data.getData();
                    // Keeps the card with the same order number if it is still in the list. If it
                    // is gone, or no card was chosen, the first card is used. For example, a match
                    // at position 2 keeps index 2, and no match leaves index at -1, which Math.max
                    // turns into 0. An empty list clears the selection, and showOilCardInfo then
                    // hides the card area.
                    if (orderInfo.size() > 0) {
                        int index = -1;
                        if (null != mSelectedOilCardDataBean) {
                            for (int i = 0; i < orderInfo.size(); i++) {
                                OilCardDataBean newData = orderInfo.get(i);
                                if (mSelectedOilCardDataBean.getOrderNum().equals(newData.getOrderNum())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        mSelectedOilCardDataBean = orderInfo.get(Math.max(index, 0));
                    } else {
                        mSelectedOilCardDataBean = null;
                    }
                    showOilCardInfo();
                }

                @Override
                public void onFailure(int errorCode, String errorData) {

                }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.dtv_go_navigation) {
            // -1 means the details have not loaded. Until then, tapping navigation does nothing.
            if (!(mLat == -1 || mLon == -1)) {
                LocationUtils.jumpMapApp(getActivity(), mLat, mLon);
            }
        } else if (id == R.id.fl_select_oil_card) {
            // Opens the card manager filtered to this page's oil type. Only an OK result that
            // carries data replaces the current card.
            OilCardManagerActivity.start(getCurrentActivity(), false, isGas ? 1 : 0, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    mSelectedOilCardDataBean = data.getParcelableExtra("selectedOilCardInfo");
                    showOilCardInfo();
                }
            });
        } else if (id == R.id.btn_go_pay) {
            if (null == mSelectedOilCardDataBean) {
                ToastUtils.show(Mode.WARN, "请先选择油卡，然后再进行消费");
                return;
            }
            // The dialog receives the station, the fuel type and the card's order number. The pay
            // result comes back later through updateData.
            new SelectOilDialog.Builder(getCurrentActivity()).setStationId(mStationId, isGas).setOrderNum(mSelectedOilCardDataBean.getOrderNum()).show();
        } else if (id == R.id.iv_back_page) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
            startShare();
        }
    }
}

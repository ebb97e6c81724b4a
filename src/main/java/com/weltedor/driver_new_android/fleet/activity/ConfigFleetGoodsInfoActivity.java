/*
 * Shows the agreement for one fleet goods record and sends the driver's accept or refuse decision.
 * getData loads the agreement info by id, and showGoodsInfo fills in the route, cargo and price.
 * The agree state then decides which fields can be edited and which buttons show. The unload date
 * picker, the privacy option dialog, the final price field and the agreement checkbox all feed
 * protocolProcessing, which checks the input and sends the processing request. On success, modify
 * mode posts a list refresh event; otherwise the fleet supply list opens. In both cases the screen
 * then finishes.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.fleet.bean.AgreementInfoDataBean;
import com.weltedor.driver_new_android.fleet.request.AgreementInfoRequest;
import com.weltedor.driver_new_android.fleet.request.ProcessingFleetGoodsRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.popup.TipsPopupWindow;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 确认车队货源信息
 */
public class ConfigFleetGoodsInfoActivity extends NormalActivity {

    /**
     * Intent extra keys. start writes both and initCreate reads both back, so the two must stay
     * matched.
     */
    private static final String KEY_FLEET_GOODS_ID = "fleetGoodsId";
    private static final String KEY_IS_MODIFY_FLEET_GOODS = "isModifyFleetGoods";

    /**
     * 启动
     */
    public static void start(BaseActivity activity, String fleetGoodsId, boolean isModifyFleetGoods) {
        // Opens the screen for one fleet goods id. The boolean turns on modify mode, which changes
        // the title, the accept button text, whether the agreement must be ticked, and what
        // happens after a successful submit.
        Intent intent = new Intent(activity, ConfigFleetGoodsInfoActivity.class);
        intent.putExtra(KEY_FLEET_GOODS_ID, fleetGoodsId);
        intent.putExtra(KEY_IS_MODIFY_FLEET_GOODS, isModifyFleetGoods);
        activity.startActivity(intent);
    }

    /**
     * Id of the fleet goods record, sent in both the agreement info request and the processing
     * request. An empty id stops initCreate before any loading.
     */
    private String mFleetGoodsId;
    private boolean mIsModifyFleetGoods;

    private TextView mTvStartingAndEndingPlace;
    private TextView mTvUnitPrice;
    private TextView mTvVehicleCargoInfo;
    private TextView mTvReceiverName;
    private ShapeLinearLayout mLlFleetGoodsUnloadDateArea;
    private DrawableTextView mDtvFleetGoodsUnloadDateTips;
    private DrawableTextView mDtvFleetGoodsUnloadDate;
    private ShapeEditText mEtShipperGoodsFinalPrice;
    private TextView mTvShipperGoodsFinalPriceUnit;
    private ShapeLinearLayout mLlFleetGoodsIsHideRuleArea;
    private DrawableTextView mDtvFleetGoodsIsHideRule;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by either agreement link's onClick and cleared by the next onClick on the agreement
     * text, so tapping a link does not also toggle the checkbox.
     */
    private boolean isAgreementLinkClicked;
    private TextView mTvAgreementInfo;
    private ShapeButton mBtnRefuseTheOrder;
    private ShapeButton mBtnAcceptTheOrder;

    /**
     * Date picker for the unload date. It is built once in initView and reused, and each opening
     * is preset from mSelectedDate.
     */
    private TimePickerView mSetExpirationDateOfSupplyDialog;

    private TipsPopupWindow mTipsPopupWindow;

    /**
     * The unload date currently chosen. getData seeds it from a server millisecond value and the
     * picker callback replaces it; its yyyy-MM-dd text is what gets submitted.
     */
    private Date mSelectedDate;

    private InfoOptionDialog<DefaultOptionDataBean> mIsHideRuleOptionDialog;
    /**
     * Privacy rule id sent as hide on accept. The default 0 matches the first option, and the
     * option dialog overwrites it with the chosen item's id.
     */
    private int mIsHideRule = 0;
    /**
     * The shipper's unit price as text, set by showGoodsInfo. It is the upper bound for the final
     * price and the fixed final price shown in the read-only state.
     */
    private String mShipperGoodsUnitPrice;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_config_fleet_goods_info;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        initControl();
        // The picker allows dates from now up to the same day one year later, matching the tip
        // shown next to the date.
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.YEAR, 1);
        // The selection callback stores the date and shows it formatted as yyyy-MM-dd.
        mSetExpirationDateOfSupplyDialog = new TimePickerViewBuilder(getContext(), 1005, (date, v) -> {
            // 选中时间
            mSelectedDate = date;
            mDtvFleetGoodsUnloadDate.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
        }).setLayoutRes(R.layout.layout_set_expiration_date_of_supply_dialog, v -> {
            View btnCancel = v.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(v1 -> mSetExpirationDateOfSupplyDialog.dismiss());

            View btnConfirm = v.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(v12 -> {
                mSetExpirationDateOfSupplyDialog.returnData();
                mSetExpirationDateOfSupplyDialog.dismiss();
            });
        })
                .setRangDate(startCal, endCal)
                .build();
        mTipsPopupWindow = new TipsPopupWindow(getContext());
        // Four privacy options. Their ids 0 to 3 are the values stored in mIsHideRule and sent to
        // the server.
        List<DefaultOptionDataBean> listData = new ArrayList<>();
        listData.add(new DefaultOptionDataBean(0, "开放"));
        listData.add(new DefaultOptionDataBean(1, "在货源大厅隐藏"));
        listData.add(new DefaultOptionDataBean(2, "隐藏联系方式"));
        listData.add(new DefaultOptionDataBean(3, "都隐藏"));
        mIsHideRuleOptionDialog = new InfoOptionDialog.Builder<DefaultOptionDataBean>(getContext())
                .setDialogTitle("货源隐私设置")
                .setListData(listData)
                .setCancelTextAndListener("取消", null)
                .setOnItemSelectedClickListener((position, item) -> {
                    // Keeps the chosen id for the request and shows the option's label in the
                    // field.
                    mIsHideRule = item.getInfoId();
                    mDtvFleetGoodsIsHideRule.setText(item.getInfo());
                }).create();
        mEtShipperGoodsFinalPrice.addTextChangedListener(new NumberLimitTextWatcher(6, 6));

    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The mode is read first because the page title depends on it.
        mIsModifyFleetGoods = getBoolean(KEY_IS_MODIFY_FLEET_GOODS, false);
        setPageTitle(mIsModifyFleetGoods ? "修改货源" : "货物运输协议");
        mFleetGoodsId = getString(KEY_FLEET_GOODS_ID);
        // Without an id there is nothing to load: a toast is shown and getData is skipped.
        if (DataUtils.isNullString(mFleetGoodsId)) {
            ToastUtils.show(Mode.ERROR, "参数异常");
            return;
        }

        getData();
    }

    /**
     * Binds the views and sends clicks on the listed ids into onClick. The checkbox itself is not
     * listed, so it keeps its own toggle behaviour.
     */
    private void initControl() {
        mTvStartingAndEndingPlace = findViewById(R.id.tv_starting_and_ending_place);
        mTvUnitPrice = findViewById(R.id.tv_unit_price);
        mTvVehicleCargoInfo = findViewById(R.id.tv_vehicle_cargo_info);
        mTvReceiverName = findViewById(R.id.tv_receiver_name);
        mLlFleetGoodsUnloadDateArea = findViewById(R.id.ll_fleet_goods_unload_date_area);
        mDtvFleetGoodsUnloadDateTips = findViewById(R.id.dtv_fleet_goods_unload_date_tips);
        mDtvFleetGoodsUnloadDate = findViewById(R.id.dtv_fleet_goods_unload_date);
        mEtShipperGoodsFinalPrice = findViewById(R.id.et_shipper_goods_final_price);
        mTvShipperGoodsFinalPriceUnit = findViewById(R.id.tv_shipper_goods_final_price_unit);
        mLlFleetGoodsIsHideRuleArea = findViewById(R.id.ll_fleet_goods_is_hide_rule_area);
        mDtvFleetGoodsIsHideRule = findViewById(R.id.dtv_fleet_goods_is_hide_rule);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mTvAgreementInfo = findViewById(R.id.tv_agreement_info);
        mBtnRefuseTheOrder = findViewById(R.id.btn_refuse_the_order);
        mBtnAcceptTheOrder = findViewById(R.id.btn_accept_the_order);

        setOnClickListener(R.id.ll_fleet_goods_unload_date_area, R.id.ll_fleet_goods_is_hide_rule_area, R.id.dtv_fleet_goods_unload_date_tips,
                R.id.ll_agreement_area, R.id.tv_agreement_info, R.id.btn_refuse_the_order, R.id.btn_accept_the_order);
    }

    private void getData() {
        // A loading view covers the root until the request ends. Success swaps in the content;
        // failure shows the message with a tap handler that calls getData again with the same id.
        showRootLoading();
        NetUtils.getInstance().startRequest(new AgreementInfoRequest(getActivity(), mFleetGoodsId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                showRootComplete();
                AgreementInfoDataBean dataBean = GsonUtils.format(result, AgreementInfoDataBean.class);
                // showGoodsInfo must run before the switch, because the default branch reads
                // mShipperGoodsUnitPrice, which it sets.
                showGoodsInfo(dataBean);
                int fleetGoodsAgreeState = dataBean.getFleetGoodsAgreeState();
                // State 0 is pending: both buttons show, date and privacy get an arrow icon, and
                // the agreement is shown. State 1 loads the saved date and final price, which can
                // be edited only in modify mode through a single "完成修改" button. Any other state is
                // read-only, with the shipper unit price as the final price.
                switch (fleetGoodsAgreeState) {
                    case 0:
                        mBtnRefuseTheOrder.setVisibility(View.VISIBLE);
                        mBtnAcceptTheOrder.setVisibility(View.VISIBLE);
                        // Server dates are millisecond timestamps. The pending state defaults to
                        // the shipper's unload date rather than a saved one.
                        mSelectedDate = new Date(dataBean.getShipperGoodsUnloadDate());
                        // 卸货日期
                        showMoreTag(mDtvFleetGoodsUnloadDate);
                        // 隐私权
                        showMoreTag(mDtvFleetGoodsIsHideRule);
                        showAgreementInfo();
                        break;
                    case 1:
                        mSelectedDate = new Date(dataBean.getUnloadDate());
                        mEtShipperGoodsFinalPrice.setText(dataBean.getShipperGoodsFinalPrice());
                        if (mIsModifyFleetGoods) {
                            showMoreTag(mDtvFleetGoodsUnloadDate);
                            showMoreTag(mDtvFleetGoodsIsHideRule);
                            mBtnAcceptTheOrder.setVisibility(View.VISIBLE);
                            mBtnAcceptTheOrder.setText("完成修改");
                        } else {
                            // Making the areas non-clickable stops taps from reaching onClick, so
                            // the picker and the option dialog cannot open.
                            mLlFleetGoodsUnloadDateArea.setClickable(false);
                            mEtShipperGoodsFinalPrice.setEnabled(false);
                            mLlFleetGoodsIsHideRuleArea.setClickable(false);
                        }
                        break;
                    default:
                        mSelectedDate = new Date(dataBean.getShipperGoodsUnloadDate());
                        mLlFleetGoodsUnloadDateArea.setClickable(false);
                        mEtShipperGoodsFinalPrice.setText(mShipperGoodsUnitPrice);
                        mEtShipperGoodsFinalPrice.setEnabled(false);
                        mLlFleetGoodsIsHideRuleArea.setClickable(false);
                        break;
                }

                // Runs for every state, so the date text always matches mSelectedDate;
                // protocolProcessing submits this text.
                mDtvFleetGoodsUnloadDate.setText(TimeUtils.date2String(mSelectedDate, TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
            }

            @Override
            public void onFailure(int code, String msg) {
                showRootTips(msg, v -> getData());
            }
        });
    }

    private void showGoodsInfo(AgreementInfoDataBean dataBean) {
        // City and area are joined, and a placeholder is used when the result is empty.
        String startingArea = dataBean.getShipperGoodsFormCity() + dataBean.getShipperGoodsFormArea();
        String endArea = dataBean.getShipperGoodsToCity() + dataBean.getShipperGoodsToArea();
        if (DataUtils.isNullString(startingArea)) {
            startingArea = "起始地暂无";
        }
        if (DataUtils.isNullString(endArea)) {
            endArea = "终到地暂无";
        }
        mTvStartingAndEndingPlace.setText(startingArea + " → " + endArea);
        String shipperGoodsExesUnit = dataBean.getShipperGoodsExesUnit();
        // The same unit suffix is reused for the final price unit, the cargo quantity and the unit
        // price.
        mTvShipperGoodsFinalPriceUnit.setText("元/" + shipperGoodsExesUnit);

        // Builds the cargo line from parts joined by "  |  " and leaves out empty optional parts.
        // For example, with no type name, quantity 30, unit 吨, length 9.6 and no model, the line
        // is "30吨  |  9.6米".
        StringBuilder builder = new StringBuilder();
        String shipperGoodsDetailTypeName = dataBean.getShipperGoodsDetailTypeName();
        if (!DataUtils.isNullString(shipperGoodsDetailTypeName)) {
            builder.append(shipperGoodsDetailTypeName).append("  |  ");
        }

        builder.append(dataBean.getShipperGoodsActualNum()).append(shipperGoodsExesUnit);
        String shipperGoodsNeedCarLength = dataBean.getShipperGoodsNeedCarLength();
        if (!DataUtils.isNullString(shipperGoodsNeedCarLength)) {
            builder.append("  |  ").append(shipperGoodsNeedCarLength).append("米");
        }
        String shipperGoodsNeedCarModel = dataBean.getShipperGoodsNeedCarModel();
        if (!DataUtils.isNullString(shipperGoodsNeedCarModel)) {
            builder.append("  |  ").append(shipperGoodsNeedCarModel);
        }
        mTvVehicleCargoInfo.setText(builder.toString());
        mShipperGoodsUnitPrice = dataBean.getShipperGoodsUnitPrice();
        // Only the number prefix, from 0 to the length of the price text, is drawn at 20dp in
        // bold. For "350元/吨", only "350" is enlarged.
        String shipperGoodsUnitPriceStr = mShipperGoodsUnitPrice + "元/" + shipperGoodsExesUnit;
        SpannableString spannableString = new SpannableString(shipperGoodsUnitPriceStr);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, 0, mShipperGoodsUnitPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, mShipperGoodsUnitPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUnitPrice.setText(spannableString);
        String captainName = dataBean.getCaptainName();
        mTvReceiverName.setText(captainName);
    }

    private void showAgreementInfo() {
        int c_theme = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        mLlAgreementArea.setVisibility(View.VISIBLE);
        // The two links are placed by character offset. Offsets 7 to 16 cover 自动转账委托协议书 and 17 to
        // 21 cover 运输合同; the 、 at 16 and the trailing space at 21 stay plain. Any change to this
        // string needs new offsets.
        SpannableString spannableString = new SpannableString("我已阅读并同意自动转账委托协议书、运输合同 ");
        // 自动转账委托协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Marks the tap as a link tap so that onClick for the surrounding text leaves the
                // checkbox alone.
                isAgreementLinkClicked = true;
                WebActivity.start(getActivity(), "https://app.example/weixin/agreement/automatic.html", "自动转账委托协议书", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉链接自带的下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(c_theme), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 运输合同
        ClickableSpan clickableSpanTemplate = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same marking as the first link, so the contract link does not toggle the
                // checkbox either.
                isAgreementLinkClicked = true;
                WebActivity.start(getActivity(), H5UrlConfig.URL_AGREEMENT_TEMPLATE, "运输合同", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉链接自带的下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpanTemplate, 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(c_theme), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文本为可点击的文本
        mTvAgreementInfo.setMovementMethod(LinkMovementMethod.getInstance());
        //取消点击高亮
        mTvAgreementInfo.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        mTvAgreementInfo.setText(spannableString);
    }

    /**
     * 为DrawableTextView右边补充图标
     */
    private void showMoreTag(DrawableTextView drawableTextView) {
        // Adds the arrow icon that marks a field as editable. setCompoundDrawables needs explicit
        // bounds, so they come from the drawable's minimum size. A null drawable leaves the view
        // unchanged.
        Drawable rightDrawable = OtherUtils.formatDrawable(getContext(), R.mipmap.icon_more_tag_style_second);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            drawableTextView.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Presets the picker to mSelectedDate so it opens on the current value and not the default
        // one.
        if (v == mLlFleetGoodsUnloadDateArea) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSelectedDate);
            mSetExpirationDateOfSupplyDialog.setDate(calendar);
            mSetExpirationDateOfSupplyDialog.show();
        } else if (v == mLlFleetGoodsIsHideRuleArea) {
            mIsHideRuleOptionDialog.show();
        } else if (v == mDtvFleetGoodsUnloadDateTips) {
            mTipsPopupWindow.showTips(mDtvFleetGoodsUnloadDateTips, "在设置的时间次日下架，最短当天，最长一年");
        } else if (v == mLlAgreementArea || v == mTvAgreementInfo) {
            // A tap on one of the agreement links leaves the box as it is.
            if (v == mTvAgreementInfo && isAgreementLinkClicked) {
                // Clearing the flag lets the next plain tap on the text toggle the box again.
                isAgreementLinkClicked = false;
                return;
            }
            // A tap on the row or on the text outside the links flips the checkbox.
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        } else if (v == mBtnRefuseTheOrder) {
            // Refusing asks for confirmation first. The request then goes out with isAgree false
            // and carries no price, date or privacy value.
            new CommonDialog.Builder(getContext())
                    .setTitle("请再次确认")
                    .setContent("确认拒绝平台指派给您的货源吗?")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(() -> protocolProcessing(false))
                    .show();
        } else if (v == mBtnAcceptTheOrder) {
            // Accepting skips the confirmation and goes straight to the checks in
            // protocolProcessing.
            protocolProcessing(true);
        }
    }

    @SingleClick
    private void protocolProcessing(boolean isAgree) {
        ProcessingFleetGoodsRequest request = new ProcessingFleetGoodsRequest(getActivity(), mFleetGoodsId, isAgree);
        if (isAgree) {
            if (DataUtils.isNullString(mEtShipperGoodsFinalPrice.getText())) {
                ToastUtils.show(Mode.WARN, "请填写最终下放单价");
                return;
            } else {
                String shipperGoodsFinalPriceStr = Objects.requireNonNull(mEtShipperGoodsFinalPrice.getText()).toString().trim();
                // Compared as BigDecimal so the check is exact. A final price of "350.50" against
                // a unit price of "350" gives compareTo 1 and is rejected; an equal price is
                // allowed.
                BigDecimal shipperGoodsFinalPrice = new BigDecimal(shipperGoodsFinalPriceStr);
                BigDecimal shipperGoodsUnitPrice = new BigDecimal(mShipperGoodsUnitPrice);
                if (shipperGoodsFinalPrice.compareTo(shipperGoodsUnitPrice) > 0) {
                    ToastUtils.show(Mode.WARN, "最终下放单价不可以高于" + mShipperGoodsUnitPrice + "元");
                    return;
                }
                request.setFleetGoodsFinalPrice(shipperGoodsFinalPriceStr);
                // Modify mode skips the checkbox, since the agreement area is only shown in state
                // 0.
                if (!mCbAgreement.isChecked() && !mIsModifyFleetGoods) {
                    ToastUtils.show(Mode.WARN, "请先勾选自动转账委托协议书、运输合同");
                    return;
                }
            }
            request.setHide(mIsHideRule);
            // The unload date is sent as the displayed yyyy-MM-dd text, not as the Date object.
            request.setShipperGoodsUnloadDate(mDtvFleetGoodsUnloadDate.getText().toString().trim());
        }

        // The request runs behind a loading dialog. On success the server's tip is shown; modify
        // mode then tells the supply list to refresh, otherwise the fleet supply list opens for
        // the current user. Both paths close this screen.
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (tips, data) -> {
            ToastUtils.show(Mode.SUCCESS, tips);
            if (mIsModifyFleetGoods) {
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_FLEET_SUPPLY_LIST));
            } else {
                FleetSupplyListActivity.start(getCurrentActivity(), UserInfoData.getUserId());
            }
            finish();
        });
    }


}

/*
 * Shows one coupon's details and sends the user to where it can be spent. start passes the coupon
 * id as an extra, and initCreate validates it before getData fetches the coupon. getData stores
 * the coupon in mCoupon and hands it to bindData, which colours the header by status and fills or
 * hides each section. The click handlers bound in initView all read mCoupon, and each does nothing
 * until a coupon has loaded. Spending goes through onUseCoupon, which picks the shop, the oil card
 * flow or a choice dialog from the coupon's scope type.
 */
package com.weltedor.driver_new_android.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.bean.CouponDetailDataBean;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.constant.CouponStatus;
import com.weltedor.driver_new_android.coupon.request.GetCouponByIdRequest;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.ShopH5PageActivity;
import com.weltedor.driver_new_android.home.fragment.ShopFragment;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 优惠券详情。
 * <p>
 * 展示顶部优惠券金额卡片、基础信息、使用信息与操作按钮。
 */
public class CouponDetailActivity extends NormalActivity {

    /**
     * 优惠券使用类型：商城。
     */
    private static final int USE_TYPE_SHOP = 2;

    /**
     * 顶部金额卡片容器。
     */
    private ShapeLinearLayout mLlAmountHeader;
    /**
     * 优惠券面额文本。
     */
    private TextView mTvCouponAmount;
    /**
     * 优惠券门槛文本。
     */
    private TextView mTvMinAmount;
    /**
     * 优惠券名称文本。
     */
    private TextView mTvCouponName;
    /**
     * 优惠券状态标签。
     */
    private ShapeTextView mTvCouponStatus;
    /**
     * 优惠券适用范围标签。
     */
    private ShapeTextView mTvScopeType;
    /**
     * 优惠券编号文本。
     */
    private TextView mTvCouponNum;
    /**
     * 复制券编号按钮。
     */
    private TextView mTvCopyCouponNum;
    /**
     * 发放时间文本。
     */
    private TextView mTvGrantTime;
    /**
     * 过期时间文本。
     */
    private TextView mTvExpireTime;
    /**
     * 使用信息模块。
     */
    private LinearLayout mLlUseInfo;
    /**
     * 使用时间文本。
     */
    private TextView mTvUseTime;
    /**
     * 使用类型文本。
     */
    private TextView mTvUseType;
    /**
     * 使用订单编号文本。
     */
    private TextView mTvUseOrderNum;
    /**
     * 备注文本。
     */
    private TextView mTvRemark;
    /**
     * 查看订单按钮。
     */
    private TextView mTvViewOrder;
    /**
     * 去使用按钮。
     */
    private ShapeTextView mTvUseCoupon;

    /**
     * 页面路由进入口。
     *
     * @param activity 上下文窗口。
     * @param couponId 优惠券编号。
     */
    public static void start(BaseActivity activity, long couponId) {
        // The extra key "couponId" must match the key initCreate reads back with getLong.
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra("couponId", couponId);
        activity.startActivity(intent);
    }

    /**
     * 优惠券编号。
     */
    private long mCouponId;
    /**
     * 优惠券详情数据。
     */
    private CouponItemDataBean mCoupon;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initView() {
        // 1. 顶部金额信息区域绑定。
        mLlAmountHeader = findViewById(R.id.ll_amount_header);
        mTvCouponAmount = findViewById(R.id.tv_coupon_amount);
        mTvMinAmount = findViewById(R.id.tv_min_amount);

        // 2. 基础信息区域绑定。
        mTvCouponName = findViewById(R.id.tv_coupon_name);
        mTvCouponStatus = findViewById(R.id.tv_coupon_status);
        mTvScopeType = findViewById(R.id.tv_scope_type);
        mTvCouponNum = findViewById(R.id.tv_coupon_num);
        mTvCopyCouponNum = findViewById(R.id.tv_copy_coupon_num);
        mTvGrantTime = findViewById(R.id.tv_grant_time);
        mTvExpireTime = findViewById(R.id.tv_expire_time);

        // 3. 使用信息区域绑定。
        mLlUseInfo = findViewById(R.id.ll_use_info);
        mTvUseTime = findViewById(R.id.tv_use_time);
        mTvUseType = findViewById(R.id.tv_use_type);
        mTvUseOrderNum = findViewById(R.id.tv_use_order_num);
        mTvRemark = findViewById(R.id.tv_remark);

        // 4. 底部操作按钮绑定。
        mTvViewOrder = findViewById(R.id.tv_view_order);
        mTvUseCoupon = findViewById(R.id.tv_use_coupon);

        // 5. 设置点击事件。
        mTvCopyCouponNum.setOnClickListener(v -> copyCouponNum());
        mTvViewOrder.setOnClickListener(v -> goShopOrderDetail());
        // A tap before the data has loaded, or on a coupon that is not UNUSED, is ignored, so a
        // button left visible cannot start a flow for a spent or expired coupon.
        mTvUseCoupon.setOnClickListener(v -> {
            if (mCoupon == null || mCoupon.getStatus() != CouponStatus.UNUSED) {
                return;
            }
            onUseCoupon(mCoupon);
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // 1. 设置页面标题。
        setPageTitle("优惠券详情");

        // 2. 校验路由参数。
        mCouponId = getLong("couponId");
        // A zero or negative id counts as missing: no request is sent, and the tip's action closes
        // the page.
        if (mCouponId <= 0) {
            showRootTips("优惠券信息不存在", layout -> finish());
            return;
        }

        // 3. 请求优惠券详情。
        getData();
    }

    /**
     * 获取优惠券详情数据。
     */
    private void getData() {
        // The loading state covers the root layout until the request finishes, with either
        // showRootComplete or showRootTips.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetCouponByIdRequest(getActivity(), mCouponId),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        CouponItemDataBean coupon = GsonUtils
                                .format(result, CouponDetailDataBean.class).getData();
                        // mCoupon is assigned before bindData so that the copy, view-order and use
                        // handlers see the same coupon that the page displays.
                        mCoupon = coupon;
                        bindData(coupon);
                        showRootComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        // The tip's action calls getData again, which shows the loading state once
                        // more and retries the same id.
                        showRootTips(errorMessage, layout -> getData());
                    }
                });
    }

    /**
     * 绑定详情数据到页面控件。
     *
     * @param coupon 优惠券详情信息。
     */
    private void bindData(CouponItemDataBean coupon) {
        // 1. 顶部金额卡片：未使用显示橙色渐变，已使用显示浅橙色，已失效显示灰色。
        boolean isUnUsed = coupon.getStatus() == CouponStatus.UNUSED;
        // The header has three gradients: orange for UNUSED, light orange for USED, and grey for
        // every other status code, including any the app does not recognise.
        if (isUnUsed) {
            mLlAmountHeader.getShapeDrawableBuilder()
                    .setSolidGradientColors(
                            Color.parseColor("#FFB347"),
                            Color.parseColor("#FF8C00"),
                            Color.parseColor("#FF6B00")
                    )
                    .intoBackground();
        } else if (coupon.getStatus() == CouponStatus.USED) {
            mLlAmountHeader.getShapeDrawableBuilder()
                    .setSolidGradientColors(
                            Color.parseColor("#FFD199"),
                            Color.parseColor("#FFB86B"),
                            Color.parseColor("#FFA04D")
                    )
                    .intoBackground();
        } else {
            mLlAmountHeader.getShapeDrawableBuilder()
                    .setSolidGradientColors(
                            Color.parseColor("#D8D8D8"),
                            Color.parseColor("#C0C0C0"),
                            Color.parseColor("#A8A8A8")
                    )
                    .intoBackground();
        }

        // 2. 金额与门槛。
        mTvCouponAmount.setText(buildAmountText(coupon.getCouponAmount()));
        // For example, a coupon of 20 with a threshold of 100 shows "¥20" and "满100元可用".
        mTvMinAmount.setText(formatMinAmount(coupon.getMinAmount()));

        // 3. 基础信息。
        mTvCouponName.setText(
                DataUtils.isNullString(coupon.getCouponName()) ? "优惠券" : coupon.getCouponName());
        mTvCouponStatus.setText(getStatusText(coupon.getStatus()));
        mTvScopeType.setText(getScopeText(coupon.getScopeType()));
        mTvCouponNum.setText(emptyToDash(coupon.getCouponNum()));
        // The copy button is hidden when there is no coupon number, which matches the guard in
        // copyCouponNum.
        mTvCopyCouponNum.setVisibility(
                DataUtils.isNullString(coupon.getCouponNum()) ? View.GONE : View.VISIBLE);
        mTvGrantTime.setText(emptyToDash(coupon.getGrantTime()));
        mTvExpireTime.setText(emptyToDash(coupon.getExpireTime()));
        mTvRemark.setText(DataUtils.isNullString(coupon.getRemark()) ? "无" : coupon.getRemark());

        // 4. 使用信息展示逻辑。
        boolean needShowUseInfo =
                coupon.getStatus() == CouponStatus.USED
                        || !DataUtils.isNullString(coupon.getUseTime())
                        || !DataUtils.isNullString(coupon.getUseOrderNum())
                        || !DataUtils.isNullString(coupon.getUseOrderId());
        // The use section appears when the coupon is USED or when any of use time, order number or
        // order id is present. A coupon with partial use data therefore still shows it, with "--"
        // in the empty fields.
        mLlUseInfo.setVisibility(needShowUseInfo ? View.VISIBLE : View.GONE);
        if (needShowUseInfo) {
            mTvUseTime.setText(emptyToDash(coupon.getUseTime()));
            mTvUseType.setText(getUseTypeText(coupon.getUseType()));
            // The order number falls back to the order id. If both are missing, emptyToDash shows
            // "--".
            String orderNum =
                    DataUtils.isNullString(coupon.getUseOrderNum())
                            ? coupon.getUseOrderId()
                            : coupon.getUseOrderNum();
            mTvUseOrderNum.setText(emptyToDash(orderNum));
        }

        // 5. 商城使用时显示查看订单按钮，其余隐藏。
        boolean showViewOrder =
                coupon.getUseType() == USE_TYPE_SHOP
                        && !DataUtils.isNullString(coupon.getUseOrderId());
        // The view-order button appears only for shop use (useType 2) that has an order id,
        // because goShopOrderDetail opens the shop order page by that id.
        mTvViewOrder.setVisibility(showViewOrder ? View.VISIBLE : View.GONE);

        // 6. 仅未使用状态才可去使用。
        mTvUseCoupon.setVisibility(isUnUsed ? View.VISIBLE : View.GONE);
    }

    /**
     * 复制优惠券编号到剪贴板。
     */
    private void copyCouponNum() {
        // Returns silently when nothing has loaded or the number is empty, so the clipboard is
        // never given an empty value.
        if (mCoupon == null || DataUtils.isNullString(mCoupon.getCouponNum())) {
            return;
        }
        ClipboardUtils.copy(getContext(), "优惠券编号", mCoupon.getCouponNum());
    }

    /**
     * 跳转商城订单详情页面。
     */
    private void goShopOrderDetail() {
        // Without an order id there is no page to open, so the tap is ignored.
        if (mCoupon == null || DataUtils.isNullString(mCoupon.getUseOrderId())) {
            return;
        }
        ShopH5PageActivity.start(this, ShopH5PageActivity.PAGE_TYPE_ORDER_DETAIL, mCoupon.getUseOrderId());
    }

    /**
     * 使用优惠券：根据适用范围跳转到对应入口或弹框选择。
     * <p>
     * 范围规则：
     * - 商城：去商城
     * - 油气电：去油卡管理页
     * - 通用：选择去商城或油卡管理页
     *
     * @param coupon 当前优惠券数据。
     */
    private void onUseCoupon(CouponItemDataBean coupon) {
        // Scope code 3 means general. Any scope other than shop or 3, including unknown codes,
        // falls to the oil card flow.
        switch (coupon.getScopeType()) {
            case SelectUseCouponActivity.SCOPE_TYPE_SHOP: {
                // 商城优惠券：跳转商城。
                goShopHome();
                break;
            }
            case 3: {
                // 通用优惠券：先选使用方向。
                showGeneralCouponUseDialog();
                break;
            }
            default: {
                // 油气电卡消费券：跳转油卡管理页。
                goOilCardManager();
                break;
            }
        }
    }

    /**
     * 通用优惠券选择跳转目标。
     */
    private void showGeneralCouponUseDialog() {
        // 1. 构建可选目标。
        final List<DefaultOptionDataBean> optionList = new ArrayList<>();
        // The option ids are what the selection listener below branches on: 1 goes to the shop,
        // and any other id goes to the oil card flow.
        optionList.add(new DefaultOptionDataBean(1, "去商城消费"));
        optionList.add(new DefaultOptionDataBean(2, "加油加气充电"));

        // 2. 弹出选择框。
        new InfoOptionDialog.Builder<DefaultOptionDataBean>(this)
                .setTitle("请选择消费方式")
                .setCancelText(R.string.str_cancel_text)
                .setListData(optionList)
                .setOnItemSelectedClickListener((baseDialog, bean) -> {
                    if (bean.getInfoId() == 1) {
                        goShopHome();
                        return;
                    }
                    goOilCardManager();
                })
                .show();
    }

    /**
     * 跳转到商城入口页。
     */
    private void goShopHome() {
        // Opens MainActivity on its shop fragment and does not finish this page.
        MainActivity.start(this, ShopFragment.class, false);
    }

    /**
     * 跳转到油卡管理页，选中油卡后进入加油站列表。
     */
    private void goOilCardManager() {
        // The callback receives the manager page's result code and data. Only an OK result
        // carrying a parcelable oil card opens the station list for that card.
        OilCardManagerActivity.start(this, false, 0, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                OilCardDataBean oilCard = data.getParcelableExtra("selectedOilCardInfo");
                if (oilCard != null) {
                    // 跳转加油站列表，传递油卡信息。
                    PetrolStationsListActivity.start(CouponDetailActivity.this, oilCard);
                }
            }
            // 关闭优惠券列表和详情页。
            ActivityManager.getInstance().finishActivity(CouponListActivity.class);
            // Whatever the result, the coupon list and this page are closed after the callback has
            // run. A selected card's station list is started before they close.
            finish();
        });
    }

    /**
     * 将金额转为带 "¥" 前缀和字号的文本。
     *
     * @param amount 优惠券面额。
     * @return 处理后的 CharSequence。
     */
    private CharSequence buildAmountText(double amount) {
        // For example, 12.5 becomes "¥12.5". The span covers only index 0 to 1, so only the "¥"
        // sign is drawn at 18dp (the true flag means dip units). The digits keep the size set on
        // the view.
        String amountText = formatMoney(amount);
        SpannableString spannableString = new SpannableString("¥" + amountText);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    /**
     * 格式化门槛文案。
     *
     * @param minAmount 门槛金额。
     * @return 文案。
     */
    private String formatMinAmount(double minAmount) {
        // Zero and negative thresholds both read as no threshold.
        if (minAmount <= 0) {
            return "无门槛";
        }
        return "满" + formatMoney(minAmount) + "元可用";
    }

    /**
     * 空文案替换。
     *
     * @param value 原始文案。
     * @return 处理后的文案。
     */
    private String emptyToDash(String value) {
        if (DataUtils.isNullString(value)) {
            return "--";
        }
        return value;
    }

    /**
     * 金额格式化，最多保留 2 位小数并去掉末尾的 0。
     *
     * @param amount 金额值。
     * @return 格式化后的金额文本。
     */
    private String formatMoney(double amount) {
        // Rounds half up to two places, then drops trailing zeros. For example, 12.345 gives
        // 12.35, and 12.50 strips to 12.5 with scale 1, giving "12.5".
        BigDecimal bigDecimal =
                BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        // Whole amounts strip to a scale of zero or less: 100.00 becomes 1E+2 with scale -2. That
        // branch prints the integer "100" instead of exponent form.
        if (bigDecimal.stripTrailingZeros().scale() <= 0) {
            return bigDecimal.toBigInteger().toString();
        }
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * 获取适用范围文案。
     *
     * @param scopeType 适用范围类型。
     * @return 适用范围文案。
     */
    private String getScopeText(int scopeType) {
        // Code 3 is the general scope. Any code not listed, including unknown ones, reads as
        // applicable to all.
        switch (scopeType) {
            case SelectUseCouponActivity.SCOPE_TYPE_OIL: {
                return "油气电卡消费";
            }
            case SelectUseCouponActivity.SCOPE_TYPE_SHOP: {
                return "商城购物";
            }
            case 3: {
                return "通用";
            }
            default: {
                return "全部适用";
            }
        }
    }

    /**
     * 获取优惠券状态文案。
     *
     * @param status 优惠券状态。
     * @return 状态文案。
     */
    private String getStatusText(int status) {
        // VOIDED and EXPIRED share one label. Any other code, including unknown ones, reads as
        // unused.
        switch (status) {
            case CouponStatus.USED: {
                return "已使用";
            }
            case CouponStatus.VOIDED:
            case CouponStatus.EXPIRED: {
                return "已失效";
            }
            default: {
                return "未使用";
            }
        }
    }

    /**
     * 获取使用类型文案。
     *
     * @param useType 使用类型。
     * @return 使用类型文案。
     */
    private String getUseTypeText(int useType) {
        // Use type 1 is oil, gas or charging spend, and USE_TYPE_SHOP is shop spend. Any other
        // value shows "--".
        switch (useType) {
            case 1: {
                return "油气电卡消费";
            }
            case USE_TYPE_SHOP: {
                return "商城购物";
            }
            default: {
                return "--";
            }
        }
    }
}

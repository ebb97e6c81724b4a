/*
 * Shows a pageable list of coupons the user can apply to a purchase and returns the picked one to
 * the caller as JSON. A caller starts it through startForResult with a price, a scope type and a
 * preselected id. initCreate reads those extras, marks the preselected coupon in the adapter and
 * loads the first page. getListData handles the first load, pull-to-refresh and load-more, and
 * keeps the last loaded page in mPage so load-more can ask for the next one. A usable row, its use
 * button, or the bottom button that declines any coupon ends the screen with RESULT_OK through
 * finishWithCoupon.
 */
package com.weltedor.driver_new_android.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.adapter.SelectUseCouponAdapter;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.bean.UserCouponListDataBean;
import com.weltedor.driver_new_android.coupon.request.GetUseCouponListRequest;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

/**
 * 选择使用优惠券
 *
 */
public class SelectUseCouponActivity extends NormalActivity implements StatusAction {

    /**
     * Intent extra keys. The result extra holds the chosen coupon as JSON, or an empty string when
     * the user declines a coupon.
     */
    public static final String EXTRA_PRODUCT_PRICE = "productPrice";
    public static final String EXTRA_SCOPE_TYPE = "scopeType";
    public static final String EXTRA_SELECTED_ID = "selectedId";
    public static final String EXTRA_UNIQUE_STR = "uniqueStr";
    public static final String EXTRA_RESULT_COUPON_JSON = "couponJson";

    /**
     * 适用范围类型：油气电卡消费
     */
    public static final int SCOPE_TYPE_OIL = 1;
    /**
     * 适用范围类型：商城购物
     */
    public static final int SCOPE_TYPE_SHOP = 2;

    /**
     * Request parameters read from the launching Intent in initCreate and sent with every list
     * request.
     */
    private double mProductPrice;
    private int mScopeType = SCOPE_TYPE_SHOP;
    private String mUniqueStr;

    /**
     * Page number of the last successful load. Load-more requests mPage + 1, while the first load
     * and refresh start again at 1.
     */
    private int mPage = 1;

    private SelectUseCouponAdapter mAdapter;

    /**
     * The caller gets EXTRA_RESULT_COUPON_JSON back under requestCode. This helper does not put
     * EXTRA_UNIQUE_STR, so in that case mUniqueStr reads as null.
     */
    public static void startForResult(BaseActivity activity, double productPrice, int scopeType, long selectedId, int requestCode) {
        Intent intent = new Intent(activity, SelectUseCouponActivity.class);
        intent.putExtra(EXTRA_PRODUCT_PRICE, productPrice);
        intent.putExtra(EXTRA_SCOPE_TYPE, scopeType);
        intent.putExtra(EXTRA_SELECTED_ID, selectedId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_select_use_coupon;
    }

    @Override
    protected void initView() {
        setPageTitle("选择优惠券");
        setPageBackground(R.color.c_f7f7f7);

        RecyclerView rvList = findViewById(R.id.rv_coupon_list);
        // Refresh passes mode 1 and load-more passes mode 2; getListData appends only when the
        // mode is above 1.
        setOnRefreshListener(refreshLayout -> getListData(1));
        setOnLoadMoreListener(refreshLayout -> getListData(2));
        setEnableAutoLoadMore(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(mAdapter = new SelectUseCouponAdapter());
        // A row click and a click on its use button both go through onPickCoupon, so the threshold
        // check applies on both paths.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                onPickCoupon(mAdapter.getItem(position))
        );
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_use_coupon) {
                onPickCoupon(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // mAdapter must already exist here because setSelectedId is called on it. If extras are
        // missing, the defaults are price 0, the shop scope and selected id 0.
        mProductPrice = getIntent().getDoubleExtra(EXTRA_PRODUCT_PRICE, 0);
        mScopeType = getIntent().getIntExtra(EXTRA_SCOPE_TYPE, SCOPE_TYPE_SHOP);
        mUniqueStr = getIntent().getStringExtra(EXTRA_UNIQUE_STR);
        long selectedId = getIntent().getLongExtra(EXTRA_SELECTED_ID, 0L);
        mAdapter.setSelectedId(selectedId);
        // Mode 0 is the first load. It behaves like refresh (page 1, list replaced) and shares its
        // failure handling.
        getListData(0);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {
        int cornerRadius = WindowUtils.dp2px(getContext(), 8);
        int borderWidth = WindowUtils.dp2px(getContext(), 1);
        // The bottom button gets 12dp margins on the left, right and bottom, and 8dp on top.
        int marginH = WindowUtils.dp2px(getContext(), 12);
        int marginV = WindowUtils.dp2px(getContext(), 8);

        ShapeButton shapeButton = new ShapeButton(getContext());
        shapeButton.setText("不使用优惠券");
        shapeButton.setGravity(Gravity.CENTER);
        shapeButton.setTextSize(14);
        shapeButton.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_white_press))
                .setStrokeColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setRadius(cornerRadius)
                .setStrokeWidth(borderWidth)
                .intoBackground();
        shapeButton.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .intoTextColor();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(getContext(), 40));
        layoutParams.setMargins(marginH, marginV, marginH, marginH);
        contentBottomLayout.addView(shapeButton, layoutParams);
        // Declining still returns RESULT_OK, with an empty JSON string. This lets the caller tell
        // "no coupon" apart from a back press, which sets no result here.
        setOnClickListener(view -> finishWithCoupon(null), shapeButton);
    }

    private void onPickCoupon(CouponItemDataBean bean) {
        // A null item is ignored. A coupon that fails canUse shows a warning and leaves the screen
        // open.
        if (bean == null) {
            return;
        }
        if (!bean.canUse()) {
            ToastUtils.show(Mode.WARN, "未达使用门槛");
            return;
        }
        finishWithCoupon(bean);
    }

    private void finishWithCoupon(CouponItemDataBean item) {
        Intent intent = new Intent();
        // A null item means the user declined, so the extra is set to an empty string rather than
        // left out.
        if (item != null) {
            intent.putExtra(EXTRA_RESULT_COUPON_JSON, GsonUtils.toJson(item));
        } else {
            intent.putExtra(EXTRA_RESULT_COUPON_JSON, "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getListData(int mode) {
        // For example, with mPage at 3, mode 2 requests page 4, while modes 0 and 1 request page
        // 1.
        int requestPage = mode > 1 ? mPage + 1 : 1;
        NetUtils.getInstance().startRequest(
                new GetUseCouponListRequest(getActivity(), mProductPrice, mScopeType, requestPage).setUniqueStr(mUniqueStr),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String json) {
                        UserCouponListDataBean bean = GsonUtils.format(json, UserCouponListDataBean.class);
                        // Takes the server's current page when it is positive; otherwise it falls
                        // back to requestPage, so paging still moves forward when the response has
                        // no page number.
                        mPage = bean.getCurrent() > 0 ? bean.getCurrent() : requestPage;
                        List<CouponItemDataBean> result = bean.getData();
                        // A page with fewer than 20 items counts as the last one. A full page of
                        // 20 keeps load-more open, and a later empty page then ends it.
                        boolean isFinish = result.size() < 20;
                        if (mode > 1) {
                            mAdapter.addData(result);
                            if (isFinish) {
                                finishLoadMoreWithNoMoreData();
                            } else {
                                finishLoadMoreSuccess();
                            }
                        } else {
                            // Refresh clears any earlier no-more-data state before replacing the
                            // items.
                            resetNoMoreData();
                            mAdapter.setNewData(result);
                            // An empty first page ends the refresh and shows a tip whose button
                            // reloads with mode 0.
                            if (mAdapter.getData().isEmpty()) {
                                finishRefreshSuccess();
                                showRootTips("暂无可用优惠券~", "刷新列表", layout -> getListData(0));
                            } else {
                                showRootComplete();
                                if (isFinish) {
                                    finishRefreshWithNoMoreData();
                                } else {
                                    finishRefreshSuccess();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // mPage is not changed on failure, so the next load-more asks for the same
                        // page again.
                        if (mode > 1) {
                            finishLoadMoreFailure();
                        } else {
                            finishRefreshFailure();
                        }
                        // When nothing is loaded yet, the error takes over the page with a retry
                        // button. Otherwise a toast appears and the rows already shown stay.
                        if (mAdapter.getData().isEmpty()) {
                            showRootTips(message, "重试", layout -> getListData(0));
                        } else {
                            ToastUtils.show(Mode.ERROR, message);
                        }
                    }
                });
    }
}

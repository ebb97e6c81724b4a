/*
 * Decides whether the oil/gas/electricity amount strip in a waybill list item is shown, and fills
 * it. bind first hides the panel when the caller disables it, the oil amount is not positive or
 * the order state is 1 or less. Otherwise it formats both amounts with CalculateOilPriceUtils and
 * compares them as BigDecimal. The panel also needs shouldShowDriverOilCardAmountInfo, which
 * combines the account role from UserInfoData through RoleHelper with isSelfOrderDriver's check on
 * this order, and an oil use type of 1 or 2. The route-plan link appears only while the used
 * amount is below the total.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.DataUtils;

import java.math.BigDecimal;

/**
 * 运单列表中油气电金额信息条的展示策略。
 * <p>
 * 展示条件：允许展示、油气电金额>0 且运单状态>1，且当前账号为本人司机运单、油品使用类型为 1 或 2。
 */
public final class WaybillOilEnergyPanelHelper {

    private WaybillOilEnergyPanelHelper() {
    }

    /**
     * 绑定油气电金额信息条。
     * <ul>
     * <li>不满足展示条件时隐藏整个信息条</li>
     * <li>展示时显示已用金额与总金额；已用金额小于总金额时显示路线规划入口</li>
     * </ul>
     */
    public static void bind(BaseViewHolder holder, OrderListDataBean bean, boolean showOilPanel) {
        View panelView = holder.getView(R.id.ll_oil_energy_panel);
        // A layout without the panel is left untouched.
        if (panelView == null) {
            return;
        }
        View mainView = holder.getView(R.id.ll_oil_energy_main);
        View footerView = holder.getView(R.id.ll_oil_energy_footer);
        double oilEnergyAmount = bean.getOilAmount();
        int anOrderStatus = bean.getOrderState();

        // Returns before any formatting, so items without an oil amount never reach the BigDecimal
        // parsing.
        if (!showOilPanel
                || oilEnergyAmount <= 0
                || anOrderStatus <= 1) {
            panelView.setVisibility(View.GONE);
            return;
        }

        String formattedOilAmount = CalculateOilPriceUtils.formatOilAmount(String.valueOf(oilEnergyAmount));
        String formattedUserAmount = CalculateOilPriceUtils.formatOilAmount(String.valueOf(bean.getUsedAmount()));
        // True when used is strictly below total. With used 30.00 and total 100.00 the route-plan
        // link shows; with 100.00 and 100.00 it is hidden.
        boolean isShieldedByOilCard = new BigDecimal(formattedUserAmount)
                .compareTo(new BigDecimal(formattedOilAmount)) < 0;
        boolean isOilCardVisible = shouldShowDriverOilCardAmountInfo(bean)
                && (bean.getOilUseType() == 1 || bean.getOilUseType() == 2);
        boolean shouldDisplayRoutePlan = isOilCardVisible && isShieldedByOilCard;
        // Role, ownership or oil use type rule the strip out, so the whole panel is hidden.
        if (!isOilCardVisible) {
            panelView.setVisibility(View.GONE);
            return;
        }

        // Each visible part is set explicitly, both ways, so a reused item view does not keep
        // another item's visibility.
        panelView.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.VISIBLE);
        // The footer, info container and route-plan view are null-checked, so layouts without them
        // still bind.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }

        View digitalContainer = holder.getView(R.id.ll_oil_energy_info);
        View routePlanView = holder.getView(R.id.tv_jump_route_plan_page);

        if (digitalContainer != null) {
            digitalContainer.setVisibility(View.VISIBLE);
        }
        if (routePlanView != null) {
            routePlanView.setVisibility(shouldDisplayRoutePlan ? View.VISIBLE : View.GONE);
        }

        holder.setText(R.id.tv_oil_message, "含油气电订单")
                .setText(R.id.tv_oil_used_amount, formattedUserAmount)
                .setText(R.id.tv_oil_total_amount, formattedOilAmount);

    }

    /**
     * 当前账号具备司机身份且当前运单按本人司机运单处理时，可展示司机相关金额。
     */
    private static boolean shouldShowDriverOilCardAmountInfo(OrderListDataBean bean) {
        // The account must first have driver capability as RoleHelper resolves it from role type
        // and driver role status; only then is the order itself checked.
        int userRoleType = UserInfoData.getUserRoleType();
        int driverRoleStatus = UserInfoData.getDriverRoleStatus();
        int anIsDriver = RoleHelper.resolveIsDriverFlag(userRoleType, driverRoleStatus);
        if (!RoleHelper.hasDriverCapability(userRoleType, anIsDriver)) {
            return false;
        }
        return isSelfOrderDriver(bean);
    }

    /**
     * 当前运单是否按本人司机运单处理。
     * <p>有 {@link OrderListDataBean#getOrderDriverId()} 时比较是否为本人。</p>
     * <p>{@link OrderListDataBean#getOrderProxDriverId()} 为本人时不算。</p>
     * <p>其余情况：车主身份且有 isDriverName 时不算，否则按是否具备司机身份判断。</p>
     */
    private static boolean isSelfOrderDriver(OrderListDataBean bean) {
        String userId = UserInfoData.getUserId();
        // With no logged-in user id, no order counts as the user's own.
        if (DataUtils.isNullString(userId)) {
            return false;
        }
        String orderDriverId = bean.getOrderDriverId();
        // An order driver id alone decides the result: it counts only when it equals the user id.
        if (!DataUtils.isNullString(orderDriverId)) {
            return userId.equals(orderDriverId);
        }
        String orderProxDriverId = bean.getOrderProxDriverId();
        // When the user matches getOrderProxDriverId, the order is not treated as the user's own
        // driver order.
        if (!DataUtils.isNullString(orderProxDriverId) && userId.equals(orderProxDriverId)) {
            return false;
        }
        int userRoleType = UserInfoData.getUserRoleType();
        int driverRoleStatus = UserInfoData.getDriverRoleStatus();
        int anIsDriver = RoleHelper.resolveIsDriverFlag(userRoleType, driverRoleStatus);
        // An account with owner capability is excluded when the order has an isDriverName value.
        if (RoleHelper.hasOwnerCapability(userRoleType) && !DataUtils.isNullString(bean.getIsDriverName())) {
            return false;
        }
        // Otherwise the result falls back to whether the account has driver capability.
        return RoleHelper.hasDriverCapability(userRoleType, anIsDriver);
    }

}

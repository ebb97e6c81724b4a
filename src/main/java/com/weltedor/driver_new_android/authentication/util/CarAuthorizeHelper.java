/*
 * Stateless rules that decide which car-authorization and lease-agreement parts a list row shows,
 * and whether an authorization has the lease picture it needs. Raw server values go through
 * parseAuthorizeOthers and normalizeLeaseAgreementPic first, and resolveAuthorizeOthers,
 * validateCarAuthorize and shouldShowLeaseAgreementRow build on those two.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.tools.util.DataUtils;

/**
 * 车辆授权 / 租赁合同相关的纯逻辑辅助方法。
 */
public final class CarAuthorizeHelper {

    private CarAuthorizeHelper() {
    }

    /**
     * 列表行是否需要显示【车辆授权】区块。
     * <ul>
     *   <li>代添加模式：始终显示；</li>
     *   <li>自主认证：所有角色均显示车辆授权区块。</li>
     * </ul>
     */
    public static boolean shouldShowAuthorizeSection(boolean isProxyAddFlag, int roleType) {
        // Both branches give true for every role: proxy mode returns its flag, which is true here,
        // and canShowCarAuthorizeRole returns true.
        if (isProxyAddFlag) {
            return shouldShowProxyAddAuthorize(true, roleType);
        }
        return canShowCarAuthorizeRole(roleType);
    }

    /**
     * 列表行【租赁合同】单独入口（非车辆授权角色需要时）。
     * 车辆授权角色走【车辆授权】内嵌【租赁合同】行。
     */
    public static boolean shouldShowLegacyLeaseAgreementEntry(boolean isProxyAddFlag, int roleType) {
        if (!isProxyAddFlag) {
            return false;
        }
        // canShowCarAuthorizeRole is true for every roleType, so this returns false, and the
        // result is false for all inputs.
        if (canShowCarAuthorizeRole(roleType)) {
            return false;
        }
        return roleType == 3;
    }

    /**
     * 解析 authorizeOthers，容错 Boolean / 1 / "1" / "true"。
     */
    public static boolean parseAuthorizeOthers(Object rawValue) {
        if (rawValue instanceof Boolean) {
            return (Boolean) rawValue;
        }
        // intValue truncates, so 1.9 counts as authorized and 2 does not.
        if (rawValue instanceof Number) {
            return ((Number) rawValue).intValue() == 1;
        }
        if (rawValue instanceof String) {
            // Trimming lets " TRUE " or " 1" pass, and "true" is compared without regard to case.
            String value = ((String) rawValue).trim();
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        }
        return false;
    }

    public static String normalizeLeaseAgreementPic(String leaseAgreementPic) {
        if (DataUtils.isNullString(leaseAgreementPic)) {
            return "";
        }
        String trimmed = leaseAgreementPic.trim();
        // Placeholder strings in any case, such as " NULL ", are treated as no picture and become
        // "".
        if ("null".equalsIgnoreCase(trimmed) || "undefined".equalsIgnoreCase(trimmed)) {
            return "";
        }
        return trimmed;
    }

    /**
     * 是否已授权车辆（用于列表展示）：authorizeOthers=true 且有租赁合同图片。
     */
    public static boolean resolveAuthorizeOthers(CarInfoDataBean carInfoDataBean) {
        if (carInfoDataBean == null) {
            return false;
        }
        String leasePic = normalizeLeaseAgreementPic(carInfoDataBean.getLeaseAgreementPic());
        // Both parts are required: authorizeOthers set to true with an empty or "null" picture
        // still reads as not authorized.
        return parseAuthorizeOthers(carInfoDataBean.getAuthorizeOthers())
                && !DataUtils.isNullString(leasePic);
    }

    /**
     * 授权时，校验是否已上传租赁合同图片。
     */
    public static boolean validateCarAuthorize(boolean isAuthorize, String leaseAgreementPic) {
        // Passes whenever isAuthorize is false; otherwise the normalized picture must be
        // non-empty, so "undefined" fails.
        return !isAuthorize || !DataUtils.isNullString(normalizeLeaseAgreementPic(leaseAgreementPic));
    }

    /**
     * 列表行是否在【车辆授权】内显示【租赁合同】入口。
     */
    public static boolean shouldShowLeaseAgreementRow(CarInfoDataBean carInfoDataBean, int roleType) {
        return carInfoDataBean != null
                && parseAuthorizeOthers(carInfoDataBean.getAuthorizeOthers())
                && canShowCarAuthorizeRole(roleType);
    }

    /** 所有角色均可显示车辆授权 */
    public static boolean canShowCarAuthorizeRole(int roleType) {
        return true;
    }

    public static boolean shouldShowProxyAddAuthorize(boolean isProxyAddFlag, int roleType) {
        // roleType is ignored; the result is the flag itself.
        return isProxyAddFlag;
    }
}

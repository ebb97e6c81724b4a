/*
 * Decides whether a vehicle entry is the user's own car or an authorized car, and derives labels,
 * permissions and blocking messages from that decision. resolveCarSourceType holds the core rule.
 * decorateCarList and mergeCarLists write its result into each bean's carSourceType. isOwnCar,
 * isAuthSourceBadge and resolveSourceBadgeText read only that stored field, so they give
 * meaningful answers only after a bean has been decorated. isAuthCar and the view and permission
 * checks combine this with the logged-in user's identity from UserInfoData. All methods are static
 * and keep no state of their own.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 车辆列表与详情通用判定/渲染辅助
 * 集中维护自有车、被授权车、运输公司/车老板身份相关规则
 */
public final class CarListHelper {

    /**
     * These are the values written into carSourceType, and the only stored values that
     * resolveCarSourceType accepts as already decided.
     */
    public static final String SOURCE_OWN = "own";
    public static final String SOURCE_AUTH = "auth";

    private CarListHelper() {
    }

    // ==================== 数据层 ====================

    public static String resolveCarSourceType(CarInfoDataBean carInfo, String defaultSourceType) {
        // An explicit own or auth value on the bean wins over every later rule, so decorating a
        // bean a second time returns its earlier result unchanged.
        if (SOURCE_OWN.equals(carInfo.getCarSourceType()) || SOURCE_AUTH.equals(carInfo.getCarSourceType())) {
            return carInfo.getCarSourceType();
        }

        // A car tag of 1 marks an authorized car before any owner ID or caller default is looked
        // at.
        if (carInfo.getCarTag() == 1) {
            return SOURCE_AUTH;
        }

        // An auth default comes next, so cars fetched as authorized stay authorized even when the
        // owner ID equals the current user.
        if (SOURCE_AUTH.equals(defaultSourceType)) {
            return SOURCE_AUTH;
        }

        // A known owner ID that differs from the logged-in user means another user's car. An empty
        // current user ID skips both this test and the owner-match test below.
        String currentUserId = UserInfoData.getUserId();
        String ownerId = carInfo.getCarOwnerId();
        if (!currentUserId.isEmpty() && !DataUtils.isNullString(ownerId) && !currentUserId.equals(ownerId)) {
            return SOURCE_AUTH;
        }

        // Tag 0 maps to own only after the owner check, so a tag-0 car owned by another user still
        // resolves to auth.
        if (carInfo.getCarTag() == 0) {
            return SOURCE_OWN;
        }

        // For tags other than 0 and 1, an owner ID equal to the logged-in user gives own.
        if (!currentUserId.isEmpty() && currentUserId.equals(ownerId)) {
            return SOURCE_OWN;
        }

        if (SOURCE_OWN.equals(defaultSourceType)) {
            return SOURCE_OWN;
        }

        // A default other than own is returned as given, and a null default gives auth. Example:
        // tag 2, no owner ID and a null default end here with auth.
        return defaultSourceType != null ? defaultSourceType : SOURCE_AUTH;
    }

    /**
     * True when the tag is 1, when the stored source is auth, or when a fresh resolution with a
     * null default gives auth. The last test covers undecorated beans, so a bean with tag 2 and no
     * owner ID counts as authorized.
     */
    public static boolean isAuthCar(CarInfoDataBean carInfo) {
        return carInfo.getCarTag() == 1 || SOURCE_AUTH.equals(carInfo.getCarSourceType())
                || SOURCE_AUTH.equals(resolveCarSourceType(carInfo, null));
    }

    /**
     * Reads only the stored field. A bean stored as own but with tag 1 passes both this and
     * isAuthCar, which is why the callers below test isAuthCar first.
     */
    public static boolean isOwnCar(CarInfoDataBean carInfo) {
        return SOURCE_OWN.equals(carInfo.getCarSourceType());
    }

    public static boolean isAuthSourceBadge(CarInfoDataBean carInfo) {
        return SOURCE_AUTH.equals(carInfo.getCarSourceType());
    }

    public static String resolveSourceBadgeText(CarInfoDataBean carInfo) {
        // Any stored value other than auth, including null, shows the own-car text.
        if (SOURCE_AUTH.equals(carInfo.getCarSourceType())) {
            return "被授权车";
        }
        if (!DataUtils.isNullString(carInfo.getCarOwnerId())) {
            return "自有车";
        }
        return "自有车";
    }

    // ==================== UI 层 ====================

    public static boolean isNaturalGasCar(CarInfoDataBean carInfo) {
        // Compares the energy type code with the literal "E".
        return "E".equals(carInfo.getVehicleEnergyTypeCode());
    }

    public static boolean canModifyGasType(CarInfoDataBean carInfo, boolean renewTag) {
        // Needs the stored own source, so it is false for undecorated beans and whenever renewTag
        // is set.
        return isOwnCar(carInfo) && isNaturalGasCar(carInfo) && !renewTag;
    }

    public static CarInfoDataBean decorateCarListItem(CarInfoDataBean carInfo, String defaultSourceType) {
        // Mutates the given bean and returns the same instance.
        carInfo.setCarSourceType(resolveCarSourceType(carInfo, defaultSourceType));
        return carInfo;
    }

    public static List<CarInfoDataBean> decorateCarList(List<CarInfoDataBean> carList, String defaultSourceType) {
        List<CarInfoDataBean> result = new ArrayList<>();
        // A null list gives an empty list. Null entries are dropped, so the result can be shorter
        // than the input, and it holds the same mutated instances.
        if (carList == null) {
            return result;
        }
        for (CarInfoDataBean carInfo : carList) {
            if (carInfo == null) {
                continue;
            }
            result.add(decorateCarListItem(carInfo, defaultSourceType));
        }
        return result;
    }

    /**
     * Own cars come first in their original order, then authorized cars whose ID is not among the
     * own cars. Example: own [A, B] with auth [B, C] gives [A, B, C], with B marked own. The
     * default only applies when no earlier rule decides, so a tag-1 bean in the own list is still
     * marked auth.
     */
    public static List<CarInfoDataBean> mergeCarLists(List<CarInfoDataBean> ownCarList, List<CarInfoDataBean> authCarList) {
        Set<String> ownCarIds = new HashSet<>();
        List<CarInfoDataBean> merged = new ArrayList<>();

        if (ownCarList != null) {
            for (CarInfoDataBean carInfo : ownCarList) {
                if (carInfo == null) {
                    continue;
                }
                // Null car IDs are recorded too, so an auth entry with a null ID is skipped when
                // any own entry also had a null ID.
                ownCarIds.add(carInfo.getCarId());
                merged.add(decorateCarListItem(carInfo, SOURCE_OWN));
            }
        }

        if (authCarList != null) {
            for (CarInfoDataBean carInfo : authCarList) {
                if (carInfo == null) {
                    continue;
                }
                if (ownCarIds.contains(carInfo.getCarId())) {
                    continue;
                }
                merged.add(decorateCarListItem(carInfo, SOURCE_AUTH));
            }
        }

        return merged;
    }

    // ==================== 车主/车老板视角 ====================

    public static boolean isCarrierCarView(CarInfoDataBean carInfo) {
        // The auth check runs first, so a car that is both auth and own is not a carrier view. An
        // undecided car falls back to the user's role.
        if (isAuthCar(carInfo)) {
            return false;
        }
        if (isOwnCar(carInfo)) {
            return true;
        }
        return !UserInfoData.isDriver(true);
    }

    // ==================== 司机视角 ====================

    public static boolean isDriverCarView(CarInfoDataBean carInfo) {
        // Mirrors isCarrierCarView: auth forces the driver view, own rules it out, and otherwise
        // the user's role decides.
        if (isAuthCar(carInfo)) {
            return true;
        }
        if (isOwnCar(carInfo)) {
            return false;
        }
        return UserInfoData.isDriver(true);
    }

    // ==================== 通用权限 ====================

    public static boolean canSwipeDelete(CarInfoDataBean carInfo, boolean renewTag) {
        // Both renewal mode and authorized cars block swipe deletion.
        return !renewTag && !isAuthCar(carInfo);
    }

    public static boolean canEditCarDocuments(CarInfoDataBean carInfo) {
        // Unlike the select-car variant, this depends on the user's role rather than on renewTag.
        return !UserInfoData.isDriver(true) && !isAuthCar(carInfo);
    }

    /**
     * 选车页是否允许进入更新资质页；{@code renewTag=true} 或被授权车时不可编辑
     */
    public static boolean canEditCarDocumentsForSelectCar(CarInfoDataBean carInfo, boolean renewTag) {
        return !renewTag && !isAuthCar(carInfo);
    }

    // ==================== 承运人 / 被授权车绑定 ====================

    public static boolean isSameCarrierId(String carrierId, String ownCarrierId) {
        // A blank or null ID on either side never matches, and surrounding whitespace is ignored.
        if (DataUtils.isNullString(carrierId) || DataUtils.isNullString(ownCarrierId)) {
            return false;
        }
        return carrierId.trim().equals(ownCarrierId.trim());
    }

    public static boolean isAuthCarBindApproved(CarInfoDataBean carInfo) {
        // Non-authorized cars need no approval and always pass. Authorized cars pass only with
        // audit state 1.
        if (!isAuthCar(carInfo)) {
            return true;
        }
        return carInfo.getAuditState() == 1;
    }

    public static String getAuthCarBindBlockMessage(CarInfoDataBean carInfo) {
        if (!isAuthCar(carInfo)) {
            return null;
        }
        // States 0 and 2 get their own texts, and any other state except 1 asks the user to apply
        // first. A null result, for state 1 or a non-auth car, means nothing is blocked.
        int auditState = carInfo.getAuditState();
        if (auditState == 0) {
            return "该授权车绑定关系审核中，请等待车主审核通过后再接单";
        }
        if (auditState == 2) {
            return "该授权车绑定关系审核未通过，请联系车主重新审核";
        }
        if (auditState != 1) {
            return "请先完成授权车绑定申请后再接单";
        }
        return null;
    }

    /**
     * 接单场景：运输公司自己的被授权车，仅审核未通过时拦截
     */
    public static String getAuthCarBindBlockMessageForOrder(CarInfoDataBean carInfo, String currentUserId) {
        if (!isAuthCar(carInfo)) {
            return null;
        }
        // When the car's isCarrier is 1 and its owner ID matches the current user, only audit
        // state 2 blocks, so pending states pass. Every other car gets the stricter general rules.
        if (carInfo.getIsCarrier() == 1 && isSameCarrierId(currentUserId, carInfo.getCarOwnerId())) {
            if (carInfo.getAuditState() == 2) {
                return "该授权车绑定关系审核未通过，请联系车主重新审核";
            }
            return null;
        }
        return getAuthCarBindBlockMessage(carInfo);
    }

    // ==================== 车老板 / 运输公司（本人）视角 ====================

    public static String resolveCarOwnerLabel(CarInfoDataBean carInfo) {
        return resolveCarOwnerLabel(carInfo.getIsCarrier());
    }

    // ==================== 司机视角 ====================

    public static String getDriverCarOwnerUnauthMaskMessage(CarInfoDataBean carInfo) {
        String label = resolveCarOwnerLabel(carInfo);
        return "车辆尚未被" + label + "认证，请及时联系" + label + "进行认证后，再申请绑定该车辆";
    }

    public static String getDriverCarOwnerAuditingMaskMessage(CarInfoDataBean carInfo) {
        return resolveCarOwnerLabel(carInfo) + "审核中，请耐心等待";
    }

    public static String getDriverCarOwnerRejectedMaskMessage(CarInfoDataBean carInfo) {
        return resolveCarOwnerLabel(carInfo) + "驳回了您的绑定申请";
    }

    /**
     * An isCarrier of 1 gives the transport-company label, and any other value gives the
     * vehicle-boss label.
     */
    public static String resolveCarOwnerLabel(int isCarrier) {
        return isCarrier == 1 ? "运输公司" : "车老板";
    }

    /**
     * 选择运输公司/车老板弹窗提示语
     */
    public static String getChooseCarOwnerTipText(CarInfoDataBean carInfo) {
        return getChooseCarOwnerTipText(carInfo.getIsCarrier());
    }

    public static String getChooseCarOwnerTipText(int isCarrier) {
        return "该车已关联如下" + resolveCarOwnerLabel(isCarrier);
    }

    public static String resolveOrderCarOwnerLabel(String orderCarrierName, CarInfoDataBean fallbackCar) {
        // A non-blank carrier name on the order forces the transport-company label whatever the
        // car says. Otherwise the car decides, and with no car the vehicle-boss label is used.
        if (!DataUtils.isNullString(orderCarrierName)) {
            return "运输公司";
        }
        if (fallbackCar != null) {
            return resolveCarOwnerLabel(fallbackCar);
        }
        return "车老板";
    }

    /**
     * 当前登录用户在页面上的默认「车老板 / 运输公司」展示
     */
    public static String resolveOrderCarOwnerLabelForUser() {
        int userType = UserInfoData.getUserType();
        // A user type of 5 maps to the transport-company label, and every other type maps to the
        // vehicle-boss label.
        return (5 == userType) ? resolveCarOwnerLabel(1) : resolveCarOwnerLabel(0);
    }

    /**
     * 选车弹窗姓名：列表无车主名时，自有车则用本人姓名
     */
    public static String resolveChooseCarOwnerName(CarInfoDataBean carInfo) {
        String listName = carInfo.getCarOwnerName();
        // A non-blank list name is returned trimmed. Otherwise only a car that resolves as own
        // with a null default falls back to the logged-in user's name, and anything else gives
        // null.
        if (!DataUtils.isNullString(listName)) {
            return listName.trim();
        }
        if (SOURCE_OWN.equals(resolveCarSourceType(carInfo, null))) {
            return UserInfoData.getUserName(false);
        }
        return null;
    }

}

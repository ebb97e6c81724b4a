/*
 * Decides whether a car needs a business operating licence and steers the driver to upload it, or
 * to ask the car's owner. The public entry points build a seed CarInfoDataBean from an optional
 * order id, car id and plate. resolveCarInfoForBusinessLicense then fills blanks from the order
 * agreement and fetches the full car through getUseCarByCarId; each network failure falls back to
 * the data already held instead of stopping. The resolved car is classed as own or someone else's
 * to choose between the edit page, a dialog or a warning toast. The withdrawal check instead loads
 * the car list and blocks only when a car that needs a licence has no licence picture.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.MineCarListActivity;
import com.weltedor.driver_new_android.authentication.activity.OperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.request.GetUseCarByCarIdRequest;
import com.weltedor.driver_new_android.authentication.request.MineCarListRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.bean.OrderAgreementDataBean;
import com.weltedor.driver_new_android.waybill.request.GetOrderAgreementRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

/**
 * 营运证（经营许可证）检查：订单 -> carId -> getUseCarByCarId。
 */
public final class BusinessLicenseOrderHelper {

    /**
     * Shown as the dialog hint only for cars that are not classed as someone else's, next to the
     * upload button.
     */
    public static final String BUSINESS_LICENSE_UPLOAD_HINT =
            "可在车辆列表中，点击车辆查看信息详情中选择主车营运证模块上传或点击编辑";

    /**
     * Scene values that only choose the dialog wording in buildOwnerBusinessLicenseTip.
     */
    public static final String SCENE_DELIVERY = "delivery";
    public static final String SCENE_WITHDRAW = "withdraw";

    /**
     * onPass means the withdrawal may continue; it is not called when the missing-licence dialog
     * is shown.
     */
    public interface EnsureCallback {
        void onPass();
    }

    /** 判断接口错误提示是否与经营许可证有关 */
    public static boolean isBusinessLicenseApiErrorMessage(String message) {
        // A null or empty message is never treated as a licence error.
        if (DataUtils.isNullString(message)) {
            return false;
        }
        // Plain substring match, so either phrase anywhere inside a longer server message counts.
        return message.contains("经营许可证") || message.contains("道路经营许可");
    }

    public static String buildOwnerBusinessLicenseTip(String scene) {
        // Only an exact match on the withdraw scene gets withdraw wording; delivery, null or any
        // unknown scene gets the delivery text.
        if (SCENE_WITHDRAW.equals(scene)) {
            return "您的车辆未上传经营许可证，请补充后提现";
        }
        return "您的车辆未上传经营许可证，请补充后送达";
    }

    /**
     * 经营许可错误：不弹窗，按车辆身份处理。
     * 自己的车 → 跳转车辆信息补充营运证；他人/附加车 → Toast 提示联系车老板补充。
     */
    public static void handleBusinessLicenseMissingAfterEndDay(Activity activity,
                                                               String orderId,
                                                               String carId,
                                                               String carPlate,
                                                               String apiMessage) {
        // With no usable activity the method does nothing at all, since there is nothing to show a
        // page or toast on.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The seed holds only the caller's non-empty values, so the order and car lookups can fill
        // the rest.
        CarInfoDataBean seedCar = new CarInfoDataBean();
        if (!DataUtils.isNullString(carId)) {
            seedCar.setCarId(carId);
        }
        if (!DataUtils.isNullString(carPlate)) {
            seedCar.setCarPlateNumber(carPlate);
        }
        // A null message becomes an empty string, so the contains checks below never see null.
        String tip = DataUtils.isNullString(apiMessage) ? "" : apiMessage.trim();
        resolveCarInfoForBusinessLicense(activity, orderId, seedCar, car -> {
            // The server text itself asking to contact the owner forces the toast path unless the
            // car counts as own.
            boolean alertFlag = tip.contains("联系车辆所有人") || tip.contains("联系车老板");
            // Own car if any one holds: owner id equals the logged-in user id, carTag 0 with no
            // owner id, or source type "own".
            boolean isOwnCar = isSelfCarOwner(car)
                    || (car.getCarTag() == 0 && DataUtils.isNullString(car.getCarOwnerId()))
                    || "own".equals(car.getCarSourceType());
            boolean isAuthOrAlliance = isAuthCarForBusinessLicense(car) || alertFlag;
            // Own wins over everything else. Example: owner id differs from the user, carTag 0,
            // empty tip gives isOwnCar false and isAuthOrAlliance true, so the toast shows. No
            // owner id, carTag 2, no source type and empty tip gives both false, so the edit page
            // opens.
            if (isOwnCar || !isAuthOrAlliance) {
                openTaxiLicenseEditPage(activity, car);
            } else {
                // The server's own message is preferred; the built tip with the owner's name is
                // used only when the message was empty.
                String message = DataUtils.isNullString(tip)
                        ? buildAuthCarBusinessLicenseTip(car)
                        : tip;
                ToastUtils.show(Mode.WARN, message);
            }
        });
    }

    public static void promptUploadBusinessLicense(Activity activity,
                                                   String orderId,
                                                   String carId,
                                                   String carPlate,
                                                   String showString) {
        // Defaults to the delivery scene.
        promptUploadBusinessLicense(activity, orderId, carId, carPlate, showString, SCENE_DELIVERY);
    }

    public static void promptUploadBusinessLicense(Activity activity,
                                                   String orderId,
                                                   String carId,
                                                   String carPlate,
                                                   String showString,
                                                   String scene) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CarInfoDataBean seedCar = new CarInfoDataBean();
        if (!DataUtils.isNullString(carId)) {
            seedCar.setCarId(carId);
        }
        if (!DataUtils.isNullString(carPlate)) {
            seedCar.setCarPlateNumber(carPlate);
        }
        // Null or empty scene is normalised, so the dialog always receives a non-empty scene.
        String actionScene = DataUtils.isNullString(scene) ? SCENE_DELIVERY : scene;
        resolveCarInfoForBusinessLicense(activity, orderId, seedCar,
                car -> showBusinessLicenseDialog(activity, car, showString, actionScene));
    }

    /** 提现前：需要营运证的车辆须已上传，否则弹窗且不回调 onPass */
    public static void ensureBusinessLicenseBeforeWithdraw(Activity activity, EnsureCallback callback) {
        // Without a usable activity the check is skipped and the withdrawal is let through.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onPass();
            }
            return;
        }
        // Dismissed in both the success and failure callbacks.
        showLoadingIfPossible(activity);
        NetUtils.getInstance().startRequest(
                MineCarListRequest.forUseCar(activity),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingIfPossible(activity);
                        // A null parse result or null list leads to no missing car, so the
                        // callback passes.
                        DriverCarDataBean carData = GsonUtils.format(result, DriverCarDataBean.class);
                        List<CarInfoDataBean> carList = carData != null ? carData.getCarList() : null;
                        // Only the first offending car in list order is reported.
                        CarInfoDataBean missingCar = findOwnCarMissingBusinessLicense(carList);
                        if (missingCar == null) {
                            if (callback != null) {
                                callback.onPass();
                            }
                            return;
                        }
                        // The callback is not invoked here, so the withdrawal does not continue
                        // from this call.
                        showBusinessLicenseDialog(activity, missingCar, null, SCENE_WITHDRAW);
                    }

                    @Override
                    public void onFailure(int code, String failureMessage) {
                        // A failed car-list request lets the withdrawal through rather than
                        // blocking it.
                        dismissLoadingIfPossible(activity);
                        if (callback != null) {
                            callback.onPass();
                        }
                    }
                });
    }

    /**
     * Returns the first non-null car that needs a licence and has none; null for a null or empty
     * list or when every car is fine.
     */
    @Nullable
    static CarInfoDataBean findOwnCarMissingBusinessLicense(@Nullable List<CarInfoDataBean> carList) {
        if (carList == null || carList.isEmpty()) {
            return null;
        }
        for (CarInfoDataBean car : carList) {
            if (car == null) {
                continue;
            }
            if (!carNeedsBusinessLicense(car)) {
                continue;
            }
            if (!hasBusinessLicensePic(car)) {
                return car;
            }
        }
        return null;
    }

    /**
     * Licence presence is judged only by a non-empty businessLicenseUrl.
     */
    static boolean hasBusinessLicensePic(@Nullable CarInfoDataBean car) {
        if (car == null) {
            return false;
        }
        return !DataUtils.isNullString(car.getBusinessLicenseUrl());
    }

    /**
     * Decision order matters. No carId gives false; taxiState 2 gives false even with certificate
     * data; any certificate field gives true; any other non-zero taxiState gives true. Only
     * taxiState 0 reaches the weight rule.
     */
    static boolean carNeedsBusinessLicense(@Nullable CarInfoDataBean car) {
        if (car == null || DataUtils.isNullString(car.getCarId())) {
            return false;
        }
        if (car.getTaxiState() == 2) {
            return false;
        }
        boolean hasCertificate = !DataUtils.isNullString(car.getCarYingyunzhengPic())
                || !DataUtils.isNullString(car.getTaxiLicenseNumber())
                || !DataUtils.isNullString(car.getTaxiLicenseManageNumber());
        if (hasCertificate) {
            return true;
        }
        if (car.getTaxiState() == 1) {
            return true;
        }
        // Covers every non-zero state other than 2, so state 1 above is already included here.
        if (car.getTaxiState() != 0) {
            return true;
        }
        String plateType = car.getCarXingshizhengCarType();
        // A tractor is detected by substring in the licence car type; its weight is gross mass
        // plus pull load, otherwise the car's load field.
        boolean isTrailer = !DataUtils.isNullString(plateType) && plateType.contains("牵引车");
        double loadWeight = 0;
        try {
            // Example: gross mass "4000" plus pull load "1000" is 5000, which is above the
            // threshold, so true. A non-tractor load of "3000" gives false. Unparsable fields
            // count as 0.
            if (isTrailer) {
                loadWeight = parseDouble(car.getCarGrossMass()) + parseDouble(car.getCarXingshizhengPullLoad());
            } else {
                loadWeight = parseDouble(car.getCarLoad());
            }
        } catch (Exception ignored) {
        }
        // Strictly greater: exactly 4500 returns false.
        return loadWeight > 4500d;
    }

    /**
     * Null, empty or non-numeric input gives 0 instead of throwing; the value is trimmed first, so
     * " 12.5 " parses as 12.5.
     */
    private static double parseDouble(@Nullable String value) {
        if (DataUtils.isNullString(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * Receives either the fetched car merged with the seed or the seed itself, never null.
     */
    private interface CarInfoCallback {
        void onResult(@NonNull CarInfoDataBean carInfo);
    }

    /**
     * 根据订单获取 carId（若有 orderId），再调用 getUseCarByCarId 拉取车辆详情。
     */
    private static void resolveCarInfoForBusinessLicense(Activity activity,
                                                         @Nullable String orderId,
                                                         @NonNull CarInfoDataBean seedCar,
                                                         @NonNull CarInfoCallback callback) {
        // Without an order id the agreement lookup is skipped and the car is fetched by the seed's
        // carId alone.
        if (DataUtils.isNullString(orderId)) {
            fetchCarInfoById(activity, seedCar, callback);
            return;
        }
        // The loading is not dismissed in this listener because fetchCarInfoById dismisses it on
        // each of its paths.
        showLoadingIfPossible(activity);
        NetUtils.getInstance().startRequest(
                new GetOrderAgreementRequest(activity, orderId),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        OrderAgreementDataBean orderMeta =
                                GsonUtils.format(result, OrderAgreementDataBean.class);
                        // Returns the same seed object, filled in place.
                        CarInfoDataBean merged = mergeOrderMeta(seedCar, orderMeta);
                        fetchCarInfoById(activity, merged, callback);
                    }

                    @Override
                    public void onFailure(int code, String failureMessage) {
                        // A failed order lookup still continues with only the caller's values.
                        fetchCarInfoById(activity, seedCar, callback);
                    }
                });
    }

    /**
     * Fills only blank seed fields, so caller values win. Example: seed carId "A" with order carId
     * "B" stays "A"; an empty seed carId becomes "B". carTag 0 is treated as unset.
     */
    private static CarInfoDataBean mergeOrderMeta(@NonNull CarInfoDataBean seedCar,
                                                  @Nullable OrderAgreementDataBean orderMeta) {
        if (orderMeta == null) {
            return seedCar;
        }
        if (DataUtils.isNullString(seedCar.getCarId())
                && !DataUtils.isNullString(orderMeta.getOrderCarId())) {
            seedCar.setCarId(orderMeta.getOrderCarId());
        }
        if (DataUtils.isNullString(seedCar.getCarPlateNumber())
                && !DataUtils.isNullString(orderMeta.getCarPlateNumber())) {
            seedCar.setCarPlateNumber(orderMeta.getCarPlateNumber());
        }
        if (DataUtils.isNullString(seedCar.getCarOwnerId())
                && !DataUtils.isNullString(orderMeta.getCarOwnerId())) {
            seedCar.setCarOwnerId(orderMeta.getCarOwnerId());
        }
        if (DataUtils.isNullString(seedCar.getCarOwnerName())
                && !DataUtils.isNullString(orderMeta.getCarOwnerName())) {
            seedCar.setCarOwnerName(orderMeta.getCarOwnerName());
        }
        if (seedCar.getCarTag() == 0 && orderMeta.getCarTag() != 0) {
            seedCar.setCarTag(orderMeta.getCarTag());
        }
        return seedCar;
    }

    /** getUseCarByCarId 接口：入参 carId，出参 DriverCarDataBean */
    private static void fetchCarInfoById(Activity activity,
                                         @NonNull CarInfoDataBean seedCar,
                                         @NonNull CarInfoCallback callback) {
        // With no carId at all the seed is returned at once; this also clears any loading left by
        // the order lookup.
        String carId = seedCar.getCarId();
        if (DataUtils.isNullString(carId)) {
            dismissLoadingIfPossible(activity);
            callback.onResult(seedCar);
            return;
        }
        showLoadingIfPossible(activity);
        Log.i("getUseCarByCarId", "请求参数 carId=" + carId);
        NetUtils.getInstance().startRequest(
                new GetUseCarByCarIdRequest(activity, carId),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingIfPossible(activity);
                        Log.i("getUseCarByCarId", "出参 json=" + result);
                        // Defaults to the seed, so an empty or unparsable response still yields a
                        // car.
                        CarInfoDataBean resolved = seedCar;
                        DriverCarDataBean carData =
                                GsonUtils.format(result, DriverCarDataBean.class);
                        if (carData != null && !carData.getCarList().isEmpty()) {
                            CarInfoDataBean matched = null;
                            for (CarInfoDataBean car : carData.getCarList()) {
                                // String.valueOf plus equals needs an exact string match with the
                                // requested id.
                                if (car != null && carId.equals(String.valueOf(car.getCarId()))) {
                                    matched = car;
                                    break;
                                }
                            }
                            // If no car matches the id, the first car in the list is used.
                            if (matched == null) {
                                matched = carData.getCarList().get(0);
                            }
                            Log.i("getUseCarByCarId", "选用车辆 carId=" + matched.getCarId()
                                    + ", plate="
                                    + matched.getCarPlateNumber());
                            // Fetched values win here and the seed only fills blanks, the reverse
                            // of mergeOrderMeta.
                            resolved = mergeFetchedCarInfo(seedCar, matched);
                        } else {
                            Log.i("getUseCarByCarId", "无匹配车辆 listEmpty="
                                    + (carData == null || carData.getCarList().isEmpty()));
                        }
                        callback.onResult(resolved);
                    }

                    @Override
                    public void onFailure(int code, String failureMessage) {
                        dismissLoadingIfPossible(activity);
                        Log.e("getUseCarByCarId", "失败 code=" + code + ", message=" + failureMessage);
                        // On failure the seed is passed on, so the caller's flow continues with
                        // partial data.
                        callback.onResult(seedCar);
                    }
                });
    }

    /**
     * Mutates and returns the fetched car; unlike mergeOrderMeta it also carries over the source
     * type.
     */
    private static CarInfoDataBean mergeFetchedCarInfo(@NonNull CarInfoDataBean seedCar,
                                                       @NonNull CarInfoDataBean fetchedCar) {
        if (DataUtils.isNullString(fetchedCar.getCarId())) {
            fetchedCar.setCarId(seedCar.getCarId());
        }
        if (DataUtils.isNullString(fetchedCar.getCarPlateNumber())) {
            fetchedCar.setCarPlateNumber(seedCar.getCarPlateNumber());
        }
        if (DataUtils.isNullString(fetchedCar.getCarOwnerId())) {
            fetchedCar.setCarOwnerId(seedCar.getCarOwnerId());
        }
        if (DataUtils.isNullString(fetchedCar.getCarOwnerName())) {
            fetchedCar.setCarOwnerName(seedCar.getCarOwnerName());
        }
        if (fetchedCar.getCarTag() == 0 && seedCar.getCarTag() != 0) {
            fetchedCar.setCarTag(seedCar.getCarTag());
        }
        if (DataUtils.isNullString(fetchedCar.getCarSourceType())
                && !DataUtils.isNullString(seedCar.getCarSourceType())) {
            fetchedCar.setCarSourceType(seedCar.getCarSourceType());
        }
        return fetchedCar;
    }

    /**
     * True only when the user id and owner id are both non-empty and equal; a missing value on
     * either side gives false.
     */
    private static boolean isSelfCarOwner(@Nullable CarInfoDataBean car) {
        if (car == null) {
            return false;
        }
        String userId = UserInfoData.getUserId();
        String ownerId = car.getCarOwnerId();
        if (!DataUtils.isNullString(userId) && !DataUtils.isNullString(ownerId)) {
            return userId.equals(ownerId);
        }
        return false;
    }

    /**
     * 非本人车主的车辆：carTag=1、来源为 auth，或车主不是当前用户。
     */
    static boolean isAuthCarForBusinessLicense(@Nullable CarInfoDataBean car) {
        // Without a carId a car is never classed as someone else's, and a car owned by the current
        // user never is.
        if (car == null || DataUtils.isNullString(car.getCarId())) {
            return false;
        }
        if (isSelfCarOwner(car)) {
            return false;
        }
        if (car.getCarTag() == 1) {
            return true;
        }
        if ("auth".equals(car.getCarSourceType())) {
            return true;
        }
        // Last fallback: a known owner id different from the user means someone else's car; an
        // unknown owner gives false.
        String userId = UserInfoData.getUserId();
        String ownerId = car.getCarOwnerId();
        if (!DataUtils.isNullString(ownerId) && !DataUtils.isNullString(userId)) {
            return !userId.equals(ownerId);
        }
        return false;
    }

    /**
     * The owner name, or nothing when unknown, is inserted right after the contact phrase.
     */
    private static String buildAuthCarBusinessLicenseTip(@Nullable CarInfoDataBean car) {
        String ownerName = car != null && !DataUtils.isNullString(car.getCarOwnerName())
                ? car.getCarOwnerName() : "";
        return "请联系车老板" + ownerName + "去车辆列表补充该车辆的经营许可证，您无权操作";
    }

    private static void showBusinessLicenseDialog(Activity activity,
                                                  @NonNull CarInfoDataBean car,
                                                  @Nullable String showString,
                                                  String scene) {
        // Checked again because this can run after a network response, when the screen may already
        // be closing.
        if (activity.isFinishing()) {
            return;
        }
        // Someone else's car gets the contact-owner text with no hint and no confirm listener. Any
        // other car gets the upload text, the hint, and a confirm that opens the edit page.
        boolean isAuthCar = isAuthCarForBusinessLicense(car);
        String content = isAuthCar
                ? buildAuthCarBusinessLicenseTip(car)
                : buildOwnerBusinessLicenseTip(scene);
        CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(content)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(isAuthCar ? "确定" : "去上传");
        if (!isAuthCar) {
            builder.setHint(BUSINESS_LICENSE_UPLOAD_HINT);
        }
        if (isAuthCar) {
            builder.show();
        } else {
            builder.setListener(() -> openTaxiLicenseEditPage(activity, car))
                    .show();
        }
    }

    /**
     * Passes a null order id, so the order agreement lookup is skipped.
     */
    public static void openBusinessLicenseUploadPage(Activity activity, String carId, String carPlate) {
        openBusinessLicenseUploadPage(activity, null, carId, carPlate);
    }

    public static void openBusinessLicenseUploadPage(Activity activity,
                                                       @Nullable String orderId,
                                                       String carId,
                                                       String carPlate) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CarInfoDataBean seedCar = new CarInfoDataBean();
        if (!DataUtils.isNullString(carId)) {
            seedCar.setCarId(carId);
        }
        if (!DataUtils.isNullString(carPlate)) {
            seedCar.setCarPlateNumber(carPlate);
        }
        // No ownership check on this path: the resolved car goes straight to the edit page, or to
        // the car list when no carId was found.
        resolveCarInfoForBusinessLicense(activity, orderId, seedCar,
                car -> openTaxiLicenseEditPage(activity, car));
    }

    /**
     * 打开营运证编辑页，并传入完整 {@link CarInfoDataBean}；无 carId 时提示并进入车辆列表。
     */
    private static void openTaxiLicenseEditPage(Activity activity, @NonNull CarInfoDataBean car) {
        String carId = car.getCarId();
        // Without a carId the edit page cannot open; the toast always shows, but the car list
        // opens only from a BaseActivity.
        if (DataUtils.isNullString(carId)) {
            ToastUtils.show(Mode.WARN, "车辆信息异常，请到车辆管理中补充");
            if (activity instanceof BaseActivity) {
                MineCarListActivity.start((BaseActivity) activity);
            }
            return;
        }
        String carPlate = car.getCarPlateNumber();
        // An empty plate is passed as null; the identity, user id and role values come from the
        // stored UserInfoData.
        OperationalInfoActivity.openPage(
                activity,
                UserInfoData.getIdCardNumber(),
                DataUtils.isNullString(carPlate) ? null : carPlate,
                carId,
                car.getCarPlateType(),
                false,
                true,
                null,
                UserInfoData.getUserId(),
                UserInfoData.getUserRoleType()
        );
    }

    /**
     * Activities that are not a BaseActivity get no loading indicator, and the call does nothing.
     */
    private static void showLoadingIfPossible(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    private static void dismissLoadingIfPossible(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private BusinessLicenseOrderHelper() {
    }
}

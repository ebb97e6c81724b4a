/*
 * Loads the personal-center car list and delivers a single DriverCarDataBean to a Callback. A user
 * who is not a mixed role gets one request. Its list is decorated by role, then merged with the
 * locally cached trailer certificate edits. A mixed-role user gets two requests started together:
 * one for use cars and one for driver cars. The results are combined by merge only after both have
 * answered. The one-element arrays in loadPersonalCenterCars are the only state the two listeners
 * and the finish step share.
 */
package com.weltedor.driver_new_android.authentication.helper;

import android.content.Context;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.request.MineCarListRequest;
import com.weltedor.driver_new_android.authentication.util.CarListHelper;
import com.weltedor.driver_new_android.mmkv.CarCertEditCache;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class CompositeCarListHelper {
    private CompositeCarListHelper() {
    }

    /**
     * Applies CarCertEditCache.mergeTrailerBusinessCertificate to each car object in place. A null
     * list does nothing, so callers can pass a list read straight from parsed data.
     */
    private static void mergeTrailerCertCache(List<CarInfoDataBean> carList) {
        if (carList == null) {
            return;
        }
        for (CarInfoDataBean car : carList) {
            CarCertEditCache.mergeTrailerBusinessCertificate(car);
        }
    }

    /**
     * Receives the outcome of a load: the parsed bean (merged on the mixed-role path), or a server
     * message or fallback text.
     */
    public interface Callback {
        void onSuccess(DriverCarDataBean data);

        void onFailure(String message);
    }

    /**
     * When carId is non-null it is added to every request sent; when it is null the parameter is
     * left out.
     */
    public static void loadPersonalCenterCars(Context context, String carId, Callback callback) {
        if (!UserInfoData.isMixRole()) {
            MineCarListRequest request = new MineCarListRequest(context);
            if (carId != null) {
                request.setCarId(carId);
            }
            NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String json) {
                    DriverCarDataBean dataBean = GsonUtils.format(json, DriverCarDataBean.class);
                    // A driver's list is decorated with the "auth" tag and anyone else's with
                    // "own". The cache merge on the next line reads the list back after
                    // setCarList, so it works on the decorated list.
                    dataBean.setCarList(UserInfoData.isDriver(true)
                            ? CarListHelper.decorateCarList(dataBean.getCarList(), "auth")
                            : CarListHelper.decorateCarList(dataBean.getCarList(), "own"));
                    mergeTrailerCertCache(dataBean.getCarList());
                    callback.onSuccess(dataBean);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailure(message);
                }
            });
            return;
        }

        // On the mixed-role path both perspectives are requested, each built by its own factory so
        // each hits its own endpoint.
        MineCarListRequest useRequest = MineCarListRequest.forUseCar(context);
        MineCarListRequest driverRequest = MineCarListRequest.forDriverCar(context);
        if (carId != null) {
            useRequest.setCarId(carId);
            driverRequest.setCarId(carId);
        }

        // One-element arrays let the anonymous listeners and the finish lambda write shared
        // results, because captured locals must be effectively final.
        final DriverCarDataBean[] useResult = {null};
        final DriverCarDataBean[] driverResult = {null};
        final String[] useError = {null};
        final String[] driverError = {null};
        // Counts the requests that have not yet answered; each success or failure handler
        // decrements it once through finish.
        final int[] pending = {2};

        // 两个请求都返回后再合并回调
        Runnable finish = () -> {
            // The first answer only takes the count from 2 to 1 and returns; the second takes it
            // to 0 and reports. Example: use succeeds, then driver fails, so the count goes 2, 1,
            // 0, hasUse is true, and merge(use, null) is delivered.
            if (--pending[0] > 0) {
                return;
            }
            boolean hasUse = useResult[0] != null;
            boolean hasDriver = driverResult[0] != null;
            // Failure is reported only when neither side parsed. The use-side message is
            // preferred, then the driver-side message, then fixed text.
            if (!hasUse && !hasDriver) {
                String err = useError[0] != null ? useError[0] : driverError[0];
                callback.onFailure(err != null ? err : "获取车辆列表失败");
                return;
            }
            // One successful side is enough, because merge turns a missing side into an empty
            // list.
            callback.onSuccess(merge(useResult[0], driverResult[0]));
        };

        NetUtils.getInstance().startRequest(useRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                // The parsed bean is stored undecorated; on this path only mergeCarLists and the
                // trailer cache shape the final list.
                useResult[0] = GsonUtils.format(json, DriverCarDataBean.class);
                finish.run();
            }

            @Override
            public void onFailure(int code, String message) {
                useError[0] = message;
                finish.run();
            }
        });

        NetUtils.getInstance().startRequest(driverRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                driverResult[0] = GsonUtils.format(json, DriverCarDataBean.class);
                finish.run();
            }

            @Override
            public void onFailure(int code, String message) {
                driverError[0] = message;
                finish.run();
            }
        });
    }

    /**
     * Reuses the use-side bean, or the driver bean when the use side is null, as the result, so
     * that bean's other fields carry over. A new bean is created only when both are null. Each
     * null side or null list becomes an empty list before CarListHelper.mergeCarLists combines
     * them.
     */
    private static DriverCarDataBean merge(DriverCarDataBean useResult, DriverCarDataBean driverResult) {
        DriverCarDataBean base = useResult != null ? useResult : driverResult;
        if (base == null) {
            base = new DriverCarDataBean();
        }
        List<CarInfoDataBean> useCars = useResult != null && useResult.getCarList() != null
                ? useResult.getCarList()
                : new ArrayList<>();
        List<CarInfoDataBean> driverCars = driverResult != null && driverResult.getCarList() != null
                ? driverResult.getCarList()
                : new ArrayList<>();
        base.setCarList(CarListHelper.mergeCarLists(useCars, driverCars));
        // The trailer cache is applied after merging, so it covers cars from both sides.
        mergeTrailerCertCache(base.getCarList());
        // The photo type comes from the use side when it exists, otherwise from the driver side.
        if (useResult != null) {
            base.setCarPhotoType(useResult.getCarPhotoType());
        } else if (driverResult != null) {
            base.setCarPhotoType(driverResult.getCarPhotoType());
        }
        return base;
    }

}

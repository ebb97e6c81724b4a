/*
 * Produces an ID number, or for carrier-role users a uniform credit code, that is non-empty and
 * free of asterisks, and hands it to a Callback instead of returning it. resolve answers at once
 * when the incoming value already qualifies. Otherwise it fetches user info over the network and,
 * for non-carriers, runs the encrypted ID number through HomeUtils.encryptOrDecryptData before
 * answering. Every failure path goes through failOrFallback, so the requireNonEmpty flag alone
 * decides between onFailed and an empty-string onResolved.
 */
package com.weltedor.driver_new_android.authentication;

import android.content.Context;

import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

/**
 * 身份证号/统一社会信用代码解析（失败时通过回调返回）
 * 含 * 的值视为已脱敏，需要重新拉取
 */
public final class PlainIdCardHelper {

    /**
     * Receives the outcome of resolve, which may arrive later from a network or decryption
     * callback rather than during the call itself.
     */
    public interface Callback {
        void onResolved(String plainValue);

        void onFailed(String message);
    }

    private PlainIdCardHelper() {
    }

    /**
     * A value qualifies only if DataUtils does not judge it null or empty and it has no asterisk;
     * for example "1101****1234" is rejected as masked.
     */
    public static boolean isPlain(String value) {
        return !DataUtils.isNullString(value) && !value.contains("*");
    }

    /**
     * 传入的可能为明文；已脱敏或为空时应走 resolve 拉取
     */
    public static String normalizeIncoming(String value) {
        // Example: " 110101 " becomes "110101", while a masked value such as "1101**" or a null
        // becomes "".
        return isPlain(value) ? value.trim() : "";
    }

    /**
     * @param requireNonEmpty true=必须拿到非空值，失败回调 onFailed；false=失败时回调空串
     */
    public static void resolve(Context context, String incoming, boolean requireNonEmpty, Callback callback) {
        if (isPlain(incoming)) {
            callback.onResolved(incoming.trim());
            return;
        }
        // An empty input with requireNonEmpty false resolves to "" without any request; a masked
        // input always triggers the fetch, whatever the flag.
        if (DataUtils.isNullString(incoming) && !requireNonEmpty) {
            callback.onResolved("");
            return;
        }
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(context), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                UserInfoDataBean bean = GsonUtils.format(json, UserInfoDataBean.class);
                if (bean == null || bean.getData() == null) {
                    failOrFallback(requireNonEmpty, "用户信息异常", callback);
                    return;
                }
                UserInfoDataBean.DataBean data = bean.getData();
                // The role is read from the cached UserInfoData when the response arrives, not
                // when resolve was called.
                if (UserInfoData.getUserRoleType() == UserRoleType.CARRIER) {
                    // 角色类型为 5 时取统一社会信用代码
                    String uniformCreditCode = data.getUniformCreditCode();
                    if (!isPlain(uniformCreditCode)) {
                        failOrFallback(requireNonEmpty, "用户信息异常", callback);
                        return;
                    }
                    callback.onResolved(uniformCreditCode.trim());
                    return;
                }

                // Non-carriers need a stored encrypted ID; if it is absent, real-name verification
                // is taken as not done, hence the distinct message.
                String encrypted = data.getEncrytionDriverIdNumber();
                if (DataUtils.isNullString(encrypted)) {
                    failOrFallback(requireNonEmpty, "请先完成实名认证", callback);
                    return;
                }

                // A decrypted result that is empty or still masked is rejected; otherwise it is
                // trimmed before delivery.
                HomeUtils.encryptOrDecryptData(context, encrypted, false, plain -> {
                    if (!isPlain(plain)) {
                        failOrFallback(requireNonEmpty, "用户信息异常", callback);
                        return;
                    }
                    callback.onResolved(plain.trim());
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A blank server message is replaced with a generic one, so on this path onFailed
                // always gets readable text.
                failOrFallback(requireNonEmpty,
                        DataUtils.isNullString(errorMsg) ? "获取用户信息失败" : errorMsg, callback);
            }
        });
    }

    /**
     * When requireNonEmpty is false, the message is dropped and the caller sees "" through
     * onResolved as if it had succeeded.
     */
    private static void failOrFallback(boolean requireNonEmpty, String message, Callback callback) {
        if (requireNonEmpty) {
            callback.onFailed(message);
        } else {
            callback.onResolved("");
        }
    }
}

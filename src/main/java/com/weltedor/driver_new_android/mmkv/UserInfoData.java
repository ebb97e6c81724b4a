/*
 * Keeps the signed-in user's profile in one MMKV store and exposes it through static getters and
 * setters. Login responses come in through setUserInfo, which also stores the token, and later
 * profile refreshes come in through updateUserInfo. Both methods choose which id, name, photo and
 * ID fields to keep based on the user type, and they reset the driver-only fields for every other
 * type. Small update methods change single fields after user actions, and a few getters fall back
 * to the legacy GYTPreference SharedPreferences file when the store has no value. clearUserInfo
 * removes every declared key at logout, so any new key must also be added to that list.
 */
package com.weltedor.driver_new_android.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

import java.util.Calendar;

/**
 * 描述：用户信息数据
 */
public class UserInfoData {
    /**
     * ID of the MMKV store that every method here reads and writes through mmkvInstance. All keys
     * below live in this one store.
     */
    private static final String MMKV_WITH_ID = "UserInfo";

    /**
     * 使用token进行网络请求
     */
    private static final String KEY_TOKEN = "token";
    /**
     * 用户类型（1：司机；2：车主）
     */
    private static final String KEY_USER_TYPE = "userType";
    /**
     * User id, name, photo, phone and ID number use one set of keys for all user types.
     * setUserInfo and updateUserInfo fill them from either the captain fields or the driver
     * fields, depending on the user type.
     */
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_HEAD = "userHead";
    private static final String KEY_USER_PHONE = "userPhone";
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";
    /**
     * 是否绑定微信（0：未绑定；1：已绑定）
     */
    private static final String KEY_WE_CHAT_BIND_STATUS = "weChatBindStatus";
    /**
     * 实名认证状态：车主时 0待认证，1已认证，2认证失败；司机 -1未认证，0待认证，1认证成功，2认证失败
     */
    private static final String KEY_REAL_NAME_AUTH = "realNameAuth";
    /**
     * The identity card end date is stored as received. Its long-term flag is stored as an int and
     * read back as true only when it equals 1.
     */
    private static final String KEY_ID_END_DATE = "idEndDate";
    private static final String KEY_ID_IS_LONG = "idIsLong";
    /**
     * 0未签约、1流程中、2已完成
     */
    private static final String KEY_ACCOUNT_PROGRESS = "accountProgress";
    /**
     * 是否授权运输协议（0未授权 1已授权）
     */
    private static final String KEY_AGREE_SIGN = "agreeSign";
    /**
     * 是否为中共党员
     */
    private static final String KEY_IS_PARTY_MEMBER = "isPartyMember";

    /**
     * Millisecond time of the last party member tip. setPartyMemberTipsTime writes it, and
     * isNeedPartyMemberTips compares it by calendar day.
     */
    private static final String KEY_PARTY_MEMBER_TIPS_TIME = "partyMemberTipsTime";
    /**
     * 是否已认证驾驶证
     */
    private static final String KEY_DRIVER_CERTIFICATION_AUTH = "driverCertificationAuth";
    /**
     * 驾驶证认证状态
     */
    private static final String KEY_DRIVER_CERTIFICATION_STATE = "driverCertificationState";
    /**
     * 驾驶证过期日期
     */
    private static final String KEY_JS_END_DATE = "jsEndDate";
    /**
     * 驾驶证是否长期有效
     */
    private static final String KEY_JS_IS_LONG = "jsIsLong";

    /**
     * 已废弃，仅在清除用户信息时移除
     */
    @Deprecated
    private static final String KEY_LF_STATE = "lfState";

    /**
     * 角色类型、复合身份状态、手签状态、承运人名称、经营许可证认证状态、注册流程标记
     */
    private static final String KEY_ROLE_TYPE = "roleType";
    private static final String KEY_DRIVER_ROLE_STATUS = "driverRoleStatus";
    private static final String KEY_SIGNATURE_HANDLE_STATE = "signatureHandleState";
    private static final String KEY_CARRIER_NAME = "carrierName";
    private static final String KEY_IS_TRANSIT_CHECK = "isTransitCheck";
    /**
     * Raw isDriver value as sent by the server. It is kept apart from isDriver(boolean), which is
     * computed from the user type and the role status.
     */
    private static final String KEY_SERVER_IS_DRIVER = "serverIsDriver";
    private static final String KEY_BUSINESS_CERTIFICATE_AUTH = "businessCertificateAuth";
    /**
     * These register flags are written only by their own setters, never by the login or refresh
     * methods.
     */
    private static final String KEY_REGISTER_PENDING = "registerPending";
    private static final String KEY_REGISTER_CAR_ADD_PROMPT = "registerCarAddPrompt";

    /**
     * Personal data kept from driver/getAllPersonalData (updateUserInfo), read when that request
     * fails; and the driving flag chosen with the role before it is submitted.
     */
    private static final String KEY_CACHE_IS_DRIVER = "cacheIsDriver";
    /**
     * This key and the ones after it are written only by updateUserInfo. After setUserInfo alone,
     * they read as their getters' defaults.
     */
    private static final String KEY_REGISTER_DAYS = "registerDays";
    private static final String KEY_DRIVER_CREDIT = "driverCredit";
    private static final String KEY_CREDIT_LEVEL = "creditLevel";
    private static final String KEY_DRIVER_CERTIFICATE_END_DATE = "driverCertificateEndDate";
    private static final String KEY_BUSINESS_CERTIFICATE_END_DATE = "businessCertificateEndDate";
    private static final String KEY_DRIVER_LICENSE_AUTH = "driverLicenseAuth";
    private static final String KEY_DRIVER_LICENSE_END_DATE = "driverLicenseEndDate";

    /**
     * Static-only holder; it is never instantiated.
     */
    private UserInfoData() {
    }

    /**
     * Fetches the store by ID on every call rather than caching it. MMKV must already be
     * initialized in the process before any method here runs.
     */
    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    /**
     * 保存用户信息
     *
     * @param token         token
     * @param loginDataBean data
     */
    public static void setUserInfo(String token, LoginDataBean loginDataBean) {
        // Fields common to all user types are written first. Only this method writes the token, so
        // a profile refresh through updateUserInfo keeps the existing token.
        MMKV mmkv = mmkvInstance();
        mmkv.encode(KEY_TOKEN, token);
        int userType = loginDataBean.getUserType();
        mmkv.encode(KEY_USER_TYPE, userType);
        mmkv.encode(KEY_WE_CHAT_BIND_STATUS, loginDataBean.getStart());
        mmkv.encode(KEY_ACCOUNT_PROGRESS, loginDataBean.getAccountProgress());
        mmkv.encode(KEY_ROLE_TYPE, loginDataBean.getRoleType());
        mmkv.encode(KEY_SIGNATURE_HANDLE_STATE, loginDataBean.getSignatureHandleState());
        mmkv.encode(KEY_BUSINESS_CERTIFICATE_AUTH, loginDataBean.getBusinessCertificateAuth());
        mmkv.encode(KEY_SERVER_IS_DRIVER, loginDataBean.getIsDriver());
        // Captains take their profile from the captain fields. Every other type, drivers included,
        // takes it from the driver fields in the else branch.
        if (userType == UserType.CAPTAIN) {
            //车主
            mmkv.encode(KEY_USER_ID, loginDataBean.getCaptainId());
            mmkv.encode(KEY_USER_NAME, loginDataBean.getCaptainName());
            mmkv.encode(KEY_USER_HEAD, formatUserHeadUrl(loginDataBean.getCaptainPhoto()));
            mmkv.encode(KEY_USER_PHONE, loginDataBean.getCaptainPhone());
            mmkv.encode(KEY_ID_CARD_NUMBER, loginDataBean.getCaptainIdNumber());
            mmkv.encode(KEY_REAL_NAME_AUTH, loginDataBean.getCaptainRealnameAuth());
            String idEndDate = loginDataBean.getIdEndDate();
            mmkv.encode(KEY_ID_END_DATE, idEndDate);
            //车主默认的值
            mmkv.encode(KEY_ID_IS_LONG, DataUtils.isNullString(idEndDate) ? 1 : 0);
            // Licence, agreement and party member keys are reset to -1 or empty. This stops values
            // from an earlier driver login on this device from being read back for a captain.
            mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, -1);
            mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, -1);
            mmkv.encode(KEY_JS_END_DATE, "");
            mmkv.encode(KEY_JS_IS_LONG, -1);

            mmkv.encode(KEY_AGREE_SIGN, "");
            mmkv.encode(KEY_IS_PARTY_MEMBER, -1);
        } else {
            //司机
            mmkv.encode(KEY_USER_ID, loginDataBean.getDriverId());
            mmkv.encode(KEY_USER_NAME, loginDataBean.getDriverName());
            mmkv.encode(KEY_USER_HEAD, formatUserHeadUrl(loginDataBean.getDriverPhoto()));
            mmkv.encode(KEY_USER_PHONE, loginDataBean.getDriverPhone());
            mmkv.encode(KEY_ID_CARD_NUMBER, loginDataBean.getDriverIdNumber());
            mmkv.encode(KEY_REAL_NAME_AUTH, loginDataBean.getDriverRealnameAuth());
            mmkv.encode(KEY_ID_END_DATE, loginDataBean.getIdEndDate());
            mmkv.encode(KEY_ID_IS_LONG, loginDataBean.getIdIsLong());
            // Within the non-captain branch, only UserType.DRIVER gets licence, agreement and
            // party data. Any other type gets the same reset values as a captain.
            if (userType == UserType.DRIVER) {
                //司机
                mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, loginDataBean.getDriverJiashizhengAuth());
                mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, loginDataBean.getDriverCertificateState());
                mmkv.encode(KEY_JS_END_DATE, loginDataBean.getJsEndDate());
                mmkv.encode(KEY_JS_IS_LONG, loginDataBean.getJsIsLong());

                mmkv.encode(KEY_AGREE_SIGN, loginDataBean.getAgreeSign());
                mmkv.encode(KEY_IS_PARTY_MEMBER, loginDataBean.getIsPartyMember());
            } else {
                //其他类型默认值
                mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, -1);
                mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, -1);
                mmkv.encode(KEY_JS_END_DATE, "");
                mmkv.encode(KEY_JS_IS_LONG, -1);

                mmkv.encode(KEY_AGREE_SIGN, "");
                mmkv.encode(KEY_IS_PARTY_MEMBER, -1);
            }
        }
    }

    /**
     * 更新用户信息
     *
     * @param dataBeanOnLine data
     */
    public static void updateUserInfo(UserInfoDataBean.DataBean dataBeanOnLine) {
        // Mirrors setUserInfo for the shared fields but never touches the token. It also writes
        // the carrier, transit, credit and certificate keys that only this method fills.
        MMKV mmkv = mmkvInstance();
        int userType = dataBeanOnLine.getUserType();
        mmkv.encode(KEY_USER_TYPE, userType);
        mmkv.encode(KEY_WE_CHAT_BIND_STATUS, dataBeanOnLine.getStart());
        mmkv.encode(KEY_ACCOUNT_PROGRESS, dataBeanOnLine.getAccountProgress());
        mmkv.encode(KEY_ROLE_TYPE, dataBeanOnLine.getRoleType());
        mmkv.encode(KEY_SIGNATURE_HANDLE_STATE, dataBeanOnLine.getSignatureHandleState());
        mmkv.encode(KEY_BUSINESS_CERTIFICATE_AUTH, dataBeanOnLine.getBusinessCertificateAuth());
        mmkv.encode(KEY_SERVER_IS_DRIVER, dataBeanOnLine.getIsDriver());
        mmkv.encode(KEY_CARRIER_NAME, dataBeanOnLine.getCarrierName());
        // Stored as a boolean, so only an exact 1 from the server becomes true. Values of 0, 2 or
        // -1 all read as false in isTransitCheck.
        mmkv.encode(KEY_IS_TRANSIT_CHECK, dataBeanOnLine.getIsTransitCheck() == 1);
        mmkv.encode(KEY_REGISTER_DAYS, dataBeanOnLine.getRegisterDays());
        mmkv.encode(KEY_DRIVER_CREDIT, dataBeanOnLine.getDriverCredit());
        mmkv.encode(KEY_CREDIT_LEVEL, dataBeanOnLine.getDriverCreditLevel());
        mmkv.encode(KEY_DRIVER_CERTIFICATE_END_DATE, dataBeanOnLine.getDriverCertificateEnddate());
        mmkv.encode(KEY_BUSINESS_CERTIFICATE_END_DATE, dataBeanOnLine.getBusinessCertificateEndDate());
        mmkv.encode(KEY_DRIVER_LICENSE_AUTH, dataBeanOnLine.getDriverLicenseAuth());
        mmkv.encode(KEY_DRIVER_LICENSE_END_DATE, dataBeanOnLine.getDriverLicenseEndDate());
        // Uses the same captain/driver split and reset values as setUserInfo. The two methods must
        // stay in step, because either one may be the last writer of these keys.
        if (userType == UserType.CAPTAIN) {
            //车主
            mmkv.encode(KEY_USER_ID, dataBeanOnLine.getCaptainId());
            mmkv.encode(KEY_USER_NAME, dataBeanOnLine.getCaptainName());
            mmkv.encode(KEY_USER_HEAD, formatUserHeadUrl(dataBeanOnLine.getCaptainPhoto()));
            mmkv.encode(KEY_USER_PHONE, dataBeanOnLine.getCaptainPhone());
            mmkv.encode(KEY_ID_CARD_NUMBER, dataBeanOnLine.getCaptainIdNumber());
            mmkv.encode(KEY_REAL_NAME_AUTH, dataBeanOnLine.getCaptainRealnameAuth());
            String idEndDate = dataBeanOnLine.getIdEndDate();
            mmkv.encode(KEY_ID_END_DATE, idEndDate);
            //车主默认的值
            mmkv.encode(KEY_ID_IS_LONG, DataUtils.isNullString(idEndDate) ? 1 : 0);
            mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, -1);
            mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, -1);
            mmkv.encode(KEY_JS_END_DATE, "");
            mmkv.encode(KEY_JS_IS_LONG, -1);

            mmkv.encode(KEY_AGREE_SIGN, "");
            mmkv.encode(KEY_IS_PARTY_MEMBER, -1);
        } else {
            //司机
            mmkv.encode(KEY_USER_ID, dataBeanOnLine.getDriverId());
            mmkv.encode(KEY_USER_NAME, dataBeanOnLine.getDriverName());
            mmkv.encode(KEY_USER_HEAD, formatUserHeadUrl(dataBeanOnLine.getDriverPhoto()));
            mmkv.encode(KEY_USER_PHONE, dataBeanOnLine.getDriverPhone());
            mmkv.encode(KEY_ID_CARD_NUMBER, dataBeanOnLine.getDriverIdNumber());
            mmkv.encode(KEY_REAL_NAME_AUTH, dataBeanOnLine.getDriverRealnameAuth());
            mmkv.encode(KEY_ID_END_DATE, dataBeanOnLine.getIdEndDate());
            mmkv.encode(KEY_ID_IS_LONG, dataBeanOnLine.getIdIsLong());
            if (userType == UserType.DRIVER) {
                //司机
                mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, dataBeanOnLine.getDriverJiashizhengAuth());
                mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, dataBeanOnLine.getDriverCertificateState());
                mmkv.encode(KEY_JS_END_DATE, dataBeanOnLine.getJsEndDate());
                mmkv.encode(KEY_JS_IS_LONG, dataBeanOnLine.getJsIsLong());

                mmkv.encode(KEY_AGREE_SIGN, dataBeanOnLine.getAgreeSign());
                mmkv.encode(KEY_IS_PARTY_MEMBER, dataBeanOnLine.getIsPartyMember());
            } else {
                //其他类型默认值
                mmkv.encode(KEY_DRIVER_CERTIFICATION_AUTH, -1);
                mmkv.encode(KEY_DRIVER_CERTIFICATION_STATE, -1);
                mmkv.encode(KEY_JS_END_DATE, "");
                mmkv.encode(KEY_JS_IS_LONG, -1);

                mmkv.encode(KEY_AGREE_SIGN, "");
                mmkv.encode(KEY_IS_PARTY_MEMBER, -1);
            }
        }
    }

    /**
     * 更改微信绑定状态
     *
     * @param weChatBindStatus 0：未绑定，1：已绑定
     */
    public static void updateWeChatBindStatus(int weChatBindStatus) {
        // Changes only this key. The next login or profile refresh replaces it with the server's
        // value.
        mmkvInstance().encode(KEY_WE_CHAT_BIND_STATUS, weChatBindStatus);
    }

    /**
     * 更新进度
     *
     * @param accountProgress 0未签约、1流程中、2已完成
     */
    public static void updateAccountProgress(int accountProgress) {
        mmkvInstance().encode(KEY_ACCOUNT_PROGRESS, accountProgress);
    }

    /**
     * 授权运输协议
     *
     * @param agreeSign （0未授权 1已授权）
     */
    public static void updateAgreeSign(int agreeSign) {
        // Stored as the string "1" or "0" because getAgreeSign compares against the string "1".
        // Any positive input, such as 2, becomes "1"; zero or a negative value becomes "0".
        mmkvInstance().encode(KEY_AGREE_SIGN, agreeSign > 0 ? "1" : "0");
    }

    /**
     * 更新党员状态
     *
     * @param isPartyMember 是否为党员
     */
    public static void updatePartyMemberStatus(int isPartyMember) {
        // Writes the value unchanged. isNeedPartyMemberTips only reacts to an isParty of exactly
        // 0, so callers should pass the server's status as is.
        mmkvInstance().encode(KEY_IS_PARTY_MEMBER, isPartyMember);
    }

    /**
     * 更新头像
     *
     * @param userHead 头像链接
     */
    public static void updateUserHead(String userHead) {
        // Runs the new photo through the same prefixing as the login path, so callers may pass
        // either a bare path or a full address.
        mmkvInstance().encode(KEY_USER_HEAD, formatUserHeadUrl(userHead));
    }

    /**
     * 记录党员提示的时间，一般配合 isNeedPartyMemberTips方法使用
     */
    public static void setPartyMemberTipsTime() {
        // Pair this with isNeedPartyMemberTips: after this call, that method returns false for the
        // rest of the current local day.
        mmkvInstance().encode(KEY_PARTY_MEMBER_TIPS_TIME, TimeUtils.getCurTimeMills());
    }

    /**
     * 获取token
     *
     * @param context context
     * @return token
     */
    public static String getToken(Context context) {
        // A non-empty MMKV value wins. Otherwise the token is read from the "ticket" entry of the
        // legacy file, and an empty string means neither store holds one.
        String token = mmkvInstance().decodeString(KEY_TOKEN, "");
        if (!DataUtils.isNullString(token)) {
            return token;
        }
        //做个兼容
        SharedPreferences sp = context.getSharedPreferences("GYTPreference", Context.MODE_PRIVATE);
        return sp.getString("ticket", "");
    }

    /**
     * 获取用户类型
     *
     * @return userType
     */
    public static int getUserType() {
        // Returns -1 when no type is stored and, unlike the Context overload, does not check the
        // legacy file. isDriver and getUserRoleType both rely on this overload.
        return mmkvInstance().decodeInt(KEY_USER_TYPE, -1);
    }

    /**
     * 获取用户类型
     *
     * @return userType
     */
    public static int getUserType(Context context) {
        int userType = mmkvInstance().decodeInt(KEY_USER_TYPE, -1);
        if (userType != -1) {
            return userType;
        }
        //做个兼容
        SharedPreferences sp = context.getSharedPreferences("GYTPreference", Context.MODE_PRIVATE);
        // The legacy file stores the type as a string: "1" maps to UserType.CAPTAIN and "2" to
        // UserType.DRIVER. Anything else, including a missing entry, gives -1.
        String tokenType = sp.getString("tokenType", "");
        if ("1".equals(tokenType)) {
            return UserType.CAPTAIN;
        } else if ("2".equals(tokenType)) {
            return UserType.DRIVER;
        }
        return -1;
    }

    /**
     * 用户角色类型（1：司机；2、3：车老板；5：运输公司）; a sign-in that sends none reads as the user type
     */
    public static int getUserRoleType() {
        int roleType = mmkvInstance().decodeInt(KEY_ROLE_TYPE, 0);
        // Any role type of 0 or below, including a missing key, falls back to the stored user
        // type. A stored 5 is returned as is, and with nothing stored at all the result is -1.
        return roleType > 0 ? roleType : getUserType();
    }

    /**
     * 复合身份状态（0：普通；其他：车老板+司机）
     */
    public static int getDriverRoleStatus() {
        // Only updateDriverRoleStatus writes this key. The login and refresh methods leave it
        // unchanged, and clearUserInfo removes it.
        return mmkvInstance().decodeInt(KEY_DRIVER_ROLE_STATUS, 0);
    }

    public static void updateDriverRoleStatus(int driverRoleStatus) {
        mmkvInstance().encode(KEY_DRIVER_ROLE_STATUS, driverRoleStatus);
    }

    /**
     * 是否复合身份（车老板+司机）
     */
    public static boolean isMixRole() {
        int roleType = getUserRoleType();
        // Both conditions are needed. A nonzero role status only counts for the car owner or
        // business role types, so a driver role with status 1 is not a composite user.
        return (roleType == UserRoleType.CAR_OWNER || roleType == UserRoleType.BUSINESS) && getDriverRoleStatus() != 0;
    }

    /**
     * 是否司机
     *
     * @param withMixRole a composite (owner + driver) user counts as a driver too
     */
    public static boolean isDriver(boolean withMixRole) {
        // Uses the stored user type without the legacy fallback. With withMixRole false, a car
        // owner who also drives is not counted as a driver.
        return getUserType() == UserType.DRIVER || (withMixRole && isMixRole());
    }

    /**
     * 手签状态（0：未上传；2：审核中；3：审核未通过）
     */
    public static int getSignatureHandleState() {
        // The default 0 means not uploaded, so a missing key reads as not uploaded.
        return mmkvInstance().decodeInt(KEY_SIGNATURE_HANDLE_STATE, 0);
    }

    public static void updateSignatureHandleState(int signatureHandleState) {
        mmkvInstance().encode(KEY_SIGNATURE_HANDLE_STATE, signatureHandleState);
    }

    /**
     * 后台返回的 isDriver（登录或个人信息接口保存）
     */
    public static int getServerIsDriver() {
        // Returns 0 when neither the login nor the refresh path has stored a value.
        return mmkvInstance().decodeInt(KEY_SERVER_IS_DRIVER, 0);
    }

    /**
     * 是否已保存用户 id
     */
    public static boolean hasValidUserId() {
        // Checks only the MMKV store through getUserId(), so an id kept only in the legacy file
        // does not count.
        return !DataUtils.isNullString(getUserId());
    }

    public static String getCarrierName() {
        return mmkvInstance().decodeString(KEY_CARRIER_NAME, "");
    }

    /**
     * 是否开通在途监控（承运商运单跟踪用新页面）
     */
    public static boolean isTransitCheck() {
        return mmkvInstance().decodeBool(KEY_IS_TRANSIT_CHECK, false);
    }

    public static int getBusinessCertificateAuth() {
        return mmkvInstance().decodeInt(KEY_BUSINESS_CERTIFICATE_AUTH, 0);
    }

    /**
     * 注册流程未完成标记
     */
    public static void setRegisterPending(boolean pending) {
        mmkvInstance().encode(KEY_REGISTER_PENDING, pending);
    }

    public static boolean isRegisterPending() {
        return mmkvInstance().decodeBool(KEY_REGISTER_PENDING, false);
    }

    /**
     * 注册完成后提示添加车辆，只提示一次
     */
    public static void setRegisterCarAddPrompt(boolean prompt) {
        mmkvInstance().encode(KEY_REGISTER_CAR_ADD_PROMPT, prompt);
    }

    public static boolean consumeRegisterCarAddPrompt() {
        // Reads the flag and then removes it, so the prompt fires once. A stored true is returned,
        // and later calls return false until setRegisterCarAddPrompt sets it again.
        boolean prompt = mmkvInstance().decodeBool(KEY_REGISTER_CAR_ADD_PROMPT, false);
        mmkvInstance().removeValueForKey(KEY_REGISTER_CAR_ADD_PROMPT);
        return prompt;
    }

    /**
     * 获取用户id
     *
     * @return userId
     */
    public static String getUserId() {
        return mmkvInstance().decodeString(KEY_USER_ID, "");
    }

    /**
     * 获取用户id
     *
     * @return userId
     */
    public static String getUserId(Context context) {
        // Same fallback order as getToken: MMKV first, then the "id" entry of the legacy file,
        // then an empty string.
        String userId = mmkvInstance().decodeString(KEY_USER_ID, "");
        if (!DataUtils.isNullString(userId)) {
            return userId;
        }
        //做个兼容
        SharedPreferences sp = context.getSharedPreferences("GYTPreference", Context.MODE_PRIVATE);
        return sp.getString("id", "");
    }

    /**
     * 获取用户姓名
     *
     * @param isEncrypt 是否隐藏用户姓名 true：隐藏，false：不隐藏
     * @return userName
     */
    public static String getUserName(boolean isEncrypt) {
        String name = mmkvInstance().decodeString(KEY_USER_NAME, "");
        // A missing or empty name returns a fixed placeholder label, which isEncrypt does not
        // mask.
        if (DataUtils.isNullString(name)) {
            return "未实名用户";
        }
        if (isEncrypt) {
            // Masking is done by OtherUtils.replaceNameX on a copy of the name that was read; the
            // stored value is not changed.
            return OtherUtils.replaceNameX(name);
        }
        return name;
    }

    /**
     * 获取头像
     *
     * @return userHead
     */
    public static String getUserHead() {
        return mmkvInstance().decodeString(KEY_USER_HEAD, "");
    }

    /**
     * 获取手机号
     *
     * @return userPhone
     */
    public static String getUserPhone() {
        return mmkvInstance().decodeString(KEY_USER_PHONE, "");
    }

    /**
     * 获取身份证号
     *
     * @return idCardNumber
     */
    public static String getIdCardNumber() {
        return mmkvInstance().decodeString(KEY_ID_CARD_NUMBER, "");
    }

    /**
     * 获取微信绑定状态
     *
     * @return 0：未绑定，1：已绑定
     */
    public static int getWeChatBindStatus() {
        return mmkvInstance().decodeInt(KEY_WE_CHAT_BIND_STATUS, 0);
    }

    /**
     * 获取实名认证状态
     *
     * @return 车主时 0待认证，1已认证，2认证失败；司机 -1未认证，0待认证，1认证成功，2认证失败
     */
    public static int getRealNameAuth() {
        // A missing value reads as 0, which means pending for both captains and drivers, not the
        // driver's -1 for not verified.
        return mmkvInstance().decodeInt(KEY_REAL_NAME_AUTH, 0);
    }

    /**
     * 获取身份证过期时间
     *
     * @return 过期日期
     */
    public static String getIdEndDate() {
        return mmkvInstance().decodeString(KEY_ID_END_DATE, "");
    }

    /**
     * 获取身份证过期时间是否长期有效
     *
     * @return true：长期有效 false：不是长期有效
     */
    public static boolean getIdIsLong() {
        // Only a stored 1 counts as long-term. A missing key or -1 reads as false.
        return mmkvInstance().decodeInt(KEY_ID_IS_LONG, 0) == 1;
    }

    /**
     * 获取账户进度
     *
     * @return 0未签约、1流程中、2已完成
     */
    public static int getAccountProgress() {
        return mmkvInstance().decodeInt(KEY_ACCOUNT_PROGRESS, 0);
    }

    /**
     * 获取驾驶证认证情况
     *
     * @return 驾驶证认证情况
     */
    public static int getDriverCertificationAuth() {
        // The default 0 applies only when the key was never written. After any login, a non-driver
        // reads the -1 written by setUserInfo.
        return mmkvInstance().decodeInt(KEY_DRIVER_CERTIFICATION_AUTH, 0);
    }

    /**
     * 驾驶证过期时间
     *
     * @return 过期日期
     */
    public static String getJsEndDate() {
        return mmkvInstance().decodeString(KEY_JS_END_DATE, "");
    }

    /**
     * 驾驶证是否长期有效
     *
     * @return true：长期有效 false：不是长期有效
     */
    public static boolean getJsIsLong() {
        // Same rule as getIdIsLong. Captains and other non-drivers read false because -1 is stored
        // for them.
        return mmkvInstance().decodeInt(KEY_JS_IS_LONG, 0) == 1;
    }

    /**
     * 获取驾驶证认证状态
     *
     * @return 驾驶证认证状态
     */
    public static int getDriverCertificationState() {
        return mmkvInstance().decodeInt(KEY_DRIVER_CERTIFICATION_STATE, 0);
    }

    /**
     * 是否授权协议
     *
     * @return agreeSign （0未授权 1已授权）
     */
    public static int getAgreeSign() {
        // Compares the stored string with "1". The empty string written for non-drivers, a missing
        // key and "0" all give 0.
        return "1".equals(mmkvInstance().decodeString(KEY_AGREE_SIGN, "0")) ? 1 : 0;
    }

    /**
     * 获取是否为共产党员
     *
     * @return 党员状态，未保存时为 -1
     */
    public static int isPartyMember() {
        // Non-drivers have -1 stored by the login methods, and -1 is also the default. So -1
        // cannot tell a non-driver apart from a user whose data was never saved.
        return mmkvInstance().decodeInt(KEY_IS_PARTY_MEMBER, -1);
    }

    /**
     * 当天是否需要提示党员审核
     *
     * @param isParty  {@link #isPartyMember()}
     * @param userType 用户类别
     * @return boolean
     */

    public static boolean isNeedPartyMemberTips(int isParty, int userType) {
        // Both calendars are cut to local midnight so the comparison is by day only. A tip at
        // 23:59 and a check at 00:01 the next day count as different days.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);
        Calendar tipsCalendar = Calendar.getInstance();
        // With no tip time stored, decodeLong returns 0. That lands on the epoch day, which always
        // differs from today, so the first check can show the tip.
        tipsCalendar.setTimeInMillis(mmkvInstance().decodeLong(KEY_PARTY_MEMBER_TIPS_TIME));
        tipsCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tipsCalendar.set(Calendar.MINUTE, 0);
        tipsCalendar.set(Calendar.SECOND, 0);
        tipsCalendar.set(Calendar.MILLISECOND, 0);
        // All three conditions must hold: a new day since the last tip, isParty exactly 0, and a
        // captain user type. An isParty of -1, as stored for non-drivers, never triggers the tip.
        return nowCalendar.compareTo(tipsCalendar) != 0 && (isParty == 0) && userType == UserType.CAPTAIN;
    }


    /**
     * 是否登录
     *
     * @param context context
     * @return 是否登录的布尔值
     */
    public static boolean isLogin(Context context) {
        // Goes through getToken, so a token found only in the legacy file also counts as signed
        // in.
        return !DataUtils.isNullString(getToken(context));
    }

    /**
     * 清除所有用户信息
     */
    public static void clearUserInfo() {
        // Every key declared above is passed here, including the deprecated one and the tip time,
        // so a new sign-in starts with no earlier tip record. A new key must be added to this list
        // or it survives logout.
        clearUserInfo(
                KEY_TOKEN,
                KEY_USER_TYPE,
                KEY_USER_ID,
                KEY_USER_NAME,
                KEY_USER_HEAD,
                KEY_USER_PHONE,
                KEY_ID_CARD_NUMBER,
                KEY_WE_CHAT_BIND_STATUS,
                KEY_ID_END_DATE,
                KEY_ID_IS_LONG,
                KEY_REAL_NAME_AUTH,
                KEY_ACCOUNT_PROGRESS,
                KEY_AGREE_SIGN,
                KEY_IS_PARTY_MEMBER,
                KEY_PARTY_MEMBER_TIPS_TIME,
                KEY_LF_STATE,
                KEY_DRIVER_CERTIFICATION_AUTH,
                KEY_DRIVER_CERTIFICATION_STATE,
                KEY_JS_END_DATE,
                KEY_JS_IS_LONG,
                KEY_ROLE_TYPE,
                KEY_DRIVER_ROLE_STATUS,
                KEY_SIGNATURE_HANDLE_STATE,
                KEY_CARRIER_NAME,
                KEY_IS_TRANSIT_CHECK,
                KEY_SERVER_IS_DRIVER,
                KEY_BUSINESS_CERTIFICATE_AUTH,
                KEY_REGISTER_PENDING,
                KEY_REGISTER_CAR_ADD_PROMPT,
                KEY_CACHE_IS_DRIVER,
                KEY_REGISTER_DAYS,
                KEY_DRIVER_CREDIT,
                KEY_CREDIT_LEVEL,
                KEY_DRIVER_CERTIFICATE_END_DATE,
                KEY_BUSINESS_CERTIFICATE_END_DATE,
                KEY_DRIVER_LICENSE_AUTH,
                KEY_DRIVER_LICENSE_END_DATE
        );
    }

    private static void clearUserInfo(String... keys) {
        // Guards against an explicit null varargs array; the public overload always passes the
        // full list.
        if (keys == null) {
            return;
        }
        // Removes all the keys in one call instead of one removal per key.
        mmkvInstance().removeValuesForKeys(keys);
    }


    /**
     * 选择身份后、提交给后台（HomeUtils.realAuthRoleType）前缓存所选的身份角色
     *
     * @param isDriver       是否本人开车（或持有油卡）
     * @param encrytionPhone 加密的手机号（身份提交以 userId 为准，不另存）
     */
    public static void setCacheUserData(int roleType, boolean isDriver, String encrytionPhone) {
        MMKV mmkv = mmkvInstance();
        // Writes the chosen role into the same key that the login and refresh methods use, so
        // getUserRoleType and isMixRole see it at once. The next updateUserInfo overwrites it with
        // the server's value.
        mmkv.encode(KEY_ROLE_TYPE, roleType);
        // Stored as 1 or 0 so that getCacheIsDriver can return it as an int, with 0 as the
        // default.
        mmkv.encode(KEY_CACHE_IS_DRIVER, isDriver ? 1 : 0);
    }

    /**
     * setCacheUserData 缓存的是否本人开车：1 是，0 否
     */
    public static int getCacheIsDriver() {
        return mmkvInstance().decodeInt(KEY_CACHE_IS_DRIVER, 0);
    }

    public static String getRegisterDays() {
        // Register days and credit are read as strings with "0" as the default, while the credit
        // level defaults to empty.
        return mmkvInstance().decodeString(KEY_REGISTER_DAYS, "0");
    }

    /**
     * 信用评分，未保存时为 "0"
     */
    public static String getDriverCredit() {
        return mmkvInstance().decodeString(KEY_DRIVER_CREDIT, "0");
    }

    public static String getCreditLevel() {
        return mmkvInstance().decodeString(KEY_CREDIT_LEVEL, "");
    }

    public static String getDriverCertificateEndDate() {
        return mmkvInstance().decodeString(KEY_DRIVER_CERTIFICATE_END_DATE, "");
    }

    public static String getBusinessCertificateEndDate() {
        return mmkvInstance().decodeString(KEY_BUSINESS_CERTIFICATE_END_DATE, "");
    }

    public static int getDriverLicenseAuth() {
        return mmkvInstance().decodeInt(KEY_DRIVER_LICENSE_AUTH, 0);
    }

    public static String getDriverLicenseEndDate() {
        return mmkvInstance().decodeString(KEY_DRIVER_LICENSE_END_DATE, "");
    }

    /**
     * 格式化用户头像网址
     *
     * @param icon 原始头像网址
     * @return url
     */
    private static String formatUserHeadUrl(String icon) {
        // Null or empty input gives an empty photo rather than a bare prefix.
        if (DataUtils.isNullString(icon)) {
            return "";
        }
        // An address that already contains the fixed prefix is kept unchanged, so formatting twice
        // does no harm. A relative path such as avatar/a.png gets the prefix added in front.
        if (icon.contains("https://bucket.example/")) {
            return icon;
        } else {
            return "https://bucket.example/" + icon;
        }
    }

}

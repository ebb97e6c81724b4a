/*
 * Turns the registration drafts for the driver licence, business licence and operating permit into
 * request objects and sends them. Date fields go through normalizeCompactDate, which strips
 * separators and maps the long-term marker to "20991231". Optional text fields are set on a
 * request only when they are non-empty. The driver path checks its images first, then either
 * reuses an already encrypted number or encrypts the plain one through HomeUtils asynchronously,
 * and only then checks the session and starts the network call. The business-form helpers run
 * before submission: cleanupStaleBusinessCertFromLicense returns a cleaned copy, while
 * prepareBusinessFormFromLicense and validateBusinessFormForComplete fill the caller's draft in
 * place.
 */
package com.weltedor.driver_new_android.user.helper;

import android.content.Context;

import com.weltedor.driver_new_android.authentication.bean.upload_data.UploadDriverCertificationInfoDataBean;
import com.weltedor.driver_new_android.authentication.request.SubmitDriverBusinessAuthRequest;
import com.weltedor.driver_new_android.authentication.request.SubmitDriverLicenseAuthRequest;
import com.weltedor.driver_new_android.authentication.request.SubmitPersonalInfoRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.RegisterBusinessFormDraft;
import com.weltedor.driver_new_android.user.bean.RegisterDriverFormDraft;
import com.weltedor.driver_new_android.user.bean.RegisterLicenseFormDraft;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;

/**
 * 注册流程证件提交 Helper：集中处理各 Request 的构造与格式归一化。
 * <p>
 * 未填写的可选字段不调用对应 setter。
 * </p>
 */
public final class RegisterCertSubmitHelper {

    /**
     * Compared after trimming; normalizeCompactDate turns it into "20991231", the same value
     * cleanup uses as the default licence end date.
     */
    private static final String LONG_DATE = "长期";
    /**
     * A stored name equal to this makes getRealNameDisplayName return "" as if no name were set.
     */
    private static final String DEFAULT_REAL_NAME_PLACEHOLDER = "未实名用户";

    /**
     * Private constructor, since every member is static.
     */
    private RegisterCertSubmitHelper() {}

    // ─── 格式归一化（供外部调用） ───

    /**
     * 归一化为紧凑日期格式（去除 "-" 与 "/" 分隔符）：
     * - "长期" → "20991231"
     * - "2024-06-01" → "20240601"
     */
    public static String normalizeCompactDate(String raw) {
        // Null or empty input yields "", so callers can test the result with isNullString to
        // decide whether to set a date at all.
        if (DataUtils.isNullString(raw)) return "";
        // Only the marker check trims; other input keeps its whitespace, e.g. " 2024-06-01"
        // becomes " 20240601".
        if (LONG_DATE.equals(raw.trim())) return "20991231";
        // Separators are removed without any validation, so "2024/6/1" becomes "202461".
        return raw.replace("-", "").replace("/", "");
    }

    /**
     * 获取实名认证姓名；未实名时返回空串。
     */
    public static String getRealNameDisplayName() {
        String fullName = UserInfoData.getUserName(false);
        if (DataUtils.isNullString(fullName) || DEFAULT_REAL_NAME_PLACEHOLDER.equals(fullName)) {
            return "";
        }
        // Trimmed, so a padded stored name is returned without the surrounding spaces.
        return fullName.trim();
    }

    // ─── 经营许可表单准备 ───

    /**
     * 返回经营许可表单的副本，并清除其中与证照表单证号或日期相同的残留值。
     */
    public static RegisterBusinessFormDraft cleanupStaleBusinessCertFromLicense(
            RegisterLicenseFormDraft licF,
            RegisterBusinessFormDraft bizF) {
        // A null permit form yields a fresh empty draft instead of null, so callers can always use
        // the result.
        if (bizF == null) {
            return new RegisterBusinessFormDraft();
        }

        // Works on a copy so the caller's draft is left unchanged; only the fields copied by
        // copyBusinessForm carry over.
        RegisterBusinessFormDraft cleaned = copyBusinessForm(bizF);
        // With no licence form there is nothing to compare against, so the unmodified copy is
        // returned.
        if (licF == null) {
            return cleaned;
        }

        // Both sides are trimmed before comparing; an empty licence number clears nothing, because
        // it would otherwise match an empty permit number.
        String driverLicenseNum = trimToEmpty(licF.getDriverLicenseNum());
        if (!DataUtils.isNullString(driverLicenseNum)
                && driverLicenseNum.equals(trimToEmpty(cleaned.getBusinessCertificateNum()))) {
            cleaned.setBusinessCertificateNum("");
        }

        String licenseStartDate = normalizeCompactDate(licF.getDriverLicenseStartDate());
        String licenseEndDate = normalizeCompactDate(licF.getDriverLicenseEndDate());
        // A missing licence end date counts as long-term. Trace: licence end empty becomes
        // "20991231"; a permit end of "长期" also normalizes to "20991231", so it is cleared.
        if (DataUtils.isNullString(licenseEndDate)) {
            licenseEndDate = "20991231";
        }

        // Dates are compared in compact form, so a licence start of "2024-06-01" matches a permit
        // start of "20240601".
        if (!DataUtils.isNullString(licenseStartDate)
                && licenseStartDate.equals(normalizeCompactDate(cleaned.getBusinessCertificateStartDate()))) {
            cleaned.setBusinessCertificateStartDate("");
        }
        if (!DataUtils.isNullString(licenseEndDate)
                && licenseEndDate.equals(normalizeCompactDate(cleaned.getBusinessCertificateEndDate()))) {
            cleaned.setBusinessCertificateEndDate("");
        }
        // The approval date is checked against the licence start date, because the licence form
        // has no approval date of its own.
        if (!DataUtils.isNullString(licenseStartDate)
                && licenseStartDate.equals(normalizeCompactDate(cleaned.getBusinessCertificateApprovalDate()))) {
            cleaned.setBusinessCertificateApprovalDate("");
        }
        return cleaned;
    }

    /**
     * 用证照表单补全经营许可表单的名称、地址与经营范围。
     * 名称有 displayName 时直接覆盖；地址与经营范围仅在为空时补全。
     */
    public static void prepareBusinessFormFromLicense(RegisterLicenseFormDraft licF,
                                                      RegisterBusinessFormDraft bizF,
                                                      String displayName) {
        // If either form is null, nothing is changed.
        if (licF == null || bizF == null) return;
        // A non-empty displayName always overwrites the permit name, even one the user typed in.
        if (!DataUtils.isNullString(displayName)) {
            bizF.setBusinessCertificateName(displayName);
        } else if (DataUtils.isNullString(bizF.getBusinessCertificateName())) {
            // A null name is turned into "", and an empty one stays "".
            bizF.setBusinessCertificateName("");
        }
        // The address is filled only when the permit has none and the licence has one, so an
        // existing value is kept.
        if (DataUtils.isNullString(bizF.getBusinessCertificateAddress())
                && !DataUtils.isNullString(licF.getDriverLicenseAddress())) {
            bizF.setBusinessCertificateAddress(licF.getDriverLicenseAddress());
        }
        // The business scope follows the same fill-only-if-empty rule as the address.
        if (DataUtils.isNullString(bizF.getBusinessCertificateWide())
                && !DataUtils.isNullString(licF.getDriverLicenseWide())) {
            bizF.setBusinessCertificateWide(licF.getDriverLicenseWide());
        }
    }

    /**
     * 完整性校验：图片与关键字段均已填写时返回 true。
     */
    public static boolean validateBusinessFormForComplete(RegisterLicenseFormDraft licF,
                                                          RegisterBusinessFormDraft bizF,
                                                          String displayName) {
        if (licF == null || bizF == null) return false;
        // Both pictures are checked before preparation, so failing here leaves bizF untouched.
        if (DataUtils.isNullString(licF.getDriverLicensePic())) return false;
        if (DataUtils.isNullString(bizF.getBusinessCertificatePic())) return false;
        // This changes the caller's draft in place; the name check below therefore passes whenever
        // a non-empty displayName was given.
        prepareBusinessFormFromLicense(licF, bizF, displayName);
        // Only these fields are required; address, scope, issuing authority and approval date are
        // not checked.
        if (DataUtils.isNullString(licF.getDriverLicenseName())) return false;
        if (DataUtils.isNullString(bizF.getBusinessCertificateNum())) return false;
        if (DataUtils.isNullString(bizF.getBusinessCertificateName())) return false;
        if (DataUtils.isNullString(bizF.getBusinessCertificateStartDate())) return false;
        if (DataUtils.isNullString(bizF.getBusinessCertificateEndDate())) return false;
        return true;
    }

    // ─── 驾驶证提交 ───

    public static void submitDriverCert(
            Context context,
            RegisterDriverFormDraft driverDraft,
            OnResponseListener<Object> listener) {
        // Both sides must be non-empty here, yet buildDriverUploadBean still uses the front image
        // if the back URL becomes empty after its query is removed.
        if (driverDraft == null
                || DataUtils.isNullString(driverDraft.getJsPicUrl())
                || DataUtils.isNullString(driverDraft.getJsBackPicUrl())) {
            // Every early failure is reported through the listener with code -1 and a user
            // message, so the listener must not be null.
            listener.onFailure(-1, "请上传驾驶证正反面");
            return;
        }

        // A number that is already encrypted takes precedence and skips the encryption round trip.
        String encrytionNumber = trimToEmpty(driverDraft.getEncrytionDriverJiashizhengNumber());
        if (!DataUtils.isNullString(encrytionNumber)) {
            doSubmitDriverCert(context, driverDraft, encrytionNumber, listener);
            return;
        }

        // The plain number is used only when no encrypted one is stored.
        String plainNumber = trimToEmpty(driverDraft.getDriverJiashizhengNumber());
        if (DataUtils.isNullString(plainNumber)) {
            listener.onFailure(-1, "驾驶证证号缺失");
            return;
        }

        // Encryption is asynchronous, and submission continues in the callback; an empty result is
        // reported as a failure instead of being submitted.
        HomeUtils.encryptOrDecryptData(context, plainNumber, true, encryptedNumber -> {
            if (DataUtils.isNullString(encryptedNumber)) {
                listener.onFailure(-1, "驾驶证证号处理失败");
                return;
            }
            doSubmitDriverCert(context, driverDraft, encryptedNumber, listener);
        });
    }

    private static void doSubmitDriverCert(
            Context context,
            RegisterDriverFormDraft driverDraft,
            String encrytionNumber,
            OnResponseListener<Object> listener) {
        // The session check runs after encryption, right before the request is built, so the
        // asynchronous path is checked too.
        if (!UserInfoData.hasValidUserId()) {
            UserSessionGuard.handleInvalidUserInfo(context);
            listener.onFailure(-1, "用户信息异常，请重新登录");
            return;
        }
        UploadDriverCertificationInfoDataBean dataBean = buildDriverUploadBean(driverDraft, encrytionNumber);
        SubmitPersonalInfoRequest request = new SubmitPersonalInfoRequest(context, false, dataBean);
        // If the request rejects its own parameters, this is handled the same way as invalid user
        // info: the guard is called and the listener is told to log in again.
        if (!request.isParamsValid()) {
            UserSessionGuard.handleInvalidUserInfo(context);
            listener.onFailure(-1, "用户信息异常，请重新登录");
            return;
        }
        // The listener receives the network result directly; nothing here inspects it.
        NetUtils.getInstance().startRequest(request, listener);
    }

    private static UploadDriverCertificationInfoDataBean buildDriverUploadBean(
            RegisterDriverFormDraft driverDraft,
            String encrytionNumber) {
        UploadDriverCertificationInfoDataBean dataBean = new UploadDriverCertificationInfoDataBean();
        // Query strings are removed from every picture URL before upload.
        dataBean.setJsPicUrl(stripPicUrl(driverDraft.getJsPicUrl()));

        String backPicUrl = stripPicUrl(driverDraft.getJsBackPicUrl());
        // An electronic licence with no back image reuses the front URL as its back.
        if (DataUtils.isNullString(backPicUrl) && driverDraft.isElectronicDriverLicense()) {
            backPicUrl = stripPicUrl(driverDraft.getJsPicUrl());
        }
        dataBean.setJsBackPicUrl(backPicUrl);
        dataBean.setDriverCertificatePicUrl(stripPicUrl(driverDraft.getDriverCertificatePicUrl()));
        // Only the encrypted number is placed in the bean; the plain number is never sent.
        dataBean.setDriverJiaShiZhengNumber(encrytionNumber);
        dataBean.setDriverJiaShiZhengType(trimToEmpty(driverDraft.getDriverJiashizhengType()));
        dataBean.setDriverJiaShiZhengStartDate(trimToEmpty(driverDraft.getDriverJiashizhengStartdate()));
        dataBean.setDriverJiaShiZhengEndDate(trimToEmpty(driverDraft.getDriverJiashizhengEnddate()));
        dataBean.setDriverJiaShiZhengFileNumber(trimToEmpty(driverDraft.getDriverJiashizhengFileNumber()));
        // The issuing authority is reduced to Han characters before upload.
        dataBean.setJsFzjg(sanitizeJsFzjg(driverDraft.getJsFzjg()));
        dataBean.setQualificationNumber(trimToEmpty(driverDraft.getQualificationNumber()));
        dataBean.setDriverCertificateType(trimToEmpty(driverDraft.getDriverCertificateType()));
        dataBean.setDriverCertificateDate(trimToEmpty(driverDraft.getDriverCertificateDate()));
        dataBean.setDriverCertificateStartDate(trimToEmpty(driverDraft.getDriverCertificateStartdate()));
        dataBean.setDriverCertificateEndDate(trimToEmpty(driverDraft.getDriverCertificateEnddate()));
        dataBean.setQualificationLearnData(trimToEmpty(driverDraft.getQualificationLearnData()));
        dataBean.setQualificationLevelInfoR(trimToEmpty(driverDraft.getQualificationLevelInfor()));
        return dataBean;
    }

    // ─── 驾驶证提交辅助 ───

    /**
     * 去除图片 URL 中 "?" 及其后的查询参数。
     */
    private static String stripPicUrl(String url) {
        if (DataUtils.isNullString(url)) return "";
        // Cuts at the first '?': "a.jpg?x=1" becomes "a.jpg", and a URL with no '?' is returned
        // unchanged.
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    /**
     * 发证机关仅保留汉字字符。
     */
    private static String sanitizeJsFzjg(String raw) {
        if (DataUtils.isNullString(raw)) return "";
        // Keeps CJK Unified Ideographs, Extension A and Compatibility Ideographs and drops digits,
        // Latin letters, spaces and punctuation. For example, "北京A 1" becomes "北京".
        return raw.replaceAll("[^\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF]", "").trim();
    }

    // ─── 营业执照提交 ───

    public static void submitLicenseCert(
            Context context,
            RegisterLicenseFormDraft licenseDraft,
            OnResponseListener<Object> listener) {
        // Only the picture is required; each other field is optional and is passed on untrimmed
        // when present.
        if (licenseDraft == null || DataUtils.isNullString(licenseDraft.getDriverLicensePic())) {
            listener.onFailure(-1, "请上传营业执照");
            return;
        }
        SubmitDriverLicenseAuthRequest request = new SubmitDriverLicenseAuthRequest(context);
        request.setDriverLicensePic(licenseDraft.getDriverLicensePic());
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseNum())) {
            request.setDriverLicenseNum(licenseDraft.getDriverLicenseNum());
        }
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseType())) {
            request.setDriverLicenseType(licenseDraft.getDriverLicenseType());
        }
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseName())) {
            request.setDriverLicenseName(licenseDraft.getDriverLicenseName());
        }
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseAddress())) {
            request.setDriverLicenseAddress(licenseDraft.getDriverLicenseAddress());
        }
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseWide())) {
            request.setDriverLicenseWide(licenseDraft.getDriverLicenseWide());
        }
        if (!DataUtils.isNullString(licenseDraft.getDriverLicenseZuCheng())) {
            request.setDriverLicenseZuCheng(licenseDraft.getDriverLicenseZuCheng());
        }
        // Dates are sent in compact form, so an end date of "长期" is sent as "20991231".
        String sd = normalizeCompactDate(licenseDraft.getDriverLicenseStartDate());
        if (!DataUtils.isNullString(sd)) {
            request.setDriverLicenseStartDate(sd);
        }
        String ed = normalizeCompactDate(licenseDraft.getDriverLicenseEndDate());
        if (!DataUtils.isNullString(ed)) {
            request.setDriverLicenseEndDate(ed);
        }
        NetUtils.getInstance().startRequest(request, listener);
    }

    // ─── 经营许可提交 ───

    public static void submitBusinessCert(
            Context context,
            RegisterBusinessFormDraft bizDraft,
            OnResponseListener<Object> listener) {
        // Only the permit picture is required; the remaining fields follow the same
        // set-only-when-non-empty rule as the licence.
        if (bizDraft == null || DataUtils.isNullString(bizDraft.getBusinessCertificatePic())) {
            listener.onFailure(-1, "请上传经营许可证");
            return;
        }
        SubmitDriverBusinessAuthRequest request = new SubmitDriverBusinessAuthRequest(context);
        request.setBusinessCertificatePic(bizDraft.getBusinessCertificatePic());
        if (!DataUtils.isNullString(bizDraft.getBusinessCertificateNum())) {
            request.setBusinessCertificateNum(bizDraft.getBusinessCertificateNum());
        }
        if (!DataUtils.isNullString(bizDraft.getBusinessCertificateName())) {
            request.setBusinessCertificateName(bizDraft.getBusinessCertificateName());
        }
        if (!DataUtils.isNullString(bizDraft.getBusinessCertificateAddress())) {
            request.setBusinessCertificateAddress(bizDraft.getBusinessCertificateAddress());
        }
        if (!DataUtils.isNullString(bizDraft.getBusinessCertificateWide())) {
            request.setBusinessCertificateWide(bizDraft.getBusinessCertificateWide());
        }
        if (!DataUtils.isNullString(bizDraft.getBusinessCertificateIssuing())) {
            request.setBusinessCertificateIssuing(bizDraft.getBusinessCertificateIssuing());
        }
        // The approval, start and end dates are each normalized and sent only when the result is
        // non-empty.
        String ad = normalizeCompactDate(bizDraft.getBusinessCertificateApprovalDate());
        if (!DataUtils.isNullString(ad)) {
            request.setBusinessCertificateApprovalDate(ad);
        }
        String sd = normalizeCompactDate(bizDraft.getBusinessCertificateStartDate());
        if (!DataUtils.isNullString(sd)) {
            request.setBusinessCertificateStartDate(sd);
        }
        String ed = normalizeCompactDate(bizDraft.getBusinessCertificateEndDate());
        if (!DataUtils.isNullString(ed)) {
            request.setBusinessCertificateEndDate(ed);
        }
        NetUtils.getInstance().startRequest(request, listener);
    }

    // ─── 子流程跳过判断 ───

    public static boolean needSubmitDriver() {
        // Returns true unless the stored driver certification status equals 2.
        return UserInfoData.getDriverCertificationAuth() != 2;
    }

    /**
     * Always returns false, so callers that gate on it skip the licence step.
     */
    public static boolean needSubmitLicense() {
        return false;
    }

    /**
     * Always returns false, so the permit step is skipped in the same way.
     */
    public static boolean needSubmitBusiness() {
        return false;
    }

    /**
     * Copies nine fields one by one; the String values are shared between source and copy.
     */
    private static RegisterBusinessFormDraft copyBusinessForm(RegisterBusinessFormDraft source) {
        RegisterBusinessFormDraft copy = new RegisterBusinessFormDraft();
        copy.setBusinessCertificatePic(source.getBusinessCertificatePic());
        copy.setBusinessCertificateNum(source.getBusinessCertificateNum());
        copy.setBusinessCertificateName(source.getBusinessCertificateName());
        copy.setBusinessCertificateAddress(source.getBusinessCertificateAddress());
        copy.setBusinessCertificateIssuing(source.getBusinessCertificateIssuing());
        copy.setBusinessCertificateStartDate(source.getBusinessCertificateStartDate());
        copy.setBusinessCertificateEndDate(source.getBusinessCertificateEndDate());
        copy.setBusinessCertificateApprovalDate(source.getBusinessCertificateApprovalDate());
        copy.setBusinessCertificateWide(source.getBusinessCertificateWide());
        return copy;
    }

    /**
     * Null-safe trim: null becomes "", and anything else is trimmed.
     */
    private static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}

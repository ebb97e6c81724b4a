/*
 * Builds the OSS object keys, meaning the paths inside the bucket, for each kind of file the app
 * uploads, and holds the public base URL and an image-processing query used with them. Each create
 * method joins three parts: the environment root from getImageFirstPath, a fixed folder, and a
 * file name. Most names come from FileUtils.generateRandomFileNames, given an extension, an
 * identifying part such as a phone or order number, and a type tag. The two prove-path methods
 * instead take a file name the caller has already made and use it as it is. The returned key is
 * what OSSUtils.uploadFile takes as objectPath.
 */
package com.weltedor.tools.oss;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;

/**
 * @description: OSS 上传路径配置
 */
public class OSSUrlConfig {

    /**
     * Evaluated once when the class is initialized, so its three random characters stay fixed
     * while the class is loaded. The methods below that need a random name part build a new
     * "android" plus getRandomString(3) on every call instead.
     */
    public static final String COMMON_FILE_PREFIX = "android" + DataUtils.getRandomString(3);

    /**
     * Putting this base in front of an object key gives a file's full address. OSSUtils writes it
     * before objectPath in its log lines, but its upload success callback returns only the key, so
     * callers join the two themselves.
     */
    public final static String PREFIX_URL = "https://files.sample.example/";
    // 添加水印
    public final static String WATERMARK_PARAMETER = "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";
    // 委托书、证明等格式的附件
    public static final String PROXY_PROVE_SUFFIX = "_zmcl";

    /**
     * 图片存放根路径
     *
     * @param buildConfigValue 环境
     * @return 根路径
     */
    public static String getImageFirstPath(String buildConfigValue) {
        // Only the exact string "release" gives an empty root; any other value, including null or
        // a different case, gives "test/". For example "debug" turns every key into
        // "test/user/ID/...", "test/car/..." and so on, while "release" makes keys start directly
        // at the folder.
        return "release".equals(buildConfigValue) ? "" : "test/";
    }

    /**
     * 获取身份证照片上传路径
     *
     * @return 路径地址
     */
    public static String createUploadIdCardPath(String buildConfigValue, String userPhone, int isBackIdCard) {
        // A positive isBackIdCard selects the "_sfzf_android" tag, while zero or any negative
        // value selects "_sfzz_android". For example 1 picks the first tag and 0 picks the second.
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        isBackIdCard > 0
                                ? "_sfzf_android"
                                : "_sfzz_android");
        // Example: with buildConfigValue "release" the result is "user/ID/" followed by the
        // generated name, with no leading slash. Any other environment puts "test/" in front of
        // it.
        return getImageFirstPath(buildConfigValue) + "user/ID/" + ossFileName;
    }

    /**
     * 获取司机认证页面证件上传地址
     *
     * @param buildConfigValue 环境
     * @return 路径
     */
    public static String createDriverUploadCertificationPath(String buildConfigValue, String userPhone) {
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        "_jsz_android");
        // Shares the "user/driverCertification/" folder with createDriverUploadCertificatePath.
        // Only the "_jsz_android" tag given to the name generator tells these two kinds of file
        // apart.
        return getImageFirstPath(buildConfigValue) + "user/driverCertification/" + ossFileName;
    }

    /**
     * 获取司机资格证上传地址
     *
     * @param buildConfigValue 环境
     * @return 路径
     */
    public static String createDriverUploadCertificatePath(String buildConfigValue, String userPhone) {
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        "_cyzgz_android");
        // Writes to the same folder as createDriverUploadCertificationPath; the "_cyzgz_android"
        // tag is the only difference.
        return getImageFirstPath(buildConfigValue) + "user/driverCertification/" + ossFileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（行驶证正面）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadDrivingLicensePath(String buildConfigValue, String userPhone) {
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        "_xszz_android");
        // The vehicle licence methods and the trailer methods down to
        // createUploadTrailerOperatingLicensePath all write into the same "car/" folder. They
        // differ only in the tag they pass to the name generator.
        return getImageFirstPath(buildConfigValue) + "car/" + ossFileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（行驶证反面）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadDrivingLicenseSidePagePath(String buildConfigValue, String userPhone) {
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        "_xszf_android");
        return getImageFirstPath(buildConfigValue) + "car/" + ossFileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（营运证）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadOperatingLicensePath(String buildConfigValue, String userPhone) {
        String ossFileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        userPhone,
                        "_yyz_android");
        return getImageFirstPath(buildConfigValue) + "car/" + ossFileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（挂行驶证正面）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadTrailerDrivingLicensePath(String buildConfigValue, String phone) {
        // Same shape as the vehicle licence methods above, with the phone as the identifying part;
        // the tag alone separates the trailer files from the vehicle ones.
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_gxszz_android");
        return getImageFirstPath(buildConfigValue) + "car/" + fileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（挂行驶证反面）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadTrailerDrivingLicenseSidePagePath(String buildConfigValue, String phone) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_gxszf_android");
        return getImageFirstPath(buildConfigValue) + "car/" + fileName;
    }

    /**
     * 获取车辆证件照片上传路径（car）（挂营运证）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadTrailerOperatingLicensePath(String buildConfigValue, String phone) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_gyyz_android");
        return getImageFirstPath(buildConfigValue) + "car/" + fileName;
    }

    /**
     * 获取车辆证件照片上传路径（personcar）
     *
     * @param buildConfigValue 环境
     * @return 路径地址
     */
    public static String createUploadPersonCarPicPath(String buildConfigValue, String phone) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_rchy_android");
        // Goes under "personcar/" instead of "car/", which keeps these pictures out of the folder
        // that holds the licence scans.
        return getImageFirstPath(buildConfigValue) + "personcar/" + fileName;
    }

    /**
     * 货主创建货源图片上传路径
     *
     * @param buildConfigValue 环境
     * @return 路径
     */
    public static String createShipperGoodsPicPath(String buildConfigValue) {
        // No user identifier is passed here. The name part is "android" plus three random
        // characters drawn fresh on each call, so repeated calls give the name generator varying
        // input.
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        "android" + DataUtils.getRandomString(3),
                        "_hwpic");
        return getImageFirstPath(buildConfigValue) + "shipperGoods/" + fileName;
    }

    /**
     * 上传回单 凭证
     *
     * @param buildConfigValue 环境
     */
    public static String createReceiptPicPath(String buildConfigValue, String phone) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_bd_android");
        // Receipt pictures go under "order/bangdan/", next to the recordings that
        // createSupplementaryMaterialsPath puts in "order/supplementaryMaterials/".
        return getImageFirstPath(buildConfigValue) + "order/bangdan/" + fileName;
    }

    /**
     * 评价订单 图片
     *
     * @param buildConfigValue 环境
     */
    public static String createEvaluatePicPath(String buildConfigValue, String phone) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        phone,
                        "_pjpic_android");
        // Evaluation pictures get their own top-level "comment/" folder, keyed by the phone passed
        // in.
        return getImageFirstPath(buildConfigValue) + "comment/" + fileName;
    }


    /**
     * 佣金发票，运输发票
     *
     * @param buildConfigValue 环境
     */
    public static String createCommissionInvoicePicPath(String buildConfigValue) {
        // Like the goods picture path, the name part is a fresh "android" plus three random
        // characters. The file lands in "ticket/", the parent folder of the "ticket/carrier/"
        // folder that createCarrierTicketPicPath uses.
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        "android" + DataUtils.getRandomString(3),
                        "_yjticket");
        return getImageFirstPath(buildConfigValue) + "ticket/" + fileName;
    }

    /**
     * 车队头像
     *
     * @param buildConfigValue 环境
     */
    public static String createFleetHeadPicPath(String buildConfigValue) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        "android" + DataUtils.getRandomString(3),
                        "_cdpic");
        // Fleet avatars and user avatars both use a random name part, but they are kept in
        // separate folders: "fleetHeadPic/" here and "userHeadPic/" in the next method.
        return getImageFirstPath(buildConfigValue) + "fleetHeadPic/" + fileName;
    }

    /**
     * 用户头像
     *
     * @param buildConfigValue 环境
     */
    public static String createUserHeadPicPath(String buildConfigValue) {
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        "android" + DataUtils.getRandomString(3),
                        "_txpic");
        return getImageFirstPath(buildConfigValue) + "userHeadPic/" + fileName;
    }

    /**
     * 用户刷脸
     *
     * @param buildConfigValue 环境
     */
    public static String createUserFacePicPath(String buildConfigValue, String faceCertifyId) {
        // Joins the face certification id and three random characters with "_". For example id
        // "abc" gives "abc_" followed by three random characters, so uploads for the same
        // certification still vary in their name input.
        String fileName =
                FileUtils.generateRandomFileNames(
                        ".jpg",
                        faceCertifyId + "_" + DataUtils.getRandomString(3),
                        "_rlpic_android");
        return getImageFirstPath(buildConfigValue) + "facePic/" + fileName;
    }


    /**
     * 代办委托证明、道路运输证明，不需要添加图片后缀
     *
     * @param buildConfigValue 环境
     */
    public static String createProxyProvePath(String buildConfigValue, String filename) {
        // No name is generated and no extension is added here; filename is appended exactly as
        // given. The caller must therefore supply a unique name that already carries its
        // extension, and a filename starting with "/" would leave "//" in the key.
        return getImageFirstPath(buildConfigValue) + "proxyProve/" + filename;
    }

    /**
     * 道路运输经营许可证（经营资质上传）
     *
     * @param buildConfigValue 环境
     */
    public static String createUploadDriverLicensePath(String buildConfigValue, String userPhone) {
        // This method and the next split the business qualification scans between
        // "user/driverLicense/" and "user/businessCertificate/", both keyed by the user's phone.
        String fileName = FileUtils.generateRandomFileNames(".jpg", userPhone, "_jyxkz_android");
        return getImageFirstPath(buildConfigValue) + "user/driverLicense/" + fileName;
    }

    /**
     * 营业执照（经营资质上传）
     *
     * @param buildConfigValue 环境
     */
    public static String createUploadBusinessCertificatePath(String buildConfigValue, String userPhone) {
        String fileName = FileUtils.generateRandomFileNames(".jpg", userPhone, "_yyzz_android");
        return getImageFirstPath(buildConfigValue) + "user/businessCertificate/" + fileName;
    }

    /**
     * 车辆租赁协议图片
     *
     * @param buildConfigValue 环境
     */
    public static String createUploadLeaseAgreementPicPath(String buildConfigValue, String userPhone) {
        String fileName = FileUtils.generateRandomFileNames(".jpg", userPhone, "_zlxy_android");
        return getImageFirstPath(buildConfigValue) + "car/leaseAgreement/" + fileName;
    }

    /**
     * 异常运单补充材料（录音）
     *
     * @param buildConfigValue 环境
     */
    public static String createSupplementaryMaterialsPath(String buildConfigValue, String orderNum) {
        // This is the only generator here that uses the ".mp3" extension and an order number
        // instead of a phone, because the path is meant for a recording attached to an order.
        String fileName = FileUtils.generateRandomFileNames(".mp3", orderNum, "_bccl_android");
        return getImageFirstPath(buildConfigValue) + "order/supplementaryMaterials/" + fileName;
    }

    /**
     * 承运商开票图片
     *
     * @param buildConfigValue 环境
     */
    public static String createCarrierTicketPicPath(String buildConfigValue) {
        // Uses a random "android" name part like the commission invoice path, but writes into the
        // "ticket/carrier/" subfolder.
        String fileName = FileUtils.generateRandomFileNames(".jpg", "android" + DataUtils.getRandomString(3), "_cyticket");
        return getImageFirstPath(buildConfigValue) + "ticket/carrier/" + fileName;
    }

    /**
     * 承运商车辆证明材料，文件名由选择文件时生成（已带扩展名）
     *
     * @param buildConfigValue 环境
     */
    public static String createCarrierCarProvePath(String buildConfigValue, String filename) {
        // As in createProxyProvePath, filename is used unchanged, so it must already be unique and
        // must include its extension.
        return getImageFirstPath(buildConfigValue) + "carrierCarProve/" + filename;
    }

    /**
     * 意见反馈图片
     *
     * @param buildConfigValue 环境
     */
    public static String createSuggestPicPath(String buildConfigValue) {
        // Suggestion pictures carry no user identifier, only the random "android" name part drawn
        // on this call.
        String fileName = FileUtils.generateRandomFileNames(".jpg", "android" + DataUtils.getRandomString(3), "_jypic");
        return getImageFirstPath(buildConfigValue) + "suggest/" + fileName;
    }
}

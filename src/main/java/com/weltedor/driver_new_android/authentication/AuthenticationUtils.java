/*
 * Static helpers shared by the identity, driver and vehicle certification screens; they hold no
 * state. A screen first shows a privacy tip (showPrivacyTips), then a shooting-tip dialog or plain
 * gallery that returns one compressed image path. It then uploads that file to object storage
 * under a path chosen by the MODE_ constant (uploadImage) and/or sends it to OCR. Each OCR call
 * first fetches a fresh access token through getOcrToken, then posts a ReadOcrRequest and parses
 * the result JSON into a words bean. The rest are form aids: option and date dialogs, character
 * filters, the province/city/area picker lists and scrolling to a field.
 */
package com.weltedor.driver_new_android.authentication;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.ReadDriverCerResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDriverLicenseResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDeputyDriverLicenseBean;
import com.weltedor.driver_new_android.authentication.callback.ConfirmPrivacyCallBack;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.ReadOcrRequest;
import com.weltedor.driver_new_android.request.GetOcrTokenRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.bean.GetOcrTokenDataBean;
import com.weltedor.tools.bean.ReadIdCardResultDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.UploadCertificationTipsDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.permission.PermissionType;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 认证工具类
 */
public class AuthenticationUtils {
    /**
     * 身份认证
     */
    public static final int MODE_CERTIFICATION_FRONT = 1000001;
    /**
     * The MODE_ values choose the tip picture and texts in showUploadTipsDialog. Only FRONT, BACK,
     * DRIVER_CERTIFICATION and DRIVER_CERTIFICATE also map to a storage path in uploadImage.
     */
    public static final int MODE_CERTIFICATION_BACK = 1000002;
    /**
     * 档案认证
     */
    public static final int MODE_DRIVER_CERTIFICATION = 1000003;
    public static final int MODE_DRIVER_CERTIFICATE = 1000004;//从业资格证
    /**
     * 车辆档案
     */
    public static final int MODE_DRIVING_LICENSE = 1000005;//行驶证主页
    public static final int MODE_DRIVING_LICENSE_SIDE_PAGE = 1000006;//行驶证副页
    public static final int MODE_OPERATING_LICENSE = 1000007;//车辆道路运输许可证

    public static final int MODE_TRAILER_DRIVING_LICENSE = 1000008;//挂车行驶证主页
    public static final int MODE_TRAILER_DRIVING_LICENSE_SIDE_PAGE = 1000009;//挂车行驶证副页
    public static final int MODE_TRAILER_OPERATING_LICENSE = 1000010;//挂车道路运输许可证

    /**
     * 显示温馨提示dialog
     *
     * @param activity    base页面
     * @param tipsType    温馨提示类型
     * @param callBack    回调
     */
    public static void showPrivacyTips(BaseActivity activity, int tipsType, ConfirmPrivacyCallBack callBack) {
        // The dialog cannot be dismissed by back or an outside touch, so the user must press a
        // button. Cancel leaves the page through activity.onBackPressed; confirm calls the
        // callback only when one is given.
        CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setCancelable(false)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        if (callBack != null) {
                            callBack.confirmPrivacy();
                        }
                    }

                    @Override
                    public void onCancel() {
                        activity.onBackPressed();
                    }
                });
        // tipsType 0 to 4 each pick one text; any other value, negative ones included, gets the
        // combined personal-and-vehicle text.
        switch (tipsType) {
            case 0:
                builder.setContent(R.string.str_start_certification_tips);
                break;
            case 1:
                builder.setContent(R.string.str_start_driver_certification_tips);
                break;
            case 2:
                //车辆认证
                builder.setContent(R.string.str_vehicle_certification_tips_one);
                break;
            case 3:
                builder.setContent(R.string.str_vehicle_certification_tips_two);
                break;
            case 4:
                builder.setContent(R.string.str_vehicle_certification_tips_three);
                break;
            default:
                //个人认证资料&车辆信息认证
                builder.setContent(R.string.str_start_upload_person_car_pic_tips);
                break;
        }
        builder.show();
    }

    /**
     * 上传图片前的准备
     *
     * @param activity 页面
     * @param bar      沉浸式
     * @param mode     当前模式
     * @param listener 拍照上传监听
     */
    public static void showUploadTipsDialog(FragmentActivity activity, ImmersionBar bar, int mode, OnResultCallbackListener<LocalMedia> listener) {
        // Branches differ only in tip picture, title and description. Every branch requests
        // permission with PermissionType.UPLOAD_FILE, then opens a single-select image picker with
        // camera allowed, compression on and GIFs excluded. The result goes to the same listener,
        // so a picker change must be repeated in all ten branches.
        UploadCertificationTipsDialog.Builder builder = new UploadCertificationTipsDialog.Builder(activity, bar);
        // Any mode not listed below, including an unknown value, falls into the default branch and
        // shows the trailer road-transport-permit tips.
        switch (mode) {
            //身份证正面
            case AuthenticationUtils.MODE_CERTIFICATION_FRONT:
                builder.setTipsPic(R.mipmap.ic_id_card_front_tips_tag)
                        .setTipsTitle(R.string.str_upload_id_card_front_tips_title)
                        .setTipsDesc(R.string.str_upload_id_card_front_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            //相册按钮
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //身份证反面
            case AuthenticationUtils.MODE_CERTIFICATION_BACK:
                builder.setTipsPic(R.mipmap.ic_id_card_back_tips_tag)
                        .setTipsTitle(R.string.str_upload_id_card_back_tips_title)
                        .setTipsDesc(R.string.str_upload_id_card_back_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //上传驾驶认证
            case AuthenticationUtils.MODE_DRIVER_CERTIFICATION:
                builder.setTipsPic(R.mipmap.ic_driver_certification_tips_tag)
                        .setTipsTitle(R.string.str_upload_driver_certification_tips_title)
                        .setTipsDesc(R.string.str_upload_driver_certification_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            //相册按钮
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //上传从业认证
            case AuthenticationUtils.MODE_DRIVER_CERTIFICATE:
                // Uses its own picture and title but the same description string as the
                // driving-licence branch above.
                builder.setTipsPic(R.mipmap.ic_driver_certificate_tips_tag)
                        .setTipsTitle(R.string.str_upload_driver_certificate_tips_title)
                        .setTipsDesc(R.string.str_upload_driver_certification_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            //相册按钮
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //行驶证正面(主车)
            case AuthenticationUtils.MODE_DRIVING_LICENSE:
                builder.setTipsPic(R.mipmap.ic_driving_license_tips_tag)
                        .setTipsTitle(R.string.str_upload_driving_license_tips_title)
                        .setTipsDesc(R.string.str_upload_driving_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //行驶证副页(主车)
            case AuthenticationUtils.MODE_DRIVING_LICENSE_SIDE_PAGE:
                // The side page has its own picture and title but reuses the front page's
                // description.
                builder.setTipsPic(R.mipmap.ic_driving_license_side_page_tips_tag)
                        .setTipsTitle(R.string.str_upload_driving_license_side_page_tips_title)
                        .setTipsDesc(R.string.str_upload_driving_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //道路运输许可证(主车)
            case AuthenticationUtils.MODE_OPERATING_LICENSE:
                builder.setTipsPic(R.mipmap.ic_operating_license_tips_tag)
                        .setTipsTitle(R.string.str_upload_operating_license_tips_title)
                        .setTipsDesc(R.string.str_upload_operating_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //行驶证正面(副车)
            case AuthenticationUtils.MODE_TRAILER_DRIVING_LICENSE:
                // The trailer branches reuse the main vehicle's pictures and descriptions; only
                // their titles differ.
                builder.setTipsPic(R.mipmap.ic_driving_license_tips_tag)
                        .setTipsTitle(R.string.str_upload_trailer_driving_license_tips_title)
                        .setTipsDesc(R.string.str_upload_driving_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            //行驶证副页(副车)
            case AuthenticationUtils.MODE_TRAILER_DRIVING_LICENSE_SIDE_PAGE:
                builder.setTipsPic(R.mipmap.ic_driving_license_side_page_tips_tag)
                        .setTipsTitle(R.string.str_upload_trailer_driving_license_side_page_tips_title)
                        .setTipsDesc(R.string.str_upload_driving_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
            // Also covers MODE_TRAILER_OPERATING_LICENSE itself, with the same picture and
            // description as the main vehicle's permit.
            default://道路运输许可证(副车)
                builder.setTipsPic(R.mipmap.ic_operating_license_tips_tag)
                        .setTipsTitle(R.string.str_upload_trailer_operating_license_tips_title)
                        .setTipsDesc(R.string.str_upload_operating_license_tips_desc)
                        .setOnStartUploadPicListener(() -> {
                            PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> {
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isPreviewImage(true)
                                        .isCamera(true)
                                        .isCompress(true)
                                        .isGif(false)
                                        .forResult(listener);
                            });
                        });
                break;
        }
        // Only the dialog is shown here. The picker opens later, when the user starts the upload
        // inside it and the UPLOAD_FILE permission request succeeds.
        builder.show();
    }

    /**
     * 选择图片来源：true 拍照（先看拍摄提示），false 从相册选择
     */
    public interface OnPicOptionSelectedListener {
        void onSelected(boolean isTakePhoto);
    }

    /**
     * 选好的图片（压缩后的本地路径）
     */
    public interface OnPicPathListener {
        void onPath(String path);
    }

    /**
     * 上传证件图片前选择来源；已有图片时为重新上传
     */
    public static void showPicOptionsDialog(BaseActivity activity, String currentPicUrl, OnPicOptionSelectedListener listener) {
        // Option id 1 means take a photo and 0 means choose from the album; the listener gets true
        // only for id 1.
        List<DefaultOptionDataBean> options = new ArrayList<>();
        options.add(new DefaultOptionDataBean(1, "拍照上传"));
        options.add(new DefaultOptionDataBean(0, "从相册选择"));
        // A null or empty currentPicUrl gives the title 上传图片; an existing URL turns it into
        // 重新上传图片.
        new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                .setTitle(DataUtils.isNullString(currentPicUrl) ? "上传图片" : "重新上传图片")
                .setCancelText(R.string.str_cancel_text)
                .setListData(options)
                .setOnItemSelectedClickListener((position, data) -> listener.onSelected(data.getInfoId() == 1))
                .show();
    }

    /**
     * 拍摄提示后拍照/选图，回调第一张图的压缩路径
     */
    public static void showUploadTipsDialog(FragmentActivity activity, ImmersionBar bar, int mode, OnPicPathListener listener) {
        // Wraps the path listener, so the caller gets only the first picked image's compressed
        // path and hears nothing on cancel.
        showUploadTipsDialog(activity, bar, mode, toResultListener(listener));
    }

    /**
     * 直接打开相册选一张图
     */
    public static void showPictureSelectorPage(FragmentActivity activity, OnPicPathListener listener) {
        // The same single-image picker as in the tip dialog, except isCamera(false) hides the
        // camera tile, so only existing album images can be chosen.
        PermissionUtils.requestPermission(activity, PermissionType.UPLOAD_FILE, () -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isCompress(true)
                .isGif(false)
                .forResult(toResultListener(listener)));
    }

    private static OnResultCallbackListener<LocalMedia> toResultListener(OnPicPathListener listener) {
        // A null or empty result and a cancel both leave the path listener uncalled, so the caller
        // cannot tell them apart.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    // getCompressPath depends on isCompress(true), which every picker in this
                    // class sets.
                    listener.onPath(result.get(0).getCompressPath());
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 只允许输入汉字
     */
    public static InputFilter createChineseInputFilter() {
        // An InputFilter returns null to keep the typed text as is, or a replacement for
        // source[start, end). For example, pasting "ab中文1" is replaced by "中文", while pure Chinese
        // input returns null so its spans stay untouched.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (isChineseChar(source.charAt(i))) {
                    kept.append(source.charAt(i));
                }
            }
            // If nothing was dropped, null is returned instead of an equal string, so the
            // framework keeps the original text and its styling.
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /**
     * 是否全为汉字（空串不是）
     */
    public static boolean isPureChineseText(String text) {
        // Null or empty text counts as not Chinese, so a blank field fails the check.
        if (DataUtils.isNullString(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isChineseChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 只允许输入汉字、字母和数字
     */
    public static InputFilter createHanZiZiMuAndNumInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Only ASCII letters and digits pass besides Chinese characters; spaces,
                // punctuation and full-width letters or digits are dropped. For example, "京A 12-3"
                // becomes "京A123".
                if (isChineseChar(c) || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /**
     * 证件日期选择器
     *
     * @param dateRange 0 失效日期（今天起往后）；1 初次领证/核定日期、2 有效期起始（到今天为止）
     * @param showType  TimePickerViewBuilder 的显示样式
     */
    public static TimePickerView createTimeSelectDialog(Context context, String title, int dateRange, int showType,
                                                        TimePickerView.OnTimeSelectListener listener) {
        // Both ends start at the current moment; only one of them is then moved.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // A dateRange of 0 allows today up to 50 years ahead. Any other value, not only 1 or 2,
        // allows 50 years back up to today.
        if (dateRange == 0) {
            endDate.add(Calendar.YEAR, 50);
        } else {
            startDate.add(Calendar.YEAR, -50);
        }
        return new TimePickerViewBuilder(context, showType, listener)
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .build();
    }

    private static boolean isChineseChar(char c) {
        // Accepts code points U+4E00 through U+9FA5 only. Chinese punctuation such as 。 and
        // full-width forms fall outside this range.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /**
     * 把省市区数据整理成三级选择器的列表，并找出地区编码所在的位置
     *
     * @return [省下标, 市下标, 区下标, 是否找到(1/0)]
     */
    public static int[] processLocationData(List<CityListBean.DataBean> provinceList, List<PcaDataBean> pcaList,
                                            List<List<PcaDataBean>> cityDataList, List<List<List<PcaDataBean>>> areaDataList,
                                            String areaCode) {
        // Slots 0 to 2 hold the province, city and area index; slot 3 is 1 when areaCode was
        // found. When it is not found, the whole array stays zero, so callers see index 0,0,0 with
        // flag 0.
        int[] result = new int[4];
        for (int i = 0; i < provinceList.size(); i++) {
            CityListBean.DataBean province = provinceList.get(i);
            // The three output lists are appended to in step with provinceList. They must start
            // empty, or pcaList[i], cityDataList[i][j] and areaDataList[i][j][k] will not line up
            // with the source indexes.
            pcaList.add(new PcaDataBean(province.getProvinceName()));
            List<PcaDataBean> cities = new ArrayList<>();
            List<List<PcaDataBean>> cityAreas = new ArrayList<>();
            List<CityListBean.DataBean.CitysBean> cityList = province.getCitys();
            for (int j = 0; j < cityList.size(); j++) {
                CityListBean.DataBean.CitysBean city = cityList.get(j);
                cities.add(new PcaDataBean(city.getCityName()));
                List<PcaDataBean> areas = new ArrayList<>();
                List<CityListBean.DataBean.CitysBean.RegionsBean> regionList = city.getRegions();
                for (int k = 0; k < regionList.size(); k++) {
                    CityListBean.DataBean.CitysBean.RegionsBean region = regionList.get(k);
                    areas.add(new PcaDataBean(region.getRegionName()));
                    // Only the first region whose code equals areaCode is recorded, because slot 3
                    // guards later matches. A null or empty areaCode never matches.
                    if (result[3] == 0 && !DataUtils.isNullString(areaCode) && areaCode.equals(region.getRegionCodeId())) {
                        result[0] = i;
                        result[1] = j;
                        result[2] = k;
                        result[3] = 1;
                    }
                }
                // A city with no regions gets one area named after the city plus 全域, so the third
                // picker column is never empty for it.
                if (areas.isEmpty()) {
                    areas.add(new PcaDataBean(city.getCityName() + "全域"));
                }
                cityAreas.add(areas);
            }
            // A province with no cities gets one blank city holding one blank area, so its city
            // and area lists still have one entry at the same index.
            if (cities.isEmpty()) {
                cities.add(new PcaDataBean());
                List<PcaDataBean> emptyAreas = new ArrayList<>();
                emptyAreas.add(new PcaDataBean());
                cityAreas.add(emptyAreas);
            }
            cityDataList.add(cities);
            areaDataList.add(cityAreas);
        }
        return result;
    }

    /**
     * 上传本人认证的相关图片
     *
     * @param mContext 用于请求token
     * @param mode     当前模式
     * @param filePath 文件路径 本地
     * @param userId   用户id
     * @param callBack 上传结果回调
     */
    public static void uploadImage(Context mContext, int mode, String filePath, String userId, StatusCallBack<String> callBack) {
        // The storage object path depends on the mode; it stays empty for modes that have no
        // upload target.
        String ossPath;
        switch (mode) {
            case AuthenticationUtils.MODE_CERTIFICATION_FRONT:
                //身份证正面
                ossPath = OSSUrlConfig.createUploadIdCardPath("release", userId, 0);
                break;
            case AuthenticationUtils.MODE_CERTIFICATION_BACK:
                //身份证背面
                ossPath = OSSUrlConfig.createUploadIdCardPath("release", userId, 1);
                break;
            case AuthenticationUtils.MODE_DRIVER_CERTIFICATION:
                //驾驶证
                ossPath = OSSUrlConfig.createDriverUploadCertificationPath("release", userId);
                break;
            case AuthenticationUtils.MODE_DRIVER_CERTIFICATE:
                //从业资格证
                ossPath = OSSUrlConfig.createDriverUploadCertificatePath("release", userId);
                break;
            default:
                // The vehicle modes and any other value end up here. The empty path makes the
                // method report the generic failure below without uploading anything.
                ossPath = "";
                break;
        }
        if (DataUtils.isNullString(ossPath)) {
            if (callBack != null) {
                callBack.error("图片上传失败，请稍候再试");
            }
            return;
        }
        // A GetOssTokenRequest is handed to OSSUtils to obtain upload credentials. On success, the
        // URL it reports is passed straight to the caller.
        OSSUtils.uploadFile(new GetOssTokenRequest(mContext), ossPath, filePath, new OSSStatusCallBack() {
            @Override
            public void success(String url) {
                if (callBack != null) {
                    callBack.success(url);
                }
            }

            @Override
            public void error(String error) {
                // An empty error message from the upload is replaced with the generic failure
                // text, so the caller always has something to show.
                if (DataUtils.isNullString(error)) {
                    error = "图片上传失败，请稍候再试";
                }
                if (callBack != null) {
                    callBack.error(error);
                }
            }
        });
    }

    /**
     * @param mContext 上下文对象
     * @param mode     调用百度OCR模式
     * @param filePath 文件路径
     * @param callBack 根据请求模式返回不同model
     */
    public static void startReadIdCardInfo(Context mContext, int mode, String filePath, StatusCallBack<ReadIdCardResultDataBean.WordsResultBean> callBack) {
        // The whole file is read and Base64-encoded on the calling thread before the token request
        // starts, and the image is sent as this encoded content.
        String base64 = FileUtils.file2Base64(filePath);
        final int finalType;
        // mode is used as the OCR type and clamped to 1..2: for example, 0 becomes 1, 5 becomes 2,
        // and 1 or 2 stay as they are. Only type 1 goes through the ID-number checks below.
        if (mode > 2) {
            finalType = 2;
        } else if (mode < 1) {
            finalType = 1;
        } else {
            finalType = mode;
        }
        getOcrToken(mContext, new StatusCallBack<String>() {
            @Override
            public void success(String accessToken) {
                ReadOcrRequest readOcrRequest = new ReadOcrRequest(mContext, finalType)
                        .setAccessToken(accessToken)
                        .setImage(false, base64);
                NetUtils.getInstance().startRequest(readOcrRequest, new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            ReadIdCardResultDataBean bean = GsonUtils.format(result, ReadIdCardResultDataBean.class);
                            // A result with zero recognised words, or an image status of unknown,
                            // is reported as a recognition failure.
                            if (bean.getWordsResultNum() == 0 || "unknown".equals(bean.getImageStatus())) {
                                if (callBack != null) {
                                    callBack.error("图片识别失败，请重新上传识别");
                                }
                            } else {
                                if (finalType == 1) {
                                    // idCardNumberType -1 means recognition failed, 0 means no ID
                                    // number was found, and 1 is the only success. Any other value
                                    // is reported as an ID number that does not agree with the
                                    // gender or birth data.
                                    int idCardNumberType = bean.getIdCardNumberType();
                                    if (idCardNumberType == -1) {
                                        if (callBack != null) {
                                            callBack.error("图片识别失败，请重新上传识别");
                                        }
                                    } else if (idCardNumberType == 0) {
                                        if (callBack != null) {
                                            callBack.error("未识别到身份证证号，请重新上传识别");
                                        }
                                    } else if (idCardNumberType == 1) {
                                        if (callBack != null) {
                                            callBack.success(bean.getWordsResult());
                                        }
                                    } else {
                                        if (callBack != null) {
                                            callBack.error("身份证证号和性别或出生信息不一致，请重新上传识别");
                                        }
                                    }
                                } else {
                                    if (callBack != null) {
                                        callBack.success(bean.getWordsResult());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any JSON or mapping exception, including a missing result key,
                            // becomes the generic recognition-failure message.
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.error("图片识别失败，请重新上传识别");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure message from the network layer is passed to the caller
                        // unchanged.
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                if (callBack != null) {
                    callBack.error(error);
                }
            }
        });
    }

    /**
     * 驾驶证信息识别
     *
     * @param mContext 上下文
     * @param filePath 文件路径
     * @param callBack 回调
     */
    public static void startReadDriverCertificationInfo(Context mContext, String filePath, StatusCallBack<ReadDriverCerResultDataBean.WordsResultBean> callBack) {
        getOcrToken(mContext, new StatusCallBack<String>() {
            @Override
            public void success(String accessToken) {
                // Driving-licence OCR is type 3, and the image is given by its file path rather
                // than as Base64 content.
                ReadOcrRequest readOcrRequest = new ReadOcrRequest(mContext, 3)
                        .setAccessToken(accessToken)
                        .setImage(true, filePath);
                NetUtils.getInstance().startRequest(readOcrRequest, new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            ReadDriverCerResultDataBean bean = GsonUtils.format(result, ReadDriverCerResultDataBean.class);
                            // Only a zero word count is a failure here; no image-status check is
                            // made for this type.
                            if (bean.getWordsResultNum() == 0) {
                                if (callBack != null) {
                                    callBack.error("图片识别失败，请重新上传识别");
                                }
                            } else {
                                // 电子驾驶证按识别项数判断，把外层项数挂到识别内容上
                                bean.getWordsResult().setAttachedWordsResultNum(bean.getWordsResultNum());
                                if (callBack != null) {
                                    callBack.success(bean.getWordsResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.error("图片识别失败，请重新上传识别");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                if (callBack != null) {
                    callBack.error(error);
                }
            }
        });
    }

    /**
     * 营业执照信息识别：上传后的图片（objectKey）按网址识别；识别类型 8（1-7 已用于身份证、驾驶证、车辆证件和银行卡）
     *
     * @param filePath  本地文件路径（页面已自行显示）
     * @param objectKey 上传后的图片地址
     */
    public static void startReadDriverLicenseInfo(Context mContext, String filePath, String objectKey, StatusCallBack<ReadDriverLicenseResultDataBean.WordsResultBean> callBack) {
        // Business licences are read with type 8 from the uploaded objectKey. The parser returns
        // null when no words were recognised, which readOcrByUrl turns into the failure message.
        readOcrByUrl(mContext, 8, objectKey, result -> {
            ReadDriverLicenseResultDataBean bean = GsonUtils.format(result, ReadDriverLicenseResultDataBean.class);
            return bean.getWordsResultNum() == 0 ? null : bean.getWordsResult();
        }, callBack);
    }

    /**
     * 驾驶证副页信息识别：与驾驶证识别同一类型（3），按上传后的网址识别
     */
    public static void startReadDeputyDriverCertification(Context mContext, String url, StatusCallBack<ReadDeputyDriverLicenseBean.WordsResultBean> callBack) {
        // The licence's side page uses the same type 3 as the driving licence, but is read from a
        // URL and parsed into ReadDeputyDriverLicenseBean.
        readOcrByUrl(mContext, 3, url, result -> {
            ReadDeputyDriverLicenseBean bean = GsonUtils.format(result, ReadDeputyDriverLicenseBean.class);
            return bean.getWordsResultNum() == 0 ? null : bean.getWordsResult();
        }, callBack);
    }

    /**
     * 取 OCR token 后按网址识别；parse 把 result 转成识别内容，无内容时返回 null（按识别失败处理）
     */
    private static <T> void readOcrByUrl(Context mContext, int type, String url, java.util.function.Function<String, T> parse, StatusCallBack<T> callBack) {
        // Unlike the other readers, callBack is called here without a null check, so callers must
        // pass one. A failed token request is forwarded as the error.
        getOcrToken(mContext, new StatusCallBack<String>() {
            @Override
            public void success(String accessToken) {
                NetUtils.getInstance().startRequest(new ReadOcrRequest(mContext, type).setAccessToken(accessToken).setImage(true, url),
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                T words = null;
                                try {
                                    // Any exception from the JSON parsing or from parse leaves
                                    // words null, so a malformed response and an empty result both
                                    // get the same failure message.
                                    words = parse.apply(new JSONObject(response).getString("result"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (words == null) {
                                    callBack.error("图片识别失败，请重新上传识别");
                                } else {
                                    callBack.success(words);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                callBack.error(msg);
                            }
                        });
            }

            @Override
            public void error(String error) {
                callBack.error(error);
            }
        });
    }

    /**
     * 平滑滚动，使 child（scrollView 内任意层级的子 View）的顶部到达可见区域顶部
     */
    public static void smoothScrollToChild(NestedScrollView scrollView, View child) {
        // Adds up getTop of the child and each ancestor below scrollView, which gives the child's
        // offset inside the scrolled content. For example, a child at top 40 inside a container at
        // top 300 scrolls to 340.
        int top = 0;
        View view = child;
        // The walk stops at scrollView, or at the root when the chain has no more View parents; in
        // that case the sum covers the whole chain.
        while (view != null && view != scrollView) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        scrollView.smoothScrollTo(0, top);
    }

    //获取百度OCRtoken
    public static void getOcrToken(Context mContext, StatusCallBack<String> callBack) {
        // A new token is requested on every OCR call; nothing here caches or reuses an earlier
        // one.
        NetUtils.getInstance().startRequest(new GetOcrTokenRequest(mContext), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                GetOcrTokenDataBean bean = GsonUtils.format(response, GetOcrTokenDataBean.class);
                String token = bean.getAccessToken();
                if (callBack != null) {
                    // An empty token in an otherwise successful response is reported as an
                    // authentication failure, not passed on. With a null callBack, the result is
                    // dropped.
                    if (DataUtils.isNullString(token)) {
                        callBack.error("OCR服务鉴权失败，请稍候再试");
                    } else {
                        callBack.success(token);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.error(msg);
                }
            }
        });
    }
}

/*
 * Gathers the helpers for the vehicle-certification screens: showing a licence photo and running
 * OCR on it, loading picker options from a type dictionary, cleaning and checking plate numbers,
 * and posting each certification step's form to the server. The shared instance from getInstance
 * holds the plate number and vehicle use that jumpOwnerDeclarationShow reads, so setCarNumber and
 * setCarUse must be called on that same instance first. An instance built with a BaseActivity
 * supplies the activity, its loading dialog and the selection callback, which the year-month
 * picker and the trailer road-transport submit rely on. Every OCR path fetches a token, posts the
 * Base64 image, parses the "result" JSON and reports either the words block or an error string to
 * a StatusCallBack. Each submit overload packs fields into HttpParams with isRight set to "1" and
 * hands an AddCarRequest for one step to NetUtils.
 */
package com.weltedor.driver_new_android.authentication;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.HttpParams;
import com.weltedor.driver_new_android.authentication.util.PlateColorHelper;
import com.weltedor.driver_new_android.authentication.bean.upload_data.CarInfoUploadBean;
import com.weltedor.driver_new_android.authentication.bean.OperationalInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.OperationalInfoUploadBean;
import com.weltedor.driver_new_android.authentication.bean.TrailerInfoUploadBean;
import com.weltedor.driver_new_android.authentication.bean.XingShiEntity;
import com.weltedor.driver_new_android.authentication.bean.XingshiFubenEntity;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.AddCarRequest;
import com.weltedor.driver_new_android.authentication.request.ReadOcrRequest;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetTypesRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.utils.OtherUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import android.view.View;
import com.bigkoo.pickerview.TimePickerView;
import com.weltedor.driver_new_android.authentication.bean.upload_data.TrailerOperationalInfoUploadBean;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import okhttp3.OkHttpClient;
import org.json.JSONObject;

/***
 * 车辆信息 页面工具类
 */
public class CarInfoUtils {
    /**
     * Created lazily by getInstance; the plate number and vehicle use set on it are shared by
     * every caller that goes through getInstance.
     */
    private static CarInfoUtils carInfoUtils;
    //车牌色
    public static final int PLATE_COLOR_DATA = 1;
    //车型
    public static final int CAR_TYPE_DATA = 2;
    /**
     * Has no branch of its own in getOptionsData, so it falls through to the final else and
     * selects the "car_type" dictionary, as would any value other than 1 or 2.
     */
    public static final int CAR_MODEL_DATA = 3;

    //车牌色key
    public static final String CAR_PLATE_COLOR_LIST = "carPlateColorList";
    //车牌类型
    public static final String CAR_PLATE_TYPE = "carPlateType";
    public static final String CAR_ID = "carId";
    //车牌号码
    public static final String LICENSE_PLATE = "licensePlate";
    public static final String ID_CARD_NUMBER = "idCardNumber";
    //出租车经营许可证标记
    public static final String TAXI_STATE = "taxiState";
    //经营许可证车长
    public static final String TAXI_LICENSE_CAR_LENGTH = "taxiLicenseCarLength";
    //经营许可证车型
    public static final String TAXI_LICENSE_CAR_TYPE = "taxiLicenseCarType";
    //挂车标记
    public static final String TRAILER_STATE = "trailerState";


    public static final String IS_FIRST_ENTER = "isFirstEnter";


    private static final String LICENSE_PLATE_NUMBER_REGEX = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$)|([0-9]{5}[DF]$)|([DF][A-HJ-NP-Z0-9][0-9]{4}$))";


    /**
     * Used only by getInstance; it leaves mActivity and mOnSelectedCallBack null, so the shared
     * instance cannot serve showTaxiUselessTimeDialog or the OkHttpClient submit overload, both of
     * which dereference mActivity.
     */
    private CarInfoUtils() {
    }

    /** 证件有效期（年月）的格式 */
    public static final SimpleDateFormat FORMAT_YYYY_MM = TimeUtils.createSimpleDateFormat("yyyyMM");

    /**
     * Set only by the public constructor; stays null on the getInstance instance.
     */
    private BaseActivity mActivity;
    /**
     * May stay unset; the picker result is dropped rather than delivered when it is null.
     */
    private OnSelectedCallBack mOnSelectedCallBack;
    /** 有效期选择器打开时的日期 */
    private Date mTaxiUselessTime = new Date();

    /**
     * 页面自己的实例：选择器和提交请求的加载框属于该页面
     */
    public CarInfoUtils(BaseActivity activity) {
        // Instances built here are separate from the getInstance one, so carNumber and carUse set
        // on one are not visible to the other.
        mActivity = activity;
    }

    /**
     * 选项/日期选择结果
     */
    public interface OnSelectedCallBack {
        void onOptionsSelect(View v, int options);

        void onTimeSelect(View v, Date date);
    }

    public void setOnSelectedCallBack(OnSelectedCallBack callBack) {
        mOnSelectedCallBack = callBack;
    }

    /**
     * Call before showTaxiUselessTimeDialog to preselect a month; the picker never writes its
     * result back here, so the page must call this again if the next opening should start at the
     * chosen date.
     */
    public void setTaxiUselessTime(Date date) {
        mTaxiUselessTime = date;
    }

    /**
     * 选择运输证有效期（年月），结果交给 OnSelectedCallBack.onTimeSelect(v, date)
     */
    public void showTaxiUselessTimeDialog(View v) {
        // The callback fires only on confirm; the chosen Date and the view that opened the picker
        // go to the listener so one listener can serve several fields.
        TimePickerView pickerView = new TimePickerViewBuilder(mActivity, TimePickerViewBuilder.YYYY_MM, (date, submitView) -> {
            if (mOnSelectedCallBack != null) {
                mOnSelectedCallBack.onTimeSelect(v, date);
            }
        }).setTitleText("选择有效期").build();
        // Copies the stored date into a Calendar because the picker's setDate takes a Calendar;
        // with no prior setTaxiUselessTime it opens at the moment this instance was created.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mTaxiUselessTime);
        pickerView.setDate(calendar);
        pickerView.show();
    }

    /**
     * 挂车道路运输证提交（随挂车认证一起提交），client 由页面持有以便关闭时取消
     */
    public void sendDataRequest(TrailerOperationalInfoUploadBean bean, OkHttpClient okHttpClient, String userId, int userRoleType,
                                OnCompatibleResponseListener responseListener) {
        // Starts from the bean's own params, then adds identity fields; the caller passes userId
        // and roleType here instead of the value read from UserInfoData by the other overloads.
        HttpParams httpParams = bean.generateHttpParams();
        httpParams.put("driverId", userId);
        httpParams.put("roleType", userRoleType);
        httpParams.put("isRight", "1");
        // Uses the same step constant as the TrailerInfoUploadBean overload, so both trailer
        // submits go to the trailer-licence step.
        AddCarRequest carInfoRequest = new AddCarRequest(mActivity, AddCarRequest.STEP_TRAILER_DRIVING_LICENSE, httpParams);
        // Shows the page's own loading dialog, so this overload needs the activity constructor;
        // with getInstance, mActivity is null and this line throws.
        NetUtils.getInstance().startRequest(carInfoRequest, okHttpClient, mActivity.getLoadingDialog(), responseListener);
    }

    /**
     * Double-checked lazy creation under the class lock; two threads calling at once still receive
     * one instance, since the null test is repeated inside the lock.
     */
    public static CarInfoUtils getInstance() {
        if (carInfoUtils == null) {
            synchronized (CarInfoUtils.class) {
                if (carInfoUtils == null) {
                    carInfoUtils = new CarInfoUtils();
                }
            }
        }
        return carInfoUtils;
    }

    //车牌号
    private String carNumber;
    //车辆用途
    private String carUse;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarUse(String carUse) {
        this.carUse = carUse;
    }


    /**
     * 根据城市，取对应的挂靠协议，并且展示
     *
     * @param context 上下文对象
     * @param city    所选城市
     */
    public void jumpOwnerDeclarationShow(Activity context, String city) {
        // Both values must have been set beforehand, normally after the licence pages are filled;
        // if either is null or empty the user only gets a tip and no page opens.
        if (DataUtils.isNullString(carNumber) || DataUtils.isNullString(carUse)) {
            ToastUtils.show(Mode.TIPS, "请先上传完证件后，再来查看协议");
        } else {
            // The city, plate number and use are all passed to H5UrlConfig to build the statement
            // URL that WebActivity opens.
            WebActivity.start(context, H5UrlConfig.getOwnerStatement(city, carNumber, carUse));
        }
    }

    /**
     * Kept only in source and lists no allowed values, so the compiler accepts any int for
     * typeCheck; getOptionsData handles unknown values through its last branch.
     */
    @TypeCheck
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }


    /**
     * 车牌颜色代码转名称（代码见 PlateColorHelper；未知代码原样返回）
     */
    public String getCarPlateColor(String carPlateType) {
        // Compares with the constant on the left so a null code falls through every branch without
        // throwing.
        if (PlateColorHelper.PLATE_BLUE.equals(carPlateType)) {
            return "蓝色";
        } else if (PlateColorHelper.PLATE_YELLOW.equals(carPlateType)) {
            return "黄色";
        } else if (PlateColorHelper.PLATE_GRADIENT_GREEN.equals(carPlateType)) {
            return "新能源蓝色牌照（梯度绿）";
        } else if (PlateColorHelper.PLATE_YELLOW_GREEN.equals(carPlateType)) {
            return "新能源黄色牌照（黄绿双拼）";
        }
        // Null or empty becomes an empty string; any other unknown code, such as an unmapped value
        // from the server, is shown as the raw code.
        return DataUtils.isNullString(carPlateType) ? "" : carPlateType;
    }

    /**
     * 判断是否是车牌号
     *
     * @param licensePlateNumber 车牌号码
     * @return true 是，false 否
     */
    public boolean isLicensePlateNumber(String licensePlateNumber) {
        // Null or empty input returns false before matching; String.matches needs the whole string
        // to fit the pattern, so text with brackets or other extra characters must be trimmed
        // first, for example with formatLicensePlateNumber.
        if (DataUtils.isNullString(licensePlateNumber)) return false;
        else if (licensePlateNumber.matches(LICENSE_PLATE_NUMBER_REGEX)) return true;
        else return false;
    }

    /**
     * 字符串格式化后，仅仅保留车牌号相关部分
     *
     * @param str 需要格式化的文本
     * @return 格式化后的字符串
     */
    public String formatLicensePlateNumber(String str) {
        // Strips round brackets and dots first so text such as 京A12345(挂) becomes 京A12345挂 before
        // the scan.
        if (DataUtils.isNullString(str)) return "";
        if (str.contains("(")) {
            str = str.replace("(", "");
        }

        if (str.contains(")")) {
            str = str.replace(")", "");
        }

        if (str.contains(".")) {
            str = str.replace(".", "");
        }
        // Checked again because input made only of removed characters, such as "()", is empty
        // after stripping.
        if (DataUtils.isNullString(str)) return "";

        // Scans one character at a time: the first must be a single character in the CJK range,
        // each later one a digit or Latin letter; the first character that fails ends the scan.
        char[] chars = str.toCharArray();


        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            String char_ = String.valueOf(chars[i]);
            if (i == 0) {
                if (RegexUtils.isMatch("[\\u4e00-\\u9fa5]*", char_)) {
                    stringBuilder.append(char_);
                } else {
                    // A first character outside the CJK range ends the scan with nothing kept, so
                    // "A12345" returns an empty string.
                    break;
                }
            } else {
                // Lowercase letters are kept as they are, with no upper-casing, so the result may
                // still fail isLicensePlateNumber, which accepts capitals only.
                if (RegexUtils.isMatch("\\d*", char_) || RegexUtils.isMatch("[a-zA-Z]*", char_)) {
                    stringBuilder.append(char_);
                } else {
                    // Stopping before seven kept characters discards them: 京A1-23 stops at '-'
                    // with three kept and returns empty, while 京A12345挂 stops at 挂 with seven kept
                    // and returns 京A12345.
                    if (stringBuilder.length() < 7) {
                        stringBuilder = new StringBuilder();
                    }
                    break;
                }
            }

        }

        // Reaching the end of the input without a stop keeps whatever was built, even if short, so
        // 京A12 comes back unchanged.
        return stringBuilder.toString();
    }

    /**
     * 单位换算
     *
     * @param str
     * @return
     */
    public String unitConversion(String str) {
        // Stays 0 for input that is empty or non-numeric after trimming, which yields an empty
        // result.
        double value = 0;
        // contains matches "kg" anywhere, but substring always removes the final two characters,
        // so only a trailing unit is cut cleanly; str must not be null or this line throws.
        if (str.contains("kg")) {
            str = str.substring(0, str.length() - 2);
        }

        // Only input accepted by OtherUtils.isNumeric is parsed, so "abc" or "12t" never reaches
        // parseDouble.
        if (!TextUtils.isEmpty(str) && OtherUtils.isNumeric(str)) {
            value = Double.parseDouble(str);
        }

        // Converts kilograms to tonnes: "25000kg" becomes 25000.0 and then "25.0"; zero or
        // negative values give an empty string instead of "0.0".
        return value > 0 ? String.valueOf(value * 1.00 / 1000) : "";

    }

    /**
     * 改变提示文本图标
     *
     * @param textTips    提示文本
     * @param drawableEnd 提示文本图标
     */
    public void changeTipsIcon(TextView textTips, Drawable drawableEnd) {
        // A null drawable leaves the current compound drawables untouched.
        if (drawableEnd != null) {
            // 设置提示文本图标大小
            drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
            // setCompoundDrawables uses the drawable's own bounds, which is why they are set just
            // before; the start, top and bottom slots are cleared.
            textTips.setCompoundDrawables(null, null, drawableEnd, null);
        }
    }

    /**
     * 创建条件选择器
     *
     * @param context        上下文对象
     * @param optionsItems   条件数据
     * @param onOptionsItems 点击监听
     */
    public void createOptionsPickerView(Context context, List<? extends IPickerViewData> optionsItems, OptionsPickerView.OnOptionsSelectListener onOptionsItems) {
        // The listener is bound when the picker is built, then the data is attached and the picker
        // is shown at once; nothing is returned, so the caller cannot keep or dismiss it.
        OptionsPickerView optionsPickerView = PickerViewUtils
                .createOptionsPickerView(context, onOptionsItems);

        optionsPickerView.setPicker(optionsItems);

        optionsPickerView.show();
    }

    /***
     * 主页车照片
     * 显示并且OCR识别
     * @param context
     * @param imageView
     * @param photoPath
     * @param callBack
     */
    public void showFrontImageAndStartOcr(Context context, ImageView imageView, String photoPath, final StatusCallBack<XingShiEntity.WordsResultBean> callBack) {
        //显示图片
        Glide.with(context)
                .load(photoPath)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(imageView);

        //获取Orc认证
        AuthenticationUtils.getOcrToken(context, new StatusCallBack<String>() {
            // Runs only after AuthenticationUtils has obtained an OCR token; the image is read
            // from photoPath and Base64-encoded only at this point, not when the photo is shown.
            @Override
            public void success(String accessToken) {
                //获取正面数据
                ReadOcrRequest ocrRequest = new ReadOcrRequest(context, 4)
                        .setAccessToken(accessToken)
                        .setImage(false, FileUtils.file2Base64(photoPath));
                //开始识别
                NetUtils.getInstance().startRequest(ocrRequest, new OnCompatibleResponseListener() {

                    // The JSON body carries the recognition data as a string under "result", which
                    // Gson then maps to XingShiEntity.
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            XingShiEntity xingShiEntity = GsonUtils.format(result, XingShiEntity.class);
                            // A zero word count means nothing was recognised, so the caller gets
                            // the same retry message as for a parse error rather than an empty
                            // result.
                            if (xingShiEntity.getWordsResultNum() == 0) {//如果返回数据条数为0，
                                if (callBack != null)
                                    callBack.error("图片识别失败，请重新上传识别");
                            } else {
                                if (callBack != null)
                                    callBack.success(xingShiEntity.getWordsResult());
                            }
                        } catch (Exception e) {
                            // Any exception, such as a missing "result" key or a Gson mapping
                            // failure, falls back to the generic retry message.
                            e.printStackTrace();
                            if (callBack != null)
                                callBack.error("图片识别失败，请重新上传识别");
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Network and server failures pass their own message through; the code is
                        // dropped.
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
            }

            // A token failure is reported to the same callback, so callers see one error path for
            // every stage.
            @Override
            public void error(String msg) {
                if (callBack != null) {
                    callBack.error(msg);
                }
            }
        });
    }


    /***
     * 副页车照片
     * 显示并且OCR识别
     * @param context
     * @param imageView
     * @param photoPath
     * @param callBack
     */
    public void showBackImageAndStartOcr(Context context, ImageView imageView, String photoPath, final StatusCallBack<XingshiFubenEntity.WordsResultBean> callBack) {
        //显示图片
        Glide.with(context)
                .load(photoPath)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(imageView);

        //识别图片信息
        AuthenticationUtils.getOcrToken(context, new StatusCallBack<String>() {
            // Same flow as the front-page method, but the request type passed to ReadOcrRequest
            // differs and the result maps to XingshiFubenEntity.
            @Override
            public void success(String accessToken) {
                ReadOcrRequest ocrRequest = new ReadOcrRequest(context, 5)
                        .setAccessToken(accessToken)
                        .setImage(false, FileUtils.file2Base64(photoPath));
                NetUtils.getInstance().startRequest(ocrRequest, new OnCompatibleResponseListener() {

                    @Override
                    public void onSuccess(String response) {
                        // Parses "result" as a nested JSON string; any failure here, including a
                        // null entity, ends in the catch below.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            XingshiFubenEntity xing = GsonUtils.format(result, XingshiFubenEntity.class);
                            // Zero recognised words is reported as an error, not as an empty
                            // success.
                            if (xing.getWordsResultNum() == 0) {//如果返回数据条数为0，
                                if (callBack != null)
                                    callBack.error("图片识别失败，请重新上传识别");
                            } else {
                                if (callBack != null)
                                    callBack.success(xing.getWordsResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null)
                                callBack.error("图片识别失败，请重新上传识别");
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Server or network failure messages reach the caller unchanged.
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
            }

            // Token failure ends the flow before any image is encoded or sent.
            @Override
            public void error(String msg) {
                if (callBack != null) {
                    callBack.error(msg);
                }
            }
        });

    }


    /***
     * 经营许可证
     * 显示并且OCR识别
     * @param context
     * @param imageView
     * @param photoPath
     * @param callBack
     */
    public void showOperatingLicenseImageAndStartOcr(Context context, ImageView imageView, String photoPath, final StatusCallBack<OperationalInfoDataBean.WordsResultBean> callBack) {
        //显示图片
        Glide.with(context)
                .load(photoPath)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(imageView);
        // Display and recognition are independent: Glide loads the image asynchronously while the
        // OCR request starts at once, so the callback may arrive before the image appears.
        startOperatingLicenseOcr(context, photoPath, callBack);
    }

    /**
     * 经营许可证（道路运输证）OCR识别
     */
    public void startOperatingLicenseOcr(Context context, String photoPath, final StatusCallBack<OperationalInfoDataBean.WordsResultBean> callBack) {
        //识别图片信息
        AuthenticationUtils.getOcrToken(context, new StatusCallBack<String>() {
            // Public on its own so a page can re-run recognition on an already shown photo without
            // reloading it into an ImageView.
            @Override
            public void success(String accessToken) {
                ReadOcrRequest ocrRequest = new ReadOcrRequest(context, 6)
                        .setAccessToken(accessToken)
                        .setImage(false, FileUtils.file2Base64(photoPath));
                NetUtils.getInstance().startRequest(ocrRequest, new OnCompatibleResponseListener() {

                    // The response is parsed into OperationalInfoDataBean, and only its words
                    // block is handed to the caller.
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            OperationalInfoDataBean operationalInfo = GsonUtils.format(result, OperationalInfoDataBean.class);
                            // An empty recognition counts as failure so the form is not filled
                            // with blanks.
                            if (operationalInfo.getWordsResultNum() == 0) {//如果返回数据条数为0，
                                if (callBack != null)
                                    callBack.error("图片识别失败，请重新上传识别");
                            } else {
                                if (callBack != null)
                                    callBack.success(operationalInfo.getWordsResult());
                            }
                        } catch (Exception e) {
                            // Parse errors share the user-facing retry message with empty results.
                            e.printStackTrace();
                            if (callBack != null)
                                callBack.error("图片识别失败，请重新上传识别");
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure messages from the request are forwarded unchanged.
                        if (callBack != null) {
                            callBack.error(msg);
                        }
                    }
                });
            }

            // Token errors are forwarded so the caller never waits without a reply.
            @Override
            public void error(String msg) {
                if (callBack != null) {
                    callBack.error(msg);
                }
            }
        });
    }


    //通用接口回调
    public interface DataCallBack {
        /**
         * Receives the dictionary entries for the requested type exactly as GsonUtils maps them
         * from the response's data field.
         */
        void callBack(List<GetTypesDataBean.DataBean> dataList);
    }

    /***
     *  根据条件选择数据类型获取数据
     * @param context
     * @param typeCheck
     * @param callBack
     */
    public void getOptionsData(Context context, @TypeCheck int typeCheck, DataCallBack callBack) {
        // Maps typeCheck to a dictionary key: 1 gives "car_plate_type", 2 gives
        // "car_xingshizheng_car_type", and any other value, 3 included, gives "car_type".
        GetTypesRequest carTypeRequest;

        if (typeCheck == PLATE_COLOR_DATA) {
            carTypeRequest = new GetTypesRequest(context, "car_plate_type");
        } else if (typeCheck == CAR_TYPE_DATA) {
            carTypeRequest = new GetTypesRequest(context, "car_xingshizheng_car_type");
        } else {
            carTypeRequest = new GetTypesRequest(context, "car_type");
        }

        // The lambda handles the success body only; it is parsed into GetTypesDataBean and its
        // data list goes to the callback when one was supplied.
        NetUtils.getInstance().startRequest(carTypeRequest, s -> {
            GetTypesDataBean dataBean = GsonUtils.format(s, GetTypesDataBean.class);
            if (callBack != null)
                callBack.callBack(dataBean.getData());
        });

    }

    /***
     * 车辆信息 提交
     * @param context
     * @param carInfoUploadBean
     * @param loadingDialog
     * @param responseListener
     */
    public void sendDataRequest(Context context, CarInfoUploadBean carInfoUploadBean, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        // Builds the parameters field by field from the bean; the driver id comes from
        // UserInfoData rather than the bean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driverId", UserInfoData.getUserId());
        httpParams.put("carUse", carInfoUploadBean.getCarUse());
        httpParams.put("carXingshizhengCarType", carInfoUploadBean.getCarXingshizhengCarType());
        httpParams.put("carPlateNumber", carInfoUploadBean.getCarPlateNumber());
        httpParams.put("carBrand", carInfoUploadBean.getCarBrand());
        httpParams.put("carXingshizhengUserType", carInfoUploadBean.getCarXingshizhengUserType());
        httpParams.put("carXingshizhengStartdate", carInfoUploadBean.getCarXingshizhengStartdate());
        httpParams.put("carXingshiZhengStopdate", carInfoUploadBean.getCarXingshiZhengStopdate());
        httpParams.put("carXingshizhengFazhengdate", carInfoUploadBean.getCarXingshizhengFazhengdate());
        httpParams.put("carXingshizhengFadongjiId", carInfoUploadBean.getCarXingshizhengFadongjiId());
        httpParams.put("carShiibiedaihao", carInfoUploadBean.getCarShiibiedaihao());
        httpParams.put("carXingshizhengAddress", carInfoUploadBean.getCarXingshizhengAddress());
        httpParams.put("carLength", carInfoUploadBean.getCarLength());
        httpParams.put("carType", carInfoUploadBean.getCarType());
        httpParams.put("carLoad", carInfoUploadBean.getCarLoad());
        // Sent as "1" by every submit overload in this class.
        httpParams.put("isRight", "1");
        httpParams.put("vehicleEnergyType", carInfoUploadBean.getVehicleEnergyType());
        httpParams.put("vehicleEnergyTypeCode", carInfoUploadBean.getVehicleEnergyTypeCode());
        httpParams.put("carPlateType", carInfoUploadBean.getCarPlateType());
        httpParams.put("carFzjg", carInfoUploadBean.getCarFzjg());
        httpParams.put("carGrossMass", carInfoUploadBean.getCarGrossMass());
        httpParams.put("travelPicUrl", carInfoUploadBean.getTravelPicUrl());
        httpParams.put("travelBackPicUrl",carInfoUploadBean.getTravelBackPicUrl());

        // Driving-licence step; the server treats this request as that step.
        AddCarRequest carInfoRequest = new AddCarRequest(context, AddCarRequest.STEP_DRIVING_LICENSE, httpParams);

        // No client is passed here, unlike the trailer road-transport overload, so the page cannot
        // cancel this request through its own OkHttpClient.
        NetUtils.getInstance().startRequest(carInfoRequest, loadingDialog, responseListener);
    }

    /***
     * 经营许可证信息
     * @param context
     * @param operationalInfoUploadBean
     * @param loadingDialog
     * @param responseListener
     */
    public void sendDataRequest(Context context, OperationalInfoUploadBean operationalInfoUploadBean, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        // carId links the operating-licence data to a car submitted earlier, so the
        // driving-licence step must have produced that id first.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driverId", UserInfoData.getUserId());
        httpParams.put("carId", operationalInfoUploadBean.getCarId());
        httpParams.put("taxiLicenseNumber", operationalInfoUploadBean.getTaxiLicenseNumber());
        httpParams.put("taxiLicenseManageNumber", operationalInfoUploadBean.getTaxiLicenseManageNumber());
        httpParams.put("taxiLicensePicUrl", operationalInfoUploadBean.getTaxiLicensePicUrl());
        httpParams.put("taxiLicenseDoorName", operationalInfoUploadBean.getTaxiLicenseDoorName());
        httpParams.put("taxiLicenseCarNumber", operationalInfoUploadBean.getTaxiLicenseCarNumber());
        httpParams.put("taxiLicenseEconomyType", operationalInfoUploadBean.getTaxiLicenseEconomyType());
        httpParams.put("taxiLicenseCarType", operationalInfoUploadBean.getTaxiLicenseCarType());
        httpParams.put("taxiLicenseBusinessScope", operationalInfoUploadBean.getTaxiLicenseBusinessScope());
        httpParams.put("taxiLicenseTonSeat", operationalInfoUploadBean.getTaxiLicenseTonSeat());
        httpParams.put("taxiLicenseCarLength", operationalInfoUploadBean.getTaxiLicenseCarLength());
        httpParams.put("taxiLicenseFirstDate", operationalInfoUploadBean.getTaxiLicenseFirstDate());
        httpParams.put("taxiLicenseStartDate", operationalInfoUploadBean.getTaxiLicenseStartDate());
        httpParams.put("taxiLicenseEndDate", operationalInfoUploadBean.getTaxiLicenseEndDate());
        httpParams.put("taxiLicenseAddress", operationalInfoUploadBean.getTaxiLicenseAddress());
        httpParams.put("taxiLicenseRemarks", operationalInfoUploadBean.getTaxiLicenseRemarks());
        httpParams.put("isRight", "1");

        // Operating-licence step, shown with the caller's loading dialog.
        AddCarRequest carInfoRequest = new AddCarRequest(context, AddCarRequest.STEP_OPERATING_LICENSE, httpParams);

        NetUtils.getInstance().startRequest(carInfoRequest, loadingDialog, responseListener);
    }


    /***
     * 挂车信息
     * @param context
     * @param trailerInfoUploadBean
     * @param loadingDialog
     * @param responseListener
     */
    public void sendDataRequest(Context context, TrailerInfoUploadBean trailerInfoUploadBean, LoadingDialog loadingDialog, OnCompatibleResponseListener responseListener) {
        // carId ties the trailer data to an existing car, as in the operating-licence submit.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driverId", UserInfoData.getUserId());
        httpParams.put("carId", trailerInfoUploadBean.getCarId());
        httpParams.put("carTrailerNumber", trailerInfoUploadBean.getCarTrailerNumber());
        httpParams.put("carTrailerPicUrl", trailerInfoUploadBean.getCarTrailerPicUrl());
        httpParams.put("carTrailerBackPicUrl", trailerInfoUploadBean.getCarTrailerBackPicUrl());
        httpParams.put("carTrailerNumberColour", trailerInfoUploadBean.getCarTrailerNumberColour());
        httpParams.put("carTrailerCarType", trailerInfoUploadBean.getCarTrailerCarType());
        httpParams.put("carTrailerOwner", trailerInfoUploadBean.getCarTrailerOwner());
        httpParams.put("carTrailerFunction", trailerInfoUploadBean.getCarTrailerFunction());
        httpParams.put("carTrailerAuthority", trailerInfoUploadBean.getCarTrailerAuthority());
        httpParams.put("carTrailerLoginDate", trailerInfoUploadBean.getCarTrailerLoginDate());
        httpParams.put("carTrailerStartDate", trailerInfoUploadBean.getCarTrailerStartDate());
        httpParams.put("carTrailerQuality", trailerInfoUploadBean.getCarTrailerQuality());
        httpParams.put("carTrailerTonSeat", trailerInfoUploadBean.getCarTrailerTonSeat());
        httpParams.put("carTrailerTaxiNumber", trailerInfoUploadBean.getCarTrailerTaxiNumber());
        httpParams.put("carTrailerTaxiPicUrl", trailerInfoUploadBean.getCarTrailerTaxiPicUrl());
        httpParams.put("isRight", "1");

        // Same step constant as the first sendDataRequest overload, which sends trailer
        // road-transport data.
        AddCarRequest carInfoRequest = new AddCarRequest(context, AddCarRequest.STEP_TRAILER_DRIVING_LICENSE, httpParams);

        NetUtils.getInstance().startRequest(carInfoRequest, loadingDialog, responseListener);
    }

    /***
     * 车辆信息 提交
     * @param context
     * @param carId
     * @param onResponseListener
     */
    public void sendDataRequest(Context context, String carId, String carMancarGroupPhotoPicUrl, OnResponseListener<Object> onResponseListener) {
        // Sends only the ids and the uploaded group-photo URL; the image itself must already be
        // uploaded.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driverId", UserInfoData.getUserId());
        httpParams.put("carId", carId);
        httpParams.put("carMancarGroupPhotoPicUrl", carMancarGroupPhotoPicUrl);
        httpParams.put("isRight", "1");

        // Person-and-car photo step; it needs the carId returned by an earlier step.
        AddCarRequest carInfoRequest = new AddCarRequest(context, AddCarRequest.STEP_PERSON_CAR_PIC, httpParams);

        // No loading dialog is passed, so any progress display is left to the caller's listener.
        NetUtils.getInstance().startRequest(carInfoRequest, onResponseListener);

    }

}

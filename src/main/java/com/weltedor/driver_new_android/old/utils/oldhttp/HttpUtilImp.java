/*
 * Wraps backend endpoints for fuel-card orders, home banners, store and part listings, part orders
 * and payment as static methods. Each builds a string parameter map, subclasses HttpUtils with an
 * endpoint constant and that map, and calls clicentFrom() on the instance. Every onResponse except
 * the payment one parses the body into BaseBean and treats code 0 as success. On success it
 * unwraps data as a list, often under a "list" key, or as one bean; other codes pass the server
 * message to onError. The payment method first decrypts an RSA/AES envelope, and results and
 * failures reach the caller only through CallBack.
 */
package com.weltedor.driver_new_android.old.utils.oldhttp;

import android.content.res.AssetManager;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.model.base.BaseBean;
import com.weltedor.driver_new_android.old.model.base.BasePayBean;
import com.weltedor.driver_new_android.old.model.home.BannerBean;
import com.weltedor.driver_new_android.old.model.part.CreateOrderBean;
import com.weltedor.driver_new_android.old.model.part.PartDetailBean;
import com.weltedor.driver_new_android.old.model.part.PartListBean;
import com.weltedor.driver_new_android.old.model.part.PartNearBean;
import com.weltedor.driver_new_android.old.model.part.PartOrderBean;
import com.weltedor.driver_new_android.old.model.part.PartOrderDetailBean;
import com.weltedor.driver_new_android.old.model.part.PropBean;
import com.weltedor.driver_new_android.old.model.refule.RefuelOrderListBean;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.weltedor.driver_new_android.old.url.HttpConstant;
import com.weltedor.driver_new_android.utils.JsonUtils;

import java.io.InputStream;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HttpUtilImp {

    /**
     * Callers get results only through this interface; T is fixed by each method: a list, one
     * bean, a fastjson JSONObject or the server's message text.
     */
    public interface CallBack<T> {

        void onSuccess(T data);

        void onError(String error);

    }

    /**
     * 油卡订单列表
     *
     * @param currentPage
     * @param pageSize
     * @param callBack
     */
    public static void getOrderList(int currentPage, int pageSize, final CallBack<List<RefuelOrderListBean>> callBack) {
        // Integers become strings by concatenation because every parameter map is
        // Map<String,String>; page 3 with size 10 sends pageNum "3" and limit "10", a key name
        // that differs from the pageSize used by the other paged calls.
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("pageNum", currentPage + "");
        mapparams.put("limit", pageSize + "");

        //http
        new HttpUtils(HttpConstant.GET_OILPAY_ORDER_LIST, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Appending "" turns a null exception message into the text "null", so onError
                // never receives null from this path.
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                // Code 0 is the only success value; any other code forwards the server's message
                // unchanged to onError.
                if (baseBean.code == 0) {
                    // The page items sit under a "list" field inside data, unlike the banner call,
                    // which reads data as the array itself.
                    List<RefuelOrderListBean> list = JsonUtils.getArray(baseBean.data, "list", RefuelOrderListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }



    /**
     * 0 首页广告
     *
     * @param callBack
     */
    public static void selectHomeAds(final CallBack<List<BannerBean>> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        // adsType "0" is the home-page ad type named in the method's doc; both values here are
        // fixed and not set by the caller.
        mapparams.put("adsType", "0");

        mapparams.put("isAll", "1");

        //http
        new HttpUtils(HttpConstant.HOME_SELECTADS, mapparams) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    // No inner key here: data is parsed directly as a BannerBean array.
                    List<BannerBean> list = JsonUtils.getArray(baseBean.data, BannerBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }

    /**
     * 配件商列表
     *
     * @param pageNum
     * @param props
     * @param callBack
     */
    public static void getAuthStores(String pageNum, String props, final CallBack<List<PartListBean>> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("pageNum", pageNum);
        // Page size is fixed at 20 whatever the caller needs; only the page number and the props
        // filter vary.
        mapparams.put("pageSize", "20");
        mapparams.put("props", props);
        Log.d("http",mapparams.toString());
        //http
        new HttpUtils(HttpConstant.GET_AUTH_STORES, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    List<PartListBean> list = JsonUtils.getArray(baseBean.data, "list", PartListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }

    /**
     * 配件详情
     *
     * @param itemSn
     * @param callBack
     */
    public static void getAuthStores(String itemSn, final CallBack<PartDetailBean> callBack) {
        // Overload of the store-list name told apart by arity: a single itemSn selects the detail
        // endpoint and yields one PartDetailBean instead of a list.
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("itemSn", itemSn);

        //http
        new HttpUtils(HttpConstant.GET_AUTH_STORES_DETAIL, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    PartDetailBean bean = JsonUtils.getObject(baseBean.data, PartDetailBean.class);
                    callBack.onSuccess(bean);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }


    /**
     * @param receiveName
     * @param receivePhone
     * @param storeId
     * @param latitude
     * @param longitude
     * @param counts
     * @param skuIds
     * @param itemIds
     * @param images
     * @param titles
     * @param prices
     * @param orderAmount
     * @param callBack
     */
    public static void createOrder(String receiveName, String receivePhone, String storeId, String latitude, String longitude,
                                   String counts, String skuIds, String itemIds, String images, String titles, String prices, String orderAmount, final CallBack<CreateOrderBean> callBack) {
        // Every field, including coordinates, counts and the order amount, passes through as a
        // caller-formatted string with no checks or conversion here, so the caller owns the format
        // of the multi-valued fields such as skuIds and prices.
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("receiveName", receiveName);
        mapparams.put("receivePhone", receivePhone);
        mapparams.put("storeId", storeId);
        mapparams.put("latitude", latitude);
        mapparams.put("longitude", longitude);
        mapparams.put("counts", counts);
        mapparams.put("skuIds", skuIds);
        mapparams.put("itemIds", itemIds);
        mapparams.put("images", images);
        mapparams.put("titles", titles);
        mapparams.put("prices", prices);
        mapparams.put("orderAmount", orderAmount);

        //http
        new HttpUtils(HttpConstant.CREATE_ORDER, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    // The created order's data object is returned as one bean rather than a list.
                    CreateOrderBean bean = JsonUtils.getObject(baseBean.data, CreateOrderBean.class);
                    callBack.onSuccess(bean);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }

    /**
     * 所有配件分类
     *
     * @param callBack
     */
    public static void listAllProp(final CallBack<List<PropBean>> callBack) {

        // Uses the HttpUtils constructor without a parameter map, since the category list takes no
        // arguments.
        new HttpUtils(HttpConstant.LIST_ALL_TYPE) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    List<PropBean> list = JsonUtils.getArray(baseBean.data, "list", PropBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();
    }


    /**
     * @param latitude
     * @param longitude
     * @param callBack
     */
    public static void nearStore(String latitude, String longitude, String counts, String skuIds, String ids, final CallBack<List<PartNearBean>> callBack) {
        // Argument names differ from the wire keys: latitude and longitude go out as
        // currentLatitude and currentLongitude, and ids goes out as itemIds.
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("currentLatitude", latitude);
        mapparams.put("currentLongitude", longitude);
        mapparams.put("counts", counts);
        mapparams.put("skuIds", skuIds);
        mapparams.put("itemIds", ids);
        Log.i("http",mapparams.toString());
        //http
        new HttpUtils(HttpConstant.NEAR_STORE, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    List<PartNearBean> list = JsonUtils.getArray(baseBean.data, "list", PartNearBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();
    }


    /**
     * 微信支付下单
     *
     * @param orderId
     * @param callBack
     */
    public static void WxPay(String orderId, final CallBack<JSONObject> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        // The single order id is sent under the plural key orderIds, and userCouponId is sent on
        // every call with a fixed value.
        mapparams.put("orderIds", orderId);
        mapparams.put("userCouponId", "");
        //http
        new HttpUtils(HttpConstant.WxPay, mapparams) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                // Holds the encrypted payload first, then is replaced by the decrypted JSON text
                // that the second try block parses.
                String result = ""; // aes加密后的业务参数
                JSONObject jsonObject;
                try {
                    // The outer envelope is read with org.json, written fully qualified because
                    // the imported fastjson JSONObject is the callback's result type.
                    org.json.JSONObject json;
                    json = new org.json.JSONObject(response);
                    result = json.getString("result"); // 服务端AES加密业务参数
                    // akey carries the Base64 text of the RSA-encrypted AES key needed to read
                    // result.
                    String aKey = json.getString("akey"); // 经RSA加密后的AES密钥
                    //获取assets文件夹内文件流，需要配置文件名称
                    AssetManager am = MyApplication.getInstance().getResources().getAssets();
                    // The private key is read from an app asset and loaded through RSAUtil on
                    // every payment response.
                    InputStream openInputStream1 = am.open("pkcs8_private_key.pem"); //解密AES密钥用的私钥
                    PrivateKey privateKey = RSAUtil.loadPrivateKey(openInputStream1); //加载出私钥

                    // 使用RSA解密出AES密钥
                    byte[] decryptAesKey = RSAUtil.privateDecrypt(Base64Util.base642Byte(aKey), privateKey);
                    // 使用AES解密出业务参数JSON
                    result = AESUtils.decrypt(new String(decryptAesKey), AESUtils.IV_STRING, result);
                } catch (Exception e) {
                    // Any failure in envelope parsing, key loading or decryption reports onError
                    // and returns, so the second block never parses undecrypted data.
                    e.printStackTrace();
                    callBack.onError(e.getMessage() + "");
                    return;
                }
                try {
                    // The decrypted text has its own envelope with code, message and a result
                    // field; that field is parsed into a fastjson JSONObject and handed to the
                    // caller.
                    BasePayBean entity = JsonUtils.getObject(result, BasePayBean.class);
                    if (entity != null && entity.code == 0) {
                        jsonObject = JsonUtils.getObject(entity.result, JSONObject.class);
                        callBack.onSuccess(jsonObject);
                    } else {
                        // A null entity reports an empty message instead of being dereferenced.
                        callBack.onError(entity != null ? entity.message : "");
                    }
                } catch (Exception e) {
                    // Parse failures in this second stage are reported through onError as well.
                    callBack.onError(e.getMessage() + "");
                }
            }
        }.clicentFrom();
    }

    /**
     * 订单列表
     *
     * @param pageNum
     * @param state
     */
    public static void getPartOrderList(int pageNum, int state, final CallBack<List<PartOrderBean>> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        mapparams.put("pageNum", pageNum + "");
        mapparams.put("pageSize", "20");
        // state goes out as its decimal string, for example 2 becomes "2".
        mapparams.put("state", state + "");
        new HttpUtils(HttpConstant.GET_ORDER_LIST, mapparams) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    List<PartOrderBean> list = JsonUtils.getArray(baseBean.data, "list", PartOrderBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();
    }


    /**
     * @param sn
     * @param reason
     * @param callBack
     */
    public static void cancleOrder(String sn, String reason, final CallBack<String> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        // Concatenating "" means a null sn or reason is sent as the literal text "null" instead of
        // being left out.
        mapparams.put("sn", sn + "");
        mapparams.put("reason", reason + "");
        new HttpUtils(HttpConstant.CANCEL_ORDER, mapparams) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    // Cancellation returns no payload, so onSuccess receives the server's message
                    // text.
                    callBack.onSuccess(baseBean.message);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }

    /**
     * 订单详情
     *
     * @param orderNum
     * @param callBack
     */
    public static void getPartOrderDetail(String orderNum, final CallBack<PartOrderDetailBean> callBack) {
        Map<String, String> mapparams = new HashMap<>();
        // As with cancellation, a null orderNum is sent as the text "null".
        mapparams.put("orderNum", orderNum + "");
        new HttpUtils(HttpConstant.GET_ORDER_INFO, mapparams) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                if (baseBean.code == 0) {
                    // Order details arrive as a single data object and are parsed into one bean.
                    PartOrderDetailBean bean = JsonUtils.getObject(baseBean.data, PartOrderDetailBean.class);
                    callBack.onSuccess(bean);
                } else {
                    callBack.onError(baseBean.message);
                }

            }
        }.clicentFrom();
    }
}

/*
 * Wraps each backend endpoint in a static method: it builds a map of string parameters, sends it
 * through a new anonymous HttpUtils subclass, and reports the outcome through the generic
 * CallBack. Each normal response is parsed with JsonUtils into a BaseBean envelope. Code 0 means
 * success, and the envelope's data is decoded into the typed result, sometimes from a nested
 * "records" or "list" key. Any other code passes the server message to onError. Transport errors
 * pass the exception message with "" appended, so a null message arrives as the text "null". The
 * payment call is different: its body holds an RSA-encrypted AES key and an AES-encrypted payload,
 * and it is decrypted before it is parsed as a BasePayBean.
 */
package com.weltedor.driver_new_android.utils;

import android.text.TextUtils;
import android.util.Log;

import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.model.base.BaseBean;
import com.weltedor.driver_new_android.old.model.base.BasePayBean;
import com.weltedor.driver_new_android.model.home.BannerBean;
import com.weltedor.driver_new_android.model.part.CreateOrderBean;
import com.weltedor.driver_new_android.model.part.PartDetailBean;
import com.weltedor.driver_new_android.model.part.PartListBean;
import com.weltedor.driver_new_android.model.part.PartNearBean;
import com.weltedor.driver_new_android.model.part.PartOrderBean;
import com.weltedor.driver_new_android.model.part.PartOrderDetailBean;
import com.weltedor.driver_new_android.model.part.PropBean;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;
import com.weltedor.driver_new_android.model.refule.RefuelPoi;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.weltedor.driver_new_android.util.HttpUtils;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Declares no fields and only static methods, so it shares no state between requests; every call
 * creates its own HttpUtils instance.
 */
public class HttpUtilImp {

    /**
     * Result sink for each request here; T is the payload type that the calling method decodes
     * from the response envelope.
     */
    public interface CallBack<T> {
        void onSuccess(T response);

        /**
         * Receives the server's message for a non-zero code, or the message of the exception
         * raised by a failed request or decode.
         */
        void onError(String msg);

    }

    //加油站列表
    public static void getStationList(int page, String cityOrStation, String sku, String lng, String lat, String order, final CallBack<List<RefuleListBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cityOrStation", cityOrStation);
        params.put("sku", sku);
        // Coordinates are added only when order is "3". Within that branch, the distance entry is
        // added only if both lat and lng are non-empty. For example, lat "" with lng "116.4" still
        // puts both keys but leaves out distance.
        if (order.equals("3")) {
            params.put("lng", lng);
            params.put("lat", lat);
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                params.put("distance", "1000000");
            }
        }
        // The page number goes as a decimal string, and the page size is fixed at 20 rows.
        params.put("page", page + "");
        params.put("rows", "20");
        params.put("order", order);
        // Sent with clicentPostUrl, whereas the other methods in this class use clicentFrom or
        // clicentJson.
        new HttpUtils("https://shop.example:8183/fr-shopping/zhaoYou/getStationList", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // The station list sits under data.records, not directly in data.
                    List<RefuleListBean> list = JsonUtils.getArray(baseBean.data,"records",RefuleListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentPostUrl();

    }
//加油站详情
    public static void zhaoYouDetail(String stationId,  final CallBack<RefuleListBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", stationId);
        new HttpUtils("https://shop.example:8183/fr-shopping/zhaoYou/details", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Here data is one JSON object, decoded into a single station rather than a
                    // list.
                    RefuleListBean list = JsonUtils.getObject(baseBean.data,RefuleListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //油品列表
    public static void skuList( final CallBack<List<SkuBean>> callBack) {
        // The category filter is fixed in the query string, and no parameter map is passed.
        new HttpUtils("https://shop.example:8183/fr-shopping/zhaoYou/skuList?category=D") {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Here data is itself the JSON array, so no key lookup is needed.
                    List<SkuBean> list = JsonUtils.getArray(baseBean.data,SkuBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentJson();

    }

    //加油订单列表
    public static void getOrderList(int pageNum, int state, final CallBack<List<RefuelOrderListBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("limit", "20");
        params.put("state", state + "");
        // User id and type are read from MyApplication when the request is built, so they reflect
        // the current user at that moment. This endpoint uses the keys "id" and "limit" where the
        // parts order list uses "userId" and "pageSize".
        params.put("id", MyApplication.getApp().getUserId_2());
        params.put("userType", MyApplication.getApp().getUserType());
        new HttpUtils("https://shop.example:8183/fr-shopping/tOilPayment/getOrderList", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Orders are read from data.list.
                    List<RefuelOrderListBean> list = JsonUtils.getArray(baseBean.data,"list",RefuelOrderListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //首页广告
    public static void selectHomeAds(final CallBack<List<BannerBean>> callBack) {
        new HttpUtils("https://shop.example:8183/fr-shopping/sHomeAds/selectHomeAds") {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Banners are read straight from data as an array.
                    List<BannerBean> list = JsonUtils.getArray(baseBean.data,BannerBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentJson();

    }

    //路线沿途加油站
    public static void setGeolist(String route, String skuName, final CallBack<List<RefuelPoi>> callBack) {
        Map<String, String> params = new HashMap<>();
        // The route is forwarded exactly as the caller formatted it; nothing here checks or
        // encodes it.
        params.put("route", route);
        params.put("skuName", skuName);
        new HttpUtils("https://shop.example:8183/fr-shopping/zhaoYou/setGeolist", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    List<RefuelPoi> list = JsonUtils.getArray(baseBean.data,RefuelPoi.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }


    //配件列表
    public static void getAuthStores(String pageNum, String props, final CallBack<List<PartListBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        // Takes pageNum as a string, unlike the int page arguments of the other list methods.
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");
        params.put("props", props);
        Log.d("http", params.toString());
        new HttpUtils("https://shop.example:8183/fr-shopping/tyre/getAuthStores", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Parts are read from data.list.
                    List<PartListBean> list = JsonUtils.getArray(baseBean.data,"list",PartListBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //商品详情
    public static void getAuthStores(String itemSn, final CallBack<PartDetailBean> callBack) {
        // This overload shares its name with the list method but fetches one item by itemSn and
        // decodes data as a single PartDetailBean.
        Map<String, String> params = new HashMap<>();
        params.put("itemSn", itemSn);
        new HttpUtils("https://shop.example:8183/fr-shopping/tyre/item", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    PartDetailBean part = JsonUtils.getObject(baseBean.data,PartDetailBean.class);
                    callBack.onSuccess(part);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //创建订单
    public static void createOrder(String receiveName, String receivePhone, String storeId, String latitude, String longitude,
                                   String counts, String skuIds, String itemIds, String images, String titles,
                                   String prices, String orderAmount, final CallBack<CreateOrderBean> callBack) {
        // Every argument is put in as-is under its own key, with no checking or formatting.
        // Multi-value fields such as skuIds or prices arrive as single strings, so any joining is
        // the caller's job. The user id and type are added from MyApplication.
        Map<String, String> params = new HashMap<>();
        params.put("receiveName", receiveName);
        params.put("receivePhone", receivePhone);
        params.put("storeId", storeId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("counts", counts);
        params.put("skuIds", skuIds);
        params.put("itemIds", itemIds);
        params.put("images", images);
        params.put("titles", titles);
        params.put("prices", prices);
        params.put("orderAmount", orderAmount);
        params.put("userId", MyApplication.getApp().getUserId_2());
        params.put("userType", MyApplication.getApp().getUserType());
        new HttpUtils("https://shop.example:8183/fr-shopping/sOrder/createOrder", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // data holds the created order, which is decoded into a CreateOrderBean.
                    CreateOrderBean order = JsonUtils.getObject(baseBean.data,CreateOrderBean.class);
                    callBack.onSuccess(order);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //配件标签
    public static void listAllProp(final CallBack<List<PropBean>> callBack) {

        // No parameters are sent, yet the request still goes through clicentFrom; tags come from
        // data.list.
        new HttpUtils("https://shop.example:8183/fr-shopping/tyre/listAllProp") {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    List<PropBean> list = JsonUtils.getArray(baseBean.data,"list",PropBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //附近门店
    public static void nearStore(String currentLatitude, String currentLongitude, String counts, String skuIds,
                                 String itemIds, final CallBack<List<PartNearBean>> callBack) {
        // Sends the caller's position together with the chosen items and the current user, so the
        // server can match stores against both.
        Map<String, String> params = new HashMap<>();
        params.put("currentLatitude", currentLatitude);
        params.put("currentLongitude", currentLongitude);
        params.put("counts", counts);
        params.put("skuIds", skuIds);
        params.put("itemIds", itemIds);
        params.put("userId", MyApplication.getApp().getUserId_2());
        params.put("userType", MyApplication.getApp().getUserType());
        Log.i("http", params.toString());
        new HttpUtils("https://shop.example:8183/fr-shopping/tyre/nearStore", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // Stores are read from data.list.
                    List<PartNearBean> list = JsonUtils.getArray(baseBean.data,"list",PartNearBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //微信支付
    public static void WxPay(String orderIds, final CallBack<com.alibaba.fastjson.JSONObject> callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("orderIds", orderIds);
        // userCouponId is always sent empty, so no coupon is ever applied from this method.
        params.put("userCouponId", "");
        params.put("userId", MyApplication.getApp().getUserId_2());
        params.put("userType", MyApplication.getApp().getUserType());
        // This request targets the payment service path, not the shopping one.
        new HttpUtils("http://shop.example:8980/fr-pay/wxPay/unifiedorder", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                // re stays "" only when decryption throws, and in that case the method returns
                // before the second stage runs.
                String re = "";
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response);
                    // Both result and akey must be present; getString throws JSONException if
                    // either is missing, and the catch below handles it.
                    String result = json.getString("result");
                    String akey = json.getString("akey");

                    // akey 为 RSA 加密的 AES 密钥，用本地私钥解出后再解密 result
                    PrivateKey privateKey = RSAUtil.loadPrivateKey(MyApplication.getInstance().getResources().getAssets().open("pkcs8_private_key.pem"));
                    // akey is Base64 text. Decoding it and then decrypting with RSA gives the raw
                    // AES key bytes, which become a string in the platform default charset.
                    byte[] bytes = RSAUtil.privateDecrypt(Base64Util.base642Byte(akey), privateKey);
                    String key = new String(bytes);
                    // AES decryption uses the fixed IV constant from AESUtils, so the payload must
                    // have been encrypted with that same IV.
                    re = AESUtils.decrypt(key, AESUtils.IV_STRING, result);

                } catch (Exception e) {
                    // Any failure in JSON parsing, key loading or decryption reports its message
                    // and stops, so the second stage never parses a body that was not decrypted.
                    e.printStackTrace();
                    callBack.onError(e.getMessage() + "");
                    return;
                }
                try {
                    // Second stage: the decrypted text is a BasePayBean envelope whose result
                    // field holds the payment parameters.
                    BasePayBean baseBean = JsonUtils.getObject(re,BasePayBean.class);
                    if (baseBean != null) {
                        if (baseBean.code == 0) {
                            // On code 0, result is parsed into a fastjson JSONObject and handed
                            // back without a typed model.
                            com.alibaba.fastjson.JSONObject json = JsonUtils.getObject(baseBean.result, com.alibaba.fastjson.JSONObject.class);
                            callBack.onSuccess(json);
                        } else {
                            callBack.onError(baseBean.message);
                        }
                    }
                } catch (Exception e) {
                    // Catches parse failures and callback exceptions from the second stage and
                    // reports their message.
                    callBack.onError(e.getMessage() + "");
                }

            }
        }.clicentFrom();

    }

    //订单列表
    public static void getPartOrderList(int pageNum, int state, final CallBack<List<PartOrderBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        // The state filter is sent as a decimal string of the int.
        params.put("state", state + "");
        params.put("userId", MyApplication.getApp().getUserId_2());
        params.put("userType", MyApplication.getApp().getUserType());
        new HttpUtils("https://shop.example:8183/fr-shopping/sOrder/orderList", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    List<PartOrderBean> list = JsonUtils.getArray(baseBean.data,"list",PartOrderBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //取消订单
    public static void cancleOrder(String sn, String reason, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        // Prefixing "" makes a null sn or reason go out as the text "null" instead of a null
        // value.
        params.put("sn", "" + sn);
        params.put("reason", "" + reason);
        new HttpUtils("https://shop.example:8183/fr-shopping/sOrder/cancelOrder", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // On success this call returns the server message as its result, because the
                    // endpoint returns no data payload.
                    callBack.onSuccess(baseBean.message);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

    //订单详情
    public static void getPartOrderDetail(String orderNum, final CallBack<PartOrderDetailBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // A null orderNum is sent as the text "null".
        params.put("orderNum", "" + orderNum);
        new HttpUtils("https://shop.example:8183/fr-shopping/sOrder/getOrderInfo", params) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean =JsonUtils.getObject(response,BaseBean.class);
                if (baseBean.code == 0) {
                    // data is one order, decoded into a PartOrderDetailBean.
                    PartOrderDetailBean list = JsonUtils.getObject(baseBean.data,PartOrderDetailBean.class);
                    callBack.onSuccess(list);
                } else {
                    callBack.onError(baseBean.message);
                }
            }
        }.clicentFrom();

    }

}

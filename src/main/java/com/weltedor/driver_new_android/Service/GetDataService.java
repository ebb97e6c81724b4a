/*
 * Downloads reference dictionaries from the server when the service is created and caches each
 * response as a JSON file through FileUtils.writeFileToSDCard. onCreate starts three flows: the
 * region list, the car brand and model list, and a chain of per-type lists that requests one entry
 * of Contents.getTypes() at a time. Every request goes through DevRing's HTTP manager with a null
 * lifecycle transformer, so no component lifecycle is bound to it. Results are only written to
 * disk, and errors are ignored except that they advance the chain. onHandleIntent is empty, so the
 * work does not depend on the intents delivered.
 */
package com.weltedor.driver_new_android.Service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.weltedor.driver_new_android.net.Service;
import com.weltedor.driver_new_android.utils.FileUtils;
import com.weltedor.driver_new_android.views.Contents;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDataService extends IntentService {
    /**
     * IntentService uses this name for its worker thread.
     */
    public GetDataService(String name) {
        super(name);
    }

    /**
     * The system creates services from the manifest through a public no-argument constructor, so
     * this one is required.
     */
    public GetDataService() {
        super("GetDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getaddress();
        getmodel();
        // Starts the per-type chain at index 0; getmessage then advances itself from its own
        // callbacks.
        getmessage(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes the whole response body to car.text whenever the body is non-null, without checking
     * its code field.
     */
    public void getmodel() {  //车辆型号及品牌
        Observable<JSONObject> observable = DevRing.httpManager().getService(Service.class)  //获取Service接口代理
                .carBrandDic();
        DevRing.httpManager().commonRequest(observable, new CommonObserver<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null)
                    FileUtils.writeFileToSDCard(jsonObject.toJSONString().getBytes(), null, "car.text", false, false);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
            }
        }, (LifecycleTransformer) null);
    }

    public void getaddress() {        //获取地址信息
        Observable<JSONObject> observable2 = DevRing.httpManager().getService(Service.class)  //获取Service接口代理
                .zoningDic();
        DevRing.httpManager().commonRequest(observable2, new CommonObserver<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // A file is written only when code is 0 and data is a non-empty array; any other
                // response leaves the existing file untouched.
                if (jsonObject.getIntValue("code") == 0 && jsonObject.get("data") != null && jsonObject.getJSONArray("data").size() > 0) {
                    String address = jsonObject.getJSONArray("data").toJSONString();
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", "zoxing");
                    // The list value is the array already turned into a string, so the file holds
                    // {"name":"zoxing","list":"[...]"} and readers must parse list a second time.
                    map.put("list", address);
                    FileUtils.writeFileToSDCard(JSONObject.toJSONString(map).getBytes(), null, "zoxing.txt", false, false);
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
            }
        }, (LifecycleTransformer) null);
    }


    /**
     * Sends one request at a time and recurses from the callback, so requests run in sequence.
     * With three types, calls run for 0, 1 and 2, and getmessage(3) fails the bounds check and
     * ends the chain.
     */
    public void getmessage(int index) {//获取详细信息
        if (index < Contents.getTypes().length) {
            Observable<JSONObject> observable3 = DevRing.httpManager().getService(Service.class)  //获取Service接口代理
                    .explainDic(Contents.getTypes()[index]);
            DevRing.httpManager().commonRequest(observable3, new CommonObserver<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject.getIntValue("code") == 0 && jsonObject.get("data") != null && jsonObject.getJSONObject("data").get("list") != null && jsonObject.getJSONObject("data").getJSONArray("list").size() > 0) {
                        List<Map<String, Object>> textlist = new ArrayList<>();
                        // Each entry is reduced to its "NAME" and "id" fields; fastjson's
                        // getIntValue yields 0 when id is absent.
                        for (JSONObject obj : jsonObject.getJSONObject("data").getJSONArray("list").toJavaList(JSONObject.class)) {
                            Map<String, Object> item = new HashMap<>();
                            item.put("name", obj.getString("NAME"));
                            item.put("id", obj.getIntValue("id"));
                            textlist.add(item);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", Contents.getTypes()[index]);
                        map.put("list", JSONObject.toJSONString(textlist));
                        // The file is named after the type, so type "x" is written to "x.text" and
                        // holds {"type":"x","list":"[...]"} with the list encoded as a string.
                        FileUtils.writeFileToSDCard(JSONObject.toJSONString(map).getBytes(), null, Contents.getTypes()[index]+".text", false, false);
                    }
                    // Advances whether or not a file was written, so a non-zero code or an empty
                    // list does not stop the remaining types.
                    getmessage(index+1);
                }

                @Override
                public void onError(HttpThrowable httpThrowable) {
                    // A failed request skips only that type's file and moves on to the next index.
                    getmessage(index+1);
                }
            }, (LifecycleTransformer) null);
        }
    }
}

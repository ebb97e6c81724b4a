/*
 * Builds a sample signed request and prints it as JSON. getSign joins the client token, the values
 * of appId, data and timestamp in key order, and the client token again, then hashes the text with
 * MD5.getMD5. Within that text, data is expanded into sorted key=value pairs. go fills the
 * request, calls getSign and adds the result as "sign".
 */
package com.weltedor.driver_new_android.rsa;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AcessTokenTest {
    public static void go() throws Exception {
        Map<String, String> map = new HashMap<>();
        //开放平台给接入方分配唯一的appid
        map.put("appId", "YOUR_APP_ID");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        JSONObject data = new JSONObject();
        data.put("userId", "10000000000");
        data.put("userName", "张三");
        data.put("userPhone", "10000000000");
        data.put("userIP", "203.0.113.51");
        map.put("data",data.toJSONString());
        // getSign reads only appId, timestamp and data, so sign itself is never part of the signed
        // text.
        String sign = getSign(map);
        map.put("sign",sign);
        System.out.println(JSONObject.toJSONString(map));
    }


    public static String getSign(Map<String, String> map) throws Exception{
        //开放平台为接入方分配的token值
        String clientToken = "YOUR_CLIENT_TOKEN";
        //开放平台给接入方分配唯一的appid
        String appId = map.get("appId");
        //对业务参数进行排序
        Map<String, String> signMap = new TreeMap<>();
        // The TreeMap orders keys as appId, data, timestamp, so values are appended in that order
        // whatever the insertion order.
        signMap.put("timestamp", map.get("timestamp"));
        signMap.put("data", map.get("data"));
        signMap.put("appId", appId);

        StringBuilder sbAll = new StringBuilder();
        sbAll.append(clientToken);
        for(Map.Entry<String, String> entry : signMap.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            if ("data".equals(key)){
                Map<String, String> dataMap = JSON.parseObject(value, Map.class);
                TreeMap<String, String > dataTreeMap = new TreeMap<>();
                dataTreeMap.putAll(dataMap);
                System.out.println("排序："+dataTreeMap);
                String mapData = "";
                for (Map.Entry<String, String> entry1 : dataTreeMap.entrySet()){
                    mapData = mapData.concat(entry1.getKey()).concat("=").concat(String.valueOf(entry1.getValue())).concat(",");
                }
                if(StringUtils.isNotBlank(mapData)){
                    // Drops the trailing comma; an empty data object adds nothing.
                    sbAll.append(mapData.substring(0,mapData.length()-1));
                }
            }else{
                sbAll.append(value);
            }

        }
        sbAll.append(clientToken);
        //md5加密
        String sign = MD5.getMD5(sbAll.toString());
        return sign;
    }

}

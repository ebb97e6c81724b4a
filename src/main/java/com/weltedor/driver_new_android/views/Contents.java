/*
 * Holds server address constants and fixed option lists for vehicle attributes, and looks up names
 * and ids in JSON option files read through FileUtils. The file-backed getters all go through
 * getdata, which reads "<key>.text", parses it and returns its "list" array as JSONObjects.
 * gettypeByid and getidByname scan the same files to map an id to a name and back. The
 * array-backed getters turn each label into a JSONObject with a "name" and a "no" string, and the
 * getidby* and single-argument getters convert between a label and that number. No state is kept
 * between calls: each lookup rereads its file.
 */
package com.weltedor.driver_new_android.views;

import com.alibaba.fastjson.JSONObject;
import com.weltedor.driver_new_android.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contents {
    public static final String BASEURL = "https://shopping.app.example:8183/fr-shopping/";
    public static final String IMAGE_URL = "http://bucket.app.example";
    public static final String UP_PIC_SHOP = "http://203.0.113.10:10008/truck-auction-checker/api/v1/sftruck/uploadFile";

    /**
     * Lists with names ending in s number their entries from 0 in their getters, unlike the
     * singular-named lists below, which number from 1.
     */
    private static String[] driveForms = {"4x2", "6x2", "6x4", "6x6", "8x2", "8x4"};
    private static String[] truckage = {"一年以下", "1-2", "2-3", "3-5", "5年以上"};
    private static String[] oiltypes = {"柴油", "天然气"};
    private static String[] emissions = {"国六", "国五", "国四", "国三", "国二"};
    private static String[] mileage = {"30万以上", "20-30", "10-20", "10万以下"};

    /**
     * The singular-named lists number from 1, and the label/number converters use that numbering:
     * here "4x2" is 1 and "8x4" is 6. emission orders its labels differently from emissions, so a
     * label's number depends on which list it came from.
     */
    private static String[] driveForm = {"4x2", "6x2", "6x4", "6x6", "8x2", "8x4"};
    private static String[] oiltype = {"柴油", "天然气", "纯电动"};
    private static String[] emission = {"国三", "国四", "国二", "国五", "国一", "国六"};

    /**
     * Field names for the vehicle photo slots; the trailing comments give labels for some of them.
     */
    public static final String[] ImgPostion = {
            "forceInsurancePic",//交强险
            "faceTruckPic",
            "faceLeftTruckPic",//左斜
            "faceRightTruckPic",//右斜
            "faceBackTruckPic",//后车正面
            "leftAnteriorPic",//左车头
            "rightAfterPic",
            "frontGrillePic",//前车盖
            "engineRoomPic",//发动机舱
            "dashboardPic",//仪表盘
            "firedDashboardPic",//打火仪表盘
            "upperWholePic",
            "trailerFrontPic",
            "trailerBackPic",
            "trailerRightPic",
            "trailerLeftPic",
            "trailerTyrePic",
            "driverCardPic",//行驶证
            "bookPic",//登记证书
            "truckNameplatePic",//车辆铭牌
            "tradeInsurancePic",//商业保险
            "roadTransportLicensePic",//经营许可证
            "odometerPic",//里程表
            "purchaseTaxPic",//购置税
            "engineNumPic",//发动机号
            "roomNumPic",//车架号
            "frontLeftWheelPic",//左一轮
            "driveBridgeNumPic",//驱动桥
            "leftDriveAxleTirePic",//左二轮
            "frontRightWheelPic",//右一轮
            "engineNameplatePic",//发动机铭牌
            "rightDriveAxleTirePic",//右二轮
            "frontAxleSuspensionPic",//前桥悬挂
            "frontAxleBrakePic",//前桥制动
            "sleeperWholePic",//卧铺全貌
            "rearAxleSuspensionPic",//后桥悬挂
            "shiftLeverPic",//换挡杆
    };

    /**
     * Returns the shared array itself, so a change made by one caller is seen by every later
     * caller.
     */
    public static String[] getTypes() {
        return types;
    }

    /**
     * Each key names a data file that getdata and the id/name lookups read as key + ".text".
     */
    public static String[] types = {"tyresizeKey", "rearaxleKey", "brandKey",
            "speedratioKey", "cargos", "colors","trailers","modelKey",
            "gearboxKey", "provinceKey", "gearKey", "displaceKey",
            "motorKey","legalVoucher"};

    /**
     * Like the getters below, rereads and parses its file on every call.
     */
    public static List<JSONObject> getLegalVoucher() {
        return getdata("legalVoucher");
    }


    public static List<JSONObject> getTyresizeKey() {
        return getdata("tyresizeKey");
    }

    public static List<JSONObject> getRearaxleKey() {
        return getdata("rearaxleKey");
    }

    public static List<JSONObject> getBrandKey() {
        return getdata("brandKey");
    }

    public static List<JSONObject> getColors() {
        return getdata("colors");
    }

    public static List<JSONObject> getModelKey() {
        return getdata("modelKey");
    }

    /**
     * Resolves a province id, or a city id within that province, to a display name from
     * zoxing.txt. Ids are compared as the decimal string of the stored int, so "7" matches id 7
     * but "07" does not.
     */
    public static String getNamebyid(String provinceId,String cityId,String type){
        try {
            String string = FileUtils.readFileSdcardFile("zoxing.txt", null);
            JSONObject object = JSONObject.parseObject(string);
            // An absent or empty list falls through to the empty-string result.
            if (object.getJSONArray("list") != null && object.getJSONArray("list").size() > 0)
                for (JSONObject json : object.getJSONArray("list").toJavaList(JSONObject.class)) {
                    if (provinceId.equals(json.getIntValue("id")+"")){
                        // a province with cities resolves to the city name, otherwise to its own name
                        if (json.get("shtCityList") != null && json.getJSONArray("shtCityList").size() > 0){
                            for (JSONObject cityJson:json.getJSONArray("shtCityList").toJavaList(JSONObject.class)){
                                // If no city in this province matches cityId, nothing is returned
                                // here; the outer loop goes on to later provinces and ends at ""
                                // if nothing else matches.
                                if (cityId.equals(cityJson.getIntValue("id")+"")){
                                    return cityJson.getString("name");
                                }
                            }
                        }else{
                            return json.getString("name");
                        }
                    }
                }
        } catch (IOException e) {
        }
        // A read failure is swallowed, so an unreadable file and an unknown id both give "".
        return "";
    }
    public static List<JSONObject> getGearKey() {
        return getdata("gearKey");
    }


    public static List<JSONObject> getMotorKey() {
        return getdata("motorKey");
    }


    /**
     * Reads data + ".text", parses it and returns its "list" array as JSONObjects. On an
     * IOException the stack trace is printed and an empty list is returned, so callers get an
     * empty list rather than an exception.
     */
    private static List<JSONObject> getdata(String data) {
        try {
            JSONObject object = JSONObject.parseObject(FileUtils.readFileSdcardFile(data + ".text", null));
            return object.getJSONArray("list").toJavaList(JSONObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Linear scan of type + ".text" for the first entry whose int id equals id; returns that
     * entry's name, or "" when none matches or the read fails. For example, id 3 with an entry
     * {"id":3,"name":"X"} returns "X".
     */
    public static String gettypeByid(String type, int id) {
        try {
            JSONObject object = JSONObject.parseObject(FileUtils.readFileSdcardFile(type + ".text", null));
            for (JSONObject json : object.getJSONArray("list").toJavaList(JSONObject.class)) {
                if (json.getIntValue("id") == id) {
                    return json.getString("name");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reverse of gettypeByid: the first entry whose name equals name gives its id as a decimal
     * string; returns "" when nothing matches or the read fails.
     */
    public static String getidByname(String type, String name) {
        try {
            JSONObject object = JSONObject.parseObject(FileUtils.readFileSdcardFile(type + ".text", null));
            for (JSONObject json : object.getJSONArray("list").toJavaList(JSONObject.class)) {
                if (json.getString("name").equals(name)) {
                    return "" + json.getIntValue("id");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds one JSONObject per label with "name" and a 1-based "no" string. For example, "6x4" at
     * index 2 gets no "3", which matches getidbyDriveForm.
     */
    public static List<JSONObject> getDriveForm() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < driveForm.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", driveForm[i]);//值

            map.put("no", (i + 1) + "");//序号
            // Serialising the map and parsing it back yields a JSONObject with the same two string
            // fields.
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * Label to 1-based number: "8x2" gives "5", and an unknown label gives "".
     */
    public static String getidbyDriveForm(String value) {
        for (int i = 0; i < driveForm.length; i++) {
            if (value.equals(driveForm[i])){
                return (i+1)+"";
            }
        }
        return "";
    }
    /**
     * Number to label, the inverse of getidbyDriveForm: "5" gives "8x2", while "0", "7" or
     * non-numeric input give "".
     */
    public static String getDriveForm(String value) {
        for (int i = 0; i < driveForm.length; i++) {
            if (value.equals((i + 1) + "")) {
                return driveForm[i];
            }
        }
        return "";
    }

    /**
     * Same shape as getDriveForm() but numbered from 0, so "6x4" gets no "2" here and "3" there.
     * Numbers from this list do not line up with getidbyDriveForm or getDriveForm(String).
     */
    public static List<JSONObject> getDriveForms() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < driveForms.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", driveForms[i]);//值

            map.put("no", i + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * 1-based list over emission, in that array's order, so its numbers agree with getidbyEmission
     * and getEmission(String).
     */
    public static List<JSONObject> getEmission() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < emission.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", emission[i]);//值

            map.put("no", (i + 1) + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    public static String getidbyEmission(String value) {
        for (int i = 0; i < emission.length; i++) {
            if(value.equals(emission[i])){
                return (i+1)+"";
            }
        }
        return "";
    }

    public static String getEmission(String value) {
        for (int i = 0; i < emission.length; i++) {
            if (value.equals((i + 1) + "")) {
                return emission[i];
            }
        }
        return "";
    }

    /**
     * 0-based list over emissions, whose order differs from emission, so the same label can carry
     * different numbers. The first label of emissions gets "0" here but "6" from getEmission().
     */
    public static List<JSONObject> getEmissions() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < emissions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", emissions[i]);//值

            map.put("no", i + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * 0-based list over mileage, like the other plural-named lists.
     */
    public static List<JSONObject> getMileage() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < mileage.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", mileage[i]);//值

            map.put("no", i + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * Number to label over oiltype: "3" gives the third label, while "0" or "4" give "".
     */
    public static String getOiltype(String value) {
        for (int i = 0; i < oiltype.length; i++) {
            if (value.equals((i + 1) + "")) {
                return oiltype[i];
            }
        }
        return "";
    }


    public static String getidbyOiltype(String value) {
        for (int i = 0; i < oiltype.length; i++) {
            if (value.equals(oiltype[i])) {
                return (i+1) + "";
            }
        }
        return "";
    }

    /**
     * 1-based, like getOiltype(String). oiltype has one more entry than oiltypes, so this list has
     * three items against two from getOiltypes.
     */
    public static List<JSONObject> getOiltype() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < oiltype.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", oiltype[i]);//值
            map.put("no", (i + 1) + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * 0-based list over the two-label oiltypes array.
     */
    public static List<JSONObject> getOiltypes() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < oiltypes.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", oiltypes[i]);//值
            map.put("no", i + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }

    /**
     * 0-based list over truckage: five entries numbered "0" to "4".
     */
    public static List<JSONObject> getTruckage() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < truckage.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", truckage[i]);//值
            map.put("no", i + "");//序号
            jsonObjects.add(JSONObject.parseObject(JSONObject.toJSONString(map)));
        }
        return jsonObjects;
    }


}

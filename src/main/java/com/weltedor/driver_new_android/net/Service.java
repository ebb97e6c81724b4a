package com.weltedor.driver_new_android.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call posts form-encoded fields, relative to the base URL, and emits the response as a
 * fastjson JSONObject.
 */
public interface Service {

	@FormUrlEncoded
	@POST("vNewCar/getNewCarPage")
	Observable<JSONObject> getNewCarPage(@FieldMap Map<String,String> map);

	/**
	 * Sends the single form field modelid.
	 */
	@FormUrlEncoded
	@POST("sOldCar/getBrandByModel")
	Observable<JSONObject> getBrandByModel(@Field("modelid") String modelid);

	@FormUrlEncoded
	@POST("sConsult/addConsult")
	Observable<JSONObject> addConsult(@FieldMap Map<String, String> map);

	// The dictionaries GetDataService keeps on the SD card: car brands, administrative zoning and
	// the explanation texts of one type.
	@POST("sDic/carBrandDic")
	Observable<JSONObject> carBrandDic();

	@POST("sDic/zoningDic")
	Observable<JSONObject> zoningDic();

	@FormUrlEncoded
	@POST("sDic/explainDic")
	Observable<JSONObject> explainDic(@Field("type") String type);
}

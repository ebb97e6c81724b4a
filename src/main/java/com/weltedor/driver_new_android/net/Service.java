package com.weltedor.driver_new_android.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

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

	// The views used-truck search and the inspector's listing steps (basic info, paperwork,
	// photos, detection summary), under sOldCar as the secondcar copies post them.
	@FormUrlEncoded
	@POST("sOldCar/getOldCarList")
	Observable<JSONObject> getoldcatlist(@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("sOldCar/createBasicInfoForTruck")
	Observable<JSONObject> createBasicInfoForTruck(@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("sOldCar/createProceduresForTruck")
	Observable<JSONObject> createProceduresForTruck(@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("sOldCar/createImagesForTruck")
	Observable<JSONObject> createImagesForTruck(@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("sOldCar/createDetectSummary")
	Observable<JSONObject> createDetectSummary(@FieldMap Map<String, String> map);

	/**
	 * One photo as multipart parts, posted to the full address the caller gives.
	 */
	@Multipart
	@POST
	Observable<ResponseBody> uploadimg(@Url String url, @Part List<MultipartBody.Part> parts);
}

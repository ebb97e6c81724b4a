/*
 * Endpoints of the backend stand-in behind car management (authentication's MineCarListRequest,
 * user's GetDriverCarRequest): the cars a driver uses (driver/getDriverCar: the rows of "cars"
 * whose driverIds hold the driverId) and the cars a captain owns (driver/getUseCar: the rows whose
 * carOwnerId is the useId), either narrowed to one carId. A driver takes a car off his list
 * (driver/delDriverCar) and certifies his car step by step: the vehicle licence
 * (driver/driverXSRenZheng: a car of his with that plate, else a new car of his, whose permit is
 * due when it is longer than 4.2 m or a goods vehicle of 4.5 t curb weight and whose trailer is
 * due when it is a tractor), the road-transport permit (driver/driverYYRenZheng, kept as
 * carYingyunzheng* and the taxiLicense* fields), the trailer (driver/driverGCRenZheng, the
 * carTrailer* fields) and the photo of driver and car (driver/driverRCHYRenZheng). The platform
 * checks each step at once: the step passes (state 1), and the car is certified (carState 1) once
 * no step is left.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.function.Predicate;

final class CarEndpoints {

    private CarEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/driver/getDriverCar", CarEndpoints::driverCars);
        s.route("/fr-rest/driver/getUseCar", CarEndpoints::ownerCars);
        s.route("/fr-rest/driver/delDriverCar", c -> {
            String driverId = Store.field(c.user(), "Id");
            driversCar(c, driverId).getAsJsonArray("driverIds").remove(new JsonPrimitive(driverId));
            return Call.ok("删除成功");
        });
        s.route("/fr-rest/driver/driverXSRenZheng", CarEndpoints::vehicleLicence);
        s.route("/fr-rest/driver/driverYYRenZheng", CarEndpoints::permit);
        s.route("/fr-rest/driver/driverGCRenZheng", CarEndpoints::trailer);
        s.route("/fr-rest/driver/driverRCHYRenZheng", c -> {
            JsonObject car = driversCar(c, c.required("driverId", "司机Id不能为空"));
            car.addProperty("carMancarGroupPhotoPic", c.required("carMancarGroupPhotoPicUrl", "请上传人车合影"));
            car.addProperty("carMancarGroupPhotoState", 1);
            return Call.ok("车辆照片上传成功");
        });
    }

    /** The vehicle licence: its two pictures and the fields read from it or typed. */
    private static JsonObject vehicleLicence(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        JsonObject user = c.user();
        if (!driverId.equals(Store.field(user, "Id"))) throw Call.refuse("无权操作");
        String plate = c.required("carPlateNumber", "请上传行驶证");
        JsonObject car = null;
        long lastId = 0;
        for (JsonElement e : c.store.list("cars")) {
            JsonObject row = e.getAsJsonObject();
            lastId = Math.max(lastId, Long.parseLong(row.get("carId").getAsString().substring(1)));
            if (plate.equals(row.get("carPlateNumber").getAsString()) && row.has("driverIds")
                    && row.getAsJsonArray("driverIds").contains(new JsonPrimitive(driverId))) car = row;
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("carId", "C" + (lastId + 1));
            car.addProperty("carOwnerId", driverId);
            car.addProperty("carOwnerName", Store.field(user, "Name"));
            car.add("driverIds", new JsonArray());
            car.getAsJsonArray("driverIds").add(driverId);
            car.addProperty("carMancarGroupPhotoState", 0);
            boolean permitDue = Double.parseDouble(c.required("carLength", "请输入车长")) > 4.2
                    || "货运".equals(c.param("carXingshizhengUserType")) && Double.parseDouble(c.required("carGrossMass", "请输入整备质量")) >= 4.5;
            car.addProperty("taxiState", permitDue ? 0 : 2);
            car.addProperty("trailerState", c.param("carXingshizhengCarType").contains("牵引车") ? 0 : 2);
            c.store.list("cars").add(car);
        }
        car.addProperty("driverTravelPic", c.required("travelPicUrl", "请上传行驶证正本"));
        car.addProperty("driverTravelBackPic", c.required("travelBackPicUrl", "请上传行驶证副本"));
        keep(c, car, name -> name.startsWith("car") || name.startsWith("vehicle"));
        car.addProperty("travelState", 1);
        return stepPassed(car, "行驶证认证成功");
    }

    /** The trailer of a tractor: its licence's two pictures, its permit's picture and their fields. */
    private static JsonObject trailer(Call c) {
        JsonObject car = driversCar(c, c.required("driverId", "司机Id不能为空"));
        car.addProperty("carTrailerPic", c.required("carTrailerPicUrl", "请上传挂车行驶证正本"));
        car.addProperty("carTrailerBackPic", c.required("carTrailerBackPicUrl", "请上传挂车行驶证副本"));
        car.addProperty("carTrailerTaxiPic", c.required("carTrailerTaxiPicUrl", "请上传挂车道路运输证"));
        c.required("carTrailerNumber", "请输入挂车号牌");
        keep(c, car, name -> name.startsWith("carTrailer") && !name.endsWith("PicUrl"));
        car.addProperty("trailerState", 1);
        return stepPassed(car, "挂车信息认证成功");
    }

    /** The road-transport permit of a car: its picture, number and the typed permit fields. */
    private static JsonObject permit(Call c) {
        JsonObject car = driversCar(c, c.required("driverId", "司机Id不能为空"));
        car.addProperty("carYingyunzhengPic", c.required("taxiLicensePicUrl", "请上传营运证"));
        car.addProperty("carYingyunzhengNum", c.required("taxiLicenseNumber", "请输入道路运输证号"));
        keep(c, car, name -> name.startsWith("taxiLicense"));
        car.addProperty("taxiState", 1);
        return stepPassed(car, "营运证认证成功");
    }

    /** Keeps the request's fields of these names on the car. */
    private static void keep(Call c, JsonObject car, Predicate<String> names) {
        for (String name : c.params.keySet()) {
            if (names.test(name)) car.addProperty(name, c.param(name));
        }
    }

    /** The car is certified once no step is left; the answer names it. */
    private static JsonObject stepPassed(JsonObject car, String message) {
        car.addProperty("carState", passed(car, "travelState") && passed(car, "taxiState") && passed(car, "trailerState") ? 1 : 0);
        JsonObject answer = Call.ok(message);
        answer.addProperty("carId", car.get("carId").getAsString());
        return answer;
    }

    /** A step passed (1) or not needed (2). */
    private static boolean passed(JsonObject car, String step) {
        int state = car.has(step) ? car.get(step).getAsInt() : 0;
        return state == 1 || state == 2;
    }

    /** The request's car, which must be on the list of the signed-in driver, who must be driverId. */
    private static JsonObject driversCar(Call c, String driverId) {
        String carId = c.required("carId", "车辆Id不能为空");
        if (!driverId.equals(Store.field(c.user(), "Id"))) throw Call.refuse("无权操作");
        for (JsonElement e : c.store.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (carId.equals(car.get("carId").getAsString()) && car.has("driverIds")
                    && car.getAsJsonArray("driverIds").contains(new JsonPrimitive(driverId))) {
                return car;
            }
        }
        throw Call.refuse("车辆不存在");
    }

    private static JsonObject driverCars(Call c) {
        String driverId = c.required("driverId", "司机Id不能为空");
        return carList(c, car -> car.has("driverIds") && car.getAsJsonArray("driverIds").contains(new JsonPrimitive(driverId)));
    }

    private static JsonObject ownerCars(Call c) {
        String useId = c.required("useId", "车主Id不能为空");
        return carList(c, car -> car.has("carOwnerId") && useId.equals(car.get("carOwnerId").getAsString()));
    }

    /** carPhotoType 0: the cards may ask for the driver-and-car photo. */
    private static JsonObject carList(Call c, Predicate<JsonObject> whose) {
        c.user();
        JsonArray cars = new JsonArray();
        for (JsonElement e : c.store.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (whose.test(car) && sameCar(c, car)) {
                cars.add(car);
            }
        }
        JsonObject answer = Call.ok("查询成功");
        answer.addProperty("carPhotoType", 0);
        answer.add("tCarList", cars);
        return answer;
    }

    /** No carId asks for every car. */
    private static boolean sameCar(Call c, JsonObject car) {
        String carId = c.param("carId");
        return carId.isEmpty() || carId.equals(car.get("carId").getAsString());
    }

}

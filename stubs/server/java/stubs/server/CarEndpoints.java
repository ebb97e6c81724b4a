/*
 * Endpoints of the backend stand-in behind car management (authentication's MineCarListRequest,
 * user's GetDriverCarRequest): the cars a driver uses (driver/getDriverCar: the rows of "cars"
 * whose driverIds hold the driverId) and the cars a captain owns (driver/getUseCar: the rows whose
 * carOwnerId is the useId), either narrowed to one carId. A driver takes a car off his list
 * (driver/delDriverCar) and certifies his car step by step: the road-transport permit
 * (driver/driverYYRenZheng, kept as carYingyunzheng* and the taxiLicense* fields) and the photo of
 * driver and car (driver/driverRCHYRenZheng). The platform checks each step at once: the step
 * passes (state 1), and the car is certified (carState 1) once no step is left.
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
        s.route("/fr-rest/driver/driverYYRenZheng", CarEndpoints::permit);
        s.route("/fr-rest/driver/driverRCHYRenZheng", c -> {
            JsonObject car = driversCar(c, c.required("driverId", "司机Id不能为空"));
            car.addProperty("carMancarGroupPhotoPic", c.required("carMancarGroupPhotoPicUrl", "请上传人车合影"));
            car.addProperty("carMancarGroupPhotoState", 1);
            return Call.ok("车辆照片上传成功");
        });
    }

    /** The road-transport permit of a car: its picture, number and the typed permit fields. */
    private static JsonObject permit(Call c) {
        JsonObject car = driversCar(c, c.required("driverId", "司机Id不能为空"));
        car.addProperty("carYingyunzhengPic", c.required("taxiLicensePicUrl", "请上传营运证"));
        car.addProperty("carYingyunzhengNum", c.required("taxiLicenseNumber", "请输入道路运输证号"));
        for (String name : c.params.keySet()) {
            if (name.startsWith("taxiLicense")) car.addProperty(name, c.param(name));
        }
        car.addProperty("taxiState", 1);
        car.addProperty("carState", passed(car, "travelState") && passed(car, "trailerState") ? 1 : 0);
        JsonObject answer = Call.ok("营运证认证成功");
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

/*
 * Endpoints of the backend stand-in behind car management (authentication's MineCarListRequest,
 * user's GetDriverCarRequest): the cars a driver uses (driver/getDriverCar: the rows of "cars"
 * whose driverIds hold the driverId) and the cars a captain owns (driver/getUseCar: the rows whose
 * carOwnerId is the useId), either narrowed to one carId.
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

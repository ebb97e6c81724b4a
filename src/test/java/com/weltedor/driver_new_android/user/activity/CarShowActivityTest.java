/*
 * Drives the my tab's car tool for a driver with two cars, reaching each screen by taps and
 * following the activity each step starts. Every case begins with openCars, which signs in, keeps
 * the stub backend in a field and waits for both rows. The car helper then finds a stored car by
 * id, so a case can check what its flow saved. Forms are filled by photographing documents whose
 * lines the platform reads, by typing, and by confirming the colour and type dialogs. Each submit
 * is followed by a wait for its success toast before the next screen is followed.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.document;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.photograph;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.DriverCarShowActivity;
import com.weltedor.driver_new_android.authentication.activity.OperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.PersonCarPicActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadTrailerInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The driver's cars, from the "my" tab's car tool: the list with each car's certificates, a
 * certified car's page, deleting a car, the next certificate of a car that lacks one, adding a
 * car (its documents read by the platform's OCR from the code printed on them), and the photo of
 * driver and car.
 */
@RunWith(RobolectricTestRunner.class)
public class CarShowActivityTest {

    /**
     * The field is set by openCars, so car can only be used after openCars has run.
     */
    private BackendServer server;

    @Test
    public void carsAreListedShownAndDeleted() {
        CarShowActivity cars = openCars();
        RecyclerView list = cars.findViewById(R.id.rv_car_info_list);
        // The first car is fully certified but still lacks its photo, while the second has a
        // refused permit and no trailer information.
        assertTrue(texts(row(list, 0)).containsAll(List.of("晋A40001", "行驶证已认证", "运输证已认证", "请上传车辆照片")));
        assertTrue(texts(row(list, 1)).containsAll(List.of("晋A40002", "运输证已驳回", "挂车信息待上传")));

        // On this certified car the area opens the car's page, but the same area on the second car
        // opens the permit renewal instead.
        row(list, 0).findViewById(R.id.cl_car_info_area).performClick();
        DriverCarShowActivity car = follow(cars, DriverCarShowActivity.class);
        TextView plate = car.findViewById(R.id.tv_car_plate_number);
        // The plate fills in once the car's details arrive, so the checks below wait for it.
        waitFor(() -> plate.length() > 0);
        assertEquals("晋A40001", plate.getText().toString());
        assertEquals("9.6米厢式", ((TextView) car.findViewById(R.id.tv_car_length_and_type)).getText().toString());
        assertEquals("140105001234", ((TextView) car.findViewById(R.id.tv_operating_license_manage_number)).getText().toString());

        row(list, 1).findViewById(R.id.btn_delete_car_info).performClick();
        // The toast comes once the backend has handled the delete, and the count and the stored
        // car are read after it.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting only unlinks the driver: C1005 stays in the store, because car would throw
        // otherwise, and its driverIds list is empty.
        assertEquals(0, car("C1005").getAsJsonArray("driverIds").size());
    }

    @Test
    public void rejectedPermitIsRenewedThenTheTractorsTrailerIsAskedFor() throws Exception {
        CarShowActivity cars = openCars();
        row(cars.findViewById(R.id.rv_car_info_list), 1).findViewById(R.id.cl_car_info_area).performClick();
        OperationalInfoActivity permit = follow(cars, OperationalInfoActivity.class);
        // A notice dialog opens with the screen and has to be confirmed before the form is used.
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");

        // The permit photo is uploaded; nothing is read from it, so its fields are typed.
        permit.findViewById(R.id.iv_operating_license_photo).performClick();
        tap(dialogWith("开始上传").getWindow().getDecorView(), "开始上传");
        choosePhoto(permit);
        // The chosen photo carries no printed document, so recognition fails with this toast and
        // the fields stay empty.
        waitFor(() -> "图片识别失败，请重新上传识别".equals(ShadowToast.getTextOfLatestToast()));
        permit.findViewById(R.id.tv_vehicle_num_plate).performClick();
        settle();
        // The plate is entered on a popup keyboard with one key tap per character, so 晋A40002
        // takes seven taps.
        for (String key : new String[]{"晋", "A", "4", "0", "0", "0", "2"}) {
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), key);
        }
        tap(dialogWith("请输入车辆号牌").getWindow().getDecorView(), "确定");
        permit.findViewById(R.id.tv_car_plate_color).performClick();
        // Confirming without picking keeps the dialog's current colour, which later shows up as 黄色
        // in the stored plate.
        tap(dialogWith("取消").getWindow().getDecorView(), "确定");
        tap(permit.getWindow().getDecorView(), "下一步");
        // With only the plate and colour set, submitting stops at the transport permit number,
        // shown by this toast.
        assertEquals("请输入道路运输证号", ShadowToast.getTextOfLatestToast());

        type(permit, R.id.et_transport_license_num, "140105009876");
        type(permit, R.id.et_operating_license_num, "晋交运管许可太字140100001234号");
        type(permit, R.id.et_business_owner_name, "郑十");
        // The three dates are typed as eight digits, year then month then day.
        type(permit, R.id.et_operating_license_first_time, "20200301");
        type(permit, R.id.et_operating_license_start_time, "20240301");
        type(permit, R.id.et_operating_license_end_time, "20280301");
        // The agreement is ticked before submitting.
        permit.findViewById(R.id.ll_agreement_area).performClick();
        tap(permit.getWindow().getDecorView(), "下一步");
        waitFor(() -> "营运证认证成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject car = car("C1005");
        // The refused car's stored permit state and number must change to what was just submitted.
        assertEquals(1, car.get("taxiState").getAsInt());
        assertEquals("140105009876", car.get("carYingyunzhengNum").getAsString());
        // The stored value joins the typed plate, 晋A40002, with the colour confirmed in the
        // dialog, 黄色.
        assertEquals("晋A40002黄色", car.get("taxiLicenseCarNumber").getAsString());
        // A tractor goes on to its trailer's documents.
        UploadTrailerInfoActivity trailer = follow(permit, UploadTrailerInfoActivity.class);
        tap(trailer.getWindow().getDecorView(), "提交");
        // The empty trailer screen stops at its first missing photo, the front page of the trailer
        // licence.
        assertEquals("请重新上传挂车行驶证正本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTractorGoesThroughItsLicencePermitAndTrailerAndIsListed() throws Exception {
        CarShowActivity cars = openCars();
        tap(cars.getWindow().getDecorView(), "添加");
        XingshiActivity licence = follow(cars, XingshiActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        tap(licence.getWindow().getDecorView(), "提交");
        // Submitting an empty licence is refused with a toast about the missing front page before
        // any photo is taken.
        assertEquals("请重新上传行驶正本", ShadowToast.getTextOfLatestToast());
        licence.findViewById(R.id.iv_driving_license_front_photo).performClick();
        tap(dialogWith("开始上传").getWindow().getDecorView(), "开始上传");
        choosePhoto(licence);
        waitFor(() -> "图片识别失败，请重新上传识别".equals(ShadowToast.getTextOfLatestToast()));

        // The vehicle licence's two pages are read; colour, length and model are chosen or typed.
        photograph(licence, R.id.iv_driving_license_front_photo, document("号牌号码：晋A50003", "车辆类型：重型半挂牵引车", "所有人：郑十", "住址：山西省太原市小店区坞城路1号",
                "使用性质：货运", "品牌型号：解放牌CA4250", "注册日期：20210510", "发证日期：20210510", "发证单位：山西省太原市公安局交通警察支队"));
        TextView type = licence.findViewById(R.id.tv_cheliang_xs);
        // The vehicle type field fills once the front page has been read, so the back page is
        // photographed only after that.
        waitFor(() -> type.length() > 0);
        photograph(licence, R.id.iv_driving_license_back_photo, document("号牌号码：晋A50003", "整备质量：8800kg", "准牵引总质量：40200kg", "燃油类型：柴油", "备注：2027-05-31"));
        TextView total = licence.findViewById(R.id.et_zhong_xs);
        waitFor(() -> total.length() > 0);
        // The back page gives an 8800 kg kerb mass and a 40200 kg towing mass, and their sum,
        // 49000 kg, is shown in tonnes as 49.
        assertEquals("49", total.getText().toString());
        licence.findViewById(R.id.tv_car_plate_color).performClick();
        tap(dialogWith("取消").getWindow().getDecorView(), "确定");
        // A length of 6.9 m is over 4.2 m, which sends this car on to the permit screen.
        type(licence, R.id.et_car_length, "6.9");
        licence.findViewById(R.id.tv_car_type).performClick();
        tap(dialogWith("取消").getWindow().getDecorView(), "确定");
        licence.findViewById(R.id.ll_agreement_area).performClick();
        tap(licence.getWindow().getDecorView(), "下一步");
        // The success toast means the licence was accepted, and only then is the permit screen
        // followed.
        waitFor(() -> "行驶证认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // A car over 4.2 m goes on to its road-transport permit.
        OperationalInfoActivity permit = follow(licence, OperationalInfoActivity.class);
        // The permit document supplies plate, numbers, owner and first two dates, so only the end
        // date is typed.
        photograph(permit, R.id.iv_operating_license_photo, document("车辆号牌：晋A50003", "道路运输证号：140105005555", "经营许可证：晋交运管许可太字140100005555号",
                "业户名称：郑十", "初领日期：2021-06-01", "发证日期：2024-06-01"));
        TextView plate = permit.findViewById(R.id.tv_vehicle_num_plate);
        waitFor(() -> plate.length() > 0);
        type(permit, R.id.et_operating_license_end_time, "20280601");
        permit.findViewById(R.id.ll_agreement_area).performClick();
        tap(permit.getWindow().getDecorView(), "下一步");
        waitFor(() -> "营运证认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // A tractor goes on to its trailer: the trailer licence's pages are read, its permit photographed.
        UploadTrailerInfoActivity trailer = follow(permit, UploadTrailerInfoActivity.class);
        // The trailer plate read from the front page is what the stored car later carries as its
        // trailer number.
        photograph(trailer, R.id.iv_trailer_driving_license_front_photo, document("号牌号码：晋A5008挂", "车辆类型：重型平板半挂车", "所有人：郑十", "使用性质：货运",
                "注册日期：20210510", "发证日期：20210510", "发证单位：山西省太原市公安局交通警察支队"));
        TextView trailerPlate = trailer.findViewById(R.id.tv_trailer_car_plate);
        waitFor(() -> trailerPlate.length() > 0);
        photograph(trailer, R.id.iv_trailer_driving_license_back_photo, document("号牌号码：晋A5008挂", "总质量：40000kg", "核定载质量：32000kg"));
        TextView trailerTotal = trailer.findViewById(R.id.et_trailer_car_quality);
        waitFor(() -> trailerTotal.length() > 0);
        // The trailer's transport permit photo is a plain photo with no document, so its number is
        // typed by hand.
        trailer.findViewById(R.id.iv_trailer_transport_license_photo).performClick();
        tap(dialogWith("开始上传").getWindow().getDecorView(), "开始上传");
        choosePhoto(trailer);
        type(trailer, R.id.et_trailer_car_operating_num, "140105006666");
        trailer.findViewById(R.id.tv_trailer_car_color).performClick();
        tap(dialogWith("取消").getWindow().getDecorView(), "确定");
        tap(trailer.getWindow().getDecorView(), "提交");
        // Submitting the trailer closes its screen and returns to the car list.
        waitFor(trailer::isFinishing);

        RecyclerView list = cars.findViewById(R.id.rv_car_info_list);
        // The new car appears as the third row, with licence, permit and trailer all shown as
        // done, and the wait also covers the list reloading.
        waitFor(() -> list.getAdapter().getItemCount() == 3
                && texts(row(list, 2)).containsAll(List.of("晋A50003", "行驶证已认证", "运输证已认证", "挂车信息已上传")));
        // The new car is the last car in the store, and the checks match what the three screens
        // read or were given.
        JsonObject car = server.store.list("cars").get(server.store.list("cars").size() - 1).getAsJsonObject();
        assertEquals("重型半挂牵引车", car.get("carXingshizhengCarType").getAsString());
        assertEquals("140105005555", car.get("carYingyunzhengNum").getAsString());
        assertEquals("晋A5008挂", car.get("carTrailerNumber").getAsString());
        assertEquals(1, car.get("carState").getAsInt());
    }

    @Test
    public void photoOfDriverAndCarIsUploaded() throws Exception {
        CarShowActivity cars = openCars();
        RecyclerView list = cars.findViewById(R.id.rv_car_info_list);
        // The first car still lacks its photo, so its row offers the upload-now button.
        tap(row(list, 0), "立即上传");
        PersonCarPicActivity photo = follow(cars, PersonCarPicActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        photo.findViewById(R.id.tv_car_and_person_add_tips).performClick();
        choosePhoto(photo);
        waitFor(() -> "车辆照片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only the stored photo path's prefix is checked.
        assertTrue(car("C1004").get("carMancarGroupPhotoPic").getAsString().startsWith("personcar/"));
        // The row then shows the photo as uploaded along with a button to view it.
        waitFor(() -> texts(row(list, 0)).containsAll(List.of("车辆照片已上传", "查看照片")));
    }

    /** The car list as the "my" tab's car tool opens it for driver 1004 (郑十), photos allowed. */
    private CarShowActivity openCars() {
        // The returned backend is kept in the field for the car helper.
        server = signIn("ticket-driver-1004", "{\"userType\":1,\"driverId\":\"1004\",\"driverName\":\"郑十\","
                + "\"driverPhone\":\"13800000004\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1}");
        // Photo access is allowed before any screen asks for a photo.
        allowPhotos();
        MainActivity main = openMain(MyFragment.class);
        tap(main.findViewById(R.id.rv_service_tools_list), "车辆管理");
        CarShowActivity cars = follow(main, CarShowActivity.class);
        RecyclerView list = cars.findViewById(R.id.rv_car_info_list);
        // Driver 1004 has two cars, and every case waits for both rows before it starts.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return cars;
    }

    private JsonObject car(String carId) {
        for (JsonElement e : server.store.list("cars")) {
            if (carId.equals(e.getAsJsonObject().get("carId").getAsString())) return e.getAsJsonObject();
        }
        // A missing car fails the test with its id instead of returning null.
        throw new AssertionError("no car " + carId);
    }
}

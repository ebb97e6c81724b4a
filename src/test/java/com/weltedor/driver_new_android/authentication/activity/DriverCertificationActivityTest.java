/*
 * Runs qualification certification from the account page's second row against the stub backend.
 * openAccount waits for the rows, and openQualification opens the page past its notice and waits
 * until the licence type is filled. The tests cover driver 1001, whose stored licence needs a
 * qualification certificate, and driver 1003, who photographs a C1 licence that is read from its
 * printed lines. A third test makes the stored licence disagree with the driver's real-name data.
 */
package com.weltedor.driver_new_android.authentication.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.document;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.photograph;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * Qualification certification from the account page: for a driver whose driving licence is
 * certified and whose qualification certificate is still missing ("可完善"), the licence comes
 * back from the platform, the certificate is photographed and its number typed; a driver without
 * a licence photographs it and the platform's OCR reads the code printed on it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCertificationActivityTest {

    /**
     * Driver 1001 with both real name and licence at 2. His licence is the first entry of the
     * store's driverCertificates list.
     */
    private static final String DRIVER_1001 = "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
            + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2}";

    @Test
    public void qualificationCertificateCompletesTheCertification() throws Exception {
        BackendServer server = signIn("ticket-driver-1001", DRIVER_1001);
        allowPhotos();
        UserInfoActivity account = openAccount();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        tap(row(rows, 1), "可完善");
        DriverCertificationActivity page = openQualification(account);
        // The licence number comes from the stored certificate, not from a photo, and a toast asks
        // for the qualification certificate.
        assertEquals("110101199001011234", ((TextView) page.findViewById(R.id.tv_drivers_license_num)).getText().toString());
        assertEquals("当前驾驶证已完成认证，请您完善从业资格证信息", ShadowToast.getTextOfLatestToast());

        // An A2 licence needs the qualification certificate.
        tap(page.getWindow().getDecorView(), "提交");
        // Nothing is sent: the licence type requires the certificate photo first.
        assertEquals("请重新上传从业资格证证件", ShadowToast.getTextOfLatestToast());

        // The issuing authority is typed and picked from the platform's suggestions.
        AutoCompleteTextView authority = page.findViewById(R.id.atv_licence_issuing_authority);
        // Typing part of the name fetches suggestions. The wait needs exactly one matching entry,
        // and setting that entry's text stands in for picking it.
        authority.setText("太原");
        waitFor(() -> authority.getAdapter().getCount() == 1 && authority.getAdapter().getItem(0).toString().contains("太原"));
        authority.setText(authority.getAdapter().getItem(0).toString());
        assertEquals("山西省太原市公安局交通警察支队", authority.getText().toString());

        page.findViewById(R.id.iv_certificate_photo).performClick();
        tap(dialogWith("开始上传").getWindow().getDecorView(), "开始上传");
        choosePhoto(page);
        // A photo alone is refused while the certificate number is empty.
        tap(page.getWindow().getDecorView(), "提交");
        assertEquals("从业资格证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_certificate_num)).setText("110101199001011234");
        // Lets the text change be handled before submit reads the field.
        settle();
        tap(page.getWindow().getDecorView(), "提交");
        waitFor(page::isFinishing);
        assertEquals("资格认证成功", ShadowToast.getTextOfLatestToast());

        // Entry 0 is driver 1001's existing certificate, updated rather than added.
        JsonObject stored = server.store.list("driverCertificates").get(0).getAsJsonObject();
        assertEquals("110101199001011234", stored.get("qualificationNumber").getAsString());
        assertEquals("山西省太原市公安局交通警察支队", stored.get("jsFzjg").getAsString());
        // The stored picture is a key under the certification prefix.
        assertTrue(stored.get("driverCertificatePic").getAsString().startsWith("user/driverCertification/"));
        // The account page reloads: the certification is complete and shows what was stored.
        waitFor(() -> texts(row(rows, 1)).contains("已认证"));
        row(rows, 1).performClick();
        DriverCertificationShowActivity shown = follow(account, DriverCertificationShowActivity.class);
        assertEquals("110101199001011234", ((TextView) shown.findViewById(R.id.tv_certificate_num)).getText().toString());
        assertEquals("山西省太原市公安局交通警察支队", ((TextView) shown.findViewById(R.id.tv_licence_issuing_authority)).getText().toString());
    }

    @Test
    public void newLicenceIsReadAndCertified() throws Exception {
        BackendServer server = signIn("ticket-driver-1003", "{\"userType\":1,\"driverId\":\"1003\",\"driverName\":\"王小明\","
                + "\"driverPhone\":\"13800000003\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":0}");
        // The stored driver's name and ID number are set to match the licence's printed name and
        // number, so the real-name comparison passes.
        JsonObject driver = server.store.userById("1003");
        driver.addProperty("driverName", "王小明");
        driver.addProperty("driverIdNumber", "140105199503151230");
        driver.addProperty("driverRealnameAuth", 2);
        allowPhotos();
        UserInfoActivity account = openAccount();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        tap(row(rows, 1), "未认证");
        DriverCertificationActivity page = follow(account, DriverCertificationActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");

        photograph(page, R.id.iv_drivers_license_photo, document("证号：140105199503151230", "姓名：王小明", "准驾车型：C1", "初次领证日期：20170601",
                "有效起始日期：20230601", "失效日期：20330601", "发证单位：山西省太原市公安局交通警察支队"));
        TextView licenceType = page.findViewById(R.id.tv_drivers_license_type);
        // A filled licence type shows that the recognition result reached the page.
        waitFor(() -> licenceType.length() > 0);
        // A C1 licence needs no qualification certificate.
        tap(page.getWindow().getDecorView(), "提交");
        waitFor(page::isFinishing);
        assertEquals("资格认证成功", ShadowToast.getTextOfLatestToast());

        // Entry 1 is the one added for driver 1003, after driver 1001's entry 0.
        JsonObject stored = server.store.list("driverCertificates").get(1).getAsJsonObject();
        assertEquals("1003", stored.get("driverId").getAsString());
        assertEquals("140105199503151230", stored.get("driverJiashizhengNumber").getAsString());
        assertEquals("C1", stored.get("driverJiashizhengType").getAsString());
        assertEquals("20330601", stored.get("driverJiashizhengEnddate").getAsString());
        assertEquals("山西省太原市公安局交通警察支队", stored.get("jsFzjg").getAsString());
        // With a C1 licence the row turns to "可完善" rather than "已认证".
        waitFor(() -> texts(row(rows, 1)).contains("可完善"));
    }

    @Test
    public void licenceOfAnotherPersonIsRefused() {
        BackendServer server = signIn("ticket-driver-1001", DRIVER_1001);
        // The stored licence is given another number and type C1 before the page loads it, so it
        // no longer matches driver 1001's real-name data.
        JsonObject licence = server.store.list("driverCertificates").get(0).getAsJsonObject();
        licence.addProperty("driverJiashizhengNumber", "110101199202021238");
        licence.addProperty("driverJiashizhengType", "C1");
        UserInfoActivity account = openAccount();
        tap(row(account.findViewById(R.id.rv_user_info_function_list), 1), "可完善");
        DriverCertificationActivity page = openQualification(account);

        tap(page.getWindow().getDecorView(), "提交");
        assertEquals("当前驾驶证证件信息同您的实名信息不符，请更换证件", ShadowToast.getTextOfLatestToast());
    }

    private static UserInfoActivity openAccount() {
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // The row adapter fills after a load, so callers get the account page only once it has
        // rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return account;
    }

    /** The qualification page the account page opened, past its privacy notice, with the licence loaded. */
    private static DriverCertificationActivity openQualification(UserInfoActivity account) {
        DriverCertificationActivity page = follow(account, DriverCertificationActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        TextView licenceType = page.findViewById(R.id.tv_drivers_license_type);
        // A filled licence type is the sign that the page has loaded the stored licence.
        waitFor(() -> licenceType.length() > 0);
        return page;
    }
}

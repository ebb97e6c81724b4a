/*
 * Runs real-name certification from the account page against the stub backend. openCertification
 * signs driver 1003 in with no certification and opens the page past its privacy notice.
 * readAndSubmit then photographs both ID card sides with printed text lines and submits them. The
 * tests check the refusals, what the store keeps, and the account row and show page afterwards.
 * The renewal test instead builds a driver whose card ends in 30 days and follows the same row.
 */
package com.weltedor.driver_new_android.authentication.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.document;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.photograph;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;
import com.weltedor.tools.activity.CertificationShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubs.server.BackendServer;

/**
 * Real-name certification of a driver who has none, from the account page: the ID card photos go
 * through the platform's OCR, which reads the code printed on them; a photo it can't read, or whose
 * number disagrees with the birth date, is asked for again. A certified driver whose card is about
 * to expire renews it from the same row.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    /**
     * Printed lines of the portrait side. The birth line at index 3 and digits 7 to 14 of the
     * number at index 5 agree (19950315), and tests change index 5 to break that.
     */
    private static final String[] FRONT = {"姓名：王小明", "性别：男", "民族：汉", "出生：1995年3月15日",
            "住址：山西省太原市小店区坞城路1号", "公民身份号码：140105199503151230"};

    /**
     * Set by openCertification or the renewal test, and read by later steps in the same test.
     */
    private BackendServer server;
    /**
     * The account page is kept so that, after the certification page finishes, its reloaded first
     * row can be checked.
     */
    private UserInfoActivity account;

    @Test
    public void idCardPhotoThatIsNotReadOrDisagreesIsAskedForAgain() throws Exception {
        CertificationActivity page = openCertification();

        // With no photo yet, submit asks for the front. Clicking the back image is refused until
        // the front is read, which is why readAndSubmit works in that order.
        tap(page.getWindow().getDecorView(), "提交");
        assertEquals("请重新上传身份证正面", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_id_card_back).performClick();
        assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());

        // The photo picked by choosePhoto is one the recognition can't read, as the failure toast
        // waited for below shows.
        page.findViewById(R.id.iv_id_card_front).performClick();
        tap(dialogWith("上传身份证人像面").getWindow().getDecorView(), "开始上传");
        choosePhoto(page);
        waitFor(() -> "图片识别失败，请重新上传识别".equals(ShadowToast.getTextOfLatestToast()));
        // The number (born on the 16th) disagrees with the printed birth date.
        String[] wrongNumber = FRONT.clone();
        // Digits 7 to 14 become 19950316 while the birth line still says the 15th.
        wrongNumber[5] = "公民身份号码：140105199503161236";
        photograph(page, R.id.iv_id_card_front, document(wrongNumber));
        waitFor(() -> "身份证证号和性别或出生信息不一致，请重新上传识别".equals(ShadowToast.getTextOfLatestToast()));
        // The refused number is not filled in, and the stored driver stays at 0, the uncertified
        // value.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_id_card_number)).getText().toString());
        assertEquals(0, server.store.userById("1003").get("driverRealnameAuth").getAsInt());
    }

    @Test
    public void readIdCardCertifiesTheRealNameShownOnTheShowPage() throws Exception {
        CertificationActivity page = openCertification();

        // Back-side lines: issuing authority, issue date and expiry date, the dates written as
        // eight digits.
        readAndSubmit(page, FRONT, "签发机关：太原市公安局小店分局", "签发日期：20150601", "失效日期：20350601");
        // Then the app offers the driving licence, which he leaves for later.
        tap(dialogWith("暂不认证").getWindow().getDecorView(), "暂不认证");
        waitFor(page::isFinishing);

        JsonObject user = server.store.userById("1003");
        // 2 is the value the renewal driver has when his row shows "已认证". The expiry is kept
        // exactly as printed on the back.
        assertEquals(2, user.get("driverRealnameAuth").getAsInt());
        assertEquals("20350601", user.get("idEndDate").getAsString());
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // Row 0 of the account list is the real-name row. It has to reload after the page finishes
        // before it shows "已认证".
        waitFor(() -> texts(row(rows, 0)).contains("已认证"));
        row(rows, 0).performClick();
        CertificationShowActivity shown = follow(account, CertificationShowActivity.class);
        assertEquals("王小明", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("140105199503151230", ((TextView) shown.findViewById(R.id.tv_id_card_number)).getText().toString());
        assertEquals("太原市公安局小店分局", ((TextView) shown.findViewById(R.id.tv_issuing_authority)).getText().toString());
    }

    @Test
    public void idCardBackPhotoIsStoredAsTheBack() throws Exception {
        CertificationActivity page = openCertification();
        JsonObject user = server.store.userById("1003");

        readAndSubmit(page, FRONT, "签发机关：太原市公安局小店分局", "签发日期：20150601", "失效日期：20350601");
        // The waits below only pass if the stub updates this same JsonObject in place, so the
        // reference taken before submit is polled.
        waitFor(() -> user.has("driverBackIdPic"));
        // Each photo's name tells its side: _sfzz the portrait side, _sfzf the back.
        String back = user.get("driverBackIdPic").getAsString();
        // The stored name is the failure message, so a wrong suffix shows up in the report.
        assertTrue(back, back.endsWith("_sfzf_android.jpg"));
    }

    @Test
    public void driverRenewsAnIdCardAboutToExpire() throws Exception {
        server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverIdNumber\":\"110101199001011237\",\"driverRealnameAuth\":2}");
        allowPhotos();
        DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
        // Dates are built from today so the card always has 30 days left on any run day. The start
        // is set 20 years before the end.
        LocalDate today = LocalDate.now();
        JsonObject driver = server.store.userById("1001");
        // His card (its number's check digit right, as the OCR wants it) ends in 30 days.
        driver.addProperty("driverIdNumber", "110101199001011237");
        driver.addProperty("idStartDate", today.minusYears(20).plusDays(30).format(day));
        driver.addProperty("idEndDate", today.plusDays(30).format(day));
        // The old picture name is remembered, empty if there is none, to prove later that a new
        // front photo was stored.
        String oldPhoto = driver.has("driverIdPic") ? driver.get("driverIdPic").getAsString() : "";
        account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        List<String> certificate = texts(row(rows, 0));
        // The regular expression accepts any day count, so the check does not depend on the exact
        // number of days shown.
        assertTrue(certificate.toString(), certificate.contains("已认证") && certificate.stream().anyMatch(t -> t.matches("\\d+天到期，更新认证")));

        row(rows, 0).performClick();
        CertificationActivity page = follow(account, CertificationActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        // The new card starts three days before today and ends 20 years after that start. The show
        // page later joins the two dates with a hyphen.
        String start = today.minusDays(3).format(day);
        String end = today.minusDays(3).plusYears(20).format(day);
        // Clears earlier toasts, so the wait below only ends on a toast raised by this submit.
        ShadowToast.reset();
        readAndSubmit(page, new String[]{"姓名：张三", "性别：男", "民族：汉", "出生：1990年1月1日",
                "住址：北京市东城区东长安街1号", "公民身份号码：110101199001011237"}, "签发机关：北京市公安局东城分局", "签发日期：" + start, "失效日期：" + end);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // driver is the store's own object, so the renewal's updates are visible on it directly.
        assertEquals(start, driver.get("idStartDate").getAsString());
        assertEquals(end, driver.get("idEndDate").getAsString());
        assertEquals("北京市公安局东城分局", driver.get("driverIdFzjg").getAsString());
        // Keys of every object the stub's storage received. Both photo names must be among them.
        List<String> uploaded = server.store.list("ossObjects").asList().stream()
                .map(o -> o.getAsJsonObject().get("key").getAsString()).toList();
        String photo = driver.get("driverIdPic").getAsString();
        assertTrue(photo, !photo.equals(oldPhoto) && uploaded.contains(photo) && uploaded.contains(driver.get("driverBackIdPic").getAsString()));
        // After reload the row shows exactly the title and "已认证", so the expiry hint is gone.
        waitFor(() -> texts(row(rows, 0)).equals(List.of("实名认证", "已认证")));
        row(rows, 0).performClick();
        CertificationShowActivity shown = follow(account, CertificationShowActivity.class);
        assertEquals(start + "-" + end, ((TextView) shown.findViewById(R.id.tv_id_card_validity_range)).getText().toString());
    }

    /** Photographs the ID card's front and back with these printed lines, waits for both to be read, and submits. */
    public static void readAndSubmit(CertificationActivity page, String[] front, String... back) throws IOException {
        // Each side is waited on through the field it fills: the ID number for the front and the
        // expiry for the back. The back is only photographed once the front has been read.
        photograph(page, R.id.iv_id_card_front, document(front));
        TextView number = page.findViewById(R.id.tv_id_card_number);
        waitFor(() -> number.length() > 0);
        photograph(page, R.id.iv_id_card_back, document(back));
        TextView expiry = page.findViewById(R.id.tv_date_of_expiration);
        waitFor(() -> expiry.length() > 0);
        tap(page.getWindow().getDecorView(), "提交");
    }

    /**
     * The certification page that the account page's real-name row opens for driver 1003, who has
     * none, past its privacy notice.
     */
    private CertificationActivity openCertification() {
        // Driver 1003 has an empty name and certification 0, so row 0 shows "未认证" and opens the
        // certification page.
        server = signIn("ticket-driver-1003", "{\"userType\":1,\"driverId\":\"1003\",\"driverName\":\"\","
                + "\"driverPhone\":\"13800000003\",\"driverRealnameAuth\":0}");
        allowPhotos();
        account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows, 0), "未认证");
        CertificationActivity page = follow(account, CertificationActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        return page;
    }
}

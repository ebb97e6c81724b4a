/*
 * Tests the account page, UserInfoActivity, for driver 1001, signed in with the DRIVER_1001 data
 * through MyPageScreens.signIn. One test opens the page from the 我的 tab and checks the name line
 * and the first three rows. It then uploads a new avatar and checks that the stored photo key
 * matches an uploaded object. The other opens the page directly, waits for the rows to load, and
 * checks what CertificationShowActivity shows for the certified real-name row.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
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

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.tools.activity.CertificationShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The account page, opened from the "my" tab: the driver's data and certificate rows, a new
 * avatar, and the real-name data it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Login data for driver 1001, also used by the party-member test. driverRealnameAuth 2 is the
     * value the first row shows as 已认证.
     */
    static final String DRIVER_1001 = "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\","
            + "\"driverIdNumber\":\"110101199001011234\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1}";

    @Test
    public void accountPageShowsTheDriverAndTakesANewAvatar() throws Exception {
        BackendServer server = signIn("ticket-driver-1001", DRIVER_1001);
        allowPhotos();
        MainActivity main = openMain(MyFragment.class);
        main.findViewById(R.id.btn_edit_user_info).performClick();
        UserInfoActivity account = follow(main, UserInfoActivity.class);

        // The name and phone are joined by two spaces.
        assertEquals("张三  13800000001", ((TextView) account.findViewById(R.id.tv_name_info)).getText().toString());
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // Row 0 shows real-name certified, row 1 qualification as 可完善, and row 2 vehicle
        // management with no status text.
        assertEquals(List.of("实名认证", "已认证"), texts(row(rows, 0)));
        assertEquals(List.of("资格认证", "可完善"), texts(row(rows, 1)));
        assertEquals(List.of("车辆管理"), texts(row(rows, 2)));

        account.findViewById(R.id.iv_user_head).performClick();
        // The dialog titled 上传头像 also has a button with that same text.
        tap(dialogWith("上传头像").getWindow().getDecorView(), "上传头像");
        choosePhoto(account);
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String photo = server.store.userById("1001").get("driverPhoto").getAsString();
        List<String> uploaded = server.store.list("ossObjects").asList().stream()
                .map(o -> o.getAsJsonObject().get("key").getAsString()).toList();
        // The key must start with userHeadPic/ and be among the uploaded object keys, so the photo
        // was uploaded before it was saved to the user.
        assertTrue(photo, photo.startsWith("userHeadPic/") && uploaded.contains(photo));
    }

    @Test
    public void certifiedRealNameRowShowsTheIdCardData() {
        signIn("ticket-driver-1001", DRIVER_1001);
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // Rows load from the server; row 0 is clicked only once the adapter has items.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);

        row(rows, 0).performClick();
        CertificationShowActivity shown = follow(account, CertificationShowActivity.class);
        assertEquals("张三", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("110101199001011234", ((TextView) shown.findViewById(R.id.tv_id_card_number)).getText().toString());
        // The start and end dates, each written with hyphens, are joined by one more hyphen.
        assertEquals("2015-12-31-2035-12-31", ((TextView) shown.findViewById(R.id.tv_id_card_validity_range)).getText().toString());
    }
}

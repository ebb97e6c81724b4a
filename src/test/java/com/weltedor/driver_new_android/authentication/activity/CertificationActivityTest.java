package com.weltedor.driver_new_android.authentication.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Real-name certification of a driver who has none, from the account page: the ID card photos go
 * through the platform's OCR, which reads nothing here, so the app asks for another photo.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Test
    public void idCardPhotoThatIsNotReadIsAskedForAgain() throws Exception {
        BackendServer server = signIn("ticket-driver-1003", "{\"userType\":1,\"driverId\":\"1003\",\"driverName\":\"\","
                + "\"driverPhone\":\"13800000003\",\"driverRealnameAuth\":0}");
        allowPhotos();
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        tap(row(rows, 0), "未认证");
        CertificationActivity page = follow(account, CertificationActivity.class);
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");

        tap(page.getWindow().getDecorView(), "提交");
        assertEquals("请重新上传身份证正面", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_id_card_back).performClick();
        assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_id_card_front).performClick();
        tap(dialogWith("上传身份证人像面").getWindow().getDecorView(), "开始上传");
        choosePhoto(page);
        waitFor(() -> "图片识别失败，请重新上传识别".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) page.findViewById(R.id.tv_id_card_number)).getText().toString());
        assertEquals(0, server.store.userById("1003").get("driverRealnameAuth").getAsInt());
    }
}

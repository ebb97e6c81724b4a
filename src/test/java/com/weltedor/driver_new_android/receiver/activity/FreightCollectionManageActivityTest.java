/*
 * Walks a signed-in driver from the my tab into freight-collection management and checks both of
 * its pages against the stub backend's data. The first page lists the payees the driver set, and
 * the refused one is unbound through a dialog that checks its reason field before anything goes
 * out. The second page, reached by switching the view pager, lists the drivers he collects for.
 * Each list is read only after waiting on its child count, since rows appear once the backend
 * answers.
 */
package com.weltedor.driver_new_android.receiver.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.tools.widget.layout.NestedViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * Freight collection, from the tools of the "my" page: the payees a driver set (unbinding a
 * refused one) and the drivers who set him as their payee.
 */
@RunWith(RobolectricTestRunner.class)
public class FreightCollectionManageActivityTest {

    @Test
    public void driverUnbindsARefusedPayeeAndSeesWhoCollectsForWhom() {
        // signIn hands back the stub backend, whose store is read at the end to see what the
        // unbind removed.
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"agreeSign\":1}");
        MainActivity main = openMain(MyFragment.class);
        tap(main.findViewById(R.id.rv_service_tools_list), "运费代收");
        FreightCollectionManageActivity manage = follow(main, FreightCollectionManageActivity.class);

        RecyclerView payees = manage.findViewById(R.id.rv_receiver_list);
        // Two rows are expected, the approved payee first and the refused one second, and the
        // getChildAt indices below depend on that order.
        waitFor(() -> payees.getChildCount() == 2);
        List<String> approved = texts(payees.getChildAt(0));
        assertTrue(approved.toString(), approved.containsAll(List.of("孙七", "13800000013", "晋A12345")));
        // Only the prefix of the expiry text is matched, so the rest of the date is not pinned
        // down.
        assertTrue(approved.stream().anyMatch(t -> t.startsWith("到期时间: 2099-12-3")));
        View refused = payees.getChildAt(1);
        assertTrue(texts(refused).containsAll(List.of("周八", "驳回原因: 证明材料不清晰")));

        // Unbinding needs a reason: without one the dialog's own message, and nothing is sent.
        tap(refused, "解除绑定");
        // The latest dialog is the unbind dialog the tap just opened, and its decor view is
        // searched for the confirm button.
        Dialog unbind = ShadowDialog.getLatestDialog();
        tap(unbind.getWindow().getDecorView(), "确定解绑");
        assertEquals("请输入解绑原因", ShadowToast.getTextOfLatestToast());
        ((EditText) unbind.findViewById(com.weltedor.tools.R.id.et_common_dialog_in_et_enter_info)).setText("已换代收人");
        tap(unbind.getWindow().getDecorView(), "确定解绑");
        // One row left means the backend took the unbind and the list reloaded.
        waitFor(() -> payees.getChildCount() == 1);
        // The refused payee's id, R2, must be gone from the stored receivers.
        assertFalse(server.store.list("receivers").toString().contains("\"R2\""));

        ((NestedViewPager) manage.findViewById(R.id.vp_content_view)).setCurrentItem(1);
        // The second page has a list view of its own, separate from the payee list.
        RecyclerView collectFor = manage.findViewById(R.id.rv_show_receiver_list);
        waitFor(() -> collectFor.getChildCount() == 1);
        assertTrue(texts(collectFor.getChildAt(0)).containsAll(List.of("吴九", "晋B54321")));
    }
}

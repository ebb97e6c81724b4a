/*
 * Runs the captain's commission side of his waybill tab against the stub backend's seeded waybills
 * and batches. Each test signs in captain 1020, records a MainActivity start for
 * CaptainWaybillFragment, builds MainActivity from that intent and opens the commission tag. The
 * tab's root is found by walking up from the waybill list, and later taps and text checks are
 * scoped to it. The first test filters, selects all, applies with an invoice, and follows the new
 * batch to its waybills. The others cover select-all across platforms and the finished batches
 * after recreation.
 */
package com.weltedor.driver_new_android.commission.fragment;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.onScreen;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.shown;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.activity.BatchCorrelationWaybillListActivity;
import com.weltedor.driver_new_android.commission.activity.BatchDetailActivity;
import com.weltedor.driver_new_android.commission.activity.RequestBatchUploadInfoActivity;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.CaptainWaybillFragment;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

/**
 * The captain's commission, from the 佣金 side of his waybill tab: the waybills waiting to be
 * applied for with their filters, applying for a batch with its invoice, and the batches.
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionTabFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void aCaptainAppliesForTheCommissionOfABatchAndFollowsIt() throws Exception {
        BackendServer server = signIn("ticket-captain-1020", "{\"userType\":2,\"captainId\":\"1020\",\"captainName\":\"陈刚\","
                + "\"captainPhone\":\"13800001020\",\"captainRealnameAuth\":2}");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, CaptainWaybillFragment.class);
        // MainActivity.start only records an intent on the application. Building from that intent
        // gives the activity the fragment class it carries.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity main = screen.get();
        settle();
        main.findViewById(R.id.rb_commission_tag).performClick();
        RecyclerView waybills = main.findViewById(R.id.rv_commission_waybill_list);
        // Walks up from the list until the ancestor holding the filter toggle, which is taken as
        // the commission tab.
        View tab = waybills;
        while (tab.findViewById(R.id.dtv_show_filter) == null) tab = (View) tab.getParent();
        View commission = tab;
        // Four waybills before filtering, and at least one has to be laid out before onScreen is
        // read.
        waitFor(() -> waybills.getAdapter().getItemCount() == 4 && !onScreen(waybills).isEmpty());
        // The first waybill where the phone's page puts it: the list fills the page under its buttons.
        assertEquals(Arrays.asList("晋A15151", "佣金60.00元", "复制", "路路盈-吴九"), onScreen(waybills.getChildAt(0)));

        // Applying with nothing selected is refused.
        tap(commission, "申请佣金");
        assertEquals("请先选择运单", ShadowToast.getTextOfLatestToast());

        // Loaded in 太原小店区; then 示例物流平台's waybills.
        tap(commission, "筛选");
        waitFor(() -> commission.findViewById(R.id.ll_filter_root_view).getVisibility() == View.VISIBLE);
        commission.findViewById(R.id.tv_filter_from_address).performClick();
        // Origin province 山西省 leaves two of the four waybills.
        choose("山西省");
        tap(commission, "提交");
        waitFor(() -> waybills.getAdapter().getItemCount() == 2);
        assertTrue(shown(waybills).containsAll(Arrays.asList("订单号: YD202407020001", "订单号: YD202407010001")));
        tap(commission, "筛选");
        // Reset clears the province filter, so only the platform filter applies and three waybills
        // remain.
        tap(commission, "重置");
        commission.findViewById(R.id.tv_filter_platform_name).performClick();
        choose("示例物流平台");
        tap(commission, "提交");
        waitFor(() -> waybills.getAdapter().getItemCount() == 3);

        tap(commission, "全选");
        // The summary joins the count and the total with a newline, as the other test's prefix
        // check also shows.
        assertTrue(texts(commission).contains("共3单\n合计: ¥300.00"));
        tap(commission, "申请佣金");
        RequestBatchUploadInfoActivity apply = follow(main, RequestBatchUploadInfoActivity.class);
        View form = apply.getWindow().getDecorView();
        assertTrue(texts(form).contains("您即将申请3笔运单，总计佣金金额为300.00元，对应支付渠道为: 未知，请确认信息无误后再提交"));
        // Photo permission is granted before the invoice image is clicked.
        allowPhotos();
        assertTrue(texts(form).contains("点击上传发票"));
        apply.findViewById(R.id.iv_invoice).performClick();
        choosePhoto(apply);
        waitFor(() -> "发票上传成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(form, "提交");
        waitFor(apply::isFinishing);
        assertEquals("佣金申请已提交", ShadowToast.getTextOfLatestToast());

        // The newest commissions entry is this batch: state 1, and a total equal to the 300.00
        // shown before applying.
        JsonObject batch = last(server.store.list("commissions").asList());
        assertEquals(1, batch.get("applyState").getAsInt());
        assertEquals(300, batch.get("totalAmount").getAsInt());
        // The batch's invoice url must be among the uploaded objects.
        assertTrue(server.store.list("ossObjects").toString().contains(batch.get("url").getAsString()));
        // The applied waybills leave the list; the batch is among those being applied for.
        waitFor(() -> waybills.getAdapter().getItemCount() == 0);
        // Pause and resume make the tab load its batch lists again, so the new batch appears.
        screen.pause().resume();
        RecyclerView applying = visibleBatchList(commission);
        String number = "批次号: " + batch.get("commissionNum").getAsString();
        waitFor(() -> shown(applying).contains(number));

        // The first row in the applying list opens the detail, which shows the review state, the
        // amount and the platform.
        applying.getChildAt(0).performClick();
        BatchDetailActivity detail = follow(main, BatchDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("运营审核中", "300.00元", "示例物流平台")));
        tap(detail.getWindow().getDecorView(), "查看全部运单");
        BatchCorrelationWaybillListActivity all = follow(detail, BatchCorrelationWaybillListActivity.class);
        RecyclerView orders = all.findViewById(R.id.rv_waybill_list);
        waitFor(() -> shown(orders).containsAll(Arrays.asList("订单号: YD202407030001", "订单号: YD202407020001", "订单号: YD202407010001")));
        tap(orders.getChildAt(0), "查看详情");
        Intent waybill = started(all, WaybillDetailActivity.class);
        // Only membership is checked, so the order of rows doesn't matter.
        assertTrue(Arrays.asList("O3001", "O3002", "O3003").contains(waybill.getStringExtra("orderId")));

        // The finished batches.
        tap(commission.findViewById(R.id.stl_content_indicator), "已完结");
        settle();
        // YJ202406250001 is a finished batch already in the store.
        assertTrue(shown(visibleBatchList(commission)).contains("批次号: YJ202406250001"));
    }

    @Test
    public void selectingAllOfWaybillsFromSeveralPlatformsChoosesNone() {
        signIn("ticket-captain-1020", "{\"userType\":2,\"captainId\":\"1020\",\"captainRealnameAuth\":2}");
        MainActivity.start(RuntimeEnvironment.getApplication(), CaptainWaybillFragment.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        main.findViewById(R.id.rb_commission_tag).performClick();
        RecyclerView waybills = main.findViewById(R.id.rv_commission_waybill_list);
        // Rows have to be laid out, not just counted, before a child is clicked.
        waitFor(() -> waybills.getAdapter().getItemCount() == 4 && waybills.getChildCount() > 0);
        // Three parents up from the list is the list page. This fixed depth depends on the layout.
        View page = (View) waybills.getParent().getParent().getParent(); // the list page
        tap(page, "全选");
        // The four waybills span several platforms, so select-all selects none and the toast says
        // so.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("无法执行多选操作"));
        // Then the first waybill alone.
        waybills.getChildAt(0).performClick();
        // Clicking one row alone selects it, and the summary starts with a count of one.
        assertTrue(texts(page).toString(), texts(page).stream().anyMatch(t -> t.startsWith("共1单\n")));
    }

    @Test
    public void aTurnedScreenStillListsTheFinishedBatches() {
        signIn("ticket-captain-1020", "{\"userType\":2,\"captainId\":\"1020\",\"captainRealnameAuth\":2}");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, CaptainWaybillFragment.class);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        screen.get().findViewById(R.id.rb_commission_tag).performClick();
        settle();

        // The system builds the screen and its pages anew, as after a turn of the phone.
        screen.recreate();
        settle();
        View commission = screen.get().findViewById(R.id.rv_commission_waybill_list);
        while (commission.findViewById(R.id.dtv_show_filter) == null) commission = (View) commission.getParent();
        tap(commission.findViewById(R.id.stl_content_indicator), "已完结");
        View pages = commission.findViewById(R.id.vp_content_view);
        waitFor(() -> texts(pages).contains("批次号: YJ202406250001"));
    }

    /** Turns the first wheel of the shown picker to this text and confirms it. */
    private static void choose(String text) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = wheel(picker);
        // Sets the wheel's value to the text's position among the displayed values. This only
        // lines up when the wheel's minimum is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
        tap(picker, "确定");
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if there is
     * none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The batch list of the page the commission tab shows. */
    private static RecyclerView visibleBatchList(View commission) {
        ViewPager pages = commission.findViewById(R.id.vp_content_view);
        // Asks the adapter for the fragment at the current page. requireView throws if that
        // fragment has no view yet.
        Fragment page = ((FragmentPagerAdapter<?>) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.requireView().findViewById(R.id.rv_commission_batch_list);
    }

    private static JsonObject last(List<JsonElement> rows) {
        // Throws on an empty list. Callers use it right after an append.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}

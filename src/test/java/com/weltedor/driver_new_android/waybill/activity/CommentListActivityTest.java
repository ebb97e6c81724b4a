/*
 * Exercises the evaluation screen reached from the service tools of the my page: its header
 * counts, its year picker and the two CommentFragment pages of its pager. Each page is found
 * through page by the type argument its fragment was given, then checked by its RecyclerView rows
 * or adapter count. waitFor polls because the answers to the screen's requests arrive later. The
 * second test first grows the stored evaluations so that the given list spans more than one page.
 */
package com.weltedor.driver_new_android.waybill.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.waybill.fragment.CommentFragment;
import com.weltedor.tools.widget.layout.NestedViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * My evaluations, from the tools of the "my" page: the counts of what shippers gave me, a year's
 * orders still to evaluate, and deleting an evaluation I gave.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Test
    public void driverSeesHisEvaluationsOfAYearAndDeletesOneHeGave() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}");
        MainActivity main = openMain(MyFragment.class);
        tap(main.findViewById(R.id.rv_service_tools_list), "评价管理");
        CommentListActivity comments = follow(main, CommentListActivity.class);

        TextView total = comments.findViewById(R.id.tv_total_pj);
        // The header fills only once its answer arrives, so the total is awaited before the rate
        // and the poor count are read. The assertions below pin 2 evaluations, 1 of them poor, and
        // a rate of 50.0%.
        waitFor(() -> "2条评价".equals(total.getText().toString()));
        assertEquals("50.0%", ((TextView) comments.findViewById(R.id.tv_haopinglv)).getText().toString());
        assertEquals("1", ((TextView) comments.findViewById(R.id.tv_chaping_num)).getText().toString());

        // The year of the evaluations, from the years the server lists.
        tap(comments.getWindow().getDecorView(), "筛选年份");
        // The year picker is confirmed as it opens, without changing its choice, before the rows
        // of the pages are awaited.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        RecyclerView toEvaluate = page(comments, CommentFragment.TYPE_WAIT_EVALUATE).findViewById(R.id.rv_comment_list);
        // There is one order left to evaluate; its row joins shipper and goods with " | " and
        // offers 发表评价.
        waitFor(() -> toEvaluate.getChildCount() == 1);
        assertTrue(texts(toEvaluate.getChildAt(0)).contains("示例煤业有限公司 | 焦煤"));
        assertTrue(texts(toEvaluate.getChildAt(0)).contains("发表评价"));

        ((NestedViewPager) comments.findViewById(R.id.vp_content_view)).setCurrentItem(1);
        // The pager is moved to its second item before its fragment's view is looked up; the
        // TYPE_PUBLISHED_EVALUATION page lists the evaluations the driver gave.
        View given = page(comments, CommentFragment.TYPE_PUBLISHED_EVALUATION);
        RecyclerView givenList = given.findViewById(R.id.rv_comment_list);
        waitFor(() -> givenList.getChildCount() == 1);
        assertTrue(texts(givenList.getChildAt(0)).containsAll(java.util.List.of("我发表的评价：", "中评", "沟通不及时", "卸货等了半天")));

        // A long press on the given evaluation opens the dialog whose 删除该条评价 entry deletes it.
        givenList.getChildAt(0).performLongClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除该条评价");
        // Once the row is gone, the no-data tip must show, and the stored evaluations must no
        // longer mention the id E1.
        waitFor(() -> givenList.getChildCount() == 0);
        assertEquals(View.VISIBLE, given.findViewById(R.id.dtv_no_data_tip).getVisibility());
        assertTrue(server.store.list("evaluations").toString(), !server.store.list("evaluations").toString().contains("\"E1\""));
    }

    @Test
    public void theWholeListLoadsItsNextPageAfterAShortRank() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}");
        // Adds 20 copies of the first stored evaluation, each with its own evaluateId from G0 to
        // G19 and evaluateRank 1, so 21 are stored in all.
        for (int i = 0; i < 20; i++) {
            JsonObject given = server.store.list("evaluations").get(0).getAsJsonObject().deepCopy();
            given.addProperty("evaluateId", "G" + i);
            given.addProperty("evaluateRank", 1);
            server.store.list("evaluations").add(given);
        }
        MainActivity main = openMain(MyFragment.class);
        tap(main.findViewById(R.id.rv_service_tools_list), "评价管理");
        CommentListActivity comments = follow(main, CommentListActivity.class);
        waitFor(() -> "2条评价".equals(((TextView) comments.findViewById(R.id.tv_total_pj)).getText().toString()));
        tap(comments.getWindow().getDecorView(), "筛选年份");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((NestedViewPager) comments.findViewById(R.id.vp_content_view)).setCurrentItem(1);
        View given = page(comments, CommentFragment.TYPE_PUBLISHED_EVALUATION);
        RecyclerView givenList = given.findViewById(R.id.rv_comment_list);
        // Only 20 rows arrive at first although 21 are stored, so the first page holds 20.
        waitFor(() -> givenList.getAdapter().getItemCount() == 20);
        // Filtering by 中评 leaves a single row, because every copy carries rank 1.
        tap(given.findViewById(R.id.ctb_content_indicator), "中评");
        waitFor(() -> givenList.getAdapter().getItemCount() == 1);
        // Back on 全部 the first 20 rows return, and a load-more must still fetch the 21st, so a
        // one-row filtered page must not end paging for the whole list.
        tap(given.findViewById(R.id.ctb_content_indicator), "全部");
        waitFor(() -> givenList.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) given.findViewById(R.id.srl_refresh_layout)).autoLoadMore();
        waitFor(() -> givenList.getAdapter().getItemCount() == 21);
    }

    /** The view of the evaluation page of the given type. */
    private static View page(CommentListActivity comments, int type) {
        for (Fragment f : comments.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment && f.requireArguments().getInt("type") == type) return f.requireView();
        }
        throw new AssertionError("no page " + type);
    }
}

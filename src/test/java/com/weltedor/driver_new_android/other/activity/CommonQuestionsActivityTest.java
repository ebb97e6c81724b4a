/*
 * Drives the common-questions screens end to end under Robolectric, against the backend server
 * returned by signIn. The single test lists the questions, opens one and votes it useful,
 * searches, and finally opens the suggestions page. Every later screen is started from the same
 * questions activity and picked up with follow, so that activity must stay alive for the whole
 * test. The vote is checked both on screen and in the server's stored faqs.
 */
package com.weltedor.driver_new_android.other.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The common questions (opened through HomeUtils.jumpQuestionPage): the list, a question's page
 * with its useful / not useful vote, the search, and the way to the suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonQuestionsActivityTest {

    @Test
    public void questionsAreListedSearchedAndVotedOn() {
        // The server is kept so that the stored vote count can be read back after the vote.
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\"}");
        CommonQuestionsActivity questions = Robolectric.buildActivity(CommonQuestionsActivity.class).setup().get();
        // settle runs before the rows are read so that the loaded questions are on screen.
        settle();
        View list = questions.findViewById(R.id.ry_question_list);
        assertTrue(texts(list).containsAll(List.of("如何接单？", "如何上传磅单？", "运费什么时候到账？")));

        tap(list, "如何上传磅单？");
        QuestionsDetailsActivity details = follow(questions, QuestionsDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        assertTrue(texts(page).contains("在运单列表点击上传磅单，拍摄或选择磅单照片后提交。"));
        tap(page, "有用");
        // The vote is answered asynchronously, so the test waits for the useful-state layout
        // instead of asserting straight after the tap; once a vote is given, the not-useful choice
        // is disabled.
        waitFor(() -> details.findViewById(R.id.liner_useful_s).getVisibility() == View.VISIBLE);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertFalse(details.findViewById(R.id.liner_useless).isEnabled());
        // Index 1 of the stored faqs is the question opened above, and its good count is 1 after
        // this single vote.
        assertEquals(1, server.store.list("faqs").get(1).getAsJsonObject().get("good").getAsInt());

        tap(questions.getWindow().getDecorView(), "搜索问题");
        QuestionsSearchActivity search = follow(questions, QuestionsSearchActivity.class);
        EditText words = search.findViewById(R.id.et_qus_search);
        words.setText("运费");
        // The search results follow the typed text, hence the waits; a query with no match shows
        // the no-results text instead of rows.
        waitFor(() -> texts(search.findViewById(R.id.questions_search_list)).contains("运费什么时候到账？"));
        words.setText("发票");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("无结果"));

        // The questions activity is still the one that starts the next screen, so the tap goes to
        // its decor view; started only checks that the suggestions activity was launched.
        tap(questions.getWindow().getDecorView(), "意见反馈");
        started(questions, OpinionsAndSuggestionsActivity.class);
    }
}

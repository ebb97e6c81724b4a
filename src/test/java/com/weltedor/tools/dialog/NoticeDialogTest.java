/*
 * Checks NoticeDialog's once-a-day rule on a plain Activity under ToolsTestApplication. The first
 * show of notice n1 opens a dialog. Once that dialog is closed, showing n1 again opens no new
 * dialog, so ShadowDialog still returns the first one. Notice n2 opens a separate dialog that is
 * showing.
 */
package com.weltedor.tools.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.weltedor.tools.R;

import com.weltedor.tools.ToolsTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The platform notice pops up once a day: the same notice again that day stays hidden, a new one
 * shows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ToolsTestApplication.class)
public class NoticeDialogTest {

    @Test
    public void aNoticeShowsOnceADayAndANewOneShowsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        textNotice(activity, "n1", "系统维护通知").show();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("系统维护通知", ((TextView) first.findViewById(R.id.tv_text_notice_content)).getText().toString());
        // Closing through the dialog's own close button is the state in which the repeat show
        // below is tested.
        first.findViewById(R.id.iv_close_dialog).performClick();

        textNotice(activity, "n1", "系统维护通知").show();
        // assertSame proves that no new dialog was created for the repeated id.
        assertSame(first, ShadowDialog.getLatestDialog());

        textNotice(activity, "n2", "运价调整通知").show();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    private static NoticeDialog.Builder textNotice(Activity activity, String id, String content) {
        // Each call builds a fresh text-type notice with the same title, so only the id and
        // content differ between notices.
        return new NoticeDialog.Builder(activity, id, NoticeDialog.NOTICE_TYPE_TEXT)
                .setTextNoticeTitle(1, "公告")
                .setContent(content);
    }
}

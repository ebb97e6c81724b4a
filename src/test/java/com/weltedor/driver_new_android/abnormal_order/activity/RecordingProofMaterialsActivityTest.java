/*
 * Exercises the screen that records an audio proof for an abnormal waybill, reached through
 * openHandling and the row's upload action. The first test records, stops and uploads. It then
 * checks that the order's warningEvidence key ends in .mp3, that ossObjects holds an object with
 * that key, and that the same key comes back as the activity result. The second test makes the
 * media player strict and taps preview twice before it is prepared, expecting the stop-preview
 * tip. Each test grants the audio permission before the screen opens.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.WaybillTestSupport;
import com.weltedor.tools.util.audio_record.AudioRecordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.BackendServer;

/**
 * Recording the audio proof of an abnormal waybill, from its handling screen: the recording is
 * encoded to MP3, uploaded to the object store and its key registered with the order
 * (tOrder/addOrderEvidence).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingProofMaterialsActivityTest {

    @Test
    public void recordedProofReachesTheServer() throws Exception {
        BackendServer backend = WaybillTestSupport.signInDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A microphone hands over its samples in real time (16 kHz, 16 bit), not all at once.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 16 kHz at 2 bytes per sample is 32 bytes per millisecond, so a 3200-byte
                    // read sleeps 100 ms, pacing reads like a live microphone.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the recording thread can still see it.
                    Thread.currentThread().interrupt();
                }
                // Reports the whole requested size as read, so the recorder always gets full
                // buffers.
                return sizeInBytes;
            }
        });
        HandleAbnormalOrderActivity handling = HandleAbnormalOrderActivityTest.openHandling(0);
        // Row 1 of the handling list carries the "去上传" action that leads to the recording screen.
        tap(row(handling.findViewById(R.id.rv_handle_abnormal_order_list), 1), "去上传");
        RecordingProofMaterialsActivity page = follow(handling, RecordingProofMaterialsActivity.class);
        String tips = text(page, R.id.tv_recording_proof_materials_tips);
        assertTrue(tips, tips.contains("晋A50003") && tips.contains("装卸车点异常"));

        // The same button toggles recording: the first click starts it and the second stops it,
        // with the status text checked after each.
        page.findViewById(R.id.btn_record_operation).performClick();
        assertEquals("正在录制...", text(page, R.id.tv_record_status));
        page.findViewById(R.id.btn_record_operation).performClick();
        assertEquals("录制完成", text(page, R.id.tv_record_status));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_upload_record).getVisibility());

        page.findViewById(R.id.btn_upload_record).performClick();
        // The upload finishes on other threads, so the test polls the toast; String.valueOf keeps
        // a null toast from throwing.
        WaybillTestSupport.waitFor(() -> "录音证明已提交".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The order is read as a copy taken under the store lock; see abnormalOrder.
        String key = abnormalOrder(backend).get("warningEvidence").getAsString();
        assertTrue(key, key.endsWith(".mp3"));
        synchronized (backend.store) {
            boolean uploaded = false;
            for (JsonElement e : backend.store.list("ossObjects")) {
                // The |= keeps the flag true once any stored object's key matches.
                uploaded |= key.equals(e.getAsJsonObject().get("key").getAsString());
            }
            assertTrue(key, uploaded);
        }
        assertEquals(key, shadowOf(page).getResultIntent().getStringExtra("resultPath"));
    }

    @Test
    public void previewTappedTwiceWhilePreparingPlaysTheRecording() throws Exception {
        WaybillTestSupport.signInDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The player refuses calls in the wrong state as a device's does.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        HandleAbnormalOrderActivity handling = HandleAbnormalOrderActivityTest.openHandling(0);
        tap(row(handling.findViewById(R.id.rv_handle_abnormal_order_list), 1), "去上传");
        RecordingProofMaterialsActivity page = follow(handling, RecordingProofMaterialsActivity.class);
        page.findViewById(R.id.btn_record_operation).performClick();
        page.findViewById(R.id.btn_record_operation).performClick();
        assertEquals("录制完成", text(page, R.id.tv_record_status));
        // Gives the shadow player a 2000 ms clip with no preparation delay for the WAV path the
        // recorder wrote, so that source can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new AudioRecordUtils(page).getWavFilePath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));

        // The second tap comes before the player has finished preparing the first.
        page.findViewById(R.id.cl_record_audio_preview).performClick();
        page.findViewById(R.id.cl_record_audio_preview).performClick();
        // Runs the posted preparation and start callbacks before the preview tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击此处停止试听", text(page, R.id.tv_record_audio_preview_tips));
    }

    private static JsonObject abnormalOrder(BackendServer backend) {
        synchronized (backend.store) {
            for (JsonElement e : backend.store.list("abnormalOrders")) {
                // deepCopy gives the caller a snapshot that later server writes can't change once
                // the lock is released.
                if ("YD202406050003".equals(e.getAsJsonObject().get("orderNum").getAsString())) return e.getAsJsonObject().deepCopy();
            }
        }
        throw new AssertionError("no abnormal order YD202406050003");
    }

    private static String text(Activity page, int id) {
        // Reads a text view's current text as a String, for assertions.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}

package com.weltedor.driver_new_android.receiver.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer;

/**
 * Setting a payee of a car, as the payee list opens it once a car is chosen: finding the payee by
 * phone (with the messages for a missing or wrong phone), uploading the proof and submitting.
 */
@RunWith(RobolectricTestRunner.class)
public class AddReceiverActivityTest {

    @Test
    public void driverFindsThePayeeByPhone() {
        signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"agreeSign\":1}");
        FreightCollectionManageActivity manage = Robolectric.buildActivity(FreightCollectionManageActivity.class).setup().get();
        // The screen is launched the way the payee list does, from a live manage screen, so the
        // started screen can be followed from it.
        AddReceiverActivity.start(manage, "C1001");
        AddReceiverActivity add = follow(manage, AddReceiverActivity.class);
        View screen = add.getWindow().getDecorView();
        EditText phone = add.findViewById(R.id.et_phone);

        // An empty phone is refused at once, so its toast is read without waiting; the short
        // number's toast is checked through waitFor.
        tap(screen, "搜索");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        tap(screen, "搜索");
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText("13800000011");
        tap(screen, "搜索");
        View found = add.findViewById(R.id.cl_search_result_area);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertTrue(texts(found).containsAll(java.util.List.of("王五", "13800000011")));

        // No proof uploaded yet: the page's own message.
        tap(screen, "添加");
        assertEquals("请上传证明材料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void driverSetsAPayeeWithHisProof() throws Exception {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"agreeSign\":1}");
        FreightCollectionManageActivity manage = Robolectric.buildActivity(FreightCollectionManageActivity.class).setup().get();
        AddReceiverActivity.start(manage, "C1001");
        AddReceiverActivity add = follow(manage, AddReceiverActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000011");
        tap(add.getWindow().getDecorView(), "搜索");
        waitFor(() -> add.findViewById(R.id.cl_search_result_area).getVisibility() == View.VISIBLE);

        // The proof: a document the user picks in the system's file chooser.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering the provider lets the page query the picked document's name and size through
        // the content resolver.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        RecyclerView proofs = add.findViewById(R.id.rv_receiver_upload_resource_list);
        // The first row of the proof list opens the chooser; the looper idle lets that click run
        // before the started intent is read.
        proofs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        Uri document = Uri.parse("content://" + PickedFiles.AUTHORITY + "/户口本.pdf");
        // The provider has no file opening of its own, so the document's bytes come from a stream
        // registered with the shadow resolver for the same URI.
        shadowOf(add.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(PickedFiles.CONTENT));
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
        // Two rows mean the picked document has been added beside the first row.
        waitFor(() -> proofs.getChildCount() == 2);
        // Choosing this relation is what gives receiverType 1 in the stored record.
        tap(add.getWindow().getDecorView(), "直系亲属");
        tap(add.getWindow().getDecorView(), "添加");

        // Submitting closes the screen and leaves the success toast.
        waitFor(add::isFinishing);
        assertEquals("提交成功，请等待平台审核", ShadowToast.getTextOfLatestToast());
        // The loop keeps the last stored record whose receiverId is 1011.
        JsonObject relation = null;
        for (JsonElement e : server.store.list("receivers")) {
            if ("1011".equals(e.getAsJsonObject().get("receiverId").getAsString())) relation = e.getAsJsonObject();
        }
        assertEquals("C1001", relation.get("carId").getAsString());
        assertEquals(1, relation.get("receiverType").getAsInt());
        // A new payee is stored with audit state 0, meaning it waits for the platform's review.
        assertEquals(0, relation.get("auditState").getAsInt());
        String proof = relation.get("resourcePic").getAsString();
        // The proof path must sit under the proxy proof folder and also appear among the stored
        // objects, so the file was uploaded and not only named; the path itself is the failure
        // message.
        assertTrue(proof, proof.contains("proxyProve/") && server.store.list("ossObjects").toString().contains(proof));
    }

    /** The file chooser's side: a PDF document's name, size and type (its content is registered). */
    public static class PickedFiles extends ContentProvider {
        /**
         * Must match the authority in the document URI the test builds.
         */
        static final String AUTHORITY = "com.weltedor.test.pickedfiles";
        /**
         * Reported as the document's size and served as its content: 14 bytes of UTF-8.
         */
        private static final byte[] CONTENT = "%PDF-1.4 proof".getBytes(StandardCharsets.UTF_8);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores projection and selection and answers every query with one row: the URI's
            // last segment as the name (for example 户口本.pdf) and 14 as the size.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), CONTENT.length});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a PDF, which the page sees as the picked document's type.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The chooser's side is read-only: writes change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

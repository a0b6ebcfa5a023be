/*
 * Tests the camera list activity under Robolectric, which starts with two stored rows: FIRST at
 * index 0 and a port-8080 url at index 1. open() builds the activity; start() also grants the
 * storage request it makes on start. The add dialog and the long-press options dialog are driven
 * through their views and the latest dialog, and each action idles the main looper before the rows
 * or the cursor count are checked. Other tests cover thumbnails, rotation, the QR scanner's
 * result, camera and storage permission requests, and the menu and button screens.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvavio.adimov.ipwepcamplayer.Permissions;
import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
    /**
     * This url is the first stored row, so row 0 shows it and its media folder is the one the
     * thumbnail test writes to.
     */
    private static final String FIRST = "rtsp://127.0.0.1:8554/video/h264";

    // The user answers the storage request the list makes at start.
    private PlayListActivity start() {
        PlayListActivity activity = open();
        // Whatever permissions the start request named are answered with a grant, so each test
        // starts with storage allowed.
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions, PackageManager.PERMISSION_GRANTED);
        return activity;
    }

    private PlayListActivity open() {
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(PlayListActivity activity, int row) {
        ViewGroup list = activity.findViewById(R.id.recycler);
        // Reads the name label, which holds the url when the row has no name.
        return ((TextView) list.getChildAt(row).findViewById(R.id.video_source_item_name)).getText().toString();
    }

    private static void longPressOption(PlayListActivity activity, int row, int option) {
        ViewGroup list = activity.findViewById(R.id.recycler);
        // The options dialog lists modify at 0, delete at 1 and open files at 2, as the tests
        // below use them.
        list.getChildAt(row).performLongClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(null, option, option);
        idle();
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void rowShowsItsNameOrUrlAndTheLastSnapshotOrThePlaceholder() throws Exception {
        PlayListActivity first = open();
        ContentValues named = new ContentValues();
        named.put("name", "Garage");
        named.put("url", "rtsp://127.0.0.1:9/other");
        // The named row is inserted after the first activity was built, so only the second
        // activity lists it, at index 2.
        TheApp.database.insert("video_source", null, named);
        File folder = new File(TheApp.getMediaFolderPath(FIRST));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "snap.jpg"))) {
            // A 20 by 10 JPEG saved as snap.jpg in FIRST's folder becomes that row's thumbnail.
            // Row 1 has no snapshot and gets the placeholder, which is 64 wide.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Finishing the first activity before opening a new one means the second activity reads
        // the rows and snapshot from scratch.
        first.finish();

        PlayListActivity activity = open();
        assertEquals(FIRST, rowText(activity, 0));
        assertEquals("Garage", rowText(activity, 2));
        ViewGroup list = activity.findViewById(R.id.recycler);
        Bitmap snapshot = thumb(list, 0);
        Bitmap placeholder = thumb(list, 1);
        assertEquals(20, snapshot.getWidth());
        assertEquals(64, placeholder.getWidth());

        // Turned, the list is made anew while its loader is kept, and it shows the same rows.
        ActivityController<PlayListActivity> turned = Robolectric.buildActivity(PlayListActivity.class).setup().visible();
        RuntimeEnvironment.setQualifiers("+land");
        turned.configurationChange();
        idle();
        // 3 items: the two stored at first plus the named row.
        assertEquals(3, turned.get().adapter.getItemCount());
    }

    private static Bitmap thumb(ViewGroup list, int row) {
        ImageView view = list.getChildAt(row).findViewById(R.id.video_source_item_thumb);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void addStoresTheTypedUrlAndTheListShowsIt() {
        PlayListActivity activity = start();
        activity.findViewById(R.id.add_camara).performClick();
        // The add dialog starts the field with the scheme already typed.
        assertEquals("rtsp://", activity.et_url.getText().toString());
        activity.et_url.setText("rtsp://127.0.0.1:7000/cam");
        pressOk();
        // The new row is added after the two existing ones, at index 2.
        assertEquals("rtsp://127.0.0.1:7000/cam", rowText(activity, 2));
    }

    @Test
    public void emptyUrlStoresNothing() {
        PlayListActivity activity = start();
        activity.findViewById(R.id.add_camara).performClick();
        // Input made only of spaces is treated as empty, so the count stays at the two stored
        // rows.
        activity.et_url.setText("  ");
        pressOk();
        assertEquals(2, activity.c_sources.getCount());
    }

    @Test
    public void modifyShowsTheUrlAndStoresTheChange() {
        PlayListActivity activity = start();
        longPressOption(activity, 1, 0);
        // Option 0 on row 1 fills the field with that row's url. Saving updates the row in place,
        // so the count and the order are unchanged.
        assertEquals("rtsp://127.0.0.1:8080/video/h264", activity.et_url.getText().toString());
        activity.et_url.setText("rtsp://127.0.0.1:8081/video/h264");
        pressOk();
        assertEquals(2, activity.c_sources.getCount());
        assertEquals("rtsp://127.0.0.1:8081/video/h264", rowText(activity, 1));
        assertEquals(FIRST, rowText(activity, 0));
    }

    @Test
    public void deleteRemovesTheRowFromTableAndList() {
        PlayListActivity activity = start();
        // Option 1 deletes row 0. The rows after it move up, so the 8080 url is now at index 0.
        longPressOption(activity, 0, 1);
        assertEquals(1, activity.c_sources.getCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.recycler)).getChildCount());
        assertEquals("rtsp://127.0.0.1:8080/video/h264", rowText(activity, 0));
    }

    @Test
    public void openFilesStartsTheFilesScreenForTheRow() {
        PlayListActivity activity = start();
        // Option 2 opens the files screen and passes the row's url as play_url.
        longPressOption(activity, 0, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaFilesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FIRST, started.getStringExtra("play_url"));
    }

    @Test
    public void scannedCodeComesBackIntoTheUrlField() throws Exception {
        PlayListActivity activity = start();
        activity.findViewById(R.id.add_camara).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_media_scan).performClick();
        // The scan button first asks for the camera. Only after the grant is the scanner started
        // for a result.
        assertEquals(PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, PackageManager.PERMISSION_GRANTED);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;

        ActivityController<ScanQRActivity> scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup();
        BitMatrix code = new QRCodeWriter().encode("rtsp://127.0.0.1:554/scanned", BarcodeFormat.QR_CODE, 120, 120);
        int[] pixels = new int[120 * 120];
        // Pixel i is column i % 120 and row i / 120 of the code, opaque black for a set module and
        // opaque white otherwise.
        for (int i = 0; i < pixels.length; i++) pixels[i] = code.get(i % 120, i / 120) ? 0xFF000000 : 0xFFFFFFFF;
        // Decoding the frame makes the scanner finish with RESULT_OK and an intent that carries
        // the text.
        scanner.get().codeScanner.mDecoderWrapper.getDecoder().decode(120, 120, pixels);
        idle();
        assertTrue(scanner.get().isFinishing());
        Intent result = shadowOf(scanner.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());

        // A cancelled result leaves the field as it was. Only an OK result writes the scanned text
        // into it.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("rtsp://", activity.et_url.getText().toString());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("rtsp://127.0.0.1:554/scanned", activity.et_url.getText().toString());
    }

    @Test
    public void deniedCameraIsAskedAgainUntilDeniedForGoodAndOpensNoScanner() {
        PlayListActivity activity = start();
        activity.findViewById(R.id.add_camara).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_media_scan).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        String[] camera = {Manifest.permission.CAMERA};
        // While the platform still says to show a rationale, a denial makes the activity ask
        // again, so a new request object appears.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA, camera, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA, asked.requestCode);
        // Denied for good: asked no more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], false);
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA, camera, PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        Intent started;
        // Any started intents have no component, so no explicit screen such as the scanner was
        // opened.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void menuAndButtonsOpenTheirScreens() {
        PlayListActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_info);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_camara).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.multiply_camara).performClick();
        assertEquals(MultiPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No interstitial loads, so the last item ends the task.
        assertEquals(null, activity.mInterstitialAd);
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageAndAudioAreAskedAtStartAndAgainWhenDeniedUntilDeniedForGood() {
        PlayListActivity activity = open();
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PlayListActivity.MY_PERMISSIONS_REQUEST_STORAGE, atStart.requestCode);
        // The start request includes storage and, at index 2, RECORD_AUDIO, which is the
        // permission whose rationale flag drives the re-ask below.
        assertEquals(Manifest.permission.RECORD_AUDIO, atStart.requestedPermissions[2]);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_STORAGE, atStart.requestedPermissions,
                PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(atStart, again);
        // Denied for good: asked no more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        Permissions.answer(activity, PlayListActivity.MY_PERMISSIONS_REQUEST_STORAGE, atStart.requestedPermissions,
                PackageManager.PERMISSION_DENIED);
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        // Once the permissions are granted, calling requestStoragePermissions again makes no new
        // request.
        shadowOf(activity.getApplication()).grantPermissions(atStart.requestedPermissions);
        activity.requestStoragePermissions();
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }
}

/*
 * Tests the single-camera player activity under Robolectric. A listening loopback socket is opened
 * before each test and closed after it, and its port is built into an rtsp url that is passed as
 * play_url. Two shadows supply platform behaviour the tests rely on: a settable received-bytes
 * counter for the bit-rate label, and a media scanner that records paths and reports them scanned.
 * A third shadow, used only by the stream-error test, posts ResultReceiver results to their
 * handler. A test starts through start() or startPlaying(); play() then hands the fragment a
 * surface and polls until the player runs. The tests cover controls, snapshots, taps, rotation,
 * layout, the web page, reloads and low memory.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import com.ralvavio.adimov.ipwepcamplayer.Permissions;
import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import player.ImageFragment;
import player.PlayFragment;
import prefs.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayActivityTest.ReceivedBytes.class, PlayActivityTest.MediaScanner.class})
public class PlayActivityTest {
    // This socket listens on a free loopback port. The stream-error test closes it and reopens it
    // on the same port to make the camera vanish and return.
    private ServerSocket camera;
    private String url;
    // The controller is kept so that tests can drive configuration changes on the running
    // activity.
    private ActivityController<PlayActivity> controller;

    /** The device's received-bytes counter, which Robolectric does not count. */
    @Implements(TrafficStats.class)
    public static class ReceivedBytes {
        /**
         * The value is returned for every uid. Tests set it and then raise it to make traffic
         * appear.
         */
        static long received;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return received;
        }
    }

    /** The platform's media scanner: notes each path and reports it scanned to the connection's client. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Static, so paths collect across every test in the class. Tests check for a path with
         * contains rather than by count.
         */
        static final List<String> scanned = new ArrayList<>();
        @RealObject
        MediaScannerConnection connection;

        @Implementation
        protected void scanFile(String path, String mimeType) {
            scanned.add(path);
            // The client is read by reflection from the real connection, and onScanCompleted is
            // posted to the main looper with a null uri. The completion therefore runs at the next
            // idle, not inside scanFile.
            MediaScannerConnection.MediaScannerConnectionClient client = ReflectionHelpers.getField(connection, "mClient");
            new Handler(Looper.getMainLooper()).post(() -> client.onScanCompleted(path, null));
        }
    }

    @Before
    public void openCamera() throws Exception {
        camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/video/h264";
    }

    @After
    public void closeCamera() throws Exception {
        camera.close();
    }

    // Runs every task that is due on the main looper without moving the clock forward.
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Polls up to 1500 times, sleeping 10 ms each time, so about 15 seconds in all. Each pass
    // idles the main looper so that results posted from player threads get delivered. The final
    // assert fails the test if the condition never holds.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // setup runs create, start and resume. The idle then flushes work that those steps posted.
    private PlayActivity start(Intent intent) {
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup().visible();
        idle();
        return controller.get();
    }

    private PlayActivity startPlaying() throws InterruptedException {
        PlayActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("play_url", url));
        play(activity.renderFragment);
        return activity;
    }

    // The platform hands the texture view its surface, then tells the listener.
    static void showSurface(PlayFragment fragment) {
        // Texture name 0 and a size of 320 by 240 are enough for the listener to attach the player
        // to the surface.
        SurfaceTexture surface = new SurfaceTexture(0);
        fragment.videoView.setSurfaceTexture(surface);
        fragment.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 240);
    }

    static void play(PlayFragment fragment) throws InterruptedException {
        showSurface(fragment);
        // Playback counts as started only once the player reports that it is playing and the cover
        // over the surface is gone.
        waitFor(() -> fragment.mediaPlayer.isPlaying() && fragment.surfaceCover.getVisibility() == View.GONE);
    }

    private static void tap(View view, long time) {
        // Unlike the grid test's tap, the events go straight to the view at local point (10, 10).
        // The up comes 10 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void tappedRowPlaysEnablesButtonsShowsTrafficAndSavesTheListSnapshot() throws Exception {
        // The url row is inserted after the list is created, so requery reloads the cursor. The
        // new row lands at index 2, after the two stored at first.
        ActivityController<PlayListActivity> listController = Robolectric.buildActivity(PlayListActivity.class).setup().visible();
        PlayListActivity list = listController.get();
        ContentValues row = new ContentValues();
        row.put("url", url);
        TheApp.database.insert("video_source", null, row);
        list.c_sources.requery();
        idle();
        ViewGroup rows = list.findViewById(R.id.recycler);
        rows.getChildAt(2).performClick();
        // The row click starts the player for a result. Its intent is reused below, both to start
        // the player and to deliver the result back to the list.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(url, intent.getStringExtra("play_url"));
        // Pausing and stopping the list mirrors the list going into the background while the
        // player runs.
        listController.pause().stop();

        ReceivedBytes.received = 2048000;
        PlayActivity activity = start(intent);
        assertFalse(activity.takePictureButton.isEnabled());
        play(activity.renderFragment);
        assertTrue(activity.audioButton.isEnabled());
        assertTrue(activity.takePictureButton.isEnabled());
        assertTrue(activity.recordButton.isEnabled());
        ReceivedBytes.received += 640000;
        // 640000 bytes over 5 seconds is 640000 * 8 / 5 = 1024000 bits per second, which the label
        // shows as 1024Kbps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1024Kbps", ((TextView) activity.findViewById(R.id.stream_bps)).getText().toString());
        // Playing also leaves a snap.jpg in the camera's media folder. The list uses it as the row
        // thumbnail below.
        assertTrue(new File(TheApp.getMediaFolderPath(url), "snap.jpg").exists());

        activity.finish();
        // The list is brought back in the order restart, start, result, resume. The 1 s idle lets
        // the thumbnail load, and its width must equal the video width.
        listController.restart().start();
        shadowOf(list).receiveResult(intent, Activity.RESULT_CANCELED, null);
        listController.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView thumb = rows.getChildAt(2).findViewById(R.id.video_source_item_thumb);
        assertEquals(activity.renderFragment.videoWidth, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutUrlThePlayerCloses() {
        assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)).isFinishing());
    }

    @Test
    public void audioStartsAsSettingsSayAndTheButtonMutesAndUnmutes() throws Exception {
        // commit rather than apply, so the setting is written before the activity reads it.
        AppSettings.preferences(RuntimeEnvironment.getApplication()).edit().putBoolean(AppSettings.AUDIO, false).commit();
        PlayActivity activity = startPlaying();
        assertFalse(activity.renderFragment.audioAllowed);
        activity.audioButton.performClick();
        assertTrue(activity.renderFragment.audioAllowed);
        // The audio button shows its on state through the pressed drawable state, not through
        // isSelected.
        assertTrue(pressed(activity.audioButton));
        activity.audioButton.performClick();
        assertFalse(activity.renderFragment.audioAllowed);
        assertFalse(pressed(activity.audioButton));
    }

    private static boolean pressed(View view) {
        // Scans the view's current drawable states for state_pressed.
        for (int state : view.getDrawableState()) if (state == android.R.attr.state_pressed) return true;
        return false;
    }

    @Test
    public void takePictureSavesFlashesShowsTheThumbnailThatOpensTheFullImage() throws Exception {
        PlayActivity activity = startPlaying();
        PlayFragment fragment = activity.renderFragment;
        activity.takePictureButton.performClick();
        // Without storage it asks with 273; the grant takes the picture.
        assertEquals(273, shadowOf(activity).getLastRequestedPermission().requestCode);
        Permissions.answer(activity, 273, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PackageManager.PERMISSION_GRANTED);
        // snap.jpg is written when playback starts, so it is left out to count only the picture
        // that was taken.
        File[] pictures = new File(TheApp.getMediaFolderPath(url)).listFiles((dir, name) -> !name.equals("snap.jpg"));
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg"));
        assertTrue(MediaScanner.scanned.contains(pictures[0].getPath()));
        // The cover view flashes over the video after the shot and is gone again within 1 s.
        assertEquals(View.VISIBLE, fragment.coverView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, fragment.coverView.getVisibility());
        // The thumbnail's tag is set to the saved file's path once the image has loaded, which may
        // happen off the main thread, hence waitFor.
        waitFor(() -> pictures[0].getPath().equals(fragment.snapThumb.getTag()));
        assertEquals(View.VISIBLE, fragment.snapThumb.getVisibility());

        fragment.snapThumb.performClick();
        // The full image is shown in a fragment placed in android.R.id.content. Either a click on
        // it or back removes it, and the back press does not finish the activity.
        ImageFragment image = (ImageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(((ImageView) image.mView.findViewById(R.id.gallery_image_view)).getDrawable() instanceof BitmapDrawable);
        image.mView.performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        fragment.snapThumb.performClick();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertFalse(activity.isFinishing());

        // After 6 s without use, the thumbnail turns invisible, not gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.INVISIBLE, fragment.snapThumb.getVisibility());
    }

    @Test
    public void singleTapTogglesTheBarDoubleTapAndRotationSwitchLayouts() throws Exception {
        PlayActivity activity = startPlaying();
        View video = activity.renderFragment.mView;
        long now = SystemClock.uptimeMillis();
        // The first tap acts right away and hides the bar. The 1 s idle then moves past the
        // double-tap window so that the next tap counts as a new first tap.
        tap(video, now);
        assertEquals(View.GONE, activity.liveVideoBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        now = SystemClock.uptimeMillis();
        tap(video, now);
        assertEquals(View.VISIBLE, activity.liveVideoBar.getVisibility());
        // A second tap 100 ms after the first is a double tap, which enters fullscreen and hides
        // the toolbar.
        tap(video, now + 100);
        assertTrue(activity.fullscreen);
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        RuntimeEnvironment.setQualifiers("+land");
        // In landscape the fullscreen flag is cleared, the fullscreen button is selected and the
        // scale mode becomes 2. Turning back to portrait shows the toolbar and sets mode 0.
        controller.configurationChange();
        assertFalse(activity.fullscreen);
        assertTrue(activity.fullscreenButton.isSelected());
        assertEquals(2, activity.renderFragment.scaleMode);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals(0, activity.renderFragment.scaleMode);
    }

    @Test
    public void videoLayoutFitsOrFillsTheWindow() throws Exception {
        PlayActivity activity = startPlaying();
        PlayFragment fragment = activity.renderFragment;
        View window = activity.getWindow().getDecorView();
        // 400 by 300 video and visible size with a 1:1 sample aspect ratio.
        fragment.onNewVideoLayout(null, 400, 300, 400, 300, 1, 1);
        // Fit: a 4:3 video in a tall window keeps the width.
        assertEquals(window.getWidth(), fragment.videoFrame.getLayoutParams().width);
        assertEquals(window.getWidth() * 3 / 4, fragment.videoFrame.getLayoutParams().height);
        // Scale mode 1 fills the window's height and derives the width from 4:3. For a window 800
        // high, that gives 800 * 4 / 3 = 1066.
        fragment.setScaleMode(1);
        assertEquals(window.getHeight(), fragment.videoFrame.getLayoutParams().height);
        assertEquals(window.getHeight() * 4 / 3, fragment.videoFrame.getLayoutParams().width);
    }

    @Test
    public void webButtonOpensTheCameraPageAndCloseDestroysIt() throws Exception {
        PlayActivity activity = startPlaying();
        activity.fullscreenButton.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        WebView web = dialog.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The camera page is the http root on the stream's host and port.
        assertEquals("http://127.0.0.1:" + camera.getLocalPort(), page.getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Closing the dialog with the positive button clears the web view's cache and destroys the
        // view before the dialog is dismissed.
        assertTrue(page.wasClearCacheCalled() && page.wasDestroyCalled());
        assertFalse(dialog.isShowing());
        // An address with no 'v' after its scheme opens the camera's root page.
        url = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/h264_ulaw.sdp";
        // url is reassigned before startPlaying, which reads the field.
        startPlaying().fullscreenButton.performClick();
        web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:" + camera.getLocalPort(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedPlayerViewReleasesTheOldPlayerAndPlaysAgain() throws Exception {
        PlayActivity activity = startPlaying();
        PlayFragment fragment = activity.renderFragment;
        // The old player is kept so the test can show it stopped and was replaced, not reused.
        MediaPlayer old = fragment.mediaPlayer;
        // The record is built by hand with op code 6 and committed to remove the fragment's view
        // while the fragment stays attached to its manager.
        BackStackRecord detach = new BackStackRecord(activity.getSupportFragmentManager());
        detach.addOp(new FragmentTransaction.Op(6, fragment));
        detach.commit();
        assertFalse(old.isPlaying());
        assertFalse(fragment.isPlayerReady());
        // The configuration change arrives while the fragment has no view. The attach record with
        // op code 7 then builds a fresh view, which must get a new player.
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        BackStackRecord attach = new BackStackRecord(activity.getSupportFragmentManager());
        attach.addOp(new FragmentTransaction.Op(7, fragment));
        attach.commit();
        play(fragment);
        assertNotSame(old, fragment.mediaPlayer);
    }

    /** The platform's ResultReceiver: a receiver made with a handler gets each result posted to it. */
    @Implements(ResultReceiver.class)
    public static class PostedResults {
        @RealObject
        ResultReceiver receiver;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            // The handler is read by reflection. onReceiveResult is then called through a posted
            // task, so results only arrive when the looper is idled.
            Handler handler = ReflectionHelpers.getField(receiver, "mHandler");
            handler.post(() -> ReflectionHelpers.callInstanceMethod(receiver, "onReceiveResult",
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData)));
        }
    }

    @Test
    @Config(shadows = PostedResults.class)
    public void streamErrorReloadsThePlayerThatPlaysWhenTheCameraAnswersAndLowMemoryShowsTheMessage() throws Exception {
        int port = camera.getLocalPort();
        // With the socket closed, connecting fails, so the stream reports an error once it has a
        // surface.
        camera.close();
        PlayActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("play_url", url));
        PlayFragment fragment = activity.renderFragment;
        View firstView = fragment.mView;
        showSurface(fragment);
        // The error makes the fragment build a new view. The fragment stays in render_holder and
        // audio remains disabled until it plays.
        waitFor(() -> fragment.mView != firstView);
        assertFalse(activity.audioButton.isEnabled());
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.render_holder));
        // The camera is back; the reloaded view gets its surface and plays.
        camera = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        play(fragment);
        assertTrue(activity.audioButton.isEnabled());

        // A moderate trim-memory level shows the low-memory toast.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertEquals(activity.getString(R.string.low_memory_message), ShadowToast.getTextOfLatestToast());
    }
}

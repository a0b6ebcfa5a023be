/*
 * Drives PlayActivity under Robolectric against a fake camera, a loopback ServerSocket whose rtsp
 * url is passed as the play_url extra, and checks recording end to end. The record button first
 * goes through the storage permission requests under code 274. Then a real ffmpeg child process is
 * found by its argument list and its arguments are compared. A second click, or a confirmed back
 * press, stops it, and the media scanner shadow must have seen the file. PlayActivity's pending
 * url is static and ffmpeg runs as a separate process, so stopRecording resets both after each
 * test.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.idle;
import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.play;
import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.ralvavio.adimov.ipwepcamplayer.Permissions;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Optional;

import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import player.PlayFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayActivityTest.MediaScanner.class)
public class RecordingTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void stopRecording() {
        // pendingUrl is static, so without this a recording left by one test would make
        // hasPendingUrl true in the next.
        PlayActivity.clearPendingUrl();
        // Kills every child process, so an ffmpeg still running from this test does not keep
        // running alongside later tests.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    private static PlayActivity playing(ServerSocket camera) throws Exception {
        // Nothing ever accepts on the socket, but the kernel completes connections into its
        // backlog. ffmpeg therefore connects and then waits for an RTSP reply that never comes,
        // staying alive until it is stopped.
        String url = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/video/h264";
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("play_url", url)).setup().get();
        play(activity.renderFragment);
        return activity;
    }

    // The ffmpeg that records this url: not the one that prints its version, nor the spawn helper
    // that runs before either of them.
    static Optional<ProcessHandle> ffmpeg(String url) {
        return ProcessHandle.current().descendants()
                .filter(p -> p.info().arguments().map(args -> Arrays.asList(args).contains(url)).orElse(false)).findFirst();
    }

    private static boolean checked(PlayActivity activity) {
        // The toggled state of the record button is read from its drawable state by looking for
        // state_checked among the current attributes.
        for (int state : activity.recordButton.getDrawableState()) if (state == android.R.attr.state_checked) return true;
        return false;
    }

    @Test
    public void recordButtonStartsFfmpegOnTheStreamAndStopsIt() throws Exception {
        try (ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PlayActivity activity = playing(camera);
            PlayFragment fragment = activity.renderFragment;
            activity.recordButton.performClick();
            // Without storage it asks with 274; after a denial the platform explains, OK asks with 274
            // again, a denial for good asks no more, and the grant records.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(274, asked.requestCode);
            // With the rationale set, a denial shows the explanation dialog, whose OK button asks
            // again. idle lets the main looper run the work that click queued before the new
            // request is read.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
            Permissions.answer(activity, 274, STORAGE, PackageManager.PERMISSION_DENIED);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(274, asked.requestCode);
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
            Permissions.answer(activity, 274, STORAGE, PackageManager.PERMISSION_DENIED);
            // With no rationale, the second denial leaves the same request object as the last one,
            // so nothing new was requested.
            assertSame(asked, shadowOf(activity).getLastRequestedPermission());
            Permissions.answer(activity, 274, STORAGE, PackageManager.PERMISSION_GRANTED);

            assertTrue(PlayActivity.hasPendingUrl());
            // pendingUrl holds the output file path, not the camera url. Its parent must be the
            // media folder derived from the stream url, and its name must end in .mp4.
            String file = PlayActivity.pendingUrl;
            assertEquals(new File(TheApp.getMediaFolderPath(fragment.mediaUrl)), new File(file).getParentFile());
            assertTrue(file.endsWith(".mp4"));
            // ffmpeg starts asynchronously, so the test polls until a child process whose
            // arguments include the stream url exists.
            waitFor(() -> ffmpeg(fragment.mediaUrl).isPresent());
            // The streams are copied without re-encoding, RTSP runs over TCP, timestamps are
            // generated, and the output file comes last.
            assertArrayEquals(new String[]{"-rtsp_flags", "prefer_tcp", "-fflags", "+genpts", "-vsync", "drop",
                            "-i", fragment.mediaUrl, "-c:a", "copy", "-c:v", "copy", "-bsf:a", "aac_adtstoasc", file},
                    ffmpeg(fragment.mediaUrl).get().info().arguments().get());
            assertTrue(checked(activity));

            activity.recordButton.performClick();
            assertFalse(PlayActivity.hasPendingUrl());
            assertFalse(checked(activity));
            // The recording runs as the fragment's playTask. quitPending shows a stop was
            // requested, and the wait covers ffmpeg exiting and the indicator hiding before the
            // scanner check.
            FFcommandExecuteAsyncTask task = (FFcommandExecuteAsyncTask) fragment.playTask;
            assertTrue(task.quitPending);
            waitFor(() -> ffmpeg(fragment.mediaUrl).isEmpty() && task.hidden);
            assertTrue(PlayActivityTest.MediaScanner.scanned.contains(file));
        }
    }

    @Test
    public void ffmpegFailingWhenNobodyAnswersHidesTheIndicator() throws Exception {
        // The socket is closed right after playback starts, so the recording's ffmpeg connects to
        // a closed port and fails.
        ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        PlayActivity activity = playing(camera);
        camera.close();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.recordButton.performClick();
        FFcommandExecuteAsyncTask task = (FFcommandExecuteAsyncTask) activity.renderFragment.playTask;
        waitFor(() -> task.hidden);
        // hidden came from the failure path: no stop was requested, so quitPending stays false.
        assertFalse(task.quitPending);
    }

    @Test
    public void backWhileRecordingAsksNoStaysYesStopsAndLeaves() throws Exception {
        try (ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PlayActivity activity = playing(camera);
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
            activity.recordButton.performClick();
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

            // Back while recording opens a confirm dialog. Its negative button dismisses it and
            // keeps both the activity and the recording.
            activity.dispatchKeyEvent(back);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            PlayActivityTest.idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            assertTrue(PlayActivity.hasPendingUrl());

            activity.dispatchKeyEvent(back);
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The positive button clears the pending url, requests ffmpeg to quit and finishes the
            // activity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            PlayActivityTest.idle();
            assertFalse(PlayActivity.hasPendingUrl());
            assertTrue(((FFcommandExecuteAsyncTask) activity.renderFragment.playTask).quitPending);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backWithoutRecordingLeaves() throws Exception {
        try (ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PlayActivity activity = playing(camera);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
            // Without a recording, back finishes at once and no dialog is shown.
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
    }
}

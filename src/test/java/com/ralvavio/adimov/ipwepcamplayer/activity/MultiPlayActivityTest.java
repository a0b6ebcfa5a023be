/*
 * Exercises the multi-camera grid activity under Robolectric. Each test stores a camera url in the
 * video_source table, opens the grid, and picks that camera from a cell's list dialog. Every
 * helper idles the main looper after it clicks, so dialogs, fragments and layout have settled
 * before the asserts run. The first test plays a stream, switches between the four- and nine-cell
 * layouts, tells a single tap from a double tap, starts a recording and answers the leave prompt.
 * The second test takes the network away, so picking a camera opens the files screen instead. The
 * idle, play and waitFor helpers are shared with PlayActivityTest.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.idle;
import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.play;
import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUiAutomation;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import player.PlayFragment;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayActivityTest {

    /**
     * The pending url is static state on PlayActivity, so it is cleared here to keep it out of
     * later tests. Any child process that a recording started is killed so it does not outlive the
     * test.
     */
    @After
    public void stopRecording() {
        PlayActivity.clearPendingUrl();
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    /**
     * The url is inserted after setup. The idle that follows runs pending main-looper work before
     * a cell's list is opened.
     */
    private static MultiPlayActivity start(String url) {
        MultiPlayActivity activity = Robolectric.buildActivity(MultiPlayActivity.class).setup().visible().get();
        ContentValues row = new ContentValues();
        row.put("url", url);
        TheApp.database.insert("video_source", null, row);
        idle();
        return activity;
    }

    // Picks the camera from the cell's list dialog from the stored urls.
    private static void pick(MultiPlayActivity activity, int cell, int row) {
        // cell is a view id, not a child index: the first test shows that cell id 2 is the grid's
        // second child.
        activity.findViewById(cell).performClick();
        ListView cameras = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        cameras.performItemClick(null, row, row);
        idle();
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE, and it acts
     * on the latest dialog.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    // A touch in the middle of the view, delivered to whichever window is on top.
    private static void tap(View view, long time) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The centre of the view is taken in screen coordinates because the event is routed
        // through the window stack, not handed to the view. An up that comes 10 ms after the down
        // makes a tap.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // Every cell is as large as the first and lies inside the grid.
    private static void assertEqualCellsInside(ViewGroup grid, int count) {
        // This lets 100 ms of posted layout work run before any sizes are read. Widths and heights
        // may differ by 1 pixel, which allows for rounding when the grid divides its space.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(count, grid.getChildCount());
        View first = grid.getChildAt(0);
        for (int i = 0; i < count; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(first.getWidth(), cell.getWidth(), 1);
            assertEquals(first.getHeight(), cell.getHeight(), 1);
            assertTrue(cell.getWidth() > 0 && cell.getRight() <= grid.getWidth() && cell.getBottom() <= grid.getHeight());
        }
    }

    @Test
    public void gridSwitchesModesPlaysAPickedCameraRecordsItAndAsksBeforeLeaving() throws Exception {
        // Port 0 picks a free loopback port for the listening socket, and the url is built on it.
        // Try-with-resources closes the socket once the test ends.
        try (ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String url = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/video/h264";
            MultiPlayActivity activity = start(url);
            ViewGroup grid = activity.findViewById(R.id.fragment_container_grid);
            pick(activity, 2, 0);
            assertEquals(url, activity.selectedItem);
            // players is keyed by cell id, so the player for cell 2 must hang under child index 1.
            PlayFragment player = activity.players.get(2);
            assertEquals(grid.getChildAt(1), player.mView.getParent());
            play(player);
            assertEqualCellsInside(grid, 4);
            activity.findViewById(R.id.display_9_wnd).performClick();
            assertEqualCellsInside(grid, 9);
            // In the nine-cell layout, the ninth child carries id 9.
            assertEquals(9, grid.getChildAt(8).getId());
            activity.findViewById(R.id.display_4_wnd).performClick();
            assertEqualCellsInside(grid, 4);

            // A lone tap on a playing cell opens its list once the double-tap time has passed.
            tap(grid.getChildAt(1), SystemClock.uptimeMillis());
            // Idling for 400 ms lets the deferred single-tap action run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            press(DialogInterface.BUTTON_NEGATIVE);
            // The first tap of a double tap opens no list that would take the second one.
            long now = SystemClock.uptimeMillis();
            // Both taps share the same down time base, 100 ms apart, so together they form a
            // double tap.
            tap(grid.getChildAt(1), now);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            tap(grid.getChildAt(1), now + 100);
            TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(url, question.getText().toString());
            press(DialogInterface.BUTTON_POSITIVE);
            // Confirming the question leaves a pending url and starts a recording. waitFor polls
            // until a process for this url can be found.
            assertTrue(PlayActivity.hasPendingUrl());
            waitFor(() -> RecordingTest.ffmpeg(url).isPresent());
            // The task is kept before leaving so that its quitPending flag can be checked after
            // the activity ends the recording.
            FFcommandExecuteAsyncTask recording = (FFcommandExecuteAsyncTask) activity.recordTask;

            // While a recording runs, back asks first. Negative keeps the activity. Positive
            // clears the pending url, asks the recording to quit, drops the player's view and
            // finishes.
            activity.onBackPressed();
            press(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            press(DialogInterface.BUTTON_POSITIVE);
            assertFalse(PlayActivity.hasPendingUrl());
            assertTrue(recording.quitPending);
            assertNull(player.mView);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withoutNetworkTheCameraOpensItsFilesAndLeavingWithoutRecordingDoesNotAsk() {
        // Port 9 on loopback. With no network, no player is created here, so nothing connects to
        // it.
        MultiPlayActivity activity = start("rtsp://127.0.0.1:9/none");
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        pick(activity, 1, 0);
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaFilesActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("rtsp://127.0.0.1:9/none", files.getStringExtra("play_url"));
        assertEquals(0, activity.players.size());

        // With no recording running, back finishes at once. The latest dialog is the camera list
        // that has already closed, not a prompt.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

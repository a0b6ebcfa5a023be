package com.ralvavio.adimov.ipwepcamplayer.activity;

import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.idle;
import static com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivityTest.play;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import player.PlayFragment;

@RunWith(RobolectricTestRunner.class)
public class MultiPlayActivityTest {

    @After
    public void stopRecording() {
        PlayActivity.clearPendingUrl();
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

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
        activity.findViewById(cell).performClick();
        ListView cameras = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        cameras.performItemClick(null, row, row);
        idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void gridSwitchesModesPlaysAPickedCameraRecordsItAndAsksBeforeLeaving() throws Exception {
        try (ServerSocket camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String url = "rtsp://127.0.0.1:" + camera.getLocalPort() + "/video/h264";
            MultiPlayActivity activity = start(url);
            ViewGroup grid = activity.findViewById(R.id.fragment_container_grid);
            assertEquals(4, grid.getChildCount());
            activity.findViewById(R.id.display_9_wnd).performClick();
            assertEquals(9, grid.getChildCount());
            assertEquals(9, grid.getChildAt(8).getId());
            activity.findViewById(R.id.display_4_wnd).performClick();
            assertEquals(4, grid.getChildCount());

            pick(activity, 2, 0);
            assertEquals(url, activity.selectedItem);
            PlayFragment player = activity.players.get(2);
            assertEquals(grid.getChildAt(1), player.mView.getParent());
            play(player);

            long now = SystemClock.uptimeMillis();
            for (long t : new long[]{now, now + 100}) {
                player.mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                player.mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
            }
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(PlayActivity.hasPendingUrl());
            y9.c_2 recording = (y9.c_2) activity.recordTask;

            activity.onBackPressed();
            press(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            press(DialogInterface.BUTTON_POSITIVE);
            assertFalse(PlayActivity.hasPendingUrl());
            assertTrue(recording.i);
            assertNull(player.mView);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withoutNetworkTheCameraOpensItsFilesAndLeavingWithoutRecordingDoesNotAsk() {
        MultiPlayActivity activity = start("rtsp://127.0.0.1:9/none");
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        pick(activity, 1, 0);
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaFilesActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("rtsp://127.0.0.1:9/none", files.getStringExtra("play_url"));
        assertEquals(0, activity.players.size());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

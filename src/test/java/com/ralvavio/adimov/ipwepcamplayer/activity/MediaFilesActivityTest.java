/*
 * Robolectric tests of MediaFilesActivity for one camera url. Helpers create files in that
 * camera's media folder, open the activity with the url as its play_url extra, find the visible
 * grid in the pager, and tap an item to get its dialog. The tests check the tab titles, the split
 * of photos and videos, deletion through the dialog's negative button, and the VIEW intents that
 * the positive button starts.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.listeners.ConfirmActionListener;
import player.MediaFileFragment;

@RunWith(RobolectricTestRunner.class)
public class MediaFilesActivityTest {
    private static final String URL = "rtsp://127.0.0.1:8554/cam1";
    private MediaFilesActivity activity;

    private File folderWith(String... names) throws Exception {
        File folder = new File(TheApp.getMediaFolderPath(URL));
        folder.mkdirs();
        // createNewFile returns false for a file that already exists, so a leftover file fails the
        // setup.
        for (String name : names) assertTrue(new File(folder, name).createNewFile());
        return folder;
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaFilesActivity.class)
                .putExtra("play_url", URL);
        activity = Robolectric.buildActivity(MediaFilesActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the pager's first visible child as the current tab's grid, or null when none is
     * visible.
     */
    private GridView shownGrid() {
        ViewGroup pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return (GridView) pager.getChildAt(i);
        }
        return null;
    }

    /**
     * Clicks the icon of the item at this position and returns the dialog it opened.
     */
    private AlertDialog tapFile(int position) {
        shownGrid().getChildAt(position).findViewById(R.id.image_icon).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the button's posted work, such as a list refresh, run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowPhotosAndVideosInThreeColumns() throws Exception {
        // notes.txt matches neither tab, so each grid shows one item.
        folderWith("a.jpg", "b.mp4", "notes.txt");
        open();
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Photos", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(3, shownGrid().getNumColumns());
        assertEquals(1, shownGrid().getChildCount());
        // Photos hide the play badge that videos show.
        assertEquals(View.GONE, shownGrid().getChildAt(0).findViewById(R.id.image_play).getVisibility());

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Videos", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, shownGrid().getChildCount());
        assertEquals(View.VISIBLE, shownGrid().getChildAt(0).findViewById(R.id.image_play).getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndItsItemButKeepsAnUndeletableOne() throws Exception {
        File folder = folderWith("a.jpg");
        // A directory named like a picture is listed as a photo, giving two items; it holds a
        // file, so it cannot be deleted.
        assertTrue(new File(folder, "dir.jpg").mkdir());
        assertTrue(new File(folder, "dir.jpg/inside").createNewFile());
        open();
        assertEquals(2, shownGrid().getChildCount());
        // Going from the last item to the first keeps each position valid after an earlier
        // removal.
        for (int i = 1; i >= 0; i--) {
            press(tapFile(i), DialogInterface.BUTTON_NEGATIVE);
        }
        assertFalse(new File(folder, "a.jpg").exists());
        assertTrue(new File(folder, "dir.jpg").exists());
        // Only the undeletable directory's item remains.
        assertEquals(1, shownGrid().getChildCount());
    }

    @Test
    public void openStartsAViewIntentByTypeAndOtherEndingsNothing() throws Exception {
        File folder = folderWith("a.jpg", "b.mp4");
        open();
        press(tapFile(0), DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals(Uri.parse("file://" + new File(folder, "a.jpg").getAbsolutePath()), view.getData());

        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = tapFile(0);
        // Android 11 gets a file Uri too.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to R for this press only, and the finally restores it so later code
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        assertEquals(Uri.parse("file://" + new File(folder, "b.mp4").getAbsolutePath()), view.getData());

        // The fragment that the manager finds under the pager id.
        MediaFileFragment videos = (MediaFileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.view_pager);
        // A .txt path is neither a photo nor a video, so confirming it must start no activity.
        new ConfirmActionListener(videos, folder + "/notes.txt").onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Starts PlayListActivity under Robolectric with native graphics and checks what start-up leaves
 * behind: an IpPlayer folder beside the app folder, two seeded rows in video_source, and a
 * two-item list whose first item shows the first url. A recursive walk then collects the visible
 * texts of the window before the drawn screen is written out.
 */
package com.ralvavio.adimov.ipwepcamplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app as its launcher starts it. Also the README's start command: it prints the texts on the
 * screen and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsTheLauncherWithTheSeededCameras() throws Exception {
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().visible().get();
        // Running the queued main-looper work lets anything posted during start-up finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(TheApp.appFolder.getParentFile(), "IpPlayer").isDirectory());
        try (Cursor rows = TheApp.database.rawQuery("SELECT url FROM video_source", null)) {
            // A fresh database must already hold exactly two cameras after launch.
            assertEquals(2, rows.getCount());
        }
        ViewGroup list = activity.findViewById(R.id.recycler);
        // One child per row shows that the list was filled from those two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("rtsp://127.0.0.1:8554/video/h264",
                ((TextView) list.getChildAt(0).findViewById(R.id.video_source_item_name)).getText().toString());

        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Screen shows:" + texts);
        // The bitmap takes the decor view's laid-out size, which needs the visible() step above.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Hidden views and empty texts are skipped, so only what a user sees is printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

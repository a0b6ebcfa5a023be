/*
 * Captures the current frame of the owner's video view into a bitmap the size of the video. It
 * then saves the frame as snap.jpg in the media folder for the owner's URL.
 */
package player;

import android.graphics.Bitmap;

import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import java.io.File;

public final class SnapshotSaver implements Runnable {
    public final PlayFragment owner;

    public SnapshotSaver(PlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int width = owner.videoWidth;
        // Skips while either dimension is 0, as before the video size is known; createBitmap
        // rejects a zero size.
        if (width != 0) {
            int height = owner.videoHeight;
            if (height != 0) {
                Bitmap videoSnapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                owner.videoView.getBitmap(videoSnapshot);
                String mediaUrl = owner.mediaUrl;
                File file = new File(TheApp.getMediaFolderPath(mediaUrl));
                //noinspection ResultOfMethodCallIgnored
                file.mkdirs();
                File photo = new File(file, "snap.jpg");
                // The bitmap is recycled right after this call, so saveBitmap must finish with it
                // before returning.
                owner.saveBitmap(photo.getAbsolutePath(), videoSnapshot);
                // Free the Bitmap
                videoSnapshot.recycle();
            }
        }
    }
}

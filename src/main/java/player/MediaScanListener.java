/*
 * Scanner client that scans one path once its connection is up. When that path's scan completes,
 * it disconnects and clears the fragment's scanner.
 */
package player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final PlayFragment fragment;
    public final String path;

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public void onMediaScannerConnected() {
        this.fragment.mediaScanner.scanFile(this.path, null);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public void onScanCompleted(String path, Uri uri) {
        Log.i("PlayFragment", path);
        // Completions for other paths are only logged. Clearing the field lets
        // ScanCallback.onFinish open a new connection for a later file.
        if (path.equals(this.path)) {
            this.fragment.mediaScanner.disconnect();
            this.fragment.mediaScanner = null;
        }
    }

    public MediaScanListener(PlayFragment playFragment, String str) {
        this.fragment = playFragment;
        this.path = str;
    }
}

/*
 * Callback for an FFmpeg command run from a PlayFragment. It logs start, output and progress. On
 * finish it starts a media scan of the output path and hides the fragment's play task, and on
 * failure it only hides the task and logs the error.
 */
package player;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.ralvavio.adimov.ipwepcamplayer.R;

import command.CommandCallback;
import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import util.MessageUtils;

public class ScanCallback extends CommandCallback {
    public final PlayFragment fragment;
    public final String path;

    @Override // command.CommandCallback
    public void onStart() {
        Log.e("PlayFragment", "on start");
    }

    @Override // command.CommandCallback
    public void onSuccess(String str) {
        Log.i("PlayFragment", str);
    }

    @Override // command.CommandCallback
    public void onProgress(String str) {
        // Only the length of each progress chunk is logged, not its text.
        Log.e("PlayFragmentProgres", String.valueOf(str.length()));
    }

    @Override // command.CommandCallback
    public void onFinish() {
        Log.i("PlayFragment", "on finnish");
        PlayFragment playFragment = this.fragment;
        String str = this.path;
        // A new connection is opened only when no scan is pending; MediaScanListener sets the
        // field back to null after its scan completes.
        if (playFragment.mediaScanner == null) {
            MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(playFragment.getContext(), new MediaScanListener(playFragment, str));
            playFragment.mediaScanner = mediaScannerConnection;
            try {
                mediaScannerConnection.connect();
            } catch (Exception | OutOfMemoryError e) {
                MessageUtils.showMessage(playFragment.requireContext(), playFragment.getString(R.string.low_memory_message));
                e.printStackTrace();
            }
        }
        ((FFcommandExecuteAsyncTask) this.fragment.playTask).hide();
    }

    @Override // command.CommandCallback
    public void onFailure(String str) {
        ((FFcommandExecuteAsyncTask) this.fragment.playTask).hide();
        Log.e("PlayFragment", str);
    }

    public ScanCallback(PlayFragment playFragment, String str) {
        super(6);
        this.fragment = playFragment;
        this.path = str;
    }
}

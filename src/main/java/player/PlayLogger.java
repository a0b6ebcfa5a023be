package player;

import android.util.Log;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

/**
 * Writes every string passed to onOutput or onFailureOutput to the error log.
 */
public class PlayLogger extends ExecuteBinaryResponseHandler {
    public PlayLogger(PlayFragment playFragment) {
        super(6);
    }

    @Override
    public void onOutput(String s) {
        Log.e("PlayFragment", s);

    }

    @Override
    public void onFailureOutput(String s) {
        Log.e("PlayFragment", s);

    }
}

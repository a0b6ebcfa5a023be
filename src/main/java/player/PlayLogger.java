package player;

import android.util.Log;

import o5.me;

/**
 * Writes every string passed to g or h to the error log.
 */
public class PlayLogger extends me {
    public PlayLogger(PlayFragment playFragment) {
        super(6);
    }

    @Override
    public void g(String s) {
        Log.e("PlayFragment", s);

    }

    @Override
    public void h(String s) {
        Log.e("PlayFragment", s);

    }
}

// Stand-in for the ffmpeg runner library's running task (obfuscated name y9.c_2): setting i stops ffmpeg cleanly.
package y9;

import indicator.ProgressIndicator;

public class c_2 implements f_2, ProgressIndicator {
    public volatile boolean i; // true: stop
    public volatile boolean hidden;

    // Progress lines are no longer reported.
    @Override
    public void hide() {
        hidden = true;
    }
}

// Stand-in for nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask, the running task: setting quitPending stops ffmpeg cleanly.
package nl.bravobit.ffmpeg;

public class FFcommandExecuteAsyncTask implements FFtask {
    public volatile boolean quitPending; // true: stop
    public volatile boolean hidden;

    // Progress lines are no longer reported.
    public void hide() {
        hidden = true;
    }
}

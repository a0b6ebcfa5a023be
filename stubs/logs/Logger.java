// Stand-in for the ffmpeg runner's response handler as a logger (same handler as ExecuteBinaryResponseHandler): output to info, failures to debug.
package logs;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

public abstract class Logger extends ExecuteBinaryResponseHandler {
    public Logger(int level) {
        super(level);
    }

    @Override
    public void onOutput(String s) {
        info(s);
    }

    @Override
    public void onFailureOutput(String s) {
        debug(s);
    }

    public abstract void info(String message);

    public abstract void debug(String message);
}

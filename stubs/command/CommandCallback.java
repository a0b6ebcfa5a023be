// Stand-in for the ffmpeg runner's response handler as a command callback (same handler as ExecuteBinaryResponseHandler).
package command;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

public abstract class CommandCallback extends ExecuteBinaryResponseHandler {
    public CommandCallback(int level) {
        super(level);
    }
}

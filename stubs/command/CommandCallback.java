// Stand-in for the ffmpeg runner's response handler as a command callback (same handler as o5.me).
package command;

import o5.me;

public abstract class CommandCallback extends me {
    public CommandCallback(int level) {
        super(level);
    }
}

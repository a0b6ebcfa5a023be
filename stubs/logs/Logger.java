// Stand-in for the ffmpeg runner's response handler as a logger (same handler as o5.me): output to info, failures to debug.
package logs;

import o5.me;

public abstract class Logger extends me {
    public Logger(int level) {
        super(level);
    }

    @Override
    public void g(String s) {
        info(s);
    }

    @Override
    public void h(String s) {
        debug(s);
    }

    public abstract void info(String message);

    public abstract void debug(String message);
}

// Stand-in for the ffmpeg runner's response handler (obfuscated name o5.me): gets a run's start, output lines, result and finish.
package o5;

public abstract class me {
    public final int level; // log level

    public me(int level) {
        this.level = level;
    }

    public void onStart() {
    }

    public void onProgress(String line) {
        g(line);
    }

    public void onSuccess(String output) {
        g(output);
    }

    public void onFailure(String output) {
        h(output);
    }

    public void onFinish() {
    }

    // Normal output.
    public void g(String s) {
    }

    // Failure output.
    public void h(String s) {
    }
}

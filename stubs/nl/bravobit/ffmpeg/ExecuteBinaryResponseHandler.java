// Stand-in for nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler: gets a run's start, output lines, result and finish.
package nl.bravobit.ffmpeg;

public abstract class ExecuteBinaryResponseHandler {
    public final int level; // log level

    public ExecuteBinaryResponseHandler(int level) {
        this.level = level;
    }

    public void onStart() {
    }

    public void onProgress(String line) {
        onOutput(line);
    }

    public void onSuccess(String output) {
        onOutput(output);
    }

    public void onFailure(String output) {
        onFailureOutput(output);
    }

    public void onFinish() {
    }

    // Normal output.
    public void onOutput(String s) {
    }

    // Failure output.
    public void onFailureOutput(String s) {
    }
}
